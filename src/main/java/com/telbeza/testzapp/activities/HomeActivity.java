/*
 * Runs the home screen. It hosts HomeScreenFragment and a drawer that shows either the settings
 * list or the sister-app menu, and it listens for download, catalog, serial number or voucher,
 * user info, network, backup and restore broadcasts. onCreate registers every receiver, applies
 * the last saved purchase information, starts the catalog and rewards updates, and connects to the
 * title service. Once connected, it reads the title and receipt, downloads the title contents and
 * asks for the serial number or voucher state. The receivers' callbacks share fields such as
 * title, voucherCode and purchaseType, and onDestroy undoes the registrations and the connection.
 */
package com.telbeza.testzapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.adapters.SettingsListAdapter;
import com.telbeza.testzapp.api.WebServiceManager;
import com.telbeza.testzapp.challengeAFriend.ChallengeAFriendManager;
import com.telbeza.testzapp.databinding.ActivityHomeBinding;
import com.telbeza.testzapp.downloadManager.DownloadManagerReceiver;
import com.telbeza.testzapp.downloadManager.SkyscapeDownloadManager;
import com.telbeza.testzapp.fragments.FragmentHost;
import com.telbeza.testzapp.fragments.HomeScreenFragment;
import com.telbeza.testzapp.listeners.ISigninListener;
import com.telbeza.testzapp.models.UserAccountStatusAPIResponse;
import com.telbeza.testzapp.receivers.BackupAvailabilityReceiver;
import com.telbeza.testzapp.receivers.NetworkChangeReceiver;
import com.telbeza.testzapp.receivers.RestoreStatusReceiver;
import com.telbeza.testzapp.repository.ConnectionCallback;
import com.telbeza.testzapp.repository.SkyscapeTitleAPI;
import com.telbeza.testzapp.repository.SkyscapeTitleManager;
import com.telbeza.testzapp.repository.receiver.CatalogUpdateReceiver;
import com.telbeza.testzapp.repository.receiver.SNOrVoucherAvailabilityReceiver;
import com.telbeza.testzapp.repository.receiver.UserInfoReceiver;
import com.telbeza.testzapp.repository.utils.FileUtils;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;
import com.telbeza.testzapp.skyscapeRewards.SharedValues;
import com.telbeza.testzapp.skyscapeRewards.SkyscapeRewardsManager;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.AppUtils;
import com.telbeza.testzapp.util.ConnectionDetector;
import com.telbeza.testzapp.util.DialogUtils;
import com.telbeza.testzapp.util.GeneralCallBack;
import com.telbeza.testzapp.util.PrefUtils;
import com.telbeza.testzapp.util.SkyscapeAccountUtils;
import com.telbeza.testzapp.util.SkyscapeApplicationsUtils;
import com.telbeza.testzapp.util.TitleUtils;

import java.io.File;
import java.util.Arrays;

import okhttp3.ResponseBody;
import retrofit2.Response;

