/*
 * Shared state passed to dialog listeners: the owning activity, the dialog once assigned, and the
 * dismissed flag.
 */
package com.privanex.fly;

import android.app.AlertDialog;

public final class DialogHolder {
    final MainActivity activity;
    AlertDialog dialog;
    boolean dismissed;

    public DialogHolder(MainActivity activity) {
        this.activity = activity;
        dialog = null;
        dismissed = false;
    }
}
