/*
 * Provides a shared base for the app's activities that links lifecycle tracking to voucher splash
 * screens, title downloads, permission prompts, progress reset and web-view launching. Its static
 * fields hold one copy of state that every subclass instance sees: sessionDepth counts started
 * activities, and the voucher, coupon, purchase-type and title fields feed the splash and download
 * paths. On resume, a splash page key is chosen when exactly one activity is started and a voucher
 * purchase has no receipt; the voucher's splash.json then maps that key to an image activity or a
 * generated HTML page. Title downloads go from downloadOrUpdateTitleContents through the
 * permission checks into checkOldDownload, which matches the saved DownloadEntity against the
 * download manager before it acts. onCreate must run before any permission dialog, because it
 * creates the shared dialog builder.
 */
package com.telbeza.testzapp.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.StudyModel.StudyGoal;
import com.telbeza.testzapp.StudyGoal.StudyModel.StudyGoalManager;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.api.WebServiceManager;
import com.telbeza.testzapp.backupmanager.TestzappBackupManager;
import com.telbeza.testzapp.downloadManager.SkyscapeDownloadManager;
import com.telbeza.testzapp.models.DownloadEntity;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.repository.SkyscapeTitleManager;
import com.telbeza.testzapp.repository.models.Catalog;
import com.telbeza.testzapp.repository.models.Edition;
import com.telbeza.testzapp.repository.models.InAppProduct;
import com.telbeza.testzapp.repository.models.Title;
import com.telbeza.testzapp.repository.utils.FileUtils;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;
import com.telbeza.testzapp.resetServerData.SerializableObject;
import com.telbeza.testzapp.serverDataResetComponents.PerformInBackground;
import com.telbeza.testzapp.serverDataResetComponents.ResetApiImpl;
import com.telbeza.testzapp.skyscapeRewards.SharedValues;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.AppUtils;
import com.telbeza.testzapp.util.ConnectionDetector;
import com.telbeza.testzapp.util.DialogUtils;
import com.telbeza.testzapp.util.PrefUtils;
import com.telbeza.testzapp.util.TitleUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The class is abstract, so only subclasses are created. Every static field below is a single copy
 * shared by all of them, so a value set while one activity runs is what the next activity's
 * onResume and download code read.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /*
     * A static field keeps track of the no of started activities of the application. If
     * this count is zero, the application is in the background.
     *
     * To keep the logic simple, check whether an application is in the background only in
     * onResume().
     */

    protected static String skyscapeProductLink;
    /**
     * Together with discountPercentage and skyscapeProductLink, this fills the expired-voucher
     * HTML page. That page is offered only when this field and discountPercentage are each neither
     * null, empty nor the text "null".
     */
    protected static String couponCode;
    protected static String discountPercentage;
    // a count variable to keep track of all Activities
    // that are in the foreground of the application
    protected static int sessionDepth = 0;
    /**
     * Selects the sp1 splash page while true. onResume clears it on every resume, and clears it
     * earlier when the voucher's splash.json is missing, so sp1 can show on at most one resume
     * after the flag is set.
     */
    protected static boolean firstLaunch;

    public static String tutorEmail;
    public static Catalog catalog;
    /**
     * The title that checkOldDownload wraps into each new DownloadEntity, and the source of
     * edition and product ids for the reset and availability requests. performServerReset and
     * getInAppProductListFromTitle each handle a null value.
     */
    public static Title title;
    private static final String TAG = "BaseActivity";
    /**
     * Created in onCreate and reused by showPermissionAlertDialog, which replaces its buttons and
     * view on each call. Calling that method before onCreate would use a null builder.
     */
    private AlertDialog.Builder builder;
    /**
     * Request codes for requestPermissions. onRequestPermissionsResult has a branch only for the
     * storage code.
     */
    final int PERMISSION_WRITE_EXTERNAL = 1;
    final int PERMSISSION_POST_NOTIFICATION = 2;
    /**
     * onResume considers a voucher splash only when this equals RequestType.VOUCHER_BASED.value; a
     * null value turns the splash off.
     */
    protected static String purchaseType;
    /**
     * Names the per-voucher folder under the voucher splash store, which holds splash.json and the
     * images it refers to.
     */
    protected static String voucherCode;
    /**
     * Inserted into the sp2 HTML page. It is treated as absent when null, empty or the text
     * "null".
     */
    protected static String voucherIssuerName;
    /**
     * Holds only the most recent dialog from showProgressDialog, so disMissProgressDialog closes
     * that one.
     */
    private AlertDialog mProgressDialog;

    protected static String voucherManifestFilePath;
    protected static String voucherZipFilePath;
    /**
     * One download manager per activity instance. Its status, zip validation, extraction and
     * download calls drive checkOldDownload.
     */
    public SkyscapeDownloadManager skyscapeDownloadManager = new SkyscapeDownloadManager();

    /**
     * Bound to this activity while the instance is being constructed, before onCreate runs.
     */
    protected TestzappBackupManager backupManager = new TestzappBackupManager(this);

    public TestzappBackupManager getBackupManager() {
        return backupManager;
    }

    /**
     * Paired with onStop. When one activity opens another, the new one's onStart and onResume run
     * before the old one's onStop. The count therefore reads 2 in the new activity's onResume, and
     * the splash check there is skipped.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // if the activity is visible to the user, increment the "session depth" by one
        sessionDepth++;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume with the application context, in addition to the call in onCreate.
        // The foreground flag set next is cleared again in onPause.
        StudyGoalManager.init(TestZappApplication.getAppContext());
         StudyGoal.getStudyGoalObject().setIsActivityForeground(true);
        // Records the most recently resumed activity. The battery-saver toasts in checkOldDownload
        // use this context, which may belong to a different activity by the time a dialog button
        // is tapped.
        SharedValues.baseActivityContext = this;

        // When the voucher's splash.json is missing, the sp1 choice is dropped at once, so the
        // check below can pick only sp2 or sp3.
        if (!isVoucherSplashFileExist()){
            firstLaunch = false;
        }
        // the "session depth" value being more than 0 means that one of the Activities of the
        // application is in the foreground
        if (sessionDepth == 1 && !PrefUtils.isReceiptAvailable() &&
                (purchaseType != null && purchaseType.equals(RequestType.VOUCHER_BASED.value))) {

            // Reached only when this is the sole started activity, no receipt is stored and the
            // purchase type is voucher based. The keys select objects inside splash.json. Example:
            // returning from the background raises the count from 0 to 1; with firstLaunch false
            // and PrefUtils reporting a voucher-based purchase, sp2 is chosen.
            if (firstLaunch) {
                setVoucherBasedSplashScreen("sp1");
            } else if (PrefUtils.isVoucherBasedPurchase()) {
                setVoucherBasedSplashScreen("sp2");
            } else  {
                setVoucherBasedSplashScreen("sp3");
            }
        }
        // Set this flag because the current activity was in the foreground
        firstLaunch = false;
    }

    /**
     * Builds the same <store>/<voucherCode>/splash.json path that setVoucherBasedSplashScreen
     * reads, and reports whether that file exists. A null voucherCode becomes the text "null" in
     * the path through string concatenation, and any exception yields false.
     */
    private boolean isVoucherSplashFileExist() {
        String voucherSplashFileJsonPath = TitleSchemaHelper.getVoucherSplashStorePath(getApplicationContext()) + File.separator + voucherCode +
                File.separator + "splash.json";
        try {
            File manifestFile = new File(voucherSplashFileJsonPath);
            return manifestFile.exists();
        }catch (Exception exception){
            return false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the foreground flag that onResume set.
        StudyGoal.getStudyGoalObject().setIsActivityForeground(false);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // if the activity is not visible to the user anymore, decrement the "session depth"
        if (sessionDepth > 0)
            sessionDepth--;
    }


    /**
     * Turns a page key into a splash. It reads splash.json, takes the object under the key, and
     * shows that object's splash_1X image for its duration when the image file is in the voucher
     * folder. When the JSON or the image is missing, it falls back to a generated HTML page unless
     * the user chose not to see it; that preference does not stop an image splash. A malformed
     * file or a missing key throws, the exception is only printed, and nothing is shown.
     */
    private void setVoucherBasedSplashScreen(final String voucherBasePage) {
        String voucherSplashFileJsonPath;
        boolean isDoNotShowCustomVoucherSplash = PrefUtils.getDoNotShowCustomVoucherSplashPreference();
        voucherSplashFileJsonPath = TitleSchemaHelper.getVoucherSplashStorePath(getApplicationContext()) + File.separator + voucherCode +
                File.separator + "splash.json";
        try {
            File manifestFile = new File(voucherSplashFileJsonPath);
            if (manifestFile.exists()) {
                String voucherSplashJSON;
                voucherSplashJSON = FileUtils.readFile(getApplicationContext(), voucherSplashFileJsonPath);
                JSONObject jsonObjectData = new JSONObject(voucherSplashJSON);
                JSONObject jsonObject = jsonObjectData.getJSONObject(voucherBasePage);
                // Example: a duration of 4 becomes 4000 after the multiplication below, and that
                // is the value passed to VoucherSplashActivity.
                Long voucherSplashDuration = jsonObject.getLong("duration");
                // Converting seconds to milliseconds
                voucherSplashDuration *=  1000;
                String voucherSplashImage1X = jsonObject.getString("splash_1X");
                // The image name from the JSON is resolved inside the same voucher folder as
                // splash.json.
                String voucherSplashImagePath = TitleSchemaHelper.getVoucherSplashStorePath(getApplicationContext()) + File.separator + voucherCode +
                        File.separator + voucherSplashImage1X;
                File voucherSplash1XImage = new File(voucherSplashImagePath);
                if (voucherSplash1XImage.exists()) {
                    displayVoucherSplashImage(voucherSplashDuration, voucherSplashImagePath);
                } else if (!isDoNotShowCustomVoucherSplash) {
                    createAndDisplayCustomVoucherSplash(voucherBasePage);
                }
            } else if (!isDoNotShowCustomVoucherSplash){
                createAndDisplayCustomVoucherSplash(voucherBasePage);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Passes the image path and the millisecond duration to VoucherSplashActivity under the extras
     * splash_image and splash_duration.
     */
    private void displayVoucherSplashImage(Long voucherSplashDuration, String voucherSplashImagePath) {
        Intent intentVoucherSplashActivity = new Intent(this, VoucherSplashActivity.class);
        intentVoucherSplashActivity.putExtra("splash_image", voucherSplashImagePath);
        intentVoucherSplashActivity.putExtra("splash_duration", voucherSplashDuration);
        intentVoucherSplashActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentVoucherSplashActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentVoucherSplashActivity);
    }

    /**
     * Only sp2 and sp3 have an HTML fallback, and each needs its text fields present. sp1, or a
     * page whose fields are absent, shows nothing. The issuer page passes an auto-hide value of 3
     * and no opt-out option. The expired page passes 0 and asks WebViewActivity for the
     * do-not-show option.
     */
    private void createAndDisplayCustomVoucherSplash(String voucherBasePage) {
        if (voucherBasePage.equals("sp2") && isDisplayHtmlSplashScreenOfIssuerName()) {
            String voucherSplashHTMLString = getHtmlPageWithString(voucherIssuerName);
            openWebViewActivity(voucherSplashHTMLString, true, 3L, false);

        } else if (voucherBasePage.equals("sp3") && isDisplayHtmlSplashScreenAfterVoucherExpiration()) {
            String voucherSplashHTMLString = getExpiredVoucherHtmlPageWithString();
            openWebViewActivity(voucherSplashHTMLString, true, 0L, true);
        }
    }

    /**
     * Centres the issuer name in a fixed block, shifted by -50% on both axes, under a "Compliments
     * of" heading. The name is concatenated into the markup unchanged.
     */
    private String getHtmlPageWithString(String voucherIssuerName) {
        String htmlPageData = "<!doctype html><html><head>" +
                "<style> body { font-family:Helvetica !important; font-size:0.7em !important;background-color:#F9FBFE }" +
                "</style><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" " +
                "</head> <body><div style=\"text-align:center;color:#577684; " +
                "position: fixed;top: 50%; left: 50%; transform: translate(-50%, -50%);\"><h1>" +
                "Compliments of<br><br>" + voucherIssuerName +
                "</h1></div></body></html>";

        return new String(htmlPageData);
    }

    /**
     * Builds the trial-ended page from the static couponCode, discountPercentage and
     * skyscapeProductLink, and appends a percent sign to the discount. Example: coupon SAVE and
     * discount 20 produce the text: use the Coupon code "SAVE" and save "20%". The PURCHASE NOW
     * block links to the product link.
     */
    private String getExpiredVoucherHtmlPageWithString() {
        String htmlPageData = "<!doctype html><html><head> <style> body { font-family:Helvetica !important; font-size:%@ !important;background-color:#F9FBFE }" +
                "</style> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" </head> <body> <div style=\"text-align:center;" +
                "color:#577684; position: fixed;top: 50%; left: 50%; transform: translate(-50%, -50%);\"> " +
                "<h1>Your free trial has ended. Please use the Coupon code \"" + couponCode + "\" and save \"" + discountPercentage + "%\" </h1>" +
                "<a style=\"text-decoration: none;font-weight:bold;color:white;\"" + "href=\"" + skyscapeProductLink + "\"> " +
                "<div style=\"background-color: #d41944; padding: 15px 30px;text-align: center; display: block; margin:auto\">PURCHASE NOW</div></a> </div></body></html>";

        return new String(htmlPageData);
    }

    /**
     * The text "null" counts as missing, in the same way as null and the empty string.
     */
    private boolean isDisplayHtmlSplashScreenOfIssuerName() {
        boolean isDisplayHtmlSplashScreenOfIssuerName = false;
        if (null != voucherIssuerName && !voucherIssuerName.equals("null") && !voucherIssuerName.equals("")) {
            isDisplayHtmlSplashScreenOfIssuerName = true;
        }
        return isDisplayHtmlSplashScreenOfIssuerName;
    }

    /**
     * couponCode and discountPercentage must both pass the same null, empty and "null" test. The
     * product link is not checked here.
     */
    private boolean isDisplayHtmlSplashScreenAfterVoucherExpiration() {
        boolean isDisplayHtmlSplashScreenAfterVoucherExpiration = false;
        if (null != couponCode && !couponCode.equals("null") && !couponCode.equals("")
                && null != discountPercentage && !discountPercentage.equals("null") && !discountPercentage.equals("")) {
            isDisplayHtmlSplashScreenAfterVoucherExpiration = true;
        }
        return isDisplayHtmlSplashScreenAfterVoucherExpiration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dialog builder is created first, because showPermissionAlertDialog depends on it.
        // The backup-interval request then starts, and its result arrives through the callback.
        super.onCreate(savedInstanceState);
        builder = new AlertDialog.Builder(this);
        StudyGoalManager.init(this);

        WebServiceManager.getINSTANCE().getBackupInterval(backupIntervalAPIResponse -> {
            // Only a response whose status is "success", in any letter case, is stored. Any other
            // status leaves the saved interval unchanged.
            if (backupIntervalAPIResponse.getStatus()!=null && backupIntervalAPIResponse.getStatus().equalsIgnoreCase("success")) {
                // Example: a value of "30" stores 30. A value of "abc" or null makes parseInt
                // throw, so the default of 15 is stored.
                int interval=15;
                try{
                     interval = Integer.parseInt(backupIntervalAPIResponse.getValue());
                }catch (Exception ex){
                    // keep the default interval
                }
                PrefUtils.setBackupInterval(interval);
            }
            // The callback type declares a return value, and null is returned because there is
            // nothing to pass back.
            return null;
        });

    }

    private void checkAppOpenedStreakStatus() {
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        String appLastOpenedOn = (sharedPreferences.getString("AppLastOpenedOn", ""));

        Calendar appLastOpenedDate = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.getDefault());
        try {


            appLastOpenedDate.setTime(Objects.requireNonNull(formatter.parse(appLastOpenedOn)));
            appLastOpenedDate.add(Calendar.DATE, 1);

            Calendar today = Calendar.getInstance();
            int nextMonth = appLastOpenedDate.get(Calendar.MONTH);
            int currentMonth = today.get(Calendar.MONTH);
            if (appLastOpenedDate.get(Calendar.DATE) == today.get(Calendar.DATE)) {
                int currentStreakLength = sharedPreferences.getInt("CurrentStreakLength", 0);
                sharedPreferences.edit().putInt("CurrentStreakLength", currentStreakLength + 1).apply();
                Toast.makeText(this, "Hurray! " + currentStreakLength + "days of streak.", Toast.LENGTH_SHORT).show();
            } else if (appLastOpenedDate.get(Calendar.DATE) - today.get(Calendar.DATE) == 1) {
                int currentStreakLength = sharedPreferences.getInt("CurrentStreakLength", 0);
                Toast.makeText(this, currentStreakLength + "days of streak.", Toast.LENGTH_SHORT).show();
            } else {
                sharedPreferences.edit().putInt("CurrentStreakLength", 0).apply();
            }

            sharedPreferences.edit().putString("AppLastOpenedOn", formatter.format(today.getTime())).apply();

        } catch (ParseException e) {
            e.printStackTrace();
            sharedPreferences.edit().putString("AppLastOpenedOn", formatter.format(Calendar.getInstance().getTime())).apply();
            sharedPreferences.edit().putInt("CurrentStreakLength", 1).apply();

        }
    }

    /**
     * Reassigns the stored question records to the current USER_ID, then calls
     * updateQuestionStatistics, so any subclass override of that method runs here.
     */
    void transferAnonymousDataToUser() {
        QuestionManager manager = new QuestionManager(getContentResolver());
        manager.updateUserIdInDB(DataManager.getInstance(getApplicationContext()).getUSER_ID());

        updateQuestionStatistics();
    }

    /**
     * The body is empty here. transferAnonymousDataToUser and performReset (after a successful
     * delete) both call it, so an override in a subclass runs at both points.
     */
    public void updateQuestionStatistics() {

    }

    public void downloadOrUpdateTitleContents() {
        // The notification prompt does not block. The storage check, and any download it leads to,
        // run in the same call while that dialog is still open.
        checkPermissionForNotification();
        checkPermissionsAndDownload();
    }

    private void checkPermissionForNotification() {
        // Asks only on API 33 and above, where POST_NOTIFICATIONS is a runtime permission, and
        // only while the permission is not granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            showPermissionAlertDialog(getResources().getString(R.string.post_notification_permission), new String[]{Manifest.permission.POST_NOTIFICATIONS}, PERMSISSION_POST_NOTIFICATION);
        }
    }

    public void checkPermissionsAndDownload() {
        // Storage permission is requested only on API 23 to 32. Below 23, from 33 on, or once the
        // permission is granted, control goes straight to checkOldDownload. Example: on API 34 the
        // storage request is skipped even when the permission is not granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            showPermissionAlertDialog(getResources().getString(R.string.external_storage_permission), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_WRITE_EXTERNAL);
        } else {
            checkOldDownload();
        }
    }

    /**
     * Fills the shared builder with the message and two buttons. ACCEPT starts the system request,
     * whose result returns through onRequestPermissionsResult with the given code; DENY only
     * closes the dialog.
     */
    private void showPermissionAlertDialog(String message, String[] permissions, int permissionRequestCode) {
        /*
         * Chain together various setter methods to set the dialog characteristics
         * */
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_permission, null);
        TextView textView = dialogView.findViewById(R.id.dialog_message);
        textView.setText(message);
        builder.setPositiveButton("ACCEPT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityCompat.requestPermissions(BaseActivity.this,
                        permissions,
                        permissionRequestCode);
            }
        });

        builder.setNegativeButton("DENY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        if (!dialog.isShowing()) {
            builder.show();
        }
    }

    /**
     * Matches the saved DownloadEntity against the download manager, then acts on the status. A
     * finished or half-extracted zip is extracted. A running download only gets its progress view
     * back and returns. Every other status, including after extraction, continues to the network
     * step, which saves a fresh DOWNLOAD_INPROGRESS entity for the static title and calls
     * downloadTitle.
     */
    private void checkOldDownload() {
        DownloadEntity downloadEntity = PrefUtils.getCurrentDownloadEntity();
        Log.i(TAG, "checkOldDownload :: setDownloadEntity(downloadEntity) :: " + downloadEntity);
        if (downloadEntity != null) {
            Log.i(TAG, "Download entity is not null ");
            // When the manager reports anything other than STATUS_RUNNING, the saved status is
            // replaced from the zip check: a valid zip becomes DOWNLOADED, anything else becomes
            // INTERRUPTED. The DOWNLOAD_INPROGRESS case below is therefore reached only while a
            // download is running.
            int status = skyscapeDownloadManager.checkDownloadStatus();
            if (status != DownloadManager.STATUS_RUNNING) {
                if (skyscapeDownloadManager.validateDownloadedZip()) {
                    downloadEntity.setDownloadStatus(DownloadEntity.DOWNLOADED);
                } else {
                    downloadEntity.setDownloadStatus(DownloadEntity.INTERRUPTED);
                }
            }

            switch (downloadEntity.getDownloadStatus()) {

                case DownloadEntity.DOWNLOADED:
                case DownloadEntity.EXTRACTING:
                    Log.i (TAG,"switch case:: DOWNLOADED & EXTRACTING");
                    skyscapeDownloadManager.extractTitle();
                    Log.i(TAG,"switch case:: EXTRACT_COMPLETED & INTERRUPTED");
                    break;

                case DownloadEntity.INTERRUPTED:
                case DownloadEntity.EXTRACT_COMPLETED:
                    Log.i(TAG,"switch case:: EXTRACT_COMPLETED & INTERRUPTED");
                    break;

                case DownloadEntity.DOWNLOAD_INPROGRESS:
                    Log.i(TAG,"switch case:: DOWNLOAD_INPROGRESS");

                    // a download is already running; only resume showing its progress
                    skyscapeDownloadManager.setupProgress();
                    return;


            }
            // When offline, nothing more happens, and the saved entity keeps the status it holds
            // after the reconciliation above.
            if (ConnectionDetector.isConnected()) {
                PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                // Read once, before any dialog, so a toast after an OK tap reflects the
                // battery-saver state at the moment the prompt opened.
                boolean isPowerSaveMode = powerManager.isPowerSaveMode();

                // The metered-network prompt appears only when not on Wi-Fi and AppUtils reports
                // no content already available. Otherwise the download starts without asking.
                if (!ConnectionDetector.isConnectedToWifi() && !AppUtils.checkIfContentAvailable(this)) {

                    Log.i(TAG,"switch case:: default :: Mobile Data Usage");
                    Dialog dialog = DialogUtils.getTwoButtonDialog(this,
                            "Network Usage", "This device is currently connected to a metered network which may charge you for any data transferred\n\nDo you wish to Proceed?",
                            "Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, "Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    // The replacement entity is saved before downloadTitle runs,
                                    // so the next checkOldDownload call finds it whatever
                                    // downloadTitle returns.
                                    DownloadEntity downloadEntity = new DownloadEntity(0, title, DownloadEntity.DOWNLOAD_INPROGRESS);
                                    PrefUtils.setCurrentDownloadEntity(downloadEntity);

                                    // The battery-saver toast appears only when downloadTitle
                                    // returns true and power-save mode was on.
                                    if (skyscapeDownloadManager.downloadTitle()) {
                                        if (isPowerSaveMode) {
                                            Toast.makeText(SharedValues.baseActivityContext, "We noticed you're on battery saver mode, please stay on the app while we quickly download your content.", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            });
                    dialog.setCancelable(false);
                    dialog.show();

                } else {
                    Log.i(TAG,"switch case:: default :: Wifi Data Usage");

                    DownloadEntity newDownloadEntity = new DownloadEntity(0, title, DownloadEntity.DOWNLOAD_INPROGRESS);
                    PrefUtils.setCurrentDownloadEntity(newDownloadEntity);
                    if (skyscapeDownloadManager.downloadTitle()) {
                        if (isPowerSaveMode) {
                            Toast.makeText(SharedValues.baseActivityContext, "We noticed you're on battery saver mode, please stay on the app while we quickly download your content.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

        }
        else {
            Log.i(TAG, "Download entity is null");

            // With no saved entity, a DOWNLOAD_INPROGRESS entity is stored before the connection
            // check. Even an offline call therefore leaves an entry, and the next call handles it
            // through the saved-entity branch above.
            DownloadEntity newDownloadEntity = new DownloadEntity(0, title, DownloadEntity.DOWNLOAD_INPROGRESS);
            PrefUtils.setCurrentDownloadEntity(newDownloadEntity);

            if (ConnectionDetector.isConnected()) {
                PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                boolean isPowerSaveMode = powerManager.isPowerSaveMode();

                // Unlike the saved-entity branch, this prompt shows on any connection that is not
                // Wi-Fi, with no content-availability check.
                if (!ConnectionDetector.isConnectedToWifi()) {
                    Dialog dialog = DialogUtils.getTwoButtonDialog(this,
                            "Network Usage", "This device is currently connected to a metered network which may charge you for any data transferred\n\nDo you wish to Proceed?",
                            "Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, "Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.i(TAG, "Download entity is null :: mobile data usage download title");
                                    if (skyscapeDownloadManager.downloadTitle()) {
                                        if (isPowerSaveMode) {
                                            Toast.makeText(SharedValues.baseActivityContext, "We noticed you're on battery saver mode, please stay on the app while we quickly download your content.", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            });
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    Log.i(TAG, "Download entity is not null :: wifi data usage download title");
                    if (skyscapeDownloadManager.downloadTitle()) {
                        if (isPowerSaveMode) {
                            Toast.makeText(SharedValues.baseActivityContext, "We noticed you're on battery saver mode, please stay on the app while we quickly download your content.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the storage request code has a branch. A grant restarts
        // downloadOrUpdateTitleContents, which checks notifications again and then reaches
        // checkOldDownload. A denial or an empty result goes to showAlertOnPermissionDenial. Any
        // other request code takes no action here.
        switch (requestCode) {
            case PERMISSION_WRITE_EXTERNAL: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadOrUpdateTitleContents();
                } else {
                    showAlertOnPermissionDenial(permissions);
                }
            }
        }
    }

    /**
     * Decides from the first permission only. After a denial, shouldShowRequestPermissionRationale
     * returning false means the system will no longer show its own prompt, so the positive button
     * opens this app's settings page instead. When it returns true, the button asks for storage
     * permission again. A null array shows no dialog.
     */
    private void showAlertOnPermissionDenial(String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            LayoutInflater inflater = this.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_permission, null);
            if (permissions != null) {
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    builder.setPositiveButton("SETTINGS", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package URI tells the settings screen which app's details page
                            // to open.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });

                } else {
                    builder.setPositiveButton("ACCEPT", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //Prompt the user once explanation has been shown
                            ActivityCompat.requestPermissions(BaseActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    PERMISSION_WRITE_EXTERNAL);
                        }
                    });
                }

                builder.setNegativeButton("DENY", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });

                builder.setView(dialogView);
                builder.show();
            }

        }
    }

    public void downloadOrUpdateCatalogContents() {
        // The stored last-updated value and the package name, used as the app id, go to the title
        // manager. When offline the call is skipped and not retried here.
        String catalogLastUpdated = PrefUtils.getCatalogLastUpdated();

        String appId = this.getApplicationContext().getPackageName();
        if (new ConnectionDetector(this.getApplicationContext()).isConnectedToInternet()) {
            SkyscapeTitleManager.downloadOrUpdateCatalogContents(this.getApplicationContext(), appId, catalogLastUpdated);
        }
    }

    /**
     * Uses the same connectivity gate as downloadOrUpdateCatalogContents, and passes only the app
     * id.
     */
    public void downloadOrUpdateCatalogImages() {
        String appId = this.getApplicationContext().getPackageName();
        if (new ConnectionDetector(this.getApplicationContext()).isConnectedToInternet()) {
            SkyscapeTitleManager.downloadOrUpdateCatalogImages(this.getApplicationContext(), appId);
        }
    }

    public void resetData() {
        showResetConfirmationDialog();
    }

    /**
     * Reset happens in two stages. Proceed on the first dialog always clears local data through
     * performReset. For a linked account it also opens a second dialog, and only that dialog's
     * Proceed sends the server reset. Local data is already cleared when the second dialog
     * appears, so cancelling it skips only the server part.
     */
    private void showResetConfirmationDialog() {
        // This local title is the short app name string, and it hides the static Title field
        // inside this method.
        final String title = getResources().getString(R.string.shortName);
        final String msgReset = getResources().getString(R.string.msg_reset_alert);
        final String msgServerReset = getResources().getString(R.string.msg_server_reset_alert);
        final String proceed = getResources().getString(R.string.label_proceed);
        final String cancel = getResources().getString(R.string.label_cancel);

        Dialog dialog = DialogUtils.getTwoButtonDialog(this, title, msgReset,
                proceed, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PrefUtils.isSkyscapeAccountLinked()) {
                            Dialog dialog1 = DialogUtils.getTwoButtonDialog(BaseActivity.this, title, msgServerReset, proceed, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    performServerReset();
                                }
                            }, (cancel), null);
                            dialog1.setCancelable(false);
                            dialog1.show();
                        }
                        // Resetting the client data
                        performReset();
                    }
                }, cancel, null);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Builds a Retrofit client with a Gson converter on each call. The request carries the
     * device's secure Android id, the product key name, the product id, the edition, the user id
     * and the fixed platform "and"; the IP address and device name are sent empty.
     */
    protected void performServerReset() {
        Retrofit retrofitReset = new Retrofit.Builder().baseUrl("https://reports.example/api/studentreport/").addConverterFactory(GsonConverterFactory
                .create()).build();
        ResetApiImpl resetApi = retrofitReset.create(ResetApiImpl.class);

        DataManager dataManager = DataManager.getInstance(TestZappApplication.getAppContext());
        String androidId = AppUtils.getSecureAndroidId(TestZappApplication.getAppContext());
        String tcn = getResources().getString(R.string.product_key_name);
        String productId = "";
        // Chooses the product id source. A purchased user sends the stored purchased id. Otherwise
        // the static title's current-edition id is used, or, when title is null, the id from the
        // title loaded by product key name.
        if (DataManager.getInstance(TestZappApplication.getAppContext()).isPurchasedUser()) {
            productId = PrefUtils.getPurchasedProductId();
        } else {
            productId = (title != null) ? title.getCurrentEditionInAppProductID() :
                    TitleUtils.getTitle(TestZappApplication.getAppContext(),
                            getResources().getString(R.string.product_key_name))
                            .getCurrentEditionInAppProductID();
        }
        String edition = dataManager.getEdition();
        String ipAddress = "";
        String deviceName = "";
        String platform = "and";
        String studentId = String.valueOf(DataManager.getInstance(TestZappApplication.getAppContext()).getUSER_ID());
        // Building the server reset request
        Call<SerializableObject> resetServer = resetApi.resetDataOnServer(androidId, tcn, productId, edition, ipAddress,
                deviceName, platform, studentId);

        // Running the request in the background
        PerformInBackground.Companion.resetServerDataTask(resetServer);
    }

    /**
     * Clears local progress. The two streak counters in the package-named preferences are set to
     * 0, the user's question records for the current edition are deleted, and all bookmarks are
     * removed. Bookmarks are removed whether or not the delete succeeded, but statistics refresh
     * only when the delete returned true.
     */
    protected void performReset() {
        SharedPreferences preferences = TestZappApplication.getAppContext().getSharedPreferences(TestZappApplication.getAppContext().getPackageName(), Context.MODE_PRIVATE);

        preferences.edit().putInt(getString(R.string.correctly_answered_streak), 0).apply();
        preferences.edit().putInt(getString(R.string.current_longest_streak), 0).apply();

        DataManager dataManager = DataManager.getInstance(getApplicationContext());
        // Resetting local DB
        QuestionManager questionManager = new QuestionManager(getContentResolver());
        boolean result = questionManager.deleteAllRecordsOfUser(dataManager.getUSER_ID(), dataManager.getEdition());
        // Removing all bookmarks
        AppUtils.removeAllBookmarks(this.getApplicationContext());

        if (result) {
            // Update statistics
            updateQuestionStatistics();
        }
    }

    private void showResetSuccessDialog() {
        final String title = getResources().getString(R.string.shortName);
        final String msgReset = getResources().getString(R.string.msg_reset_success);
        final String ok = getResources().getString(R.string.label_ok);

        Dialog dialog = DialogUtils.getOneButtonDialog(this, title, msgReset, ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dialog.show();
    }

    public void downloadOrUpdateVoucherSplashImages(String voucherCode, String voucherManifestFile, String voucherZipFile) {
        String appId = this.getApplicationContext().getPackageName();
        // voucherCode here is the parameter, not the static field. The request is sent only when
        // online and when all three arguments are non-null; otherwise nothing happens.
        if (Boolean.valueOf(new ConnectionDetector(this.getApplicationContext()).isConnectedToInternet()) && (null != voucherCode && null != voucherManifestFile && null != voucherZipFile)) {
            SkyscapeTitleManager.downloadOrUpdateVoucherSplashImages(this.getApplicationContext(), appId, voucherCode, voucherManifestFile, voucherZipFile);
        }
    }

    /**
     * Gathers user, device and product details for the availability request, and an anonymous
     * customer id is sent as an empty user id. Example: with current edition e5 and product ids
     * [a.e4, a.e5], the loop picks a.e5, the first id containing the edition. With no match, or
     * when reading the title throws, the id stays empty, but the whole list is still sent.
     */
    public void apiCallForSNOrVoucherAvailability(String voucherCode) {
        String appId = this.getApplicationContext().getPackageName();
        String tcn = this.getResources().getString(R.string.product_key_name);
        String studentUserId = (PrefUtils.getSkyscapeCustomerId()).equals("anonymous") ? "" : PrefUtils.getSkyscapeCustomerId();
        String studentUserName = PrefUtils.getSkyscapeUserName();
        String androidId = AppUtils.getSecureAndroidId(this.getApplicationContext());
        ArrayList<String> productIdArrayList = getInAppProductListFromTitle();
        String inAppProductId = "";
        try {
            String currentEdition = title.getCurrentEdition();
            if (null != productIdArrayList && !productIdArrayList.isEmpty()) {
                for (String currentInAppProdId : productIdArrayList) {
                    if (currentInAppProdId.contains(currentEdition)) {
                        inAppProductId = currentInAppProdId;
                        break;
                    }
                }
            }
        } catch (Exception exception) {
            // no matching product id; keep it empty
        }

        // This local couponCode shadows the static field and carries the voucher argument; a null
        // argument is sent as an empty string.
        String couponCode = (null == voucherCode) ? "" : voucherCode;
        // deviceType comes from the isTablet resource. Below, deviceName takes Build.MODEL and
        // deviceModel takes Build.MANUFACTURER, each empty when null.
        String deviceType = (!this.getResources().getBoolean(R.bool.isTablet)) ? "Phone" : "Tablet";
        String deviceName = "";
        String deviceModel = "";
        try {
            deviceName = (Build.MODEL != null) ? Build.MODEL : "";
            deviceModel = (Build.MANUFACTURER != null) ? Build.MANUFACTURER : "";
        } catch (Exception exception) {
            // device details are optional
        }

        if (Boolean.valueOf(new ConnectionDetector(this.getApplicationContext()).isConnectedToInternet())) {
            SkyscapeTitleManager.apiCallForSNOrVoucherAvailability(this.getApplicationContext(), appId, tcn, studentUserId, studentUserName, androidId, inAppProductId, productIdArrayList, couponCode, deviceType, deviceName, deviceModel);
        }
    }

    /**
     * Collects the first in-app product id of each edition, in edition order, skipping editions
     * that have no products or a null id. It never returns null: with no title or no editions, the
     * list is empty.
     */
    private ArrayList<String> getInAppProductListFromTitle() {
        ArrayList<String> productIdArrayList = new ArrayList<String>();
        if ((null != title) && (null != title.getEditions())) {
            for (Edition edition : title.getEditions()) {
                ArrayList<InAppProduct> inAppProductArrayList = edition.getInAppProducts();
                if (null != inAppProductArrayList && !inAppProductArrayList.isEmpty()) {
                    InAppProduct inAppProduct = inAppProductArrayList.get(0);
                    if (null != inAppProduct.getProductId()) {
                        productIdArrayList.add(inAppProduct.getProductId());
                    }
                }
            }
        }
        return productIdArrayList;
    }

    /**
     * All four web-view launchers start WebViewActivity with CLEAR_TOP and NEW_TASK and differ
     * only in their extras. web_view_url carries a page address. web_view_data with is_html_data
     * carries inline HTML. Further flags cover rewards, close and bottom-toolbar options.
     */
    public void openWebViewActivity(String url) {
        Intent intentWebViewActivity = new Intent(this, WebViewActivity.class);
        intentWebViewActivity.putExtra("web_view_url", url);
        intentWebViewActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentWebViewActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentWebViewActivity);
    }

    /**
     * Uses the same URL extra as the single-argument overload; the IsRewardsWebView extra is the
     * only difference.
     */
    public void openWebViewActivityForRewards(String rewardsURL) {
        Intent intentWebViewActivity = new Intent(this, WebViewActivity.class);
        intentWebViewActivity.putExtra("web_view_url", rewardsURL);
        intentWebViewActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentWebViewActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentWebViewActivity.putExtra("IsRewardsWebView", true);
        startActivity(intentWebViewActivity);
    }

    /**
     * Used by the voucher fallback. webViewData is the HTML markup itself, and the auto-hide value
     * and checkbox switch travel as web_view_auto_hide_duration and show_do_not_show_text.
     */
    public void openWebViewActivity(String webViewData, boolean isHTMLData, long wvAutoHideDuration, boolean isDoNoShowCheckBox) {
        Intent intentWebViewActivity = new Intent(this, WebViewActivity.class);
        intentWebViewActivity.putExtra("is_html_data", isHTMLData);
        intentWebViewActivity.putExtra("web_view_data", webViewData);
        intentWebViewActivity.putExtra("web_view_auto_hide_duration", wvAutoHideDuration);
        intentWebViewActivity.putExtra("show_do_not_show_text", isDoNoShowCheckBox);
        intentWebViewActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentWebViewActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentWebViewActivity);
    }

    /**
     * Takes the close switch before the toolbar switch, in the opposite order from the extras
     * written below.
     */
    public void openWebViewActivity(String redirectURL, boolean isCloseEnable, boolean isBottomToolbarEnable) {
        Intent webPage = new Intent(this, WebViewActivity.class);
        webPage.putExtra("web_view_url", redirectURL);
        webPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        webPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        webPage.putExtra("is_bottom_toolbar_enable", isBottomToolbarEnable);
        webPage.putExtra("is_close_enable", isCloseEnable);
        startActivity(webPage);
    }

    public void showProgressDialog(String message) {
        // ProgressDialog.show already displays the dialog. It cannot be cancelled, so it stays up
        // until disMissProgressDialog is called.
        mProgressDialog = ProgressDialog.show(this, "", message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void disMissProgressDialog() {
        // The null check lets this be called before any progress dialog has been shown.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
