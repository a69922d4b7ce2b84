/*
 * Static entry point for a payment flow. pay stores the caller's order map and callback in static
 * fields and opens AccountPayInputActivity. Screens read the order through getOrderMap and finish
 * through payEnd, which passes a result map to the stored callback.
 */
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

    private static void setCb(Callback callback) {
        PayMain.callback = callback;
    }

    private static void setOrderMap(Map orderMap) {
        PayMain.orderMap = orderMap;
    }

    public static void pay(Context context, Map orderMap, Callback callback) {
        PayMain.callback = callback;
        setOrderMap(orderMap);
        // A null map throws here. An empty map still replaces the stored order and callback, but
        // no screen opens.
        if (!orderMap.isEmpty() && orderMap.size() != 0) {
            DialogUtils.resetState();
            context.startActivity(new Intent(context, AccountPayInputActivity.class));
        }
    }

    /**
     * pay must have run first, or callback is null and this throws NullPointerException.
     */
    public static void payEnd(Map map) {
        callback.exit(map);
    }

    public Callback getCb() {
        return callback;
    }
}
