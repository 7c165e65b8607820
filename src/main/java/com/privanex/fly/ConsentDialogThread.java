/*
 * Background thread, started on each touch, that posts ConsentDialogTask to the activity's UI
 * thread, where the dialog's views must be created, then sleeps 10 milliseconds before ending.
 */
package com.privanex.fly;

final class ConsentDialogThread extends Thread
{
    final PrivacyButtonSprite parent;

    ConsentDialogThread(PrivacyButtonSprite privacyButtonSprite)
    {
        parent = privacyButtonSprite;
    }

    @Override
    public void run()
    {
        try
        {
            parent.scene.activity.runOnUiThread(new ConsentDialogTask(this));
            sleep(10);
        }
        catch(final InterruptedException e)
        {
            e.printStackTrace();
        }
    }
}
