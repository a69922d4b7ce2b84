/*
 * Exercises StartActivity, whose WebView loads a bundled page and exposes the activity to
 * JavaScript under the name "MainActivity". Its show methods each start QueryActivity with one of
 * the four bill flags. At setup the activity asks the StandIns server for an update; with no
 * update version set it only logs under the "MainActivity" tag, while setUpdateVersion makes it
 * show an update dialog. Accepting that dialog checks external storage, downloads tenghua-pay.apk
 * under a progress dialog and starts the install only when the archive's signatures match the
 * installed app's; otherwise the file is deleted and a failure toast shows.
 */
package com.brarevik.tenghua.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import support.StandIns;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Rule
    public final StandIns standIn = new StandIns();

    /**
     * Scans every log entry under the tag and matches by substring, so it turns true as soon as
     * any message contains the text; the tests use it as a waitFor condition because the update
     * check runs off the test thread.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void homeOpensEachBillQueryAndFindsNoUpdate() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        WebView wv = activity.findViewById(R.id.wv);
        assertEquals("file:///android_asset/main/phone.html", shadowOf(wv).getLastLoadedUrl());
        StandIns.waitFor(() -> logged("检测到但不用升级"));
        // No alert dialog after the "no upgrade needed" log confirms that no update was offered.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // Takes the object registered for the page's script and calls its methods directly, as a
        // click in the page would.
        StartActivity page = (StartActivity) shadowOf(wv).getJavascriptInterface("MainActivity");
        Runnable[] entries = {page::showShui, page::showDian, page::showRanqi, page::showNuanqi};
        String[] flags = {"shui", "dian", "ranqi", "nuanqi"};
        for (int i = 0; i < entries.length; i++) {
            entries[i].run();
            // getNextStartedActivity removes the intent it returns, so each pass reads the intent
            // started by that entry alone.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(QueryActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(flags[i], intent.getStringExtra("flag"));
        }

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * The version must be set before the activity is built, because the check runs during setup;
     * the dialog appears only after that background check, so it is awaited.
     */
    private AlertDialog updateDialog() {
        standIn.server.setUpdateVersion("2.0");
        Robolectric.buildActivity(StartActivity.class).setup();
        StandIns.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("升级提示", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void laterClosesTheUpdateDialog() {
        AlertDialog dialog = updateDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateWithoutExternalStorageSaysSo() {
        // With storage reported as removed, the positive button refuses to download and shows the
        // sdcard toast instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        AlertDialog dialog = updateDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有sdcard,请安装后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadNotSignedAsThisAppIsDeleted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "tenghua-pay.apk").exists());
    }

    @Test
    public void downloadSignedAsThisAppStartsTheInstall() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        // The same Signature object is set on both the installed package and the archive info for
        // the target path, so the comparison after the download succeeds.
        Signature signature = new Signature(new byte[] {1, 2, 3, 4});
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {signature};
        File target = new File(Environment.getExternalStorageDirectory(), "tenghua-pay.apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[] {signature};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(target.getAbsolutePath(), archive);

        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(target.exists());
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        // The install intent is read from the application's shadow, not the activity's, and its
        // data path must point at the downloaded file.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals(target.getAbsolutePath(), install.getData().getPath());
    }
}
