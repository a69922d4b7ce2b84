/*
 * Shows a bundled local HTML page in a WebView, lets that page change the title bar through a
 * JavaScript bridge, and checks a server for a newer app version on start. A background thread
 * fetches the version JSON and posts one result code to the main-thread handler. Code 1 opens the
 * upgrade dialog, which downloads the package with FinalHttp, compares its package name and
 * signatures with the installed app, and then launches the system installer. The fields version
 * and url are written by the check thread and read later by the handler and the download code. The
 * on-screen back view and the hardware back key both step back through WebView history and reset
 * the title.
 */
package com.brarevik.tenghua.pay.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevik.tenghua.pay.app.Constant;
import com.brarevik.tenghua.pay.utils.LogUtils;
import com.brarevik.tenghua.pay.utils.NetUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *		Description: 金融超市的WebView
 */
@SuppressLint("SetJavaScriptEnabled")
public class FinanciaSupermarketActivity extends Activity implements View.OnClickListener {

	private static final String		TAG			= "JinRongGuangChangActivity";
	private WebView					wv;

	private TextView				back		= null;
	private TextView				tv_title	= null;

	/**
	 * Filled by the update-check thread from the server JSON; both stay null when the response is
	 * empty or unparsable.
	 */
	private String					version		= null;
	private String					url			= null;

