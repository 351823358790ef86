/*
 * Maps download broadcasts onto abstract hooks. onReceive matches the intent action against seven
 * fixed action strings and calls the matching hook. Where the action carries data, it first reads
 * an int progress, an extraction status string or a manifest success flag from the extras.
 * Subclasses implement the hooks, and actions that match no branch are ignored.
 */
package com.telbeza.testzapp.downloadManager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

abstract class DownloadManagerReceiver: BroadcastReceiver() {

    val TAG = "DownloadManagerReceiver"

    override fun onReceive(context: Context?, intent: Intent?) {

        // A null intent gives a null action, which matches no branch, so no hook is called.
        when (intent?.action) {
            "com.telbeza.testzapp.action.DOWNLOAD_PROGRESS" -> {
                // The extras bundle is asserted non-null, and getInt returns 0 when the progress
                // key is absent.
                val downloadProgress = intent.extras!!.getInt("DOWNLOAD_PROGRESS")
                Log.d(TAG, "ACTION_DOWNLOAD_PROGRESS : " + downloadProgress)
                downloadProgressed(downloadProgress)
            }

            "com.telbeza.testzapp.action.DOWNLOADED" -> {
                Log.d(TAG, "ACTION_DOWNLOAD_COMPLETE")
                downloadCompleted()

            }

            "com.telbeza.testzapp.action.RESUMED" -> {
                Log.d(TAG, "ACTION_DOWNLOAD_RESUMED")
                downloadResumed()
            }

            "com.telbeza.testzapp.action.PAUSED" -> {
                Log.d(TAG, "ACTION_DOWNLOAD_PAUSED")
                downloadPaused()

            }

            "com.telbeza.testzapp.action.CANCELLED" -> {
                Log.d(TAG, "ACTION_DOWNLOAD_CANCELLED")
                downloadCanceled()
            }

            "com.telbeza.testzapp.action.ZIP_PROGRESS" -> {
                val extractStatus = intent.extras!!.getString("EXTRACT_STATUS", "")
                Log.d(TAG, "ACTION_EXTRACT : " + extractStatus)
                // Only these two status values call a hook. The empty-string default and any other
                // value are logged and then dropped.
                if (extractStatus == "EXTRACT_STATUS_PROGRESS") {
                    extractionStarted()
                } else if (extractStatus == "EXTRACT_STATUS_COMPLETE") {
                    extractionCompleted()
                }
            }

            "com.telbeza.testzapp.action.TITLEMANIFEST_DOWNLOAD" -> {
                Log.d(TAG, "ACTION_TITLE_MANIFEST_DOWNLOAD")
                // getBoolean defaults to false when the key is missing, so an absent flag reaches
                // the hook as an unsuccessful manifest download.
                val isDownloaded = intent.extras!!.getBoolean("MANIFEST_DOWNLOAD_STATUS")
                titleManifestDownloaded(isDownloaded)
            }
        }
    }

    abstract fun downloadProgressed(progress: Int)

    abstract fun downloadCompleted()

    abstract fun downloadResumed()

    abstract fun downloadPaused()

    abstract fun downloadCanceled()

    abstract fun extractionCompleted()

    abstract fun extractionStarted()

    abstract fun titleManifestDownloaded(isSuccess: Boolean)

}
