/*
 * A button listener that does nothing; the consent dialog uses it for its Cancel button, which
 * then only closes the dialog.
 */
package com.privanex.fly;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
