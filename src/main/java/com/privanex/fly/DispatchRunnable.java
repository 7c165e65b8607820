/*
 * Runnable whose opcode decides how run casts the untyped payload, so callers must pair them:
 * opcode 0 needs a MainActivity and any other opcode a UiPollThread, or run throws
 * ClassCastException.
 */
package com.privanex.fly;

import com.google.android.ump.UserMessagingPlatform;

final class DispatchRunnable implements Runnable
{
    public final int opcode;
    final Object payload;

    public DispatchRunnable(Object payload, int opcode)
    {
        super();
        this.opcode = opcode;
        this.payload = payload;
    }

    // opcode picks which of the two actions runs on the payload
    @Override
    public void run()
    {
        switch(opcode)
        {
            case 0:
            {
                MainActivity.showYandexInterstitial( ((MainActivity) payload) );
                return;
            }
            default:
            {
                MainActivity activity = ((UiPollThread)payload).owner.dialogHolder.activity.instance;
                // The form error callback is empty, so a failure to show the form is dropped.
                UserMessagingPlatform.showPrivacyOptionsForm(activity, formError -> { });
                return;
            }
        }
    }
}