import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements FragmentHost, NavigationDrawerEventListener, ISigninListener {

    private static final String TAG = "HomeActivity";
    // Voucher code of the account registration trial (RegistrationVoucher)
    private static final String REGISTRATION_VOUCHER_CODE = "Register";

    private ActivityHomeBinding binding;
    /**
     * This is set in onCreate before any receiver is registered, because every download callback
     * forwards to it.
     */
    private HomeScreenFragment homeScreenFragment;
    /**
     * mSkyscapeTitleManager owns the service connection. skyscapeTitleAPI is the API it hands out;
     * it is null until onConnected and becomes null again after onDisconnected.
     */
    private SkyscapeTitleManager mSkyscapeTitleManager;
    private SkyscapeTitleAPI skyscapeTitleAPI;

    /**
     * Forwards download and extraction events to the home fragment. A successful title manifest
     * download also rereads the title and purchase, refreshes the trial day count, and may send
     * the user to update the app.
     */
    private final DownloadManagerReceiver downloadManagerReceiver = new DownloadManagerReceiver() {
        @Override public void downloadProgressed(int progress) { homeScreenFragment.updateProgress(progress); }
        @Override public void downloadCompleted() { }
        @Override public void downloadResumed() { homeScreenFragment.downloadResumed(); }
        @Override public void downloadPaused() { homeScreenFragment.downloadPaused(); }
        @Override public void downloadCanceled() { homeScreenFragment.cancelDownload(); }
        @Override public void extractionCompleted() { homeScreenFragment.extractionCompleted(); }
        @Override public void extractionStarted() { homeScreenFragment.showExtractionStartMessage(); }

        @Override
        public void titleManifestDownloaded(boolean isSuccess) {
            if (isSuccess) {
                setTitleAndPurchaseInfo();
                updateDefaultVoucherDays();
                if (SkyscapeApplicationsUtils.checkIfAppUpdateRequired(HomeActivity.this)) {
                    SkyscapeApplicationsUtils.directUserToUpdateApplication(HomeActivity.this);
                }
            }
        }
    };

    /**
     * Stores the catalog's last update time in PrefUtils. It does nothing while the service is not
     * connected or has no catalog.
     */
    private final CatalogUpdateReceiver catalogUpdateReceiver = new CatalogUpdateReceiver() {
        @Override
        public void setCatalogLastUpdatedTime() {
            if (getTitleManager() != null) {
                catalog = getTitleManager().getCatalog();
                if (catalog != null) {
                    PrefUtils.setCatalogLastUpdated(catalog.getLastUpdatedDateTime());
                }
            }
        }
    };

    private final SNOrVoucherAvailabilityReceiver snOrVoucherAvailabilityReceiver = new SNOrVoucherAvailabilityReceiver() {
        @Override
        public void updateSNOrVoucherInformationForUser(String result) {
            // The purchased state is compared before and after the answer is applied. Titles are
            // reread and contents downloaded again only when the user has moved between purchased
            // and not purchased.
            boolean wasPurchasedUser = DataManager.getInstance(HomeActivity.this).isPurchasedUser();
            setSNOrVoucherInformation(result);
            if (wasPurchasedUser != DataManager.getInstance(HomeActivity.this).isPurchasedUser()) {
                setTitleAndPurchaseInfo();
                downloadOrUpdateTitleContents();
            }
        }
    };

    private final UserInfoReceiver userInfoReceiver = new UserInfoReceiver() {
        @Override
        public void userInfoFetched() {
            updateDrawer();
        }
    };

    private final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Resume the content download when the connection comes back
            if (!isInitialStickyBroadcast() && ConnectionDetector.isConnected() && !AppUtils.checkIfContentAvailable(context)) {
                downloadOrUpdateTitleContents();
            }
        }
    };

    private final BackupAvailabilityReceiver backupAvailabilityReceiver = new BackupAvailabilityReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A restore runs only when the server reports a backup; the extra defaults to false.
            if (intent.getBooleanExtra(IS_BACKUP_AVAILABLE, false)) {
                getBackupManager().restore();
            }
        }
    };

    private final RestoreStatusReceiver restoreStatusReceiver = new RestoreStatusReceiver() {
        @Override
        protected void resetDBData() {
            performReset();
        }

        @Override
        protected void updateRestoreStatus(Intent intent) {
            // The message depends on the restore extra, and the question statistics are refreshed
            // in both cases.
            boolean isRestored = intent.getBooleanExtra(IS_RESTORE_SUCCESS, false);
            Toast.makeText(HomeActivity.this, isRestored ? R.string.restore_success_msg : R.string.restore_fail_msg, Toast.LENGTH_LONG).show();
            updateQuestionStatistics();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The title is loaded by product key only if none is held yet. This lets code such as
        // setSNOrVoucherInformation use it before the service connects.
        if (title == null) {
            title = TitleUtils.getTitle(this, getResources().getString(R.string.product_key_name));
        }

        // The fragment is created before the receivers below are registered, because their
        // callbacks call it.
        homeScreenFragment = new HomeScreenFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, homeScreenFragment, homeScreenFragment.getFragmentTag()).commit();

        binding.settingsList.setOnItemClickListener((parent, view, position, id) -> onSettingsItemClicked(position));
        binding.buzz.setOnClickListener(v -> SkyscapeApplicationsUtils.buzzLinking(this));
        binding.skillshub.setOnClickListener(v -> SkyscapeApplicationsUtils.skillshubLinking(this));
        binding.smlLibrary.setOnClickListener(v -> {
            SkyscapeApplicationsUtils.smlAppLinking(this);
            // Opening the linked app counts as a possible change of account, so the purchase and
            // voucher state are read again.
            onAccountChanged();
        });
        // No code opens these sister apps
        for (View galaxyItem : new View[]{binding.skyscapecloud, binding.nclex, binding.usmle, binding.aboutGalaxy}) {
            galaxyItem.setVisibility(View.GONE);
        }

        IntentFilter downloadFilter = new IntentFilter();
        for (String action : new String[]{SkyscapeDownloadManager.ACTION_DOWNLOAD_PROGRESS, SkyscapeDownloadManager.ACTION_DOWNLOAD_COMPLETE,
                SkyscapeDownloadManager.ACTION_DOWNLOAD_RESUMED, SkyscapeDownloadManager.ACTION_DOWNLOAD_PAUSED,
                SkyscapeDownloadManager.ACTION_DOWNLOAD_CANCELLED, SkyscapeDownloadManager.ACTION_EXTRACT,
                SkyscapeDownloadManager.ACTION_TITLE_MANIFEST_DOWNLOAD}) {
            downloadFilter.addAction(action);
        }
        // From API 26 on, the receiver is registered through ApiModelHelper with
        // RECEIVER_NOT_EXPORTED; older versions use plain registerReceiver. onDestroy unregisters
        // it in either case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiModelHelper.registerReceiver(this, downloadManagerReceiver, downloadFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(downloadManagerReceiver, downloadFilter);
        }
        // Each registerListener here is paired with an unRegisterListener in onDestroy, so a new
        // receiver needs both.
        catalogUpdateReceiver.registerListener(this);
        snOrVoucherAvailabilityReceiver.registerListener(this);
        userInfoReceiver.registerListener(this);
        networkChangeReceiver.registerListener(this);
        backupAvailabilityReceiver.registerListener(this);
        restoreStatusReceiver.registerListener(this);

        // The last answer of the serial number / voucher check, until the new one comes
        try {
            // The file is read from the title manifest store. If it is missing or unreadable, the
            // failure is logged and the activity continues with no purchase information.
            setSNOrVoucherInformation(FileUtils.readFile(this, TitleSchemaHelper.getTitleManifestStorePath(this)
                    + File.separator + "purchaseInformation.json"));
        } catch (Exception e) {
            Log.i(TAG, "No serial number or voucher information yet");
        }
        firstLaunch = true;

        downloadOrUpdateCatalogContents();
        downloadOrUpdateCatalogImages();
        SkyscapeRewardsManager.Companion.updateRewardRulesInSharedPreferences();
        ChallengeAFriendManager.Companion.updateQuestionStatisticsJsonIfRequired();
        SharedPreferences rewardPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // Reward rule objects are built only once the API data is in the preferences. Existing
        // users are rewarded only while RewardsDepositedForExistingUser is false.
        if (rewardPreferences.getBoolean("ApiDataPresentInSharedPreferences", false)) {
            SharedValues.INSTANCE.createRewardRuleObjects();
            if (!rewardPreferences.getBoolean("RewardsDepositedForExistingUser", false)) {
                SkyscapeRewardsManager.Companion.rewardExistingUsers();
            }
        }

        mSkyscapeTitleManager = new SkyscapeTitleManager(this);
        // Reading the title and downloading its contents wait for this callback, because
        // getTitleManager returns null until the service is connected.
        mSkyscapeTitleManager.connect(new ConnectionCallback() {
            @Override
            public void onConnected() {
                skyscapeTitleAPI = mSkyscapeTitleManager.getTitleManager();
                homeScreenFragment.onServiceConnected();
                setTitleAndPurchaseInfo();
                downloadOrUpdateTitleContents();
                // The check uses the voucherCode taken from the saved purchase information, if
                // there was any.
                apiCallForSNOrVoucherAvailability(voucherCode);
            }

            @Override
            public void onDisconnected() {
                homeScreenFragment.onServiceDisconnected();
                // The cached API is cleared so that getTitleManager asks the manager again after a
                // reconnect.
                skyscapeTitleAPI = null;
            }
        });
        // The launch intent's push notification is handled only on a fresh start, not when the
        // activity is recreated, so its link is not opened twice. Later intents arrive through
        // onNewIntent.
        if (savedInstanceState == null) {
            SplashActivityKt.parseFirebasePushNotification(this, getIntent());   // a tapped push notification's link
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SplashActivityKt.parseFirebasePushNotification(this, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The drawer items depend on the sign-in state, which can change while other screens are
        // open.
        updateDrawer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadManagerReceiver);
        catalogUpdateReceiver.unRegisterListener(this);
        snOrVoucherAvailabilityReceiver.unRegisterListener(this);
        userInfoReceiver.unRegisterListener(this);
        networkChangeReceiver.unRegisterListener(this);
        backupAvailabilityReceiver.unRegisterListener(this);
        restoreStatusReceiver.unRegisterListener(this);
        if (mSkyscapeTitleManager.isConnected()) {
            mSkyscapeTitleManager.disconnect();
        }
    }

    @Override
    public SkyscapeTitleAPI getTitleManager() {
        // The result is null while the service is not connected, so every caller here checks for
        // null.
        if (skyscapeTitleAPI == null && mSkyscapeTitleManager.isConnected()) {
            skyscapeTitleAPI = mSkyscapeTitleManager.getTitleManager();
        }
        return skyscapeTitleAPI;
    }

    /**
     * Reads the title from its manifest and the purchase (receipt) of the signed in user.
     */
    public void setTitleAndPurchaseInfo() {
        SkyscapeTitleAPI titleManager = getTitleManager();
        if (titleManager != null) {
            title = titleManager.getTitle(getResources().getString(R.string.product_key_name));
            String userId = PrefUtils.getSkyscapeCustomerId();
            boolean isReceiptAvailable = titleManager.checkIfReceiptAvailable(userId);
            // The receipt flag is always stored, so a user without a receipt is marked false.
            // Product and transaction details are written only when a receipt exists; otherwise
            // the earlier values stay. Each detail array holds two entries: product id and
            // edition, then transaction id and date.
            PrefUtils.markReceiptAvailable(isReceiptAvailable);
            if (isReceiptAvailable) {
                String[] productDetails = titleManager.getPurchaseDetailsFromReceipt(userId);
                PrefUtils.setPurchasedProductId(productDetails[0]);
                PrefUtils.setPurchasedEdition(productDetails[1]);
                String[] transactionDetails = titleManager.getTransactionDetailsFromReceipt(userId);
                PrefUtils.setPurchasedTransactionId(transactionDetails[0]);
                PrefUtils.setPurchasedTransactionDate(transactionDetails[1]);
            }
        }
        // The drawer is refreshed even when the service is not connected, so the sign-in text
        // stays current.
        updateDrawer();
    }

    @Override
    public void updateQuestionStatistics() {
        homeScreenFragment.updateQuestionStatistics();
    }

    /**
     * Applies an answer of the serial number / voucher check (purchaseInformation.json).
     */
    private void setSNOrVoucherInformation(String response) {
        try {
            JSONObject information = new JSONObject(response);
            // An answer is valid only when ErrorCode equals ErrorCode.SUCCESS. A valid
            // VOUCHER_BASED answer marks a voucher purchase, a valid SERIAL_NUMBER_BASED answer
            // marks a serial number, and any other type, including "" from a missing key, marks
            // both. An invalid answer clears both.
            boolean isValid = information.getInt("ErrorCode") == ErrorCode.SUCCESS.value;
            purchaseType = information.optString("RequestType");
            PrefUtils.markSerialNumberAvailable(isValid && !purchaseType.equals(RequestType.VOUCHER_BASED.value));
            PrefUtils.markVoucherBasedPurchase(isValid && !purchaseType.equals(RequestType.SERIAL_NUMBER_BASED.value));
            // When there is no store receipt, a valid serial number or voucher takes its edition
            // and product id from the current title.
            if (isValid && !PrefUtils.isReceiptAvailable() && title != null) {
                PrefUtils.setPurchasedEdition(title.getCurrentEdition());
                PrefUtils.setPurchasedProductId(title.getCurrentEditionInAppProductID());
            }
            tutorEmail = information.optString("TutorEmail");
            // The voucher fields are read for every type except SERIAL_NUMBER_BASED, whether or
            // not the answer is valid. Missing keys become "" through optString.
            if (!purchaseType.equals(RequestType.SERIAL_NUMBER_BASED.value)) {
                voucherCode = information.optString("VoucherCode");
                voucherIssuerName = information.optString("IssuerName");
                couponCode = information.optString("CouponCode");
                discountPercentage = information.optString("DiscountPercentage");
                skyscapeProductLink = information.optString("ProductLink");
                voucherManifestFilePath = information.optString("VoucherManifestFilePath");
                voucherZipFilePath = information.optString("VoucherZipFilePath");
                // Splash images are downloaded only for a valid answer that names both the
                // manifest and the zip file.
                if (isValid && !voucherManifestFilePath.isEmpty() && !voucherZipFilePath.isEmpty()) {
                    downloadOrUpdateVoucherSplashImages(voucherCode, voucherManifestFilePath, voucherZipFilePath);
                }
            }
        } catch (Exception e) {
            // A malformed answer, or one without ErrorCode, is only logged. Values set before the
            // failure stay in place.
            Log.e(TAG, "Serial number or voucher information :: " + e.getMessage());
        }
    }

    /**
     * Stores the number of days of the account registration trial.
     */
    private void updateDefaultVoucherDays() {
        // The product id comes from the title, so nothing happens until a title is known.
        if (title == null) {
            return;
        }
        final String productKey = getResources().getString(R.string.product_key_name);
        final String productId = title.getCurrentEditionInAppProductID();
        // The web call returns its Response directly, so it runs on a new thread. The body must be
        // a plain integer, such as "7". A failed call, an empty body or any other text is logged
        // and leaves the stored number of days unchanged.
        new Thread(() -> {
            Response<ResponseBody> response = WebServiceManager.getINSTANCE()
                    .setVoucherDaysValueInPrefUtils(REGISTRATION_VOUCHER_CODE, productKey, productId);
            try {
                PrefUtils.setPrefDefaultVoucherDays(Integer.parseInt(response.body().string().trim()));
            } catch (Exception e) {
                Log.e(TAG, "Voucher days :: " + e.getMessage());
            }
        }).start();
    }

    private void updateDrawer() {
        boolean isSignedIn = PrefUtils.isSkyscapeAccountLinked();
        // items and icons are parallel arrays, and their order fixes the positions that
        // onSettingsItemClicked switches on, so change both together.
        String[] items = {isSignedIn ? "Sign Out" : "Sign In", "Backup", "Restore", getResources().getString(R.string.reset),
                "View Rewards", "About", getResources().getString(R.string.header_contact_support), "Delete Account"};
        Integer[] icons = {android.R.drawable.ic_lock_lock, android.R.drawable.ic_menu_upload, android.R.drawable.ic_menu_revert,
                android.R.drawable.ic_menu_delete, android.R.drawable.btn_star, android.R.drawable.ic_menu_info_details,
                android.R.drawable.ic_menu_send, android.R.drawable.ic_menu_close_clear_cancel};
        // Deleting an account needs one
        int itemCount = isSignedIn ? items.length : items.length - 1;
        // When signed out, the copies drop the last entry, Delete Account. That leaves seven
        // items, at positions 0 to 6.
        binding.settingsList.setAdapter(new SettingsListAdapter(this, Arrays.copyOf(items, itemCount), Arrays.copyOf(icons, itemCount)));
        binding.txtUser.setText(PrefUtils.getSkyscapeUserName());

        SkyscapeTitleAPI titleManager = getTitleManager();
        if (titleManager != null && title != null) {
            DataManager dataManager = DataManager.getInstance(this);
            // The logo depends on the user, the edition and the purchase state, so it is loaded
            // only when both the service and the title are available. A null logo keeps the
            // current image.
            Bitmap logo = titleManager.getTitleLogoFromContents(PrefUtils.getSkyscapeCustomerId(),
                    dataManager.getEditionFolder(), dataManager.isPurchasedUser());
            if (logo != null) {
                binding.titleLogo.setImageBitmap(logo);
            }
        }
    }

    private void onSettingsItemClicked(int position) {
        // The drawer is closed first. Position 0 is either Sign In or Sign Out.
        closeDrawer();
        switch (position) {
            case 0:
                openSkyscapeAccountLinkScreen(false);
                break;
            case 1:
                getBackupManager().backup();
                break;
            case 2:
                getBackupManager().restore();
                break;
            case 3:
                resetData();
                break;
            case 4:
                SkyscapeRewardsManager.Companion.openViewRewardsScreen();
                break;
            case 5:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case 6:
                Intent contactSupport = new Intent(this, ContactSupportActivity.class);
                contactSupport.putExtra("contact_support", getResources().getString(R.string.header_contact_support));
                startActivity(contactSupport);
                break;
            case 7:
                Intent deleteAccount = new Intent(this, WebViewActivity.class);
                deleteAccount.putExtra("web_view_url", "https://accounts.vendor.example/deleteaccount?appcode=TZ&customerid="
                        + PrefUtils.getSkyscapeCustomerId());
                deleteAccount.putExtra("is_opened_for_delete_account", true);
                // Request code 17 sends the result to onActivityResult, which then asks the server
                // whether the account was deleted.
                startActivityForResult(deleteAccount, 17);
                break;
        }
    }

    @Override
    public void openSkyscapeAccountLinkScreen(boolean isEnteringEbook) {
        // A linked user goes to the link screen with code 1, and anyone else goes to login with
        // code 7. onActivityResult handles both results in the same way.
        if (PrefUtils.isSkyscapeAccountLinked()) {
            startActivityForResult(new Intent(this, SkyscapeAccountLinkActivity.class), 1);
        } else {
            startActivityForResult(new Intent(this, LoginActivity.class), 7);
        }
    }

    /** The signed in user changed: purchases and serial number / voucher belong to the user. */
    private void onAccountChanged() {
        setTitleAndPurchaseInfo();
        apiCallForSNOrVoucherAvailability(voucherCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
            case 7:
                if (data == null) {
                    break;
                }
                // "unlink" resets the stored linking info before the purchase state is reread.
                // "link" also checks the server for a backup and fetches the user info.
                if ("unlink".equals(data.getStringExtra("account_link_action"))) {
                    SkyscapeAccountUtils.setSkyscapeAccountLinkingInfo(this);
                    onAccountChanged();
                } else if ("link".equals(data.getStringExtra("account_link_action"))) {
                    onAccountChanged();
                    getBackupManager().checkBackupOnServer();
                    SkyscapeTitleManager.fetchUserInfoFromServer(this, getPackageName(), PrefUtils.getSkyscapeCustomerId(),
                            PrefUtils.getSkyscapeUserName(), "anonymous");
                    // A voucher code returned by the link screen is checked directly. Otherwise
                    // the user may be offered the registration trial, whose day count is stored by
                    // updateDefaultVoucherDays.
                    if (data.getStringExtra("voucherCode") != null) {
                        apiCallForSNOrVoucherAvailability(data.getStringExtra("voucherCode"));
                    } else if (data.getBooleanExtra("askForRedeemDialog", false)) {
                        DialogUtils.getTwoButtonDialog(this, getResources().getString(R.string.app_name),
                                "Access FULL content for " + PrefUtils.getPrefDefaultVoucherDays() + " days?", "Redeem",
                                (dialog, which) -> apiCallForSNOrVoucherAvailability(REGISTRATION_VOUCHER_CODE), "No", null).show();
                    }
                }
                break;
            case 2:
                // Only a return flagged by the purchase screen rereads the purchase and downloads
                // the contents. The flag is cleared first, so this happens once.
                if (PrefUtils.isFromPurchaseScreen()) {
                    PrefUtils.setIsFromPurchaseScreen(false);
                    setTitleAndPurchaseInfo();
                    downloadOrUpdateTitleContents();
                }
                break;
            case 5:
                homeScreenFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 11:
                updateQuestionStatistics();
                break;
            case 17:
                // The result code is ignored and the server's account status decides. Only the
                // status "deleted", in any letter case, unlinks the account and rereads the
                // purchase state.
                WebServiceManager.getINSTANCE().userAccountStatus(PrefUtils.getSkyscapeCustomerId(),
                        new GeneralCallBack<UserAccountStatusAPIResponse>() {
                            @Override
                            public void onSuccess(UserAccountStatusAPIResponse response) {
                                if (response != null && response.getAccountStatus() != null
                                        && "deleted".equalsIgnoreCase(response.getAccountStatus().getStatus())) {
                                    PrefUtils.markSkyscapeAccountLinkStatus(false);
                                    SkyscapeAccountUtils.setSkyscapeAccountLinkingInfo(HomeActivity.this);
                                    onAccountChanged();
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                Log.e(TAG, "Account status :: " + message);
                            }
                        });
                break;
        }
    }

    @Override
    public void openDrawer(View drawerHandleView) {
        // The galaxy handle shows the sister-app menu, and any other handle shows the settings
        // list; both live in the same drawer at the start edge.
        boolean isGalaxy = drawerHandleView.getId() == R.id.galaxy;
        binding.galaxyMenuLayout.setVisibility(isGalaxy ? View.VISIBLE : View.GONE);
        binding.settingsLayout.setVisibility(isGalaxy ? View.GONE : View.VISIBLE);
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public void closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public boolean isDrawerOpen() {
        return binding.drawerLayout.isDrawerOpen(GravityCompat.START);
    }
}
