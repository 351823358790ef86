/*
 * Robolectric tests open two pages from the home drawer through HomeFixture and check what they
 * show or send. The About test compares the version line with the installed package info and
 * follows the licence link into WebViewActivity. The Contact Support test types a message and
 * inspects the e-mail intent that the send button starts. openFromDrawer links each drawer tap to
 * the activity built from the intent it recorded.
 */
package com.telbeza.testzapp.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.telbeza.testzapp.HomeFixture;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;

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
        AboutActivity about = openFromDrawer(home, 5, "About", AboutActivity.class);
        PackageInfo app = about.getPackageManager().getPackageInfo(about.getPackageName(), 0);
        // The expected text is built from versionName and versionCode with no space before the
        // bracket, so a name of 1.0 and a code of 5 would read "Version 1.0(5)".
        assertEquals("Version " + app.versionName + "(" + app.versionCode + ")",
                ((TextView) about.findViewById(R.id.txt_version)).getText().toString());

        about.findViewById(R.id.txt_view_license).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // The licence must load as a file URL under the title manifest store path.
        assertEquals("file://" + TitleSchemaHelper.getTitleManifestStorePath(home) + "/lonestar_licenseagreement.htm",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());   // where the licence step saves it
    }

    @Test
    public void contactSupportSendsTheMessageToTheSupportAddress() throws Exception {
        HomeActivity home = HomeFixture.startHome();
        ContactSupportActivity support = openFromDrawer(home, 6, "Contact Support", ContactSupportActivity.class);
        ((EditText) support.findViewById(R.id.email_body_text)).setText("The timer stops when I turn the phone.");
        support.findViewById(R.id.top_right_button).performClick();

        Intent mail = shadowOf(support).getNextStartedActivity();
        // The data is a bare mailto: URI, and the recipient travels in EXTRA_EMAIL as a
        // one-element array.
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"support@publisher.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Issue Report: TestZapp Sample Review", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body starts with the typed text and a newline, then an Additional Information block
        // that includes the device id on its own line.
        assertTrue(body, body.startsWith("The timer stops when I turn the phone.\nAdditional Information:"));
        assertTrue(body, body.contains("Device Id: 5f3a9c0d1e2b4a67\n"));
        // Sending the message also finishes the support screen.
        assertTrue(support.isFinishing());
    }

    /** Taps the drawer item and starts the activity it asks for. */
    private static <T extends Activity> T openFromDrawer(HomeActivity home, int position, String label, Class<T> expected) {
        // The position and the label both go to HomeFixture.tapDrawerItem. The started intent must
        // name the expected class before that class is built and set up from it.
        HomeFixture.tapDrawerItem(home, position, label);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }
}
