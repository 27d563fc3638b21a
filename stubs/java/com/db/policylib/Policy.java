package com.db.policylib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Replacement for the consent library: the rule dialog, in which 《用户协议》 and 《隐私政策》 are
 * links, and the permission check.
 */
public class Policy {
    private static final Policy INSTANCE = new Policy();

    public interface RuleListener {
        void rule(boolean isAgree);
    }

    public interface PolicyClick {
        void oneClick();

        void twoClick();

        void policyCancelClick(int request);
    }

    public static Policy getInstance() {
        return INSTANCE;
    }

    /**
     * Shows title and content with agree and disagree buttons, which answer listener.rule. When
     * the listener is also a PolicyClick, the two links call its oneClick and twoClick.
     */
    public void showRuleDialog(Activity activity, String title, String content, int linkColorRes,
                               RuleListener listener) {
        SpannableString text = new SpannableString(content);
        int color = activity.getResources().getColor(linkColorRes, null);
        if (listener instanceof PolicyClick) {
            PolicyClick click = (PolicyClick) listener;
            addLink(text, "《用户协议》", color, click::oneClick);
            addLink(text, "《隐私政策》", color, click::twoClick);
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("同意并继续", (d, which) -> listener.rule(true))
                .setNegativeButton("不同意", (d, which) -> listener.rule(false))
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void addLink(SpannableString text, String word, int color, Runnable onClick) {
        int start = text.toString().indexOf(word);
        if (start < 0) {
            return;
        }
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
