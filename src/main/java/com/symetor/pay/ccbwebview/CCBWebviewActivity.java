/*
 * Builds a browser screen entirely in code. It has a title bar with the page title and a close
 * button, a WebView with a centred progress spinner laid over it, and a bottom toolbar with back,
 * forward and reload/stop buttons. The URL comes from the launching Intent's "url" extra and the
 * title from the static pageTitle. PageWebViewClient, NavButtonListener, NavStateHandler and
 * CloseClickListener each hold this activity and read or write its package-private fields
 * directly. Link clicks pass through interceptUrl, so handler classes registered by URL prefix can
 * take over a URL before the WebView loads it.
 */
package com.symetor.pay.ccbwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symetor.pay.config.Dimens;
import com.symetor.pay.config.PaymentPrompts;
import com.symetor.pay.ui.AssetImages;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

/**
 * 可以展示打包支付Web页面的Activity
 * <pre>
 * 要加载的url通过Intent的"url"参数传入.
 * </pre>
 * @category com.symetor.pay.ccbwebview
 */
public class CCBWebviewActivity extends Activity {
	
	WebView webView;//WebView, 用于加载显示页面
	ProgressBar progressBar;//进度条
	Button backButton, forwardButton, reloadButton;
	private RelativeLayout titleBar;
	/**
	 * One instance is passed to several addView calls (content view, WebView, progress overlay),
	 * so those views share the same params object.
	 */
	private LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	private LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	
	//页面标题
	private static String pageTitle = null;
	
	//拦截程序注册表
	private static Map interceptors = null;
	//对某些url拦截然后进行特殊处理, 拦截所有以qualifier开头的url, 实际处理由指定的url处理类完成
	final boolean interceptUrl(final String url) {
		// Becomes true once any matching handler's doIntercept has been invoked. It stays false
		// when the registry is null, the url is null, no qualifier prefixes the url, or every
		// matching handler failed to load or run, because such failures are caught per entry.
		boolean hasIntercept = false;
		if ( interceptors != null && url != null ) {
			// Every entry is checked, not just the first match, so a url matched by two qualifiers
			// runs both handlers, in the map's iteration order.
			for ( Iterator it = interceptors.entrySet().iterator(); it.hasNext(); ) {
				Map.Entry entry = (Map.Entry)it.next();
				String qualifier = (String)entry.getKey();
				// Plain prefix test: qualifier "abc:" matches "abc:pay?x=1" but not "xabc:pay".
				if ( url.startsWith(qualifier) ) {
					String className = (String)entry.getValue();
					try {
						// The map value must name a class with a public no-argument constructor
						// and a public doIntercept(Object) method; a fresh instance is created for
						// every intercepted url.
						Class interceptorClass = Class.forName(className);
				        Object interceptor = interceptorClass.newInstance();
				        Method m = interceptorClass.getMethod("doIntercept", Object.class);
				        if ( m != null ) {
				        	// The request bundles the url with this activity's WebView and context
				        	// so the handler can act on them.
				        	InterceptRequest request = new InterceptRequest();
				        	request.setUrl(url);
				        	request.setWebView(webView);
				        	request.setContext(context);
				        	m.invoke(interceptor, request);//进行拦截操作
				        	hasIntercept = true;//已拦截该url
				        }
					} catch (Exception e) {
					}
				}
			}
		}
		// A true result tells PageWebViewClient not to load the url itself.
		return hasIntercept;
	}
	
	/**
	 * 设置ccbwebview中展现页面的标题头
	 * @param title 页面标题
	 */
	public static void setPageTitle(String title) {
		// Static, so the title applies to every instance created afterwards until it is changed.
		// The activity reads it only in onCreate, so it must be set before the screen is launched.
		pageTitle = title;
	}
	
