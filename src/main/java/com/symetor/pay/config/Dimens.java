/*
 * Size table for the payment screens that are built in code. Every value is a public static int
 * rather than a constant. A value changed at run time therefore affects only views built after the
 * change.
 */
package com.symetor.pay.config;

/**
 * 支付界面使用的尺寸：文字大小以sp计，其余以像素计。
 */
public final class Dimens {

    /** 标题栏 */
    public static int titleBarHeight = 72;
    /**
     * Horizontal padding that setupPage applies to the title bar.
     */
    public static int titleBarPaddingLeft = 10;
    public static int titleBarPaddingRight = 10;
    public static int titleTextSize = 20;
    public static int closeButtonTextSize = 16;
    /**
     * setupPage sizes the title bar's single button with this height and with closeButtonTextSize,
     * whether that button closes the screen or goes back.
     */
    public static int closeButtonHeight = 56;

    /** 网页导航栏 */
    public static int toolBarHeight = 72;
    public static int toolBarPaddingHorizontal = 10;
    public static int toolBarPaddingTop = 6;
    public static int toolBarPaddingBottom = 6;
    public static int navButtonWidth = 96;

    /** 进度对话框 */
    public static int progressPaddingLeft = 20;
    public static int progressPaddingTop = 20;
    public static int progressPaddingRight = 20;
    public static int progressPaddingBottom = 20;
    public static int progressTextSize = 16;

    /** 标签与列表条目 */
    public static int labelTextSize = 16;
    public static int labelPadding = 8;
    /**
     * textSize and the four padding values below are used for the history screen's empty message.
     * The padding values also frame the input form and the history bottom bar.
     */
    public static int textSize = 18;
    public static int paddingLeft = 16;
    public static int paddingTop = 12;
    public static int paddingRight = 16;
    public static int paddingBottom = 12;
    public static int accountTextSize = 18;
    public static int accountPaddingLeft = 16;
    public static int accountPaddingTop = 12;
    public static int accountPaddingRight = 16;
    public static int accountPaddingBottom = 12;

    /** 安全键盘 */
    public static int keyTextSize = 22;
    public static int keyboardButtonTextSize = 18;
    public static int keyboardBarHeight = 64;
}
