package com.symetor.pay;

import android.content.Context;
import android.content.Intent;

import com.symetor.pay.account.AccountPayInputActivity;
import com.symetor.pay.ui.DialogUtils;

import java.util.Map;

public class PayMain {
    private static Callback callback;
    private static Map orderMap;


    public interface Callback {
        void exit(Map map);
    }

    public static Map getOrderMap() {
        return orderMap;
    }

    private static void setCb(Callback callback2) {
        callback = callback2;
    }

    private static void setOrderMap(Map orderMap2) {
        orderMap = orderMap2;
    }

    public static void pay(Context context, Map orderMap2, Callback callback2) {
        callback = callback2;
        setOrderMap(orderMap2);
        if (!orderMap2.isEmpty() && orderMap2.size() != 0) {
            DialogUtils.resetState();
            context.startActivity(new Intent(context, AccountPayInputActivity.class));
        }
    }

    public static void payEnd(Map map) {
        callback.exit(map);
    }

    public Callback getCb() {
        return callback;
    }
}
