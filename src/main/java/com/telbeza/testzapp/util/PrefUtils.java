/*
 * Keeps the app's small persistent settings and flags in the default SharedPreferences store,
 * through static getter and setter pairs. Almost all methods reach the store through
 * TestZappApplication.getAppContext(); only the purchase-information pair takes a Context from the
 * caller. Writes go through apply(), so a value is visible to later reads at once and reaches disk
 * in the background. Lists of history items, favorites, bookmarks and the current download entity
 * are turned into JSON text with Gson when saved and parsed back when read. No call order is
 * needed: each getter falls back to its own default while its key is absent.
 */
package com.telbeza.testzapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.models.DownloadEntity;
import com.telbeza.testzapp.models.HistoryItem;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Static-only holder; it keeps no cached copies of stored values, so each getter reads the store
 * afresh and sees the latest apply() from any setter.
 */
public class PrefUtils {

    // Preference key strings
    private static final String PREF_EULA_SHOWN = "pref_eula_shown";
    /**
     * Lookups match these key strings exactly, case included, so renaming one leaves values saved
     * under the old name unread and the getter falls back to its default.
     */
    private static final String PREF_UPDATE_DIALOG_SHOWN = "pref_update_dialog_shown";
    private static final String PREF_IS_FROM_PURCHASE = "PREF_IS_FROM_PURCHASE";
    private static final String PREF_CURRENT_DOWNLOADENTITY = "pref_current_downloadentity";
    private static final String PREF_PURCHASE_INFORMATION_SHOWN = "pref_purchase_information_shown";
    private static final String PREF_PURCHASE_ATTEMPTED = "pref_purchase_attempted";
    private static final String PREF_RECEIPT_AVAILABLE = "pref_receipt_available";
    private static final String PREF_SERIAL_NUMBER_AVAILABLE = "pref_serial_number_available";
    private static final String PREF_VOUCHER_BASED_PURCHASE = "pref_voucher_based_purchase";
    private static final String PREF_PURCHASED_EDITION = "pref_purchased_edition";
    private static final String PREF_PURCHASED_PRODUCT_ID = "pref_purchased_product_id";
    private static final String PREF_PURCHASED_TRANSACTION_ID = "pref_purchased_transaction_id";
    private static final String PREF_PURCHASED_TRANSACTION_DATE = "pref_purchased_transaction_date";
    private static final String PREF_SML_INSTALLED = "pref_sml_installed";
    private static final String PREF_LAST_SELECTED_INDEX = "pref_last_selected_index";
    private static final String PREF_HISTORY_ITEMS = "pref_history_items";
    private static final String PREF_FAVORITE_TOPICS = "pref_favorite_topics";
    private static final String PREF_CATALOG_UPDATE_DATETIME = "pref_catalog_update_datetime";
    private static final String PREF_TOPIC_WEBVIEW_FONT_SIZE = "pref_topic_webview_font_size";
    private static final String PREF_SEARCH_IN_TOPIC_HISTORY = "pref_search_in_topic_history";
    private static final String PREF_DBUPDATE_DATETIMESTAMP = "pref_db_update_datetime_stamp";
    private static final String PREF_BACKUP_DATETIMESTAMP = "pref_backup_datetime_stamp";
    private static final String PREF_ARE_FIREBASE_PROP_SET = "pref_firebase_prop_set";
    private static final String PREF_DEVICE_ID = "pref_device_id";
    private static final String PREF_BACKUP_INTERVAL = "pref_backup_interval";
    private static final String PREF_RESTORE_PROGRESS = "pref_restore_progress";
    private static final String PREF_ANS_DATE_IN_DB_UPDATED = "pref_ans_date_in_db_updated";
    private static final String PREF_DO_NOT_SHOW_CUSTOM_VOUCHER_SPLASH = "pref_do_not_show_custom_voucher_splash";
    private static final String PREF_DEFAULT_VOUCHER_DAYS = "pref_default_voucher_days";
    private static final String PREF_PURCHASE_CONTENT_TAP_COUNT = "pref_purchase_content_tap_count";
    private static final String PREF_QUESTION_COUNT = "pref_question_count";
    private static final String PREF_CURRENT_TIMESTAMP = "pref_current_timestamp";
    private static final String PREF_RATE_APP_DISABLE = "pref_rate_app_disable";
    private static final String PREF_BACKUP_PROGRESS = "pref_backup_progress";
    private static final String PREF_APP_RATED = "pref_app_rated";
    private static final String PREF_IS_INAPP_OR_SUBSCRIPTION_PURCHASED_EXPIRED = "pref_is_inapp_or_subscription_purchased_expired";
    private static final String PREF_DONOTSHOWSIGNIN_DIALOG = "pref_donotshowsignin_dialog";
    private static final String PREF_LAST_ASKED_RATE_APP_DATE = "pref_last_asked_rate_app_date";
    private static final String PREF_RATE_APP_DO_NOT_ASK = "pref_rate_app_do_not_ask";
    private static final String PREF_TO_SHOW_RATE_THE_APP = "pref_to_show_rate_the_app";
    private static final String PREF_RENEW_SUBSCRIPTION_OR_PURCHASE_MESSAGE = "pref_renew_subscription_or_purchase_message";
    private static final String PREF_BOOKMARKED_QUESTIONS = "pref_bookmarked_questions";
    private static final String PREF_SKYSCAPE_ACCOUNT_LINK = "pref_skyscape_account_link";
    private static final String PREF_SKYSCAPE_CUSTOMERID = "pref_skyscape_customerid";
    private static final String PREF_SKYSCAPE_USERNAME = "pref_skyscape_username";




