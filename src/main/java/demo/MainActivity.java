/*
 * Creates the game screen: inflates the layout, then hands the activity to JSBridge and the
 * loading dialog to a static field, so bridge calls can reach both. Each onCreate replaces both
 * references.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;

import com.chot.app.game.R;

/**
 * The game screen's base: the layout with the ad containers, and the loading screen over it
 * until the game script calls JSBridge.hideSplash.
 */
public class MainActivity extends Activity {
    public static SplashDialog mSplashDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        JSBridge.mMainActivity = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
    }
}
