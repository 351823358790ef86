/*
 * Builds a support or feedback email, optionally with user-picked screenshots, and hands it to a
 * mail app. Intent extras choose the mode, stored in event, which decides the subject line,
 * whether an empty body is allowed, and whether device and purchase details are appended.
 * Screenshot Uris are collected in onActivityResult into a list that is shared with the grid
 * adapter, and composeEmail reads them back from the adapter. On Android versions below R the
 * first mail app found is targeted directly and its result returns through MAIL_SUCCESS; on R and
 * above a mailto view intent is started and the screen closes at once.
 */
package com.telbeza.testzapp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.adapters.ScreenshotAdapter;
import com.telbeza.testzapp.models.DeviceInformation;
import com.telbeza.testzapp.skyscapeRewards.SkyscapeRewardsManager;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.AppUtils;
import com.telbeza.testzapp.util.DateUtils;
import com.telbeza.testzapp.util.PrefUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContactSupportActivity extends BaseActivity {
    /**
     * Filled in by generateDeviceInformation for report-issue mails; its getters are then read
     * back to build the appended text.
     */
    DeviceInformation details;
    /**
     * FEEDBACK and REPORT_ISSUE are values for event; PICK_MULTIPLE_IMAGE and MAIL_SUCCESS are
     * request codes. The two groups are never compared with each other, so sharing the value 1 is
     * harmless.
     */
    private static final int FEEDBACK = 0;
    private static final int REPORT_ISSUE = 1;
    private static final int PICK_MULTIPLE_IMAGE = 1;
    private static final int MAIL_SUCCESS = 2;
    private Button btnTopLeft;
    private Button btnTopRight;
    private Button btnfaq;
    /**
     * Holds 0 (FEEDBACK) by default, so an intent with none of the known extras behaves as
     * feedback.
     */
    private int event;
    private EditText etEmailBody;
    private TextView tvTitle;
    private CardView cvScreenshotsLayout;
    private GridView gvScreenshots;
    private ScreenshotAdapter mScreenshotAdapter;
    /**
     * This is the same list object that the adapter receives in onCreate, so adding items here
     * adds them to the grid's data.
     */
    private ArrayList<Uri> mScreenshotUri;
    private FloatingActionButton fabtnAddScreenshots;
    private AlertDialog mEmptyDataDialog;
    private Handler mHandler;
    private Runnable mRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_support);
        btnTopRight = (Button) findViewById(R.id.top_right_button);
        btnTopLeft = (Button) findViewById(R.id.top_left_button);
        btnfaq = (Button) findViewById(R.id.faq_button);
        etEmailBody = (EditText) findViewById(R.id.email_body_text);
        gvScreenshots = (GridView) findViewById(R.id.screenshots_grid);
        cvScreenshotsLayout = (CardView) findViewById(R.id.screenshot_layout);
        fabtnAddScreenshots = (FloatingActionButton) findViewById(R.id.upload_screenshots);
        tvTitle = (TextView) findViewById(R.id.topic_title);
        details = new DeviceInformation();
        mScreenshotUri = new ArrayList<Uri>();
        // The adapter is created now but only attached to the grid in onActivityResult.
        mScreenshotAdapter = new ScreenshotAdapter(this, R.layout.screenshot_grid_item, mScreenshotUri);
        // The dialog is built once here and shown again each time feedback is submitted with an
        // empty body.
        emptyDataDialog();
        Intent intent = getIntent();
        if (intent.hasExtra("contact_support")) {
            tvTitle.setText(intent.getStringExtra("contact_support"));
            etEmailBody.setHint(getResources().getString(R.string.hint_report_issue));
            event = REPORT_ISSUE;
        }
        // This check runs after the contact_support check, so a send_feedback extra overrides it
        // and switches to feedback mode. The else-if means report_issue is only read when
        // send_feedback is absent.
        if (intent.hasExtra("send_feedback")) {
            btnfaq.setVisibility(View.GONE);
            cvScreenshotsLayout.setVisibility(View.GONE);
            tvTitle.setText(intent.getStringExtra("send_feedback"));
            etEmailBody.setHint(getResources().getString(R.string.hint_send_feedback));
            event = FEEDBACK;
        } else if (intent.hasExtra("report_issue")) {
            tvTitle.setText(intent.getStringExtra("report_issue"));
            etEmailBody.setHint(getResources().getString(R.string.hint_report_issue));
            event = REPORT_ISSUE;
        }
        btnTopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only feedback needs text. A report-issue mail can go out with an empty body
                // because device details are still appended.
                if (etEmailBody.getText().toString().equals("") && event == FEEDBACK) {
                    mEmptyDataDialog.show();
                } else {
                    composeEmail(etEmailBody.getText().toString());
                    // The reward rule is stored as soon as composeEmail returns, whether or not a
                    // mail app was found or the mail was sent.
                    SkyscapeRewardsManager.Companion.storeRewardRuleInSharedPreferances("Testzapp Feedback");
                }
            }
        });
        btnTopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnfaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebViewActivity(getResources().getString(R.string.faq_url));
            }
        });
        fabtnAddScreenshots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                // EXTRA_ALLOW_MULTIPLE lets the picker return several images, which arrive in the
                // result's ClipData instead of, or as well as, its data Uri.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_MULTIPLE_IMAGE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    private void emptyDataDialog() {
        mEmptyDataDialog = new AlertDialog.Builder(this).create();
        mEmptyDataDialog.setCanceledOnTouchOutside(false);
        mEmptyDataDialog.setTitle(getResources().getString(R.string.shortName));
        mEmptyDataDialog.setMessage(getResources().getString(R.string.msg_provide_feedback));
        mEmptyDataDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.label_ok),
                new DialogInterface.OnClickListener() {
                    // The listener is empty, so OK only closes the dialog.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapter is attached on every result, including MAIL_SUCCESS and cancelled picks.
        gvScreenshots.setAdapter(mScreenshotAdapter);
        if (requestCode == PICK_MULTIPLE_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // The single data Uri is added without a duplicate check. Clip items are added
                // only if that exact Uri is not already in the list, so choosing the same picture
                // again does not add a second entry.
                if (data.getData() != null) {
                    Uri mImageUri = data.getData();
                    mScreenshotUri.add(mImageUri);
                }
                if (data.getClipData() != null) {
                    ClipData mClipData = data.getClipData();
                    for (int i = 0; i < mClipData.getItemCount(); i++) {
                        ClipData.Item item = mClipData.getItemAt(i);
                        Uri uri = item.getUri();
                        if (!mScreenshotUri.contains(uri)) {
                            mScreenshotUri.add(uri);
                        }
                    }
                }
            }
            // Setting the adapter again makes the grid redraw with the updated list.
            gvScreenshots.setAdapter(mScreenshotAdapter);
        } else if (requestCode == MAIL_SUCCESS) {
            // Any return from the mail app leaves this screen, whatever its resultCode.
            onBackPressed();
        }
    }

    public void composeEmail(String mailBody) {
        String subject;
        String[] emailAddressToSendMail = {getResources().getString(R.string.emil_id_customer_support)};
        if (event == FEEDBACK) {
            subject = getResources().getString(R.string.send_feedback_subject_line_prefix)
                    + getResources().getString(R.string.longName);
        } else {
            subject = getResources().getString(R.string.report_issue_subject_line_prefix)
                    + getResources().getString(R.string.longName);
            // Only report-issue mails get the device and purchase block added below the user's
            // text.
            mailBody = generateDeviceInformation(mailBody);
        }
        // Reads the list back from the adapter so that changes made through the grid are what get
        // attached.
        mScreenshotUri = mScreenshotAdapter.getChangedDataSet();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // ACTION_SENDTO with a mailto: Uri is used only to find apps that handle email; the
            // action is changed below before the intent is sent.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, emailAddressToSendMail);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, mailBody);
            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> activities = packageManager.queryIntentActivities(emailIntent, 0);
            // An empty result means no installed app handles mailto:, so a dialog asks the user to
            // install an email client.
            if (activities.size() == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.shortName)).setMessage(getResources().getString(R.string.install_email_client)).setPositiveButton("OK", null).show();
            } else {
                // The first matching mail app is chosen without showing a chooser.
                String packageName = activities.get(0).activityInfo.packageName;
                String className = activities.get(0).activityInfo.name;
                // The action becomes SEND for zero or one attachment and SEND_MULTIPLE for more.
                // The explicit component keeps the intent pointed at the mail app found above even
                // though the action has changed.
                if (mScreenshotUri.isEmpty()) {
                    emailIntent.setAction(Intent.ACTION_SEND);
                } else if (mScreenshotUri.size() == 1) {
                    emailIntent.putExtra(Intent.EXTRA_STREAM, mScreenshotUri.get(0));
                    emailIntent.setAction(Intent.ACTION_SEND);
                } else {
                    emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, mScreenshotUri);
                    emailIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                }
                emailIntent.setComponent(new ComponentName(packageName, className));
                // When the mail app returns, onActivityResult receives MAIL_SUCCESS and closes
                // this screen.
                startActivityForResult(emailIntent, MAIL_SUCCESS);
            }
        } else {
            // With no screenshots this remains a plain mailto: view intent. With attachments the
            // action is changed to SEND or SEND_MULTIPLE below.
            Intent emailIntent = new Intent(Intent.ACTION_VIEW);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, emailAddressToSendMail);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, mailBody);
            if (mScreenshotUri.size() == 1) {
                emailIntent.putExtra(Intent.EXTRA_STREAM, mScreenshotUri.get(0));
                emailIntent.setAction(Intent.ACTION_SEND);
            } else if (mScreenshotUri.size() > 1) {
                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, mScreenshotUri);
                emailIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            }
            // When files are attached, the selector keeps the app choice to mailto: handlers, and
            // the flag grants the chosen app read access to the image Uris.
            if (!mScreenshotUri.isEmpty()) {
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                emailIntent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
            }
            try {
                startActivity(emailIntent);
                // The screen closes right after the mail app starts, so no MAIL_SUCCESS result is
                // used on this path.
                finish();
            } catch (Exception e) {
                // If no app can take the intent, the exception is caught and a toast is shown
                // instead of crashing.
                Toast.makeText(this, "No email application found", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the network type
     */
    public String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both produce the "No Internet
        // Connection" text. Otherwise the platform's type name is lowercased, e.g. "WIFI" becomes
        // "wifi".
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        return activeNetwork == null ? "No Internet Connection" : activeNetwork.getTypeName().toLowerCase();
    }

    /**
     * Records device, app, user and network details in details, then returns the user's text
     * followed by an "Additional Information:" block with one "Label: value" line per item. The
     * GroupName line appears only when voucherCode is non-null.
     */
    private String generateDeviceInformation(String mailBody) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        details.setUserText(mailBody);
        details.setOsVersion(Build.VERSION.RELEASE);
        details.setBrand(Build.BRAND);
        details.setModel(Build.MODEL);
        details.setAppVersion(packageInfo.versionName);
        details.setBundleIdentifier(packageInfo.packageName);
        details.setUser(PrefUtils.getSkyscapeCustomerId());
        details.setUserType(getUserType());
        details.setUserCountry(getResources().getConfiguration().locale.getCountry());
        details.setNetworkType(getNetworkType());
        details.setGroupName(voucherCode);
        details.setAvailableSpace(getInternalMemoryStorage());

        StringBuilder sb = new StringBuilder();
        sb.append(mailBody + "\n");
        sb.append("Additional Information:" + "\n\n");
        sb.append("User: " + details.getUser() + "\n");
        // The device id comes straight from AppUtils using the application context; it is not
        // stored in details.
        sb.append("Device Id: " + AppUtils.getSecureAndroidId(TestZappApplication.getAppContext()) + "\n");
        sb.append("UserType: " + details.getUserType() + "\n");
        if (details.getGroupName() != null) {
            sb.append("GroupName: " + details.getGroupName() + "\n");
        }
        sb.append("Brand: " + details.getBrand() + "\n");
        sb.append("Model: " + details.getModel() + "\n");
        sb.append("Android Version: " + details.getOsVersion() + "\n");
        sb.append("Free Space: " + details.getAvailableSpace() + "\n");
        sb.append("Package Name: " + details.getBundleIdentifier() + "\n");
        sb.append("App Version: " + details.getAppVersion() + "\n");
        sb.append("Network Type: " + details.getNetworkType() + "\n");
        sb.append("Locale: " + details.getUserCountry() + "\n");
        return sb.toString();
    }

    /**
     * Returns "Sample" unless DataManager reports a purchased user. For purchased users a receipt
     * is checked first, then a serial number, then a voucher. A receipt gives a multi-line text,
     * e.g. "In App Purchase\nProduct Id: p1\nTransaction Id: t9", with any null field left out and
     * the date converted to UTC.
     */
    public String getUserType() {
        String purchaseType = "Sample";
        DataManager mData = DataManager.getInstance(getApplicationContext());
        if (mData.isPurchasedUser()) {
            String productId, transactionId, transactionDate;
            if (PrefUtils.isReceiptAvailable()) {
                purchaseType = "In App Purchase";
                productId = PrefUtils.getPurchasedProductId();
                transactionId = PrefUtils.getPurchasedTransactionId();
                transactionDate = PrefUtils.getPurchasedTransactionDate();
                if (productId != null) {
                    purchaseType = "In App Purchase" + "\nProduct Id: " + productId;
                }
                if (transactionId != null) {
                    purchaseType = purchaseType + "\nTransaction Id: " + transactionId;
                }
                if (transactionDate != null) {
                    transactionDate = DateUtils.getDateInUTC(transactionDate);
                    purchaseType = purchaseType + "\nTransaction Date: " + transactionDate + " UTC";
                }
            } else if (PrefUtils.isSerialNumberAvailable()) {
                purchaseType = "Serial Number Based";
            } else if (PrefUtils.isVoucherBasedPurchase()) {
                purchaseType = "Voucher Based";
            } else {
                purchaseType = "Cant determined purchase type";
            }
        }
        return purchaseType;
    }

    public static String getInternalMemoryStorage() {
        File path = Environment.getDataDirectory();
        // Free space is the number of available blocks times the block size on the data partition,
        // e.g. 1,000,000 blocks of 4096 bytes is 4,096,000,000 bytes.
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return formatSize(availableBlocks * blockSize);
    }

    /**
     * Divides by 1024 at most three times with integer division, so fractions are dropped.
     * Example: 4,096,000,000 becomes 4,000,000 KB, then 3906 MB, then 3 GB. Values under 1024 get
     * no suffix (500 gives "500"), and GB is the largest unit, so 2048 GB stays "2048 GB".
     */
    public static String formatSize(long size) {
        String suffix = null;
        if (size >= 1024) {
            suffix = " KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = " MB";
                size /= 1024;
                if (size >= 1024) {
                    suffix = " GB";
                    size /= 1024;
                }
            }
        }
        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));
        if (suffix != null) resultBuffer.append(suffix);
        return resultBuffer.toString();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
