/*
 * Holds the app-wide names shared between screens: keys for stored and passed data, display
 * labels, link prefixes, file names, content URLs, request codes and timing values. Because each
 * string or number is declared once, the code that writes a value and the code that reads it
 * agree. Its static final String, int and boolean fields are compile-time constants, so the
 * compiler copies their values into each class that uses them, and changing one needs those
 * classes rebuilt.
 */
package com.telbeza.testzapp.util;

public class Constants {

  public static final String OS = "OS";

  public static final String ProductKey = "productKey";

  public static final String DATA = "data";

  //Login-Register(LR)datas
  public static final String CustomerID = "customerId";
  /**
   * Keys are case-sensitive strings, so each must be spelled exactly as here wherever the same
   * value is stored and read back.
   */
  public static final String GroupID = "groupId";
  public static final String DeviceID = "deviceId";
  public static final String Edition = "edition";
  public static final String KEY_REGISTER_ACTION = "key_register_action";

  //Study Goal
  public static final String STUDY_GOAL = "studyGoals";
  public static final String EXAM_DATE = "examDate";
  public static final String DAILY_REMINDER = "dailyReminder";
  public static final String IS_FROM_STUDY_TAB = "isFromStudyTab";

  //Quiz
  public static final String Quiz = "Quiz";
  public static final String Quizes = "quizes";
  public static final String ALL_QUIZES_BY_USER = "allQuizesByUser";
  /**
   * KEY_QUESTIONS, quizQuestionsArray and Questions all hold "questions", so any of the three
   * names reaches the same key.
   */
  public static final String KEY_QUESTIONS = "questions";
  public static final String quizID = "quizId";
  /**
   * Stored under plain "title", which is a different key from QUIZ_TITLE's "quiz_title".
   */
  public static final String quizTitle = "title";
  public static final String quizCreatedTime = "createdTime";
  public static final String quizCompletedTime = "completedTime";
  public static final String quizCorrectQuestions = "correctQuestions";
  public static final String quizCorrectMAQuestions = "correctMAQuestions";
  public static final String quizIncorrectQuestions = "incorrectQuestions";
  public static final String quizSkippedQuestions = "skippedQuestions";
  public static final String quizUnattemptedQuestions = "unattemptedQuestions";
  public static final String quizSelectedSection = "selectedSection";
  /**
   * The lowercase "quiz" inside "availablequizTime" and "selectedquizTime" is part of the key and
   * must match exactly.
   */
  public static final String quizAvailablequizTime = "availablequizTime";
  public static final String quizSelectedquizTime = "selectedquizTime";
  public static final String quizIsQuizMode = "isQuizMode";
  public static final String quizIsExamMode = "isExamMode";
  public static final String quizIsTimedMode = "isTimedMode";
  public static final String quizIsCompleted = "isCompleted";
  public static final String quizSelectedMainCategory = "selectedMainCategory";
  public static final String quizQuestionsArray = "questions";
  public static final String QUESTIONS_AVAILABLE_FOR_QUIZ = "questionsAvailableForQuiz";

  public static final int MAX_HISTORY_TABLE_COUNT = 1000;

  //Questions
  public static final String Questions = "questions";
  public static final String QuestionId = "questionId";
  public static final String QuestionAnswer = "answer";
  /**
   * Holds "dateTime", the same string as NotesDateAndTime, so a question record and a note use one
   * field name for their time.
   */
  public static final String QuestionDateTime = "dateTime";
  public static final String QuestionStatus = "status";
  public static final String QuestionTimeTaken = "timeTakenByUser";
  public static final String QuestionNotes = "notes";
  public static final String QuestionIsBookmarked = "isBookmarked";

  //In-App purchase
  public static final String InAppProductId = "inAppProductId";
  /**
   * A value rather than a key: the literal "android", while OS holds the key name "OS".
   */
  public static final String CurrentOS = "android";

