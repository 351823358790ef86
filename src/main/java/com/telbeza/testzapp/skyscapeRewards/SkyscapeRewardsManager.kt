/*
 * Tracks and pays out reward coins for in-app actions by keeping pending reward timestamps in
 * local preferences and sending them through SkyscapeRewardsAPIImpl when the device is online.
 * Actions first call storeRewardRuleInSharedPreferances, which queues a UTC timestamp per rule
 * name. Later, depositAllrewards turns every queued timestamp into one batched request, and
 * removeDateFromSharedPreferences drops entries one at a time. Limits and points come from
 * SharedValues.rewardRulesObjectsMaps, keyed by rule name. Earned rewards are recorded as a
 * comma-joined list that showRewardDialogsIfAny later turns into a single dialog and then clears.
 */
package com.telbeza.testzapp.skyscapeRewards

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.telbeza.testzapp.R
import com.telbeza.testzapp.StudyGoal.StudyModel.StudyGoal
import com.telbeza.testzapp.TestZappApplication
import com.telbeza.testzapp.activities.BaseActivity
import com.telbeza.testzapp.activities.LoginActivity
import com.telbeza.testzapp.activities.WebViewActivity
import com.telbeza.testzapp.statistics.DataManager
import com.telbeza.testzapp.util.AppUtils
import com.telbeza.testzapp.util.ConnectionDetector
import com.telbeza.testzapp.util.PrefUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * Holds no instance state; every entry point is in the companion object, so callers use it as a
 * static helper.
 */
