package com.symetor.pay.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.symetor.pay.config.Dimens;
import com.symetor.pay.config.PaymentPrompts;

import java.util.HashMap;
import java.util.Map;

/**
 * 对话框工具类
 */
public final class DialogUtils {

	/**
	 * 0 is the default state; it selects the accountPayLabel button label and lets BackToAccountListener
	 * reopen the input screen.
	 */
	private static int state = 0;
	private static int extraState = 0;

    /**
     * 显示进度对话框。
     * @param message 提示信息。
     * @param context 上下文对象。
     */
    public static Map showProgressDialog(String message, Context context) {
        Dialog dlg = new AlertDialog.Builder(context).create();
        // The dialog is shown before its content is set; setContentView on its window afterwards
        // replaces the default AlertDialog layout.
        dlg.show();
        // The user cannot dismiss it with Back; the caller must dismiss it through the returned
        // "dlg".
        dlg.setCancelable(false);
        
        LinearLayout dialogLayout = new LinearLayout(context);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.setBackgroundDrawable(AssetImages.loadNinePatch(context, "image/ccb_pay_process_dialog.9.png"));
        dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        contentLayout.setBackgroundColor(Color.parseColor("#404040"));
        contentLayout.setPadding(Dimens.progressPaddingLeft, Dimens.progressPaddingTop, Dimens.progressPaddingRight, Dimens.progressPaddingBottom);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        
        dialogLayout.addView(contentLayout);

        ProgressBar progress = new ProgressBar(context);
        contentLayout.addView(progress, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        contentLayout.addView(textLayout);
        
        TextView workingTextView = new TextView(context);
        workingTextView.setText(message);
        workingTextView.setTextColor(Color.WHITE);
        workingTextView.setTextSize(Dimens.progressTextSize);
        textLayout.addView(workingTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        dlg.getWindow().setContentView(dialogLayout);
        
        // Keys "dlg" and "textView" let the caller dismiss the dialog or update the message later.
        Map map = new HashMap();
        map.put("dlg", dlg);
        map.put("textView", workingTextView);
        return map;
    }

    /**
     * Only state is reset; extraState is left untouched.
     */
    public static void resetState() {
        state = 0;
    }

    /**
     * 确认对话框。
     * @param cancelType 取消类型，分别有：
     *     0: 通用取消
     * @param step 取消步骤，分别有：
     *     1: 跳转前取消步骤
     *     2: 跳转后取消步骤
     * @param ctx 上下文对象。
     * @param msg 提示信息。
     */
    public static void showConfirmDialog(final int cancelType, final int step, 
            final Context ctx, String msg) {
        // The listener acts only for cancelType 0 with step 1 or 2; other values close the dialog
        // with no broadcast.
        new AlertDialog.Builder(ctx)
                .setTitle(PaymentPrompts.promptTitle)
                .setMessage(msg)
                .setPositiveButton(PaymentPrompts.okLabel, new ConfirmClickListener(cancelType, step, ctx)).show();
    }

    /**
     * 广播用户取消支付信息。
     * @param cancelType 取消类型。
     * @param ctx 上下文对象。
     */
    public static void broadcastCancel(int cancelType, Context ctx) {
        Intent intent = null;
        // Only type 0 sends a broadcast; any other type does nothing.
        switch (cancelType) {
        case 0:
            // 发出通用取消广播。
            intent = new Intent();
            intent.setAction("com.symetor.pay.CANCEL_CCBPAY");
            ctx.sendBroadcast(intent);
            break;
        default:
            break;
        }
    }

    /**
     * 动作对话框。
     * @param cancelType 取消类型，分别有：
     *     0: 通用取消
     * @param ctx 上下文对象。
     * @param msg 提示信息。
     */
    public static void showActionDialog(final int cancelType, final Context ctx, String msg) {
        // Pressing OK sends the cancel broadcast for cancelType through broadcastCancel.
        new AlertDialog.Builder(ctx).setTitle(PaymentPrompts.promptTitle).setMessage(msg).setPositiveButton(PaymentPrompts.okLabel, new ActionClickListener(cancelType, ctx)).show();
    }

    /**
     * 消息对话框。
     * @param ctx 上下文对象。
     * @param msg 提示信息。
     */
    public static void showMessageDialog(Context ctx, String msg) {
        new AlertDialog.Builder(ctx).setTitle(PaymentPrompts.promptTitle).setMessage(msg).setPositiveButton(PaymentPrompts.okLabel, new NoOpClickListener()).show();
    }

    /**
     * 添加分隔线。
     * @param ll 布局。
     * @param ctx 上下文对象。
     */
    public static void addDivider(LinearLayout ll, Context ctx) {
        // Height 1 px gives a hairline across the full width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);

        View divider = new View(ctx);
        divider.setBackgroundColor(Color.GRAY);

        ll.addView(divider, lp);
    }

    /**
     * 添加黑色标签。
     * @param ll 布局。
     * @param name 标签名称。
     * @param ctx 上下文对象。
     */
    public static void addBlackLabel(LinearLayout ll, String name, Context ctx) {
        TextView tv = new TextView(ctx);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(Dimens.labelTextSize);
        tv.setText(name);
        tv.setPadding(Dimens.labelPadding, Dimens.labelPadding, Dimens.labelPadding, Dimens.labelPadding);
        ll.addView(tv);
    }

    /**
     * 追加红色标签。
     * @param ll 布局。
     * @param name 标签名称。
     * @param ctx 上下文对象。
     */
    public static void addRedLabel(LinearLayout ll, String name, Context ctx) {
        TextView tv = new TextView(ctx);
        tv.setTextColor(Color.RED);
        tv.setTextSize(Dimens.labelTextSize);
        tv.setText(name);
        tv.setPadding(Dimens.labelPadding, Dimens.labelPadding, Dimens.labelPadding, Dimens.labelPadding);
        ll.addView(tv);
    }

    public static void updateButtonText(TextView b) {
        // Label mobileBankPayLabel is shown whenever state is non-zero.
        b.setText(state == 0 ? PaymentPrompts.accountPayLabel : PaymentPrompts.mobileBankPayLabel);
    }
    
    public static boolean isEmpty(Object s) {
        // True for null or an empty String; any other object, including an empty non-String
        // CharSequence, counts as non-empty.
        return (s == null || "".equals(s));
    }

    public static int getState() {
        return state;
    }

    /**
     * 警告对话框。
     * @param ctx 上下文对象。
     * @param error 警告信息。
     */
    public static void showAlertDialog(Context ctx, String error) {
        // Pressing OK reopens the account input screen, but only while state is 0.
        new AlertDialog.Builder(ctx)
                .setTitle(PaymentPrompts.promptTitle)
                .setMessage(error)
                .setPositiveButton(PaymentPrompts.okLabel, new BackToAccountListener(ctx)).show();
    }
}