	Context context;
	/**
	 * True means the last page has finished loading and false means a load is in progress.
	 * PageWebViewClient flips it, and NavButtonListener and NavStateHandler both branch on it.
	 */
	boolean loading = false;//页面是否已加载完成
	/**
	 * Field initialisers run before onCreate, so these helpers already exist when any click or
	 * WebView callback can fire.
	 */
	private View.OnClickListener navClickListener = new NavButtonListener(this);//webView导航按键点击事件监听类
	/**
	 * The no-argument Handler constructor binds to the looper of the thread constructing the
	 * activity, so its messages run on that thread and may touch views.
	 */
	Handler navStateHandler = new NavStateHandler(this);//webView导航状态事件处理类
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Vertical stack: a fixed-height title bar with weight 0, a content frame taking the
		// remaining height, and a fixed-height toolbar.
		LinearLayout mainLayout = new LinearLayout(context);
    	mainLayout.setOrientation(LinearLayout.VERTICAL);
    	mainLayout.setBackgroundDrawable(AssetImages.loadBitmapDrawable(context, "image/ccb_pay_page_background0.jpg"));
    	this.setContentView(mainLayout, fillParams);
		
		//标题栏
		titleBar = new RelativeLayout(context);
    	LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, Dimens.titleBarHeight, 0);
    	titleBar.setBackgroundDrawable(AssetImages.loadBitmapDrawable(context, "image/ccb_pay_title_background.png"));
    	titleBar.setPadding(Dimens.titleBarPaddingLeft, 0, Dimens.titleBarPaddingRight, 0);
    	mainLayout.addView(titleBar, titleLayoutParams);
    	
    	//网页呈现区域(使用FrameLayout可以叠加出进度条等元素)
    	FrameLayout contentLayout = new FrameLayout(context);
    	// Weight 1, with the other children at weight 0 or fixed height, gives all leftover
    	// vertical space to the page.
    	mainLayout.addView(contentLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));
    	//添加WebView
    	webView = new WebView(context);
    	contentLayout.addView(webView, fillParams);
    	//添加进度控件
    	LinearLayout progressLayout = new LinearLayout(context);
    	progressLayout.setOrientation(LinearLayout.HORIZONTAL);
    	progressLayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);//将进度控件置于屏幕中央
    	// Added after the WebView, so the FrameLayout draws it on top; its gravity centres the
    	// spinner over the page.
    	contentLayout.addView(progressLayout, fillParams);
    	progressBar = new ProgressBar(context);
    	// Visible from the start, so the spinner shows before the first onPageStarted callback.
    	progressBar.setVisibility(View.VISIBLE);
    	progressLayout.addView(progressBar, wrapParams);
    	
    	//操作区域
    	LinearLayout toolBar = new LinearLayout(context);
    	toolBar.setBackgroundDrawable(AssetImages.loadBitmapDrawable(context, "image/btwapview_linktool_backgrounp.png"));
    	toolBar.setPadding(Dimens.toolBarPaddingHorizontal, Dimens.toolBarPaddingTop, Dimens.toolBarPaddingHorizontal, Dimens.toolBarPaddingBottom);
    	toolBar.setOrientation(LinearLayout.HORIZONTAL);
    	toolBar.setGravity(Gravity.BOTTOM);
    	mainLayout.addView(toolBar, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, Dimens.toolBarHeight));
    	//后退
    	LinearLayout backButtonLayout = new LinearLayout(context);
    	backButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
    	// The back, forward and reload wrappers each take weight 1 and the placeholder takes
    	// weight 0, so they share the toolbar's spare width equally, with each fixed-width button
    	// at the left of its slot.
    	toolBar.addView(backButtonLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT, 1));
    	backButton = new Button(context);
    	backButton.setGravity(Gravity.LEFT);
    	backButton.setBackgroundDrawable(AssetImages.loadBitmapDrawable(context, "image/ccb_pay_ccbwebview_goback.png"));
    	LinearLayout.LayoutParams backButtonLayoutParams = new LinearLayout.LayoutParams(Dimens.navButtonWidth, LayoutParams.FILL_PARENT);
    	backButtonLayout.addView(backButton, backButtonLayoutParams);
    	//前进
    	LinearLayout forwardButtonLayout = new LinearLayout(context);
    	forwardButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
    	toolBar.addView(forwardButtonLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT, 1));
    	forwardButton = new Button(context);
    	forwardButton.setGravity(Gravity.LEFT);
    	forwardButton.setBackgroundDrawable(AssetImages.loadBitmapDrawable(context, "image/ccb_pay_ccbwebview_goforward.png"));
    	LinearLayout.LayoutParams forwardButtonLayoutParams = new LinearLayout.LayoutParams(Dimens.navButtonWidth, LayoutParams.FILL_PARENT);
    	forwardButtonLayout.addView(forwardButton, forwardButtonLayoutParams);
    	//占位布局
    	LinearLayout placeHolder = new LinearLayout(context);
    	placeHolder.setOrientation(LinearLayout.HORIZONTAL);
    	toolBar.addView(placeHolder, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT, 0));
    	//刷新按钮
    	LinearLayout reloadButtonLayout = new LinearLayout(context);
    	reloadButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
    	toolBar.addView(reloadButtonLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT, 1));
    	reloadButton = new Button(context);
    	reloadButton.setGravity(Gravity.RIGHT);
    	reloadButton.setBackgroundDrawable(AssetImages.loadBitmapDrawable(context, "image/ccb_pay_ccbwebview_reflash.png"));
    	LinearLayout.LayoutParams reloadButtonLayoutParams = new LinearLayout.LayoutParams(Dimens.navButtonWidth, LayoutParams.FILL_PARENT);
    	reloadButtonLayout.addView(reloadButton, reloadButtonLayoutParams);
		
		//获取要加载的url
    	String urlString = "";
    	// If the Intent has no extras, getExtras returns null and the resulting
    	// NullPointerException is caught, leaving urlString as the empty string.
    	try {
    		Intent intent = getIntent();
    		Bundle bundle = intent.getExtras();//获得Activity传递的参数
    		urlString = bundle.getString("url");//获得需要加载的url
    	} catch (Exception e) {
			// urlString stays "".
		}
    	
    	//设置页面标题
    	TextView pageTitleText = new TextView(context);
    	// A null or empty static title falls back to the shared default prompt text.
    	if ( pageTitle != null && pageTitle.length() > 0 ) {
    		pageTitleText.setText(pageTitle);
    	}
    	else {
    		//使用通用的标题
        	pageTitleText.setText(PaymentPrompts.webPageTitle);
    	}
        pageTitleText.setTextSize(Dimens.titleTextSize);
        pageTitleText.setTextColor(Color.WHITE);
        pageTitleText.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleTextLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleTextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(pageTitleText, titleTextLayoutParams);
        
        //设置关闭按钮
        Button closeButton = new Button(context);
        closeButton.setText(PaymentPrompts.closeButtonLabel);
        closeButton.setTextSize(Dimens.closeButtonTextSize);
        closeButton.setTextColor(Color.WHITE);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setBackgroundDrawable(AssetImages.loadNinePatch(context, "image/ccb_pay_title_menu_button.9.png"));
        closeButton.setOnClickListener(new CloseClickListener(this));
        RelativeLayout.LayoutParams closeButtonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Dimens.closeButtonHeight);
        // Right-aligned and vertically centred, so the close button sits opposite nothing and
        // never overlaps the centred title unless the title is very wide.
        closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBar.addView(closeButton, closeButtonLayoutParams);
		
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// Enabled before loadUrl, so scripts on the first page already run.
		webView.getSettings().setJavaScriptEnabled(true);//设置能够执行js
		webView.setWebChromeClient(new WebChromeClient());
		//设置能够在本页面打开链接
		webView.setWebViewClient(new PageWebViewClient(this));
		
		// Loaded after the WebViewClient is installed, so link clicks and redirects from the first
		// page already pass through PageWebViewClient and its interceptUrl check.
		webView.loadUrl(urlString);
		
		// These ids are the switch cases in NavButtonListener (1 back, 2 forward, 3 reload/stop);
		// changing one here needs the same change there.
		backButton.setId(1);
		forwardButton.setId(2);
		reloadButton.setId(3);
		
		// One shared listener tells the three buttons apart by id.
		backButton.setOnClickListener(navClickListener);
		forwardButton.setOnClickListener(navClickListener);
		reloadButton.setOnClickListener(navClickListener);
	}
	
}
