/*
 * Builds the account-payment screen in code. It shows the order from PayMain.getOrderMap, an
 * account field pre-filled with the newest remembered account, a remember switch, a
 * secure-keyboard field for the phone's last four digits, and two buttons at the bottom. onCreate
 * also checks the order's MAGIC value and stores the outcome in valid. Static fields expose the
 * current screen, the account and amount fields and the remember state to listeners and to
 * PaymentClient, which reads switchOn and savedAccount after a successful answer. A receiver
 * registered in onCreate and unregistered in onDestroy finishes the screen on the close and cancel
 * broadcasts.
 */
package com.symetor.pay.account;

import CCB.UTIL.MD5ONCE;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.symetor.pay.PayMain;
import com.symetor.pay.accountdb.AccountDao;
import com.symetor.pay.config.Dimens;
import com.symetor.pay.config.PaymentPrompts;
import com.symetor.pay.crypto.CryptoHelper;
import com.symetor.pay.keyboard.AccountAdapter;
import com.symetor.pay.keyboard.SecureKeyboard;
import com.symetor.pay.model.Account;
import com.symetor.pay.ui.AssetImages;
import com.symetor.pay.ui.DialogUtils;
import com.symetor.pay.ui.StatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账号支付输入界面
 * <pre>
 * 显示订单信息，输入支付账号(或选择记住的账号)和预留手机号后四位，确认后发起支付。
 * </pre>
 * @category com.symetor.pay.account
 */
public class AccountPayInputActivity extends Activity {

	/**
	 * Set in every onCreate, so it refers to the most recently created input screen.
	 * currentContext returns it.
	 */
	public static Context context;//当前输入界面
	public static EditText accountField;//支付账号
	public static EditText amountField;//金额
	/**
	 * Uses the same order as PaymentClient's values array.
	 */
	public static String[] inputValues;//提交的账号、手机号后四位、金额
	/**
	 * Static, so the choice carries over to the next screen. onCreate reads it to pick the
	 * switch's starting picture.
	 */
	public static boolean switchOn = false;//是否记住账号
	public static String savedAccount;//要记住的账号

	CryptoHelper crypto;
	AccountDao accountDao;
	EditText codeField;//预留手机号后四位
	CheckBox toggleSwitch;//记住账号开关
	boolean valid = false;//订单摘要是否校验通过
	Runnable callback;//支付前执行的回调, 可为空

