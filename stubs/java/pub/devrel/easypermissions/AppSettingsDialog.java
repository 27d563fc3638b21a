package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.db.policylib.PermissionPolicy;
import com.db.policylib.Policy;

import java.util.List;

/**
 * Replacement for EasyPermissions' settings dialog as the consent library uses it: it shows the
 * denied rows and sends the user to the app's settings screen, or tells the host it was
 * cancelled.
 */
public class AppSettingsDialog {
    private final Activity activity;

    private AppSettingsDialog(Activity activity) {
        this.activity = activity;
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity);
        }
    }

    /**
     * Unlike EasyPermissions, whose show takes no arguments and whose request code comes from the
     * builder, this one is handed the code, the rows and the cancel handler; the settings screen's
     * return comes back to onActivityResult under that code.
     */
    public void show(int requestCode, List<PermissionPolicy> rows, Policy.PolicyClick host) {
        new AlertDialog.Builder(activity)
                .setTitle("需要权限")
                .setMessage("以下权限已被禁止，请在设置中开启")
                .setView(EasyPermissions.rowsView(activity, rows))
                .setCancelable(false)
                .setPositiveButton("去设置", (d, which) -> activity.startActivityForResult(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)), requestCode))
                .setNegativeButton("取消", (d, which) -> host.policyCancelClick(requestCode))
                .show();
    }
}
