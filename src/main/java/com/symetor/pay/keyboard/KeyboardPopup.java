/*
 * Shows a custom keyboard in a PopupWindow at the bottom of an Activity and moves the app's
 * content view up so the focused field stays above it. Its package-private fields are state shared
 * with the listeners and runnables: saved bounds, screen and keyboard heights, offset and the
 * moved, edited and initialized flags. showKeyboard must run before the field gets focus or a tap,
 * because it creates the popup and attaches the listeners, and they all use popup. Focus and taps
 * move the view and open the popup. A delayed runnable re-checks the shift, and Clear, OK, Back
 * and hideKeyboard close the popup and restore the layout.
 */
package com.symetor.pay.keyboard;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.symetor.pay.config.Dimens;
import com.symetor.pay.config.PaymentPrompts;
import com.symetor.pay.ui.AssetImages;

public final class KeyboardPopup {
   /**
    * It is static, so every instance shares one delay.
    */
   static int delay = 1000;/** 键盘弹出后延迟调整布局的时间(毫秒) **/
    /**
     * null until showKeyboard runs.
     */
    PopupWindow popup;
    Context context;
    /**
     * It stays null when context is not an Activity, and the listeners then skip all moving.
     */
    View rootView;/** 应用界面的View **/
    EditText input;
    /**
     * Set by showKeyboard to half the screen height; 0 before then.
     */
    int keyboardHeight;/** PopupWindow的高 **/
    /**
     * The listeners set it even when no shift was needed.
     */
    boolean moved = false;/** 应用View是否已经移动到上方 **/
    /**
     * left, right, top and bottom are captured once, before any shift, and every shift and restore
     * uses them.
     */
    int left;/** View的左边 **/
    int right;/** View的右边 **/
    int top;/** View的顶部 **/
    int bottom;/** View的底部 **/
    /**
     * Never cleared, so the bounds captured at first focus hold for the life of this instance.
     */
    boolean initialized = false;/** View的位置是否已经初始化 **/
    int screenHeight;/** 屏幕高度 **/
    /**
     * Zero or negative means the field already clears the keyboard and nothing moves.
     */
    int offset = 0;/** 需要view向上滑动的长度 **/
    /**
     * true after focus or a tap; false after Clear or OK. The delayed runnables act only while it
     * is true.
     */
    boolean edited = false;

    /**
     * The no-argument Handler binds to the constructing thread's looper, so this object must be
     * built on a thread with a looper, such as the UI thread.
     */
    Handler handler = new KeyboardHandler(this);

    public KeyboardPopup(Context context, EditText input) {
        this.context = context;
        this.input = input;
        if (context instanceof Activity) {
            // The window's content view holds the app's layout; the shifts move it above the pad.
            rootView = ((Activity)context).getWindow().findViewById(android.R.id.content);
        }
    }

    /** 隐藏键盘 **/
    public final void hideKeyboard() {
        // Does nothing before showKeyboard, while popup is still null. edited is not changed here.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            Message msg = handler.obtainMessage(201);

            handler.sendMessage(msg);
        }
    }

    /** 构建键盘弹窗并绑定输入框监听 **/
    public final void showKeyboard(View keyboard) {
        // A new container is built on every call, but only the first call hands it to the popup.
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundDrawable(AssetImages.loadNinePatch(context, "image/ccb_pay_keybord_background.9.png"));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.TOP);
        layout.setPadding(3, 0, 3, 3);

        DisplayMetrics metric = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Example: on a 1920 px tall display, the popup is 960 px high, and the listeners use that
        // same height to compute the offset.
        keyboardHeight = metric.heightPixels / 2;

        // Created once. Later calls keep the first popup and its height.
        if (popup == null)
            popup = new PopupWindow(layout, LinearLayout.LayoutParams.FILL_PARENT, keyboardHeight);

        /** 输入框获得焦点时，先更新标记，延迟delay毫秒后再移动View **/
        input.setOnKeyListener(new BackKeyListener(this));
        // These replace any key, focus or click listener already set on the input field.
        input.setOnFocusChangeListener(new FocusListener(this));
        input.setOnClickListener(new ClickListener(this));

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setBackgroundDrawable(AssetImages.loadNinePatch(context, "image/ccb_pay_keybord_okcancel_bar.9.png"));
        // Weight 1 on each of the three children splits the bar into equal thirds. The empty
        // TextView in the middle is a spacer, so the two buttons sit at the ends.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1);

        Button clear = new Button(context);
        clear.setText(PaymentPrompts.cancelLabel);
        // ARGB colour: light grey text with alpha 0xAA.
        clear.setTextColor(0xAAEEEEEE);
        clear.setTextSize(Dimens.keyboardButtonTextSize);
       
        clear.setBackgroundDrawable(AssetImages.loadNinePatch(context, "image/ccb_pay_keybord_okcancel.9.png"));
        if (clear.isSelected() || clear.isPressed()) {
        	clear.setBackgroundDrawable(AssetImages.loadNinePatch(context, "image/ccb_pay_keybord_okcancel_clicked.9.png"));
        } else {
        	clear.setBackgroundDrawable(AssetImages.loadNinePatch(context, "image/ccb_pay_keybord_okcancel.9.png"));
        }
        // The button named clear carries the cancel label and empties the field. The one named
        // dismiss carries the OK label and keeps the text.
        clear.setOnClickListener(new ClearClickListener(this));

        Button dismiss = new Button(context);
        dismiss.setText(PaymentPrompts.okLabel);
        dismiss.setTextColor(0xAAEEEEEE);
        dismiss.setTextSize(Dimens.keyboardButtonTextSize);
        dismiss.setBackgroundDrawable(AssetImages.loadNinePatch(context, "image/ccb_pay_keybord_okcancel.9.png"));
        if (dismiss.isSelected() || dismiss.isPressed()) {
        	dismiss.setBackgroundDrawable(AssetImages.loadNinePatch(context, "image/ccb_pay_keybord_okcancel_clicked.9.png"));
        } else {
        	dismiss.setBackgroundDrawable(AssetImages.loadNinePatch(context, "image/ccb_pay_keybord_okcancel.9.png"));
        }
        dismiss.setOnClickListener(new DismissClickListener(this));
        
        ll.addView(clear, lp);
        ll.addView(new TextView(context), lp);
        ll.addView(dismiss, lp);

        layout.addView(ll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, Dimens.keyboardBarHeight, 2));
        // The keyboard view passed in must have no parent. Android's addView throws
        // IllegalStateException otherwise, so a second call with the same view fails.
        layout.addView(keyboard, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 2));
    }
}
