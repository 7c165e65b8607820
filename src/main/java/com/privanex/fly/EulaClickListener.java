/*
 * Opens the EULA link from resources with an ACTION_VIEW intent; any exception, for example when
 * no app can handle the link, is caught and ignored.
 */
package com.privanex.fly;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class EulaClickListener implements View.OnClickListener {
    final ConsentDialog host;

    EulaClickListener(ConsentDialog consentDialog) {
        this.host = consentDialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            String url = this.host.activity.getResources().getString(R.string.app_eula_link);
            this.host.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignored) {
        }
    }
}
