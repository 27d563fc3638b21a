package layaair.game.browser;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LayaAir engine's bridge to the game script (not rebuilt). Each value handed
 * to the script is logged and kept, in order, as "method value" for whoever plays the script.
 */
public class ExportJavaFunction {
    public static final List<String> calls = new ArrayList<>();

    /**
     * Nothing reaches a script; LayaAir passes the value to the game's JavaScript.
     */
    public static void CallBackToJS(Class<?> clazz, String method, Object value) {
        Log.d("ExportJavaFunction", clazz.getSimpleName() + "." + method + "(" + value + ")");
        calls.add(method + " " + value);
    }
}
