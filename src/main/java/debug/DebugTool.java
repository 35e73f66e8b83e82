package debug;

import android.widget.Toast;

import belbetor.car.wash.App;
import belbetor.car.wash.config.ConfigKt;

/**
 * Debug info panel: show() toasts the stored debug server address.
 */
public class DebugTool {
    private static final DebugTool INSTANCE = new DebugTool();

    public static DebugTool getInstance() {
        return INSTANCE;
    }

    public void show() {
        Toast.makeText(App.app, "当前服务器：" + ConfigKt.getDebugUrl(), Toast.LENGTH_LONG).show();
    }
}
