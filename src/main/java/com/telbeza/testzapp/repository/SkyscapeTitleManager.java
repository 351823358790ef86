package com.telbeza.testzapp.repository;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.telbeza.testzapp.repository.exceptions.APIConnectionException;
import com.telbeza.testzapp.repository.service.CatalogContentsUpdateService;
import com.telbeza.testzapp.repository.service.CatalogImagesUpdateService;
import com.telbeza.testzapp.repository.service.DownloadLicenseService;
import com.telbeza.testzapp.repository.service.SNOrVoucherAvailabilityService;
import com.telbeza.testzapp.repository.service.UserInfoFetcherService;
import com.telbeza.testzapp.repository.service.VoucherSplashImagesUpdateService;
import com.telbeza.testzapp.repository.utils.ParameterVerifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles service connections to {@link com.telbeza.testzapp.repository.service.TitleManagerService}.
 */
@SuppressWarnings("unused")
public class SkyscapeTitleManager {

    // Intent extra keys passed to the repository services
    private static final String PRODUCT_KEY = "product_key";
    /**
     * Keys under which the static helpers below put Intent extras for the repository services.
     */
    private static final String CUSTOMER_ID = "customer_id";
    private static final String EMAIL = "email";
    private static final String APP_PRODUCT_ID = "app_product_id";
    private static final String DEVICE_ID = "device_id";
    private static final String IN_APP_PRODUCT_LIST = "in_app_product_list";
    private static final String VOUCHER_MANIFEST_FILE_PATH = "voucher_manifest_file_path";
    private static final String VOUCHER_ZIP_FILE_PATH = "voucher_zip_file_path";
    private static final String VOUCHER_CODE = "voucher_code";
    private static final String DEVICE_TYPE = "device_type";
    private static final String DEVICE_MODEL = "device_model";
    private static final String DEVICE_MANUFACTURER = "device_manufacturer";
    private static final String CATALOG_TIMESTAMP = "catalog_timestamp";
    private static final String USER_ID = "user_id";
    private static final String USER_NAME = "user_name";
    private static final String PURCHASED_EDITION = "purchased_edition";
    private static final String PRODUCT_UUID = "product_uuid";
    private static final String IS_SN_VOUCHER_AVAILABLE = "is_sn_voucher_available";


    /**
     * Title sync interval in milliseconds (30 minutes).
     */
    private static final int TITLE_SYNC_INTERVAL = (1000 * 60) * 30;

    private static final String TITLE_FETCH_SERVICE_CLASS_NAME = "com.telbeza.testzapp.repository.service.TitleFetcherService";
    /**
     * The only class name used by getServiceIntent; it is resolved inside the caller's own
     * package.
     */
    private static final String TITLE_MANAGE_SERVICE_CLASS_NAME = "com.telbeza.testzapp.repository.service.TitleManagerService";
    private static final String USER_INFO_SERVICE_CLASS_NAME = "com.telbeza.testzapp.repository.service.UserInfoFetcherService";
    private static final String CATALOG_CONTENTS_UPDATE_SERVICE_CLASS_NAME =
        "com.telbeza.testzapp.repository.service.CatalogContentsUpdateService";
    private static final String CATALOG_IMAGES_UPDATE_SERVICE_CLASS_NAME =
        "com.telbeza.testzapp.repository.service.CatalogImagesUpdateService";
    private static final String DOWNLOAD_LICENSE_SERVICE_CLASS_NAME =
        "com.telbeza.testzapp.repository.service.DownloadLicenseService";
    private static final String VOUCHER_SPLASH_IMAGES_UPDATE_SERVICE_CLASS_NAME =
        "com.telbeza.testzapp.repository.service.VoucherSplashImagesUpdateService";
    private static final String SERIAL_NUMBER_VOUCHER_AVAILABILITY_SERVICE_CLASS_NAME =
        "com.telbeza.testzapp.repository.service.SNOrVoucherAvailabilityService";

    /**
     * Kept after disconnect and replaced on every connect call.
     */
    private ConnectionCallback mConnectionCallbackRef;

    /**
     * Becomes true only in onServiceConnected, not when bindService is called. Until the callback
     * runs, connect does not see the pending binding.
     */
    private Boolean mIsBound = false;

    private Context mContext;