	/**
	 * 收到关闭输入界面或取消支付的广播时关闭本界面
	 */
	private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			finish();
		}
	};

	/**
	 * 打开账号支付输入界面
	 * @param ctx 上下文对象
	 */
	public static void start(Context ctx) {
		ctx.startActivity(new Intent(ctx, AccountPayInputActivity.class));
	}

	/**
	 * @return 当前输入界面, 用于读取偏好设置
	 */
	public static Context currentContext() {
		return context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned first, so that anything built below can already reach this screen through the
		// static field.
		context = this;
		StatusBarHelper.applyFullScreen(this, getWindow());
		crypto = new CryptoHelper();
		accountDao = new AccountDao(this);

		Map order = PayMain.getOrderMap();
		String txCode = (String) order.get("TXCODE");
		String merchantId = (String) order.get("MERCHANTID");
		String orderId = (String) order.get("ORDERID");
		String payment = (String) order.get("PAYMENT");
		// strCompare hashes the concatenated fields and compares the result with MAGIC, ignoring
		// hex case; for example, "abc" matches 900150983cd24fb0d6963f7d28e17f72 in upper or lower
		// case. A missing field concatenates as "null".
		valid = MD5ONCE.strCompare(txCode + merchantId + orderId + payment, (String) order.get("MAGIC"));

		LinearLayout mainLayout = setupPage(this, PaymentPrompts.accountPayLabel, PaymentPrompts.closeButtonLabel,
				RelativeLayout.ALIGN_PARENT_RIGHT, new CloseClickListener(this));

		ScrollView scrollView = new ScrollView(this);
		// Weight 1 lets the scrolling form fill the space under the title bar.
		mainLayout.addView(scrollView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));
		LinearLayout form = new LinearLayout(this);
		form.setOrientation(LinearLayout.VERTICAL);
		form.setPadding(Dimens.paddingLeft, Dimens.paddingTop, Dimens.paddingRight, Dimens.paddingBottom);
		scrollView.addView(form);

		//订单信息
		LinearLayout row = addRow(form);
		DialogUtils.addBlackLabel(row, PaymentPrompts.merchantNameLabel, this);
		DialogUtils.addRedLabel(row, merchantId, this);
		DialogUtils.addDivider(form, this);
		row = addRow(form);
		DialogUtils.addBlackLabel(row, PaymentPrompts.orderNumberLabel, this);
		DialogUtils.addRedLabel(row, orderId, this);
		DialogUtils.addDivider(form, this);
		row = addRow(form);
		DialogUtils.addBlackLabel(row, PaymentPrompts.amountLabel, this);
		amountField = new EditText(this);
		amountField.setText(payment);
		// Removing the key listener and focus leaves the amount visible but not editable.
		amountField.setKeyListener(null);
		amountField.setFocusable(false);
		row.addView(amountField, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		DialogUtils.addBlackLabel(row, PaymentPrompts.yuanUnit, this);
		DialogUtils.addDivider(form, this);

		//支付账号, 有记住的账号时显示最新一个的掩码
		row = addRow(form);
		DialogUtils.addBlackLabel(row, PaymentPrompts.payAccountLabel, this);
		accountField = new EditText(this);
		accountField.setSingleLine(true);
		accountField.setInputType(InputType.TYPE_CLASS_NUMBER);
		List accounts = accountDao.findAll();
		// accounts.get(0) is the newest entry, because findAll lists the most recent account
		// first.
		if (!accounts.isEmpty()) {
			accountField.setText(((Account) accounts.get(0)).decryptAccountNo());
		}
		accountField.setOnFocusChangeListener(new MaskedFieldFocusListener(this));
		accountField.setOnClickListener(new MaskedFieldClickListener(this));
		row.addView(accountField, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		row = addRow(form);
		addButton(row, PaymentPrompts.selectLabel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseAccount();
			}
		});
		addButton(row, PaymentPrompts.manageLabel, new OpenHistoryListener(this));
		DialogUtils.addDivider(form, this);

		//记住账号
		row = addRow(form);
		DialogUtils.addBlackLabel(row, PaymentPrompts.rememberAccountLabel, this);
		toggleSwitch = new CheckBox(this);
		// The CheckBox's own button is removed, so only the background picture shows the on/off
		// state. That picture is chosen here from the static switchOn.
		toggleSwitch.setButtonDrawable(null);
		toggleSwitch.setChecked(switchOn);
		toggleSwitch.setBackgroundDrawable(AssetImages.loadBitmapDrawable(this, switchOn ? "image/ccb_pay_open.png" : "image/ccb_pay_close.png"));
		toggleSwitch.setOnClickListener(new ToggleSwitchListener(this));
		row.addView(toggleSwitch);
		DialogUtils.addDivider(form, this);

		//预留手机号后四位, 使用安全键盘输入
		row = addRow(form);
		DialogUtils.addBlackLabel(row, PaymentPrompts.phoneLastFourLabel, this);
		codeField = new EditText(this);
		codeField.setHint(PaymentPrompts.tapToInputHint);
		row.addView(codeField, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		new SecureKeyboard().setup(this, codeField, true, 4);
		DialogUtils.addDivider(form, this);

		addButton(form, PaymentPrompts.confirmLabel, new SubmitActionListener(this));
		// The button is created with no text, and DialogUtils.updateButtonText sets its label.
		DialogUtils.updateButtonText(addButton(form, "", new BroadcastAndFinishListener(this)));

		// Receives the two actions that end this screen: closing the input screen and cancelling
		// the payment.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.symetor.pay.CLOSEING_INPUT_CCBPAY");
		filter.addAction("com.symetor.pay.CANCEL_CCBPAY");
		// From API 33 on, a receiver registered at run time must say whether it is exported.
		// RECEIVER_NOT_EXPORTED still accepts broadcasts sent by the app itself.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(closeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(closeReceiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate. Without it the finished activity would stay
		// registered and leak.
		unregisterReceiver(closeReceiver);
		super.onDestroy();
	}

	/**
	 * 校验输入后发送支付请求
	 * @param ctx 上下文对象
	 */
	void startPayment(Context ctx) {
		// Runs the same path as the submit click, passing no view.
		new SubmitPaymentListener(this).onClick(null);
	}

	/**
	 * 铺上页面背景和标题栏(标题居中, 一个按钮靠左或靠右), 返回页面的主布局
	 * @param buttonRule RelativeLayout.ALIGN_PARENT_LEFT 或 ALIGN_PARENT_RIGHT
	 */
	static LinearLayout setupPage(Activity activity, String title, String buttonText, int buttonRule,
			View.OnClickListener buttonListener) {
		// Shared with the history screen. The caller adds its own content to the returned vertical
		// layout, below the title bar.
		LinearLayout mainLayout = new LinearLayout(activity);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setBackgroundDrawable(AssetImages.loadBitmapDrawable(activity, "image/ccb_pay_page_background0.jpg"));
		// Replaces the activity's whole content with this layout, so it must be called before any
		// other view is added.
		activity.setContentView(mainLayout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		RelativeLayout titleBar = new RelativeLayout(activity);
		titleBar.setBackgroundDrawable(AssetImages.loadBitmapDrawable(activity, "image/ccb_pay_title_background.png"));
		titleBar.setPadding(Dimens.titleBarPaddingLeft, 0, Dimens.titleBarPaddingRight, 0);
		mainLayout.addView(titleBar, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, Dimens.titleBarHeight));
		TextView titleText = new TextView(activity);
		titleText.setText(title);
		titleText.setTextSize(Dimens.titleTextSize);
		titleText.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(titleText, titleParams);
		Button button = new Button(activity);
		button.setText(buttonText);
		button.setTextSize(Dimens.closeButtonTextSize);
		button.setTextColor(Color.WHITE);
		button.setBackgroundDrawable(AssetImages.loadNinePatch(activity, "image/ccb_pay_title_menu_button.9.png"));
		button.setOnClickListener(buttonListener);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, Dimens.closeButtonHeight);
		// The caller's rule puts the single button at the left edge (the history screen's back
		// button) or the right edge (this screen's close button).
		buttonParams.addRule(buttonRule);
		buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		titleBar.addView(button, buttonParams);
		return mainLayout;
	}

	private Button addButton(LinearLayout parent, String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		parent.addView(button);
		// The button is returned so that callers can change it further, as the bottom button's
		// label is set after creation.
		return button;
	}

	private LinearLayout addRow(LinearLayout form) {
		LinearLayout row = new LinearLayout(this);
		row.setOrientation(LinearLayout.HORIZONTAL);
		// Rows are horizontal and centre their children vertically. Each row fills the form's
		// width.
		row.setGravity(Gravity.CENTER_VERTICAL);
		form.addView(row, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		return row;
	}

	/**
	 * 列出记住的账号(掩码形式), 选中的账号填入支付账号
	 */
	private void chooseAccount() {
		// The accounts are read again on every click, so deletions made on the history screen show
		// up here.
		List accounts = accountDao.findAll();
		if (accounts.isEmpty()) {
			DialogUtils.showMessageDialog(this, PaymentPrompts.noHistoryAccountsMessage);
			return;
		}
		// Each account becomes a map under the key "account", which is the form AccountAdapter
		// receives.
		final List items = new ArrayList();
		for (Object account : accounts) {
			Map item = new HashMap();
			item.put("account", ((Account) account).decryptAccountNo());
			items.add(item);
		}
		new AlertDialog.Builder(this)
				.setTitle(PaymentPrompts.choosePayAccountLabel)
				.setAdapter(new AccountAdapter(this, items), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is a position in items, and items has the same order as accounts.
						accountField.setText((CharSequence) ((Map) items.get(which)).get("account"));
					}
				}).show();
	}
}
