/*
 * Hosts a registration web page in a WebView and turns its completion redirect into an activity
 * result. The page is loaded with the device's secure Android id as a query parameter; when there
 * is no connection, an offline dialog is shown instead. Every navigation passes through
 * shouldOverrideUrlLoad. It catches a prefixed redirect URL, saves the customer id and name it
 * carries, returns result code 7 with voucher-related extras, and closes the screen. Certificate
 * errors cancel the load and show a toast.
 */
package com.telbeza.testzapp.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.analytics.AnalyticsManager;
import com.telbeza.testzapp.skyscapeRewards.SharedValues;
import com.telbeza.testzapp.util.AppUtils;
import com.telbeza.testzapp.util.DialogUtils;
import com.telbeza.testzapp.util.PrefUtils;

import java.util.HashMap;
import java.util.StringTokenizer;

public class RegistrationVoucher extends BaseActivity {

    WebView registrationWebView;
    ImageButton closeButton;
    ProgressBar loadingProgressBar;
    private static final String TAG = RegistrationVoucher.class.getSimpleName();
    String mVoucherCode;
    /**
     * Both flags come from the launching intent. isFromLogin defaults to true when the "From
     * Login" extra is absent, and together the two flags choose which extra the result carries.
     */
    boolean mIsVoucherRedeemAttempted = false;
    boolean isFromLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_voucher_webview);

        mIsVoucherRedeemAttempted = getIntent().getBooleanExtra("isVoucherRedeemAttempted", false);
        isFromLogin = getIntent().getBooleanExtra("From Login", true);

        registrationWebView = findViewById(R.id.registration_webview);
        closeButton = findViewById(R.id.registration_btn_close);
        loadingProgressBar = findViewById(R.id.registration_loading_indicator);

        // A fixed value, returned as "voucherCode" when a redeem was attempted outside the login
        // flow.
        mVoucherCode = "Register";

        // Analytics Updation
        HashMap<String, String> eventProperties = new HashMap<>();
        // Logs an analytics event with an empty property map each time the screen opens.
        AnalyticsManager.getInstance().logFirebaseEvent("Opened_Register_Screen", eventProperties);

        configureWebView();

        // Without a connection the page is never loaded and onPageFinished will not run, so the
        // spinner is hidden here.
        if (AppUtils.isConnectedToInternet(RegistrationVoucher.this)){
            String uniqueID = AppUtils.getSecureAndroidId(this);
            Log.d(TAG, "Device ID: " + uniqueID);
            registrationWebView.loadUrl("https://accounts.vendor.example/registration?appcode=TZ&devicetype=Android&os=and&deviceid=" + uniqueID);

        }else {
            loadingProgressBar.setVisibility(View.GONE);
            showDialogWithMessage("Please Connect to Internet and Try Again!");
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void configureWebView() {
        // Turns on JavaScript and DOM storage for the page and installs myWebClient, so that
        // redirects reach shouldOverrideUrlLoad.
        registrationWebView.getSettings().setJavaScriptEnabled(true);
        registrationWebView.getSettings().setDomStorageEnabled(true);
        registrationWebView.setWebViewClient(new myWebClient());
        registrationWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    private class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Both overloads delegate to the same check. The String form is the older callback and the
         * WebResourceRequest form is used from API 24, so the redirect is caught on either path.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return shouldOverrideUrlLoad(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoad(request.getUrl().toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling aborts the load instead of going on past the certificate error. The toast
            // uses the context held in SharedValues, not this activity.
            if (handler != null) {
                handler.cancel();
            }
            showSSLErrorToast();
        }

        public void showSSLErrorToast() {
            Toast.makeText(
                    SharedValues.baseActivityContext,
                    "SSL Certificate Error. Unable to open this page. ",
                    Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the spinner whenever any page finishes, including later pages inside the flow.
            loadingProgressBar.setVisibility(View.GONE); //stop loading
        }
    }

    /**
     * Returns true for URLs that start with the checked prefix in any letter case; this stops the
     * WebView loading them and closes the screen. Other URLs return false and load normally. The
     * URL is split on '#' and '&', and tokens starting with c= or u= give the id and name, a later
     * duplicate replacing an earlier one. For example, a URL ending in #c=42&u=student1 yields id
     * "42" and name "student1". If either value is blank, nothing is saved and no result is set.
     */
    private boolean shouldOverrideUrlLoad(String url) {
        if (url.toLowerCase().startsWith("telbeza")) {
            String customerId = "";
            String customerName = "";
            StringTokenizer tokens = new StringTokenizer(url, "#&");

            while (tokens.hasMoreTokens()) {
                String token = tokens.nextToken();
                if (token.toLowerCase().startsWith("c=")) {
                    customerId = token.substring(2);
                } else if (token.toLowerCase().startsWith("u=")) {
                    customerName = token.substring(2);
                }
            }

            if (customerId.trim().length() > 0 && customerName.trim().length() > 0) {
                /* save these params and report the link result */
                saveUserDetails(customerId, customerName);

                callLoginActivityWithResult("success_register");

                // Analytics Updation
                HashMap<String, String> eventProperties = new HashMap<>();
                AnalyticsManager.getInstance().logFirebaseEvent("Registered_as_New_User", eventProperties);
            }
            finish();
            return true;
        }
        return false;
    }

    /**
     * Marks the account as linked and stores the id and name in preferences before the result is
     * sent.
     */
    private void saveUserDetails(String customerId, String userName) {
        PrefUtils.markSkyscapeAccountLinkStatus(true);
        PrefUtils.setSkyscapeCustomerId(customerId);
        PrefUtils.setSkyscapeUserName(userName);
    }

    /**
     * Only "success_register" builds a result: code 7 with account_link_action set to "link" and
     * the redeem flag. A redeem attempt from login adds askForRedeemDialog, while a redeem attempt
     * from elsewhere adds the fixed voucher code. Any other action finishes without setting a
     * result.
     */
    private void callLoginActivityWithResult(String action) {
        switch (action) {
            case "success_register":
                Intent resultIntent = new Intent();
                resultIntent.putExtra("account_link_action", "link");
                resultIntent.putExtra("isVoucherRedeemAttempted", mIsVoucherRedeemAttempted);

                if (mIsVoucherRedeemAttempted) {
                    if (isFromLogin) {
                        resultIntent.putExtra("askForRedeemDialog", true);
                    } else {
                        resultIntent.putExtra("voucherCode", mVoucherCode);
                    }
                }

                setResult(7, resultIntent);
                break;
        }
        finish();
    }

    /**
     * Shows a one-message alert titled with the app's short name.
     */
    private void showDialogWithMessage(String message) {

        DialogUtils.showAlertDialog(RegistrationVoucher.this, getResources().getString(R.string.shortName), message);
    }
}
