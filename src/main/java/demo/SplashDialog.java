/*
 * Full-screen dialog, not cancelable by the user, whose tips, percent text, colors and visibility
 * are set from outside while it shows. Tips rotate through a runnable that reposts itself on the
 * main-thread handler. setTips restarts that chain and dismissSplash stops it, so at most one
 * chain runs.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.chot.app.game.R;

/**
 * The loading screen over the game. The tips are shown one at a time, each for TIP_INTERVAL ms,
 * in turn.
 */
public class SplashDialog extends Dialog {
    private static final long TIP_INTERVAL = 3000L;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final View mRoot;
    private final TextView mTipsView;
    private final TextView mPercentView;
    private String[] mTips = new String[0];
    private int mTipIndex = 0;

    /**
     * Shows the tip at mTipIndex modulo the count, then reposts itself. With two tips the index
     * goes 0, 1, 2 and shows the first, the second, then the first again. An empty array ends the
     * chain and leaves the last text on screen.
     */
    private final Runnable mNextTip = new Runnable() {
        @Override
        public void run() {
            if (mTips.length > 0) {
                mTipsView.setText(mTips[mTipIndex++ % mTips.length]);
                mHandler.postDelayed(this, TIP_INTERVAL);
            }
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.splash_dialog);
        setCancelable(false);
        mRoot = findViewById(R.id.splash_root);
        mTipsView = findViewById(R.id.splash_tips);
        mPercentView = findViewById(R.id.splash_percent);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        mHandler.removeCallbacks(mNextTip);
        dismiss();
    }

    public void setFontColor(int color) {
        mTipsView.setTextColor(color);
        mPercentView.setTextColor(color);
    }

    public void setTips(String[] tips) {
        mTips = tips;
        mTipIndex = 0;
        // Removing the pending run first keeps a single chain; otherwise the old and new chains
        // would both advance the tips.
        mHandler.removeCallbacks(mNextTip);
        mNextTip.run();
    }

    public void setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    public void setPercent(int percent) {
        // Whole percents only: 42 becomes "42%".
        mPercentView.setText(percent + "%");
    }

    public void showTextInfo(boolean show) {
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        mTipsView.setVisibility(visibility);
        mPercentView.setVisibility(visibility);
    }
}
