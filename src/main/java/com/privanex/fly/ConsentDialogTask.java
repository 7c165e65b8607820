/*
 * Builds and shows, on the UI thread, the privacy dialog: a scrollable vertical list whose consent
 * lines depend on consentMode and on whether consentInformation reports OBTAINED, followed by the
 * policy and EULA links that are always added. Every link listener shares one DialogHolder, which
 * receives the dialog only after create, and before showing, the ad view is dismissed and
 * currentSceneName is set.
 */
package com.privanex.fly;

import android.widget.LinearLayout;

import com.google.android.ump.ConsentInformation;

final class ConsentDialogTask implements Runnable
{
    final ConsentDialogThread thread;

    ConsentDialogTask(ConsentDialogThread consentDialogThread)
    {
        thread = consentDialogThread;
    }

    @Override
    public void run()
    {
        // Must run on the UI thread because it creates views; ConsentDialogThread posts it there
        // through runOnUiThread.
        MainActivity ma = thread.parent.scene.activity;

        // Created before the listeners so they all receive the same holder; its dialog field stays
        // unset until create at the end.
        final DialogHolder dialogHolder = new DialogHolder(ma);

        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(ma.instance);
        alert.setTitle(R.string.privacy_dialog_title);

        android.widget.ScrollView scroll = new android.widget.ScrollView(ma.getApplicationContext());
        LinearLayout linLayout = new LinearLayout(ma.getApplicationContext());
        linLayout.setOrientation(LinearLayout.VERTICAL);
        // The list sits inside a ScrollView so the content can scroll when it is taller than the
        // dialog.
        scroll.addView(linLayout);

        android.widget.TextView consentExplain = new android.widget.TextView(ma.instance);
        consentExplain.setText(R.string.consentExplainText);
        linLayout.addView(consentExplain);

        android.widget.TextView consentStatus = new android.widget.TextView(ma.instance);
        // consentMode 1 shows the given text; any other value shows the not-given text.
        if ( ma.consentMode == 1 )
            consentStatus.setText("\n"+ma.getResources().getString(R.string.consentStatus_text) + ": " + ma.getResources().getString(R.string.consentGiven_text));
        else
            consentStatus.setText("\n"+ma.getResources().getString(R.string.consentStatus_text) + ": " + ma.getResources().getString(R.string.consentNotGiven_text));
        // consent status OBTAINED shows the privacy options link instead of the consent links
        if ( (ma.consentInformation != null) && (ma.consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.OBTAINED) )
        {
            // When consentInformation is null, this status line and the three consent links below
            // are all skipped, leaving only the policy and EULA links.
            linLayout.addView(consentStatus);
        }

        android.widget.TextView withdrawConsent = new android.widget.TextView(ma.instance);
        android.text.SpannableString withdrawContent = new android.text.SpannableString("\nWithdraw Consent");
        // Underlining the whole text, leading newline included, is the only styling that marks
        // these lines as links.
        withdrawContent.setSpan(new android.text.style.UnderlineSpan(), 0, withdrawContent.length(), 0);
        withdrawConsent.setText(withdrawContent);
        withdrawConsent.setOnClickListener( new ProceedClickListener(dialogHolder) );
        // Withdraw is offered only when consentMode is 1, and Give (below) only when it is 2.
        if ( (ma.consentMode == 1) && (ma.consentInformation != null) && (ma.consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.OBTAINED) )
            linLayout.addView(withdrawConsent);

        android.widget.TextView giveConsent = new android.widget.TextView(ma.instance);
        android.text.SpannableString giveContent = new android.text.SpannableString("\nGive Consent");
        giveContent.setSpan(new android.text.style.UnderlineSpan(), 0, giveContent.length(), 0);
        giveConsent.setText(giveContent);
        giveConsent.setOnClickListener( new ProceedWithFlagClickListener(dialogHolder) );
        // Example: consentMode 2 with a status other than OBTAINED shows the not-given status line
        // and Give Consent; consentMode 1 in the same state shows the given line and Withdraw
        // Consent; any other mode shows the status line alone.
        if ( (ma.consentMode == 2) && (ma.consentInformation != null) && (ma.consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.OBTAINED) )
            linLayout.addView(giveConsent);



        android.widget.TextView privacyOptions = new android.widget.TextView(ma.instance);
        android.text.SpannableString optionsContent = new android.text.SpannableString("\nPrivacy Options");
        optionsContent.setSpan(new android.text.style.UnderlineSpan(), 0, optionsContent.length(), 0);
        privacyOptions.setText(optionsContent);
        privacyOptions.setOnClickListener( new PollingClickListener(dialogHolder) );
        // Privacy options appear only for status OBTAINED; the links above are hidden in that case.
        if ( (ma.consentInformation != null) && (ma.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) )
            linLayout.addView(privacyOptions);


        android.widget.TextView privacyPolicy = new android.widget.TextView(ma.instance);
        android.text.SpannableString policyContent = new android.text.SpannableString("\nPrivacy Policy");
        policyContent.setSpan(new android.text.style.UnderlineSpan(), 0, policyContent.length(), 0);
        privacyPolicy.setText(policyContent);
        privacyPolicy.setOnClickListener( new OpenUrlClickListener(dialogHolder) );
        linLayout.addView(privacyPolicy);

        android.widget.TextView eula = new android.widget.TextView(ma.instance);
        android.text.SpannableString eulaContent = new android.text.SpannableString("EULA");
        eulaContent.setSpan(new android.text.style.UnderlineSpan(), 0, eulaContent.length(), 0);
        eula.setText(eulaContent);
        eula.setOnClickListener( new OpenUrlAltClickListener(dialogHolder) );
        linLayout.addView(eula);

        alert.setView(scroll);

        // The OK button gets a listener of its own; DialogDismissListener below receives the
        // holder when the dialog is dismissed.
        alert.setPositiveButton("OK", new NoOpDialogClickListener());
        alert.setOnDismissListener(new DialogDismissListener(dialogHolder));

        ma.dismissAdView();
        // Set before show so code that checks currentSceneName sees the dialog scene while the
        // dialog is open.
        ma.currentSceneName = "alertDialogScene";
        // Stored in the holder before show, so the dialog is reachable through the shared holder
        // once it is on screen.
        dialogHolder.dialog = alert.create();
        dialogHolder.dialog.show();
    }
}
