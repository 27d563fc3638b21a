/*
 * Builds the screen in code: one padded TextView inside a ScrollView, set as the content view, so
 * long text scrolls.
 */
package huawei.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chot.app.game.R;

import huawei.Constants;

/**
 * The user agreement page: the text that Constants holds, with the app's name between its two
 * halves, in a scrollable view.
 */
public class UserAgreeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // Converts 16 dp to pixels and truncates: density 2.625 gives 42 px, and density 1.5 gives
        // 24.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        // The small description follows after a blank line.
        textView.setText(Constants.privacy_big_description1 + getString(R.string.app_name)
                + Constants.privacy_big_description2 + "\n\n" + Constants.privacy_small_description);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
