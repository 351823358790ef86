/*
 * Handles the broadcast that arrives after the user picks a target in a share chooser, and records
 * the challenge-a-friend reward rule.
 */
package com.telbeza.testzapp.challengeAFriend

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telbeza.testzapp.skyscapeRewards.SkyscapeRewardsManager

class MyReceiver : BroadcastReceiver(){
    override fun onReceive(context: Context?, intent: Intent?) {
        val componentID = intent?.extras?.get(Intent.EXTRA_CHOSEN_COMPONENT)
        // A missing extra turns into the text null, which is not empty, so the rule is stored in
        // that case too.
        if(!componentID.toString().contentEquals("") )
        {
            SkyscapeRewardsManager.storeRewardRuleInSharedPreferances("Testzapp Challenge your friend")

        }

    }
}
