/*
 * Runs a two-pane screen with a left pane (topic_list_fragment) for hierarchical, resource and
 * question lists and a right pane (topic_viewer_fragment) for topics, question lists and
 * questions. onCreate reads the "intent_action" extra to choose the first fragments, then connects
 * the title manager, whose callbacks pass connect and disconnect on to the fragment named by the
 * top back-stack entry. On phones a DrawerLayout holds the left pane, and on tablets the pane and
 * divider are hidden or shown directly, tracked by isIndexListVisible. Hosted fragments call back
 * through the FragmentHost and ISplitScreen methods to swap panes, open or close the list, and
 * forward question updates.
 */
package com.telbeza.testzapp.splitscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.activities.BaseActivity;
import com.telbeza.testzapp.fragments.BaseFragment;
import com.telbeza.testzapp.fragments.FragmentHost;
import com.telbeza.testzapp.inapp.BillingUtilsKt;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.repository.ConnectionCallback;
import com.telbeza.testzapp.repository.SkyscapeTitleAPI;
import com.telbeza.testzapp.repository.SkyscapeTitleManager;
import com.telbeza.testzapp.repository.models.HierarchicalList;
import com.telbeza.testzapp.repository.models.Question;
import com.telbeza.testzapp.util.PrefUtils;

import java.util.ArrayList;
import java.util.Objects;

public class SplitScreenActivity extends BaseActivity implements FragmentHost, ISplitScreen {

    static String TAG = "SplitScreenActivity";

    /**
     * Passed into every QuestionListFragment created here; the left-side intent path sets it from
     * the extra and then resets it to false.
     */
    boolean launchFirstQuestion = false;
    private Quiz mQuizByUser = null;
    private DrawerLayout mDrawerLayout;
    private boolean isIndexListVisible;
    private boolean isTablet;
    /**
     * Container view of the left pane, hidden with GONE and shown with VISIBLE only on tablets.
     */
    private View indexListFragment = null;
    /**
     * Most recent list created by either launch method; the update and open-list calls act on it,
     * not on whatever the fragment manager holds.
     */
    private QuestionListFragment questionListFragment;
    private QuestionFragment questionFragment;
    /**
     * Stays true until the first right-side question list is launched, so that first launch skips
     * closing the drawer and showing the toast.
     */
    private boolean firstQuestionListLaunched = true;
    /**
     * Set true by right-side list launches and false by left-side ones; refreshQuestionFragment
     * acts only when the list is on the left.
     */
    private boolean isQuestionListFragmentOnrRightSide = false;
    private boolean isFromStudyTab = false;
    View divideBar;
    ArrayList<Integer> mQuestions;
    /**
     * Static, so it is shared by every instance of this activity; the tablet branches of
     * closeIndexList and closeQuestionList hide the left pane only while it is true.
     */
    public static boolean isFirstTopicLaunched = true;

