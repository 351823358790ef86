/*
 * Simulates a first start with Wi-Fi connected and both the licence and the purchase information
 * already accepted. It builds the home activity and waits up to 20 seconds of real time for the
 * extracted sample edition's toc.json to appear. Each pass idles the main looper and has
 * HostDownloadManager complete any pending downloads, so the download, unzip and count steps can
 * move forward. The test ends by reading the unattempted count that home shows.
 */
package com.telbeza.testzapp.downloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.telbeza.testzapp.HostDownloadManager;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.SampleEdition;
import com.telbeza.testzapp.activities.HomeActivity;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;
import com.telbeza.testzapp.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

/** The home screen downloads the sample edition on a first start, unzips it and counts its questions. */
@RunWith(RobolectricTestRunner.class)
public class TitleDownloadTest {

    @Test
    public void firstStartDownloadsAndExtractsTheSampleEdition() throws Exception {
        SampleEdition.prepareDevice();
        Application app = RuntimeEnvironment.getApplication();
        // A connected Wi-Fi network keeps the home screen from treating the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Both acceptances are stored before home starts, so the start dialogs count as already
        // accepted.
        PrefUtils.markEulaAccepted(true);
        PrefUtils.markPurchaseInformationAccepted(app, true);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The edition is looked for under the current customer id's title store, in the folder
        // named after the sample edition.
        File toc = new File(TitleSchemaHelper.getTitleStorePath(app, PrefUtils.getSkyscapeCustomerId(), false),
                "tz_sample.ed1.sample/meta/toc.json");
        // The unzip does not run on the looper alone, so real time bounds the wait and each 100 ms
        // sleep gives it time between idles.
        long end = System.currentTimeMillis() + 20_000;
        while (!toc.exists() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            HostDownloadManager.completePending(app);
            Thread.sleep(100);
        }
        assertTrue("edition extracted", toc.exists());
        // Twenty more idle passes of 50 ms, about one second, let home count the questions after
        // extraction.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        TextView remaining = home.findViewById(R.id.unattempted_count);
        assertEquals("7", remaining.getText().toString());   // the unlocked section's 6 and the quiz's 1
    }
}
