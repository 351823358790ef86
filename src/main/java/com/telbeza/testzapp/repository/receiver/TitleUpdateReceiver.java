/*
 * Abstract receiver that turns edition download and extraction broadcasts into typed callbacks.
 * registerListener subscribes to each action with the app's package name in front of it, and
 * onReceive matches an incoming action by substring, so the prefix never needs stripping. Every
 * action except the manifest one carries an edition id and a purchased-user flag, which onReceive
 * reads before dispatching. Subclasses implement the seven callbacks and must unregister on the
 * context they registered with.
 */
package com.telbeza.testzapp.repository.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public abstract class TitleUpdateReceiver extends BroadcastReceiver {

    /**
     * Action suffixes: the full action is the package name followed by one of these.
     */
    public static final String DOWNLOAD_STARTED_ACTION = "DOWNLOAD_STARTED";
    public static final String DOWNLOAD_PROGRESS_ACTION = "DOWNLOAD_PROGRESS";
    public static final String DOWNLOAD_COMPLETED_ACTION = "DOWNLOAD_COMPLETED";
    public static final String DOWNLOAD_FAILED_ACTION = "DOWNLOAD_FAILED";
    public static final String MAIN_MANIFEST_DOWNLOADED_ACTION = "MAIN_MANIFEST_DOWNLOADED";
    public static final String EXTRACTION_STARTED_ACTION = "EXTRACTION_STARTED";
    public static final String EXTRACTION_WAIT_ACTION = "EXTRACTION_WAIT";

    /**
     * Extra keys read from each edition broadcast.
     */
    public static final String IS_PURCHASED_USER = "is_purchased_user";
    public static final String DOWNLOAD_PERCENTAGE = "download_percentage";
    public static final String EDITION_ID = "edition_id";

    abstract public void editionDownloadStarted(String editionId, boolean isPurchasedUser);

    abstract public void editionDownloadProgressed(String editionId, boolean isPurchasedUser, int progressPercentage);

    abstract public void editionDownloadCompleted(String editionId, boolean isPurchasedUser);

    abstract public void editionDownloadFailed(String editionId, boolean isPurchasedUser);

    abstract public void titleManifestDownloaded();

    abstract public void editionExtractionStarted(String editionId, boolean isPurchasedUser);

    abstract public void editionExtractionWait(String editionId, boolean isPurchasedUser);

    @Override
    final public void onReceive(Context context, Intent intent) {
        String broadcastAction = intent.getAction();

        // Checked first and handled without reading extras, because the manifest callback takes no
        // edition data.
        if (broadcastAction.contains(MAIN_MANIFEST_DOWNLOADED_ACTION)) {

            titleManifestDownloaded();

        } else {
            // A missing edition id gives null and a missing flag gives false.
            String editionId = intent.getExtras().getString(EDITION_ID);
            boolean isPurchasedUser = intent.getExtras().getBoolean(IS_PURCHASED_USER);

            // Tried in this order; an action that contains none of the suffixes passes every
            // branch and triggers no callback.
            if (broadcastAction.contains(DOWNLOAD_STARTED_ACTION)) {
                editionDownloadStarted(editionId, isPurchasedUser);
            } else if (broadcastAction.contains(DOWNLOAD_COMPLETED_ACTION)) {
                editionDownloadCompleted(editionId, isPurchasedUser);
            } else if (broadcastAction.contains(DOWNLOAD_PROGRESS_ACTION)) {
                // A missing percentage defaults to 0.
                int progressPercentage = intent.getIntExtra(DOWNLOAD_PERCENTAGE, 0);
                editionDownloadProgressed(editionId, isPurchasedUser, progressPercentage);
            } else if (broadcastAction.contains(DOWNLOAD_FAILED_ACTION)) {
                editionDownloadFailed(editionId, isPurchasedUser);
            } else if (broadcastAction.contains(EXTRACTION_STARTED_ACTION)) {
                editionExtractionStarted(editionId, isPurchasedUser);
            } else if (broadcastAction.contains(EXTRACTION_WAIT_ACTION)) {
                editionExtractionWait(editionId, isPurchasedUser);
            }
        }
    }

    public void registerListener(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        // The package-name prefix makes these generic names specific to this app, so senders must
        // build each action the same way.
        intentFilter.addAction(context.getPackageName() + DOWNLOAD_STARTED_ACTION);
        intentFilter.addAction(context.getPackageName() + DOWNLOAD_PROGRESS_ACTION);
        intentFilter.addAction(context.getPackageName() + DOWNLOAD_COMPLETED_ACTION);
        intentFilter.addAction(context.getPackageName() + DOWNLOAD_FAILED_ACTION);
        intentFilter.addAction(context.getPackageName() + MAIN_MANIFEST_DOWNLOADED_ACTION);
        intentFilter.addAction(context.getPackageName() + EXTRACTION_STARTED_ACTION);
        intentFilter.addAction(context.getPackageName() + EXTRACTION_WAIT_ACTION);
        // From Android O the three-argument overload registers with RECEIVER_NOT_EXPORTED; earlier
        // versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            context.registerReceiver(this, intentFilter);
    }

    public void unRegisterListener(Context context) {
        context.unregisterReceiver(this);
    }
}
