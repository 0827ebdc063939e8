/*
 * Runs the in-app update flow. checkVersion posts to the update endpoint and parses the reply into
 * an AppUpBean. If the server's mark is above the installed version code, appUp shows an
 * UpAppDialog. Confirming requests the storage permissions, then checks that external storage is
 * mounted and calls downloadApk. downloadApk saves the APK to the external storage root with a
 * progress notification and hands the finished file to CommonUtils.installApp. The steps share
 * static fields: updateDialog, created in appUp, is dismissed by the download callbacks, and
 * builder and notificationManager must be set by initNotification before any progress arrives.
 */
package com.example.jack.kuaiyou.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.example.jack.kuaiyou.appup.AppUpBean;
import com.example.jack.kuaiyou.appup.UpAppDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadApkUtils {
    // 通知的构建者
    private static NotificationCompat.Builder builder;
    // 创建一个NotificationManager的引用
    private static NotificationManager notificationManager;
    private static Notification notification;

    /**
     * Static so the download callbacks can dismiss the dialog; it holds whichever dialog appUp
     * created most recently.
     */
    private static UpAppDialog updateDialog;

    //version
    private static String appVersionName;
    /**
     * Set at the start of checkVersion and read inside its asynchronous callback.
     */
    private static int appVersionCode;

    //从服务器拿到本App的 相关信息
    private static AppUpBean appUpBean;

    private static boolean isSecend;
    private static int pkgType;
    /**
     * 2: 从后台返回的 code ,用来判断版本是否有更新
     */
    private static int code;
    /**
     * 3: 从后台返回的 更新内容 ,用来更新弹窗对内容进行填充
     */
    private static String content;

    private static boolean isCheck;

    public static void checkVersion(final Context context) {
        appVersionCode = VersionUtils.getVersionCode(context);
        Log.d("update", "appVersionCode:" + appVersionCode);
        // The host comes from the system property "kuaiyou.update.host", with a built-in default.
        // Because the path is appended directly, a supplied host must end in "/".
        OkGo.post("https://" + System.getProperty("kuaiyou.update.host", "www.update-server.example/") + "admin/login/find").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("update", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    appUpBean = new AppUpBean();
                    // A malformed body raises JSONException, which is only printed, so no dialog
                    // appears and the update check is silently skipped.
                    appUpBean.pareJSON(jsonObject);

                    code = appUpBean.getMark();
                    content = appUpBean.getContent();

                    Log.d("update", "appVersionCode:" + appVersionCode + "code:" + code);
                    // Only a strictly higher server mark triggers the dialog: with local 5 and
                    // server 6 it is shown, while 6 against 6 shows nothing.
                    if (appVersionCode < code) {
                        appUp(context, appUpBean, content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static void appUp(final Context context, final AppUpBean appUpBean, String parent) {
        // The file name carries the server mark, so mark 6 saves as "ky_6.apk".
        final String fileName = "ky_" + appUpBean.getMark() + ".apk";
        Log.d("update", "fileName:" + fileName + "appUpBean:" + appUpBean);
        updateDialog = new UpAppDialog(context, new UpAppDialog.UpAppListener() {
            @Override
            public void onClickUp() {
                Log.d("update", "点击1:");
                // Storage permissions are requested only when the user confirms. Granting starts
                // the download, while denying shows a toast; both paths close the dialog.
                AndPermission.with(context)
                        .permission("android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE")
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                ForceUpdate(context, fileName, appUpBean);
                                Log.d("update", "点击2:");
                                updateDialog.dismiss();
                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Toast.makeText(context, "没有权限呦", Toast.LENGTH_LONG).show();
                                updateDialog.dismiss();
                            }
                        })
                        .start();
            }
        }
        );
        updateDialog.setContent(parent);
        updateDialog.show();

    }

    /**
     * Both branches end in the same external-storage check and downloadApk call; apart from the
     * log text, Wi-Fi and other connections are handled the same way.
     */
    private static void ForceUpdate(Context context, String fileName, AppUpBean appUpBean) {
        if (CommonUtils.isWifiConnected(context)) {
            Log.d("update", "wifi下载");
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                //wifi自动更新
                downloadApk(context, fileName, appUpBean);
            } else {
                Toast.makeText(context, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
            }

        } else {//非wifi状态
            Log.d("update", "非wifi下载");
            FocusUpdateApk(context, fileName, appUpBean);
        }
    }

    private static void FocusUpdateApk(final Context context, final String fileName, final AppUpBean appUpBean) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            downloadApk(context, fileName, appUpBean);
        } else {
            Toast.makeText(context, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The path is the external storage root plus the file name, and completed rebuilds the same
     * string to locate the APK for installation.
     */
    private static void downloadApk(final Context context, final String fileName, final AppUpBean appUpBean) {
        initNotification(context);
        //获得SD卡根路径
        final String savePath = Environment.getExternalStorageDirectory().getAbsolutePath().toString() +
                File.separator + fileName;
        Log.d("update", "savePath：" + savePath);
        FileDownloader.getImpl().create(appUpBean.getUrl())
                .setPath(savePath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Multiplying by 1.0 forces floating-point division so the percentage is
                        // not truncated to 0: 512 of 2048 bytes gives 25.0, shown as 25 out of
                        // 100.
                        Double sofar = new Double((0 + soFarBytes) * 1.0 / (totalBytes * 1.0) * 100);
                        builder.setProgress(100, sofar.intValue(), false);
                        // Notification id 1 is reused for every update, so later progress replaces
                        // the earlier one and cancel(1) removes it.
                        notificationManager.notify(1, builder.build());
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + File.separator + fileName;
                        // Installation is started before the ongoing notification is cleared and
                        // the dialog closed.
                        CommonUtils.installApp(context, apkPath);
                        notificationManager.cancel(1);
                        updateDialog.dismiss();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failed download is reported with a toast and a log line, then the
                        // notification and dialog are cleared.
                        Toast.makeText(context, "下载失败", Toast.LENGTH_LONG).show();
                        Log.d("update", "error taskId:" + task.getId() + ",e:" + e.getLocalizedMessage());
                        notificationManager.cancel(1);
                        updateDialog.dismiss();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
    }

    /**
     * 初始化一个下载通知
     */
    public static void initNotification(Context mContext) {
        // Must run before the download starts, because the progress callback uses both builder and
        // notificationManager. The notification is ongoing and not auto-cancelled, so it stays
        // until cancel(1) is called.
        notificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(mContext);
        builder.setSmallIcon(android.R.mipmap.sym_def_app_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(),
                android.R.mipmap.sym_def_app_icon));
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setShowWhen(false);
        builder.setOngoing(true);
        builder.setShowWhen(false);// 设置不显示通知时间

        notification = builder.build(); // 获取构建好的Notification
    }
}
