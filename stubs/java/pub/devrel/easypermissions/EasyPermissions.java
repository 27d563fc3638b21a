package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.policylib.PermissionPolicy;
import com.db.policylib.Policy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for EasyPermissions as the consent library uses it (the published library has other
 * signatures): the request first explains each permission in a row of the library's
 * PermissionPolicy, then asks the system.
 */
public class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public interface RationaleCallbacks {
        void onRationaleAccepted(int requestCode);

        void onRationaleDenied(int requestCode);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (!Policy.getInstance().hasPermission(context, perm)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the rows; confirm makes the system request, cancel does not. A host that is a
     * RationaleCallbacks hears which.
     */
    public static void requestPermissions(Activity host, String title, int requestCode,
                                          List<PermissionPolicy> rows, String... perms) {
        // EasyPermissions goes straight to the granted callbacks when every permission is already
        // held, and shows its rationale only when the system says to; this dialog always appears
        // first.
        new AlertDialog.Builder(host)
                .setTitle(title)
                .setView(rowsView(host, rows))
                .setCancelable(false)
                .setPositiveButton("确定", (d, which) -> {
                    if (host instanceof RationaleCallbacks) {
                        ((RationaleCallbacks) host).onRationaleAccepted(requestCode);
                    }
                    host.requestPermissions(perms, requestCode);
                })
                .setNegativeButton("取消", (d, which) -> {
                    if (host instanceof RationaleCallbacks) {
                        ((RationaleCallbacks) host).onRationaleDenied(requestCode);
                    }
                })
                .show();
    }

    /**
     * Tells each PermissionCallbacks receiver which permissions were granted and which denied.
     * Once all are granted, runs the receivers' @AfterPermissionGranted(requestCode) methods.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            // EasyPermissions runs annotated methods only when something was granted and nothing
            // denied; this check also fires on an empty result, such as a request that was
            // interrupted and came back with no permissions.
            if (denied.isEmpty()) {
                runAfterPermissionGranted(receiver, requestCode);
            }
        }
    }

    private static void runAfterPermissionGranted(Object receiver, int requestCode) {
        // Only the receiver's own class is searched; EasyPermissions also walks its superclasses,
        // so an annotated method inherited from a base activity is not run here.
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
            if (annotation != null && annotation.value() == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * A permission is permanently denied when the system no longer shows its rationale.
     */
    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> perms) {
        for (String perm : perms) {
            if (!host.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    static LinearLayout rowsView(Context context, List<PermissionPolicy> rows) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        list.setPadding(padding, padding, padding, 0);
        for (PermissionPolicy row : rows) {
            LinearLayout line = new LinearLayout(context);
            ImageView icon = new ImageView(context);
            icon.setImageResource(row.getIcon());
            TextView text = new TextView(context);
            text.setPadding(padding, 0, 0, padding);
            text.setText(row.getTitle() + "\n" + row.getDes());
            line.addView(icon);
            line.addView(text);
            list.addView(line);
        }
        return list;
    }
}
