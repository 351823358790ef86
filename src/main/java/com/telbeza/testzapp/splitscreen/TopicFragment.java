package com.telbeza.testzapp.splitscreen;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.activities.NotesActivity;
import com.telbeza.testzapp.activities.VoiceNotesActivity;
import com.telbeza.testzapp.databinding.PopupWebviewBinding;
import com.telbeza.testzapp.databinding.TopicToolbarBinding;
import com.telbeza.testzapp.fragments.BaseFragment;
import com.telbeza.testzapp.fragments.FragmentHost;
import com.telbeza.testzapp.models.HistoryItem;
import com.telbeza.testzapp.repository.SkyscapeTitleAPI;
import com.telbeza.testzapp.repository.models.Topic;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.AppUtils;
import com.telbeza.testzapp.util.Constants;
import com.telbeza.testzapp.util.PrefUtils;

import java.io.File;

/**
 * Shows one HTML topic of the extracted edition under the topic toolbar.
 */
public class TopicFragment extends BaseFragment {
    /**
     * Set by newInstance and read by the index button, so every instance calls the listener passed
     * to the latest newInstance.
     */
    static ISplitScreen iSplitScreen;
    private TopicToolbarBinding mBinding;
    private WebView mWebView;
    private FragmentHost mListener;
    private String mCustomerId;
    private String mEditionFolder;
    private boolean mIsPurchased;
    private String mTopicTitle;
    private String mTargetId;

    /**
     * The strings go into the arguments bundle, which onCreateView reads back. The listener is not
     * a bundle value, so it goes into the static field instead.
     */
    public static TopicFragment newInstance(String topicUrl, String topicTitle, String anchor, String targetId, ISplitScreen listener) {
        Bundle bundle = new Bundle();
        bundle.putString(TOPIC_URL, topicUrl);
        bundle.putString(TOPIC_TITLE, topicTitle);
        bundle.putString(ANCHOR, anchor);
        bundle.putString(TARGET_ID, targetId);
        iSplitScreen = listener;

        TopicFragment fragment = new TopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = TopicToolbarBinding.inflate(inflater, container, false);
        mListener = (FragmentHost) getActivity();
        mCustomerId = PrefUtils.getSkyscapeCustomerId();
        mEditionFolder = DataManager.getInstance(getActivity()).getEditionFolder();
        mIsPurchased = DataManager.getInstance(getActivity()).isPurchasedUser();
        mTopicTitle = getArguments().getString(TOPIC_TITLE);
        mTargetId = getArguments().getString(TARGET_ID);

        mWebView = new WebView(getActivity());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        // Both overloads lead to handleLink. The String one is called before API 24 and the
        // request one from API 24 on. Returning false lets the WebView load the URL itself.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleLink(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleLink(request.getUrl().toString());
            }

