/*
 * Exercises the account screens reached from the home drawer: signing in through LoginActivity, a
 * refused password, and deleting the account through a WebViewActivity page. Each test starts the
 * home screen through HomeFixture and then builds the child activity itself from the intent the
 * home screen recorded. Results do not flow back on their own. The tests copy the child's result
 * code and intent into the home screen with receiveResult, then idle the main looper with settle
 * or waitFor so that background requests can post back. Account state is read through PrefUtils
 * after each step.
 */
package com.telbeza.testzapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telbeza.testzapp.HomeFixture;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The account jobs of the home drawer: the stand-in's account signs in, the home screen shows it and offers its backup, a wrong password
 * is refused, and Delete Account's page deletes the account and the home screen signs the user out.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signsInFromTheDrawerAndHomeShowsTheUserAndOffersTheBackup() throws Exception {
        HomeActivity home = HomeFixture.startHome();
        // A backup is stored for customer 1001 before sign-in, so the home screen has a backup to
        // offer once it knows the account.
        HomeFixture.keepBackupOnServer(home, "1001");
        LoginActivity login = openSignIn(home);
        // openSignIn only peeked at this request; taking it here keeps its intent so the login
        // result can be delivered against it.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();

        submit(login, "student@testzapp.example", "testzapp");
        // Login finishes only after the server has answered and the account is stored, so waiting
        // on isFinishing orders the PrefUtils checks after that.
        HomeFixture.waitFor(login::isFinishing);
        assertEquals("1001", PrefUtils.getSkyscapeCustomerId());
        assertEquals("student@testzapp.example", PrefUtils.getSkyscapeUserName());
        assertTrue(PrefUtils.isSkyscapeAccountLinked());

        // The home screen only learns of the sign-in when the login's result code and intent are
        // handed to it as the system would.
        shadowOf(home).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        HomeFixture.settle();
        TextView user = home.findViewById(R.id.txt_user);
        assertEquals("student@testzapp.example", user.getText().toString());
        ListView drawer = home.findViewById(R.id.settings_list);
        // Once signed in, the drawer's first item changes from Sign In to Sign Out.
        assertEquals("Sign Out", drawer.getAdapter().getItem(0).toString());
        // The backup offer may appear after the result is handled, so the wait checks the latest
        // dialog's message text, guarding first against no dialog and a message view that is not a
        // TextView.
        HomeFixture.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(android.R.id.message) instanceof TextView && home.getString(R.string.backup_available_msg).equals(
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString()));
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() throws Exception {
        HomeActivity home = HomeFixture.startHome();
        LoginActivity login = openSignIn(home);

        submit(login, "student@testzapp.example", "not-the-password");
        // The progress dialog shown while the request runs is also an AlertDialog, so it is
        // excluded to wait for the dialog that follows it.
        HomeFixture.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));   // the server answered
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refusal.isShowing());
        assertEquals("The e-mail address or password is not correct.",
                ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        // A refused sign-in keeps the login screen open and leaves the customer id at "anonymous",
        // the value used when no account is linked.
        assertFalse(login.isFinishing());
        assertEquals("anonymous", PrefUtils.getSkyscapeCustomerId());
        assertFalse(PrefUtils.isSkyscapeAccountLinked());
    }

    @Test
    public void deletingTheAccountOnItsPageSignsTheUserOut() throws Exception {
        // The account state is written before startHome so that the home screen starts already
        // signed in.
        PrefUtils.markSkyscapeAccountLinkStatus(true);   // signed in as the stand-in's second account
        PrefUtils.setSkyscapeCustomerId("1002");
        PrefUtils.setSkyscapeUserName("leaving@testzapp.example");
        HomeActivity home = HomeFixture.startHome();
        HomeFixture.tapDrawerItem(home, 7, "Delete Account");
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // Delete Account is started for a result with request code 17, apart from sign-in's
        // request code 7.
        assertEquals(17, request.requestCode);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, request.intent).setup().get();

        // the page's Delete: its form posted as the WebView would (Robolectric's WebView submits nothing)
        URL url = new URL(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // Group 1 is the form's action and group 2 the customerid value; the action must come
        // before that input on the same line, because the dot here does not match line breaks.
        Matcher form = Pattern.compile("action=\"([^\"]*)\".*name=\"customerid\" value=\"([^\"]*)\"")
                .matcher(new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(form.find());
        // The action is resolved against the page's URL, so a relative action posts to the same
        // host.
        HttpURLConnection post = (HttpURLConnection) new URL(url, form.group(1)).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("customerid=" + form.group(2)).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());

        // Closing the page sets its result, which is then delivered to the home screen as the
        // system would deliver it.
        page.findViewById(R.id.btn_close).performClick();
        shadowOf(home).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // The sign-out happens while the home screen handles the result, possibly after background
        // work, so the test waits for the link flag to clear.
        HomeFixture.waitFor(() -> !PrefUtils.isSkyscapeAccountLinked());
        assertEquals("anonymous", PrefUtils.getSkyscapeCustomerId());
        ListView drawer = home.findViewById(R.id.settings_list);
        assertEquals("Sign In", drawer.getAdapter().getItem(0).toString());
    }

    /** Taps the drawer's first item, Sign In, and starts the activity it asks for with request 7. */
    private static LoginActivity openSignIn(HomeActivity home) {
        HomeFixture.tapDrawerItem(home, 0, "Sign In");
        ShadowActivity.IntentForResult started = shadowOf(home).peekNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        // The home screen's result handling tells sign-in apart by request code 7.
        assertEquals(7, started.requestCode);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, started.intent);
        return controller.setup().get();
    }

    private static void submit(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.txt_login_email)).setText(email);
        ((EditText) login.findViewById(R.id.txt_login_password)).setText(password);
        // The tap starts the sign-in request; callers then wait on the main looper for its answer.
        login.findViewById(R.id.btn_login_loginpage).performClick();
    }
}
