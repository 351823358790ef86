/*
 * Asks the Play review API for a ReviewInfo and, on success, launches the in-app review flow on
 * the given activity. If the request or the launch fails, it opens the app's store listing
 * instead. The listing is tried first as a market URI and then, if no activity can handle that, as
 * a web URL. Both URLs are built from the package name of FacebookSdk's application context.
 */
package com.telbeza.testzapp.rateapp

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.facebook.FacebookSdk
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class InAppReviewManager(val context: Context) {
    private var reviewManager: ReviewManager
    /**
     * Holds the last ReviewInfo received and is overwritten on each startReview call.
     */
    private var reviewInfo: ReviewInfo? = null

    init {
        reviewManager = ReviewManagerFactory.create(context)
    }


    fun startReview(activity: Activity) {
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isComplete && request.isSuccessful) {
                reviewInfo = request.result
                // A null result skips the launch, and the run block sends the user to the store.
                reviewInfo?.let { info ->
                    reviewManager.launchReviewFlow(activity, info)
                        .addOnCompleteListener { flow -> onReviewFlowLaunchCompleted(flow,activity) }
                } ?: run {
                    sendUserToPlayStore(activity)
                }

            } else {
                sendUserToPlayStore(activity)
            }
        }
    }

    private fun onReviewFlowLaunchCompleted(flow: Task<Void>, activity: Activity) {
        // Success means the flow finished, not that the user wrote a review.
        if (flow.isSuccessful) {
            logSuccess()
        } else {
            sendUserToPlayStore(activity)
        }
    }


    private fun sendUserToPlayStore(activity: Activity) {

        val uri = Uri.parse("market://details?id=${FacebookSdk.getApplicationContext().packageName}")
        val myAppLingintent = Intent(Intent.ACTION_VIEW, uri)
        try {
            activity.startActivity(myAppLingintent)
        } catch (e: ActivityNotFoundException) {
            // No store app installed: fall back to the web listing
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${FacebookSdk.getApplicationContext().packageName}")
                )
            )
        }
    }


    private fun logSuccess() {
    }

    companion object {


        private const val KEY_REVIEW = "reviewFlow"
    }
}