class SkyscapeRewardsManager
{
    companion object
    {
        // One API helper is shared by all calls, so any state it keeps lives as long as the
        // process.
        private val skyscapeRewardsAPIImplObj = SkyscapeRewardsAPIImpl()
        // Package-named private preferences hold the pending timestamp sets, the API-data flag and
        // in-app purchase points, while rule JSON and the deposited list use the default
        // preferences instead. It is read once when the companion is first touched, so the
        // application context must already be available then.
        private val sharedPreferences = TestZappApplication.getAppContext().getSharedPreferences(TestZappApplication.getAppContext().packageName, Context.MODE_PRIVATE)

        // Rules are only requested when online; offline it returns without retrying, so a caller
        // has to invoke it again later.
        fun updateRewardRulesInSharedPreferences()
        {
            val connectionDetector = ConnectionDetector(TestZappApplication.getAppContext())

            if(connectionDetector.isConnectedToInternet())
            {
                skyscapeRewardsAPIImplObj.getRewardRules()
            }
        }

        // All three gates must pass before anything is deposited or stored: rule data has been
        // loaded, the rule exists in the map, and its usage is below its limit.
        fun depositCoinForInAppPurchase(rewardRule: String, rewardedOn: String, pointsToBeAwarded: Int)
        {
            if(sharedPreferences.getBoolean("ApiDataPresentInSharedPreferences", false))
            {
                val rewardRuleObject = SharedValues.rewardRulesObjectsMaps[rewardRule]
                if(rewardRuleObject != null)
                {
                    val totalUsage = rewardRuleObject.totalUsage
                    val maxLimit = rewardRuleObject.maxLimit

                    // With totalUsage 3 and maxLimit 3 the reward is dropped, because the limit
                    // has been reached.
                    if(totalUsage < maxLimit)
                    {
                        var connectionDetector = ConnectionDetector(TestZappApplication.getAppContext())
                        val isConnectedToInternet = connectionDetector.isConnectedToInternet()

                        if(isConnectedToInternet)
                        {
                            val ruleName = rewardRuleObject.ruleName
                            val ruleCode = rewardRuleObject.code
                            skyscapeRewardsAPIImplObj.depositCoin(ruleName, ruleCode, rewardedOn, pointsToBeAwarded)
                        }
                        else
                        {
                            // Offline, only one pending purchase is kept under a single key, so a
                            // second offline purchase overwrites the first.
                            val deferredReward = InAppPurchaseRewardPendingData(pointsToBeAwarded, getCurrentDateInUTC())

                            val sharedPreferencesEditor = sharedPreferences.edit()

                            sharedPreferencesEditor.putString("InAppPurchaseRewardPendingDate", Gson().toJson(deferredReward)).apply()
                        }
                    }
                }
            }
        }

        // Does nothing unless BaseActivity.title is set and the device is online, since the
        // edition product ID comes from that title. It collects every queued timestamp of every
        // known rule into one list and sends it as a single batch.
        fun depositAllrewards(calledFromHomeScreen: Boolean)
        {
            var connectionDetector = ConnectionDetector(TestZappApplication.getAppContext())
            val isConnectedToInternet = connectionDetector.isConnectedToInternet()

            if (BaseActivity.title != null)
            {
                if (isConnectedToInternet)
                {
                    val deviceId = AppUtils.getSecureAndroidId(TestZappApplication.getAppContext())
                    val productKeyName = TestZappApplication.getAppContext().getResources().getString(R.string.product_key_name)
                    val customerId = DataManager.getInstance(TestZappApplication.getAppContext()).getUSER_ID().toString()
                    val isPurchasedUser = DataManager.getInstance(TestZappApplication.getAppContext()).isPurchasedUser()
                    val subscribedProductId: String;

                    // Purchased users report the product they bought, and everyone else reports
                    // the current edition's in-app product ID.
                    if(isPurchasedUser)
                    {
                        subscribedProductId = PrefUtils.getPurchasedProductId()
                    }
                    else
                        subscribedProductId = BaseActivity.title.currentEditionInAppProductID

                    var postedRewards = mutableListOf<PostRequestBody>()

                    // A rule name missing from the map is skipped even if it has pending
                    // timestamps, so those timestamps stay stored.
                    for(rewardRulesModelName in RewardConstants.arrayOfRewardRules)
                    {
                        var pendingRewardsDateSetInLocalStorage = sharedPreferences.getStringSet("$rewardRulesModelName Pending Rewards", HashSet<String>())

                        val selectedRewardRuleModel = SharedValues.rewardRulesObjectsMaps[rewardRulesModelName]

                        if (selectedRewardRuleModel != null)
                        {
                            if(pendingRewardsDateSetInLocalStorage != null && pendingRewardsDateSetInLocalStorage.isNotEmpty())
                            {
                                // Only the in-app purchase rule sends a stored point amount, and
                                // every other rule sends 0 points.
                                if(rewardRulesModelName.contentEquals("Testzapp InAppPurchase"))
                                {
                                    // The same stored amount is used for every pending purchase
                                    // timestamp, and it defaults to 0 if storeRewardPercentOfPrice
                                    // never ran.
                                    val pointsInAppPurchase = sharedPreferences.getInt("InAppPurchaseRewardPendingPoints", 0)

                                    for (dateInRewardRulesModel in pendingRewardsDateSetInLocalStorage)
                                    {
                                        val bodyParams =
                                            PostRequestBody(customerId,
                                                selectedRewardRuleModel.code,
                                                subscribedProductId,
                                                productKeyName,
                                                deviceId,
                                                "and",
                                                "TZ",
                                                dateInRewardRulesModel,
                                                pointsInAppPurchase)

                                        postedRewards.add(bodyParams)
                                    }
                                }
                                else
                                {
                                    for(dateInRewardRulesModel in pendingRewardsDateSetInLocalStorage)
                                    {
                                        val bodyParams =
                                            PostRequestBody(customerId,
                                                selectedRewardRuleModel.code,
                                                subscribedProductId,
                                                productKeyName,
                                                deviceId,
                                                "and",
                                                "TZ",
                                                dateInRewardRulesModel,
                                                0)

                                        postedRewards.add(bodyParams)
                                    }
                                }
                            }
                        }
                    }

                    // An empty batch makes no network call.
                    if(postedRewards.isNotEmpty())
                    {
                        skyscapeRewardsAPIImplObj.depositAllrewards(postedRewards, calledFromHomeScreen)
                    }
                }
            }
        }

        // Queues one reward for the rule only while used plus already-pending rewards stay below
        // the limit. For example, totalUsage 2 with 1 pending and maxLimit 4 gives 3 < 4, so the
        // timestamp is added; on the next call 2 + 2 = 4 is rejected. Nothing is queued until rule
        // data has been loaded.
        fun storeRewardRuleInSharedPreferances(ruleName: String)
        {
            var pendingRewardsList = mutableSetOf<String>()
            val apiDataPresentInSharedPreferences = sharedPreferences.getBoolean("ApiDataPresentInSharedPreferences", false)

            if(apiDataPresentInSharedPreferences)
            {
                //fetch already present set
                var pendingRewardsDateSetInLocalStorage = sharedPreferences.getStringSet("$ruleName Pending Rewards", HashSet<String>())

                //get its size
                var sizeOfExistingSet: Int = 0

                if (pendingRewardsDateSetInLocalStorage != null && pendingRewardsDateSetInLocalStorage.isNotEmpty())
                {
                    sizeOfExistingSet = pendingRewardsDateSetInLocalStorage.size
                }

                //compare total usage plus pending count to the max limit
                val selectedRewardRuleModel = SharedValues.rewardRulesObjectsMaps[ruleName]

                if(selectedRewardRuleModel != null)
                {
                    // A rule name not found in the map queues nothing.
                    if(selectedRewardRuleModel.totalUsage + sizeOfExistingSet < selectedRewardRuleModel.maxLimit)
                    {
                        //if less then continue

                        //add the current date
                        pendingRewardsList.add(getCurrentDateInUTC())

                        //Add already present dates
                        if(pendingRewardsDateSetInLocalStorage != null && pendingRewardsDateSetInLocalStorage.isNotEmpty())
                        {
                            // A new set is built and written back rather than editing the returned
                            // set, because Android does not guarantee consistency if a set
                            // returned by getStringSet is changed in place. Two calls within the
                            // same millisecond give equal timestamps and become one entry.
                            pendingRewardsList.addAll(pendingRewardsDateSetInLocalStorage)
                        }

                        sharedPreferences.edit().putStringSet("$ruleName Pending Rewards", pendingRewardsList).apply()
                    }
                }
            }
        }

        fun mergeAnonymousUserRewardsWithCustomer()
        {
            skyscapeRewardsAPIImplObj.mergeAnonymousUserRewardsWithCustomer()
        }

        // Reads a rule stored as JSON in the default preferences under its rule name; this is a
        // different store from the pending sets.
        fun getRewardRulesFromSharedPreferances(ruleName: String): SkyscapeRewardRule
        {
            val sharedPreferances = PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
            var jsonString = sharedPreferances.getString(ruleName, "")

            val gson = Gson()
            return gson.fromJson(jsonString, SkyscapeRewardRule::class.java)
        }

        // Overwrites the rule's JSON under its name; apply writes in the background.
        fun updateRewardRuleInSharedPreferances(ruleName: String, rewardModel: SkyscapeRewardRule)
        {
            val sharedPreferances = PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
            val editor = sharedPreferances.edit()
            val jsonString = Gson().toJson(rewardModel)
            editor.putString(ruleName, jsonString)
            editor.apply()
        }

        // Anonymous customers are sent to login instead of the history page. A null customer ID
        // throws because of the non-null assertion.
        fun openViewRewardsScreen()
        {
            // This intent is built with the application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is added before it is started.
            var intent = Intent(TestZappApplication.getAppContext(), WebViewActivity::class.java)

            val customerId = PrefUtils.getSkyscapeCustomerId()

            if(customerId!!.contentEquals("anonymous"))
            {
                val intent = Intent(SharedValues.baseActivityContext, LoginActivity::class.java)
                SharedValues.baseActivityContext!!.startActivity(intent)
            }
            else
            {
                intent.putExtra("web_view_url", "https://rewards-portal.example/reward/RewardHistory.aspx?CustomerId=${PrefUtils.getSkyscapeCustomerId()}")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("IsRewardsWebView", true)

                SharedValues.baseActivityContext!!.startActivity(intent);
            }
        }

        // Millisecond-precision UTC timestamps are the identity of each pending reward, and
        // removeDateFromSharedPreferences must be given exactly the same string to remove it.
        fun getCurrentDateInUTC(): String
        {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")

            return dateFormat.format(Date())
        }

        // Needs SharedValues.baseActivityContext set to an activity, otherwise the non-null
        // assertions throw. The View Rewards button opens the history screen or login and then
        // dismisses the dialog.
        fun showRewardsEarnedDialog(message: String, amount: String)
        {
            val dialog = Dialog(SharedValues.baseActivityContext!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.reward_dialog)
            dialog.setCancelable(true)

            val rewardMessage = dialog.findViewById<TextView>(R.id.RewardMessage)
            rewardMessage.text = message

            val rewardAmountTextView = dialog.findViewById<TextView>(R.id.rewardAmountTextView)

            rewardAmountTextView.text = amount

            val viewRewardsButton = dialog.findViewById<Button>(R.id.viewRewardsButton)

            viewRewardsButton.setOnClickListener {
                openViewRewardsScreen()
                dialog.dismiss()
            }

            val imageClose = dialog.findViewById<ImageView>(R.id.imageClose)


            imageClose.setOnClickListener{
                dialog.dismiss()
            }

            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setBackgroundDrawableResource(R.drawable.reward_dialog_background)

            // Skipping show on a finishing activity avoids attaching a window to an activity that
            // is going away.
            if (!SharedValues.baseActivityContext!!.isFinishing)
                dialog.show()
        }

        // Removes one settled timestamp from the rule's pending set; if the timestamp is absent,
        // nothing is written.
        fun removeDateFromSharedPreferences(ruleName: String, rewardedOn: String)
        {
            var pendingRewardsDateSetInLocalStorage = sharedPreferences.getStringSet("$ruleName Pending Rewards", HashSet<String>())

            if(pendingRewardsDateSetInLocalStorage != null && pendingRewardsDateSetInLocalStorage.contains(rewardedOn))
            {
                // Copies the set before removing the entry, for the same reason as when queuing:
                // the set returned by getStringSet must not be changed in place.
                var newPendingRewardsDateSet: MutableSet<String> = mutableSetOf<String>()

                newPendingRewardsDateSet.addAll(pendingRewardsDateSetInLocalStorage)
                newPendingRewardsDateSet.remove(rewardedOn)

                sharedPreferences.edit().putStringSet("$ruleName Pending Rewards", newPendingRewardsDateSet).apply()
            }
        }

        // Appends the rule name to a comma-joined list; an empty list becomes "A", then adding B
        // gives "A,B". Repeated names are kept, so they are counted again later.
        fun addRewardToRewardCompletedList(rewardRule: String)
        {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())

            val rewardsAlreadyDepositedFor = sharedPreferences.getString("RewardsDepositedFor", "")

            if(rewardsAlreadyDepositedFor!= null && rewardsAlreadyDepositedFor.contentEquals(""))
            {
                sharedPreferences.edit().putString("RewardsDepositedFor", rewardRule).apply()
            }
            else
            {
                var updatedText = "$rewardsAlreadyDepositedFor,$rewardRule"

                sharedPreferences.edit().putString("RewardsDepositedFor", updatedText).apply()
            }
        }

