/*
 * Runs the app's home screen: it shows correct, incorrect and unattempted question counts, opens
 * question lists, quizzes, bookmarks, resources, study goals and stats, and reflects the progress
 * of a background content download. Card and count taps first check that content is available and,
 * for most targets, that no download service is running, before starting another activity with
 * intent extras. Shared state flows through the static BaseActivity.title and
 * BaseActivity.catalog, PrefUtils preferences and the DataManager singleton, which these methods
 * both read and refresh. The host activity supplies the title manager, and download callbacks such
 * as updateProgress, extractionCompleted and cancelDownload drive the progress bar and reload
 * data.
 */
package com.telbeza.testzapp.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.card.MaterialCardView;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.StudyActivity;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.activities.BaseActivity;
import com.telbeza.testzapp.activities.CreateQuizActivity;
import com.telbeza.testzapp.activities.GetStartedMainActivity;
import com.telbeza.testzapp.activities.HomeActivity;
import com.telbeza.testzapp.activities.NavigationDrawerEventListener;
import com.telbeza.testzapp.activities.PurchaseActivity;
import com.telbeza.testzapp.activities.StatsActivity;
import com.telbeza.testzapp.analytics.AnalyticsManager;
import com.telbeza.testzapp.analytics.FirebaseNotificationHelper;
import com.telbeza.testzapp.listeners.ISigninListener;
import com.telbeza.testzapp.models.QuestionStatus;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.repository.SkyscapeTitleAPI;
import com.telbeza.testzapp.repository.models.Edition;
import com.telbeza.testzapp.repository.models.HierarchicalList;
import com.telbeza.testzapp.repository.models.Question;
import com.telbeza.testzapp.skyscapeRewards.SkyscapeRewardsManager;
import com.telbeza.testzapp.splitscreen.SplitScreenActivity;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.AppUtils;
import com.telbeza.testzapp.util.ConnectionDetector;
import com.telbeza.testzapp.util.DiagonalLayout;
import com.telbeza.testzapp.util.DialogUtils;
import com.telbeza.testzapp.util.DownloadSingleton;
import com.telbeza.testzapp.util.PrefUtils;
import com.telbeza.testzapp.util.SharedPreferanceManager;
import com.telbeza.testzapp.util.SkyscapeAccountUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeScreenFragment extends BaseFragment implements Animation.AnimationListener {
	/**
	 * Action codes passed from the card click listeners in setupCards to performAction, whose
	 * switch picks the screen to launch; each card maps to exactly one code.
	 */
	private static final int ACTION_STUDY = 0;
	private static final int ACTION_GET_STARTED = 1;
	private static final int ACTION_BOOKMARK = 2;
	private static final int ACTION_RESOURCES = 3;
	private static final int ACTION_STUDYGOALS = 4;
	private static final int ACTION_STATS = 5;
	/**
	 * Progress bar view that is also handed to DownloadSingleton in onCreateView, so download code
	 * outside this fragment can update it directly.
	 */
	private ProgressBar mDownloadProgressForeground;
	private TextView mDownloadProgressBarText;
	Bitmap mLogoFromContents;
	private DiagonalLayout diagonalLayout;
	private RelativeLayout rlUpperHalf;
	private NavigationDrawerEventListener mDrawerListener;
	/**
	 * These three TextViews live in the inflated popup_info view rather than the fragment layout;
	 * loadData fills them, so they hold text even while that view is not shown.
	 */
	private TextView mEditionDisplayName, mAuthorEditor, mAppVersion;

	private TextView mUnattemptedCount , mIncorrectCount, mCorrectCount;
	private TextView mUnattemptedText, mIncorrectText, mCorrectText;
	private LinearLayout mUnattemptedArea, mIncorrectArea, mCorrectArea;

	/**
	 * Animations all report back to this fragment as their listener; onAnimationStart and
	 * onAnimationEnd chain them one after another on the title logo.
	 */
	private Animation circleAnimationfadeOut, fadeInAnimation, fadeOutAnimation;
	private Animation zoomInAnimation1, zoomInAnimation2, zoomInAnimation3,
			zoomInAnimation4;
	private CircleImageView mTitleLogo;
	private FragmentHost mListener;
	private PopupWindow mInfoPopupWindow, mHistoryPopupWindow;
	/**
	 * True while the info popup is considered visible; the popup view's own click handler
	 * dismisses it only when this is set, and getPopStatus exposes it to callers.
	 */
	private boolean mIsInfoPopShown = false;
	/**
	 * Each handler/runnable pair is created in onCreateView and every posted callback is removed
	 * in onPause, so a runnable that has not fired yet does not run against a paused fragment.
	 */
	private Handler mHandlerForTitleInfoUpdate,mHandlerForLogoUpdate, mHandlerForQuestionJsonParse, mHandlerForUserEducation;
	private Runnable mRunnableForTitleInfoUpdate, mRunnableForLogoUpdate, mRunnableForQuestionJsonParse,mRunnableForUserEducation;
	/**
	 * Read by onActivityResult to turn a returned display name into an index; it must hold the
	 * same lists the picker offered for that index to match.
	 */
	private List<HierarchicalList> mHierarchicalLists;
	private RelativeLayout mPopupContainer, mTitleLogoInnerLayout;
	private View mCircleImg, mHistoryPopupView;
	private final int mToolTipCount = 0;
	private final boolean mInternetConnOnAppLaunch = true;
	private boolean mIsToolTipActive = true;
	private AnalyticsManager mAnalyticsManager;
	private ImageView mSigninImage;
	private TextView mSkyscapeUser;
	private ISigninListener iSigninListener;
	/**
	 * Set to true after a study launch and passed on the next hierarchical-list intent as the
	 * "isFromStudyTab" extra; it is never reset to false in this fragment.
	 */
	private boolean isFromStudyTab = false;

	private MaterialCardView mStudyCard, mQuizCard, mBookMarkCard, mResourcesCard, mStatisticsCard,mQuestionOfDayCard;

	public HomeScreenFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Casts the host activity to FragmentHost; this throws if the activity does not implement
		// it, and later title manager lookups go through this reference.
		mListener = (FragmentHost) getActivity();
		mAnalyticsManager = AnalyticsManager.getInstance();
		View rootView = inflater.inflate(R.layout.fragment_home_screen, container, false);
		ImageView mGalaxyImg = rootView.findViewById(R.id.galaxy);

		mStudyCard = rootView.findViewById(R.id.studyCard);
		mQuizCard = rootView.findViewById(R.id.quizCard);
		mBookMarkCard = rootView.findViewById(R.id.bookmarkCard);
		mResourcesCard = rootView.findViewById(R.id.resourcesCard);
		mQuestionOfDayCard = rootView.findViewById(R.id.questionOfDayCard);
		mStatisticsCard = rootView.findViewById(R.id.statisticsCard);
		// Card listeners are wired right after the cards are found, because setupCards
		// dereferences all six card fields.
		setupCards();

		mUnattemptedCount = rootView.findViewById(R.id.unattempted_count);
		mIncorrectCount = rootView.findViewById(R.id.incorrect_count);
		mCorrectCount = rootView.findViewById(R.id.correct_count);

		mUnattemptedText = rootView.findViewById(R.id.allText);
		mIncorrectText = rootView.findViewById(R.id.incorrectText);
		mCorrectText = rootView.findViewById(R.id.correctText);

		mTitleLogo = (CircleImageView) rootView.findViewById(R.id.img_title_logo);
		ImageView mSettingsImg = (ImageView) rootView.findViewById(R.id.settings_home);
		ImageView mCartImg = (ImageView) rootView.findViewById(R.id.img_cart);
		mDownloadProgressForeground = (ProgressBar) rootView.findViewById(R.id.progressBar_foreground);
		// Registering the progress bar with the download singleton lets progress updates reach it
		// even when they do not come through updateProgress.
		DownloadSingleton.getInstance().setProgressBar(mDownloadProgressForeground);
		mDownloadProgressBarText = (TextView) rootView.findViewById(R.id.txt_progress_bar_text);
		View progressBarBackground = (View) rootView.findViewById(R.id.progressBar_background);

		// Inflated with a null parent, so this view is not attached to the layout; its text views
		// are kept as fields and its click handler closes the info popup.
		View alertDialogPlainView = inflater.inflate(R.layout.popup_info, null);
		ImageView title_img = (ImageView) alertDialogPlainView.findViewById(R.id.img_title);
		mEditionDisplayName = (TextView) alertDialogPlainView.findViewById(R.id.txt_title);
		mAuthorEditor = (TextView) alertDialogPlainView.findViewById(R.id.txt_author);
		mAppVersion = (TextView) alertDialogPlainView.findViewById(R.id.txt_appVersion);

		mCorrectArea =  (LinearLayout) rootView.findViewById(R.id.correct_area);
		mIncorrectArea = (LinearLayout) rootView.findViewById(R.id.incorrect_area);
		mUnattemptedArea = (LinearLayout) rootView.findViewById(R.id.unattempted_area);

		alertDialogPlainView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mIsInfoPopShown)
					dismissInfoPopUp();

			}
		});
		mGalaxyImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The drawer opens only when no download service is running; during a download a
				// long toast explains why the tap did nothing.
				if (!AppUtils.isServiceRunning()) {
					mDrawerListener.openDrawer(v);
					Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_open_galaxy_apps), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), getResources().getString(R.string.msg_download_progress), Toast.LENGTH_LONG).show();
				}
			}
		});
		
		mSettingsImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!AppUtils.isServiceRunning()) {
					// Runs the one-time answer and date migration before the drawer opens; the
					// method returns at once once PrefUtils records that the migration ran.
					updatSqliteDBForAnswerAndDateFormat();
					mDrawerListener.openDrawer(v);
					HashMap<String, String> params = new HashMap<String, String>();
					mAnalyticsManager.logFirebaseEvent("Opened_Settings", params);
				} else {
					Toast.makeText(getActivity(), getResources().getString(R.string.msg_download_progress), Toast.LENGTH_LONG).show();
				}
			}
		});	
		mCartImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shoppingCartClickAction();

			}
		});

		fadeInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out);

		circleAnimationfadeOut = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.zoom_fade_out);
		zoomInAnimation1 = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.icon_animate_1);
		zoomInAnimation2 = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.icon_animate_2);
		zoomInAnimation3 = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.icon_animate_3);
		zoomInAnimation4 = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.icon_animate_4);

		fadeInAnimation.setAnimationListener(this);
		fadeOutAnimation.setAnimationListener(this);

		circleAnimationfadeOut.setAnimationListener(this);
		zoomInAnimation1.setAnimationListener(this);
		zoomInAnimation2.setAnimationListener(this);
		zoomInAnimation3.setAnimationListener(this);
		zoomInAnimation4.setAnimationListener(this);

		// The three posted runnables are staggered at 400, 500 and 600 ms, so the title and
		// purchase info update first, then the logo and counts, then question JSON parsing.
		mHandlerForTitleInfoUpdate = new Handler();
		mRunnableForTitleInfoUpdate = new Runnable() {
			@Override
			public void run() {
				((HomeActivity) getActivity()).setTitleAndPurchaseInfo();
			}
		};
		mHandlerForTitleInfoUpdate.postDelayed(mRunnableForTitleInfoUpdate, 400);
		mHandlerForLogoUpdate = new Handler();
		mRunnableForLogoUpdate = new Runnable() {
			@Override
			public void run() {
				updateHomescreenTitleLogo();
				updateQuestionStatistics();
			}
		};
		mHandlerForLogoUpdate.postDelayed(mRunnableForLogoUpdate, 500);
		mHandlerForQuestionJsonParse = new Handler();
		mRunnableForQuestionJsonParse = new Runnable() {
			@Override
			public void run() {
				parseAndLoadQuestionJson();
			}
		};
		mHandlerForQuestionJsonParse.postDelayed(mRunnableForQuestionJsonParse, 600);
		mHandlerForUserEducation = new Handler();
		mRunnableForUserEducation = new Runnable() {
			@Override
			public void run() {
				showUserEducationMessage();
			}
		};
		// The three count areas share one pattern: migrate stored answers, fetch question ids from
		// DataManager, then open them as a list; without content a connection or download toast is
		// shown instead.
		mCorrectArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkIfContentAvailable()) {
					updatSqliteDBForAnswerAndDateFormat();
					DataManager mDataManager = DataManager
							.getInstance(getActivity().getApplicationContext());
					// The cast assumes DataManager returns an ArrayList, which is needed because
					// openQuestionList puts it into an intent as an integer ArrayList extra.
					ArrayList<Integer> mQuestionsToBeOpened = (ArrayList<Integer>) mDataManager.getCorrectQuestions();
					String displayName = getActivity().getResources().getString(R.string.header_correct_questions);
					openQuestionList(mQuestionsToBeOpened, displayName, false);
				} else {
					showWaitForContentOrNoInternetMessage();
				}
			}
		});
		mIncorrectArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(checkIfContentAvailable()){
					updatSqliteDBForAnswerAndDateFormat();
					DataManager mDataManager = DataManager.getInstance(getActivity().getApplicationContext());
					ArrayList<Integer> mQuestionsToBeOpened = (ArrayList<Integer>) mDataManager.getIncorrectQuestions();
					String displayName = getActivity().getResources().getString(R.string.header_incorrect_questions);
					openQuestionList(mQuestionsToBeOpened, displayName, false);
				} else {
					showWaitForContentOrNoInternetMessage();
				}
			}
		});
		mUnattemptedArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(checkIfContentAvailable()){
					updatSqliteDBForAnswerAndDateFormat();
					DataManager mDataManager = DataManager.getInstance(getActivity().getApplicationContext());
					ArrayList<Integer> mQuestionsToBeOpened  = (ArrayList<Integer>) mDataManager.getRemainingQuestions();
					String displayName = getActivity().getResources().getString(R.string.header_remaining_questions);
					openQuestionList(mQuestionsToBeOpened, displayName, false);
				} else {
					showWaitForContentOrNoInternetMessage();
				}
				
			}
		});

		mSigninImage = (ImageView) rootView.findViewById(R.id.sigin_image);
		mSigninImage.setOnClickListener(v -> {
			// Does nothing until onAttach has found a host that implements ISigninListener; after
			// opening the link screen, loadData refreshes the sign-in icon and labels.
			if (iSigninListener != null) {
				iSigninListener.openSkyscapeAccountLinkScreen(false);
				loadData();
			}

		});

		return rootView;
	}
	@Override
	public void shoppingCartClickAction() {
		if (!AppUtils.isServiceRunning()) {
			if (BaseActivity.title == null) {
				Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.message_wait_purchaseCatalog),
						Toast.LENGTH_LONG).show();
			} else if(!isCatalogAvailable()){
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Source", "Home");
				mAnalyticsManager.logFirebaseEvent("Opened_Purchase_Screen", params);
				launchPurchaseScreenWithoutCarousel();
			} else {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Source", "Home");
				mAnalyticsManager.logFirebaseEvent("Opened_Purchase_Screen", params);
				launchPurchaseScreenWithCarousel();
			}
		} else {
			Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_download_progress), Toast.LENGTH_LONG).show();
		}
	}
	private void parseAndLoadQuestionJson() {
		// Parses question JSON only for a purchased user with a non-empty edition folder and an
		// available title manager; the metadata initialisation on the last line runs in every
		// case, including when parsing is skipped.
		DataManager mDataManager = DataManager.getInstance(getActivity().getApplicationContext());
		String userId = PrefUtils.getSkyscapeCustomerId();
		String editionFolder = mDataManager.getEditionFolder();
		Boolean isPurchasedUser = mDataManager.isPurchasedUser();
		boolean numericalSupport = getResources().getBoolean(R.bool.option_choice_numerical);
		SkyscapeTitleAPI skyscapeTitleApi = ((FragmentHost) getActivity()).getTitleManager();

		if (editionFolder != null && !(editionFolder.isEmpty()) && isPurchasedUser && skyscapeTitleApi != null) {
			skyscapeTitleApi.parseAndLoadQuestionJson(userId, editionFolder, isPurchasedUser, numericalSupport);
		}
		mDataManager.initializeQuestionMetadata();
	}

	/**
	 * Opens the given question ids in SplitScreenActivity's left-side list; an empty list, or any
	 * exception while building or starting the intent (a null list, for example), shows the
	 * no-questions toast instead.
	 */
	private void openQuestionList(ArrayList<Integer> questionsToBeOpened, String displayName, boolean isSearch) {
		try {
			if (questionsToBeOpened.size() > 0) {
				Intent intent = new Intent(getActivity(), SplitScreenActivity.class);
				intent.putIntegerArrayListExtra("questions", questionsToBeOpened);
				intent.putExtra("displayName", displayName);
				intent.putExtra("hideGrid", isSearch);
				intent.putExtra("intent_action", "launchQuestionListFragmentLeftSide");
				// String.valueOf(false) gives the key "false"; this launch sets it to true while
				// the hierarchical-list launch sets the same key to false.
				intent.putExtra(String.valueOf(false), true);
				getActivity().startActivity(intent);
			} else {
				Toast.makeText(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.msg_no_questions), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.msg_no_questions), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Explains why content is not ready: no connection comes first, then a running download; when
	 * the device is online and nothing is downloading, no message appears.
	 */
	private void showWaitForContentOrNoInternetMessage() {
		ConnectionDetector connectionDetector = new ConnectionDetector(getActivity().getApplicationContext());
		if (!connectionDetector.isConnectedToInternet()) {
			showConnectToInternetToast();
		} else if (checkIfDownloadInProgress()) {
			showDownloadingInProgressToast();
		}
	}
	private void showConnectToInternetToast() {
		Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.message_connect_internet), Toast.LENGTH_LONG).show();
	}
	private void showDownloadingInProgressToast() {
		Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.download_progress_msg), Toast.LENGTH_LONG).show();
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Refreshes the title info before the content check so BaseActivity.title is current; when no
	 * download is running it also stores the receipt and edition. The migration then runs before
	 * any screen opens. Except for study, every action is refused with a toast while a download
	 * runs.
	 */
	private void performAction(int idActionStudy) {
		setTitleInfoAndIsReceiptAvailable();
		if(checkIfContentAvailable()){
			updatSqliteDBForAnswerAndDateFormat();
			switch (idActionStudy) {
				case ACTION_STUDY:
					launchHierachicallistfragment();
					isFromStudyTab = true;
					break;
		
				case ACTION_GET_STARTED:
					if(!checkIfDownloadInProgress()){
						launchGetStartedActivity();
					} else {
						showDownloadingInProgressToast();
					}
					break;
					
				case ACTION_BOOKMARK:
					if(!checkIfDownloadInProgress()){
						launchBookmarkedQuestions();;
					} else {
						showDownloadingInProgressToast();
					}
					break;
		
				case ACTION_RESOURCES:
					if(!checkIfDownloadInProgress()){
						launchResourcesFragment();
					} else {
						showDownloadingInProgressToast();
					}
					break;
				case ACTION_STUDYGOALS:
					if (!checkIfDownloadInProgress()) {
						launchStudyActivity();
					} else {
						showDownloadingInProgressToast();
					}
					break;

				case ACTION_STATS  :
					if (!checkIfDownloadInProgress()) {
						launchStatsActivity();
					} else {
						showDownloadingInProgressToast();
					}
					break;
			}
		} else {
			showWaitForContentOrNoInternetMessage();
		}
	}
	private void launchGetStartedActivity() {
		// Shows the existing-quiz screen when the user already has quizzes for this edition,
		// passing them with the questions available for a quiz; otherwise it goes straight to quiz
		// creation.
		QuestionManager questionManager = new QuestionManager(
				getActivity().getContentResolver());
		DataManager mDataManager = DataManager
				.getInstance(getActivity().getApplicationContext());
		ArrayList<Quiz> mUserQuizList = questionManager
				.getAllQuizesByUser(mDataManager.getUSER_ID(),
						mDataManager.getEdition());
		
		// Refreshes the statistics first so the DataManager values read next, such as the
		// questions available for a quiz, match the current answers.
		updateQuestionStatistics();
		ArrayList<Integer> questionsAvailableForQuiz = mDataManager
				.getQuestionsAvailableForQuiz();

		if (!mUserQuizList.isEmpty()) {
			Intent intent = new Intent(getActivity(),
					GetStartedMainActivity.class);
			intent.putExtra("questionsAvailableForQuiz",
					questionsAvailableForQuiz);
			intent.putExtra("allQuizesByUser", mUserQuizList);
			startActivity(intent);
		} else {
			startActivity(new Intent(getActivity(), CreateQuizActivity.class));
		}
	}

	private void launchStudyActivity() {
		startActivity(new Intent(getActivity(), StudyActivity.class));
	}


	/**
	 * Calls remove with an Integer, which picks List.remove(Object): it deletes the first element
	 * equal to each custom question id, not the element at that position. For example, [5, 7, 9]
	 * minus [7] gives [5, 9]. The passed list is changed in place and returned.
	 */
	private ArrayList<Integer> filterCustomQuizQuestions(
			DataManager mDataManager, ArrayList<Integer> remainingQuestions) {
		ArrayList<Integer> mCustomQuestions = mDataManager
				.getCustomQuizQuestions();
		for (int i = 0; i < mCustomQuestions.size(); i++) {
			remainingQuestions.remove(mCustomQuestions.get(i));
		}
		return remainingQuestions;
	}

	private void launchStatsActivity() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), StatsActivity.class);
		// Started from the activity, not the fragment, with request code 11, so any result goes to
		// the activity's onActivityResult.
		getActivity().startActivityForResult(intent,
				11);
	}

	
	private void launchBookmarkedQuestions() {
		// Missing bookmarks produce an empty list, which openQuestionList turns into the
		// no-questions toast; otherwise ids are sorted ascending, so [12, 3, 8] opens as [3, 8,
		// 12].
		Integer[] bookmarkedQuestions = PrefUtils.getBookmarkedQuestions();
		ArrayList<Integer> mQuestionsToBeOpened = new  ArrayList<Integer>();
		if(bookmarkedQuestions != null) {
			mQuestionsToBeOpened = new ArrayList<Integer>(Arrays.asList(bookmarkedQuestions));
			Collections.sort(mQuestionsToBeOpened);
		}
		String displayName = getActivity().getResources().getString(R.string.header_bookmarked_questions);
		openQuestionList(mQuestionsToBeOpened, displayName, false);

	}
	
	private void showUserEducationMessage() {
		Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_tap_book_image), Toast.LENGTH_SHORT).show();	
	}

	/**
	 * Also updates the shared BaseActivity.catalog as a side effect. It is true only when a title
	 * manager exists, its catalog is not null and it reports catalog images present; with no title
	 * manager the catalog keeps its earlier value but the result is false.
	 */
	private boolean isCatalogAvailable() {
		boolean isCatalogImagesAvailable = false;
		SkyscapeTitleAPI skyscapeTitleApi = ((FragmentHost) getActivity()).getTitleManager();
		if (skyscapeTitleApi != null) {
			BaseActivity.catalog = skyscapeTitleApi.getCatalog();
			isCatalogImagesAvailable = skyscapeTitleApi.checkIfCatalogImagesAvailable();
		}
		return (BaseActivity.catalog!=null && isCatalogImagesAvailable) ? true : false;
	}

	
	private void setTitleInfoAndIsReceiptAvailable() {
		setTitleInformationFromMainManifest();
		if(!AppUtils.isServiceRunning()) {
			setIsReceiptAvailableAndPurchasedEdition();
		}
	}

	private void launchHierachicallistfragment() {
		// Needs both a title manager and a loaded title; without either, nothing is launched.
		SkyscapeTitleAPI skyscapeTitleApi = mListener.getTitleManager();
		String userId = PrefUtils.getSkyscapeCustomerId();

		if (skyscapeTitleApi != null && BaseActivity.title != null) {
			Boolean isPurchasedUser = DataManager.getInstance(getActivity()).isPurchasedUser();
			String editionFolder = DataManager.getInstance(getActivity()).getEditionFolder();
			String version = getResources().getString(R.string.single_index_version);
			List<HierarchicalList> hierarchicalLists = skyscapeTitleApi.getHierarchicalList(userId, editionFolder, isPurchasedUser, version);
			// Starts from the first list. A stored last-selected index replaces it when it is not
			// -1 and within range; otherwise the loop picks the entry whose file name is
			// "toc.json", and because it does not break, the last such entry wins.
			HierarchicalList hierarchicalList = hierarchicalLists.get(0);
			int lastSelctedIndex = PrefUtils.getLastSelectedIndex();

			if (lastSelctedIndex != -1 && lastSelctedIndex < hierarchicalLists.size()) {
				hierarchicalList = hierarchicalLists.get(lastSelctedIndex);
			} else {
				for (HierarchicalList hierarchicalListItem : hierarchicalLists) {
					if (hierarchicalListItem.getFileName() != null && hierarchicalListItem.getFileName().equals("toc.json")) {
						hierarchicalList = hierarchicalListItem;
					}
				}
			}

			Intent hierarcicallist = new Intent(getActivity(), SplitScreenActivity.class);
			hierarcicallist.putExtra("hierarchicallist", hierarchicalList);
			hierarcicallist.putExtra("intent_action", "launchHierarchicalListFragment");
			hierarcicallist.putExtra(String.valueOf(false), false);
			hierarcicallist.putExtra("isFromStudyTab", isFromStudyTab);
			// Started from the activity with request code 7, so the result goes to the activity
			// rather than to this fragment's onActivityResult.
			getActivity().startActivityForResult(hierarcicallist, 7);
		}

	}

	private void launchResourcesFragment() {
		// Builds the resources list entry by hand, without the title manager, so this screen opens
		// even when no title is loaded.
		HierarchicalList hierarchicalList = new HierarchicalList();
		hierarchicalList.setOrdinal(0);
		hierarchicalList.setDisplayName("Resources");
		hierarchicalList.setFileName("resources.json");
		hierarchicalList.setType("hierarchical");

		Intent hierarcicallist = new Intent(getActivity(), SplitScreenActivity.class);
		hierarcicallist.putExtra("hierarchicallist", hierarchicalList);
		hierarcicallist.putExtra("intent_action", "launchResourcesFragment");
		// FLAG_ACTIVITY_NEW_TASK is set only on this launch, unlike the other SplitScreenActivity
		// intents in this fragment.
		hierarcicallist.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getActivity().startActivity(hierarcicallist);
	}

	private void launchPurchaseScreenWithCarousel() {
		Intent myIntent = new Intent(getActivity(), PurchaseActivity.class);
		myIntent.putExtra("show_carousel", true);
		getActivity().startActivityForResult(myIntent, 2);
	}

	private void launchPurchaseScreenWithoutCarousel() {
		Intent myIntent = new Intent(getActivity(), PurchaseActivity.class);
		myIntent.putExtra("show_carousel", false);
		getActivity().startActivityForResult(myIntent, 2);
	}

	
	/**
	 * Returns an empty JSONArray unless a title manager, a loaded title and a receipt for the user
	 * all exist. A non-empty SKU list is wrapped as a single element, so ["a", "b"] becomes the
	 * nested array [["a", "b"]].
	 */
	private JSONArray getPurchasedProductsList() {
		SkyscapeTitleAPI skyscapeTitleApi;
		JSONArray responseJsonArray = new JSONArray();
        List<String> skuList = new ArrayList<>();
        skyscapeTitleApi = mListener.getTitleManager();
        String userId = PrefUtils.getSkyscapeCustomerId();
		if(skyscapeTitleApi != null && BaseActivity.title != null){
			Boolean isReceiptAvialable = skyscapeTitleApi.checkIfReceiptAvailable(userId);
			if(isReceiptAvialable){
				skuList = skyscapeTitleApi.getPurchasedProductsList(userId);
			}
		}
		if(skuList.size() > 0){
	        responseJsonArray =  new JSONArray(Collections.singletonList(skuList));
		}
		return responseJsonArray;
	}

	private void setIsReceiptAvailableAndPurchasedEdition() {
		SkyscapeTitleAPI skyscapeTitleApi = ((FragmentHost) getActivity()).getTitleManager();;
		String userId = PrefUtils.getSkyscapeCustomerId();
		
		// Always stores whether a receipt exists; the purchased product id and edition come from
		// positions 0 and 1 of the receipt details and are written only when a receipt is present.
		if(skyscapeTitleApi != null && BaseActivity.title != null){
			Boolean isReceiptAvialable = skyscapeTitleApi.checkIfReceiptAvailable(userId);
			PrefUtils.markReceiptAvailable(isReceiptAvialable);
			if(isReceiptAvialable){
				String [] productDetails = skyscapeTitleApi.getPurchaseDetailsFromReceipt(userId);
				PrefUtils.setPurchasedProductId(productDetails[0]);
				PrefUtils.setPurchasedEdition(productDetails[1]);
			}
		}		
	}
	
	private void setTitleInformationFromMainManifest() {
		SkyscapeTitleAPI skyscapeTitleApi = ((FragmentHost) getActivity()).getTitleManager();
		if (skyscapeTitleApi != null) {
			// Overwrites the shared static title that several guards in this fragment check for
			// null; without a title manager the previous value stays.
			BaseActivity.title = skyscapeTitleApi.getTitle(getResources().getString(R.string.product_key_name));
		}
	}

	/**
	 * A content download counts as in progress exactly when AppUtils reports its service running.
	 */
	private boolean checkIfDownloadInProgress() {
		return AppUtils.isServiceRunning();
	}

	public void dismissInfoPopUp() {
		if (mInfoPopupWindow != null) {
			mInfoPopupWindow.dismiss();
			// Hides the popup container as well, and clears the shown flag only when a popup
			// window exists.
			mPopupContainer.setVisibility(View.INVISIBLE);
			mIsInfoPopShown = false;
		}
	}

	public void dismissHistoryPopUp() {
		if (mHistoryPopupWindow != null) {
			mHistoryPopupWindow.dismiss();
			mPopupContainer.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Fills the info popup labels, the edition name, the download progress views and the sign-in
	 * icon from current title and preference state. It is called from onResume, sign-in taps,
	 * service connection and download events, so it is built to run many times.
	 */
	private void loadData() {
		// Checks whether the product key occurs as a substring of the no-author product list; if
		// so only the editor is shown, otherwise the authors label is prefixed.
		if (getActivity().getResources().getString(R.string.product_list_no_author).contains(getActivity().getResources().getString(R.string.product_key_name))) {
			mAuthorEditor.setText(getActivity().getResources().getString(R.string.editor));
		} else {
			mAuthorEditor.setText(getActivity().getResources().getString(R.string.label_authors) + " " + getActivity().getResources().getString(R.string.editor));
		}
		
		try {
		    String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
		    mAppVersion.setText(getResources().getString(R.string.shortName) + " " + String.format(getActivity().getResources().getString(R.string.version), versionName));
		} catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		}		
		SkyscapeTitleAPI skyscapeTitleApi = mListener.getTitleManager();

		if (skyscapeTitleApi != null) {
			if(BaseActivity.title != null) {
				String editionId;
				// A purchased user sees the edition they bought, others the title's current
				// edition; the label is set for every edition whose id matches, so the last match
				// wins.
				if (DataManager.getInstance(getActivity()).isPurchasedUser())
					editionId = PrefUtils.getPurchasedEdition();
				else
					editionId = BaseActivity.title.getCurrentEdition();
				List<Edition> editions = BaseActivity.title.getEditions();
				for (Edition edition : editions) {
					if (edition.getEditionId().equals(editionId)) {
						String editionDisplayName = edition.getLongDisplayName();
						mEditionDisplayName.setText(editionDisplayName);
					}
				}
			}
			SharedPreferences sharedPreferences = TestZappApplication.getAppContext().getSharedPreferences(TestZappApplication.getAppContext().getPackageName(), Context.MODE_PRIVATE);
			// Reads the stored download percentage from the package-named preferences, with 0 as
			// the default when the key is missing.
			int percentProgress = sharedPreferences.getInt("ContentDownloadPercentage", 0);
			if (AppUtils.isServiceRunning()) {
				mDownloadProgressBarText.setVisibility(View.VISIBLE);
				mDownloadProgressForeground.setVisibility(View.VISIBLE);
			} else {
				if (percentProgress > 0 && percentProgress < 100) {
					mDownloadProgressForeground.setProgress(percentProgress);
				} else {
					mDownloadProgressForeground.setVisibility(View.INVISIBLE);
				}
				mDownloadProgressBarText.setVisibility(View.INVISIBLE);
				mDownloadProgressForeground.setVisibility(View.INVISIBLE);
			}
		}

		// The sign-in icon is shown only while the stored user name is exactly "anonymous"; any
		// other name hides it.
		if (!PrefUtils.getSkyscapeUserName().equals("anonymous") ) {
			mSigninImage.setVisibility(View.GONE);
		} else {
			mSigninImage.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof NavigationDrawerEventListener) {
			mDrawerListener = (NavigationDrawerEventListener) context;
		}
		if (context instanceof ISigninListener) {
			iSigninListener = (ISigninListener) context;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		if (activity instanceof NavigationDrawerEventListener) {
			mDrawerListener = (NavigationDrawerEventListener) activity;
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		if (animation == zoomInAnimation1) {
			mTitleLogo.startAnimation(zoomInAnimation2);
		}
			
		if (animation == zoomInAnimation2) {
			mTitleLogo.startAnimation(zoomInAnimation3);
		}
			
		if (animation == zoomInAnimation3) {
			mTitleLogo.startAnimation(zoomInAnimation4);
		}
			
		if (animation == fadeOutAnimation) {
			mTitleLogo.startAnimation(fadeInAnimation);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {	
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// The circle fade-out starts the logo's fade-out as soon as it begins instead of waiting
		// for it to end.
		if (animation == circleAnimationfadeOut) {
			 mTitleLogo.startAnimation(fadeOutAnimation);
		}	
	}
	@Override
	public void onResume() {
		super.onResume();
		mIsToolTipActive = true;
		SkyscapeAccountUtils.setSkyscapeAccountLinkingInfo(getActivity().getApplicationContext());
		loadData();
		updateQuestionStatistics();
    	((BaseActivity)getActivity()).getBackupManager().checkAutoBackup();
    	SkyscapeRewardsManager.Companion.showRewardDialogsIfAny();
    	SkyscapeRewardsManager.Companion.depositAllrewards(true);
		SharedPreferences sharedPreferences = TestZappApplication.getAppContext().getSharedPreferences(TestZappApplication.getAppContext().getPackageName(), Context.MODE_PRIVATE);
		boolean isDataFromDatabaseRemovedOnce = sharedPreferences.getBoolean("duplicateDataFromDatabaseRemoved", false);
		if (!isDataFromDatabaseRemovedOnce) {
			QuestionManager questionManager = new QuestionManager(TestZappApplication.getAppContext().getContentResolver());
			questionManager.deleteDuplicateRows();
			sharedPreferences.edit().putBoolean("duplicateDataFromDatabaseRemoved", true).apply();
			updateQuestionStatistics();
		}
		// In-app notifications are checked only while no content download is running.
		if (!checkIfDownloadInProgress()) {
			checkForNewInAppNotification();
		}
	}

	/*
        checks for a new in app notification; shows the notification popup if one was received,
         otherwise only subscribes from the stored notification data
     */
	private void checkForNewInAppNotification() {

		SharedPreferanceManager sharedPreferanceManager = SharedPreferanceManager.getInstance();
		// When a new notification is flagged, each key of the stored JSON is copied into a string
		// map for the popup, the subscription is made and the shown flag set. An empty stored
		// string skips all of this, and any parse error is printed.
		if (sharedPreferanceManager.isNewNotificationReceived()) {
			Map<String, String> dataReceived = new HashMap<>();
			try {
				JSONObject data;
				String pushNotifications = sharedPreferanceManager.getPushToInAppNotificationsArraylist();
				if(!pushNotifications.contentEquals("")){
					data = new JSONObject(pushNotifications);
					Iterator<String> keys = data.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						String value = data.get(key).toString();
						dataReceived.put(key, value);
					}
					FirebaseNotificationHelper.makeInAppSubscriptionFromNotification(data);
					NotificationPopUpFragment popUpFragment = new NotificationPopUpFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("DATA_RECEIVED",(Serializable) dataReceived);
					popUpFragment.setArguments(bundle);
					popUpFragment.show(getChildFragmentManager(),"NotificationPopUpFragment");

					//Marking the notification as shown
					sharedPreferanceManager.setNewNotificationShowedFlagAs(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}  else {
			try {
				String pushNotifications = sharedPreferanceManager.getPushToInAppNotificationsArraylist();
				// With no new notification, only the subscription is renewed from the stored JSON;
				// an empty or invalid string throws here and the exception is printed.
				JSONObject data = new JSONObject(pushNotifications);
				FirebaseNotificationHelper.makeInAppSubscriptionFromNotification(data);
			} catch (Exception ignored) {
				ignored.printStackTrace();
			}
		}
	}

	/**
	 * One-time migration of stored answers for attempted questions of type 1, 2 or 3. Options go
	 * from 1-based to 0-based and dates move to a UTC ISO-like format. PrefUtils is marked done
	 * after the try block even when an exception stops the work part way.
	 */
	private void updatSqliteDBForAnswerAndDateFormat(){
			if(checkIfContentAvailable()){
				if(!PrefUtils.isSqliteDBForAnswerAndDateFormatUpdated()){
					try{
						DataManager mDataManager = DataManager
								.getInstance(getActivity().getApplicationContext());
						
						List<Integer> attemptedQuestions = mDataManager.getAttemptedQuestions();
						List<String> attemptedQuestionIDs = new ArrayList<String>();
						for (int questionIndex : attemptedQuestions){
							attemptedQuestionIDs.add(Integer.toString(questionIndex));
						}
						
						setTitleInformationFromMainManifest();
						String userId = PrefUtils.getSkyscapeCustomerId();
						String editionFolder = mDataManager.getEditionFolder();
						Boolean isPurchasedUser = mDataManager.isPurchasedUser();
						SkyscapeTitleAPI skyscapeTitleApi = ((FragmentHost) getActivity())
								.getTitleManager();
						boolean numericalSupport = getResources().getBoolean(R.bool.option_choice_numerical);
						
						if (editionFolder != null) {
							List<Question> attemptedQuestionsSObj = skyscapeTitleApi.getQuestionList(userId, editionFolder, isPurchasedUser, attemptedQuestionIDs, numericalSupport);
							
							for (Question questionObj : attemptedQuestionsSObj) {
								int typeID = Integer.parseInt(questionObj.getTypeId());
								if (typeID == 1 || typeID ==2 || typeID == 3) {
									QuestionManager questionManager = new QuestionManager(
											getActivity().getContentResolver());
																	
									QuestionStatus questionStatus = questionManager
											.getStatusOfQuestion(mDataManager.getUSER_ID(),
													mDataManager.getEdition(),
													questionObj.getId());
									
									//Update answer column in the database
									String answer = questionStatus.getAnswer();
									ArrayList<Integer> al = new ArrayList<>();
									// Worked example: a stored answer "1, 3" splits into 1 and 3,
									// becomes [0, 2], prints as "[0, 2]" and is saved without the
									// brackets as "0, 2".
									String [] items = answer.split(", ");
									for(String item : items){
										int option = Integer.parseInt(item) - 1;
									    al.add(option);
									}
									String updatedAnswer = al.toString();
									questionStatus.setAnswer(updatedAnswer.substring(1, updatedAnswer.length()-1)); 
									questionManager.saveQuestionStatus(questionStatus);
									
									//Update date time column in the database
									String dateTime = questionStatus.getDateTime();
									SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss a");
									// The old text is parsed in the device's default time zone and
									// reformatted in UTC with milliseconds; a parse failure ends
									// the whole migration through the catch.
									Date date = dateTimeFormat.parse(dateTime);
									SimpleDateFormat updatedformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
									updatedformat.setTimeZone(TimeZone.getTimeZone("UTC"));
									questionStatus.setDateTime(updatedformat.format(date));
									questionManager.saveQuestionStatus(questionStatus);	
								}
							}
						}	
					} catch (Exception e) {
						
					}
					//Mark Sqlite DB for answer and Date Format Updated
					PrefUtils.markSqliteDBForAnswerAndDateFormatUpdated(true);
				}
			}
		}
	@Override
	public void updateQuestionStatistics() {
		if(checkIfContentAvailable()){
			DataManager mDataManager = DataManager.getInstance(getActivity()
					.getApplicationContext());
			mDataManager.updateQuestionStatistics();
			long correctQuestionCount = mDataManager.getCorrectQuestionsCount();
			long incorrectQuestionCount = mDataManager
					.getIncorrectQuestionsCount();
			long totalQuestionCount = mDataManager.getRemainingQuestionsCount();

			mCorrectCount.setText(String.valueOf(correctQuestionCount));
			mIncorrectCount.setText(String.valueOf(incorrectQuestionCount));
			mUnattemptedCount.setText(String.valueOf(totalQuestionCount));
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(mHandlerForLogoUpdate != null){
			mHandlerForLogoUpdate.removeCallbacks(mRunnableForLogoUpdate);
		}
		if(mHandlerForTitleInfoUpdate != null){
			mHandlerForTitleInfoUpdate.removeCallbacks(mRunnableForTitleInfoUpdate);
		}
		if(mHandlerForUserEducation != null){
			mHandlerForUserEducation.removeCallbacks(mRunnableForUserEducation);
		}
		if(mHandlerForQuestionJsonParse != null){
			mHandlerForQuestionJsonParse.removeCallbacks(mRunnableForQuestionJsonParse);
		}
	}

	@Override
	public void onServiceConnected() {
		// Makes the logo visible again once the service connects, guarding against the view not
		// yet existing, then reloads the labels.
		if(mTitleLogo!=null)
			mTitleLogo.setVisibility(View.VISIBLE);

		loadData();
	}

	@Override
	public void titleContentChanged(Long timestamp) {
		Log.v(getFragmentTag(), getFragmentTag());
		loadData();
	}

	@Override
	public void updateProgress(int value) {		
		mDownloadProgressBarText.setVisibility(View.VISIBLE);
		mDownloadProgressForeground.setVisibility(View.VISIBLE);
		mDownloadProgressForeground.setProgress(value);
		mDownloadProgressBarText.setText(value+"%");
	}

	@Override
	public void extractionCompleted() {
		mDownloadProgressForeground.setVisibility(View.INVISIBLE);
		mDownloadProgressBarText.setVisibility(View.INVISIBLE);
		Toast.makeText(getActivity(),  getActivity().getResources().getString(R.string.download_success_msg), Toast.LENGTH_LONG).show();
		loadData();
		updateHomescreenTitleLogo();
		updateQuestionStatistics();
		parseAndLoadQuestionJson();
		resetFilterData();
		checkForNewInAppNotification();
	}

	@Override
	public void cancelDownload() {
		mDownloadProgressForeground.setVisibility(View.INVISIBLE);
		mDownloadProgressBarText.setVisibility(View.INVISIBLE);
		// Resets the bar to 0 so a later download starts from an empty bar, then shows the failure
		// dialog.
		mDownloadProgressForeground.setProgress(0);
		DialogUtils.showAlertDialog(getActivity(), getResources().getString(R.string.download_warning_title), getResources().getString(R.string.download_failed_msg));
	}

	@Override
	public void downloadPaused() {
		Toast.makeText(getActivity(), getString(R.string.download_paused), Toast.LENGTH_LONG).show();
	}

	@Override
	public void downloadResumed() {
		Toast.makeText(getActivity(), getString(R.string.download_resumed), Toast.LENGTH_LONG).show();
	}

	private void resetFilterData() {
		DataManager mDataManager = DataManager.getInstance(getActivity()
					.getApplicationContext());
		mDataManager.resetFilterData();
	}
	
	private void resetJsonFileReaders() {
		DataManager mDataManager = DataManager.getInstance(getActivity().getApplicationContext());
		mDataManager.resetJsonFileReaders();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 5) {
			if(data == null)
				return;
			String selectedHierarchicalListDisplayName = data.getStringExtra("selected_index");
			int selectedIndex = -1;
			for (HierarchicalList hierarchicalListItem : mHierarchicalLists) {
				selectedIndex++;
				if (selectedHierarchicalListDisplayName.equals(hierarchicalListItem.getDisplayName())) {
					break;
				}
			}
			PrefUtils.setLastSelectedIndex(selectedIndex);
			launchHierachicallistfragment();
		}
	}
	
	/**
	 * Compares edition numbers after stripping "ed": "ed4" purchased and "ed5" current give 4 < 5
	 * and true. A missing title, a null edition or a non-numeric value falls into the catch and
	 * returns false.
	 */
	public boolean isNewEditionAvailable() {
		boolean newEditionAvailable=false;
		try {
			int purchasedEdNumber = Integer.parseInt(PrefUtils.getPurchasedEdition().replace("ed", ""));
			int currentEdNumber = Integer.parseInt(BaseActivity.title.getCurrentEdition().replace("ed", ""));
			if(currentEdNumber>purchasedEdNumber) {
				newEditionAvailable=true;
			}
		} catch (Exception e) {
			
		}
		return newEditionAvailable;
	}
	
	@Override
	public void updateHomescreenTitleLogo() {		
		String userId;
		SkyscapeTitleAPI skyscapeTitleApi;
		skyscapeTitleApi = mListener.getTitleManager();
		userId = PrefUtils.getSkyscapeCustomerId();
		mLogoFromContents = null;
		if (skyscapeTitleApi != null) {
			if (BaseActivity.title != null) {
				Bitmap bitmap = skyscapeTitleApi.getTitleLogoFromContents(userId,
						DataManager.getInstance(getActivity()).getEditionFolder(), DataManager.getInstance(getActivity()).isPurchasedUser());
				mLogoFromContents = bitmap;
				if (mLogoFromContents != null) {
					mTitleLogo.setImageBitmap(mLogoFromContents);
				}
			}
		}
	}
	@Override
	public void openDrawer(View view) {
		mDrawerListener.openDrawer(view);

	}

	/**
	 * Each of the six cards calls performAction with its own action code; the question-of-day card
	 * is wired to the study-goals action.
	 */
	private void setupCards() {
		mStudyCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				performAction(ACTION_STUDY);
			}
		});
		mQuizCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				performAction(ACTION_GET_STARTED);
			}
		});
		mBookMarkCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				performAction(ACTION_BOOKMARK);
			}
		});
		mResourcesCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				performAction(ACTION_RESOURCES);
			}
		});
		mQuestionOfDayCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				performAction(ACTION_STUDYGOALS);
			}
		});
		mStatisticsCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				performAction(ACTION_STATS);
			}
		});
	}
	@Override
	public String getFragmentTag() {
		return "HomeScreenFragment";
	}
	public boolean getPopStatus() {
		return mIsInfoPopShown;
	}
}
