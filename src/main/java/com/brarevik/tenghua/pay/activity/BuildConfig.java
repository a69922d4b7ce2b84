package com.brarevik.tenghua.pay.activity;

/**
 * 用于表示是否是debug模式
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