        // One stored name shows that rule's own message; several names show their summed points.
        // The list is cleared in both cases, so each earned set is announced at most once, and a
        // single name missing from the map is cleared without a dialog.
        fun showRewardDialogsIfAny()
        {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())

            val rewardsAlreadyDepositedFor = sharedPreferences.getString("RewardsDepositedFor", "")!!

            if(rewardsAlreadyDepositedFor.contentEquals("") == false)
            {
                // The check is for a comma because a single name has no comma and never reaches
                // getRewardAmount.
                if (rewardsAlreadyDepositedFor.contains(","))
                {
                    val rewardAmount = getRewardAmount(rewardsAlreadyDepositedFor)

                    showRewardsEarnedDialog("You earned some rewards from your last few activities. Check them out!", rewardAmount.toString())
                }
                else
                {
                    val rewardRuleModel = SharedValues.rewardRulesObjectsMaps[rewardsAlreadyDepositedFor]

                    if(rewardRuleModel != null)
                    {
                        showRewardsEarnedDialog(rewardRuleModel.message, "Earned!")
                    }
                }

                sharedPreferences.edit().putString("RewardsDepositedFor", "").apply()
            }
        }

        // Sums the points of each listed rule name and skips names not in the map. For example, if
        // the two rules in "A,B" carry 5 and 10 points, the result is 15.
        fun getRewardAmount(depositedRewards: String): Int
        {
            var splitRewards = depositedRewards.split(",")
            var totalRewardAmount: Int = 0

            for(r in splitRewards)
            {
                val rewardRuleModel = SharedValues.rewardRulesObjectsMaps[r]

                if(rewardRuleModel != null)
                {
                    totalRewardAmount += rewardRuleModel.points
                }
            }

            return totalRewardAmount
        }

        // Sets the existing-user flag first, then queues the Study Goal reward only if reminders
        // are on and an exam date is set, and queues the Bookmark reward if any questions are
        // bookmarked. These still pass through the usage limit check in
        // storeRewardRuleInSharedPreferances.
        fun rewardExistingUsers()
         {
             sharedPreferences.edit().putBoolean("RewardsDepositedForExistingUser", true).apply()

             val studyGoalEnabled = StudyGoal.getStudyGoalObject().enableReminder()
             if(studyGoalEnabled)
             {
                 val studyExamDate = StudyGoal.getStudyGoalObject().examDate

                 // A null exam date throws here because of the non-null assertion.
                 if(!studyExamDate!!.contentEquals(""))
                 {
                     storeRewardRuleInSharedPreferances("Testzapp Set/Enable Study Goal")
                 }
             }

             val bookmarkRewardPending = PrefUtils.getBookmarkedQuestions()

             if(bookmarkRewardPending != null && bookmarkRewardPending.isNotEmpty())
             {
                 storeRewardRuleInSharedPreferances("Testzapp Bookmark")
             }
         }

        // Replaces each non-empty pending set with an empty one; sets that are already empty are
        // not rewritten.
        fun clearPendingRewardsFromSharedPreferences()
        {
            for(rewardRulesModelName in RewardConstants.arrayOfRewardRules)
            {
                var pendingRewardsDateSetInLocalStorage = sharedPreferences.getStringSet("$rewardRulesModelName Pending Rewards", HashSet<String>())

                if(pendingRewardsDateSetInLocalStorage != null && pendingRewardsDateSetInLocalStorage.isNotEmpty())
                {
                    var pendingRewardsSet = mutableSetOf<String>()

                    sharedPreferences.edit().putStringSet("$rewardRulesModelName Pending Rewards", pendingRewardsSet).apply()
                }
            }
        }

        // Turns a price such as "$9.99" into points: splitting on "$" gives ["", "9.99"], 1% of
        // 9.99 is 0.0999, and scaling by 100 gives 9.99, which rounds to 10. A price with no "$"
        // has no second element, so the index throws.
        fun storeRewardPercentOfPrice(price: String)
        {
            var splitPriceWithDollarSIgn = price.split("\$")
            var actualPrice: Float = splitPriceWithDollarSIgn[1].toFloat()

            val rewardPercent = actualPrice * 1 / 100

            val decimalPlaces = 100
            val roundedVal = (rewardPercent * decimalPlaces).roundToInt()

            // The points are stored for depositAllrewards and also written into the in-app
            // purchase rule, so the earned dialog shows the same amount.
            sharedPreferences.edit().putInt("InAppPurchaseRewardPendingPoints", roundedVal).apply()

            //update in shared values hashmap and preferances
            var inAppPurchaseRewardRuleObject = getRewardRulesFromSharedPreferances("Testzapp InAppPurchase")

            inAppPurchaseRewardRuleObject.points = roundedVal

            // The in-memory map and the stored JSON are both updated, so the value in memory and
            // the value on disk match.
            SharedValues.rewardRulesObjectsMaps["Testzapp InAppPurchase"] = inAppPurchaseRewardRuleObject

            updateRewardRuleInSharedPreferances("Testzapp InAppPurchase", inAppPurchaseRewardRuleObject)
        }
    }
}
