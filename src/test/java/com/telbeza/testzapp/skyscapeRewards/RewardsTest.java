package com.telbeza.testzapp.skyscapeRewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.telbeza.testzapp.HomeFixture;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen stores the server's reward rules; a reward earned meanwhile is deposited on the next home
 * visit, the server's new count is stored and the user is told. (Only the application's own preferences are read
 * here: SkyscapeRewardsManager keeps its pending rewards in preferences it caches in a static, of the first
 * application of the test JVM.)
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    private static final String SET_STUDY_GOAL = RewardConstants.TESTZAPP_SET_STUDY_GOAL;

    @Test
    public void homeStoresTheRulesAndDepositsAStudyGoalReward() throws Exception {
        // The default preferences of this application; the rules are polled here, not through the
        // manager's cached preferences.
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        ActivityController<HomeActivity> home = HomeFixture.startHomeController();
        // The rules arrive from the server in the background, so the test waits for the key.
        HomeFixture.waitFor(() -> stored.contains(SET_STUDY_GOAL));
        SkyscapeRewardRule rule = SkyscapeRewardsManager.Companion.getRewardRulesFromSharedPreferances(SET_STUDY_GOAL);
        assertEquals("TSPG", rule.getCode());
        assertEquals(1, rule.getMaxLimit());
        assertEquals(10, rule.getPoints());
        // Before any deposit, usage is 0.
        assertEquals(0, rule.getTotalUsage());

        // setting an exam date with the reminder on earns it (ExamDateViewHolder); the home screen deposits it
        SkyscapeRewardsManager.Companion.storeRewardRuleInSharedPreferances(SET_STUDY_GOAL);
        // The deposit runs when the home screen resumes.
        home.pause().resume();
        HomeFixture.waitFor(() ->
                SkyscapeRewardsManager.Companion.getRewardRulesFromSharedPreferances(SET_STUDY_GOAL).getTotalUsage() == 1);

        // This relies on the reward dialog being the latest dialog shown.
        Dialog earned = ShadowDialog.getLatestDialog();
        assertTrue(earned.isShowing());
        assertEquals("You set a study goal!", ((TextView) earned.findViewById(R.id.RewardMessage)).getText().toString());
        assertEquals("Earned!", ((TextView) earned.findViewById(R.id.rewardAmountTextView)).getText().toString());
    }
}
