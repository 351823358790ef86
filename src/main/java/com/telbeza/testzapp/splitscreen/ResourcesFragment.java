/*
 * Shows one index of the open title as an expandable list inside a split-screen pane, and turns
 * row clicks into topic launches, a purchase screen or a "download in progress" toast. Data comes
 * from the host activity's title manager. If that manager is not ready yet, a repeating timer
 * keeps retrying the load. Filtering runs through a Parser whose results are posted back to the UI
 * thread. Those results replace the list's items and refresh the adapter. Typed search text is
 * debounced by a one-second Timer whose task hands off to a Handler. The static fields
 * argumentsRead, isDataloaded and iSplitScreen are shared by every instance of the fragment.
 */
package com.telbeza.testzapp.splitscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.activities.BaseActivity;
import com.telbeza.testzapp.activities.PurchaseActivity;
import com.telbeza.testzapp.component.FontUtils;
import com.telbeza.testzapp.component.TestzappHeaderToolbar;
import com.telbeza.testzapp.fragments.BaseFragment;
import com.telbeza.testzapp.fragments.FragmentHost;
import com.telbeza.testzapp.repository.SkyscapeTitleAPI;
import com.telbeza.testzapp.repository.models.HierarchicalList;
import com.telbeza.testzapp.repository.models.Item;
import com.telbeza.testzapp.repository.models.Parser;
import com.telbeza.testzapp.repository.models.Topic;
import com.telbeza.testzapp.repository.parsertasks.ParseResult;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.AppUtils;
import com.telbeza.testzapp.util.NotesUtils;
import com.telbeza.testzapp.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ResourcesFragment extends BaseFragment {

    public static final int MAX_TITLE_CHARS = 20;
    static final String TAG = "ResourcesFragment";
    /**
     * Top-level rows in the order the adapter shows them. Group positions from the list view index
     * straight into this list, and prepareDataForAdapter replaces it with mHierarchicalList's
     * items after each parse.
     */
    List<Item> listHeaderNames;
    private ExpandableListView mListView;
    private HierarchicalList mHierarchicalList;
    private TextView mLayoutHeaderLabel;
    private ImageView searchIcon;

    /**
     * Static, so it survives view and fragment recreation. newInstance resets it to false, so only
     * the first onCreateView after newInstance reads the list from the arguments.
     */
    private static boolean argumentsRead = false;
    private TestzappHeaderToolbar mLayoutHeaderOuter;
    /**
     * -1 means no group has been expanded yet; onGroupExpand uses this value to keep a single
     * group open.
     */
    private int lastExpandedPosition = -1;

    private ResourcesAdapter mAdapter;
    private FragmentHost mListener;
    private LinearLayout mSearchFrame;
    private EditText mSearchText;
    /**
     * Debounce timer for typed search. It is replaced on every keystroke, because a cancelled
     * Timer cannot schedule again.
     */
    private Timer mSearchTimer;
    private TimerTask mSearchTask;
    private Runnable mRunnableForSearchHandler;
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that builds the
     * fragment. The search runnable posted to it touches views, so it must end up on the UI
     * thread.
     */
    private Handler mSearchHandler = new Handler();
    /**
     * Static flag. It allows the automatic first-topic launch only once across instances, and it
     * stops the retry timer's task from calling loadData once data has arrived.
     */
    private static boolean isDataloaded;
    /**
     * Refreshed on every global layout pass from the header's measured height.
     */
    private int mToolbarHt;
    /**
     * True when onCreateView has just read fresh arguments. onViewStateRestored then clears and
     * hides the search box instead of keeping restored text.
     */
    private boolean mSearchTextToBeCleared;
    private Timer retryTimer;
    private FrameLayout mRootLayout;
    private TextView mSearchResultEmptyView;
    private ProgressBar mSearchProgressBar;
    private RelativeLayout mPopupContainer;
    private View mPopupView;
    private TextView mPopupTitle;
    private ListView mPopupList;
    private PopupWindow mPopupWindow;
    /**
     * Tracks whether the index popup is on screen. A second group tap while it is set closes the
     * popup instead of opening another.
     */
    private boolean mIsPopShown;
    private int mPopupHeaderPosition;
    /**
     * Every index returned by the title manager in loadData; onActivityResult picks the new
     * current index from it by display name.
     */
    private List<HierarchicalList> mHierarchicalLists;
    /**
     * The parse job currently filling mHierarchicalList. It is interrupted before a new one
     * starts, so stale filters do not keep running.
     */
    private Parser mParser;


    /**
     * Static callback to the split-screen host. Each newInstance call overwrites it, so all
     * instances talk to the most recently supplied host.
     */
    static ISplitScreen iSplitScreen;
    private boolean mIsDownAnimReq;
    private boolean mIsBackCalled;

    /**
     * Packs the index into the arguments as a Parcelable and stores the host callback statically.
     * It also clears argumentsRead so the new fragment's onCreateView reads the list from these
     * arguments.
     */
    public static ResourcesFragment newInstance(HierarchicalList mHierarchicalList, ISplitScreen iFragment) {
        Bundle args = new Bundle();
        args.putParcelable("hierarchicallist", mHierarchicalList);
        iSplitScreen = iFragment;
        ResourcesFragment fragment = new ResourcesFragment();
        fragment.setArguments(args);
        argumentsRead = false;
        return fragment;
    }

    /**
     * Asks FontUtils for the condensed font and discards the return value; it does nothing when
     * there is no context.
     */
    private void initFonts(Context context) {
        if (context != null) {
            FontUtils.getFont(context, "AvenirNextLTPro-MediumCn.otf");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFonts(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_resources, container, false);
        mListener = (FragmentHost) getActivity();
        mRootLayout = (FrameLayout) view.findViewById(R.id.fragment_resources);
        mLayoutHeaderLabel = (TextView) view.findViewById(R.id.toolbar_header_label);
        mListView = (ExpandableListView) view.findViewById(R.id.list_resources);
        mLayoutHeaderOuter = (TestzappHeaderToolbar) view.findViewById(R.id.layout_header_outer);
        mSearchResultEmptyView = (TextView) view.findViewById(R.id.search_empty_view);
        mPopupContainer = (RelativeLayout) view.findViewById(R.id.index_entry_popup_container);
        // Inflated with no parent because this view is only ever hosted by the PopupWindow built
        // in the group click handler.
        mPopupView = inflater.inflate(R.layout.popup_index, null);
        mPopupTitle = (TextView) mPopupView.findViewById(R.id.txt_index_entry);
        mPopupList = (ListView) mPopupView.findViewById(R.id.list_index_entry);

        // The same toolbar as mLayoutHeaderOuter, looked up again to reach its search and back
        // icons.
        TestzappHeaderToolbar header = (TestzappHeaderToolbar) view.findViewById(R.id.layout_header_outer);
        searchIcon = (ImageView) header.findViewById(R.id.img_search);
        searchIcon.setVisibility(View.VISIBLE);
        searchIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The search icon toggles the search frame. Closing it re-parses with an empty
                // filter so the full, unfiltered list comes back.
                if (mSearchFrame.isShown()) {
                    clearAndHideSearch();
                    //Restore all List items if search cross button is clicked and user was in Search Mode
                    parseHierachicalListItems("");
                } else {
                    // Clearing the text fires onTextChanged, which schedules a debounced search
                    // for the empty string and collapses every group.
                    mSearchText.setText("");
                    mSearchFrame.setVisibility(View.VISIBLE);
                    mSearchText.requestFocus();
                    mSearchText.setFocusable(true);
                    showSoftKeyboard();
                }
            }
        });

        mListView.clearChoices();
        // Must run before the search icon can be clicked and before onViewStateRestored, since
        // both use mSearchFrame and mSearchText set up here.
        setSearchParameters(view);
        mSearchTextToBeCleared = false;

        // Example: after newInstance, argumentsRead is false, so the list is read here and the
        // search text is marked to be cleared. On a later view recreation argumentsRead is true
        // and mHierarchicalList is still set, so the current filtered list and the search text are
        // kept.
        if (!argumentsRead || mHierarchicalList == null) {
            mHierarchicalList = getArguments().getParcelable("hierarchicallist");
            argumentsRead = true;
            //if orientation is changed, we dont want to clear search text
            mSearchTextToBeCleared = true;
        }

        // The listener is never removed, so the toolbar height is re-read after every layout pass,
        // including rotations and keyboard changes.
        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mToolbarHt = mLayoutHeaderOuter.getMeasuredHeight();
                    }
                });

        ImageView back = (ImageView) header.findViewById(R.id.toolbar_header_back);
        back.setVisibility(View.VISIBLE);
        back.setClickable(true);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing the index pane is left entirely to the split-screen host.
                iSplitScreen.closeIndexList();
            }
        });


        // Tapping the popup's own content closes it when it is showing.
        mPopupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsPopShown) {
                    dismissPopUp();
                }
            }
        });

        // The return value decides expansion: true consumes the click and the group stays as it
        // is, while false lets ExpandableListView expand or collapse it.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView arg0, View arg1, int groupPosition, long arg3) {
                boolean isServiceRunning = AppUtils.isServiceRunning();
                // In a hierarchical index, a group with sub items returns false so it expands. A
                // leaf group opens its topic using the item's own Name as the title. If a leaf's
                // topic cannot be found, nothing further happens in this branch.
                if (mHierarchicalList.getType().equals("hierarchical")) {
                    Item item = listHeaderNames.get(groupPosition);
                    final String targetId = item.TargetId;
                    final String topicTitle = item.Name;
                    String isLocked = item.Locked;
                    List<Item> subItems = item.items;
                    if (subItems != null) {
                        return false;
                    }
                    // Locked is a string flag: only the exact text "true" locks the item, and null
                    // or any other value counts as unlocked.
                    if (isLocked != null && isLocked.equals("true")) {
                        // While the download service is running, the purchase screen is replaced
                        // by a toast that the download is still in progress.
                        if (!isServiceRunning) {
                            launchPurchaseScreen();
                        } else {
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_download_progress), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (targetId != null) {
                            final Topic topic = getTopic(targetId);

                            final String anchor = item.Anchor;
                            if (topic != null) {
                                final String htmlPath = topic.getTopicUrl();
                                iSplitScreen.launchTopicFragment(anchor, htmlPath, topicTitle, targetId);
                            }
                        }
                    }
                    // A leaf group in a hierarchical index never expands, because the click is
                    // consumed here.
                    return true;
                } else {
                    // Flat index: a row with a TargetId opens its topic directly. A row without
                    // one lists its sub items in a popup.
                    final Item item = listHeaderNames.get(groupPosition);
                    final String targetId = item.TargetId;
                    final String anchor = item.Anchor;
                    final String isLocked = item.Locked;
                    if (isLocked != null && isLocked.equals("true")) {
                        if (!isServiceRunning) {
                            launchPurchaseScreen();
                        } else {
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_download_progress), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (targetId != null) {
                            final Topic topic = getTopic(targetId);

                            if (topic != null) {
                                final String htmlPath = topic.getTopicUrl();
                                // Unlike the hierarchical branch, the title comes from the
                                // resolved topic rather than from the row's Name.
                                final String topicTitle = topic.getTopicTitle();
                                iSplitScreen.launchTopicFragment(anchor, htmlPath, topicTitle, targetId);
                            } else {
                                if (!isServiceRunning) {
                                    launchPurchaseScreen();
                                } else {
                                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_download_progress), Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {

                            // The keyboard is hidden first so it does not cover the popup.
                            hideSoftKeyboard();
                            // A new PopupWindow is built on each such tap around the same
                            // mPopupView. Because it is focusable, it takes touch and key focus
                            // while shown.
                            mPopupWindow = new PopupWindow(mPopupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
                            // Outside touches dismiss the window, and the dismiss listener below
                            // then resets the container and mIsPopShown.
                            mPopupWindow.setOutsideTouchable(true);
                            mPopupWindow.setFocusable(true);
                            // A background drawable is set so the outside-touch dismissal takes
                            // effect; transparent keeps the popup layout's own look.
                            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                                @Override
                                public void onDismiss() {
                                    dismissPopUp();
                                }
                            });
                            String popupTitle = listHeaderNames.get(groupPosition).Name;
                            String title = "Topics for \"" + popupTitle + "\"";
                            mPopupTitle.setText(title);
                            // Remembers which group the popup belongs to.
                            mPopupHeaderPosition = groupPosition;
                            List<Item> mListItems = listHeaderNames.get(groupPosition).items;
                            // getView is overridden so each row shows Item.Name instead of the
                            // Item's toString text.
                            final ArrayAdapter<Item> adapter = new ArrayAdapter<Item>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<Item>()) {

                                @Override
                                public View getView(int position, View convertView, ViewGroup parent) {
                                    View view = super.getView(position, convertView, parent);
                                    TextView textView = (TextView) view.findViewById(android.R.id.text1);
                                    Item item = getItem(position);
                                    if (item != null) {
                                        textView.setText(item.Name);
                                    }
                                    return view;
                                }
                            };

                            adapter.addAll(mListItems);

                            mPopupList.setAdapter(adapter);
                            mPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Popup rows follow the same lock, topic and purchase rules as
                                    // child rows. A row with no TargetId only closes the popup.
                                    Item item = adapter.getItem(position);
                                    final String targetId = item.TargetId;
                                    final String anchor = item.Anchor;
                                    final String isLocked = item.Locked;

                                    boolean isServiceRunning = AppUtils.isServiceRunning();
                                    if (isLocked != null && isLocked.equals("true")) {
                                        if (!isServiceRunning) {
                                            launchPurchaseScreen();
                                        } else {
                                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_download_progress), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        final Topic topic = getTopic(targetId);
                                        if (targetId != null && topic != null) {
                                            final String htmlPath = topic.getTopicUrl();
                                            final String topicTitle = topic.getTopicTitle();
                                            iSplitScreen.launchTopicFragment(anchor, htmlPath, topicTitle, targetId);
                                        } else if (targetId != null) {
                                            if (!isServiceRunning) {
                                                launchPurchaseScreen();
                                            } else {
                                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_download_progress), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }
                                    // Runs for every pick, whichever branch was taken.
                                    dismissPopUp();
                                }
                            });
                            // Example: the first tap on a TargetId-less row shows the popup and
                            // sets the flag. A second tap while the flag is still set dismisses it
                            // and returns false.
                            if (!mIsPopShown) {
                                mPopupContainer.setVisibility(View.VISIBLE);
                                // Centred horizontally, with y offset -40 from the gravity anchor,
                                // so it sits a little above centre.
                                mPopupWindow.showAtLocation(mPopupView, Gravity.CENTER_HORIZONTAL, 0, -40);
                                mIsPopShown = true;
                            } else {
                                dismissPopUp();
                                return false;
                            }

                        }
                    }
                    // Returning false lets the list toggle the group's expanded state after the
                    // popup logic.
                    return false;
                }
            }
        });
        // Keeps at most one group expanded. Example: group 2 is open and group 5 is expanded, so
        // group 2 is collapsed and 5 is stored. The stored value is not reset on collapse, so
        // re-expanding group 5 collapses nothing.
        mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                    mListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });

        mListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int arg0) {
            }
        });

        // Child rows are always items of a group's items list. The same lock check applies, then
        // the topic opens or, when it cannot be resolved, the purchase screen or toast is shown.
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                final Item item = listHeaderNames.get(groupPosition).items.get(childPosition);
                final String targetId = item.TargetId;
                final String anchor = item.Anchor;
                final String isLocked = item.Locked;
                boolean isServiceRunning = AppUtils.isServiceRunning();
                if (isLocked != null && isLocked.equals("true")) {
                    if (!isServiceRunning) {
                        launchPurchaseScreen();
                    } else {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_download_progress), Toast.LENGTH_LONG).show();
                    }
                } else {
                    final Topic topic = getTopic(targetId);
                    if (targetId != null && topic != null) {
                        final String htmlPath = topic.getTopicUrl();
                        final String topicTitle = topic.getTopicTitle();
                        iSplitScreen.launchTopicFragment(anchor, htmlPath, topicTitle, targetId);
                    } else if (targetId != null && topic == null) {
                        if (!isServiceRunning) {
                            launchPurchaseScreen();
                        } else {
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_download_progress), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });

        // The host's title manager may still be null while the activity is starting, so loading
        // falls back to the polling timer.
        if (mListener.getTitleManager() != null) {
            loadData();
        } else {
            retryLoadingData();
        }
        return view;
    }

    /**
     * Only hides the frame, the empty-result text and the keyboard. The typed text stays, so
     * callers that want the full list must re-parse with "" themselves.
     */
    private void clearAndHideSearch() {
        mSearchFrame.setVisibility(View.GONE);
        mSearchResultEmptyView.setVisibility(View.GONE);
        hideSoftKeyboard();
    }

    /**
     * Started from the activity with request code 2, so the result goes to the activity rather
     * than to this fragment.
     */
    private void launchPurchaseScreen() {
        hideSoftKeyboard();
        Intent purchaseScreen = new Intent(getActivity(), PurchaseActivity.class);
        purchaseScreen.putExtra("show_carousel", false);
        getActivity().startActivityForResult(purchaseScreen, 2);
    }

    /**
     * Binds the search frame's views and wires the close button, the debounced text watcher and
     * the Enter key handler.
     */
    private void setSearchParameters(View view) {
        mSearchFrame = (LinearLayout) view.findViewById(R.id.search_frame);
        mSearchText = (EditText) mSearchFrame.findViewById(R.id.search_text);
        mSearchProgressBar = (ProgressBar) mSearchFrame.findViewById(R.id.search_progress);
        ImageView closeSearchButton = (ImageView) mSearchFrame.findViewById(R.id.search_close);

        closeSearchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearAndHideSearch();
                //Restore all List items if search cross button is clicked and user was in Search Mode
                parseHierachicalListItems("");

            }
        });

        // Debounce example: typing "abc" quickly reschedules the task three times. Only the last
        // schedule survives, so a single search for "abc" runs one second after the final
        // keystroke.
        mSearchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               /*
                * Re start timer when text is changed.
                *
                * Next search will happen only when no characters are typed for 1 second
                *
                */
                try {
                    mSearchTask = new TimerTask() {


                        @Override
                        public void run() {
                            // The TimerTask runs on the Timer's background thread, so the actual
                            // search is wrapped in a Runnable and posted to mSearchHandler.
                            mRunnableForSearchHandler = new Runnable() {

                                @Override
                                public void run() {

                                    // The spinner is shown only for a non-empty query; clearing
                                    // the text just restores the full list.
                                    if (mSearchText.getText().length() > 0)
                                        showSearchProgress();
                                    parseHierachicalListItems(mSearchText.getText().toString());
                                    // Cancelling after the single run ends this Timer's thread.
                                    mSearchTimer.cancel();
                                }
                            };
                            mSearchHandler.post(mRunnableForSearchHandler);
                        }
                    };
                    // Cancelling the previous Timer drops its pending task, so an older, shorter
                    // query never runs after a newer one.
                    if (mSearchTimer != null) {
                        mSearchTimer.cancel();
                    }
                    mSearchTimer = new Timer();
                    mSearchTimer.schedule(mSearchTask, 1000);
                    // The first group is expanded at once for a non-empty query, before the
                    // filtered results arrive. An empty query collapses every group.
                    if (mSearchText.getText().toString().length() > 0) {
                        if (mAdapter.getGroupCount() > 0) {
                            mListView.expandGroup(0);
                        }
                    } else if (mSearchText.getText().toString().length() == 0) {
                        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                            mListView.collapseGroup(i);
                        }

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mSearchText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter triggers an immediate search, without the one-second
                // wait. Returning true consumes it, and every other key returns false so normal
                // typing is unaffected.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Do search
                    try {
                        String searchString = mSearchText.getText().toString();
                        parseHierachicalListItems(searchString);
                        if (searchString.length() > 0) {
                            if (mAdapter.getGroupCount() > 0) {
                                mListView.expandGroup(0);
                            }
                        } else if (searchString.length() == 0) {
                            for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                                mListView.collapseGroup(i);
                            }

                        }
                    } catch (Exception e) {

                    }
                    hideSoftKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Does nothing if no popup has been built yet. Otherwise it closes the window, hides the
     * container and clears the shown flag so the next group tap opens a popup again.
     */
    public void dismissPopUp() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupContainer.setVisibility(View.INVISIBLE);
            mIsPopShown = false;
        }
    }

    /**
     * Resolves a target id to a Topic using the customer id, the current edition folder and the
     * purchase flag. It returns null when there is no title manager yet, when BaseActivity.title
     * is null, or when the API finds no topic.
     */
    public Topic getTopic(final String targetId) {
        SkyscapeTitleAPI rApi = mListener.getTitleManager();
        String mVendorId = PrefUtils.getSkyscapeCustomerId();
        Topic topic = null;
        if (rApi != null && (BaseActivity.title != null)) {
            topic = rApi.getTopic(mVendorId, DataManager.getInstance(getActivity().getApplicationContext()).getEditionFolder(), targetId, DataManager.getInstance(getActivity().getApplicationContext()).isPurchasedUser());
        }
        return topic;
    }

    /**
     * Loads every index for the current edition and format version, then re-parses the current
     * index unfiltered. After that it sets the header label, colours and a new adapter. It does
     * nothing until both the title manager and BaseActivity.title exist.
     */
    private void loadData() {
        SkyscapeTitleAPI api = mListener.getTitleManager();
        String mVendorId = PrefUtils.getSkyscapeCustomerId();
        if (api != null && (BaseActivity.title != null)) {
            String editionKey = DataManager.getInstance(getActivity()).getEditionFolder();
            Boolean isPurchased = DataManager.getInstance(getActivity()).isPurchasedUser();
            String formatVersion = getResources().getString(R.string.single_index_version);

            mHierarchicalLists = api.getHierarchicalList(mVendorId, editionKey, isPurchased, formatVersion);

            /*
             * Getting header names and child list items and
             * then parse it into an adapter.
             */
            prepareListData();

            if (mHierarchicalList != null) {
                final String displayName = mHierarchicalList.getDisplayName();
                mLayoutHeaderLabel.setText(displayName);

                // Flat-index colours are the default and are replaced for a "hierarchical" index.
                // Only the root background colour is applied below.
                int headerColor = ContextCompat.getColor(getActivity(), R.color.flat_index_header);
                int rootLayoutColor = ContextCompat.getColor(getActivity(), R.color.flat_index_background);
                if (mHierarchicalList.getType().equals("hierarchical")) {
                    headerColor = ContextCompat.getColor(getActivity(), R.color.hierarchical_index_header);
                    rootLayoutColor = ContextCompat.getColor(getActivity(), R.color.shadowColor);
                }
                mRootLayout.setBackgroundColor(rootLayoutColor);

                // The adapter receives the current listHeaderNames together with the index type
                // and display name; later parses push new lists into it through
                // updateDataForAdapter.
                mAdapter = new ResourcesAdapter(getActivity().getApplicationContext(), listHeaderNames, mHierarchicalList.getType(), mHierarchicalList.getDisplayName());

                mListView.setAdapter(mAdapter);

            }

        }
    }


    /**
     * Starts from an empty row list and triggers an unfiltered parse, which refills
     * listHeaderNames when it delivers.
     */
    private void prepareListData() {
        listHeaderNames = new ArrayList<Item>();

        final String filterConstraint = "";
        parseHierachicalListItems(filterConstraint);

    }

    /**
     * Filters the current index by filterConstraint; an empty string means the full list. The
     * "Favorites & Notes" index is filled synchronously by NotesUtils, and the adapter is
     * refreshed right away. Any other index is handed to the title manager with a fresh Parser,
     * and the returned list becomes mHierarchicalList.
     */
    private void parseHierachicalListItems(final String filterConstraint) {
        SkyscapeTitleAPI titleManager = mListener.getTitleManager();
        String mVendorId = PrefUtils.getSkyscapeCustomerId();
        if (titleManager != null && (BaseActivity.title != null)) {
            String editionKey = DataManager.getInstance(getActivity()).getEditionFolder();
            Boolean isPurchased = DataManager.getInstance(getActivity()).isPurchasedUser();
            // isAlive and interrupt are Thread-style calls, used to ask the previous parse to stop
            // before the next one starts.
            if (mParser != null && mParser.isAlive()) {
                mParser.interrupt();
                Log.i("Parser", "Interrupted");
            }
            if (mHierarchicalList != null) {
                if (mHierarchicalList.getDisplayName().equals("Favorites & Notes")) {
                    NotesUtils.populateItemsThatMatch(getActivity().getApplicationContext(), mListener, mHierarchicalList, filterConstraint);
                    dismissSearchProgress();
                    prepareDataForAdapter();
                } else {
                    createNewParser();
                    mHierarchicalList = titleManager.setItems(mVendorId, editionKey, mHierarchicalList, isPurchased, filterConstraint, mParser);
                }
            }
        }
    }

    /**
     * Builds the callback object that receives parse results. Partial results refresh the list
     * progressively. Completion also hides the spinner for a non-empty query and updates the "no
     * results" view.
     */
    private void createNewParser() {
        mParser = new Parser() {

            @Override
            public void onPartialComplete(Parser p, ParseResult r) {
                setItemsAndPrepareDataForAdapter(r);
            }

            @Override
            public void onComplete(Parser p, ParseResult r) {
                setItemsAndPrepareDataForAdapter(r);
                if (mSearchText.getText().length() > 0) {
                    dismissSearchProgress();
                }
                setSearchResultEmptyView();
            }

            // Parse callbacks may arrive off the UI thread, so the list update is posted with
            // runOnUiThread. Exceptions, such as getActivity returning null after the fragment
            // detaches, are swallowed.
            private void setItemsAndPrepareDataForAdapter(final ParseResult r) {
                try {
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            List<Item> filteredList = r.items;
                            mHierarchicalList.setItems(filteredList);
                            prepareDataForAdapter();
                        }
                    });
                } catch (Exception e) {

                }
            }
        };
    }


    /**
     * Host callback when title metadata changes; it reloads every index and rebuilds the adapter.
     */
    @Override
    public void titleContentChanged(Long titleId) {
        // Refresh the loaded title meta data content
        loadData();
    }

    /**
     * Hides the keyboard using whichever view holds focus in the activity. The search box loses
     * focus even when nothing was focused.
     */
    private void hideSoftKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        mSearchText.clearFocus();
    }

    /**
     * Forces the keyboard open only when some view has focus; the caller has just requested focus
     * on the search box.
     */
    private void showSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void onServiceConnected() {
    }


    @Override
    public void onServiceDisconnected() {

    }

    /**
     * Runs before super. With fresh arguments and a built adapter, the search box is emptied and
     * hidden. Otherwise a non-empty search text makes the frame visible again.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {

        // After orentation change , if search text is empty no need to show search
        if (mSearchTextToBeCleared && mAdapter != null) {
            mSearchText.setText("");
            mSearchFrame.setVisibility(View.GONE);
        } else if (!mSearchTextToBeCleared) {
            // Orientation is changed after the adapter is loaded and index is clicked to open
            if (mSearchText.getText().length() > 0) {
                mSearchFrame.setVisibility(View.VISIBLE);

            }
        }

        super.onViewStateRestored(savedInstanceState);
    }

    /*
     * This method will be called once data is parsed and filtered
     */
    private void prepareDataForAdapter() {
        // Copies the parsed items into listHeaderNames and pushes them into the adapter. The very
        // first successful run across all instances also opens the first topic, marks
        // SplitScreenActivity's first-topic flag and sets isDataloaded, which stops the retry
        // polling. Exceptions, including a null adapter, are swallowed.
        Log.i(TAG, "Adapter Loaded");
        try {
            listHeaderNames = mHierarchicalList.getItems();
            mAdapter.updateDataForAdapter(listHeaderNames);
            if (!isDataloaded) {
                launchFirstResourceTopicFragment(0);
                SplitScreenActivity.isFirstTopicLaunched = true;
                isDataloaded = true;
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }

    }


    /**
     * Example: query "xyz" with zero groups hides the list and shows the empty-result text. An
     * empty query or any matching group shows the list again. It is posted to the UI thread
     * because it is called from the parse callback.
     */
    private void setSearchResultEmptyView() {
        try {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    if ((mSearchText.getText().toString().length() > 0) && mAdapter.getGroupCount() == 0) {

                        mSearchResultEmptyView.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    } else {
                        mSearchResultEmptyView.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Drops the pending search runnable and cancels the debounce timer, so no search runs while
     * paused; the retry timer is stopped only in onDestroyView.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mSearchHandler != null) {
            mSearchHandler.removeCallbacks(mRunnableForSearchHandler);

        }
        if (mSearchTimer != null) {
            mSearchTimer.cancel();
        }
    }

    private void showSearchProgress() {
        try {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    showProgress(true);
                }
            });
        } catch (Exception e) {

        }

    }

    private void dismissSearchProgress() {
        try {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    showProgress(false);
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Toggles the spinner inside the search frame; callers wrap it in runOnUiThread.
     */
    private void showProgress(boolean showProgress) {
        if (showProgress) {
            mSearchProgressBar.setVisibility(View.VISIBLE);
        } else {
            mSearchProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Request code 5 carries the display name of a newly chosen index. Example: lists [A, B, C]
     * and title "B" leave position at 1, so B is loaded. With no match, the loop ends on the last
     * index. The chosen position is saved through PrefUtils before the reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && data != null) {
            String title = data.getStringExtra("selected_index");
            int position = -1;
            for (final HierarchicalList index : mHierarchicalLists) {
                ++position;
                if (title.equals(index.getDisplayName())) {
                    break;
                }
            }
            mHierarchicalList = mHierarchicalLists.get(position);
            PrefUtils.setLastSelectedIndex(position);
            loadData();
        }


    }

    /**
     * Polls every 1000 ms after a 500 ms delay. Each tick calls loadData on the UI thread once the
     * title manager exists, until prepareDataForAdapter sets isDataloaded. Example: if the manager
     * appears at 2.2 s, the tick at 2.5 s loads. The timer itself keeps running until
     * onDestroyView cancels it.
     */
    private void retryLoadingData() {
        isDataloaded = false;

        TimerTask mTask = new TimerTask() {

            @Override
            public void run() {
                if (!isDataloaded) {
                    Log.i(TAG, "Retry Loading Data");
                    if (mListener.getTitleManager() != null) {
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                loadData();

                            }
                        });

                    }
                }
            }
        };

        retryTimer = new Timer();
        retryTimer.schedule(mTask, 500, 1000);

    }

    /**
     * Picks the row at position and descends to its first sub item when it has any. It opens that
     * topic through the host, or shows the purchase screen or toast when the topic cannot be
     * resolved. An empty list or a null TargetId launches nothing.
     */
    public void launchFirstResourceTopicFragment(int position) {
        Item mNavigatableItem = null;
        if (listHeaderNames.size() > 0) {
            mNavigatableItem = listHeaderNames.get(position);
            if (mNavigatableItem.items != null && !mNavigatableItem.items.isEmpty()) {
                mNavigatableItem = mNavigatableItem.items.get(0);
            }
        }

        if (mNavigatableItem != null) {
            final String targetId = mNavigatableItem.TargetId;
            final String anchor = mNavigatableItem.Anchor;
            final String isLocked = mNavigatableItem.Locked;
            final boolean isServiceRunning = AppUtils.isServiceRunning();
            final Topic topic = getTopic(targetId);
            if (targetId != null && topic != null) {
                final String htmlPath = topic.getTopicUrl();
                final String topicTitle = topic.getTopicTitle();
                iSplitScreen.launchFirstResourceTopicFragment(anchor, htmlPath, topicTitle, targetId);
            } else if (targetId != null) {
                if (!isServiceRunning) {
                    launchPurchaseScreen();
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_download_progress), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Removes any posted search runnable and stops retry polling, so neither touches this
     * fragment's views after they are gone.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();

        mSearchHandler.removeCallbacks(mRunnableForSearchHandler);
        if (retryTimer != null) {
            retryTimer.cancel();
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Exposes whether the index popup is currently shown.
     */
    public boolean getPopStatus() {
        return mIsPopShown;
    }

}
