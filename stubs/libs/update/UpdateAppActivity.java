// Part of the UpdateAppUtils stand-in: a see-through activity that hosts the update dialogs,
// since update() is called with the application context. Needs a manifest entry.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateAppActivity extends Activity {
    private static final int THEME = android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;

    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpdateAppUtils utils = UpdateAppUtils.getInstance();
        boolean force = utils.config.force;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, THEME)
                .setTitle(utils.title)
                .setMessage(utils.content)
                .setCancelable(!force)
                .setOnCancelListener(dialog -> finish())
                .setPositiveButton("立即更新", (dialog, which) -> download(utils));
        if (!force) {
            builder.setNegativeButton("暂不更新", (dialog, which) -> finish());
        }
        builder.show();
    }

    private void download(UpdateAppUtils utils) {
        if (utils.config.alwaysShowDownLoadDialog || utils.config.force) {
            progress = new ProgressDialog(this, THEME);
            progress.setTitle(utils.title);
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progress.setMax(100);
            progress.setCancelable(false);
            progress.show();
        } else {
            // When no progress dialog is shown, the download runs with no notification at all,
            // while UpdateAppUtils by default shows the download progress in a notification.
            finish();
        }
        Context app = getApplicationContext();
        String url = utils.apkUrl;
        File file = utils.apkFile();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                file.getParentFile().mkdirs();
                long total = body.contentLength();
                long done = 0;
                int shown = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != shown) {
                            shown = percent;
                            main.post(() -> showProgress(percent));
                        }
                    }
                }
                main.post(() -> {
                    closeProgress();
                    install(app, file);
                });
            } catch (Exception e) {
                main.post(() -> {
                    closeProgress();
                    Toast.makeText(app, "下载失败", Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    private void showProgress(int percent) {
        if (progress != null) {
            progress.setProgress(percent);
        }
    }

    private void closeProgress() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
        finish();
    }

    /** Hands the apk to the package installer through UpdateFileProvider. */
    private static void install(Context context, File file) {
        Uri uri = new Uri.Builder().scheme("content")
                .authority(context.getPackageName() + UpdateFileProvider.AUTHORITY_SUFFIX)
                .path(file.getName()).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
