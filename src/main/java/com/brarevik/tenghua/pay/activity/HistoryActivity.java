/*
 * Queries a server for one customer's payment order history of one utility kind and lists it. The
 * caller passes "flag" (which kind) and "consNo" in the Intent. onCreate shows a non-cancelable
 * spinner, initData maps flag to an order type code, and startGetData fetches and parses on a
 * background thread into itemList. It then signals the main-thread handler, which dismisses the
 * spinner and either attaches the adapter or shows a toast. The adapter reads the shared itemList
 * field, so it is attached only after the thread has filled it.
 */
package com.brarevik.tenghua.pay.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevik.tenghua.pay.app.Constant;
import com.brarevik.tenghua.pay.bean.HistoryItem;
import com.brarevik.tenghua.pay.utils.Md5Utils;
import com.brarevik.tenghua.pay.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryActivity extends Activity implements View.OnClickListener {

	protected static final String		TAG				= "HistoryActivity";
	private TextView					back			= null;
	/**
	 * Non-cancelable, so it stays until a handler case dismisses it; every case does.
	 */
	private ProgressDialog				dialog			= null;
	private HistoryItemAdapter			mAdapter		= null;				//ListView适配器
	private ListView					lv_history		= null;				//ListView控件
	/**
	 * Replaced by the background thread and read by the adapter on the main thread; null until a
	 * successful response.
	 */
	private List<HistoryItem>			itemList		= null;				//保存数据项的LIST容器

	private String						flag			= null;				//标记查询何种记录
	private String						consNo;								//客户号

	/**
	 * Codes: -1 empty network result, -2 JSON error, 0 server-reported failure with its message in
	 * msg.obj, 1 success with itemList filled.
	 */
	private Handler						handler			= new Handler() {
																public void handleMessage(Message msg) {
																	switch (msg.what) {
																	case -1:
																		dialog.dismiss();
																		Toast.makeText(HistoryActivity.this, "网络出错,请重试",
																						Toast.LENGTH_SHORT).show();
																		break;
																	case -2:
																		dialog.dismiss();
																		Toast.makeText(HistoryActivity.this, "发生未知错误",
																						Toast.LENGTH_SHORT).show();
																		break;
																	case 0:
																		dialog.dismiss();
																		Toast.makeText(HistoryActivity.this, "错误:" + msg.obj,
																						Toast.LENGTH_LONG).show();
																		break;
																	case 1:
																		dialog.dismiss();
																		// The adapter is set here rather than in onCreate
																		// because getCount calls itemList.size(), and
																		// itemList is null before success.
																		lv_history.setAdapter(mAdapter);
																		break;
																	}
																}
															};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		back = (TextView) this.findViewById(R.id.back);
		back.setOnClickListener(this);
		lv_history = (ListView) this.findViewById(R.id.lv_history_item);
		mAdapter = new HistoryItemAdapter();
		// initData calls flag.equals, so the Intent must carry a non-null "flag".
		flag = getIntent().getStringExtra("flag");
		consNo = getIntent().getStringExtra("consNo");

		dialog = new ProgressDialog(HistoryActivity.this);
		dialog.setMessage("正在查询...");
		dialog.setCancelable(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.show();
		initData();
	}

	private void initData() {
		// Each of the four flags picks an order type code for the request. Any other flag starts
		// no request, so the non-cancelable spinner stays on screen.
		if (flag.equals("ranqi")) {
			startGetData(Constant.QUERY_ORDER_HISTORY, "UTF-8", "002", consNo);
		} else if (flag.equals("nuanqi")) {
			startGetData(Constant.QUERY_ORDER_HISTORY, "UTF-8", "003", consNo);
		} else if (flag.equals("shui")) {
			startGetData(Constant.QUERY_ORDER_HISTORY, "UTF-8", "000", consNo);
		} else if (flag.equals("dian")) {
			startGetData(Constant.QUERY_ORDER_HISTORY, "UTF-8", "001", consNo);
		}
	}

	private void startGetData(final String url, final String encoded, String orderType, String consNo) {
		final HashMap<String, String> maps = new HashMap<String, String>();
		// The flag parameter sent is the MD5 of Constant.WEB_FLAG, not the raw value.
		String md5 = Md5Utils.getMd5Value(Constant.WEB_FLAG);
		maps.put("consNo", consNo);
		maps.put("orderType", orderType);
		maps.put("flag", md5);

		new Thread() {
			@Override
			public void run() {
				String jsonResult = NetUtils.getJSON(url, maps, encoded);
				if (!TextUtils.isEmpty(jsonResult)) {
					try {
						JSONObject json = new JSONObject(jsonResult);
						// systemContent arrives as a string holding nested JSON, so it is parsed a
						// second time.
						String systemContentJsonStr = json.getString("systemContent");
						JSONObject jsonSystemContent = new JSONObject(systemContentJsonStr);
						String resultCode = jsonSystemContent.getString("resultCode");
						String resultMsg = jsonSystemContent.getString("resultMsg");


						// Success needs both resultCode "200" and the exact success message;
						// anything else sends resultMsg to the handler as code 0.
						if (resultCode.equals("200") && resultMsg.equals("成功")) {
							JSONArray dataContentArr = json.getJSONArray("dataContent");
							itemList = null;
							// A fresh list sized to the array; an empty dataContent array still
							// counts as success and shows an empty list.
							itemList = new ArrayList<HistoryItem>(dataContentArr.length());

							String type = null;
							for (int i = 0; i < dataContentArr.length(); i++) {
								JSONObject arrItem = dataContentArr.getJSONObject(i);

								String orderType = arrItem.getString("orderType");
								if (orderType.equals("002")) {
									type = "燃气费";
								} else if (orderType.equals("003")) {
									type = "暖气费";
								} else if (orderType.equals("001")) {
									type = "电费";
								} else if (orderType.equals("000")) {
									type = "水费";
								}
								String orderState = arrItem.getString("orderState");
								String state = null;
								if (orderState.equals("11")) {
									state = "成功";
								} else if (orderState.equals("12")) {
									state = "失败";
								} else if (orderState.equals("13")) {
									state = "交易中";
								}

								HistoryItem item = new HistoryItem(type, arrItem.getString("orderMoney"),
										arrItem.getString("orderDate").substring(0, 10), state);
								itemList.add(item);
							}
							handler.sendEmptyMessage(1);
						} else {
							Message msg = handler.obtainMessage();
							msg.what = 0;
							msg.obj = resultMsg;
							handler.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(-2);
					}
				} else {
					handler.sendEmptyMessage(-1);
				}
			};
		}.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	/**
	 * Reuses row views through a ViewHolder stored as the view's tag. item, view and holder are
	 * fields overwritten on each getView call, so they hold no per-row state between calls.
	 */
	class HistoryItemAdapter extends BaseAdapter {

		private HistoryItem	item;
		private View		view;
		private ViewHolder	holder;

		@Override
		public int getCount() {
			// Valid only after itemList is set, which the handler ensures by attaching the adapter
			// on code 1.
			return itemList.size();
		}

		@Override
		public Object getItem(int position) {
			return itemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			item = itemList.get(position);
			if (convertView != null) {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			} else {
				view = LayoutInflater.from(HistoryActivity.this).inflate(R.layout.layout_history_item, null);
				holder = new ViewHolder();
				holder.tv_leibie = (TextView) view.findViewById(R.id.tv_leibie);
				holder.tv_jine = (TextView) view.findViewById(R.id.tv_jine);
				holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
				holder.tv_state = (TextView) view.findViewById(R.id.tv_state);
				view.setTag(holder);
			}
			holder.tv_leibie.setText(item.getLeibie());
			holder.tv_jine.setText(item.getJine());
			holder.tv_date.setText(item.getDate());
			holder.tv_state.setText(item.getState());
			return view;
		}
	}

	/**
	 * Caches a row's four TextViews so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		public TextView	tv_leibie;
		public TextView	tv_jine;
		public TextView	tv_date;
		public TextView	tv_state;
	}

}
