/*
 * Displays either an HTML string passed in the launching intent or a URL inside a WebView, with an
 * optional close button, an optional bottom navigation toolbar and an optional "do not show" link.
 * onCreate reads the intent flags, picks one of two WebViewClient subclasses and then loads the
 * content. Both clients swap the WebView for a progress bar while a page loads, and both cancel
 * the load on any SSL error. With the regular client, tapped http, https and itms links go through
 * shouldOverrideUrlLoad to the external browser, while the rewards client loads every link in
 * place. When the screen is opened for account deletion, closing it with the button or the back
 * key sets result code 17 before finishing.
 */
package com.telbeza.testzapp.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.skyscapeRewards.SharedValues;
import com.telbeza.testzapp.util.AppUtils;
import com.telbeza.testzapp.util.ConnectionDetector;
import com.telbeza.testzapp.util.PrefUtils;

public class WebViewActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private TextView doNotShowTextView;
    private ImageButton mCloseBtn;

    /**
     * True when the intent carries raw HTML in web_view_data; when false, web_view_url is loaded
     * instead.
     */
    private boolean isHTMLData;
    private boolean showDoNotShowTxt;
    /**
     * Number of seconds after which HTML content closes the screen by itself; 0 turns the timer
     * off.
     */
    private long webViewAutoHideDuration;
    private boolean isRewardsWebView;
    /**
     * Read from the intent; when true, link taps stay inside the WebView and closing sets result
     * code 17 for the caller.
     */
    private boolean isOpenedForDeleteAccount = false;
    private boolean isCloseBtnEnable;
    private boolean isBottomToolbarEnable;

    private ImageButton mToolbarReloadBtn;
    private ImageButton mToolbarBackBtn;
    private ImageButton mToolbarForwardBtn;
    private ImageButton mToolbarCloseBtn;
    private Toolbar mBottomToolbar;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        doNotShowTextView = findViewById(R.id.tv_do_not_show);
        mCloseBtn = findViewById(R.id.btn_close);
        mBottomToolbar = findViewById(R.id.webview_footer_toolbar);
        mToolbarCloseBtn = mBottomToolbar.findViewById(R.id.toolbar_btn_close);
        mToolbarReloadBtn = mBottomToolbar.findViewById(R.id.reload);
        mToolbarBackBtn = mBottomToolbar.findViewById(R.id.navigation_back);
        mToolbarForwardBtn = mBottomToolbar.findViewById(R.id.navigation_forward);
        // JavaScript is turned on for every page, which is why the lint warning is suppressed on
        // this method.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setAllowFileAccess(true);
        Intent intent = getIntent();
        isHTMLData = intent.getBooleanExtra("is_html_data", false);
        isBottomToolbarEnable = intent.getBooleanExtra("is_bottom_toolbar_enable", false);
        // Unlike the other flags, the close button is shown by default when the extra is absent.
        isCloseBtnEnable = intent.getBooleanExtra("is_close_enable", true);
        isRewardsWebView = intent.getBooleanExtra("IsRewardsWebView", false);
        isOpenedForDeleteAccount = intent.getBooleanExtra("is_opened_for_delete_account", false);
        // The rewards client has no URL override, so which client is chosen decides whether links
        // leave the app.
        if (isRewardsWebView) {
            webView.setWebViewClient(new myWebClientForRewards());
        } else {
            webView.setWebViewClient(new myWebClient());
        }
        if (isHTMLData) {
            String webViewData = intent.getStringExtra("web_view_data");
            // With a null base URL and a null history URL, the string is loaded as a standalone
            // document; in this branch the URL extra is never read.
            webView.loadDataWithBaseURL(null, webViewData, "text/html", "UTF-8", null);
            webViewAutoHideDuration = intent.getLongExtra("web_view_auto_hide_duration", 0);
            if (webViewAutoHideDuration != 0) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                };
                Handler handler = new Handler();
                // The duration is given in seconds, so a value of 5 becomes a 5000 ms delay before
                // finish() runs.
                handler.postDelayed(runnable, webViewAutoHideDuration * 1000);
            }
            showDoNotShowTxt = intent.getBooleanExtra("show_do_not_show_text", false);
            if (showDoNotShowTxt) {
                doNotShowTextView.setVisibility(View.VISIBLE);
            } else {
                doNotShowTextView.setVisibility(View.GONE);
            }
        } else {
            String webViewUrl = intent.getStringExtra("web_view_url");
            ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
            Boolean isConnectedToInternet = connectionDetector.isConnectedToInternet();
            // Only URLs starting with http need the network; any other URL is loaded even when
            // offline. An offline web URL shows the dialog instead of loading.
            if (!isConnectedToInternet && webViewUrl.startsWith("http")) {
                showCheckInternetDialog();
            } else {
                webView.loadUrl(webViewUrl);
            }

        }
        if (isBottomToolbarEnable) {
            mBottomToolbar.setVisibility(View.VISIBLE);
        } else mBottomToolbar.setVisibility(View.INVISIBLE);


        if (isCloseBtnEnable) {
            mCloseBtn.setVisibility(View.VISIBLE);
        } else mCloseBtn.setVisibility(View.GONE);

        mCloseBtn = findViewById(R.id.btn_close);
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpenedForDeleteAccount) {
                    Intent intent1 = new Intent();
                    // Result code 17 is set only in the delete-account flow, the same code
                    // onBackPressed sets.
                    setResult(17, intent1);
                }
                finish();
            }
        });
        doNotShowTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the opt-out through PrefUtils before closing, so the choice outlasts this
                // screen.
                PrefUtils.setDoNotShowCustomVoucherSplashPreference(true);
                finish();
            }
        });
        mToolbarForwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.goForward();
            }
        });
        mToolbarBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.goBack();
            }
        });
        mToolbarReloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });
        mToolbarCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The title comes from the app's short name and the message depends on from_Medbeats_Card. The
     * only button closes the activity, because no page was loaded.
     */
    private void showCheckInternetDialog() {
        String title = getResources().getString(R.string.shortName);
        String message;
        Intent intent = getIntent();
        boolean isFromMedbeatsCard = intent.getBooleanExtra("from_Medbeats_Card",false);
        if(isFromMedbeatsCard){
             message = "Internet connection required to view MedBeats";
        }else {
             message = getResources().getString(R.string.message_check_internet);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.label_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When the user clicks OK the activity is closed
                        dialog.cancel();
                        finish();
                    }
                });

        // Create the Alert dialog
        AlertDialog alertDialog = builder.create();
        // Show the Alert Dialog box
        alertDialog.show();
    }


    /**
     * Client used outside the rewards flow; it sends web links to the external browser and loads
     * everything else in place.
     */
    private class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            // While a page loads only the progress bar is visible; onPageFinished reverses both
            // visibilities.
            webView.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both overloads pass into shouldOverrideUrlLoad, so devices before and after API 24
            // route links the same way.
            return shouldOverrideUrlLoad(view, url);
        }

        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoad(view, request.getUrl().toString());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);


        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler sslErrorHandler, SslError sslError) {
            if (sslErrorHandler != null) {
                // Cancelling stops the load instead of proceeding despite the certificate problem;
                // the toast then tells the user why nothing appeared.
                sslErrorHandler.cancel();
            }
            showSSLErrorToast();
        }

        public void showSSLErrorToast() {
            Toast.makeText(SharedValues.baseActivityContext, "SSL Certificate Error. Unable to open this page. ", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean shouldOverrideUrlLoad(WebView view, String url) {
        progressBar.setVisibility(View.VISIBLE);
        if (isOpenedForDeleteAccount) {
            return false;
        }
        // Any scheme other than these three is left to the WebView, as is every URL in the
        // delete-account flow checked above.
        if (!url.startsWith("itms:") && !url.startsWith("http:") && !url.startsWith("https:")) {
            return false;
        } else {
            // itms: links are rewritten to https:, then all web links open in the external browser
            if (url.startsWith("itms:")) {
                url = url.replace("itms:", "https:");
            }
            final String newUrl = url;
            // WebView calls must run on the UI thread, so stopping the load and launching the
            // browser are posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.stopLoading();
                    AppUtils.openInExternalBrowser(newUrl, WebViewActivity.this);
                }
            });
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The delete-account flow always finishes with result 17, even if the WebView has history
        // to go back through.
        if (isOpenedForDeleteAccount) {
            Intent intent1 = new Intent();
            setResult(17, intent1);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the WebView's history; only when there is no
        // earlier page does it fall through to the default handling, which reaches onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same progress and SSL handling as myWebClient but without shouldOverrideUrlLoading, so every
     * link, http ones included, opens inside this WebView.
     */
    private class myWebClientForRewards extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);


        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler sslErrorHandler, SslError sslError) {
            if (sslErrorHandler != null) {
                sslErrorHandler.cancel();
            }
            showSSLErrorToast();
        }

        public void showSSLErrorToast() {
            Toast.makeText(SharedValues.baseActivityContext, "SSL Certificate Error. Unable to open this page. ", Toast.LENGTH_SHORT).show();
        }

    }

}
