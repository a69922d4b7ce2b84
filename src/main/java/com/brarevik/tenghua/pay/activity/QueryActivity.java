/*
 * Looks up an account number for one utility type and, on success, hands the reply to
 * JiaofeiActivity. The flag extra picks both the company label shown and the query endpoint. The
 * query button is enabled only while the trimmed account field is non-empty. getResult sends the
 * account number plus an MD5 check value on a worker thread. The handler then reacts by code: -3
 * for a parse error, -1 for an empty reply, 0 for success with dataContent, and 1 for a server
 * message.
 */
package com.brarevik.tenghua.pay.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevik.tenghua.pay.app.Constant;
import com.brarevik.tenghua.pay.utils.LogUtils;
import com.brarevik.tenghua.pay.utils.Md5Utils;
import com.brarevik.tenghua.pay.utils.NetUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryActivity extends Activity implements View.OnClickListener, TextWatcher {
    private static final String TAG = "QueryActivity";
    private TextView back;
    private EditText et_huhao;
    private Button bt_query;
    private String flag;
    private ProgressDialog dialog;
    private TextView tv_company;
    private String companyName;
    /**
     * Every case falls through to dialog.dismiss, including -2, which arrives on text changes when
     * the dialog may not be showing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -3:
                    Toast.makeText(QueryActivity.this, "数据解析错误", Toast.LENGTH_SHORT).show();
                    break;
                case -2:
                    String et_text = et_huhao.getText().toString().trim();
                    if (et_text.length() > 0) {
                        bt_query.setBackgroundResource(R.drawable.button_bg_press);
                        bt_query.setTextColor(Color.WHITE);
                        bt_query.setEnabled(true);
                    } else {
                        bt_query.setBackgroundResource(R.drawable.button_bg_normal);
                        bt_query.setTextColor(Color.rgb(212, 211, 211));
                        bt_query.setEnabled(false);
                    }

                    break;
                case -1:
                    Toast.makeText(QueryActivity.this, "网络出错，请重试", Toast.LENGTH_SHORT).show();

                    break;
                case 0:
                    // Passes the raw dataContent string as "jsonStr" and the company label as
                    // "orgNo". JiaofeiActivity re-parses the string and shows the label.
                    Intent intent = new Intent(QueryActivity.this, JiaofeiActivity.class);
                    intent.putExtra("jsonStr", (String) msg.obj);
                    intent.putExtra("flag", flag);
                    intent.putExtra("orgNo", companyName);
                    startActivity(intent);
                    // Finishing means Back from the payment screen skips this query screen.
                    finish();
                    break;
                case 1:
                    // Shows the server's resultMsg as returned.
                    Toast.makeText(QueryActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
                    break;
            }
            dialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query);
        flag = getIntent().getStringExtra("flag");
        tv_company = (TextView) findViewById(R.id.company);
        // If flag matches none of the four values, companyName stays null and that null is what
        // setText receives.
        companyName = null;
        if (flag.equals("nuanqi")) {
            companyName = "安阳益和热力";
        } else if (flag.equals("ranqi")) {
            companyName = "安阳华润燃气有限公司";
        } else if (flag.equals("shui")) {
            companyName = "安阳水务集团公司";
        } else if (flag.equals("dian")) {
            companyName = "国网河南省电力公司（安阳市）";
        }
        tv_company.setText(companyName);
        et_huhao = (EditText) findViewById(R.id.et_huhao);
        // Every edit posts -2 through onTextChanged, which keeps the button state in step with the
        // field.
        et_huhao.addTextChangedListener(this);
        bt_query = (Button) findViewById(R.id.bt_query);
        bt_query.setOnClickListener(this);
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在查询...");
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.bt_query) {
            // Picks the query endpoint by flag. An unrecognized flag sends nothing and shows no
            // dialog.
            if (flag.equals("ranqi")) {
                //燃气
                getResult(Constant.QUERY_RANQI);
            } else if (flag.equals("nuanqi")) {
                //暖气
                getResult(Constant.QUERY_NUANQI);
            } else if (flag.equals("shui")) {
                //水
                getResult(Constant.QUERY_WATER);
            } else if (flag.equals("dian")) {
                //电
                getResult(Constant.QUERY_ELECTRIC);
            }

        }
    }


    /**
     * 查询方法
     */
    private void getResult(final String uri) {
        dialog.show();
        // The input is read here on the UI thread, before the worker starts, because views must
        // not be read from the worker.
        String huhao = et_huhao.getText().toString().trim();
        // This is the same MD5 of Constant.WEB_FLAG that the payment screen sends as its check
        // value.
        String md5 = Md5Utils.getMd5Value(Constant.WEB_FLAG);//校验码
        final HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("consNo", huhao);
        maps.put("flag", md5);
        new Thread() {
            @Override
            public void run() {
                String jsonResult = NetUtils.getJSON(uri, maps, "UTF-8");
                if (!TextUtils.isEmpty(jsonResult)) {
                    LogUtils.putLog(TAG, jsonResult);
                    try {
                        JSONObject json = new JSONObject(jsonResult);
                        String systemContentJsonStr = json.getString("systemContent");
                        JSONObject jsonSystemContent = new JSONObject(systemContentJsonStr);
                        String resultCode = jsonSystemContent.getString("resultCode");
                        String resultMsg = jsonSystemContent.getString("resultMsg");
                        // Uses the same success rule as the order request: resultCode "200"
                        // together with resultMsg "成功".
                        if (resultCode.equals("200") && resultMsg.equals("成功")) {
                            // dataContent is forwarded as an unparsed string and is parsed only in
                            // JiaofeiActivity.onCreate.
                            String dataContentJsonStr = json.getString("dataContent");
                            Message msg = handler.obtainMessage();
                            msg.what = 0;
                            msg.obj = dataContentJsonStr;
                            handler.sendMessage(msg);
                        } else {
                            Message msg = handler.obtainMessage();
                            msg.what = 1;
                            msg.obj = resultMsg;
                            handler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Any malformed JSON or missing key ends up as code -3.
                        handler.sendEmptyMessage(-3);
                        LogUtils.putLog(TAG, "发生json数据解析错误");
                    }
                } else {
                    //返回的json数据为空
                    LogUtils.putLog(TAG, "jsonResult is null");
                    // A null or empty reply is reported as a network error, code -1.
                    Message msg = handler.obtainMessage();
                    msg.what = -1;
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        handler.sendEmptyMessage(-2);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
