package com.telbeza.testzapp.skyscapeRewards

import android.content.Context
import com.telbeza.testzapp.R
import com.telbeza.testzapp.TestZappApplication
import com.telbeza.testzapp.activities.BaseActivity
import com.telbeza.testzapp.statistics.DataManager
import com.telbeza.testzapp.util.AppUtils
import com.telbeza.testzapp.util.PrefUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Talks to the rewards server and keeps the reward rules and pending rewards of SkyscapeRewardsManager up to date
class SkyscapeRewardsAPIImpl {

    /**
     * A preferences file named after the package; API_DATA_SAVED is written to it.
     */
    private val sharedPreferences = TestZappApplication.getAppContext().getSharedPreferences(TestZappApplication.getAppContext().packageName, Context.MODE_PRIVATE)

    private fun rewardsApi(baseUrl: String): SkyscapeRewardsApi {
        // A new Retrofit instance is built for every request, and each endpoint passes its own
        // base URL.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(SkyscapeRewardsApi::class.java)
    }

    private fun deviceId(): String = AppUtils.getSecureAndroidId(TestZappApplication.getAppContext())

    private fun customerId(): Int = DataManager.getInstance(TestZappApplication.getAppContext()).getUSER_ID()

    fun getRewardRules() {
        rewardsApi(RewardConstants.GET_BASE_URL).getApiData(customerId(), deviceId()).enqueue(object : Callback<List<SkyscapeRewardRule>> {
            override fun onResponse(call: Call<List<SkyscapeRewardRule>>, response: Response<List<SkyscapeRewardRule>>) {
                val rules = response.body()
                // Error responses and empty bodies are dropped, like network failures, and the
                // stored rules stay as they were. Retrofit runs these callbacks on the main thread
                // on Android.
                if (response.isSuccessful && rules != null) {
                    storeRewardRules(rules)
                }
            }

            override fun onFailure(call: Call<List<SkyscapeRewardRule>>, t: Throwable) {
            }
        })
    }

    fun depositCoin(ruleName: String, ruleCode: String, rewardedOn: String, points: Int) {
        val productKey = TestZappApplication.getAppContext().resources.getString(R.string.product_key_name)
        // The customer id goes as a string here, while getRewardRules sends it as an Int.
        rewardsApi(RewardConstants.DEPOSIT_URL).getPostResponse(customerId().toString(), ruleCode, inAppProductId(), productKey, deviceId(),
            RewardConstants.ANDROID_OS, "TZ", rewardedOn, points.toString()).enqueue(object : Callback<PostResponse> {
            override fun onResponse(call: Call<PostResponse>, response: Response<PostResponse>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // The pending date is removed only after a successful deposit. On any failure
                    // it stays stored, so the reward can be deposited later.
                    updateTotalUsage(ruleName, body.updatedTotalUsage)
                    SkyscapeRewardsManager.removeDateFromSharedPreferences(ruleName, rewardedOn)
                    SkyscapeRewardsManager.addRewardToRewardCompletedList(ruleName)
                    SkyscapeRewardsManager.showRewardDialogsIfAny()
                }
            }

            override fun onFailure(call: Call<PostResponse>, t: Throwable) {
            }
        })
    }

    fun depositAllrewards(list: MutableList<PostRequestBody>, calledFromHomeScreen: Boolean) {
        rewardsApi(RewardConstants.POST_ALL_REWARDS_URL).getPostAllResponse(list).enqueue(object : Callback<PostAllResponse> {
            override fun onResponse(call: Call<PostAllResponse>, response: Response<PostAllResponse>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    for (usage in body.updatedUsages) {
                        // Codes missing from mapOfRewardCodes are skipped without updating
                        // anything.
                        val ruleName = RewardConstants.mapOfRewardCodes[usage.code] ?: continue
                        updateTotalUsage(ruleName, usage.updatedTotalUsage)
                        SkyscapeRewardsManager.addRewardToRewardCompletedList(ruleName)
                    }
                    // Clears every pending reward once the call succeeds, even those whose code
                    // was skipped above or not reported back.
                    SkyscapeRewardsManager.clearPendingRewardsFromSharedPreferences()
                    // Only the home screen shows dialogs; other callers just sync.
                    if (calledFromHomeScreen) {
                        SkyscapeRewardsManager.showRewardDialogsIfAny()
                    }
                }
            }

            override fun onFailure(call: Call<PostAllResponse>, t: Throwable) {
            }
        })
    }

    fun mergeAnonymousUserRewardsWithCustomer() {
        rewardsApi(RewardConstants.PUT_BASE_URL).mergeRewardsWithCustomerId(PrefUtils.getSkyscapeCustomerId(), deviceId(), "TZ")
            .enqueue(object : Callback<PutResponse> {
                override fun onResponse(call: Call<PutResponse>, response: Response<PutResponse>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        // The server's rules after the merge replace the local ones through the
                        // same path as getRewardRules.
                        storeRewardRules(body.putApiResponseList)
                    }
                }

                override fun onFailure(call: Call<PutResponse>, t: Throwable) {
                }
            })
    }

    private fun inAppProductId(): String {
        // A purchased user reports the purchased product; everyone else reports the current
        // edition's in-app product id.
        return if (DataManager.getInstance(TestZappApplication.getAppContext()).isPurchasedUser())
            PrefUtils.getPurchasedProductId()
        else
            BaseActivity.title.currentEditionInAppProductID
    }

    private fun storeRewardRules(rules: List<SkyscapeRewardRule>) {
        for (rule in rules) {
            // Unknown codes are skipped and their rules are not stored.
            val ruleName = RewardConstants.mapOfRewardCodes[rule.code] ?: continue
            SkyscapeRewardsManager.updateRewardRuleInSharedPreferances(ruleName, rule)
            SharedValues.rewardRulesObjectsMaps[ruleName] = rule
        }
        // Set even when the list is empty or every code was unknown. apply() writes in the
        // background.
        sharedPreferences.edit().putBoolean(RewardConstants.API_DATA_SAVED, true).apply()
        SharedValues.apiDataReceived = true
    }

    private fun updateTotalUsage(ruleName: String, totalUsage: Int) {
        // Does nothing if no rule is loaded for this name, and the server's usage count is then
        // not stored.
        val rule = SharedValues.rewardRulesObjectsMaps[ruleName] ?: return
        rule.totalUsage = totalUsage
        SkyscapeRewardsManager.updateRewardRuleInSharedPreferances(ruleName, rule)
    }
}