  //Notes constants
  public static final String NotesDateAndTime = "dateTime";
  public static final String NotesText = "notesText";
  public static final String NotesId = "notesId";

  //Time Stamp
  public static final String TimeStamp = "dateTimeStamp";

  public static final String QUESTIONS_GOAL = "questionsGoal";
  public static final String TIME_GOAL = "timeGoal";

  public static final String LINK = "link";

  public static final String KEY_DISPLAY_NAME = "displayName";

  public static final String QUIZ_TITLE = "quiz_title";

  public static final String KEY_REPORT_ISSUE = "report_issue";
  public static final String KEY_SEND_FEEDBACK = "send_feedback";
  public static final String KEY_ASK_EXPERT = "ask_expert";
  public static final String KEY_USER_ID = "user_id";
  public static final String CONTACT_SUPPORT = "contact_support";

  /**
   * Quiz mode as an int: 1 for timed, 0 for normal; any other number matches neither constant.
   */
  public static final int QUIZ_TIMED_MODE = 1;
  public static final int QUIZ_NORMAL_MODE = 0;

  public static final String NOTES_ACTION = "notes_action";
  public static final String NOTES_CATEGORY = "notes_category";
  public static final String NOTES_TITLE = "notes_title";

  /**
   * Only the opening "<img" with no ">", so a substring search also finds tags that carry
   * attributes, such as <img src="a.png">.
   */
  public static final String TAG_IMAGE = "<img";

  public static final String IS_REMINDER = "isReminder";

  public static final String LOCAL_TIME_STAMP_FOR_CHALLENGE_A_FRIEND = "LocalTimeStampForChallengeAFriend";
  public static final String LOCALLY_STORED_QUESTION_STATISTICS = "LocallyStoredQuestionStatistics";

  /**
   * The two content URLs sit in the same bundles directory and differ only in file name and
   * extension.
   */
  public static final String LINK_FOR_GETTING_REMOTE_TIMESTAMP =
      "https://content.example/bundles/package.manifest";
  public static final String LINK_FOR_GETTING_QUESTION_STATISTICS =
      "https://content.example/bundles/package.json";
  /**
   * The request codes below use each value from 1 to 17 exactly once, so a result or permission
   * callback can tell the calling request apart by its code alone; a new code must take an unused
   * number.
   */
  public static final int READ_PHONE_STATE_REQUEST_CODE_SERIAL_NUMBER = 15;
  public static final int READ_PHONE_STATE_REQUEST_CODE_PURCHASE = 3;
  public static final int READ_PHONE_STATE_REQUEST_CODE_RESTORE = 4;
  public static final int ACCOUNT_LINK_REQUEST_CODE = 1;
  public static final int IN_APP_PURCHASE_REQUEST_CODE = 2;
  public static final int STATS_REQUEST_CODE = 11;
  public static final int BOOKMARKS_REQUEST_CODE = 12;
  public static final int GETSTARTED_REQUEST_CODE = 13;
  public static final int NAVIGATION_REQUEST_CODE = 14;
  public static final int QUESTIONS_REQUEST_CODE = 10;
  public static final int NOTES_REQUEST_CODE = 9;
  public static final int RECORD_AUDIO_PERMISSION_REQUEST_CODE = 8;
  public static final int ASK_EXPERT_REQUEST_CODE = 16;
  public static final int SELECT_INDEX_REQUEST_CODE = 5;
  public static final int REGISTER_REQUEST_CODE = 6;
  public static final int LOGIN_REQUEST_CODE = 7;
  public static final int ACCOUNT_DELETION_REQUEST_CODE = 17;
  public static final String ACTION_PURCHASE = "purchase";
  public static final String ACTION_RESTORE = "restore";

  //InApp Purchase
  public static final String INAPP_PURCHASE_ACTION = "inapp_purchase_action";
  public static final String KEY_INAPP_PRODUCT_ID = "inapp_product_id";
  public static final String KEY_RECEIPT_DATA = "receipt_data";

