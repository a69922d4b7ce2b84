/*
 * Replacement for afinal's FinalHttp (afinal is on no registry reachable here): only download(),
 * the one member this app calls. It really downloads the url to the target file on a worker
 * thread, reports progress, and calls back on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.http.AjaxCallBack;

public class FinalHttp {

    public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    final int code = conn.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        fail(main, callBack, new IOException("HTTP " + code), code);
                        return;
                    }
                    final long count = conn.getContentLengthLong();
                    final File file = new File(target);
                    file.getParentFile().mkdirs();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long current = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            if (count > 0) {
                                final long done = current;
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callBack.onLoading(count, done);
                                    }
                                });
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    fail(main, callBack, e, 0);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private static void fail(Handler main, final AjaxCallBack<File> callBack, final Throwable t, final int code) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, code, t.toString());
            }
        });
    }
}
