/*
 * Drives the app from launch through its consent, privacy and rate flows, then checks the scenes,
 * dialogs, stored preferences and ad banners that result. Each test starts MainActivity through a
 * Robolectric controller and advances time with pump and pumpUntil from the shared base class.
 * Dialogs are found through ShadowDialog's latest dialog, and their texts through a walk of the
 * dialog's view tree. Before launch, tests set the static ConsentInformation fields and the remote
 * config map to pick the consent branch, and write preferences such as consentMode and alertShowen
 * to pick the start-up path. The stored consent mode reads 0 with no choice, 1 after accepting and
 * 2 after declining.
 */
package com.privanex.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dialogs.AlertDialogScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Start-up, the consent dialog, the privacy dialog and the rate prompt, driven from the app's
 * start as a user would (launch, engine clock and app threads, taps on the render view, dialog
 * buttons and texts), then the rules and branches they rest on.
 */
public class StartupConsentTest extends GameTestBase {
    /**
     * The decline option's text, used both to tap it in the dialog and as the chosen option
     * expected in the stored consent record.
     */
    static final String DECLINE = "No thanks, show me non-personalised ads";
    /**
     * Data URIs that the policy and EULA links must open with ACTION_VIEW; assertView compares
     * them as exact strings.
     */
    static final String PRIVACY_LINK = "https://privanex.com/fly/privacy";
    static final String EULA_LINK = "https://privanex.com/fly/eula";

    // ---------------------------------------------------------------------------------------
    // First launch, the own consent dialog
    // ---------------------------------------------------------------------------------------

