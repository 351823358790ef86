/*
 * Runs the app's launch path under Robolectric, starting from whichever launcher activity the
 * manifest declares. SampleEdition.prepareDevice runs before each test. The tests then walk the
 * licence and purchase-information dialogs, which the splash shows one after the other under the
 * fragment tag "dialog", through to the home activity. They also check the message shown with no
 * active network, and that a tapped notification opens its link both when home is created from the
 * intent and when home is already running.
 */
package com.telbeza.testzapp.activities;

import static com.telbeza.testzapp.HomeFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.telbeza.testzapp.HomeFixture;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.SampleEdition;
import com.telbeza.testzapp.analytics.FirebaseNotificationHelper;
import com.telbeza.testzapp.fragments.EndUserLicenseFragment;
import com.telbeza.testzapp.fragments.HomeScreenFragment;
import com.telbeza.testzapp.purchaseinformationdialog.PurchaseInformationFragment;
import com.telbeza.testzapp.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start flow from the launcher: licence, purchase information, home; without network; from a tapped push notification. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Runs before each test, so every flow begins from the same prepared device.
     */
    @Before
    public void startStandIn() throws Exception {
        SampleEdition.prepareDevice();
    }

    @Test
    public void freshInstallAcceptsLicenceAndInformationThenOpensHome() {
        FragmentActivity splash = launch();
        // The licence and information dialogs share the "dialog" tag, so waitForDialog matches on
        // type rather than on presence alone.
        DialogFragment eula = waitForDialog(splash, EndUserLicenseFragment.class);
        Button accept = eula.getDialog().findViewById(R.id.btn_accept);
        waitFor(accept::isEnabled);   // enabled once the licence came from the licence host
        accept.performClick();
        // The information dialog takes the tag only after the licence is accepted.
        DialogFragment information = waitForDialog(splash, PurchaseInformationFragment.class);
        information.getDialog().findViewById(R.id.btn_ok).performClick();
        // Idling runs the posted work that records acceptance and starts the home activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefUtils.isEulaAccepted());
        // getNextStartedActivity consumes the intent. Home is built from that same intent, so it
        // receives whatever the splash put in it.
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The home screen fragment is only in fragment_container after the looper work from setup
        // has run.
        assertTrue(homeActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof HomeScreenFragment);

        FragmentActivity secondStart = launch();   // accepted before: straight to the home screen
        assertEquals(HomeActivity.class.getName(),
                shadowOf(secondStart).getNextStartedActivity().getComponent().getClassName());
        assertTrue(secondStart.isFinishing());   // Back from the home screen leaves the app
    }

    @Test
    public void withoutNetworkAsksToCheckTheConnection() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the device look offline before the splash checks
        // connectivity.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        // The offline message is read from the latest dialog of any kind, as launch has already
        // idled past the splash delay.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Please check your internet connection!", message.getText().toString());
    }

    @Test
    public void tappedPushNotificationOpensItsLink() throws Exception {
        String link = "https://www.publisher.example/testzapp/news";
        Bundle push = new Bundle();   // a message as Firebase delivers it: a notification, with a link in its data
        // The gcm.n. keys give RemoteMessage a notification part. The separate link key is data
        // that the test expects displayNotification to carry into the tapped intent.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "New questions");
        push.putString("gcm.n.body", "Ten new questions to practise");
        push.putString("link", link);
        FirebaseNotificationHelper.displayNotification(new RemoteMessage(push));
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Unwraps the first posted notification's PendingIntent to the Intent it would send when
        // tapped.
        Intent tapped = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();

        ActivityController<HomeActivity> home = HomeFixture.startHomeController(tapped);   // the app was not running
        assertOpened(link, shadowOf(home.get()).getNextStartedActivity());
        home.newIntent(tapped);                                                             // the home screen was open
        assertOpened(link, shadowOf(home.get()).getNextStartedActivity());
    }

    /**
     * A link counts as opened when the activity started is an ACTION_VIEW intent whose data is
     * exactly the link.
     */
    private static void assertOpened(String link, Intent started) {
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(link, started.getDataString());
    }

    /** Starts the launcher activity that the manifest names, and lets the splash time pass. */
    private static FragmentActivity launch() {
        // Resolving the launcher from the manifest makes the test follow whichever activity is
        // declared there. get(0) throws if the package declares none.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        try {
            Class<? extends Activity> launcher = Class.forName(name).asSubclass(Activity.class);
            FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(launcher, main).setup().get();
            // idleFor advances the paused main looper's clock, so delayed posts up to 1600 ms run
            // without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            return activity;
        } catch (ClassNotFoundException e) {
            // A manifest name with no matching class is reported as a test failure.
            throw new AssertionError(e);
        }
    }

    private static DialogFragment waitForDialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        // The lookup by tag is repeated after the wait because the polling lambda cannot return
        // the fragment.
        waitFor(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentByTag("dialog")));
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }
}
