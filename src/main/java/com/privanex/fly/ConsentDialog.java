/*
 * Builds and shows the consent dialog: a scrollable message, a tappable decline line, a data-use
 * text, and underlined Privacy Policy and EULA links, with the decline line and both links each
 * handled by their own click listener. The accept button goes to DialogChoiceListener with mode 1.
 * The instance keeps the created dialog so DeclineTextClickListener can dismiss it, and keeps the
 * forced flag, which ConsentDismissListener reads when the dialog closes.
 */
package com.privanex.fly;

import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class ConsentDialog {
    final MainActivity activity;
    AlertDialog dialog;
    /**
     * True when the dialog was built with consentMode 0; the dismiss listener then leaves the
     * scene and ads alone.
     */
    boolean forced;


    public ConsentDialog(MainActivity mainActivity) {
        this.activity = mainActivity;
        this.dialog = null;
        this.forced = false;
    }


    public final void showConsentDialog() {
        MainActivity mainActivity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity.instance);

        builder.setTitle(R.string.lng_dialog_title);
        // With no choice stored (mode 0), the dialog can't be cancelled and gets no Cancel button,
        // so the user must accept or tap the decline line.
        if (this.activity.consentMode == 0) {
            builder.setCancelable(false);
        }
        ScrollView scrollView = new ScrollView(this.activity.getApplicationContext());
        LinearLayout linearLayout = new LinearLayout(this.activity.getApplicationContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        scrollView.addView(linearLayout);

        TextView textView = new TextView(this.activity.instance);
        textView.setText(R.string.lng_dialog_message);
        linearLayout.addView(textView);

        TextView declineTextView = new TextView(this.activity.instance);
        declineTextView.setText(R.string.lng_dialog_deny_tracking);
        declineTextView.setOnClickListener(new DeclineTextClickListener(this));
        linearLayout.addView(declineTextView);

        TextView consentTextView = new TextView(this.activity.instance);
        consentTextView.setText(R.string.consent_use_of_data);
        linearLayout.addView(consentTextView);

        TextView privacyPolicyTextView = new TextView(this.activity.instance);
        // The leading newline puts an empty line above the link text.
        SpannableString policyText = new SpannableString("\nPrivacy Policy");
        policyText.setSpan(new UnderlineSpan(), 0, policyText.length(), 0);
        privacyPolicyTextView.setText(policyText);
        privacyPolicyTextView.setOnClickListener(new PrivacyPolicyClickListener(this));
        linearLayout.addView(privacyPolicyTextView);

        TextView eulaTextView = new TextView(this.activity.instance);
        SpannableString eulaText = new SpannableString("EULA");
        eulaText.setSpan(new UnderlineSpan(), 0, eulaText.length(), 0);
        eulaTextView.setText(eulaText);
        eulaTextView.setOnClickListener(new EulaClickListener(this));
        linearLayout.addView(eulaTextView);

        builder.setView(scrollView);
        builder.setPositiveButton("I accept", new DialogChoiceListener(this, 1));
        if (this.activity.consentMode != 0) {
            builder.setNegativeButton("Cancel", new NoOpDialogListener());
        }
        if (this.activity.consentMode == 0) {
            this.forced = true;
        }
        builder.setOnDismissListener(new ConsentDismissListener(this));
        // While the dialog is up, the ad view is dismissed and the scene is named
        // alertDialogScene; ConsentDismissListener sets startScene back when forced is false.
        this.activity.dismissAdView();
        this.activity.currentSceneName = "alertDialogScene";
        AlertDialog create = builder.create();
        // Kept on the instance so DeclineTextClickListener can dismiss this dialog.
        this.dialog = create;
        create.show();
    }
}
