/*
 * Shows a queried utility account and pays its whole outstanding balance. onCreate parses the
 * query reply passed in as JSON, keeps the fields that the utility type in flag needs, and fills
 * the screen. Tapping the pay button posts an order request on a worker thread, and the result
 * comes back to the UI thread through handler as a message code. On code 1, startPay signs the
 * order with an MD5ONCE digest and hands it to PayMain.pay. That callback reports the outcome to
 * the server in the background and opens XiangDanActivity. The amount sent is always totalAmt as
 * received, never anything typed.
 */
package com.brarevik.tenghua.pay.activity;

import CCB.UTIL.MD5ONCE;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.pay.PayMain;
import com.symetor.pay.PayMain.Callback;
import com.brarevik.tenghua.pay.app.Constant;
import com.brarevik.tenghua.pay.utils.LogUtils;
import com.brarevik.tenghua.pay.utils.Md5Utils;
import com.brarevik.tenghua.pay.utils.NetUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JiaofeiActivity extends Activity implements View.OnClickListener, TextWatcher {
    protected static final String TAG = "ShuiJiaofeiActivity";
    private TextView tv_shengyu;  //用户剩余金额
    private TextView tv_huhao;  //用户户号
    private TextView tv_huming; //用户户名
    private TextView back;  //返回键
    private TextView history;   //交易历史记录
    private TextView tv_protocol;   //缴费协议
    private TextView tv_jine;   //缴费金额
    private EditText et_jine;   //输入缴费金额
    private Button bt_jiaofei;  //缴费
    /**
     * Compared against "ranqi", "shui", "nuanqi" and "dian" to pick which reply fields are read
     * and which orderType is sent.
     */
    private String flag;    //标识是水 燃气 暖气
    private TextView tv_danwei; //用户缴费单位
    private JSONObject jsonContent; //缴费信息
    private String consAddr;    //缴费用户住址
    private String consName;    //缴费用户名称
    private String consNo;      //缴费用户户号
    private String totalAmt;    //用户总余额
    private String protocolStr = "<font color=\"#000000\">同意</font><font color=\"#27BBFB\">《安阳市自动缴费服务协议》</font>";
    private ProgressDialog dialog;
    /**
     * Holds the display name from the intent extra "orgNo". Gas orders instead send orgNo1, which
     * is taken from the query reply itself.
     */
    private String orgNo;   //缴费公司名称
    private String serialCode;  //水Code
    private String year;    //暖气Year
    private String orgNo1; //燃气返回的orgNo
    /**
     * acctNo and checkId are filled only for "ranqi" and are sent only with gas orders.
     */
    private String acctNo;
    private String checkId;

    /**
     * Runs on the main thread and turns worker-thread results into UI changes. Code 1 means the
     * order was created and obj is "amount&orderId". Code 0 means the reply was rejected or could
     * not be parsed. Code -1 means the reply was empty. Code -2 re-checks the pay button against
     * the input text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String info = (String) msg.obj;
                    // For example, "35.00&A1001" splits into money "35.00" and orderId "A1001".
                    // This relies on neither part containing '&'.
                    String[] split = info.split("&");
                    startPay(split[0], split[1]);
                    dialog.dismiss();
                    break;
                case 0:
                    dialog.dismiss();
                    // The text is fixed and does not show resultMsg, even when the worker passes
                    // it in obj.
                    Toast.makeText(JiaofeiActivity.this, "生成订单失败", Toast.LENGTH_LONG).show();
                    break;
                case -1:
                    dialog.dismiss();
                    Toast.makeText(JiaofeiActivity.this, "网线出错请重试", Toast.LENGTH_LONG).show();
                    break;
                case -2:
                    String et_text = et_jine.getText().toString().trim();
                    if (et_text.length() > 0) {
                        bt_jiaofei.setBackgroundResource(R.drawable.button_bg_press);
                        bt_jiaofei.setTextColor(Color.WHITE);
                        bt_jiaofei.setEnabled(true);
                    } else {
                        bt_jiaofei.setBackgroundResource(R.drawable.button_bg_normal);
                        bt_jiaofei.setTextColor(Color.rgb(212, 211, 211));
                        bt_jiaofei.setEnabled(false);
                    }

                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // flag, jsonStr and orgNo are the extras that QueryActivity puts on its success intent.
        flag = intent.getStringExtra("flag");
        String jsonStr = intent.getStringExtra("jsonStr");
        String companyName = intent.getStringExtra("orgNo");
        try {
            jsonContent = new JSONObject(jsonStr);
            consAddr = jsonContent.getString("consAddr");
            consName = jsonContent.getString("consName");
            // Masks the first character of the holder name, so "ABC" is shown and passed on as
            // "*BC".
            String secondName = consName.substring(1);
            consName = "*" + secondName;
            consNo = jsonContent.getString("consNo");
            orgNo = companyName;
            totalAmt = jsonContent.getString("totalAmt");
            //燃气
            if (flag.equals("ranqi")) {
                orgNo1 = jsonContent.getString("orgNo");
                acctNo = jsonContent.getString("acctNo");
                checkId = jsonContent.getString("checkId");
            } else if (flag.equals("shui")) {
                //水
                serialCode = jsonContent.getString("SerialCode");
            } else if (flag.equals("nuanqi")) {
                //暖气
                year = jsonContent.getString("Year");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.putLog(TAG, e.getMessage());
            // Returning before setContentView means no view lookup happens when the data is
            // unusable.
            finish();
            return;
        }

        setContentView(R.layout.activity_jiaofei);

        // One dialog is reused for every order attempt. Making it non-cancelable keeps the user
        // from acting while a request is running.
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在生成订单...");
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        tv_shengyu = (TextView) findViewById(R.id.tv_shengyu);
        tv_danwei = (TextView) findViewById(R.id.tv_danwei);
        tv_huhao = (TextView) findViewById(R.id.tv_huhao);
        tv_huming = (TextView) findViewById(R.id.tv_huming);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        history = (TextView) findViewById(R.id.history);
        history.setVisibility(View.VISIBLE);
        // Passes flag and consNo on to HistoryActivity so it can list that account's past bills.
        history.setOnClickListener(this);
        tv_protocol = (TextView) findViewById(R.id.tv_protocol);
        // Html.fromHtml renders the two colored font spans in protocolStr.
        tv_protocol.setText(Html.fromHtml(protocolStr));
        tv_protocol.setOnClickListener(this);
        //初始化布局值
        tv_shengyu.setText(totalAmt);
        tv_danwei.setText(orgNo);
        tv_huhao.setText(consNo);
        tv_huming.setText(consName);
        tv_jine = (TextView) findViewById(R.id.tv_jine);
        tv_jine.setText(totalAmt + "  元");
        bt_jiaofei = (Button) findViewById(R.id.bt_jiaofei);
        bt_jiaofei.setOnClickListener(this);
        // A zero or negative balance, such as "0.00" or "-3.5", leaves the button disabled, so no
        // order can be created when nothing is owed.
        float total_amt = Float.parseFloat(totalAmt);
        if (total_amt <= 0) {
            bt_jiaofei.setBackgroundResource(R.drawable.button_bg_normal);
            bt_jiaofei.setEnabled(false);
        }

    }

    /**
     * 控件点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_protocol:
                // Tapping the agreement text only writes a log entry.
                LogUtils.putLog(TAG, "打开协议界面");
                break;
            case R.id.bt_jiaofei:
                jiaofei_click();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.history:
                LogUtils.putLog(TAG, "打开历史账单页面");
                Intent intent = new Intent(JiaofeiActivity.this, HistoryActivity.class);
                intent.putExtra("flag", flag);
                intent.putExtra("consNo", consNo);
                startActivity(intent);
                break;
        }
    }

    /**
     * 缴费按钮点击事件
     * 生成订单号
     */
    private void jiaofei_click() {
        // The dialog is shown before the worker starts. The handler's 1, 0 and -1 branches each
        // dismiss it.
        dialog.show();
        // The request's "flag" parameter carries the MD5 of Constant.WEB_FLAG. It is unrelated to
        // the activity's flag field.
        String md5 = Md5Utils.getMd5Value(Constant.WEB_FLAG);
        final HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("consNo", consNo);
        maps.put("money", totalAmt);
        // Sets the orderType code: water "000", electricity "001", gas "002", heating "003".
        // Electricity adds no extra keys.
        if (flag.equals("ranqi")) {
            //燃气
            maps.put("orderType", "002");
            maps.put("orgNo", orgNo1);
            maps.put("acctNo", acctNo);
            maps.put("checkId", checkId);
        } else if (flag.equals("nuanqi")) {
            //暖气
            maps.put("orderType", "003");
            maps.put("Year", year);
        } else if (flag.equals("shui")) {
            //水
            maps.put("orderType", "000");
            maps.put("SerialCode", serialCode);
        } else if (flag.equals("dian")) {
            //电
            maps.put("orderType", "001");
        }

        maps.put("flag", md5);
        final String uri = Constant.GENERATEORDER;
        // Network work runs off the main thread. Results go back through handler because views may
        // only be touched on the UI thread.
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
                        // Success requires resultCode "200" and resultMsg equal to "成功" together.
                        // Anything else is reported as code 0.
                        if (resultCode.equals("200") && resultMsg.equals("成功")) {
                            String dataContentJsonStr = json.getString("dataContent");
                            JSONObject jsonDataContent = new JSONObject(dataContentJsonStr);
                            String orderId = jsonDataContent.getString("orderId");
                            Message msg = handler.obtainMessage();
                            msg.what = 1;
                            // The amount comes from totalAmt, not from the reply, so startPay
                            // signs exactly what was ordered.
                            msg.obj = totalAmt + "&" + orderId;
                            handler.sendMessage(msg);
                        } else {
                            Message msg = handler.obtainMessage();
                            msg.what = 0;
                            msg.obj = resultMsg;
                            handler.sendMessage(msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Covers malformed JSON or a missing key at any level, including
                        // dataContent and orderId.
                        handler.sendEmptyMessage(0);
                    }

                } else {
                    // TextUtils.isEmpty treats both a null and an empty reply as a network
                    // failure.
                    handler.sendEmptyMessage(-1);
                }
            }
        }.start();
    }


    /**
     * 调取第三方接口
     *
     * @param orderId
     */
    private void startPay(String money, String orderId) {
        // The MAC input is TXCODE, MERCHANTID, orderId and money joined in that order with no
        // separators. The same four values go into the parameter map below, so both must stay in
        // step.
        MD5ONCE mac = new MD5ONCE(Constant.TXCODE + Constant.MERCHANTID + orderId + money);
        mac.calc();
        String MAGIC = mac.toString();
        LogUtils.putLog(TAG, "MAGIC=" + MAGIC);
        Map<String, String> mapTxParams = new HashMap<String, String>();
        mapTxParams.put("TXCODE", Constant.TXCODE);
        mapTxParams.put("MERCHANTID", Constant.MERCHANTID);
        mapTxParams.put("ORDERID", orderId);
        mapTxParams.put("PAYMENT", money);
        mapTxParams.put("MAGIC", MAGIC);
        PayMain.pay(JiaofeiActivity.this, mapTxParams, new Callback() {
            @Override
            public void exit(Map map) {
                //商户应用处理业务逻辑的代码，map中含有支付结果等信息
                LogUtils.putLog(TAG, map.toString());
                LogUtils.putLog(TAG, "回调接口");
                // SUCCESS, PAYMENT and ORDERID are read from the result map and cast to String.
                String pay_result = (String) map.get("SUCCESS");
                String jine = (String) map.get("PAYMENT");
                String orderId = (String) map.get("ORDERID");
                final String resultCode; //支付结果 1：成功 0：失败 -1：正在支付中
                Intent intent = new Intent(JiaofeiActivity.this, XiangDanActivity.class);
                intent.putExtra("huhao", consNo);   //缴费用户户号
                intent.putExtra("huming", consName);//缴费用户户名
                intent.putExtra("jine", jine);
                // Maps "Y" to "1", any value ending in "N" to "0", and "U" to "-1". Any other
                // value gives null and adds no "state" extra.
                if (pay_result.equals("Y")) {
                    //交易成功
                    resultCode = "1";
                    intent.putExtra("state", "交易成功");
                } else if (pay_result.endsWith("N")) {
                    //交易失败
                    resultCode = "0";
                    intent.putExtra("state", "交易失败");
                } else if (pay_result.equals("U")) {
                    //交易正在进行中
                    resultCode = "-1";
                    intent.putExtra("state", "交易正在进行中");
                } else {
                    //未知结果
                    resultCode = null;

                }
                // The status update is sent and its reply is ignored. The detail screen opens
                // without waiting for it.
                final HashMap<String, String> maps = new HashMap<String, String>();
                String md5 = Md5Utils.getMd5Value(Constant.WEB_FLAG);
                maps.put("orderId", orderId);
                maps.put("flag", md5);
                maps.put("resultCode", resultCode);
                //修改订单状态
                new Thread() {
                    @Override
                    public void run() {
                        NetUtils.getJSON(Constant.MODIFY_ORDER_STATE, maps, "UTF-8");
                    }
                }.start();

                startActivity(intent);
                // Finishing means Back from the detail screen does not return to this payment
                // screen.
                JiaofeiActivity.this.finish();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Posts -2 so the button state is recomputed inside the handler.
        handler.sendEmptyMessage(-2);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
