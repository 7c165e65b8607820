/*
 * Opens the privacy policy link string resource with an ACTION_VIEW intent. Any exception, such as
 * a missing handler or an unparsable link, is caught, and the click then has no effect.
 */
package com.privanex.fly;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenUrlClickListener implements View.OnClickListener {
    final DialogHolder owner;

    OpenUrlClickListener(DialogHolder dialogHolder) {
        this.owner = dialogHolder;
    }

    @Override
    public final void onClick(View view) {
        try {
            String url = this.owner.activity.getResources().getString(R.string.app_privacy_policy_link);
            this.owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
        }
    }
}
