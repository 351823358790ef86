/*
 * Robolectric tests open the purchase screen from the home screen's cart and check billing and
 * catalogue behaviour without a Play Store. The @Before method resets statics, installs the sample
 * title, accepts both prompts and builds HomeActivity. openPurchaseScreen then taps the cart,
 * checks request code 2, pauses home and builds PurchaseActivity from the recorded intent. The
 * tests cover the billing-unavailable path, a purchase the receipt server refuses, the catalogue
 * carousel and its search, and the purchase options screen. idle drains the main looper several
 * times so that work posted by other work also runs.
 */
package com.telbeza.testzapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.telbeza.testzapp.HostJobScheduler;
import com.telbeza.testzapp.SampleEdition;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.inapp.roomdb.PurchaseDatabase;
import com.telbeza.testzapp.repository.service.CatalogContentsUpdateService;
import com.telbeza.testzapp.repository.service.CatalogImagesUpdateService;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Collections;

/**
 * The home screen's cart: the purchase screen's catalogue carousel and its search; buying the title, with Play Billing
 * absent and the receipt server refusing.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * The controller is kept so tests can pause the home screen under the purchase screen and
     * resume it afterwards.
     */
    private ActivityController<HomeActivity> homeController;
    private HomeActivity home;

    @Before
    public void installSampleAndOpenHome() throws Exception {
        SampleEdition.prepareDevice();
        Application app = RuntimeEnvironment.getApplication();
        BaseActivity.title = null;                        // statics outlive a test in Robolectric's sandbox
        PurchaseDatabase.Companion.setDbInstance(null);
        HostJobScheduler.forgetEarlierEnqueuers();
        SampleEdition.copySampleTitle();
        PrefUtils.markEulaAccepted(true);
        PrefUtils.markPurchaseInformationAccepted(app, true);
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeController.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the home screen reads its questions
        idle();
    }

    /** The cart opens the purchase screen (request 2); without a Play Store billing is unavailable. */
    private PurchaseActivity openPurchaseScreen() {
        home.findViewById(R.id.img_cart).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PurchaseActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, started.requestCode);
        // Home is paused as it would be behind the purchase screen, and a test resumes it once the
        // purchase screen finishes.
        homeController.pause();
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, started.intent).setup().get();
        idle();
        return purchase;
    }

    @Test
    public void withoutPlayBillingTheUserStaysUnpaid() {
        PurchaseActivity purchase = openPurchaseScreen();
        Button buy = purchase.findViewById(R.id.btn_purchase_now);
        assertEquals("Purchase", buy.getText().toString());     // the manifest's one-time in-app product
        assertEquals("com.telbeza.testzapp.tz_sample.ed1", BaseActivity.title.getCurrentEditionInAppProductID());
        assertEquals("$9.99", BaseActivity.title.getCurrentEditionInAppPrice());
        // The billing-unavailable alert is already showing once the screen has been set up.
        AlertDialog unavailable = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Billing is not available on this device.", shadowOf(unavailable).getTitle().toString());

        buy.performClick();                                       // no product details: no billing flow
        idle();
        // Dismissing the alert finishes the purchase screen.
        unavailable.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(purchase.isFinishing());
        homeController.resume();                                  // back on the home screen
        idle();
        // With neither a stored receipt nor the purchased flag, the home count stays at its unpaid
        // value.
        assertFalse(PrefUtils.isReceiptAvailable());
        assertFalse(DataManager.getInstance(home).isPurchasedUser());
        TextView remaining = home.findViewById(R.id.unattempted_count);
        assertEquals("7", remaining.getText().toString());       // Pharmacology's 5 questions stay locked
    }

    @Test
    public void aPurchaseTheReceiptServerRefusesIsNotSaved() throws Exception {
        PurchaseActivity purchase = openPurchaseScreen();
        // The purchase is built from JSON fields and a signature, and its productId matches the
        // title's in-app product asserted in the previous test.
        Purchase bought = new Purchase("{\"orderId\":\"GPA.3300-0000-0000-00001\",\"packageName\":\"com.telbeza.testzapp\","
                + "\"productId\":\"com.telbeza.testzapp.tz_sample.ed1\",\"purchaseTime\":1700000000000,"
                + "\"purchaseState\":0,\"purchaseToken\":\"test-token\",\"acknowledged\":false}", "test-signature");
        // what Play's purchase listener would deliver; the purchase screen sends it to the receipt server
        TestZappApplication.getAppInstance().getBillingClientLifecycle().onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(bought));
        // Verification finishes in the background, so the test polls for up to 20 seconds, idling
        // and sleeping 50 ms, until the latest alert carries the refusal. String.valueOf turns a
        // null message into text, so the comparison simply fails and the loop continues.
        long end = System.currentTimeMillis() + 20_000;
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        while (!"This purchase could not be verified.".equals(String.valueOf(shadowOf(refused).getMessage()))) {
            assertTrue("no refusal shown", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(50);
            refused = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertTrue(refused.isShowing());
        // A refused purchase must leave no receipt in the preferences or in the title manager for
        // the stored customer id.
        assertFalse(PrefUtils.isReceiptAvailable());
        assertFalse(home.getTitleManager().checkIfReceiptAvailable(PrefUtils.getSkyscapeCustomerId()));
        assertFalse(purchase.isFinishing());                      // no return to home as a paid user
    }

    @Test
    @Config(shadows = HostJobScheduler.class)
    public void theCarouselShowsTheCatalogueAndTheSearchNarrowsIt() throws Exception {
        // The catalogue jobs are run directly through the shadow scheduler set on this test, so
        // their contents and images exist before the purchase screen opens.
        HostJobScheduler.runWork(CatalogContentsUpdateService.class);   // the jobs the home screen started
        HostJobScheduler.runWork(CatalogImagesUpdateService.class);
        PurchaseActivity purchase = openPurchaseScreen();
        RecyclerView carousel = purchase.findViewById(R.id.carousel_recycler_view);
        assertEquals(2, carousel.getAdapter().getItemCount());   // the stand-in's catalogue, its images by Picasso
        // firstShown joins the first item's image content description and its price with a space.
        assertEquals("TestZapp Pharmacology Review $9.99", firstShown(carousel));

        // The query is set without submitting it, and the carousel narrows as the text changes.
        purchase.findViewById(R.id.btn_filter).performClick();
        ((SearchView) purchase.findViewById(R.id.carousel_search)).setQuery("anat", false);
        // Filtering happens asynchronously, so the test waits until the first item is the matching
        // title before checking that one item remains.
        SampleEdition.waitFor(() -> firstShown(carousel).equals("TestZapp Anatomy Review $7.99"));
        assertEquals(1, carousel.getAdapter().getItemCount());
    }

    private static String firstShown(RecyclerView carousel) {
        // Only the first attached child is read, so the carousel must have laid out at least one
        // item.
        View item = carousel.getChildAt(0);
        return item.findViewById(R.id.carousel_image).getContentDescription() + " "
                + ((TextView) item.findViewById(R.id.carousel_price)).getText();
    }

    @Test
    public void purchaseOptionsShowTheManifestPlansAndFeatures() {
        openPurchaseScreen();                                     // reads the title the options screen shows
        // The options screen is built with a default intent and relies on the title that the
        // purchase screen loaded.
        PurchaseOptionsActivity options = Robolectric.buildActivity(PurchaseOptionsActivity.class).setup().get();
        idle();
        assertEquals("Unlock the full review", ((TextView) options.findViewById(R.id.title)).getText().toString());
        RecyclerView plans = options.findViewById(R.id.purchase_options_list);
        // Child counts are of attached rows, so they match one plan and three features only while
        // every row fits on screen.
        assertEquals(1, plans.getChildCount());
        assertEquals("Monthly", ((TextView) plans.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
        assertEquals("$2.99", ((TextView) plans.getChildAt(0).findViewById(R.id.txtPrice)).getText().toString());
        RecyclerView features = options.findViewById(R.id.feature_list);
        assertEquals(3, features.getChildCount());
        assertEquals("Timed practice quiz",
                ((TextView) features.getChildAt(2).findViewById(R.id.txtFeature)).getText().toString());
    }

    private static void idle() {
        // Ten passes of idle also run tasks that earlier tasks post to the main looper.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