  public static final String ACCOUNT_LINK_ACTION = "account_link_action";
  public static final String UNLINK = "unlink";
  public static final String ACTION_DELETED = "action_deleted";
  /**
   * Bare file names with no directory part.
   */
  public static final String RESOURCES_FILE = "resources.json";
  public static final String MAIN_CONTENTS_FILE = "toc.json";
  public static final String SHOW_CAROUSEL = "show_carousel";
  public static String INAPP_NOTIFICATION = "inapp_notification";
  /**
   * User-facing wordings kept as exact strings, spaces and capitals included.
   */
  public static final String ALL = "All";
  public static final String NO_QUESTIONS = "No Questions";
  public static final String CREATE_QUIZ = "Create Quiz";
  public static final String INDEX_LIST = "index_list";
  public static final String TOPIC_NOTES = "topic_notes";
  public static final String SECTION_NOTES = "section_notes";
  public static final String INDEX_LIST_MAP = "index_list_map";
  public static final String INTENT_ACTION = "intent_action";
  public static final String SHOW_DO_NOT_SHOW_TEXT = "show_do_not_show_text";

  public static final String WEB_VIEW_URL = "web_view_url";
  public static final String WEB_VIEW_DATA = "web_view_data";
  /**
   * The name says title, but the stored key is "section_text".
   */
  public static final String SECTION_TITLE = "section_text";
  public static final String WEB_VIEW_AUTO_HIDE_DURATION = "web_view_auto_hide_duration";
  public static final String IS_HTML_DATA = "is_html_data";
  public static final String KEY_HIDE_GRID = "hideGrid";
  public static final String KEY_COMING_FROM_BOOKMARK = "coming_from_bookmark";
  /**
   * A compile-time false, so an if on it compiles as dead code; turning it on takes a rebuild, not
   * a runtime setting.
   */
  public static final boolean LAUNCH_FIRST_QUESTION = false;
  public static final String SPLASH_IMAGE = "splash_image";
  /**
   * Screen labels with spaces; "SELECT TIME (IN MINUTES)" states that the time is picked in
   * minutes.
   */
  public static final String NUMBER_OF_QUESTIONS = "NUMBER OF QUESTIONS";
  public static final String SELECT_TIME = "SELECT TIME (IN MINUTES)";
  public static final String TIMED_MODE = "Timed Mode";
  public static final String KEY_VOUCHER_REDEEM_ATTEMPTED = "isVoucherRedeemAttempted";
  public static final String INTERVAL_VOUCHER_SPLASH = "splash_duration";
  public static final int INTERVAL_TOAST_DEVICE_ID = 4000;
  /**
   * 60 seconds times 1000 ms; a count of minutes times this gives milliseconds, e.g. 5 minutes
   * gives 300000.
   */
  public static final int MILLISECOND_PER_MINUTE = 60000;
  public static final int INTERVAL_TOPIC_SCREEN_POPUP = 15000;
  public static final int INTERVAL_INFO_PAGE = 15000;
  public static final int INTERVAL_SPLASH = 1500;
  public static final int DELAY_POPUP_AUDIO_RECORD = 500;
  public static final int DURATION_POPUP_AUDIO_RECORD = 3000;


  /**
   * Link prefixes: most end in a colon so they match a URL scheme, while "www", "html" and "htm"
   * have none. Because "htm" is a prefix of "html", a startsWith or contains test on "htm" also
   * accepts "html" text, so the order of the checks decides which branch wins.
   */
  public static final String PROTOCOL_ARTINART = "artinart:";
  public static final String PROTOCOL_HTTP = "http:";
  public static final String PROTOCOL_WWW = "www";
  public static final String PROTOCOL_HTTPS = "https:";
  public static final String PROTOCOL_POPUP = "popup:";
  public static final String PROTOCOL_NOTES = "notes:";
  public static final String PROTOCOL_VOICE_NOTES = "voice_notes:";

  public static final String PROTOCOL_ITMS = "itms:";

