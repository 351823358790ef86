/*
 * Drives the home screen's drawer into the About and Contact Support screens under Robolectric,
 * checking what each one shows and which activity or e-mail intent it starts. Each test starts the
 * home screen through HomeFixture. Then openFromDrawer taps a drawer item by position and label,
 * reads the intent the home screen recorded, and builds and sets up the activity that intent
 * names. Robolectric only records started intents and does not run them, so each test reads them
 * from the shadow and builds any further screen itself.
 */
package com.telbeza.testzapp.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.telbeza.testzapp.HomeFixture;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home drawer's About page with its licence link, and Contact Support's e-mail to the support address. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndContactSupportTest {

    @Test
    public void aboutShowsTheVersionAndOpensTheLicence() throws Exception {
        HomeActivity home = HomeFixture.startHome();
        // Position 5 must carry the label "About"; tapDrawerItem asserts this first, so a
        // reordered drawer fails here instead of opening the wrong screen.
        AboutActivity about = openFromDrawer(home, 5, "About", AboutActivity.class);
        PackageInfo app = about.getPackageManager().getPackageInfo(about.getPackageName(), 0);
        // The expected text is built from the package's own PackageInfo, so the check holds
        // whatever version the build sets; name 1.2 and code 3 would give "Version 1.2(3)", with
        // no space before the bracket.
        assertEquals("Version " + app.versionName + "(" + app.versionCode + ")",
                ((TextView) about.findViewById(R.id.txt_version)).getText().toString());

        about.findViewById(R.id.txt_view_license).performClick();
        // getNextStartedActivity takes the recorded intent off the shadow's queue, so a second
        // call would return a later intent or null.
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // Robolectric's WebView renders nothing and its shadow only records the last URL, so this
        // checks the file path under the title manifest store, not the page's content.
        assertEquals("file://" + TitleSchemaHelper.getTitleManifestStorePath(home) + "/lonestar_licenseagreement.htm",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());   // where the licence step saves it
    }

    @Test
    public void contactSupportSendsTheMessageToTheSupportAddress() throws Exception {
        HomeActivity home = HomeFixture.startHome();
        ContactSupportActivity support = openFromDrawer(home, 6, "Contact Support", ContactSupportActivity.class);
        ((EditText) support.findViewById(R.id.email_body_text)).setText("The timer stops when I turn the phone.");
        // After this tap the screen is expected to have started a mail intent and finished itself,
        // as checked below.
        support.findViewById(R.id.top_right_button).performClick();

        Intent mail = shadowOf(support).getNextStartedActivity();
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"support@publisher.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Issue Report: TestZapp Sample Review", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body must begin with the typed text, then a newline and the extra information block
        // the screen appends.
        assertTrue(body, body.startsWith("The timer stops when I turn the phone.\nAdditional Information:"));
        // The trailing newline pins the whole id, so a longer id that starts with the same
        // characters would not match.
        assertTrue(body, body.contains("Device Id: 5f3a9c0d1e2b4a67\n"));
        assertTrue(support.isFinishing());
    }

    @Test
    public void aScreenshotThatCannotBeOpenedLeavesTheOthersRemovable() throws Exception {
        HomeActivity home = HomeFixture.startHome();
        ContactSupportActivity support = openFromDrawer(home, 6, "Contact Support", ContactSupportActivity.class);
        // The picker is started for a result, and its intent is kept so the picked images can be
        // delivered against that request.
        support.findViewById(R.id.upload_screenshots).performClick();
        Intent picker = shadowOf(support).getNextStartedActivityForResult().intent;
        File picture = new File(support.getCacheDir(), "timer.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 400 by 400 PNG is written so that the second picked item can be opened and
            // decoded.
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = new Intent();   // the first picture was deleted after it was picked
        // The first clip item points at a file that is never written, so opening it fails; the
        // second item points at the file just written.
        picked.setClipData(new ClipData("Select Picture", new String[]{"image/png"},
                new ClipData.Item(Uri.fromFile(new File(support.getCacheDir(), "deleted.png")))));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(picture)));
        // receiveResult delivers the clip as if the picker had returned OK, and settle lets any
        // background loading post back to the main looper.
        shadowOf(support).receiveResult(picker, Activity.RESULT_OK, picked);
        HomeFixture.settle();

        GridView screenshots = support.findViewById(R.id.screenshots_grid);
        // After the second child's remove control is tapped, the grid must hold exactly one child.
        screenshots.getChildAt(1).findViewById(R.id.screenshot_remove).performClick();
        HomeFixture.settle();
        assertEquals(1, screenshots.getChildCount());
    }

    /** Taps the drawer item and starts the activity it asks for. */
    private static <T extends Activity> T openFromDrawer(HomeActivity home, int position, String label, Class<T> expected) {
        HomeFixture.tapDrawerItem(home, position, label);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views exist before the
        // test reads them.
        return Robolectric.buildActivity(expected, started).setup().get();
    }
}
