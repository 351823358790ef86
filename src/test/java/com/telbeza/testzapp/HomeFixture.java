package com.telbeza.testzapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;

import com.telbeza.testzapp.activities.HomeActivity;
import com.telbeza.testzapp.util.PrefUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the account jobs: the stand-in, a device with ANDROID_ID on Wi-Fi, the bound title
 * service, Retrofit answering on the main looper as on Android, and the sample edition installed where a
 * download leaves it, licence and purchase information accepted; then the home screen as the app starts it.
 */
public final class HomeFixture {

    private HomeFixture() {
    }

    public static HomeActivity startHome() throws Exception {
        return startHomeController().get();
    }

    public static ActivityController<HomeActivity> startHomeController() throws Exception {
        return startHomeController(null);
    }

    /** The home screen started with the given intent (null: as the splash screen starts it). */
    public static ActivityController<HomeActivity> startHomeController(Intent intent) throws Exception {
        SampleEdition.prepareDevice();
        Application app = RuntimeEnvironment.getApplication();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");   // the name Android gives the type
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        // Retrofit posts callbacks to the main looper on Android ("Dalvik"); okhttp keeps its JVM platform
        okhttp3.internal.platform.Platform.Companion.get();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }

        SampleEdition.copySampleTitle();
        PrefUtils.markEulaAccepted(true);
        PrefUtils.markPurchaseInformationAccepted(app, true);

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        settle();
        return home;
    }

    /** Taps the home drawer's item at the position, which shows the label. */
    public static void tapDrawerItem(HomeActivity home, int position, String label) {
        ListView drawer = home.findViewById(R.id.settings_list);
        assertEquals(label, drawer.getAdapter().getItem(position).toString());
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
    }

    /** Keeps the account's backup on the server, as an earlier device left it, with none of the progress the app reads. */
    public static void keepBackupOnServer(HomeActivity home, String customerId) throws Exception {
        HttpURLConnection backup = (HttpURLConnection) new URL("https://backup.example/api/studentreports").openConnection();
        backup.setDoOutput(true);
        backup.getOutputStream().write(("{\"customerId\":\"" + customerId + "\",\"productKey\":\""
                + home.getString(R.string.product_key_name) + "\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, backup.getResponseCode());
    }

    /** Idles the main looper until the condition holds (background work and the stand-in post back to it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idleBriefly();
        }
    }

    /** Lets background work started so far finish and post back. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            idleBriefly();
        }
    }

    private static void idleBriefly() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
