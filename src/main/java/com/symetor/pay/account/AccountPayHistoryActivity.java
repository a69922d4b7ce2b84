/*
 * Lists the remembered payment accounts. It reuses the input screen's page frame, whose left-hand
 * title button simply finishes this screen. onCreate builds the empty-state text, the list and a
 * bottom bar holding a select-all box and a clear button, then calls reload. reload reads every
 * account from AccountDao, binds a fresh HistoryAdapter and resets the box and the button. The
 * listeners created here receive this activity and reach its package-visible fields.
 */
package com.symetor.pay.account;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symetor.pay.accountdb.AccountDao;
import com.symetor.pay.config.Dimens;
import com.symetor.pay.config.PaymentPrompts;
import com.symetor.pay.ui.DialogUtils;

import java.util.List;

/**
 * 历史账号界面
 * <pre>
 * 列出记住的账号(掩码形式)，可勾选或全部选中后删除。
 * </pre>
 * @category com.symetor.pay.account
 */
public class AccountPayHistoryActivity extends Activity {

	Context context;
	AccountDao accountDao;
	List accounts;//记住的账号, 最新的在前
	HistoryAdapter adapter;
	CheckBox selectAllBox;//全部选中
	Button deleteButton;//清除
	private ListView listView;
	private TextView emptyText;//无历史账户信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		accountDao = new AccountDao(this);

		LinearLayout mainLayout = AccountPayInputActivity.setupPage(this, PaymentPrompts.historyAccountsLabel,
				PaymentPrompts.backLabel, RelativeLayout.ALIGN_PARENT_LEFT, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		emptyText = new TextView(this);
		emptyText.setText(PaymentPrompts.noHistoryAccountsMessage);
		emptyText.setTextSize(Dimens.textSize);
		emptyText.setTextColor(Color.BLACK);
		emptyText.setPadding(Dimens.paddingLeft, Dimens.paddingTop, Dimens.paddingRight, Dimens.paddingBottom);
		mainLayout.addView(emptyText);
		listView = new ListView(this);
		// A height of 0 with weight 1 lets the list take all space left between the title bar and
		// the bottom bar.
		mainLayout.addView(listView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0, 1));
		DialogUtils.addDivider(mainLayout, this);

		//全部选中与清除
		LinearLayout bottomBar = new LinearLayout(this);
		bottomBar.setOrientation(LinearLayout.HORIZONTAL);
		bottomBar.setPadding(Dimens.paddingLeft, Dimens.paddingTop, Dimens.paddingRight, Dimens.paddingBottom);
		mainLayout.addView(bottomBar, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		selectAllBox = new CheckBox(this);
		selectAllBox.setText(PaymentPrompts.selectAllLabel);
		selectAllBox.setTextColor(Color.BLACK);
		selectAllBox.setOnClickListener(new SelectAllListener(this));
		bottomBar.addView(selectAllBox, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		deleteButton = new Button(this);
		deleteButton.setText(PaymentPrompts.clearLabel);
		deleteButton.setOnClickListener(new ClearClickListener(this));
		bottomBar.addView(deleteButton);

		// Must run last, because reload touches listView, selectAllBox, deleteButton and
		// emptyText, which are all created above.
		reload();
	}

	/**
	 * 重新读取记住的账号，列表恢复为全部未选中
	 */
	void reload() {
		accounts = accountDao.findAll();
		// A new adapter is built over the new list, so selections kept in the old adapter are
		// dropped.
		adapter = new HistoryAdapter(this, accounts);
		listView.setAdapter(adapter);
		selectAllBox.setChecked(false);
		// After each reload the clear button stays disabled until something else enables it.
		deleteButton.setEnabled(false);
		// The message shows only when no account is stored; otherwise it is removed from the
		// layout.
		emptyText.setVisibility(accounts.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