    public SkyscapeTitleManager mSkyscapeTitleManager = null;
    public SkyscapeTitleAPI skyscapeTitleAPI = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_screen);
        // Decided by a resource boolean, so the same code chooses between the drawer layout and
        // the fixed two-pane layout.
        isTablet = getResources().getBoolean(R.bool.isTablet);
        isIndexListVisible = true;
        divideBar = findViewById(R.id.dividebar);
        indexListFragment = findViewById(R.id.topic_list_fragment);

        final Intent intent = getIntent();
        String intentAction = intent.getStringExtra("intent_action");
        if (intentAction != null) {
            handleIntentActions(intent,intentAction);
        }


        // Connect to the title manager.
        mSkyscapeTitleManager = new SkyscapeTitleManager(this);
        // The callbacks reach only the fragment named by the top back-stack entry, as found by
        // getActiveFragment. Fragments added without a back-stack entry, such as topics and
        // questions, are not notified.
        mSkyscapeTitleManager.connect(new ConnectionCallback() {

            @Override
            public void onConnected() {
                Log.i(TAG, "onConnected");
                // Caches the API so that getTitleManager can return it without asking the manager
                // again.
                skyscapeTitleAPI = mSkyscapeTitleManager.getTitleManager();
                BaseFragment fragment = getActiveFragment();
                if (fragment != null) {
                    fragment.onServiceConnected();
                }
            }

            @Override
            public void onDisconnected() {
                Log.i(TAG, "onDisconnected");
                BaseFragment fragment = getActiveFragment();
                if (fragment != null) {
                    fragment.onServiceDisconnected();
                }
                // Both references are cleared, so getTitleManager returns null from now on,
                // because nothing in this class reconnects.
                mSkyscapeTitleManager = null;
                skyscapeTitleAPI = null;
            }
        });
        // Only phones have a drawer, so mDrawerLayout stays null on tablets, and every drawer call
        // elsewhere checks isTablet or null first.
        if (!isTablet) {
            mDrawerLayout = findViewById(R.id.splitscreen_activity_drawer);
            mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide( View view, float v) {
                }
                @Override
                public void onDrawerOpened( View view) {
                }

                @Override
                public void onDrawerClosed( View view) {
                    // Hides the soft keyboard when the drawer closes, so input typed in the drawer
                    // does not leave the keyboard up over the right pane.
                    InputMethodManager mInputMethodManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 2);
                }

                @Override
                public void onDrawerStateChanged(int i) {
                }
            });
            // Every phone branch of openIndexList opens the drawer, so on phones the screen always
            // starts with the list drawer open.
            openIndexList();
        }

    }

    /**
     * Launches the corresponding fragment based on the intent action keyword.
     */
    private void handleIntentActions(Intent intent, String intentAction) {
        // Each branch compares against a different literal, so at most one launch runs per intent.
        if (intentAction.equals("launchHierarchicalListFragment")) {
            // The boolean extra is read under the key String.valueOf(false), and it defaults to
            // false when absent.
            launchFirstQuestion = intent.getBooleanExtra(String.valueOf(false), false);
            isFromStudyTab = intent.getBooleanExtra("isFromStudyTab",false);
            HierarchicalList hierarchicalListToOpen;
            // requireNonNull throws if the intent carries no extras bundle at all, while a missing
            // "hierarchicallist" entry only skips the launch.
            hierarchicalListToOpen = Objects.requireNonNull(intent.getExtras()).getParcelable("hierarchicallist");
            //to launch sub-heirarchical list
            if(hierarchicalListToOpen != null)
                launchHierarchicalListFragment(hierarchicalListToOpen);
        }
        if(intentAction.equals("launchResourcesFragment")) {
            HierarchicalList hierarchicalListToOpen;
            hierarchicalListToOpen = Objects.requireNonNull(intent.getExtras()).getParcelable("hierarchicallist");
            if(hierarchicalListToOpen != null)
                launchResourceFragment(hierarchicalListToOpen);
        }
        //used to launch question list fragment on right side
        if (intentAction.equals("launchQuestionListFragmentRightSide")) {
            mQuestions = intent.getIntegerArrayListExtra("questions");
            String mDisplayName = intent.getStringExtra("displayName");
            if (intent.hasExtra("Quiz")){
                // Reads from getIntent(), which here is the same intent that onCreate passed in,
                // so a null Quiz is passed on when the extra is absent.
                mQuizByUser = getIntent().getParcelableExtra("Quiz");
            }
            launchQuestionListFragmentRightSide(mQuizByUser, mQuestions, mDisplayName);
            isQuestionListFragmentOnrRightSide = true;
        }
        //used to launch question list fragment on left side
        if (intentAction.equals("launchQuestionListFragmentLeftSide")) {
            mQuestions = intent.getIntegerArrayListExtra("questions");
            String mDisplayName = intent.getStringExtra("displayName");
            // The flag is read before the list is built so the new list sees it, then it is
            // cleared after the launch so later list creations get false.
            launchFirstQuestion = intent.getBooleanExtra(String.valueOf(false), false);
            if (intent.hasExtra("Quiz")){
                mQuizByUser = getIntent().getParcelableExtra("Quiz");
            }
            launchQuestionListFragmentLeftSide(mQuizByUser, mQuestions, mDisplayName);
            isQuestionListFragmentOnrRightSide = false;
            launchFirstQuestion = false;
        }
        //used to launch question fragment
        if (intentAction.equals("launchQuestionFragment")) {
            String mQuizTitle = intent.getStringExtra("quiz_title");
            mQuestions = intent.getIntegerArrayListExtra("questions");
            int mPosition = intent.getIntExtra("question_index", 0);

            // The quiz is read unconditionally here, so a missing "Quiz" extra reaches
            // QuestionFragment as null.
            mQuizByUser = getIntent().getParcelableExtra("Quiz");
            boolean isComingFromBookmark = false;
            launchQuestionFragment(mQuizByUser, mQuestions,mPosition, isComingFromBookmark, mQuizTitle,true);
        }
    }

    /**
     * Returns the actively displayed fragment.
     *
     * @return the actively displayed fragment, or <code>null</code> if none
     */
    private BaseFragment getActiveFragment() {
        // Finds the fragment through the top back-stack entry's name, which works because
        // addToBackStack is given the same string as the fragment tag. For example,
        // "HierarchicalListFragment" is both the name and the tag.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return null;
        }

        String tag = getSupportFragmentManager().getBackStackEntryAt(
                getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        return (BaseFragment)getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Fills the cache lazily if the manager is connected but the API was not yet fetched, and
     * returns null before connection or after disconnect.
     */
    @Override public SkyscapeTitleAPI getTitleManager() {
        if (skyscapeTitleAPI == null && mSkyscapeTitleManager != null && mSkyscapeTitleManager.isConnected()) {
            skyscapeTitleAPI = mSkyscapeTitleManager.getTitleManager();
        }
        return skyscapeTitleAPI;
    }

    /**
     * Uses add, not replace, so the hierarchical list stacks over the current left-pane content,
     * and the back-stack entry lets getActiveFragment and onBackPressed find it.
     */
    @Override public void launchHierarchicalListFragment(HierarchicalList hierarchicalListToOpen) {
        HierarchicalListFragment mHieraricalFragmentToLoad = HierarchicalListFragment.newInstance(hierarchicalListToOpen,this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.topic_list_fragment, mHieraricalFragmentToLoad, "HierarchicalListFragment").addToBackStack("HierarchicalListFragment");
        transaction.commit();
    }

    @Override public void launchTopicFragment(String anchor, String topicUrl, String topicTitle, String targetId) {
        // A topic opens only if an in-app subscription, a serial number or a voucher purchase is
        // present; with none of the three, the expired dialog is shown and no fragment changes.
        if (!BillingUtilsKt.isInAppSubscriptionModelActive() && !PrefUtils.isSerialNumberAvailable() && !PrefUtils.isVoucherBasedPurchase() ){
            BillingUtilsKt.showInAppOrSubscriptionExpiredDialog(this);
        } else {
            TopicFragment topicFragmentToLoad = TopicFragment.newInstance(topicUrl, topicTitle, anchor, targetId, this);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // On phones isIndexListVisible is never set false, so this closes the drawer on every
            // topic launch from a phone.
            if (!isTablet && isIndexListVisible){
                closeIndexList();
            }
            if (topicFragmentToLoad.isAdded()) {
                transaction.remove(topicFragmentToLoad);
            }
            // Replace without a back-stack entry, so a new topic swaps out the previous right-pane
            // content and back does not return to it.
            transaction.replace(R.id.topic_viewer_fragment, topicFragmentToLoad, "TopicFragment");
            transaction.commit();
        }
    }

    /**
     * Unlike launchTopicFragment, this skips the purchase check and the drawer closing, and it
     * adds rather than replaces in the right pane.
     */
    @Override public void launchFirstResourceTopicFragment(String anchor, String topicUrl, String topicTitle, String targetId) {
        TopicFragment topicFragmentToLoad = TopicFragment.newInstance(topicUrl, topicTitle, anchor, targetId, this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (topicFragmentToLoad.isAdded()) {
            transaction.remove(topicFragmentToLoad);
        }
            transaction.add(R.id.topic_viewer_fragment, topicFragmentToLoad, "TopicFragment");
        transaction.commit();
    }

    @Override
    public void launchQuestionListFragmentRightSide(Quiz mQuizByUser, ArrayList<Integer> mQuestions, String mDisplayName) {

        // After the first launch, a phone with an open drawer closes it and shows the list's
        // display name as a toast, unless the name is an empty string.
        if (!firstQuestionListLaunched) {
            if (!isTablet && isDrawerOpen()){
                mDrawerLayout.closeDrawer(GravityCompat.START);
                if (!mDisplayName.equals("")){
                    Toast.makeText(this, mDisplayName, Toast.LENGTH_LONG).show();
                }
            }
        }
        questionListFragment = QuestionListFragment.newInstance(mQuizByUser, mQuestions, mDisplayName, true,
                this, launchFirstQuestion, isFromStudyTab);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        QuestionListFragment questionListFragementToRemove  = (QuestionListFragment) getSupportFragmentManager().findFragmentByTag("QuestionListFragment");
        if (questionListFragementToRemove != null){
            // The old list is removed in its own transaction committed before the replace, so a
            // tagged list left in either pane is dropped too.
            getSupportFragmentManager().beginTransaction().remove(questionListFragementToRemove).commit();
        }
        // No back-stack entry is added, so the right-side list never becomes the active fragment
        // that getActiveFragment returns.
        transaction.replace(R.id.topic_viewer_fragment, questionListFragment, "QuestionListFragment");
        transaction.commit();
        firstQuestionListLaunched = false;
        isQuestionListFragmentOnrRightSide = true;
    }

    @Override
    public void launchQuestionListFragmentLeftSide(Quiz mQuizByUser, ArrayList<Integer> mQuestions, String mDisplayName) {
        // Looks at what the left pane holds now; if it is already tagged "QuestionListFragment",
        // the method returns without building a new list.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.topic_list_fragment);
        //avoid relaunching the question list fragment when it is already shown
        if(fragment != null) {
            if (fragment.getTag().equals("QuestionListFragment"))
                return;
        }
        questionListFragment = QuestionListFragment.newInstance(mQuizByUser, mQuestions, mDisplayName,false,
                this, launchFirstQuestion, isFromStudyTab);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        QuestionListFragment questionListFragementToRemove  = (QuestionListFragment) getSupportFragmentManager().findFragmentByTag("QuestionListFragment");

        if (questionListFragementToRemove != null){
            getSupportFragmentManager().beginTransaction().remove(questionListFragementToRemove).commit();
        }

        // The back-stack entry named "QuestionListFragment" is what onBackPressed pops to return
        // to the hierarchical list.
        transaction.replace(R.id.topic_list_fragment, questionListFragment, "QuestionListFragment").addToBackStack("QuestionListFragment");
        transaction.commit();
        isQuestionListFragmentOnrRightSide = false;
    }



   @Override public void launchQuestionFragment(Quiz quizByUser, ArrayList<Integer> quizQuestions, int position,
                                         boolean isComingFromBookmark, String mQuizTitle, boolean showNotes) {
       // Closes the list before swapping in the question, which on phones means closing the
       // drawer.
       if (!isTablet && isIndexListVisible) {
           closeIndexList();
       }
       questionFragment = QuestionFragment.newInstance(quizByUser, quizQuestions, position,
               isComingFromBookmark, mQuizTitle, this, showNotes);
       FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
       // A question fragment still under the tag is removed in a separate transaction before the
       // new one replaces the right pane.
       QuestionFragment questionFragmentToRemove = (QuestionFragment) getSupportFragmentManager()
               .findFragmentByTag("QuestionFragment");
       if (questionFragmentToRemove != null) {
           getSupportFragmentManager().beginTransaction().remove(questionFragmentToRemove).commit();
       }
       if (questionFragment != null) {
           transaction.replace(R.id.topic_viewer_fragment, questionFragment, "QuestionFragment");
       }

       transaction.commit();
   }




    /**
     * Applies to whichever of a topic fragment and a question list exists. On phones it only
     * closes the drawer. On tablets it hides the left pane and divider while isFirstTopicLaunched
     * holds, and the right fragment then shows its open-list icon. If both fragments exist, the
     * first block clears isIndexListVisible, so the second block does nothing on tablets.
     */
    @Override public void closeIndexList() {
        TopicFragment topicFragment = (TopicFragment) getSupportFragmentManager()
                .findFragmentByTag("TopicFragment");
        QuestionListFragment questionListFragementToRemove  = (QuestionListFragment) getSupportFragmentManager().findFragmentByTag("QuestionListFragment");

        if (topicFragment != null) {
            if (!isTablet){
                if (isDrawerOpen()) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                }
            } else if (isIndexListVisible && isFirstTopicLaunched) {
                indexListFragment.setVisibility(View.GONE);
                isIndexListVisible = false;
                divideBar.setVisibility(View.GONE);
                topicFragment.showOpenIndexListIcon();
            }

        }

        if (questionListFragementToRemove != null){
            if (!isTablet){
                if (isDrawerOpen()) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                }
            } else if (isIndexListVisible && isFirstTopicLaunched) {
                indexListFragment.setVisibility(View.GONE);
                isIndexListVisible = false;
                divideBar.setVisibility(View.GONE);
                questionListFragementToRemove.showOpenIndexListIcon();
            }

        }

    }

    /**
     * Checks the topic fragment first, then the question list. With neither present, only phones
     * act, opening the drawer. On tablets the pane and divider are shown only when they were
     * hidden.
     */
    @Override public void openIndexList() {
        TopicFragment topicFragment = (TopicFragment) getSupportFragmentManager()
                .findFragmentByTag("TopicFragment");
        QuestionListFragment questionListFragementToRemove  = (QuestionListFragment) getSupportFragmentManager().findFragmentByTag("QuestionListFragment");

        if (topicFragment != null) {
            if (!isTablet){
                if (mDrawerLayout != null){
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
            } else if (!isIndexListVisible) {
                indexListFragment.setVisibility(View.VISIBLE);
                    isIndexListVisible = true;
                divideBar.setVisibility(View.VISIBLE);
                topicFragment.hideOpenIndexListIcon();
            }
        }
        else if (questionListFragementToRemove != null){
            if (!isTablet){
                if (mDrawerLayout != null){
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
            } else if (!isIndexListVisible) {
                indexListFragment.setVisibility(View.VISIBLE);
                isIndexListVisible = true;
                divideBar.setVisibility(View.VISIBLE);
                questionListFragementToRemove.showOpenIndexListIcon();
            }
        }
        else {
            if (!isTablet){
                if (mDrawerLayout != null){
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
            }
        }
    }

    /**
     * Does nothing until a question list has been created through a launch method. On tablets it
     * reveals the pane and swaps the list and question icons, and on phones it opens the drawer.
     */
    @Override
    public void openQuestionList() {
        if (questionListFragment != null){
            if (isTablet) {
                if (!isIndexListVisible) {
                    indexListFragment.setVisibility(View.VISIBLE);
                    isIndexListVisible = true;
                    divideBar.setVisibility(View.VISIBLE);
                    questionFragment.hideOpenQuestionListIcon();
                    questionListFragment.showCloseQuestionListIcon();
                }
            } else {
                if (mDrawerLayout != null){
                    mDrawerLayout.openDrawer(GravityCompat.START);
                    questionListFragment.showCloseQuestionListIcon();
                }
            }
        }
    }

    /**
     * Two cases are checked in order. When a question and a list both exist, the list is hidden on
     * tablets or the drawer is closed on phones. When instead a list and a hierarchical list
     * exist, the left pane or drawer is opened.
     */
    @Override
    public void closeQuestionList() {
        QuestionListFragment questionListFragement  = (QuestionListFragment) getSupportFragmentManager().findFragmentByTag("QuestionListFragment");
        QuestionFragment questionFragement  = (QuestionFragment) getSupportFragmentManager().findFragmentByTag("QuestionFragment");
        HierarchicalListFragment hierarchicalListFragment = (HierarchicalListFragment) getSupportFragmentManager().findFragmentByTag("HierarchicalListFragment");
        if (questionFragement != null && questionListFragement != null){
            if (isTablet) {
                if (isIndexListVisible && isFirstTopicLaunched) {
                    indexListFragment.setVisibility(View.GONE);
                    isIndexListVisible = false;
                    divideBar.setVisibility(View.GONE);
                    questionFragment.showOpenQuestionListIcon();
                }
            }else {
                if (isDrawerOpen()) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                }
            }
        } else if (questionListFragement != null && hierarchicalListFragment != null ){
            if (isTablet) {
                if (!isIndexListVisible) {
                    indexListFragment.setVisibility(View.VISIBLE);
                    isIndexListVisible = true;
                    divideBar.setVisibility(View.VISIBLE);
                    questionListFragement.hideOpenIndexListIcon();
                }
            } else {
                if (mDrawerLayout != null){
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
            }
        }
    }

    /**
     * Returns false on tablets because there is no drawer, and it treats a drawer open at either
     * edge as open.
     */
    public boolean isDrawerOpen() {
        return mDrawerLayout != null && (mDrawerLayout.isDrawerOpen(GravityCompat.START) || mDrawerLayout.isDrawerOpen(GravityCompat.END)) ;
    }

    @Override
    public void launchResourceFragment(HierarchicalList hierarchicalListToOpen) {
        // Added to the left pane without a back-stack entry, so getActiveFragment never returns it
        // and back does not pop it.
        ResourcesFragment mResourcesFragment = ResourcesFragment.newInstance(hierarchicalListToOpen,this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.topic_list_fragment, mResourcesFragment, "ResourcesFragment");
        transaction.commit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The registration trial (RegistrationVoucher) hands back its voucher code
        if (requestCode == 7 && data != null && data.getStringExtra("voucherCode") != null) {
            apiCallForSNOrVoucherAvailability(data.getStringExtra("voucherCode"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared SearchStatus singleton so that search state does not outlive this
        // screen.
        SearchStatus.getInstance().setSearchStatusValue(false);
    }

    /**
     * On phones the drawer is closed first. A question or question-list fragment then gets first
     * refusal through questionFragment.onBackPressed. After that, a question list over a
     * hierarchical list is popped back to the hierarchy and the index is reopened, and any other
     * case finishes the activity.
     */
    @Override public void onBackPressed() {
        BaseFragment fragment = getActiveFragment();
        if (!isTablet && isIndexListVisible){
            closeIndexList();
        }
        if ((fragment instanceof QuestionFragment || fragment instanceof QuestionListFragment)
                && questionFragment != null && questionFragment.onBackPressed()) {
            return;
        }
        if (fragment instanceof QuestionListFragment) {
           HierarchicalListFragment hierarchicalListFragmenttoLoad = (HierarchicalListFragment) getSupportFragmentManager().findFragmentByTag("HierarchicalListFragment");
           if (hierarchicalListFragmenttoLoad != null){
               // Pops the back stack through the entry named "QuestionListFragment", which
               // includes that entry itself, so the hierarchical list below becomes the top entry
               // again.
               getSupportFragmentManager().popBackStack("QuestionListFragment",1);
               openIndexList();
           } else {
               finish();
           }
        } else {
            finish();
        }
    }

    /**
     * Forwards to the latest list instance, if any, so that question status shown in the list
     * follows changes made in the question view.
     */
    @Override public void updateQuestionStatus(Question question) {
        if (questionListFragment != null) {
            questionListFragment.updateQuestionStatus(question);
        }
    }

    @Override
    public void updateTimedQuestions() {
        if (questionListFragment != null) {
            questionListFragment.updateTimedQuestions();
        }
    }

    @Override
    public void keepQuestionListOpen() {
        // Locks the drawer open, which relies on the drawer that exists only on phones.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
    }

    @Override
    public void refreshQuestionFragment() {
        // Refreshes the question only while the list sits in the left pane, meaning the last list
        // launch was a left-side one.
        if (!isQuestionListFragmentOnrRightSide && questionFragment != null) {
            questionFragment.refreshQuestionFragment();
        }
    }

    @Override
    public void finishSplitScreen() {
       // Lets hosted fragments close this screen.
       finish();
    }
}