    @Test
    public void firstLaunchShowsConsentDialogAndAcceptStartsTheGame() {
        // With no stored mode the start-up timer runs for about one second, so straight after
        // setup neither the start scene nor a dialog exists yet.
        firstLaunch();
        // Before the 1 s start-up timer: nothing built, no dialog.
        assertNull(activity.startScene);
        assertNull(showingDialog());

        AlertDialog dialog = waitForDialog();
        assertEquals("Your privacy", shadowOf(dialog).getTitle().toString());
        // With no stored choice the dialog cannot be dismissed and its negative button is GONE. In
        // the privacy-dialog path a stored choice makes the same dialog cancellable, with a Cancel
        // button.
        assertFalse("not cancellable", shadowOf(dialog).isCancelable());
        List<String> texts = texts(dialog);
        assertTrue(texts.toString(), texts.contains(string(R.string.lng_dialog_message)));
        assertTrue(texts.toString(), texts.contains(DECLINE));
        assertTrue(texts.toString(), texts.contains(string(R.string.consent_use_of_data)));
        assertTrue(texts.toString(), texts.contains("Privacy Policy"));
        assertTrue(texts.toString(), texts.contains("EULA"));
        assertEquals("I accept", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // texts skips views that are not VISIBLE, so the GONE negative button adds no "Cancel"
        // text to the list.
        assertFalse("no Cancel", texts.contains("Cancel"));
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // While a dialog is up the activity reports alertDialogScene, and the engine shows some
        // scene other than the start scene.
        assertEquals("alertDialogScene", activity.currentSceneName);
        assertNotSame(activity.startScene, activity.mEngine.getScene());
        // No choice yet: no analytics.
        assertNull(activity.analytics);

        clickButton(DialogInterface.BUTTON_POSITIVE);

        assertFalse(dialog.isShowing());
        assertEquals(1, activity.consentMode);
        // The choice is held both in the activity field and in preferences; the -1 default makes a
        // missing key fail the check.
        assertEquals(1, prefs().getInt("consentMode", -1));
        assertConsentRecord("I accept");
        // The background tasks: analytics, the ads set-up and the start scene.
        waitForStartSceneFromBackgroundTasks();
        assertNotNull(activity.analytics);
        assertTrue(activity.adMobInitCalled.get());
        // The banner comes up asynchronously after the tasks start, so it is polled for up to 5 s
        // rather than checked once.
        pumpUntil(this::adShown, 5000);
        assertNull(showingDialog());
    }

    /**
     * Tapping the decline text, not a dialog button, is the second way out of the first-launch
     * dialog, and it stores mode 2.
     */
    @Test
    public void firstLaunchDeclineTextStoresModeTwoAndStartsTheGame() {
        firstLaunch();
        AlertDialog dialog = waitForDialog();

        clickText(DECLINE);

        assertFalse("the decline text closes the dialog", dialog.isShowing());
        assertEquals(2, activity.consentMode);
        assertEquals(2, prefs().getInt("consentMode", -1));
        assertConsentRecord(DECLINE);
        waitForStartSceneFromBackgroundTasks();
        // Mode 2 still starts analytics (modes 1 and 2 do).
        assertNotNull(activity.analytics);
        assertTrue(activity.adMobInitCalled.get());
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so each link is checked right after
     * its own tap and the second check sees only the EULA intent.
     */
    @Test
    public void consentDialogLinksOpenPolicyAndEula() {
        firstLaunch();
        AlertDialog dialog = waitForDialog();

        clickText("Privacy Policy");
        assertView(PRIVACY_LINK, shadowOf(activity).getNextStartedActivity());
        clickText("EULA");
        assertView(EULA_LINK, shadowOf(activity).getNextStartedActivity());

        // The links leave the choice open.
        assertTrue(dialog.isShowing());
        assertEquals(0, activity.consentMode);
        assertNull(prefs().getString("consentResult", null));
    }

    // ---------------------------------------------------------------------------------------
    // Later launches, the review countdown, the rate dialog and the own review window
    // ---------------------------------------------------------------------------------------

    @Test
    public void reviewCountdownThenRateDialogRateOpensStorePage() {
        // The countdown starts at 2. The first launch lowers it to 1 and the next to 0; the third
        // shows the rate dialog and sets the count back to 2, as the asserts on alertShown trace.
        prefs().edit().putInt("alertShowen", 2).commit();

        launchToStartScene(1);
        assertEquals(1, activity.alertShown);
        assertNull(showingDialog());
        assertEquals("startScene", activity.currentSceneName);
        // relaunch destroys the activity, so the lowered countdown is saved before the next launch
        // reads it.
        relaunch(1);
        assertEquals(0, activity.alertShown);
        assertNull(showingDialog());
        relaunch(1);

        AlertDialog dialog = waitForDialog();
        assertEquals("Enjoying Fly?", shadowOf(dialog).getTitle().toString());
        assertEquals(R.drawable.app_icon, shadowOf(dialog).getIconId());
        assertTrue(texts(dialog).contains(string(R.string.rate_message)));
        assertEquals("Rate now", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(2, activity.alertShown);
        assertEquals("alertDialogScene", activity.currentSceneName);
        // No banner is shown while the rate dialog is open; banners come back only once it closes.
        assertFalse(adShown());

        clickButton(DialogInterface.BUTTON_POSITIVE);

        assertTrue(activity.feedbackShown);
        assertTrue(prefs().getBoolean("feedbackShown", false));
        // Rating leaves the countdown at 2 and marks feedbackShown both in the field and in
        // preferences.
        assertEquals(2, prefs().getInt("alertShowen", -1));
        // The store page is opened for a result, so it is read with
        // getNextStartedActivityForResult and its request code is checked too.
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(store);
        assertEquals(672491, store.requestCode);
        assertEquals(Intent.ACTION_VIEW, store.intent.getAction());
        assertEquals("market://details?id=com.privanex.fly&referrer=utm_source%3Dfly",
                store.intent.getData().toString());
        assertFalse(dialog.isShowing());
        assertEquals("startScene", activity.currentSceneName);
        assertSame(activity.startScene, activity.mEngine.getScene());
        assertAdsOffered();
    }

    /**
     * With no countdown value written by this test, the first launch to the start scene already
     * brings up the rate dialog.
     */
    @Test
    public void rateDialogLaterSavesAndClosingReturnsToStartSceneWithAds() {
        launchToStartScene(1);
        AlertDialog dialog = waitForDialog();
        assertEquals("Enjoying Fly?", shadowOf(dialog).getTitle().toString());
        // Waiting 300 ms shows the banner stays hidden for the whole time the dialog is open, not
        // only at first.
        pump(300);
        assertFalse(adShown());

        clickButton(DialogInterface.BUTTON_NEGATIVE);

        assertFalse(dialog.isShowing());
        assertFalse(activity.feedbackShown);
        assertEquals(2, prefs().getInt("alertShowen", -1));
        assertFalse(prefs().getBoolean("feedbackShown", true));
        // Unlike Rate now, Later starts no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("startScene", activity.currentSceneName);
        assertSame(activity.startScene, activity.mEngine.getScene());
        assertAdsOffered();
    }

    /**
     * When remote config sets show_my_review_window, the rate prompt is an AlertDialogScene
     * attached to the start scene instead of an Android dialog.
     */
    @Test
    public void ownReviewWindowYesRecordsFeedback() {
        launchWithReviewWindowConfigured();
        AlertDialogScene window = reviewWindow();
        assertNotNull("own review window on the start scene", window);
        assertNull("no rate dialog", showingDialog());
        assertEquals("alertDialogScene", activity.currentSceneName);
        assertEquals(2, activity.alertShown);
        // The window's children are read by index: 0 is the question, 1 the YES text and 3 the
        // LATER text.
        assertEquals("Do you enjoy the game?", ((Text) window.getChildByIndex(0)).getText().toString());
        assertFalse(adShown());

        Text yes = (Text) window.getChildByIndex(1);
        assertEquals("YES", yes.getText().toString());
        // tapEntity takes the entity with its width and height to hit it through the render view.
        tapEntity(yes, yes.getWidth(), yes.getHeight());

        // Answering detaches the window from the scene it was attached to.
        assertNull(window.getParent());
        assertTrue(activity.feedbackShown);
        assertTrue(prefs().getBoolean("feedbackShown", false));
        assertEquals(2, prefs().getInt("alertShowen", -1));
        assertEquals("startScene", activity.currentSceneName);
        assertAdsOffered();
    }

    /**
     * Same window on the LATER path: the countdown is saved at 2, but no feedback is recorded.
     */
    @Test
    public void ownReviewWindowLaterSavesWithoutFeedback() {
        launchWithReviewWindowConfigured();
        AlertDialogScene window = reviewWindow();
        assertNotNull(window);

        Text later = (Text) window.getChildByIndex(3);
        assertEquals("LATER", later.getText().toString());
        tapEntity(later, later.getWidth(), later.getHeight());

        assertNull(window.getParent());
        assertFalse(activity.feedbackShown);
        assertEquals(2, prefs().getInt("alertShowen", -1));
        assertFalse(prefs().getBoolean("feedbackShown", true));
        assertEquals("startScene", activity.currentSceneName);
    }

    // ---------------------------------------------------------------------------------------
    // The privacy button on the start scene
    // ---------------------------------------------------------------------------------------

    @Test
    public void privacyDialogWithConsentGivenWithdrawThenDecline() {
        // launchQuietly(1) gives a start scene with consent given, no rate prompt and a banner
        // already up.
        launchQuietly(1);
        AlertDialog dialog = openPrivacyDialog();
        assertEquals("Privacy", shadowOf(dialog).getTitle().toString());
        List<String> texts = texts(dialog);
        assertTrue(texts.toString(), texts.contains(string(R.string.consentExplainText)));
        // With consent given the dialog shows the status line and Withdraw Consent, and neither
        // Give Consent nor Privacy Options.
        assertTrue(texts.toString(), texts.contains("Consent status: Given"));
        assertTrue(texts.toString(), texts.contains("Withdraw Consent"));
        assertFalse(texts.toString(), texts.contains("Give Consent"));
        assertFalse(texts.toString(), texts.contains("Privacy Options"));
        assertTrue(texts.toString(), texts.contains("Privacy Policy"));
        assertTrue(texts.toString(), texts.contains("EULA"));
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Withdraw first closes the privacy dialog and then opens a separate confirmation dialog.
        // waitForNewDialog keeps the closed privacy dialog from being returned.
        clickText("Withdraw Consent");
        assertFalse(dialog.isShowing());
        AlertDialog notice = waitForNewDialog(dialog);
        assertEquals("Withdraw consent?", shadowOf(notice).getTitle().toString());
        assertTrue(texts(notice).contains(string(R.string.lng_dialog_message_2)));
        assertEquals("Withdraw consent", notice.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Keep my consent", notice.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("alertDialogScene", activity.currentSceneName);
        assertEquals(1, activity.consentMode);

        // Confirming the withdrawal stores mode 2 and records the decline text as the chosen
        // option, the same as declining in the consent dialog.
        clickButton(DialogInterface.BUTTON_POSITIVE);

        assertFalse(notice.isShowing());
        assertEquals(2, activity.consentMode);
        assertEquals(2, prefs().getInt("consentMode", -1));
        assertConsentRecord(DECLINE);
        assertEquals("startScene", activity.currentSceneName);
        assertSame(activity.startScene, activity.mEngine.getScene());
        pumpUntil(this::adShown, 5000);
    }

    @Test
    public void privacyNoticeProceedKeepsConsent() {
        launchQuietly(1);
        AlertDialog dialog = openPrivacyDialog();
        clickText("Withdraw Consent");
        AlertDialog notice = waitForNewDialog(dialog);

        // The negative button, Keep my consent, leaves mode 1 in place and writes no consent
        // record.
        clickButton(DialogInterface.BUTTON_NEGATIVE);

        assertFalse(notice.isShowing());
        assertEquals(1, activity.consentMode);
        assertEquals(1, prefs().getInt("consentMode", -1));
        assertNull(prefs().getString("consentResult", null));
        assertEquals("startScene", activity.currentSceneName);
        pumpUntil(this::adShown, 5000);
    }

    @Test
    public void privacyDialogWithoutConsentGiveConsentOpensConsentDialog() {
        // With mode 2 stored, the privacy dialog offers Give Consent, which opens the consent
        // dialog in its cancellable form.
        launchQuietly(2);
        AlertDialog dialog = openPrivacyDialog();
        List<String> texts = texts(dialog);
        assertTrue(texts.toString(), texts.contains("Consent status: Not given"));
        assertTrue(texts.toString(), texts.contains("Give Consent"));
        assertFalse(texts.toString(), texts.contains("Withdraw Consent"));
        assertFalse(texts.toString(), texts.contains("Privacy Options"));

        clickText("Give Consent");
        assertFalse(dialog.isShowing());
        AlertDialog consent = waitForNewDialog(dialog);
        assertEquals("Your privacy", shadowOf(consent).getTitle().toString());
        // A choice is stored, so this time it can be cancelled.
        assertTrue(shadowOf(consent).isCancelable());
        assertEquals("Cancel", consent.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        clickButton(DialogInterface.BUTTON_POSITIVE);

        assertFalse(consent.isShowing());
        assertEquals(1, activity.consentMode);
        assertEquals(1, prefs().getInt("consentMode", -1));
        assertConsentRecord("I accept");
        assertEquals("startScene", activity.currentSceneName);
        pumpUntil(this::adShown, 5000);
    }

    @Test
    public void privacyDialogWithConsentStatusThreeOffersPrivacyOptions() {
        // With the consent status set to OBTAINED, the privacy dialog replaces the status line and
        // both consent buttons with Privacy Options.
        ConsentInformation.status = ConsentInformation.ConsentStatus.OBTAINED;
        launchQuietly(1);
        AlertDialog dialog = openPrivacyDialog();
        List<String> texts = texts(dialog);
        assertTrue(texts.toString(), texts.contains("Privacy Options"));
        assertFalse(texts.toString(), texts.contains("Consent status: Given"));
        assertFalse(texts.toString(), texts.contains("Withdraw Consent"));
        assertFalse(texts.toString(), texts.contains("Give Consent"));
        assertTrue(texts.toString(), texts.contains("Privacy Policy"));

        clickText("Privacy Options");

        // The options form leaves no Android dialog behind, so the test detects it from the line
        // logged under the ConsentStandIn tag.
        pumpUntil(() -> ShadowLog.getLogsForTag("ConsentStandIn").stream()
                .anyMatch(item -> item.msg.equals("privacy options form shown")), 5000);
        // The privacy dialog stays open behind the options form.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void privacyDialogLinksAndOkReturnToStartSceneWithAds() {
        launchQuietly(1);
        AlertDialog dialog = openPrivacyDialog();
        assertEquals("alertDialogScene", activity.currentSceneName);
        assertFalse(adShown());

        clickText("Privacy Policy");
        assertView(PRIVACY_LINK, shadowOf(activity).getNextStartedActivity());
        clickText("EULA");
        assertView(EULA_LINK, shadowOf(activity).getNextStartedActivity());
        assertTrue(dialog.isShowing());

        clickButton(DialogInterface.BUTTON_POSITIVE);

        assertFalse(dialog.isShowing());
        assertEquals(1, activity.consentMode);
        assertEquals("startScene", activity.currentSceneName);
        assertSame(activity.startScene, activity.mEngine.getScene());
        pumpUntil(this::adShown, 5000);
    }

    // ---------------------------------------------------------------------------------------
    // The consent SDK path
    // ---------------------------------------------------------------------------------------

    @Test
    public void requiredConsentFormDismissedWithStatusThreeRecordsAcceptance() {
        // A REQUIRED status with a form available makes the app load and show the SDK's form
        // instead of its own dialog.
        ConsentInformation.status = ConsentInformation.ConsentStatus.REQUIRED;
        ConsentInformation.formAvailable = true;
        firstLaunch();
        pumpUntil(() -> activity.consentRequired, 5000);
        assertTrue(activity.consentGathered);
        assertTrue(activity.consentForm instanceof ConsentForm);
        assertFalse(activity.consentNotRequired);
        assertFalse(activity.consentError);

        // The user gives consent in the SDK's form before it closes.
        ConsentInformation.status = ConsentInformation.ConsentStatus.OBTAINED;
        // The app turns the OBTAINED status into mode 1 and records an acceptance; this is polled
        // because it arrives asynchronously.
        pumpUntil(() -> activity.consentMode == 1, 5000);

        assertNull("the SDK's form, not the own dialog", showingDialog());
        assertEquals(1, prefs().getInt("consentMode", -1));
        assertConsentRecord("I accept");
        waitForStartSceneFromBackgroundTasks();
        assertNotNull(activity.analytics);
        assertTrue(activity.adMobInitCalled.get());
    }

    @Test
    public void requiredConsentFormDismissedWithoutConsentRecordsNothing() {
        ConsentInformation.status = ConsentInformation.ConsentStatus.REQUIRED;
        ConsentInformation.formAvailable = true;
        firstLaunch();
        // The status stays REQUIRED, so the form closes without consent. The extra 1.5 s shows
        // that nothing gets recorded later either.
        pumpUntil(() -> activity.consentRequired && activity.startScene != null, 5000);
        pump(1500);

        assertEquals(0, activity.consentMode);
        assertNull(prefs().getString("consentResult", null));
        assertNull(showingDialog());
        assertNull(activity.analytics);
        // Without a choice, neither analytics nor the ad set-up start, and the engine stays off
        // the start scene.
        assertFalse("ads wait for consent", activity.adMobInitCalled.get());
        assertNotSame(activity.startScene, activity.mEngine.getScene());
    }

    @Test
    public void consentInfoUpdateFailureSetsErrorFlagAndFirstLaunchGetsOwnDialog() {
        // failUpdate makes the consent-info update fail. Only consentError is set, and the first
        // launch still gets the app's own dialog.
        ConsentInformation.failUpdate = true;
        firstLaunch();
        pumpUntil(() -> activity.consentError, 5000);
        assertFalse(activity.consentRequired);
        assertFalse(activity.consentNotRequired);
        assertEquals("Your privacy", shadowOf(waitForDialog()).getTitle().toString());
    }

    @Test
    public void consentRequiredWithoutFormCountsAsNotRequiredAndFirstLaunchGetsOwnDialog() {
        ConsentInformation.status = ConsentInformation.ConsentStatus.REQUIRED;
        // A REQUIRED status with no form available ends as consentNotRequired, and no form is
        // loaded.
        ConsentInformation.formAvailable = false;
        firstLaunch();
        pumpUntil(() -> activity.consentNotRequired, 5000);
        assertFalse("no form to load", activity.consentGathered);
        assertFalse(activity.consentRequired);
        assertFalse(activity.consentError);
        assertNull(activity.consentForm);
        assertEquals("Your privacy", shadowOf(waitForDialog()).getTitle().toString());
    }

    @Test
    public void storedModeWithAdsNotAllowedStartsTasksWithoutAdMob() {
        // A REQUIRED status with a stored mode of 1 and a long countdown sends start-up through
        // loadingScene and the background tasks.
        ConsentInformation.status = ConsentInformation.ConsentStatus.REQUIRED;
        prefs().edit().putInt("alertShowen", 5).commit();
        launch(1);
        assertEquals("not straight to the start scene", "loadingScene", activity.currentSceneName);
        waitForStartSceneFromBackgroundTasks();
        assertTrue(activity.consentNotRequired);
        assertNull(showingDialog());
        // Ads may not be requested: no AdMob set-up, the Unity video and banner are asked for.
        assertFalse(activity.adMobInitCalled.get());
        assertTrue(activity.unityInitCalled.get());
        assertTrue(activity.rewardedRequested);
        assertTrue(activity.unityInitRequested);
        assertNotNull(activity.analytics);
    }

    // ---------------------------------------------------------------------------------------
    // Rules the flows above rest on
    // ---------------------------------------------------------------------------------------

    @Test
    public void startupTimerWaitsOneSecondOnFirstLaunchAndThreeWithStoredMode() {
        // The first launch has no stored mode: there is no start scene at 700 ms and one by 1400
        // ms, so the timer runs about one second.
        firstLaunch();
        pump(700);
        assertNull(activity.startScene);
        pump(700);
        assertNotNull(activity.startScene);
        // The first activity is ended before preferences change, so the second launch reads mode 1
        // and a countdown of 5.
        controller.pause().stop().destroy();

        prefs().edit().putInt("consentMode", 1).putInt("alertShowen", 5).commit();
        firstLaunch();
        // With a stored mode the start scene is still absent at 2 s and present by 3.5 s, and the
        // engine shows it directly.
        pump(2000);
        assertNull(activity.startScene);
        pump(1500);
        assertNotNull(activity.startScene);
        assertSame(activity.startScene, activity.mEngine.getScene());
    }

    @Test
    public void countdownStillDecrementsWhenOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the app.
        shadowOf(cm).setActiveNetworkInfo(null);
        launchToStartScene(1);
        pump(300);
        // Offline, the countdown still drops, here to -1, yet neither the rate dialog nor the
        // app's own review window appears.
        assertEquals(-1, activity.alertShown);
        assertNull(showingDialog());
        assertNull(reviewWindow());
        assertEquals("startScene", activity.currentSceneName);
    }

    @Test
    public void consentRecordHoldsTextsOptionsAndDate() {
        launchQuietly(1);
        // Calendar is read both before and after the save, so a date change between the two reads
        // does not fail the test.
        Calendar before = Calendar.getInstance();
        activity.saveConsentResult("I accept");
        String record = prefs().getString("consentResult", "");
        // The record lists the dialog texts, the ad providers, the options and the chosen option,
        // then the date and time.
        String expectedStart = "Consent_text: " + string(R.string.lng_dialog_message) + " " + DECLINE
                + " Withdraw consent " + string(R.string.consent_use_of_data)
                + " Ad_providers: Google, Unity, AppBrain Consent_options: I accept / " + DECLINE
                + " / Withdraw consent Chosen_option: I accept Date_of_choice_dd.mm.yyyy: ";
        assertTrue(record, record.startsWith(expectedStart));
        // Calendar.MONTH is zero-based, hence the +1. Fields are not zero-padded, so the fifth day
        // of the third month reads 5.3.
        String date = before.get(Calendar.DAY_OF_MONTH) + "." + (before.get(Calendar.MONTH) + 1) + "."
                + before.get(Calendar.YEAR);
        Calendar after = Calendar.getInstance();
        String dateAfter = after.get(Calendar.DAY_OF_MONTH) + "." + (after.get(Calendar.MONTH) + 1) + "."
                + after.get(Calendar.YEAR);
        String rest = record.substring(expectedStart.length());
        assertTrue(record, rest.startsWith(date + " Time_of_choice: ")
                || rest.startsWith(dateAfter + " Time_of_choice: "));
        // The regex pins the shape: day, month and time fields of one or two digits, a four-digit
        // year, and nothing after the seconds.
        assertTrue(record, rest.matches("\\d{1,2}\\.\\d{1,2}\\.\\d{4} Time_of_choice: \\d{1,2}:\\d{1,2}:\\d{1,2}"));
    }

    @Test
    public void consentDialogWithStoredChoiceCancelKeepsTheChoice() {
        launchQuietly(2);
        // Opens the consent dialog directly with mode 2 stored. It is cancellable, and Cancel
        // keeps mode 2 and writes no record.
        new ConsentDialog(activity).showConsentDialog();
        AlertDialog consent = waitForDialog();
        assertTrue(shadowOf(consent).isCancelable());

        clickButton(DialogInterface.BUTTON_NEGATIVE);

        assertFalse(consent.isShowing());
        assertEquals(2, activity.consentMode);
        assertNull(prefs().getString("consentResult", null));
        // Not forced: closing it returns to the start scene.
        assertEquals("startScene", activity.currentSceneName);
    }

    @Test
    public void declineWithStoredChoiceDoesNotStartBackgroundTasksAgain() {
        launchQuietly(1);
        new ConsentDialog(activity).showConsentDialog();
        AlertDialog consent = waitForDialog();
        // analytics is cleared first, so a second run of the background tasks would show up as a
        // non-null value.
        activity.analytics = null;

        clickText(DECLINE);
        // The 300 ms give any background start time to run before the check.
        pump(300);

        assertFalse(consent.isShowing());
        assertEquals(2, activity.consentMode);
        assertEquals(2, prefs().getInt("consentMode", -1));
        assertConsentRecord(DECLINE);
        assertNull("only the first choice starts the background tasks", activity.analytics);
        assertEquals("startScene", activity.currentSceneName);
    }

    // ---------------------------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------------------------

    /** Starts the activity with whatever is stored, without waiting for the start-up timer. */
    void firstLaunch() {
        // setup takes the activity through create, start and resume; the start-up timer then runs
        // on the pumped clock.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * A later launch with remote config asking for the own review window. The engine clock is held
     * until the remote values are in, so the start-up timer reads them whatever the thread timing.
     */
    void launchWithReviewWindowConfigured() {
        // This is set before launch so the app reads true for this key when it gets its remote
        // values.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.remoteValues.put("show_my_review_window", true);
        prefs().edit().putInt("consentMode", 1).commit();
        firstLaunch();
        // The loop has a 5 s wall-clock deadline. It idles the main looper so posted results run,
        // and sleeps so the app's other threads can progress.
        long end = System.currentTimeMillis() + 5000;
        while (!activity.showMyReviewWindow) {
            assertTrue("remote config not applied", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            sleepBriefly();
        }
        // Once the flag is set, the start scene must reach the engine, and 300 ms more let the
        // window be attached to it.
        pumpUntil(() -> activity.mEngine.getScene() == activity.startScene, 5000);
        pump(300);
    }

    /**
     * Sleeps 5 ms of real time. An interrupt becomes an AssertionError, so the test fails instead
     * of carrying on.
     */
    static void sleepBriefly() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** SceneStartThread shows the start scene within about 5 s, from its own thread. */
    void waitForStartSceneFromBackgroundTasks() {
        // Polls for up to 10 s of pumped time, since the scene thread needs about 5 s.
        pumpUntil(() -> activity.sceneLoaded, 10000);
        assertSame(activity.startScene, activity.mEngine.getScene());
        assertEquals("startScene", activity.currentSceneName);
    }

    /** Ends the running activity (which saves its preferences) and launches again. */
    void relaunch(int consentMode) {
        // Pause, stop and destroy run in lifecycle order, so the activity goes through its normal
        // shutdown before the next launch.
        controller.pause().stop().destroy();
        controller = null;
        launchToStartScene(consentMode);
    }

    /** A later launch whose review countdown is still running, so no rate prompt comes up. */
    void launchQuietly(int consentMode) {
        // A countdown of 5 keeps the rate prompt away for this launch.
        prefs().edit().putInt("alertShowen", 5).commit();
        launchToStartScene(consentMode);
        assertNull(showingDialog());
        assertEquals("startScene", activity.currentSceneName);
        // The countdown branch offers ads.
        pumpUntil(this::adShown, 5000);
    }

    /** Taps the privacy button of the start scene and waits for the privacy dialog. */
    AlertDialog openPrivacyDialog() {
        assertSame(activity.startScene, activity.mEngine.getScene());
        // Taking the latest dialog before the tap lets waitForNewDialog ignore a dialog that
        // already existed.
        Dialog before = ShadowDialog.getLatestDialog();
        tapEntity(activity.infoSprite, activity.infoSprite.getWidth(), activity.infoSprite.getHeight());
        return waitForNewDialog(before);
    }

    static AlertDialog showingDialog() {
        // Only the most recently created dialog is examined, so an older dialog still open behind
        // it is not reported. Returns null when no dialog was created or the latest one is closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    AlertDialog waitForDialog() {
        // Polls for up to 5 s, then reads the latest dialog again to return it.
        pumpUntil(() -> showingDialog() != null, 5000);
        return showingDialog();
    }

    AlertDialog waitForNewDialog(Dialog previous) {
        // Compares by identity, so the same dialog reopened does not count as new; previous may be
        // null when no dialog existed.
        pumpUntil(() -> showingDialog() != null && showingDialog() != previous, 5000);
        return showingDialog();
    }

    AlertDialogScene reviewWindow() {
        // Searches only the direct children of the engine's current scene and returns the first
        // AlertDialogScene, or null if there is none.
        IEntity scene = activity.mEngine.getScene();
        for (int i = 0; i < scene.getChildCount(); i++) {
            if (scene.getChildByIndex(i) instanceof AlertDialogScene) {
                return (AlertDialogScene) scene.getChildByIndex(i);
            }
        }
        return null;
    }

    /** Closing went back with a banner shown. */
    void assertAdsOffered() {
        pumpUntil(this::adShown, 5000);
    }

    /** Whether a banner is up: the AdMob, Unity or Yandex view, or the promo banner. */
    boolean adShown() {
        // Idling first applies any visibility changes the app has posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        // Any one of the three banner views being VISIBLE, or the adManager showing, counts as a
        // banner.
        return visible(activity.adView) || visible(activity.unityBannerView) || visible(activity.yandexBannerView)
                || (activity.adManager != null && activity.adManager.isShowing());
    }

    static boolean visible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** The trimmed texts of the visible text views in a dialog, buttons and title included. */
    static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        // The walk starts at the window's decor view, so the title and the buttons are included.
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so texts inside hidden
        // containers are dropped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView is tested first, so Buttons, being TextViews, are collected by their text.
        // Other ViewGroups are searched depth-first in child order.
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            // Texts that are blank after trimming are skipped.
            if (!text.isEmpty()) {
                texts.add(text);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    static String string(int id) {
        // Resolves the id through the application's resources.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void assertView(String url, Intent intent) {
        assertNotNull("no activity started", intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getData().toString());
    }

    /** The stored consent record names the option and today's date. */
    static void assertConsentRecord(String option) {
        // A null default makes a missing record fail with its own message instead of a
        // NullPointerException.
        String record = prefs().getString("consentResult", null);
        assertNotNull("no consent record", record);
        assertTrue(record, record.contains(" Chosen_option: " + option + " Date_of_choice_dd.mm.yyyy: "));
        Calendar now = Calendar.getInstance();
        // Builds the date in the same unpadded d.m.yyyy form the record uses, with the month
        // shifted from zero-based.
        String today = now.get(Calendar.DAY_OF_MONTH) + "." + (now.get(Calendar.MONTH) + 1) + "."
                + now.get(Calendar.YEAR);
        assertTrue(record, record.contains("Date_of_choice_dd.mm.yyyy: " + today + " Time_of_choice: "));
    }
}
