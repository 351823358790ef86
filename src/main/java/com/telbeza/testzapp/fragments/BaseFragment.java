/*
 * Base for the app's fragments: it supplies a shared horizontal progress dialog, a check for
 * whether title content is available, and overridable hooks for download, extraction, service and
 * title events. The dialog calls must run in order: show first, then update, then dismiss, because
 * update uses the field without a null check. The content check relies on the host activity
 * implementing FragmentHost and on a title held statically in BaseActivity and shared across
 * screens.
 */
package com.telbeza.testzapp.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.activities.BaseActivity;
import com.telbeza.testzapp.repository.SkyscapeTitleAPI;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.PrefUtils;
import com.telbeza.testzapp.util.TitleUtils;

public abstract class BaseFragment extends Fragment {

    public static final String TARGET_ID = "target_id";
    public static final String ANCHOR = "anchor";
    public static final String TOPIC_TITLE = "topic_displayName";
    public static final String TOPIC_URL = "topic_url";
    protected ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each call builds a new dialog and replaces the field, so one shown earlier and not dismissed
     * can no longer be reached through it. The range is 0 to 100, the null format hides the
     * current/max text, and the user cannot cancel the dialog.
     */
    public void showProgressDialog() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setTitle(getActivity().getResources().getString(R.string.message_download));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setProgress(0);
        mProgressDialog.setMax(100);

        mProgressDialog.setProgressNumberFormat(null);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was ever created or the current one is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void updateProgressDialog(int progress) {
        mProgressDialog.setProgress(progress);
    }

    public void updateHomescreenTitleLogo() {
    }


    /**
     * Casts the host to FragmentHost, so a host that does not implement it throws
     * ClassCastException. The static title is loaded once and then shared. If the title or the
     * title manager is still null the result is false; otherwise the manager decides from customer
     * id, edition folder and purchase state.
     */
    public boolean checkIfContentAvailable() {
        final SkyscapeTitleAPI mTitleManager = ((FragmentHost) getActivity()).getTitleManager();
        String userCode = PrefUtils.getSkyscapeCustomerId();
        if (BaseActivity.title == null) {
            BaseActivity.title = TitleUtils.getTitle(TestZappApplication.getAppContext(), getResources().getString(R.string.product_key_name));
        }
        if (mTitleManager != null && BaseActivity.title != null) {
            Boolean purchaseType = DataManager.getInstance(getActivity()).isPurchasedUser();
            return mTitleManager.checkIfContentAvailable(userCode, DataManager.getInstance(getActivity()).getEditionFolder(), purchaseType);
        }

        return false;
    }

    @Override
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void showExtractionWaitMessage() {
    }

    public void showExtractionStartMessage() {
    }

    public void extractionCompleted() {
    }

    public void updateProgress(int progress) {
    }

    public void downloadResumed() {
    }

    public void downloadPaused() {
    }

    public void cancelDownload() {
    }

    /**
     * Subclasses return their own tag; this default names the base class.
     */
    public String getFragmentTag() {
        return "BaseFragment";
    }

    public void onServiceConnected() {
    }

    public void onServiceDisconnected() {
    }

    public void titleContentChanged(Long timeStamp) {
    }

    public void openDrawer(View v) {
    }

    public void updateQuestionStatistics() {
    } // it will be overridden by subclass


    public void shoppingCartClickAction() {
    }
}
