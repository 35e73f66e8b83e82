// Stands in for UpdateAppUtils (teprinciple UpdateAppUtils 2.x), which is not served here.
// update() opens UpdateAppActivity, which shows the title and content and, on confirm, downloads
// apkUrl to apkSavePath/apkSaveName and offers the apk for install.
package update;

import android.content.Context;
import android.content.Intent;

import java.io.File;

import model.UpdateConfig;

public class UpdateAppUtils {
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private static Context context;

    CharSequence title = "";
    CharSequence content = "";
    String apkUrl;
    UpdateConfig config = new UpdateConfig();

    public static void init(Context context) {
        UpdateAppUtils.context = context.getApplicationContext();
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils updateTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public UpdateAppUtils updateContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig config) {
        this.config = config;
        return this;
    }

    public void update() {
        context.startActivity(new Intent(context, UpdateAppActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    File apkFile() {
        return new File(config.apkSavePath, config.apkSaveName);
    }
}
