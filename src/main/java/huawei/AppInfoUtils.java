/*
 * A lazily created singleton. It reads an installed package's signing certificates from
 * PackageManager and returns the first one's digest as lowercase hex. It also vibrates the device,
 * and it wraps a string as {"value": ...} JSON for a named JavaScript callback on JSBridge.
 */
package huawei;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Vibrator;

import demo.JSBridge;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoUtils {
    public final String SHA1 = "SHA1";
    /**
     * volatile, so a thread that skips the lock in getInstance sees a fully built object.
     */
    private volatile static AppInfoUtils instance;
    private AppInfoUtils() {
    }
    public static AppInfoUtils getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both waited on the lock from each creating one.
        if (instance == null) {
            synchronized (AppInfoUtils.class) {
                if (instance == null) {
                    instance = new AppInfoUtils();
                }
            }
        }
        return instance;
    }
    public String getSignInfo(Context context, String packageName, String type) {
        Signature[] signatures = getSignatures(context, packageName);
        String hexString = null;
        // Only type "SHA1" gives a result, and it returns on the first signature, so later
        // certificates are never hashed. Any other type returns null.
        for (Signature signature : signatures) {
            if (SHA1.equals(type)) {
                hexString = getSignatureString(signature, SHA1);
                return hexString;
            }
        }
        return hexString;
    }
    private Signature[] getSignatures(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached when the package name is not installed.
        return null;
    }
    private String getSignatureString(Signature sig, String type) {
        byte[] signatureBytes = sig.toByteArray();
        // Returned as-is if MessageDigest has no provider for the algorithm.
        String fingerprint = "error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(type);
            if (digest != null) {
                byte[] digestBytes = digest.digest(signatureBytes);
                StringBuilder sb = new StringBuilder();
                for (byte digestByte : digestBytes) {
                    // Or-ing with 0x100 makes every value three hex digits, and substring keeps
                    // the last two. So the byte 0x0A gives "10a" and then "0a", keeping the
                    // leading zero, and -1 gives 0x1FF, then "1ff", then "ff".
                    sb.append(Integer.toHexString((digestByte & 0xFF) | 0x100).substring(1, 3));
                }
                fingerprint = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fingerprint;
    }
    public void getVibrate(Context context, long millisecond) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Does nothing on devices without a vibrator.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(millisecond);
        }
    }

    public void callBackToJsOne(String callBackName, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The JSONObject serialisation escapes quotes in value. A null value removes the key,
            // so the callback receives "{}".
            jsonObject.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ExportJavaFunction.CallBackToJS(JSBridge.class, callBackName, jsonObject.toString());
    }
}