    private SkyscapeTitleAPI mSkyscapeTitleAPI;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder b) {

            // Set before notifying, so onConnected handlers see isConnected() as true, and
            // disconnect() in the else-branch passes its bound check.
            mIsBound = true;

            // A new wrapper is built for each connection and replaces the one from any earlier
            // binding.
            mSkyscapeTitleAPI = new SkyScapeTitleAPIImpl(ISkyscapeTitleService.Stub.asInterface(b));

            // With no callback registered, nobody would use the binding, so it is released at
            // once. mSkyscapeTitleAPI stays set all the same.
            if (mConnectionCallbackRef != null) {
                // Indicate that connections have been made
                mConnectionCallbackRef.onConnected();
            } else
                // No callback to notify, so release the binding
                disconnect();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Android calls this when the service process is lost. The wrapper is not cleared, so
            // later calls through it fail with RemoteException and return null or false.
            mIsBound = false;
            if (mConnectionCallbackRef != null)
                mConnectionCallbackRef.onDisconnected();
        }
    };

    /**
     * Instantiate new SkyscapeTitleManager.
     *
     * @param context Calling Application's context.
     */
    public SkyscapeTitleManager(Context context) {
        // The application context avoids keeping a caller's Activity alive for as long as this
        // manager lives.
        mContext = context.getApplicationContext();
    }

    /**
     * Binds to TitleManagerService through {@link SkyscapeTitleAPI} and waits for callbacks
     * {@link ConnectionCallback#onDisconnected()} when dis-connected and
     * {@link ConnectionCallback#onConnected()} when connected. Users can call refer to the methods
     * provided in {@link SkyscapeTitleAPI} to get title repository specific metablocks.
     *
     * @param connectionCallbackRef callback notified of connection state changes
     */
    public void connect(ConnectionCallback connectionCallbackRef) {

        // The callback is stored before the bound check, so even a connect rejected as already
        // connected replaces it.
        mConnectionCallbackRef = connectionCallbackRef;

        if (mIsBound) {
            throw new APIConnectionException("Client already connected");
        }

        Intent fetchService = getServiceIntent();

        // To get if TitleManagerService with proper Intent is available
        @SuppressWarnings("deprecation") List<ResolveInfo> resolveInfo =
            mContext.getPackageManager()
                    .queryIntentServices(fetchService, 0);

        // An empty result means no service matches that component in this package. The check runs
        // before bindService so the failure surfaces as an exception.
        if (resolveInfo.size() == 0) {
            throw new APIConnectionException("Testzapp runtime not installed.");
        }

        // Binding is asynchronous. Success is reported later through onServiceConnected, and the
        // boolean returned here is ignored.
        mContext.bindService(fetchService, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * To un-bind from  TitleManagerService
     */
    public void disconnect() {

        // This also throws when connect was called but onServiceConnected has not run yet.
        if (!mIsBound) {
            throw new APIConnectionException("Client already disconnected");
        }
        mContext.unbindService(mConnection);
        // Cleared by hand because onServiceDisconnected is not called for an unbind requested by
        // this client.
        mIsBound = false;
    }

    private Intent getServiceIntent() {
        Intent intent = new Intent();
        intent.setComponent(
            new ComponentName(mContext.getPackageName(), TITLE_MANAGE_SERVICE_CLASS_NAME));
        return intent;
    }

    /**
     * @return Title repository manager to get title specific meta blocks.
     */
    public SkyscapeTitleAPI getTitleManager() {
        // Non-null only after the first onServiceConnected. It is never reset afterwards, so a
        // value here does not mean the binding is still live.
        ParameterVerifier.verifyNotNull(mSkyscapeTitleAPI,
            "Connect should be invoked before accessing title manager");
        return mSkyscapeTitleAPI;
    }

    /**
     * @return {@code true} or {@code false} depending on the status of the service connection
     */
    public Boolean isConnected() {
        return mIsBound;
    }

    /**
     * Fetch user information for user id passed as parameter from server if it is not already updated
     *
     * @param context Calling context
     * @param app_product_id app product id.
     * @param userId User id (email, generic_use_id etc.) for the title.
     * @param userName User name
     * @param purchased_edition value compared with the user id; no fetch when equal.
     */
    public static void fetchUserInfoFromServer(Context context, String app_product_id, String userId, String userName, String purchased_edition) {
        // A null userId or one equal to purchased_edition queues no work.
        if (userId == null || userId.equals(purchased_edition)) {
            // User id same. no need for further updating.
            return;
        }
        Intent fetchIntent = new Intent();
        // Only the user id and name are sent to the service.
        fetchIntent.putExtra(USER_ID, userId);
        fetchIntent.putExtra(USER_NAME, userName);

        UserInfoFetcherService.enqueueWork(context, fetchIntent);
    }

    public static void downloadLicenseFile(Context context, String productUUID) {
        DownloadLicenseService.enqueueWork(context, new Intent());
    }

    /**
     * Download catalog contents if not already downloaded or check if catalog contents update is necessary.
     *
     * @param context Calling context
     * @param productUUID product uuid.
     * @param serverCatalogContentsTimestamp catalog contents timestamp.
     */
    public static void downloadOrUpdateCatalogContents(Context context, String productUUID, String serverCatalogContentsTimestamp) {
        Intent fetchIntent = new Intent();
        // The timestamp is the only extra this service receives.
        fetchIntent.putExtra(CATALOG_TIMESTAMP, serverCatalogContentsTimestamp);

        CatalogContentsUpdateService.enqueueWork(context, fetchIntent);
    }

    /**
     * Download catalog splash images if not already downloaded or check if update is necessary.
     *
     * @param context Calling context
     * @param productUUID product uuid.
     */
    public static void downloadOrUpdateCatalogImages(Context context, String productUUID) {
        CatalogImagesUpdateService.enqueueWork(context, new Intent());
    }

    /**
     * Download voucher splash images if not already downloaded or check if update is necessary.
     *
     * @param context Calling context
     * @param productUUID product uuid.
     * @param voucherCode voucher code.
     * @param voucherManifestFilePath voucher manifest file path.
     * @param voucherZipFilePath voucher zip file path.
     */
    public static void downloadOrUpdateVoucherSplashImages(Context context, String productUUID,
                                                           String voucherCode, String voucherManifestFilePath,
                                                           String voucherZipFilePath) {
        Intent fetchIntent = new Intent();
        // All three extras are put even when null, under the voucher keys.
        fetchIntent.putExtra(VOUCHER_CODE, voucherCode);
        fetchIntent.putExtra(VOUCHER_MANIFEST_FILE_PATH, voucherManifestFilePath);
        fetchIntent.putExtra(VOUCHER_ZIP_FILE_PATH, voucherZipFilePath);

        VoucherSplashImagesUpdateService.enqueueWork(context, fetchIntent);
    }

    /**
     * API call to check availability of serial number or voucher.
     *
     * @param context Calling context
     * @param productUUID product uuid.
     * @param productKey product key.
     * @param customerId customer id.
     * @param email email.
     * @param deviceId device id.
     * @param appProductId app product id.
     * @param inAppProductList in app product list.
     * @param purchasedEdition value sent as the voucher code.
     * @param deviceType device type.
     * @param deviceModel device model
     * @param deviceManufacturer device manufacturer
     */
    public static void apiCallForSNOrVoucherAvailability(Context context, String productUUID,
                                                         String productKey, String customerId, String email,
                                                         String deviceId, String appProductId, ArrayList<String> inAppProductList,
                                                         String purchasedEdition, String deviceType, String deviceModel,
                                                         String deviceManufacturer) {
        Intent fetchIntent = new Intent();
        fetchIntent.putExtra(PRODUCT_KEY, productKey);
        fetchIntent.putExtra(CUSTOMER_ID, customerId);
        fetchIntent.putExtra(EMAIL, email);
        fetchIntent.putExtra(DEVICE_ID, deviceId);
        fetchIntent.putExtra(APP_PRODUCT_ID, appProductId);
        fetchIntent.putStringArrayListExtra(IN_APP_PRODUCT_LIST, inAppProductList);
        // purchasedEdition travels under the VOUCHER_CODE key, so the service reads it as the
        // voucher code.
        fetchIntent.putExtra(VOUCHER_CODE, purchasedEdition);
        fetchIntent.putExtra(DEVICE_TYPE, deviceType);
        fetchIntent.putExtra(DEVICE_MODEL, deviceModel);
        fetchIntent.putExtra(DEVICE_MANUFACTURER, deviceManufacturer);

        SNOrVoucherAvailabilityService.enqueueWork(context, fetchIntent);
    }
}
