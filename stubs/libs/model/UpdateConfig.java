// Stands in for UpdateAppUtils' UpdateConfig (teprinciple UpdateAppUtils 2.x), which is not served here.
package model;

public class UpdateConfig {
    /** No cancel button, and the dialog cannot be dismissed. */
    public boolean force;
    /** Show the download progress; otherwise the download runs unseen. */
    public boolean alwaysShowDownLoadDialog;
    public String apkSavePath;
    public String apkSaveName;
}
