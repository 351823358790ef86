package com.telbeza.testzapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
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

/** Sign In from the home drawer: the stand-in's account signs in and the home screen shows it; a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signsInFromTheDrawerAndHomeShowsTheUser() throws Exception {
        HomeActivity home = HomeFixture.startHome();
        LoginActivity login = openSignIn(home);
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();

        submit(login, "student@testzapp.example", "testzapp");
        HomeFixture.waitFor(login::isFinishing);
        assertEquals("1001", PrefUtils.getSkyscapeCustomerId());
        assertEquals("student@testzapp.example", PrefUtils.getSkyscapeUserName());
        assertTrue(PrefUtils.isSkyscapeAccountLinked());

        shadowOf(home).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        HomeFixture.settle();
        TextView user = home.findViewById(R.id.txt_user);
        assertEquals("student@testzapp.example", user.getText().toString());
        ListView drawer = home.findViewById(R.id.settings_list);
        assertEquals("Sign Out", drawer.getAdapter().getItem(0).toString());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() throws Exception {
        HomeActivity home = HomeFixture.startHome();
        LoginActivity login = openSignIn(home);

        submit(login, "student@testzapp.example", "not-the-password");
        HomeFixture.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));   // the server answered
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refusal.isShowing());
        assertEquals("The e-mail address or password is not correct.",
                ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        assertFalse(login.isFinishing());
        assertEquals("anonymous", PrefUtils.getSkyscapeCustomerId());
        assertFalse(PrefUtils.isSkyscapeAccountLinked());
    }

    /** Taps the drawer's first item, Sign In, and starts the activity it asks for with request 7. */
    private static LoginActivity openSignIn(HomeActivity home) {
        ListView drawer = home.findViewById(R.id.settings_list);
        assertEquals("Sign In", drawer.getAdapter().getItem(0).toString());
        drawer.performItemClick(drawer.getAdapter().getView(0, null, drawer), 0, 0);
        ShadowActivity.IntentForResult started = shadowOf(home).peekNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, started.intent);
        return controller.setup().get();
    }

    private static void submit(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.txt_login_email)).setText(email);
        ((EditText) login.findViewById(R.id.txt_login_password)).setText(password);
        login.findViewById(R.id.btn_login_loginpage).performClick();
    }
}
