/*
 * Builds the page in code: a WebView created for this activity becomes the whole content view and
 * loads the policy address from Constants.
 */
package huawei.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import huawei.Constants;

/**
 * The privacy policy page, loaded from Constants.PRIVACY_URL.
 */
public class PrivacyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(Constants.PRIVACY_URL);
    }
}
