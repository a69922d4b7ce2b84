/*
 * Hosts a WebView that loads a local asset page and exposes this activity to the page's
 * JavaScript, whose four bridge methods each open QueryActivity with a different "flag" extra. On
 * creation it also starts an update check on a worker thread. That thread fetches JSON from
 * Constant.UPDATE_URI, compares its "version" with the installed version name, and posts a result
 * code to a main-thread Handler. Code 1 opens a dialog that downloads the APK to external storage,
 * checks that its package name and signatures match this app, and hands it to the installer. The
 * version and url fields are written by the worker thread and later read by the handler and the
 * download code.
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
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevik.tenghua.pay.app.Constant;
import com.brarevik.tenghua.pay.utils.LogUtils;
import com.brarevik.tenghua.pay.utils.NetUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends Activity {

	private static final String TAG = "MainActivity";
	private WebView wv;
	private TextView back;
	/**
	 * Shared by all four bridge methods; each call overwrites it with a new Intent before starting
	 * QueryActivity.
	 */
	private Intent intent;
	/**
	 * Set by the update-check thread before it sends its message, so it only holds the server
	 * value once a code 0 or 1 message arrives.
	 */
	private String version;
	private String url;

	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		wv = (WebView) findViewById(R.id.wv);
		wv.getSettings().setJavaScriptEnabled(true);
		// The page's JavaScript sees this activity as the global object "MainActivity"; on API 17
		// and later only methods annotated @JavascriptInterface are callable.
		wv.addJavascriptInterface(this, "MainActivity");
		wv.loadUrl("file:///android_asset/main/phone.html");
		
		// Runs asynchronously, so the page starts loading without waiting for the network
		// response.
		checkUpdate();
	}
	
	
	/**
	 * The WebView calls bridge methods on a background thread, not the UI thread, and each one
	 * writes the shared intent field.
	 */
	@JavascriptInterface
	public void showShui(){ //查询水费
		LogUtils.putLog(TAG, "查询水费");
		intent = new Intent(this,QueryActivity.class);
		intent.putExtra("flag", "shui");
		startActivity(intent);
	}
	
	@JavascriptInterface
	public void showDian(){ //查询电费
		LogUtils.putLog(TAG, "查询电费");
		intent = new Intent(this,QueryActivity.class);
		intent.putExtra("flag", "dian");
		startActivity(intent);
		
	}
	
	@JavascriptInterface
	public void showRanqi(){ //查询燃气费
		LogUtils.putLog(TAG, "查询燃气费");
		intent = new Intent(this,QueryActivity.class);
		intent.putExtra("flag", "ranqi");
		startActivity(intent);
	}
	
	@JavascriptInterface
	public void showNuanqi(){ //查询暖气费
		LogUtils.putLog(TAG, "查询暖气费");
		intent = new Intent(this,QueryActivity.class);
		intent.putExtra("flag", "nuanqi");
		startActivity(intent);
	}
	
	/**
	 * 检测是否需要更新
	 */
	private void checkUpdate(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				Message msg = Message.obtain();
				HashMap<String, String> maps = new HashMap<String,String>();
				maps.put("flag", "");
				String jsonResult = NetUtils.getJSON(Constant.UPDATE_URI, maps, "UTF-8");
				
				// A null or empty response is reported as code -1 and skips JSON parsing.
				if(!TextUtils.isEmpty(jsonResult)){
					try {
						JSONObject json = new JSONObject(jsonResult);
						// getString throws JSONException when a key is missing, which leads to
						// code -2 and leaves earlier field values in place.
						version = json.getString("version");
						url = json.getString("url");
						
						// This is a plain string comparison, not a numeric one. Any difference
						// gives code 1, even a lower server version: server "1.0" against
						// installed "1.1" still prompts. If getVersionName fails and returns "",
						// any server version also prompts.
						if(!version.equals(getVersionName())){
							msg.what = 1;
						}else{
							msg.what = 0;
						}
						
					} catch (JSONException e) {
						
						msg.what = -2;
					}
				}else{
					msg.what = -1;
				}
				
				// The handler was created when the activity was built on the main thread, so
				// handleMessage runs there and can show dialogs.
				handler.sendMessage(msg);
				
			}
		}).start();
		
	}
	
	/**
	 * Codes: 0 up to date, 1 newer version found, -2 JSON error, -1 empty response; any other
	 * value is ignored.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case 0:
				
				LogUtils.putLog(TAG, "检测到但不用升级"+"，版本号："+version+";下载地址为："+url);
				break;
			case 1:
				
				LogUtils.putLog(TAG, "检测到可以升级"+"，新版本号："+version+";下载地址为："+url);
				showUpdateDialog();
				break;
			case -2:
				
				LogUtils.putLog(TAG, "升级检测json解析出错");
				break;
			case -1:
				
				LogUtils.putLog(TAG, "升级检测网络出错");
				break;

			default:
				break;
			}
		}
		
	};
	
	/**
	 * 获取版本名称
	 */
	private String getVersionName(){
		
		// Returned unchanged when the package lookup throws, which makes the update check treat
		// any server version as new.
		String versionName = "";
		PackageManager pm = getPackageManager();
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
	private boolean isSignedAsThisApp(File apk){
		// Returns true only when the archive parses, has at least one signature, carries this
		// app's package name, and its signature set equals the installed one; any lookup failure
		// gives false.
		if (apk == null) {
			return false;
		}
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			// Comparing as sets ignores the order of signatures and collapses duplicates.
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * Builds the progress dialog first but shows it only after the user agrees and storage is
	 * mounted; neither dialog can be cancelled with the back key.
	 */
	private void showUpdateDialog(){
		
		final ProgressDialog progressDialog = new ProgressDialog(StartActivity.this);
		progressDialog.setTitle("正在下载...");
		// The maximum of 100 matches the percentage computed in onLoading.
		progressDialog.setMax(100);
		progressDialog.setCancelable(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this);
		builder.setTitle("升级提示");
		builder.setMessage("有新的版本，请升级!");
		builder.setCancelable(false);
		builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					dialog.dismiss();
					progressDialog.show();
					// 下载新版本的apk
					FinalHttp finalHttp = new FinalHttp();
					// The file lands at the external storage root under the URL's last segment,
					// leading slash included: ".../pay/app.apk" becomes "<root>/app.apk".
					finalHttp.download(url, Environment.getExternalStorageDirectory() + url.substring(url.lastIndexOf("/")),new AjaxCallBack<File>() {
								@Override
								public void onFailure(Throwable t, int errorNo,
										String strMsg) {
									Toast.makeText(StartActivity.this.getApplicationContext(), "下载失败",	Toast.LENGTH_LONG).show();

									progressDialog.dismiss();
								}

								@Override
								public void onLoading(long count, long current) {
									// Multiplies in long before dividing: count 2048000 and
									// current 512000 give 25. An unknown or zero count gives 0
									// instead of dividing by zero.
									int process = count > 0 ? (int) (current * 100 / count) : 0;
									progressDialog.setProgress(process);
								}

								@Override
								public void onSuccess(File t) {
									if (!isSignedAsThisApp(t)) {
										// The rejected file is deleted so it can never reach the
										// installer.
										t.delete();
										Toast.makeText(StartActivity.this.getApplicationContext(), "下载失败",	Toast.LENGTH_LONG).show();
										progressDialog.dismiss();
										return;
									}
									Toast.makeText(StartActivity.this.getApplicationContext(), "下载成功", Toast.LENGTH_SHORT).show();
									Intent intent = new Intent();
									intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
									intent.addCategory(Intent.CATEGORY_DEFAULT);
									intent.setDataAndType(Uri.fromFile(t),"application/vnd.android.package-archive");
									StartActivity.this.startActivity(intent);
									// Closes this screen once the installer has been launched.
									StartActivity.this.finish();
								}
							});

				} else {
					Toast.makeText(StartActivity.this.getApplicationContext(), "没有sdcard,请安装后再试", Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}
			}
		});
		
		builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// Only closes the prompt; the check runs again the next time this activity is
				// created.
				dialog.dismiss();
			}
		});
		
		builder.show();
	}

}