  public static final String PROTOCOL_HTML_LINK = "html";
  public static final String PROTOCOL_HTM_LINK = "htm";

  /**
   * Three distinct outcome values for the register flow.
   */
  public static final String VALUE_SKIP_REGISTER = "skip_register";
  public static final String VALUE_SUCCESS_REGISTER = "success_register";
  public static final String VALUE_LOGIN = "login";

  //Mobile Type
  public static final String DEVICE_TYPE_PHONE = "Phone";
  public static final String DEVICE_TYPE_TABLET = "Tablet";

  public static final String KEY_QUESTION_INDEX = "question_index";

  public static final String SELECTED_INDEX = "selected_index";
  /**
   * Holds "display name" with a space, a different key from KEY_DISPLAY_NAME's "displayName".
   */
  public static final String DISPLAY_NAME = "display name";
  public static final String CATALOG_SORTED_PRODUCT = "catalog_sorted_product";

  //Intent action
  public static final String KEY_ARGS_HIERARCHICAL_LIST = "hierarchicallist";

  /**
   * Each _VALUE/_TYPE pair shares one string ("androidlink", "androidapplink"), so the two names
   * in a pair are interchangeable.
   */
  public static String EXTRA_ACTION_TYPE = "actiontype";
  public static String EXTRA_ANDROIDLINK_VALUE = "androidlink";
  public static String EXTRA_ANDROIDLINK_TYPE = "androidlink";
  public static String EXTRA_ANDROIDAPPLINK_VALUE = "androidapplink";
  public static String EXTRA_ANDROIDAPPLINK_TYPE = "androidapplink";
  public static String EXTRA_ANDROIDCATALOG_TYPE = "androidcatalog";
  /**
   * Differs from EXTRA_ANDROIDCATALOG_TYPE's "androidcatalog" only in letter case; String.equals
   * tells them apart, equalsIgnoreCase does not.
   */
  public static String EXTRA_ANDROID_CATALOG_PRODUCT_KEY_VALUE = "AndroidCatalog";


  /*Push Notifications*/
  public static String PUSH_TO_IN_APP_TYPE = "InAppType";
  /**
   * Push payload keys are mixed-case "InApp..." names and must match character for character
   * wherever they are read.
   */
  public static String PUSH_TO_IN_APP_TITLE = "InAppTitle";
  public static String PUSH_TO_IN_APP_DESCRIPTION = "InAppDescription";
  public static String PUSH_TO_IN_APP_PRIMARY_BTN_TXT = "InAppPrimaryButtonText";
  public static String PUSH_TO_IN_APP_SECONDARY_BTN_TXT = "InAppSecondaryButtonText";
  public static String PUSH_TO_IN_APP_OFFER_VISIBILITY = "InAppOfferVisibility";
  public static String PUSH_TO_IN_APP_PORTRAIT_IMAGE_KEY = "InAppImagePortraitUrl";
  public static String PUSH_TO_IN_APP_LANDSCAPE_IMAGE_KEY = "InAppImageLandscapeUrl";
  public static String PUSH_TO_IN_APP_PRIMARY_BUTTON_ACTION = "InAppPrimaryButtonAction";

  /**
   * Lowercase one-word values, compared exactly.
   */
  public static String INAPP_OFFER_LAUNCH_PARAM = "inappoffer";
  public static String BROWSER_LAUNCH_PARAM = "browser";
  public static String STORE_LAUNCH_PARAM = "store";

  public static final String KEY_VOUCHER_CODE = "voucherCode";
  /**
   * Stored as "isAskAnExpertOrBookmark", shorter than the field name.
   */
  public static final String isAskAnExpertNotesOrBookmarkNotes = "isAskAnExpertOrBookmark";

  /**
   * Display names with a space and capitals, distinct from the snake_case INDEX_LIST key
   * "index_list".
   */
  public static final String INDEX_LIST_DISPLAY_NAME = "Index List";
  public static final String RESOURCES_DISPLAY_NAME = "Resources";
}