    /**
     * Returns false until markSMLAppInstallStatus has stored a value. As with any
     * SharedPreferences getter, reading a key that holds a different type throws
     * ClassCastException.
     */
    public static Boolean isSMLAppInstalled() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getBoolean(PREF_SML_INSTALLED, false);
    }

    /**
     * isInstalled must not be null: it is auto-unboxed for putBoolean, so null throws
     * NullPointerException before anything is written.
     */
    public static void markSMLAppInstallStatus(Boolean isInstalled) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putBoolean(PREF_SML_INSTALLED, isInstalled)
                .apply();
    }

    /**
     * Falls back to "anonymous" while no name is stored. Because setSkyscapeUserName(null) removes
     * the key, it also returns "anonymous" after that call.
     */
    public static String getSkyscapeUserName() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getString(PREF_SKYSCAPE_USERNAME, "anonymous");
    }

    /**
     * A null argument removes the entry, the same as Editor.remove; the next getSkyscapeUserName
     * then returns "anonymous" again.
     */
    public static void setSkyscapeUserName(String skyscapeUserName) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putString(PREF_SKYSCAPE_USERNAME, skyscapeUserName)
                .apply();
    }

    /**
     * Shares the "anonymous" fallback with the user name, so callers cannot tell an unset id from
     * one that was stored with that exact text.
     */
    public static String getSkyscapeCustomerId() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getString(PREF_SKYSCAPE_CUSTOMERID, "anonymous");
    }

    /**
     * Passing null clears the stored id, and the getter reverts to "anonymous".
     */
    public static void setSkyscapeCustomerId(String skyscapeCustomerId) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putString(PREF_SKYSCAPE_CUSTOMERID, skyscapeCustomerId)
                .apply();
    }

    /**
     * False until markSkyscapeAccountLinkStatus stores true.
     */
    public static Boolean isSkyscapeAccountLinked() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getBoolean(PREF_SKYSCAPE_ACCOUNT_LINK, false);
    }

    /**
     * isLinked is unboxed for putBoolean, so a null argument throws NullPointerException.
     */
    public static void markSkyscapeAccountLinkStatus(Boolean isLinked) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putBoolean(PREF_SKYSCAPE_ACCOUNT_LINK, isLinked)
                .apply();
    }


    /**
     * Returns null when no id has been saved, so callers must check for null before they use the
     * result.
     */
    public static String getSavedDeviceId() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getString(PREF_DEVICE_ID, null);
    }

    /**
     * Saving null deletes the key, and getSavedDeviceId then returns null again.
     */
    public static void saveDeviceId(String deviceId) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putString(PREF_DEVICE_ID, deviceId)
                .apply();
    }

    /**
     * -1 is returned while no index is stored. A stored index is never checked against any list
     * size here.
     */
    public static int getLastSelectedIndex() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getInt(PREF_LAST_SELECTED_INDEX, -1);
    }


    /**
     * Any int is accepted; passing -1 stores a value that reads back the same as the unset
     * default.
     */
    public static void setLastSelectedIndex(int index) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putInt(PREF_LAST_SELECTED_INDEX, index)
                .apply();
    }


    /**
     * False until markPurchaseAttempted stores a value.
     */
    public static Boolean isPurchaseAttempted() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getBoolean(PREF_PURCHASE_ATTEMPTED, false);
    }


    /**
     * The Boolean is unboxed for putBoolean, so null throws NullPointerException.
     */
    public static void markPurchaseAttempted(Boolean purchaseAttempted) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putBoolean(PREF_PURCHASE_ATTEMPTED, purchaseAttempted)
                .apply();
    }

    /**
     * Reads the JSON text saved by saveHistoryTableItems. When the key is absent the text is null,
     * and Gson's fromJson returns null for null input, so callers get null rather than an empty
     * array. Each call parses a new array, so changing its elements does nothing to the store
     * until the array is saved again.
     */
    public static HistoryItem[] getHistoryTableItems() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext());
        String json = prefs.getString(PREF_HISTORY_ITEMS, null);
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, HistoryItem[].class);
    }


    /**
     * Replaces the whole stored list; nothing is merged. For example, two items become one JSON
     * array text of two objects. A null array becomes the text "null", which getHistoryTableItems
     * reads back as null.
     */
    public static void saveHistoryTableItems(HistoryItem[] historyItemsArray) {
        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(historyItemsArray);
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext()).edit().putString(PREF_HISTORY_ITEMS, json).apply();
    }

    /**
     * Same JSON scheme as the history list but under its own key, so favorites and history never
     * overwrite each other. Returns null while nothing is stored.
     */
    public static HistoryItem[] getFavoriteTopics() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext());
        String json = prefs.getString(PREF_FAVORITE_TOPICS, null);
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, HistoryItem[].class);
    }


    /**
     * Overwrites all saved favorites with this array, so a caller adding one topic must pass the
     * old items together with the new one.
     */
    public static void saveFavoriteTopics(HistoryItem[] favoriteHistoryItems) {
        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(favoriteHistoryItems);
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext()).edit().putString(PREF_FAVORITE_TOPICS, json).apply();
    }


    /**
     * Returns null while no bookmarks are stored. Otherwise the stored text, for example "[3,7]",
     * is parsed into a new Integer array {3, 7}.
     */
    public static Integer[] getBookmarkedQuestions() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext());
        String json = prefs.getString(PREF_BOOKMARKED_QUESTIONS, null);
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, Integer[].class);
    }


    /**
     * Stores the full set of bookmarked ids as one JSON array; saving {3, 7} writes "[3,7]", and
     * saving null writes "null", which reads back as null.
     */
    public static void saveBookmarkedQuestions(Integer[] bookmarkedQuestions) {
        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(bookmarkedQuestions);
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext()).edit().putString(PREF_BOOKMARKED_QUESTIONS, json).apply();
    }

    /**
     * The string "0" is returned until a value is set. The value is kept as text and is never
     * parsed into a date here.
     */
    public static String getCatalogLastUpdated() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getString(PREF_CATALOG_UPDATE_DATETIME, "0");

    }

    /**
     * The text is stored as given, with no format check; passing null removes it, and the getter
     * reverts to "0".
     */
    public static void setCatalogLastUpdated(String updateDateTime) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putString(PREF_CATALOG_UPDATE_DATETIME, updateDateTime)
                .apply();
    }

    /**
     * Returns 0 while no size has been stored.
     */
    public static int getTopicWebViewFontSize() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getInt(PREF_TOPIC_WEBVIEW_FONT_SIZE, 0);

    }

    /**
     * Any int is stored unchanged; no range is enforced.
     */
    public static void setTopicWebViewFontSize(int fontSize) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putInt(PREF_TOPIC_WEBVIEW_FONT_SIZE, fontSize)
                .apply();
    }


    /**
     * While the key is absent, a new empty HashSet is returned. SharedPreferences forbids changing
     * a set it returns, so callers should copy it before they add entries.
     */
    public static Set<String> getSearchHistory() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getStringSet(PREF_SEARCH_IN_TOPIC_HISTORY, new HashSet<String>());
    }

    /**
     * Store a new Set built from the old entries plus the new ones, not the changed instance that
     * getSearchHistory returned. Passing null removes the key, and the getter then returns an
     * empty set.
     */
    public static void saveSearchHistory(Set<String> history) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext()).edit();
        editor.putStringSet(PREF_SEARCH_IN_TOPIC_HISTORY, history);
        editor.apply();
    }

    /**
     * False until markReceiptAvailable stores a value.
     */
    public static Boolean isReceiptAvailable() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getBoolean(PREF_RECEIPT_AVAILABLE, false);
    }

    /**
     * A null argument fails on unboxing with NullPointerException.
     */
    public static void markReceiptAvailable(Boolean receiptAvailable) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putBoolean(PREF_RECEIPT_AVAILABLE, receiptAvailable)
                .apply();
    }

    /**
     * False until markSerialNumberAvailable stores a value.
     */
    public static Boolean isSerialNumberAvailable() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getBoolean(PREF_SERIAL_NUMBER_AVAILABLE, false);
    }
    /**
     * The Boolean is unboxed, so null throws NullPointerException.
     */
    public static void markSerialNumberAvailable(Boolean serialNumberAvailable) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putBoolean(PREF_SERIAL_NUMBER_AVAILABLE, serialNumberAvailable)
                .apply();
    }

    /**
     * False until markVoucherBasedPurchase stores a value.
     */
    public static Boolean isVoucherBasedPurchase() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getBoolean(PREF_VOUCHER_BASED_PURCHASE, false);
    }

    /**
     * A null argument throws NullPointerException on unboxing.
     */
    public static void markVoucherBasedPurchase(Boolean voucherBasedPurchase) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putBoolean(PREF_VOUCHER_BASED_PURCHASE, voucherBasedPurchase)
                .apply();
    }

    /**
     * Returns null while no edition has been stored.
     */
    public static String getPurchasedEdition() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getString(PREF_PURCHASED_EDITION, null);
    }

    /**
     * Stored exactly as passed; null removes the key, so the getter returns null again.
     */
    public static void setPurchasedEdition(String purchasedPdition) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putString(PREF_PURCHASED_EDITION, purchasedPdition)
                .apply();
    }

    /**
     * Returns null until a product id has been stored.
     */
    public static String getPurchasedProductId() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getString(PREF_PURCHASED_PRODUCT_ID, null);
    }

    /**
     * Passing null clears the stored product id.
     */
    public static void setPurchasedProductId(String purchasedProductId) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putString(PREF_PURCHASED_PRODUCT_ID, purchasedProductId)
                .apply();
    }

    /**
     * Returns null until a transaction id has been stored.
     */
    public static String getPurchasedTransactionId() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getString(PREF_PURCHASED_TRANSACTION_ID, null);
    }

    /**
     * Passing null clears the stored transaction id.
     */
    public static void setPurchasedTransactionId(String purchasedTransactionId) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putString(PREF_PURCHASED_TRANSACTION_ID, purchasedTransactionId)
                .apply();
    }

    /**
     * The date is kept as the text it was saved with and is never parsed here; it is null while
     * unset.
     */
    public static String getPurchasedTransactionDate() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getString(PREF_PURCHASED_TRANSACTION_DATE, null);
    }


    /**
     * No format check is made on the text; null removes the entry.
     */
    public static void setPurchasedTransactionDate(String purchaseTransactionDate) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putString(PREF_PURCHASED_TRANSACTION_DATE, purchaseTransactionDate)
                .apply();
    }

    /**
     * Persisted, so a true value outlives a process restart until markBackupInProgress(false) is
     * called.
     */
    public static Boolean isBackupInProgress() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getBoolean(PREF_BACKUP_PROGRESS, false);
    }

    /**
     * A null argument throws NullPointerException on unboxing.
     */
    public static void markBackupInProgress(Boolean backupInProgress) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putBoolean(PREF_BACKUP_PROGRESS, backupInProgress)
                .apply();
    }


    /**
     * Like the backup flag, this stays true across restarts until it is explicitly reset to false.
     */
    public static Boolean isRestoreInProgress() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getBoolean(PREF_RESTORE_PROGRESS, false);
    }

    /**
     * A null argument throws NullPointerException on unboxing.
     */
    public static void markRestoreInProgress(Boolean restoreInprogress) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putBoolean(PREF_RESTORE_PROGRESS, restoreInprogress)
                .apply();
    }

    /**
     * False until markSqliteDBForAnswerAndDateFormatUpdated stores true.
     */
    public static Boolean isSqliteDBForAnswerAndDateFormatUpdated() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getBoolean(PREF_ANS_DATE_IN_DB_UPDATED, false);
    }

    /**
     * The Boolean is unboxed, so null throws NullPointerException.
     */
    public static void markSqliteDBForAnswerAndDateFormatUpdated(Boolean dbFormatUpdated) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putBoolean(PREF_ANS_DATE_IN_DB_UPDATED, dbFormatUpdated)
                .apply();
    }

    /**
     * False until the setter stores a value.
     */
    public static Boolean getDoNotShowCustomVoucherSplashPreference() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getBoolean(PREF_DO_NOT_SHOW_CUSTOM_VOUCHER_SPLASH, false);
    }

    /**
     * A null argument fails on unboxing.
     */
    public static void setDoNotShowCustomVoucherSplashPreference(Boolean doNotShowCustomVoucherSplash) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putBoolean(PREF_DO_NOT_SHOW_CUSTOM_VOUCHER_SPLASH, doNotShowCustomVoucherSplash)
                .apply();
    }

    /**
     * 0 is returned while no value is stored.
     */
    public static int getPrefDefaultVoucherDays() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getInt(PREF_DEFAULT_VOUCHER_DAYS, 0);
    }

    /**
     * Any int is accepted; no lower or upper bound is applied.
     */
    public static void setPrefDefaultVoucherDays(int defaultVoucherDays) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putInt(PREF_DEFAULT_VOUCHER_DAYS, defaultVoucherDays)
                .apply();
    }

    /**
     * Returns 0 before the first store. Counting is done by the caller, which reads this value,
     * adds to it and passes the result to the setter.
     */
    public static int getPurchaseContentTapCountPreference() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getInt(PREF_PURCHASE_CONTENT_TAP_COUNT, 0);
    }

    /**
     * Overwrites the count with the given value and does not add to it.
     */
    public static void setPurchaseContentTapCountPreference(int purchaseContentTapCount) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putInt(PREF_PURCHASE_CONTENT_TAP_COUNT, purchaseContentTapCount)
                .apply();
    }


    /**
     * Reads PREF_EULA_SHOWN, the same key that markEulaAccepted writes; false until then.
     */
    public static Boolean isEulaAccepted() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getBoolean(PREF_EULA_SHOWN, false);
    }

    /**
     * eulaAccepted is unboxed, so null throws NullPointerException.
     */
    public static void markEulaAccepted(Boolean eulaAccepted) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putBoolean(PREF_EULA_SHOWN, eulaAccepted)
                .apply();
    }

    /**
     * Returns a primitive boolean, false until setPrefUpdateDialogShown stores a value.
     */
    public static boolean isUpdateDialogShown() {
         return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                 .getBoolean(PREF_UPDATE_DIALOG_SHOWN, false);
    }

    /**
     * Takes a primitive, so no null case arises here.
     */
    public static void setPrefUpdateDialogShown(boolean isUpdateDialogShown) {
       PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putBoolean(PREF_UPDATE_DIALOG_SHOWN, isUpdateDialogShown)
                .apply();
    }

    /**
     * 0 while the key is absent.
     */
    public static int getQuestionCount() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
               .getInt(PREF_QUESTION_COUNT, 0);
    }

    /**
     * Replaces the stored count with the value given.
     */
    public static void setQuestionCount(int questionCount) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putInt(PREF_QUESTION_COUNT, questionCount)
                .apply();
    }

    /**
     * Reads the current count through getQuestionCount and writes it back plus one. For example, a
     * stored 4 becomes 5, and an absent key becomes 1. Because apply() updates memory at once, a
     * getQuestionCount call right after sees the new value. At Integer.MAX_VALUE the addition
     * wraps to Integer.MIN_VALUE.
     */
    public static void increaseQuestionCount() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext());
                    preferences.edit()
                    .putInt(PREF_QUESTION_COUNT, getQuestionCount() + 1)
                    .apply();
    }

    /**
     * The stored long is milliseconds since the Unix epoch. While the key is absent the default of
     * 0 yields a Date at the epoch itself, not null.
     */
    public static Date getLastSaveDate() {
        long timestamp = PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getLong(PREF_CURRENT_TIMESTAMP, 0);
        return new Date(timestamp);
    }


    /**
     * Saves the current instant as milliseconds from new Date(), including the time of day; the
     * value is not rounded to the start of the day.
     */
    public static void setTodaysTimestamp() {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putLong(PREF_CURRENT_TIMESTAMP, new Date().getTime())
                .apply();
    }

    /**
     * False until markRateAppDisable stores a value.
     */
    public static boolean isRateAppDisable() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getBoolean(PREF_RATE_APP_DISABLE, false);
    }

    /**
     * A null argument throws NullPointerException on unboxing.
     */
    public static void markRateAppDisable(Boolean rateAppDisable) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putBoolean(PREF_RATE_APP_DISABLE, rateAppDisable)
                .apply();
    }

    /**
     * Uses the given context rather than the application context; for any context of this app,
     * getDefaultSharedPreferences opens the same package-named file, so it sees the same store as
     * the other methods.
     */
    public static Boolean isPurchaseInformationAccepted(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_PURCHASE_INFORMATION_SHOWN, false);
    }

    /**
     * Writes through the caller's context to the same default store; null for the flag throws
     * NullPointerException on unboxing.
     */
    public static void markPurchaseInformationAccepted(final Context context, Boolean purchaseInformationAccepted) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(PREF_PURCHASE_INFORMATION_SHOWN, purchaseInformationAccepted)
                .apply();
    }

    /**
     * Returns an empty string while no stamp is stored; the value is kept as text and not parsed.
     */
    public static String getDbUpdateDateTimeStamp() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getString(PREF_DBUPDATE_DATETIMESTAMP, "");
    }

    /**
     * Passing null removes the stamp, and the getter returns an empty string again.
     */
    public static void setDbUpdateDateTimeStamp(String dbUpdateDateTimeStamp) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putString(PREF_DBUPDATE_DATETIMESTAMP, dbUpdateDateTimeStamp)
                .apply();
    }

    /**
     * Empty string until setBackupDateTimeStamp stores a value.
     */
    public static String getBackupDateTimeStamp() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getString(PREF_BACKUP_DATETIMESTAMP, "");
    }

    /**
     * Stored as given; null removes the entry.
     */
    public static void setBackupDateTimeStamp(String backupDateTimeStamp) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putString(PREF_BACKUP_DATETIMESTAMP, backupDateTimeStamp)
                .apply();
    }

    /**
     * Returns 0 while no interval is stored. No unit is applied here; the int is returned as
     * saved.
     */
    public static int getBackupInterval() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getInt(PREF_BACKUP_INTERVAL,0);
    }

    /**
     * Any int is stored, including zero or negative values.
     */
    public static void setBackupInterval(int backupInterval) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putInt(PREF_BACKUP_INTERVAL, backupInterval)
                .apply();
    }
    /**
     * False until setDoNotShowSignInDialog stores a value.
     */
    public static boolean getDoNotShowSignInDialog() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getBoolean(PREF_DONOTSHOWSIGNIN_DIALOG,false);
    }

    /**
     * Primitive parameter, so there is no null case.
     */
    public static void setDoNotShowSignInDialog(boolean doNotShowSignInDialog) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putBoolean(PREF_DONOTSHOWSIGNIN_DIALOG, doNotShowSignInDialog)
                .apply();
    }

    /**
     * False until markAppRated stores a value.
     */
    public static boolean isAppRated() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext()).getBoolean(PREF_APP_RATED, false);
    }

    /**
     * A null argument throws NullPointerException on unboxing.
     */
    public static void markAppRated(Boolean appRated) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putBoolean(PREF_APP_RATED, appRated)
                .apply();
    }

    /**
     * False until the setter stores a value.
     */
    public static boolean isInAppOrSubscriptionPurchasedExpired() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext()).getBoolean(PREF_IS_INAPP_OR_SUBSCRIPTION_PURCHASED_EXPIRED, false);

    }

    /**
     * The Boolean is unboxed, so null throws NullPointerException.
     */
    public static void markInAppOrSubscriptionPurchasedExpired(Boolean purchasedExired) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putBoolean(PREF_IS_INAPP_OR_SUBSCRIPTION_PURCHASED_EXPIRED, purchasedExired)
                .apply();
    }

    /**
     * Turns the stored milliseconds into a Date. An absent key gives 0, which is the epoch instant
     * rather than null.
     */
    public static Date getLastAskedRateAppDate() {
        long timestamp = PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getLong(PREF_LAST_ASKED_RATE_APP_DATE, 0);
        return new Date(timestamp);
    }

    /**
     * Expects milliseconds since the epoch, the unit that getLastAskedRateAppDate passes to new
     * Date(long).
     */
    public static void setLastAskedRateAppDate(long lastAskedDate) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putLong(PREF_LAST_ASKED_RATE_APP_DATE, lastAskedDate)
                .apply();
    }

    /**
     * False until markRateAppDoNotAsk stores a value.
     */
    public static boolean isRateAppDoNotAskSet() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext()).getBoolean(PREF_RATE_APP_DO_NOT_ASK, false);
    }

    /**
     * doNotAskRateApp is unboxed, so null throws NullPointerException.
     */
    public static void markRateAppDoNotAsk(Boolean doNotAskRateApp) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putBoolean(PREF_RATE_APP_DO_NOT_ASK, doNotAskRateApp)
                .apply();
    }

    private static boolean toShowRateTheApp = false;

    /**
     * Persists the flag under PREF_TO_SHOW_RATE_THE_APP; toShowRateTheApp() reads that same key.
     */
    public static void setToShowRateTheApp(boolean show) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putBoolean(PREF_TO_SHOW_RATE_THE_APP, show)
                .apply();
    }

    /**
     * False until setToShowRateTheApp stores a value.
     */
    public static boolean toShowRateTheApp() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getBoolean(PREF_TO_SHOW_RATE_THE_APP,false);
    }

    /**
     * The fallback text comes from the string resource and is resolved on every call, even when a
     * stored message exists, because Java evaluates the argument before getString runs. It follows
     * the current locale of the application resources.
     */
    public static String getRenewSubscriptionOrPurchaseMessage() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getString(PREF_RENEW_SUBSCRIPTION_OR_PURCHASE_MESSAGE, TestZappApplication.getAppContext().getResources().getString(R.string.msg_renew_subscription_or_purchase));

    }

    /**
     * Passing null removes the stored message, so the getter falls back to the resource text
     * again.
     */
    public static void setRenewSubscriptionOrPurchaseMessage(String renewSubscriptionOrPurchaseMessage) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putString(PREF_RENEW_SUBSCRIPTION_OR_PURCHASE_MESSAGE, renewSubscriptionOrPurchaseMessage)
                .apply();
    }

    /**
     * Returns null while no entity is stored, because Gson returns null for null input. Otherwise
     * a new DownloadEntity is built from the saved JSON each time, so changes to it are not kept
     * unless it is saved again.
     */
    public static DownloadEntity getCurrentDownloadEntity() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext());
        String json = prefs.getString(PREF_CURRENT_DOWNLOADENTITY, null);
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, DownloadEntity.class);
    }


    /**
     * Replaces the saved entity with this one as JSON; passing null stores the text "null", which
     * reads back as null.
     */
    public static void setCurrentDownloadEntity(DownloadEntity downloadEntity) {
        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(downloadEntity);
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext()).edit().putString(PREF_CURRENT_DOWNLOADENTITY, json).apply();
    }

    /**
     * Primitive parameter; the flag stays set across restarts until it is written again.
     */
    public static void setIsFromPurchaseScreen(boolean isFromPurchaseScreen) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putBoolean(PREF_IS_FROM_PURCHASE, isFromPurchaseScreen)
                .apply();
    }

    /**
     * False until setIsFromPurchaseScreen stores true.
     */
    public static boolean isFromPurchaseScreen() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getBoolean(PREF_IS_FROM_PURCHASE, false);
    }

    /**
     * False until markFirebasePropsSet stores a value.
     */
    public static boolean isFirebasePropsSet() {
        return PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getBoolean(PREF_ARE_FIREBASE_PROP_SET, false);
    }

    /**
     * isFirebasePropsSet is unboxed for putBoolean, so null throws NullPointerException.
     */
    public static void markFirebasePropsSet(Boolean isFirebasePropsSet) {
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit()
                .putBoolean(PREF_ARE_FIREBASE_PROP_SET, isFirebasePropsSet)
                .apply();


    }
}
