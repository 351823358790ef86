/*
 * Turns a stream of progress values into pause and resume callbacks. Each setProgress call records
 * the value, reports a resume if the download was marked paused, and restarts a main-looper timer
 * that calls downloadPaused after nine seconds with no further progress.
 */
package com.telbeza.testzapp.downloadManager

import android.os.Handler
import android.os.Looper

abstract class DownloadContract {

    var mProgress = 0
    private var mIsPaused = false
    private val mPauseDelay = 9000L

    private var mHandler: Handler = Handler(Looper.getMainLooper())

    abstract fun downloadCancelled()
    abstract fun downloadPaused()
    abstract fun downloadResumed()
    abstract fun downloadCompleted()
    abstract fun manifestDownloadStatus(downloaded: Boolean)

    abstract fun checkDownloadStatus(): Int

    abstract fun updateDownloadProgress(progress: Int)

    fun setPauseStatus(paused: Boolean) {
        mIsPaused = paused
    }

    // Reports the download as paused when no progress arrives within mPauseDelay
    private val mRunnable = Runnable {
        if (!mIsPaused) {
            mIsPaused = true
            downloadPaused()
        }
    }

    fun setProgress(progress: Int) {
        this.mProgress = progress

        if (mIsPaused) {
            mIsPaused = false
            downloadResumed()
        }

        mHandler.removeCallbacks(mRunnable)

        // At 100 the timer stays cancelled, so a finished download is never reported as paused.
        if (mProgress != 100) {
            mHandler.postDelayed(mRunnable, mPauseDelay)
        }
    }
}