            // Runs for every page this WebView finishes, including followed links and back steps.
            // So each page updates the title and favourite state and adds a history entry.
            @Override
            public void onPageFinished(WebView view, String url) {
                showTopicInfo(url);
            }
        });
        // Height 0 with weight 1 gives the WebView whatever height the toolbar leaves in the root
        // LinearLayout.
        mBinding.getRoot().addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mBinding.topicToolbarIndexBack.setOnClickListener(v -> iSplitScreen.openIndexList());
        // Steps back through this WebView's own history only; on the first page nothing happens.
        mBinding.topicToolbarBack.setOnClickListener(v -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            }
        });
        // Adds or removes by the box's checked state when the listener runs, with the title and
        // target of the page shown now.
        mBinding.topicToolbarFavorite.setOnClickListener(v -> {
            if (mBinding.topicToolbarFavorite.isChecked()) {
                AppUtils.addTopicToFavorites(getActivity(), getHistoryItem());
            } else {
                AppUtils.removeTopicFromFavorites(getActivity(), getHistoryItem());
            }
        });
        // INVISIBLE rather than GONE keeps the icon's space in the toolbar on tablets.
        if (getResources().getBoolean(R.bool.isTablet)) {
            hideOpenIndexListIcon();
        } else {
            showOpenIndexListIcon();
        }

        String topicUrl = getArguments().getString(TOPIC_URL);
        String anchor = getArguments().getString(ANCHOR);
        // With no anchor (null or empty) the bare URL loads. Otherwise, for example, "a.htm" and
        // "sec2" give "a.htm#sec2".
        mWebView.loadUrl(TextUtils.isEmpty(anchor) ? topicUrl : topicUrl + "#" + anchor);
        return mBinding.getRoot();
    }

    public void showOpenIndexListIcon() {
        mBinding.topicToolbarIndexBack.setImageResource(R.drawable.ic_show_sidepanel);
        mBinding.topicToolbarIndexBack.setVisibility(View.VISIBLE);
    }

    public void hideOpenIndexListIcon() {
        mBinding.topicToolbarIndexBack.setVisibility(View.INVISIBLE);
    }

    /**
     * Takes the title and target of the page shown from targets.json, and records it in the topic history.
     */
    private void showTopicInfo(String url) {
        if (url.contains("content/")) {
            String path = url.substring(url.indexOf("content/") + "content/".length());
            if (path.contains("#")) {
                path = path.substring(0, path.indexOf("#"));
            }
            Topic topic = mListener.getTitleManager().getTopicFromTopicUrl(mCustomerId, mEditionFolder, path, mIsPurchased);
            if (topic != null) {
                mTopicTitle = topic.getTopicTitle();
                mTargetId = topic.getTargetId();
            }
        }
        // Runs whether or not the lookup matched, so every finished page pushes a history item.
        mBinding.topicTitle.setText(mTopicTitle);
        mBinding.topicToolbarFavorite.setChecked(AppUtils.checkIfTopicIsFavorite(getActivity(), mTopicTitle));
        AppUtils.pushHistoryTableItemLIFO(getActivity(), getHistoryItem());
    }

    private HistoryItem getHistoryItem() {
        HistoryItem item = new HistoryItem();
        item.setTargetId(mTargetId);
        item.setTopicTitle(mTopicTitle);
        return item;
    }

    /**
     * Handles the link protocols of the topic HTML.
     *
     * @return {@code true} if the link was handled here, {@code false} to let the WebView load it
     */
    private boolean handleLink(String url) {
        // Order matters: the app's own protocols are checked first, and file: htm links before the
        // web ones. A popup with no topic still counts as handled, so nothing loads.
        SkyscapeTitleAPI titleManager = mListener.getTitleManager();
        if (url.startsWith(Constants.PROTOCOL_NOTES)) {
            openNotes(NotesActivity.class, url.substring(Constants.PROTOCOL_NOTES.length()));
        } else if (url.startsWith(Constants.PROTOCOL_VOICE_NOTES)) {
            openNotes(VoiceNotesActivity.class, url.substring(Constants.PROTOCOL_VOICE_NOTES.length()));
        } else if (url.startsWith(Constants.PROTOCOL_POPUP)) {
            Topic topic = titleManager.getTopic(mCustomerId, mEditionFolder,
                    url.substring(Constants.PROTOCOL_POPUP.length()), mIsPurchased);
            if (topic != null) {
                showPopup(topic.getTopicUrl());
            }
        } else if (url.startsWith(Constants.PROTOCOL_ARTINART)) {
            String mediaUrl = titleManager.getLocationForHTMLFiles(mCustomerId, mEditionFolder, mIsPurchased)
                    + File.separator + url.substring(Constants.PROTOCOL_ARTINART.length());
            AppUtils.openInExternalMediaApp(mediaUrl, getActivity(), AppUtils.mapToMime(mediaUrl));
        } else if (url.startsWith("file:") && url.contains(Constants.PROTOCOL_HTM_LINK)) {
            String targetUrl = titleManager.getTopicURLFromContents(mCustomerId, mEditionFolder, url, mIsPurchased);
            // With no topic URL found, the WebView follows the link as it is.
            if (targetUrl == null) {
                return false;
            }
            mWebView.loadUrl(targetUrl);
        } else if (url.startsWith(Constants.PROTOCOL_ITMS) || url.startsWith(Constants.PROTOCOL_HTTP)
                || url.startsWith(Constants.PROTOCOL_HTTPS) || url.contains(Constants.PROTOCOL_WWW)) {
            String webUrl = url.replace(Constants.PROTOCOL_ITMS, Constants.PROTOCOL_HTTPS);
            if (!webUrl.startsWith(Constants.PROTOCOL_HTTP) && !webUrl.startsWith(Constants.PROTOCOL_HTTPS)) {
                webUrl = "http://" + webUrl.substring(webUrl.indexOf(Constants.PROTOCOL_WWW));
            }
            AppUtils.openInExternalBrowser(webUrl, getActivity());
        } else {
            return false;
        }
        return true;
    }

    private void openNotes(Class<?> notesActivity, String sectionTitle) {
        Intent intent = new Intent(getActivity(), notesActivity);
        intent.putExtra(Constants.NOTES_TITLE, mTopicTitle);
        // An empty section title (the bare protocol) means notes for the whole topic.
        intent.putExtra(Constants.NOTES_CATEGORY, sectionTitle.isEmpty() ? Constants.TOPIC_NOTES : Constants.SECTION_NOTES);
        intent.putExtra(Constants.SECTION_TITLE, sectionTitle);
        startActivity(intent);
    }

    private void showPopup(String popupUrl) {
        PopupWebviewBinding popupBinding = PopupWebviewBinding.inflate(getLayoutInflater());
        popupBinding.webviewPopup.getSettings().setAllowFileAccess(true);
        // The plain WebViewClient keeps links inside the popup's WebView.
        popupBinding.webviewPopup.setWebViewClient(new WebViewClient());
        popupBinding.webviewPopup.loadUrl(popupUrl);
        PopupWindow popupWindow = new PopupWindow(popupBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Focusable with outside touch, so a touch outside or Back closes the popup. Older Android
        // versions need a background before outside touches dismiss a PopupWindow.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Shown centred in the window of the topic WebView, which supplies the window token.
        popupWindow.showAtLocation(mWebView, Gravity.CENTER, 0, 0);
    }
}
