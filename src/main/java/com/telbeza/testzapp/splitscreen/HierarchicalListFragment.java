/*
 * Shows one index of a title as an expandable list in the left pane of a split screen. Taps on
 * sections and topics go to the right pane through the static ISplitScreen listener, to the
 * purchase flow when an entry is locked, or to a custom-quiz flow. loadData asks the host's title
 * manager for the index lists, and parseHierachicalListItems fills the current list. It does this
 * synchronously for the notes list and otherwise through a Parser whose callbacks hop to the UI
 * thread. addQuestionProgressToItems attaches progress percentages, and prepareDataForAdapter puts
 * unfinished sections before finished ones and pushes them into the adapter. The search box reruns
 * that parse after a one-second debounce. Several flags are static and shared by every instance:
 * the listener, whether arguments were read, and whether data has loaded.
 */
package com.telbeza.testzapp.splitscreen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.telbeza.testzapp.activities.CreateQuizActivity;
import com.telbeza.testzapp.activities.GetStartedMainActivity;
import com.telbeza.testzapp.activities.PurchaseActivity;
import com.telbeza.testzapp.activities.RegistrationVoucher;
import com.telbeza.testzapp.activities.UpdatedQuizResultScreen;
import com.telbeza.testzapp.analytics.AnalyticsManager;
import com.telbeza.testzapp.component.FontUtils;
import com.telbeza.testzapp.component.TestzappHeaderToolbar;
import com.telbeza.testzapp.fragments.BaseFragment;
import com.telbeza.testzapp.fragments.FragmentHost;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.repository.SkyscapeTitleAPI;
import com.telbeza.testzapp.repository.models.HierarchicalList;
import com.telbeza.testzapp.repository.models.Item;
import com.telbeza.testzapp.repository.models.Parser;
import com.telbeza.testzapp.repository.models.Topic;
import com.telbeza.testzapp.repository.parsertasks.ParseResult;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.AppUtils;
import com.telbeza.testzapp.util.Constants;
import com.telbeza.testzapp.util.DateUtils;
import com.telbeza.testzapp.util.DialogUtils;
import com.telbeza.testzapp.util.NotesUtils;
import com.telbeza.testzapp.util.PrefUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class HierarchicalListFragment extends BaseFragment {
    /**
     * Static, so every instance shares it and the latest newInstance call replaces it; all
     * navigation to the right pane and closing of the index goes through it.
     */
    static ISplitScreen iSplitScreen;
    /**
     * Loaded in onCreate when a Context is available; being static, a later instance overwrites
     * the same typeface.
     */
    private static Typeface mTypefaceAvenir;
    /**
     * Set by prepareDataForAdapter after an adapter update and cleared by retryLoadingData, whose
     * timer polls it to decide whether to reload; shared across instances.
     */
    private static boolean isDataloaded = false;
    /**
     * Reset by newInstance; onCreateView reads the arguments only while this is false or the list
     * is still null, so a recreated view of the same instance keeps a list it switched to later.
     */
    private static boolean argumentsRead = false;
    static final String TAG = HierarchicalListFragment.class.getSimpleName();
    /**
     * After prepareDataForAdapter this holds unfinished sections first, then finished ones, the
     * same list handed to the adapter; the flat-index popup indexes into it by group position.
     */
    List<Item> listSections;
    /**
     * Rebuilt from the database on each custom-quiz lookup and split by completion state.
     */
    private ArrayList<Quiz> allQuizesByUser;
    private ArrayList<Quiz> inProgressQuizes;
    private ArrayList<Quiz> completedQuizes;
    private QuestionManager mQuestionManager;
    private DataManager mDataManager;
    private FragmentHost mListener;
    private FrameLayout mRootLayout;
    private TestzappHeaderToolbar mToolbar;
    private TextView mLayoutHeaderLabel;
    private Parser mParser;
    private HierarchicalList mHierarchicalList;
    private List<HierarchicalList> mHierarchicalLists;
    private ExpandableListView mListView;
    private TestzappHeaderToolbar mLayoutHeaderOuter;
    private ListView mPopupList;
    private LinearLayout mSearchFrame;
    private EditText mSearchText;
    private ImageView mSearchClose;
    /**
     * True when onCreateView has just read fresh arguments; onViewStateRestored then empties and
     * hides any restored search box.
     */
    private boolean mSearchTextToBeCleared;
    private ProgressBar mSearchProgressBar;
    /**
     * Main-thread handler: the search timer fires on its own thread, so it posts the parse here
     * before views are touched.
     */
    private final Handler mSearchHandler = new Handler();
    private Runnable mRunnableForSearchHandler;
    /**
     * Debounce for typing: each text change cancels the previous timer and schedules a new task
     * one second out.
     */
    private TimerTask mSearchTask;
    private Timer mSearchTimer;
    private TextView mSearchResultEmptyView;
    /**
     * Group position the click handler passes over along with position 0; computed in
     * prepareDataForAdapter as the count of unfinished sections plus one and handed to the
     * adapter.
     */
    private int mSectionDivPos;
    /**
     * Taps on locked content, seeded from preferences in onCreateView, incremented each time the
     * purchase screen opens without the voucher dialog, and written back in onPause.
     */
    private int mTapCount;
    private HierarchicalListAdapter mAdapter;
    private HierarchicalListFragment hierarchicalListFragment;
    /**
     * Periodic reload started by retryLoadingData and cancelled in onDestroyView.
     */
    private Timer retryTimer;
    SkyscapeTitleAPI titleManager;
    /**
     * Group last expanded, -1 when none; used to keep only one group open and to reopen it in
     * onResume.
     */
    private int lastExpandedPosition = -1;
    /**
     * Quiz found or created by the custom-quiz flow; the lookups overwrite it as a side result, so
     * launchCustomQuizFlow nulls it before checking.
     */
    private Quiz mQuizByUser;
    private AnalyticsManager mAnalyticsManager;
    private View mPopupView;
    private TextView mPopupTitle;
    /**
     * Group whose children the popup is currently listing.
     */
    private int mPopupHeaderPosition;
    private PopupWindow mPopupWindow;
    private RelativeLayout mPopupContainer;
    /**
     * Whether the flat-index popup is showing; a second tap on a target-less row dismisses it
     * instead of showing it again.
     */
    private boolean mIsPopShown;
    private boolean mIsDownAnimReq;
    private boolean mIsBackCalled;
    /**
     * Header height captured on every global layout pass.
     */
    private int mToolbarHt;
    public static final int MAX_TITLE_CHARS = 20;
    /**
     * Resource value passed to the title manager when fetching the available index lists.
     */
    private String single_index_version;

    /**
     * The list travels in the argument bundle, while the listener goes into the static field
     * instead, so it is not part of the saved arguments.
     */
    public static HierarchicalListFragment newInstance(HierarchicalList hierarchicalList, final ISplitScreen listener) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("hierarchicallist", hierarchicalList);
        iSplitScreen = listener;

        HierarchicalListFragment fragment = new HierarchicalListFragment();
        fragment.setArguments(bundle);
        // Forces the next onCreateView to read this fragment's arguments even if an earlier
        // instance already set the shared flag.
        argumentsRead = false;
        return fragment;
    }


    private void initFonts(Context context) {
        if (context != null) {
            mTypefaceAvenir = FontUtils.getFont(context, "AvenirNextLTPro-MediumCn.otf");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFonts(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hierarchical_list, container, false);
        mAnalyticsManager = AnalyticsManager.getInstance();
        // The host activity must implement FragmentHost or this cast throws; it supplies the title
        // manager used by every data method here.
        mListener = (FragmentHost) getActivity();
        mRootLayout = (FrameLayout) view.findViewById(R.id.fragment_hierarchical_list);

        mLayoutHeaderLabel = (TextView) view.findViewById(R.id.toolbar_header_label);
        mListView = (ExpandableListView) view.findViewById(R.id.list_hierarchical);
        mLayoutHeaderOuter = view.findViewById(R.id.layout_header_outer);
        mSearchResultEmptyView = view.findViewById(R.id.search_empty_view);
        mPopupContainer = view.findViewById(R.id.index_entry_popup_container);

        // Popup content is inflated once with no parent and reused by every PopupWindow created on
        // flat-index taps.
        mPopupView = inflater.inflate(R.layout.popup_index, null);
        mPopupTitle = mPopupView.findViewById(R.id.txt_index_entry);
        mPopupList = (ListView) mPopupView.findViewById(R.id.list_index_entry);
        mToolbar = view.findViewById(R.id.layout_header_outer);

        // mDataManager supplies the user id and edition for quiz lookups; the QuestionManager
        // reads and writes quizzes through the content resolver.
        mDataManager = DataManager.getInstance(getActivity().getApplicationContext());
        mQuestionManager = new QuestionManager(getActivity().getContentResolver());
        // Starts from the persisted tap count so increments across visits accumulate.
        mTapCount = PrefUtils.getPurchaseContentTapCountPreference();
        mListView.clearChoices();
        // Binds the search box, its progress bar and close button, and installs the text and key
        // listeners.
        setSearchParameters(view);

        setSearchParameters(view);
        mSearchTextToBeCleared = false;

        // Taking fresh arguments also sets mSearchTextToBeCleared, so onViewStateRestored discards
        // search text from an earlier state.
        if (!argumentsRead || mHierarchicalList == null) {
            mHierarchicalList = getArguments().getParcelable("hierarchicallist");
            argumentsRead = true;
            mSearchTextToBeCleared = true;
        }

        // Records the header height after each layout pass, since it is zero until the header has
        // been measured.
        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = mLayoutHeaderOuter.getMeasuredHeight();
                mToolbarHt = height;
            }
        });

        // The toolbar's back icon closes the index pane through the split-screen listener.
        final ImageView imgHamburgerBtn = (ImageView) mToolbar.findViewById(R.id.toolbar_header_back);

        imgHamburgerBtn.setVisibility(View.VISIBLE);
        imgHamburgerBtn.setClickable(true);
        imgHamburgerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iSplitScreen.closeIndexList();
            }
        });

        //Search Button Operations
        ImageView mImgSearchButton = (ImageView) view.findViewById(R.id.img_search);
        mImgSearchButton.setVisibility(View.VISIBLE);
        // Toggles the search frame: closing hides the keyboard and reparses with no filter so the
        // full list returns; opening clears old text, focuses the box and shows the keyboard.
        mImgSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearchFrame.isShown()) {
                    clearAndHideSearch();
                    parseHierachicalListItems("");
                } else {
                    mSearchText.setText("");
                    mSearchFrame.setVisibility(View.VISIBLE);
                    mSearchText.requestFocus();
                    mSearchText.setFocusable(true);
                    showSoftKeyboard();
                }
            }
        });
        // Tapping the popup's own content closes it.
        mPopupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsPopShown) {
                    dismissPopUp();
                }
            }
        });
        // Returning true consumes the tap and stops the list from expanding the group, while false
        // lets the default expansion happen; any exception is swallowed and falls through to
        // false.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                              @Override
                                              public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {

                                                  try {
                                                      // Hierarchical index: group 0 and the group at
                                                      // mSectionDivPos are passed over without action;
                                                      // other groups either expand, open a custom quiz or
                                                      // question list, or open a topic.
                                                      if (mHierarchicalList.getType().equals("hierarchical")) {
                                                          if (groupPosition != mSectionDivPos && groupPosition != 0) {
                                                              final Item section = (Item) mAdapter.getGroup(groupPosition);
                                                              boolean isSrvcRunning = AppUtils.isServiceRunning();
                                                              // Locked is a string flag compared with "true";
                                                              // while AppUtils reports the service as running, a
                                                              // download-in-progress toast replaces the purchase
                                                              // screen.
                                                              if (section.Locked != null && section.Locked.equals("true")) {
                                                                  if (!isSrvcRunning) {
                                                                      sendOpenPurchaseEventForAnalytics();
                                                                      sendViewTopicEventForAnalytics(section.Name, "LockedTopic");
                                                                      launchPurchaseScreen();
                                                                  } else {
                                                                      Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_download_progress),
                                                                              Toast.LENGTH_LONG).show();
                                                                  }
                                                              } else {
                                                                  // Sections with children return false so the list
                                                                  // expands them; this is the only path in the
                                                                  // hierarchical branch that does not consume the tap.
                                                                  if (section.items != null) {
                                                                      return false;
                                                                  } else if (section.TargetId != null) {
                                                                      // "NoData" marks a section that carries question ids
                                                                      // instead of a topic: a custom quiz when
                                                                      // IsCustomeQuiz is "true", otherwise the question
                                                                      // list in the right pane.
                                                                      if (section.TargetId.equals("NoData")) {
                                                                          if (section.IsCustomeQuiz != null && section.IsCustomeQuiz.equals("true")) {
                                                                              launchCustomQuizFlow(section);
                                                                          } else {
                                                                              iSplitScreen.launchQuestionListFragmentRightSide(null, (ArrayList<Integer>) section.questions, section.Name);
                                                                          }

                                                                      } else {
                                                                          String targetId = section.TargetId;
                                                                          // getTopic returns null when the title manager or
                                                                          // current title is missing, and then the tap does
                                                                          // nothing.
                                                                          Topic topic = getTopic(targetId);
                                                                          String anchor = section.Anchor;
                                                                          if (topic != null) {
                                                                              String fileName = topic.getTopicUrl();
                                                                              String title = topic.getTopicTitle();
                                                                              sendViewTopicEventForAnalytics(title, "UnlockedTopic");
                                                                              iSplitScreen.launchTopicFragment(anchor, fileName, title, targetId);
                                                                          }
                                                                      }
                                                                  }
                                                              }
                                                          }
                                                          return true;
                                                      } else {
                                                          // Flat index: a null Locked counts as unlocked, and
                                                          // a target that getTopic cannot resolve is handled
                                                          // like a locked entry, leading to purchase or the
                                                          // download toast.
                                                          Item flatItem = (Item) mAdapter.getGroup(groupPosition);
                                                          String TargetId = flatItem.TargetId;
                                                          String anchor = flatItem.Anchor;
                                                          String locked = "false";
                                                          if (flatItem.Locked != null) {
                                                              locked = flatItem.Locked;
                                                          }
                                                          boolean isSrvcRunning = AppUtils.isServiceRunning();
                                                          if (locked.equals("true")) {
                                                              if (!isSrvcRunning) {
                                                                  sendOpenPurchaseEventForAnalytics();
                                                                  sendViewTopicEventForAnalytics(flatItem.Name, "LockedTopic");
                                                                  launchPurchaseScreen();
                                                              } else {
                                                                  Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_download_progress),
                                                                          Toast.LENGTH_LONG).show();
                                                              }
                                                          } else {
                                                              if (TargetId != null) {
                                                                  Topic topic = getTopic(TargetId);
                                                                  if (topic != null) {
                                                                      String fileName = topic.getTopicUrl();
                                                                      String title = topic.getTopicTitle();
                                                                      sendViewTopicEventForAnalytics(title, "UnlockedTopic");
                                                                      iSplitScreen.launchTopicFragment(anchor, fileName, title, TargetId);
                                                                  } else {
                                                                      if (!isSrvcRunning) {
                                                                          sendOpenPurchaseEventForAnalytics();
                                                                          sendViewTopicEventForAnalytics(flatItem.Name, "LockedTopic");
                                                                          launchPurchaseScreen();
                                                                      } else {
                                                                          Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_download_progress),
                                                                                  Toast.LENGTH_LONG).show();
                                                                      }
                                                                  }
                                                              } else {
                                                                  //No Target When Index is flat and has poploutside ... below code is for that
                                                                  hideSoftKeyboard();
                                                                  // Rows without a target open a popup listing their
                                                                  // children; a new PopupWindow is built per tap,
                                                                  // focusable and outside-touchable, so a touch
                                                                  // elsewhere dismisses it and the listener resets the
                                                                  // shown flag.
                                                                  mPopupWindow = new PopupWindow(mPopupView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
                                                                  mPopupWindow.setOutsideTouchable(true);
                                                                  mPopupWindow.setFocusable(true);
                                                                  mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                                  mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                                                                      @Override
                                                                      public void onDismiss() {
                                                                          dismissPopUp();

                                                                      }
                                                                  });

                                                                  // Title and children come from listSections at the
                                                                  // tapped position, so listSections has to be in the
                                                                  // order the adapter displays.
                                                                  String popupTitle = listSections.get(groupPosition).Name;
                                                                  mPopupTitle.setText("Topics for \"" + popupTitle + "\"");
                                                                  mPopupHeaderPosition = groupPosition;
                                                                  List<Item> items = listSections.get(groupPosition).items;
                                                                  // ArrayAdapter would render each Item through
                                                                  // toString, so getView overwrites the text with the
                                                                  // item's Name.
                                                                  final ArrayAdapter adapter = new ArrayAdapter<Item>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<Item>()) {
                                                                      @Override
                                                                      public View getView(int position, View convertView, ViewGroup parent) {
                                                                          View view = super.getView(position, convertView, parent);
                                                                          TextView textView1 = (TextView) view.findViewById(android.R.id.text1);
                                                                          Item item = getItem(position);
                                                                          textView1.setText(item.Name);
                                                                          return view;
                                                                      }
                                                                  };

                                                                  // The adapter is attached to the popup list only
                                                                  // when there are children to show.
                                                                  if (items != null && items.size() > 0) {
                                                                      adapter.addAll(items);
                                                                      mPopupList.setAdapter(adapter);
                                                                  }

                                                                  // Popup rows follow the flat-index rules: locked
                                                                  // leads to purchase or the download toast, a
                                                                  // resolvable target opens the topic, an unresolvable
                                                                  // one leads to purchase, and a null target does
                                                                  // nothing; the popup closes after every row tap.
                                                                  mPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                                      @Override
                                                                      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                                                          Item item = (Item) adapter.getItem(position);
                                                                          String targetIdPopList = item.TargetId;
                                                                          String anchorPopList = item.Anchor;
                                                                          String isLockedPopList = "false";
                                                                          if (item.Locked != null) {
                                                                              isLockedPopList = item.Locked;
                                                                          }

                                                                          boolean isSrvcRunning = AppUtils.isServiceRunning();
                                                                          if (isLockedPopList != null && isLockedPopList.equals("true")) {
                                                                              if (!isSrvcRunning) {
                                                                                  sendOpenPurchaseEventForAnalytics();
                                                                                  sendViewTopicEventForAnalytics(item.Name, "LockedTopic");
                                                                                  launchPurchaseScreen();
                                                                              } else {
                                                                                  Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_download_progress),
                                                                                          Toast.LENGTH_LONG).show();
                                                                              }
                                                                          } else {
                                                                              Topic topic = getTopic(targetIdPopList);

                                                                              if (targetIdPopList != null && topic != null) {
                                                                                  String fileName = topic.getTopicUrl();
                                                                                  String title = topic.getTopicTitle();
                                                                                  sendViewTopicEventForAnalytics(title, "UnlockedTopic");
                                                                                  iSplitScreen.launchTopicFragment(anchorPopList, fileName, title, targetIdPopList);
                                                                              } else if (targetIdPopList != null && topic == null) {
                                                                                  if (!isSrvcRunning) {
                                                                                      sendOpenPurchaseEventForAnalytics();
                                                                                      sendViewTopicEventForAnalytics(item.Name, "LockedTopic");
                                                                                      launchPurchaseScreen();
                                                                                  } else {
                                                                                      Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_download_progress),
                                                                                              Toast.LENGTH_LONG).show();
                                                                                  }
                                                                              }
                                                                          }
                                                                          dismissPopUp();
                                                                      }
                                                                  });
                                                                  // Toggle: when not already showing, reveals the
                                                                  // container and shows the popup centred horizontally
                                                                  // with a vertical offset of -40; when showing, the
                                                                  // tap closes it.
                                                                  if (!mIsPopShown) {
                                                                      mPopupContainer.setVisibility(View.VISIBLE);
                                                                      mPopupWindow.showAtLocation(mPopupView, Gravity.CENTER_HORIZONTAL, 0, -40);
                                                                      mIsPopShown = true;
                                                                  } else {
                                                                      dismissPopUp();
                                                                  }
                                                              }

                                                          }
                                                      }

                                                  } catch (Exception e) {
                                                      //Ignore
                                                  }
                                                  // Reached by the flat branch and by exceptions, so
                                                  // the list may still run its default expansion for
                                                  // flat groups.
                                                  return false;
                                              }
                                          }
        );

        // Accordion behaviour: expanding a group collapses the one expanded before, e.g. opening
        // group 2 while group 5 is open collapses 5 and records 2.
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
            public void onGroupCollapse(int groupPosition) {
            }
        });

        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Child taps follow the hierarchical group rules: a lock check first, then a
                // "NoData" custom quiz or question list, otherwise the resolved topic.
                Item section = (Item) mAdapter.getGroup(groupPosition);
                final Item item = section.items.get(childPosition);
                boolean isSrvcRunning = AppUtils.isServiceRunning();
                if (item.Locked != null && item.Locked.equals("true")) {
                    if (!isSrvcRunning) {
                        sendOpenPurchaseEventForAnalytics();
                        sendViewTopicEventForAnalytics(item.Name, "LockedTopic");
                        launchPurchaseScreen();
                    } else {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_download_progress),
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (item.TargetId != null) {
                        if (item.TargetId.equals("NoData")) {

                            if (item.IsCustomeQuiz != null && item.IsCustomeQuiz.equals("true")) {
                                launchCustomQuizFlow(item);
                            } else {
                                iSplitScreen.launchQuestionListFragmentRightSide(null, (ArrayList<Integer>) item.questions, item.Name);


                            }
                        } else {
                            String targetId = item.TargetId;
                            Topic topic = getTopic(targetId);
                            String anchor = item.Anchor;
                            if (topic != null) {
                                String fileName = topic.getTopicUrl();
                                String title = topic.getTopicTitle();
                                sendViewTopicEventForAnalytics(title, "UnlockedTopic");
                                iSplitScreen.launchTopicFragment(anchor, fileName, title, targetId);
                            }
                        }
                    }
                }
                // Returning false leaves the click to default handling after any navigation.
                return false;
            }
        });
        // Fills the list at once if the title manager is ready; otherwise onServiceConnected or
        // titleContentChanged call loadData later.
        loadData();
        return view;
    }


    /**
     * Reloads every quiz for the current user and edition, splits them by isCompleted, and returns
     * true for the first unfinished quiz whose title equals the given one, leaving that quiz in
     * mQuizByUser. createCustomQuiz titles quizzes with their QuizID, which is what callers pass.
     */
    boolean isCustomQuizInProgress(String title) {
        mQuestionManager = new QuestionManager(getActivity().getContentResolver());
        allQuizesByUser = mQuestionManager.getAllQuizesByUser(mDataManager.getUSER_ID(), mDataManager.getEdition());

        inProgressQuizes = new ArrayList<>();
        completedQuizes = new ArrayList<>();

        for (int i = 0; i < allQuizesByUser.size(); i++) {
            Quiz quiz = allQuizesByUser.get(i);
            if (quiz.isCompleted()) {
                completedQuizes.add(quiz);
            } else {
                inProgressQuizes.add(quiz);
            }
        }
        for (int j = 0; j < inProgressQuizes.size(); j++) {
            String titleInProgressQuiz = inProgressQuizes.get(j).getTitle();
            if (titleInProgressQuiz.equals(title)) {
                mQuizByUser = inProgressQuizes.get(j);
                return true;
            }
        }
        return false;
    }

    /**
     * Builds and saves a timed exam-mode quiz only when mQuizByUser is null; an existing quiz is
     * returned unchanged. With an empty question list the quiz gets its basic fields but is never
     * saved and gets no id.
     */
    private Quiz createCustomQuiz(List<Integer> questions, String quizId, String quizTime) {
        if (null == mQuizByUser) {
            mQuizByUser = new Quiz();
            mQuizByUser.setUserId(mDataManager.getUSER_ID());
            mQuizByUser.setEdition(mDataManager.getEdition());
            mQuizByUser.setCompleted(false);
            mQuizByUser.setCreatedTime(DateUtils.getCurrentDateInUTC());
            mQuizByUser.setTitle(quizId);
            if (!questions.isEmpty()) {
                mQuizByUser.setExamMode(true);
                mQuizByUser.setQuizMode(false);
                mQuizByUser.setTimedMode(true);
                mQuizByUser.setRandomMode(false);
                mQuizByUser.setSelectedSection(quizId);
                // Sorts the caller's list in place before joining, e.g. [12, 3, 7] is stored as
                // "3,7,12".
                Collections.sort(questions);
                mQuizByUser.setQuestions(TextUtils.join(",", questions));
                // quizTime is a whole number of minutes, and a non-numeric value throws
                // NumberFormatException; the available time is that count times
                // MILLISECOND_PER_MINUTE.
                mQuizByUser.setSelectedQuizTime(Integer.parseInt(quizTime));
                mQuizByUser.setAvailableQuizTime(mQuizByUser.getSelectedQuizTime() * Constants.MILLISECOND_PER_MINUTE);
                // The id returned by the insert is kept on the same object that is then used to
                // launch the question screen.
                mQuizByUser.setQuizId(mQuestionManager.createQuiz(mQuizByUser));
            }
        }
        return mQuizByUser;
    }


    /**
     * Only hides the frame, the empty view and the keyboard; callers reparse to bring back the
     * unfiltered list.
     */
    private void clearAndHideSearch() {
        mSearchFrame.setVisibility(View.GONE);
        mSearchResultEmptyView.setVisibility(View.GONE);
        hideSoftKeyboard();
    }

    /**
     * Either offers the voucher sign-up dialog or opens the purchase screen directly; request
     * codes 7 and 2 are started on the host activity, so their results arrive in its
     * onActivityResult.
     */
    private void launchPurchaseScreen() {
        //Purchase Activity
        hideSoftKeyboard();
        if (checkVoucherConditions()) {
            String msg = "Create an account to access FULL content for " + PrefUtils.getPrefDefaultVoucherDays() + " days.";
            AlertDialog alert = DialogUtils.getTwoButtonDialog(getActivity(), getResources().getString(R.string.app_name), msg, "Create Account", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent purchaseIntent = new Intent(getActivity(), RegistrationVoucher.class);
                    purchaseIntent.putExtra("isVoucherRedeemAttempted", true);
                    purchaseIntent.putExtra("From Login", false);
                    getActivity().startActivityForResult(purchaseIntent, 7);
                    dialog.dismiss();
                }
            }, "No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent missingPurchaseIntent = new Intent(getActivity(), PurchaseActivity.class);
                    missingPurchaseIntent.putExtra("show_carousel", false);
                    getActivity().startActivityForResult(missingPurchaseIntent, 2);
                    dialog.dismiss();
                }
            });
            alert.show();
        } else {
            // Only direct openings of the purchase screen add to the tap count, which is persisted
            // in onPause.
            mTapCount++;
            Intent purchaseIntent = new Intent(getActivity(), PurchaseActivity.class);
            purchaseIntent.putExtra("show_carousel", false);
            getActivity().startActivityForResult(purchaseIntent, 2);
        }
    }

    /**
     * True when the stored tap count is at least 3, the customer id is "anonymous" and the voucher
     * period is positive, e.g. count 3, anonymous, 7 days gives true while count 2 gives false. It
     * reads the stored count, not mTapCount, so taps since the last onPause are not counted yet.
     */
    private boolean checkVoucherConditions() {
        boolean trailExpired = false;
        int tapCount = PrefUtils.getPurchaseContentTapCountPreference();
        String curId = PrefUtils.getSkyscapeCustomerId();
        int voucherPeriod = PrefUtils.getPrefDefaultVoucherDays();
        if (tapCount >= 3 && curId.equals("anonymous") && voucherPeriod > 0) {
            trailExpired = true;
        }
        return trailExpired;
    }

    /**
     * Looks up the search views inside the given root view and wires their listeners.
     */
    private void setSearchParameters(View headerView) {
        mSearchFrame = (LinearLayout) headerView.findViewById(R.id.search_frame);
        mSearchText = (EditText) mSearchFrame.findViewById(R.id.search_text);
        mSearchProgressBar = (ProgressBar) mSearchFrame.findViewById(R.id.search_progress);
        mSearchClose = (ImageView) mSearchFrame.findViewById(R.id.search_close);
        mSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearAndHideSearch();
                parseHierachicalListItems("");
            }
        });

        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Marks that a search has happened; while that status is set,
                // prepareDataForAdapter does not auto-open the first entry in the right pane.
                SearchStatus.getInstance().setSearchStatusValue(true);
                try {
                    // The task runs on the Timer's thread and posts to the main handler, so the
                    // parse and view updates happen on the UI thread. Typing three letters within
                    // one second cancels the first two timers and parses once, with the trimmed
                    // final text.
                    mSearchTask = new TimerTask() {
                        @Override
                        public void run() {
                            mRunnableForSearchHandler = new Runnable() {
                                public void run() {
                                    // Progress is shown only for a non-empty query; the parser's
                                    // completion callback hides it again.
                                    if (mSearchText.getText().length() > 0) {
                                        showSearchProgress();
                                    }

                                    parseHierachicalListItems(mSearchText.getText().toString().trim());
                                    // Ends the timer thread after its single run.
                                    mSearchTimer.cancel();
                                }
                            };
                            mSearchHandler.post(mRunnableForSearchHandler);
                        }
                    };
                    if (mSearchTimer != null)
                        mSearchTimer.cancel();

                    mSearchTimer = new Timer();
                    mSearchTimer.schedule(mSearchTask, 1000);
                    // Non-empty text expands the first group so matches are visible, while empty
                    // text collapses every group.
                    if (mSearchText.getText().toString().length() > 0) {
                        if (mAdapter.getGroupCount() > 0)
                            mListView.expandGroup(0);
                    } else if (mSearchText.getText().toString().length() == 0) {
                        for (int index = 0; index < mAdapter.getGroupCount(); index++) {
                            mListView.collapseGroup(index);
                        }
                    }
                } catch (Exception exception) {
                    //Ignore
                }
                // An analytics event is logged on every text change, including the clearing done
                // when the frame opens.
                HashMap<String, String> hmAnalytics = new HashMap<String, String>();
                AnalyticsManager.getInstance().logFirebaseEvent("Searched", hmAnalytics);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Enter parses at once with the untrimmed text, bypassing the debounce, then hides the
        // keyboard and consumes the key; other keys pass through.
        mSearchText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (i == KeyEvent.KEYCODE_ENTER)) {
                    try {
                        String searchText = mSearchText.getText().toString();
                        parseHierachicalListItems(searchText);
                        if (searchText.length() > 0) {
                            if (mAdapter.getGroupCount() > 0)
                                mListView.expandGroup(0);
                        } else if (searchText.length() == 0) {
                            for (int i3 = 0; i3 < mAdapter.getGroupCount(); i3++) {
                                mListView.collapseGroup(i3);
                            }
                        }
                    } catch (Exception exception) {
                        //Ignore
                    }
                    hideSoftKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Dismisses the popuped window
     */
    public void dismissPopUp() {
        // Does nothing when no popup has been created; otherwise also hides the container and
        // clears the shown flag so the next tap opens the popup again.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupContainer.setVisibility(View.INVISIBLE);
            mIsPopShown = false;
        }
    }

    /**
     * Resolves a target id to a Topic using the customer id, edition folder and purchase state. It
     * returns null when the title manager or BaseActivity.title is missing, and callers treat null
     * as not viewable.
     */
    public Topic getTopic(String targetId) {
        titleManager = mListener.getTitleManager();
        String curId = PrefUtils.getSkyscapeCustomerId();
        if (titleManager != null && BaseActivity.title != null) {
            String editionPath = DataManager.getInstance(getActivity()).getEditionFolder();
            Boolean isPurchased = DataManager.getInstance(getActivity()).isPurchasedUser();
            return titleManager.getTopic(curId, editionPath, targetId, isPurchased);
        } else {
            return null;
        }
    }

    /**
     * Needs both a title manager from the host and a current title, otherwise it returns false and
     * leaves the list as it was. It fetches every index list, parses the current one, sets the
     * header text and colours, and replaces the adapter. Any exception is printed and reported as
     * false.
     */
    private boolean loadData() {
        FragmentHost activity = (FragmentHost) getActivity();
        titleManager = mListener.getTitleManager();
        String curUserId = PrefUtils.getSkyscapeCustomerId();
        if (titleManager != null && BaseActivity.title != null) {
            try {

                String editionPath = DataManager.getInstance(getActivity()).getEditionFolder();
                Boolean isPurchased = DataManager.getInstance(getActivity()).isPurchasedUser();
                single_index_version = getResources().getString(R.string.single_index_version);
                // mHierarchicalLists keeps every index so onActivityResult can switch between them
                // by display name.
                mHierarchicalLists = titleManager.getHierarchicalList(curUserId, editionPath, isPurchased, single_index_version);
                // Starts an unfiltered parse of the current list.
                prepareListData();
                String listTitle = mHierarchicalList.getDisplayName();
                mLayoutHeaderLabel.setText(listTitle);
                // Flat indexes get the flat colours; a type of "hierarchical" switches to the
                // hierarchical header colour and the shadow background.
                int headerBgColor = ContextCompat.getColor(getActivity(), R.color.flat_index_header);
                int rootBgColor = ContextCompat.getColor(getActivity(), R.color.flat_index_background);
                if (mHierarchicalList.getType().equals("hierarchical")) {
                    headerBgColor = ContextCompat.getColor(getActivity(), R.color.hierarchical_index_header);
                    rootBgColor = ContextCompat.getColor(getActivity(), R.color.shadowColor);
                }
                mRootLayout.setBackgroundColor(rootBgColor);

                // The adapter receives the fragment itself and the split-screen listener; later
                // refreshes go through updateDataForAdapter rather than a new adapter.
                mAdapter = new HierarchicalListAdapter(getActivity().getApplicationContext(), listSections, mHierarchicalList.getType(), iSplitScreen, HierarchicalListFragment.this);
                mListView.setAdapter(mAdapter);
                return true;
            } catch (Exception exception) {
                exception.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Starts from an empty section list, then parses without a filter.
     */
    private void prepareListData() {
        listSections = new ArrayList<>();
        parseHierachicalListItems("");
    }

    /**
     * A parser still running from an earlier query is interrupted before a new one starts. The
     * notes list is filtered synchronously by NotesUtils, and every other list is filled by the
     * title manager with a fresh Parser whose callbacks refresh the list from its results.
     */
    private void parseHierachicalListItems(String searchText) {
        titleManager = mListener.getTitleManager();
        String customerId = PrefUtils.getSkyscapeCustomerId();
        if (titleManager != null && BaseActivity.title != null) {
            String editionPath = DataManager.getInstance(getActivity()).getEditionFolder();
            Boolean isPurchased = DataManager.getInstance(getActivity()).isPurchasedUser();

            if (mParser != null && mParser.isAlive()) {
                mParser.interrupt();
                Log.i("Parser", "Interrupted");
            }

            // The notes list is recognised by its display name; its items come back already
            // filtered, so no parser is involved.
            if (mHierarchicalList != null && "Favorites & Notes".equals(mHierarchicalList.getDisplayName())) {
                mHierarchicalList = NotesUtils.populateItemsThatMatch(getActivity().getApplicationContext(), mListener, mHierarchicalList, searchText);
                dismissSearchProgress();
                prepareDataForAdapter();
            } else {
                createNewParser();
                if (mParser != null) {
                    // setItems returns the list to use now; the parser delivers partial and final
                    // results later through its callbacks.
                    mHierarchicalList = titleManager.setItems(customerId, editionPath, mHierarchicalList, isPurchased, searchText, mParser);
                } else {
                    Log.e(TAG, "Parser is null");
                }
                // Attaches progress to the items setItems returned, before any parser callback
                // arrives.
                addQuestionProgressToItems();
            }
        }
    }

    /**
     * Gives each top-level item and each of its children a progress and a correct percentage,
     * taken from index 0 and 1 of DataManager's result, then sets the rebuilt list back. Iterating
     * a CopyOnWriteArrayList copy keeps the loop unaffected if the source list changes meanwhile.
     */
    private void addQuestionProgressToItems() {
        List<Item> list = new ArrayList<Item>();

        if (mHierarchicalList != null && mHierarchicalList.getItems() != null) {
            CopyOnWriteArrayList<Item> tempList = new CopyOnWriteArrayList<>(mHierarchicalList.getItems());
            Iterator<Item> iterator = tempList.iterator();

            DataManager dm = DataManager.getInstance(getActivity().getApplicationContext());

            while (iterator.hasNext()) {
                Item item = iterator.next();
                String[] progressStr = dm.getProgressPercentages(item.questions);
                item.progressPercentage = progressStr[0];
                item.correctPercentage = progressStr[1];
                // Children are updated in place and collected into a new list that replaces
                // item.items.
                if (item.items != null) {
                    List<Item> list1 = new ArrayList<>();
                    for (Item temItem : item.items) {
                        progressStr = dm.getProgressPercentages(temItem.questions);
                        temItem.progressPercentage = progressStr[0];
                        temItem.correctPercentage = progressStr[1];
                        list1.add(temItem);
                    }
                    item.items = list1;
                }
                list.add(item);
            }
            mHierarchicalList.setItems(list);
        }
    }

    /**
     * Each callback posts to the activity's UI thread, which sets the items, adds progress and
     * refreshes the adapter. A partial result only refreshes the list, while the final one also
     * hides the search progress and updates the empty view when a search is active.
     */
    private void createNewParser() {
        mParser = new Parser() {
            @Override
            public void onComplete(Parser parser, ParseResult parseResult) {
                setItemsAndPrepareDataForAdapter(parseResult);
                if (mSearchText.getText().length() > 0) {
                    dismissSearchProgress();
                    setSearchResultEmptyView();
                }
            }

            @Override
            public void onPartialComplete(Parser parser, final ParseResult parseResult) {
                setItemsAndPrepareDataForAdapter(parseResult);
            }

            private void setItemsAndPrepareDataForAdapter(final ParseResult parseResult) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            List<Item> list = parseResult.items;
                            mHierarchicalList.setItems(list);
                            addQuestionProgressToItems();
                            prepareDataForAdapter();
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        };
    }

    @Override
    public void onServiceConnected() {
        // Reloads once the service that provides the title manager connects.
        loadData();
    }

    @Override
    public void titleContentChanged(Long mCurrentTitleId) {
        // A change of title invalidates the index lists, so everything is fetched again.
        loadData();
    }
    

    /**
     * Hides the keyboard only when some view holds focus, but always clears focus from the search
     * box.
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
     * Toggles the keyboard only if a view already has focus; the search icon handler requests
     * focus on the box just before calling this.
     */
    private void showSoftKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }


    /**
     * A fragment that just read fresh arguments drops any search state, though only once an
     * adapter exists. One that kept its list shows the search frame again if the box still holds
     * text.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (mSearchTextToBeCleared && mAdapter != null) {
            mSearchText.setText("");
            mSearchFrame.setVisibility(View.GONE);
        } else if (!mSearchTextToBeCleared && mSearchText.getText().length() > 0) {
            mSearchFrame.setVisibility(View.VISIBLE);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Puts unfinished sections first and finished ones last, updates the adapter with that order
     * and the divider position, then may auto-open the first entry in the right pane. Exceptions,
     * such as from an empty list, are printed and end the update early.
     */
    private void prepareDataForAdapter() {
        Log.i(TAG, "Adapter Loaded");
        try {
            listSections = mHierarchicalList.getItems();

            List<Item> listForAdapter = new ArrayList<>();
            List<Item> unCompletedSections = new ArrayList<>();
            List<Item> completedSections = new ArrayList<>();
            outerloop:
            for (Item section : listSections) {
                // A section without its own usable progress is judged by its children: any child
                // with a real value other than "100" makes it unfinished, otherwise it is
                // finished. Such a section with no children goes into neither list and is not
                // shown.
                if (section.progressPercentage == null || section.progressPercentage.equals("NaN")) {
                    List<Item> items = section.items;
                    if (items != null) {
                        for (Item item : items) {
                            if (item.progressPercentage != null && !item.progressPercentage.equals("NaN") && !item.progressPercentage.equals("100")) {
                                unCompletedSections.add(section);
                                continue outerloop;
                            }
                        }
                        completedSections.add(section);
                    }
                } else if (section.progressPercentage.equals("100")) {
                    completedSections.add(section);
                } else {
                    unCompletedSections.add(section);
                }
            }

            listForAdapter.addAll(unCompletedSections);
            listForAdapter.addAll(completedSections);
            // E.g. three unfinished and two finished sections give mSectionDivPos 4.
            mSectionDivPos = unCompletedSections.size() + 1;
            listSections = listForAdapter;
            mAdapter.updateDataForAdapter(listForAdapter, mSectionDivPos);
            // Signals the retry timer that data has loaded.
            if (!isDataloaded) {
                isDataloaded = true;
            }
            mAdapter.notifyDataSetChanged();
            SearchStatus searchStatus = SearchStatus.getInstance();
            // Unless a search has run, the right pane gets the first section's questions when it
            // has no children, or its first topic's when that topic's Locked is exactly "false".
            // An empty list throws here and lands in the catch.
            Item firstSection = listSections.get(0);
            if (firstSection.items == null) {
                if (!searchStatus.isSearchStatusValue()) {
                    iSplitScreen.launchQuestionListFragmentRightSide(null, (ArrayList<Integer>) firstSection.questions, firstSection.Name);
                }
            } else {
                Item firstTopic = firstSection.items.get(0);
                if (!searchStatus.isSearchStatusValue() && (firstTopic.Locked != null && firstTopic.Locked.equals("false"))) {
                    iSplitScreen.launchQuestionListFragmentRightSide(null, (ArrayList<Integer>) firstTopic.questions, firstTopic.Name);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posted to the UI thread because it is called from the parser's completion callback. An
     * active search with zero groups swaps the list for the empty view; otherwise the list is
     * shown.
     */
    private void setSearchResultEmptyView() {
        try{
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (mSearchText.getText().toString().length() > 0 && mAdapter.getGroupCount() == 0) {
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

    @Override
    public void onPause() {
        super.onPause();
        // Persists the tap count only while the stored value is below 4, so a stored 4 or more is
        // no longer overwritten. Pending debounced searches are cancelled so they do not run while
        // paused.
        if (PrefUtils.getPurchaseContentTapCountPreference() < 4)
            PrefUtils.setPurchaseContentTapCountPreference(mTapCount);
        if (mSearchHandler != null)
            mSearchHandler.removeCallbacks(mRunnableForSearchHandler);
        if (mSearchTimer != null)
            mSearchTimer.cancel();
    }

    /**
     * Hops to the UI thread because it is reached from the search timer; failures, such as a
     * detached fragment, are ignored.
     */
    private void showSearchProgress() {
        try{
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                showProgress(true);
            }
        });
    } catch (Exception e) {
    }
    }

    /**
     * Hops to the UI thread because it is reached from parser callbacks; failures, such as a
     * detached fragment, are ignored.
     */
    private void dismissSearchProgress() {
        try {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                showProgress(false);
            }
        });
    } catch (Exception e) {
    }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reopens the group that was expanded before the pause; failures are ignored.
            if (lastExpandedPosition != -1) {
                mListView.expandGroup(lastExpandedPosition);
            }
        } catch (Exception e) {
        }
    }

    private void showProgress(boolean showFlag) {
        if (showFlag) {
            mSearchProgressBar.setVisibility(View.VISIBLE);
        } else {
            mSearchProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 5 returns a chosen index by display name and the loop stops at the first match,
        // e.g. lists [A, B, C] and "B" give 1. That position is stored as the last selected index
        // before reloading.
        if (requestCode == 5 && data != null) {
            String selIndex = data.getStringExtra("selected_index");
            int count = -1;
            for (HierarchicalList index : mHierarchicalLists) {
                count++;
                if (selIndex.equals(index.getDisplayName())) {
                    break;
                }
            }
            mHierarchicalList = mHierarchicalLists.get(count);
            PrefUtils.setLastSelectedIndex(count);
            loadData();
        }
    }

    /**
     * Polls every second after a half-second delay and reloads on the UI thread while isDataloaded
     * is false and a title manager exists. prepareDataForAdapter sets the flag, which stops
     * reloads, but the timer keeps running until onDestroyView cancels it.
     */
    private void retryLoadingData() {
        isDataloaded = false;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (!isDataloaded) {
                    Log.i(TAG, "Retry Loading Data");
                    titleManager = mListener.getTitleManager();
                    if (titleManager != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                loadData();
                            }
                        });
                    }
                }
            }
        };
        retryTimer = new Timer();
        retryTimer.schedule(timerTask, 500, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops background work tied to this view: the pending search post, the retry timer and
        // the parser.
        mSearchHandler.removeCallbacks(mRunnableForSearchHandler);
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        if (mParser != null && !mParser.isInterrupted()) {
            mParser.interrupt();
        }
    }

    /**
     * Picks one of three paths for a custom quiz keyed by QuizID. A completed quiz goes to
     * grading, an unfinished one resumes at question 0, and otherwise a confirmation dialog
     * creates a new quiz before opening it. The question list is sorted in place first, and
     * mQuizByUser is cleared so a quiz from an earlier tap is not reused.
     */
    public void launchCustomQuizFlow(final Item section) {
        Collections.sort(section.questions);
        mQuizByUser = null;
        if (isCustomQuizCompleted(section.QuizID)) {
            showGradeScreen(mQuizByUser, section.questions);
        } else if (isCustomQuizInProgress(section.QuizID)) {
            iSplitScreen.launchQuestionFragment(mQuizByUser, (ArrayList<Integer>) section.questions, 0, false, section.Name, true);
        } else {
            DialogUtils.getTwoButtonDialog(getActivity(), getString(R.string.app_name), getString(R.string.custom_quiz_description), getString(R.string.label_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    mQuizByUser = createCustomQuiz(section.questions, section.QuizID, section.QuizTime);
                    iSplitScreen.launchQuestionFragment(mQuizByUser, (ArrayList<Integer>) section.questions, 0, false, section.Name, true);
                }
            }, getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Same lookup as isCustomQuizInProgress but over completed quizzes; a match is left in
     * mQuizByUser for showGradeScreen.
     */
    private boolean isCustomQuizCompleted(String title) {
        mQuestionManager = new QuestionManager(getActivity().getContentResolver());
        allQuizesByUser = mQuestionManager.getAllQuizesByUser(mDataManager.getUSER_ID(), mDataManager.getEdition());
        inProgressQuizes = new ArrayList<>();
        completedQuizes = new ArrayList<>();
        for (int i = 0; i < allQuizesByUser.size(); i++) {
            Quiz quiz = allQuizesByUser.get(i);
            if (quiz.isCompleted()) {
                completedQuizes.add(quiz);
            } else {
                inProgressQuizes.add(quiz);
            }
        }

        for (int j = 0; j < completedQuizes.size(); j++) {
            String titleInProgressQuiz = completedQuizes.get(j).getTitle();
            if (titleInProgressQuiz.equals(title)) {
                mQuizByUser = completedQuizes.get(j);
                return true;
            }
        }
        return false;
    }

    /**
     * A quiz counts as attempted when any of its correct, multi-answer correct, incorrect or
     * skipped strings is non-empty. Attempted quizzes open the result screen and finish the host
     * activity. Otherwise the user is told the quiz cannot be graded, and OK deletes it, updates
     * statistics, and opens the quiz list if any quizzes remain or quiz creation if none do.
     */
    private void showGradeScreen(final Quiz quiz, List<Integer> questions) {
        // Stops the shared quiz timer before leaving this screen.
        com.telbeza.testzapp.component.Timer.getInstance().stopTimer();
        boolean isQuestionAttempted = true;
        if (quiz.getCorrectQuestions().contentEquals("") && quiz.getCorrectMAQuestions().contentEquals("")
                && quiz.getIncorrectQuestions().contentEquals("") && quiz.getSkippedQuestions().contentEquals(""))
            isQuestionAttempted = false;
        if (isQuestionAttempted) {
            Intent quizResultIntent = null;
            if (mDataManager.isCustomQuizQuestion((ArrayList<Integer>) questions, 0)) {
                quizResultIntent = new Intent(getActivity(), UpdatedQuizResultScreen.class);
            } else {
                quizResultIntent = new Intent(getActivity(), UpdatedQuizResultScreen.class);
            }
            quizResultIntent.putExtra("Quiz", quiz);
            quizResultIntent.putIntegerArrayListExtra("questions", (ArrayList<Integer>) questions);
            startActivity(quizResultIntent);
            getActivity().finish();
        } else {
            AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
            alert.setTitle("Alert");
            alert.setMessage("We can't grade this quiz as no questions were attempted");
            alert.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mQuestionManager.deleteQuiz(mDataManager.getUSER_ID(), quiz.getTitle());
                    QuestionManager questionManager = new QuestionManager(getActivity().getContentResolver());
                    DataManager dataManager = DataManager.getInstance(getActivity().getApplicationContext());
                    ArrayList<Quiz> allQuizesByUser = questionManager.getAllQuizesByUser(dataManager.getUSER_ID(), dataManager.getEdition());
                    updateQuestionStatistics();
                    ArrayList<Integer> questionsAvailableForQuiz = dataManager.getQuestionsAvailableForQuiz();
                    if (!allQuizesByUser.isEmpty()) {
                        Intent getStartedIntent = new Intent(getActivity(), GetStartedMainActivity.class);
                        getStartedIntent.putExtra("questionsAvailableForQuiz", questionsAvailableForQuiz);
                        getStartedIntent.putExtra("allQuizesByUser", allQuizesByUser);
                        startActivity(getStartedIntent);
                    } else {
                        Intent createQuizIntent = new Intent(getActivity(), CreateQuizActivity.class);
                        startActivity(createQuizIntent);
                    }
                }
            });
            alert.show();
        }
    }

    /**
     * Logged with source "LockedTopic" each time a locked entry leads to the purchase screen.
     */
    private void sendOpenPurchaseEventForAnalytics() {
        Map<String, String> extras = new HashMap<>();
        extras.put("Source", "LockedTopic");
        mAnalyticsManager.logFirebaseEvent("Opened_Purchase_Screen", extras);
    }

    /**
     * TopicType is "LockedTopic" or "UnlockedTopic" at every call site here.
     */
    private void sendViewTopicEventForAnalytics(String topicName, String topicType) {
        Map<String, String> extras = new HashMap<>();
        extras.put("TopicName", topicName);
        extras.put("TopicType", topicType);
        mAnalyticsManager.logFirebaseEvent("Viewed_Topic", extras);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Lets the host ask whether the index popup is open.
     */
    public boolean getPopStatus() {
        return mIsPopShown;
    }

    @Override
    public void onServiceDisconnected() {
        // The adapter is released when the service goes away; loadData builds a new one after
        // reconnection.
        mAdapter = null;
    }
}