	/**
	 * Created during construction on the main thread, so every case runs there. Codes: 0 means
	 * same version, 1 newer version, -1 empty network result, -2 JSON parse failure, 2 set the
	 * title from the String in msg.obj. Only codes 1 and 2 change the UI.
	 */
	@SuppressLint("HandlerLeak")
	private Handler					handler		= new Handler() {

													public void handleMessage(Message msg) {

														switch (msg.what) {
														case 0:
															LogUtils.putLog(TAG, "检测到但不用升级，版本号：" + version + ";下载地址为：" + url);
															break;
														case 1:
															LogUtils.putLog(TAG, "检测到可以升级，新版本号：" + version + ";下载地址为：" + url);
															showUpdateDialog();
															break;
														case -1:
															LogUtils.putLog(TAG, "升级检测网络出错");
															break;
														case -2:
															LogUtils.putLog(TAG, "升级检测json解析出错");
															break;
														case 2:
															tv_title.setText((String) msg.obj);
														}
													}
												};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jin_rong_guang_chang);
		back = (TextView) this.findViewById(R.id.back);
		back.setOnClickListener(this);
		tv_title = (TextView) this.findViewById(R.id.tv_title);

		wv = (WebView) this.findViewById(R.id.wv);
		wv.getSettings().setJavaScriptEnabled(true);// 开启JavaScript交互
		
		wv.loadUrl("file:///android_asset/ccb/phone-index.html");
		wv.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			};
		});
		// Exposes this activity to page scripts as the object "jrgc"; on API 17 and later only
		// @JavascriptInterface methods are callable, so changeTitleText is the one method pages
		// can reach.
		wv.addJavascriptInterface(FinanciaSupermarketActivity.this, "jrgc");
		// Runs on every onCreate, so a recreated activity checks again.
		checkUpdate();
	}

	/**
	 * Page JavaScript calls this on a WebView background thread, not the UI thread, so the title
	 * change is posted to the handler as what=2 instead of touching tv_title directly.
	 */
	@JavascriptInterface
	public void changeTitleText(String text) {
		LogUtils.putLog(TAG, text);
		Message msg = handler.obtainMessage();
		msg.what = 2;
		msg.obj = text;
		handler.sendMessage(msg);
	}

	@Override
	public void onClick(View v) {
		// When there is history to go back to, this steps back and resets the title to the fixed
		// section name rather than the earlier page's own title. Otherwise, or for any other view,
		// the activity finishes.
		if (wv.canGoBack() && v.getId() == R.id.back) {
			wv.goBack();
			Message msg = handler.obtainMessage();
			msg.what = 2;
			msg.obj = "金融超市";
			handler.sendMessage(msg);
		} else {
			this.finish();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key; without history the default handling closes the
		// activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
			wv.goBack();
			Message msg = handler.obtainMessage();
			msg.what = 2;
			msg.obj = "金融超市";
			handler.sendMessage(msg);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void checkUpdate() {
		// The network call runs off the main thread, and each path posts exactly one message.
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message msg = Message.obtain();
				HashMap<String, String> maps = new HashMap<String, String>();
				maps.put("flag", "");
				String jsonResult = NetUtils.getJSON(Constant.UPDATE_URI, maps, "UTF-8");
				if (!TextUtils.isEmpty(jsonResult)) {
					try {
						JSONObject json = new JSONObject(jsonResult);
						// getString throws JSONException when a key is missing, which ends in code
						// -2.
						version = json.getString("version");
						url = json.getString("url");

						// Any difference counts as an update, not only a higher number: server
						// "1.0" against installed "1.1" still gives code 1. If getVersionName
						// returns "" after an error, any server version triggers the dialog.
						if (!version.equals(getVersionName())) {
							msg.what = 1;
						} else {
							msg.what = 0;
						}
					} catch (JSONException e) {
						msg.what = -2;
					}
				} else {
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 获取版本名
	 * 
	 * @return 版本名
	 */
	private String getVersionName() {
		// Returns the empty string when the package lookup fails.
		PackageManager pm = getPackageManager();//获取包管理器
		String versionName = "";
		try {
			PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 检查安装包的包名和签名是否与当前应用一致
	 */
	private boolean isSignedAsThisApp(File apk) {
		PackageManager pm = getPackageManager();
		// Reads the downloaded archive with its signatures. It rejects the file if the archive is
		// unreadable, unsigned or has another package name, then compares the whole signature
		// arrays, in order, with the installed package's signatures.
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 显示更新对话框
	 */
	private void showUpdateDialog() {
		// 弹出软件升级提示框
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("正在下载...");// 设置标题
		// A maximum of 100 matches the percentage computed in onLoading.
		progressDialog.setMax(100);
		progressDialog.setCancelable(false);// 用户是否可以取消
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置进度条样式
		AlertDialog.Builder builder = new AlertDialog.Builder(FinanciaSupermarketActivity.this);
		builder.setTitle("升级提示");
		builder.setMessage("有新的版本，请升级!");
		builder.setCancelable(false);
		builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					dialog.dismiss();
					progressDialog.show();
					FinalHttp finalHttp = new FinalHttp();
					// Saves the file in the external storage root under the last path segment of
					// url. For ".../app/pay.apk", substring gives "/pay.apk" with its leading
					// slash, so concatenation yields "<storage>/pay.apk".
					finalHttp.download(url, Environment.getExternalStorageDirectory()
											+ url.substring(url.lastIndexOf("/")), new AjaxCallBack<File>() {

										@Override
										public void onFailure(Throwable t, int errorNo, String strMsg) {
											Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_LONG).show();
											progressDialog.dismiss();
										}

										@Override
										public void onSuccess(File t) {
											// A file that fails the signature check is deleted and
											// reported as a failed download, so the installer only
											// opens for a matching package.
											if (!isSignedAsThisApp(t)) {
												t.delete();
												Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_LONG).show();
												progressDialog.dismiss();
												return;
											}
											Toast.makeText(getApplicationContext(), "下载成功", Toast.LENGTH_SHORT).show();
											Intent intent = new Intent();
											intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
											intent.addCategory(Intent.CATEGORY_DEFAULT);
											intent.setDataAndType(Uri.fromFile(t),
													"application/vnd.android.package-archive");
											startActivity(intent);
											// Finishing closes this screen while the installer
											// takes over.
											finish();
										}

										@Override
										public void onLoading(long count, long current) {
											// Converts bytes to a percentage. The count>0 guard
											// avoids dividing by zero when the total is unknown,
											// and the long multiply avoids overflow. For example,
											// 512 of 2048 bytes gives 25.
											int process = count > 0 ? (int) (current * 100 / count) : 0;
											progressDialog.setProgress(process);
										}
									});
				} else {
					// Without mounted external storage, the dialog closes and nothing is
					// downloaded.
					Toast.makeText(getApplicationContext(), "没有sdcard,请安装后再试", Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}
			}

		});

		builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Declining only dismisses the dialog; the check runs again on the next onCreate.
				dialog.dismiss();
			}
		});
		builder.show();
	}

}
