/*
 * Replacement for afinal's AjaxCallBack (afinal is on no registry reachable here): only the
 * callbacks this app overrides. FinalHttp calls them on the main thread.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    /** count: the whole length in bytes; current: the bytes received so far. */
    public abstract void onLoading(long count, long current);

    public abstract void onSuccess(T t);

    /** errorNo: the HTTP status, or 0 when no answer came. */
    public abstract void onFailure(Throwable t, int errorNo, String strMsg);
}
