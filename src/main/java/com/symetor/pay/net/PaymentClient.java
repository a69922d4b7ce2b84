/*
 * Sends an account payment to the gateway and hands the answer back to the merchant side.
 * submitPayment must run first, because requestPayment reads values[0..2] into the query string
 * together with five order fields. requestPayment shows a progress dialog and posts through
 * PayHttpClient on a new thread. Back on the main thread, it dismisses the dialog and parses the
 * key=value answer. When the answer has a SUCCESS key, it remembers the account, broadcasts the
 * input screen's close action and passes the map to PayMain.payEnd.
 */
package com.symetor.pay.net;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.symetor.pay.PayMain;
import com.symetor.pay.account.AccountPayInputActivity;
import com.symetor.pay.accountdb.AccountDao;
import com.symetor.pay.config.PaymentPrompts;
import com.symetor.pay.crypto.CryptoHelper;
import com.symetor.pay.model.Account;
import com.symetor.pay.ui.DialogUtils;
import com.symetor.pay.ui.StreamUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 账号支付请求：把订单和输入的账号信息发送到银行支付网关，并把网关的应答交回商户。
 */
public final class PaymentClient {

	/** 银行支付网关地址 */
	public static final String GATEWAY_URL = "https://pay-gateway.example/ccbpay/accountPay";

	/** 0: 账号, 1: 预留手机号后四位, 2: 金额 */
	private static String[] values;

	public static void submitPayment(String[] inputValues) {
		values = inputValues;
	}

	/**
	 * 发送支付请求；通讯在后台线程进行，结果在主线程处理。
	 * @param type 请求类型
	 * @param ctx 账号支付输入界面
	 */
	public static void requestPayment(int type, final Context ctx) throws UnsupportedEncodingException {
		Map order = PayMain.getOrderMap();
		// Every value is URL-encoded as UTF-8, and null becomes empty. For example, ORDERID "A 1"
		// is sent as "A+1".
		final String url = GATEWAY_URL + "?TYPE=" + type
				+ "&TXCODE=" + encode(order.get("TXCODE"))
				+ "&MERCHANTID=" + encode(order.get("MERCHANTID"))
				+ "&ORDERID=" + encode(order.get("ORDERID"))
				+ "&PAYMENT=" + encode(order.get("PAYMENT"))
				+ "&MAGIC=" + encode(order.get("MAGIC"))
				+ "&ACCOUNT=" + encode(values[0])
				+ "&CODE=" + encode(values[1])
				+ "&AMOUNT=" + encode(values[2]);
		// The progress dialog is taken from the map returned by DialogUtils under the key "dlg".
		final Dialog dlg = (Dialog) DialogUtils.showProgressDialog(PaymentPrompts.communicatingMessage, ctx).get("dlg");
		// Bound to the main looper, so dismissing the dialog and the other UI work below run on
		// the UI thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				String answer = null;
				try {
					// An IOException, which includes a status other than 200, leaves answer null.
					answer = StreamUtils.readText(PayHttpClient.postSeeded(url, ctx));
				} catch (IOException e) {
					// answer stays null and is reported as a communication failure.
				}
				final String text = answer;
				handler.post(new Runnable() {
					@Override
					public void run() {
						dlg.dismiss();
						Map result = text == null ? null : parseAnswer(text);
						// Only the presence of the SUCCESS key is checked. Its value, such as Y or
						// N, reaches PayMain.payEnd inside the map.
						if (result == null || !result.containsKey("SUCCESS")) {
							DialogUtils.showAlertDialog(ctx, PaymentPrompts.communicationFailedMessage);
							return;
						}
						// Runs before the close broadcast, while the input screen's static
						// savedAccount and switchOn still hold the submitted state.
						rememberAccount(ctx);
						Intent intent = new Intent();
						intent.setAction("com.symetor.pay.CLOSEING_INPUT_CCBPAY");
						ctx.sendBroadcast(intent);
						PayMain.payEnd(result);
					}
				});
			}
		}.start();
	}

	private static String encode(Object value) throws UnsupportedEncodingException {
		return URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8");
	}

	/**
	 * 网关应答形如 SUCCESS=Y&ORDERID=...&PAYMENT=...
	 */
	private static Map parseAnswer(String text) {
		// Splits on '&' and then on the first '='. For example, "SUCCESS=Y&ORDERID=42&X" gives
		// {SUCCESS=Y, ORDERID=42}. Pairs without '=' or with an empty key are dropped, a repeated
		// key keeps its last value, and values are not URL-decoded.
		Map result = new HashMap();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				result.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return result;
	}

	/**
	 * 打开"记住账号"时，把未保存过的完整账号加密保存，显示时用掩码形式。
	 */
	private static void rememberAccount(Context ctx) {
		String account = AccountPayInputActivity.savedAccount;
		// Skips the account when the switch is off, when it is empty, or when it contains "***",
		// which is the mask form produced below.
		if (!AccountPayInputActivity.switchOn || DialogUtils.isEmpty(account) || account.contains("***")) {
			return;
		}
		try {
			AccountDao accountDao = new AccountDao(ctx);
			// Duplicates are found by counting stored rows that match the encrypted account. Only
			// a count of 0 leads to an insert.
			if (accountDao.countByAccount(new CryptoHelper().encrypt(account)) == 0) {
				int length = account.length();
				// Keeps the first four and last four characters. For example,
				// "6222020200112233445" becomes "6222***3445". Math.min and Math.max keep short
				// input in range, so "123" becomes "123***123".
				String masked = account.substring(0, Math.min(4, length)) + "***" + account.substring(Math.max(0, length - 4));
				accountDao.insert(new Account(null, account, masked));
			}
		} catch (Exception e) {
			// The account is not remembered.
		}
	}
}
