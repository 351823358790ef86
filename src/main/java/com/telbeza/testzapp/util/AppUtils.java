/*
 * Static helpers that map file extensions to MIME types and check for a Google account, download
 * status and connectivity. They also check whether a title's table-of-contents file exists on
 * storage, and open URLs in a browser or a media app. Several methods keep lists in preferences
 * through PrefUtils: a topic history with the newest item first, bookmarked question ids, and
 * favourite topics. Each list helper reads the whole stored array, edits a list copy and writes
 * the whole array back. Most of them catch and ignore exceptions, so a null stored array behaves
 * like an empty one.
 */
package com.telbeza.testzapp.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.activities.BaseActivity;
import com.telbeza.testzapp.downloadManager.SkyscapeDownloadManager;
import com.telbeza.testzapp.models.HistoryItem;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;
import com.telbeza.testzapp.statistics.DataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Contains common miscellaneous utilities and constants.
 */
public class AppUtils {

    /**
     * Keys are lower-case extensions including the leading dot and are matched exactly by
     * mapToMime, so ".MP4" finds no entry.
     */
    private static Map<String, String> mimeMapping = new HashMap<>();

    static {
        mimeMapping.put(".3gp", "video/3gpp");
        mimeMapping.put(".3gpp", "video/3gpp");
        mimeMapping.put(".mp4", "video/mp4");
        mimeMapping.put(".3g2", "video/3gpp2");
        mimeMapping.put(".3gp2", "video/3gpp2");
        mimeMapping.put(".asf", "video/x-ms-asf");
        mimeMapping.put(".asx", "video/x-ms-asf");
        mimeMapping.put(".avi", "video/avi");
        mimeMapping.put(".dv", "video/x-dv");
        mimeMapping.put(".m1v", "video/mpeg");
        mimeMapping.put(".m2v", "video/mpeg");
        mimeMapping.put(".mod", "video/mpeg");
        mimeMapping.put(".mp2", "video/mpeg");
        mimeMapping.put(".mp2v", "video/mpeg");
        mimeMapping.put(".mpv2", "video/mpeg");
        mimeMapping.put(".mpa", "video/mpeg");
        mimeMapping.put(".mpe", "video/mpeg");
        mimeMapping.put(".mpeg", "video/mpeg");
        mimeMapping.put(".mpg", "video/mpeg");
        mimeMapping.put(".m4v", "video/x-m4v");
        mimeMapping.put(".mov", "video/quicktime");
        mimeMapping.put(".movie", "video/quicktime");
        mimeMapping.put(".mqv", "video/quicktime");
        mimeMapping.put(".qt", "video/quicktime");
        mimeMapping.put(".wm", "video/x-ms-wm");
        mimeMapping.put(".wmv", "video/x-ms-wmv");
        mimeMapping.put(".wmx", "video/x-ms-wmx");
        mimeMapping.put(".wvx", "video/x-ms-wvx");
        mimeMapping.put(".mp3", "audio/mpeg");
        mimeMapping.put(".wav", "audio/x-wav");
        mimeMapping.put(".pdf", "application/pdf");
    }

    /**
     * Determines if the device has a google account added to it.
     * @param context: current context
     * @return boolean: true or false
     */
    public static boolean deviceHasGoogleAccount(Context context) {
        boolean hasGoogleAccount=false;
        AccountManager am = AccountManager.get(context);
        // "com.google" is the account type Google accounts are registered under; one or more such
        // accounts gives true.
        Account[] accounts = am.getAccountsByType("com.google");
        if(accounts.length>=1) hasGoogleAccount=true;
        return hasGoogleAccount;
    }

    /**
     * To check if Download Service is Running or Not
     * @return boolean: true or false
     */
    public static boolean isServiceRunning() {
        // Builds a new SkyscapeDownloadManager on each call and returns true only when its status
        // equals DownloadManager.STATUS_RUNNING. Any other status, such as pending, paused or
        // finished, gives false.
        return new SkyscapeDownloadManager().checkDownloadStatus() == DownloadManager.STATUS_RUNNING;
    }

    public static String getSecureAndroidId(Context context){
        return Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
    }

    /**
     * Displays provided toast message for given time.
     * @param context: current context
     * @param toastDurationInMilliSeconds: toast duration in milliseconds
     * @param message: message to display.
     */

    public static void showToastWithDuration(final Activity context, int toastDurationInMilliSeconds, String message) {
        // LENGTH_LONG sets the base display time; the timer below keeps the toast up for the
        // requested duration.
        final Toast mToastToShow = Toast.makeText(context, message, Toast.LENGTH_LONG);
        // The toast is shown again on every one-second tick so it stays on screen until the timer
        // ends, and onFinish then cancels it. For 5000 ms that is roughly five ticks, followed by
        // a cancel at five seconds.
        CountDownTimer countDownTimer = new CountDownTimer(toastDurationInMilliSeconds, 1000) {

            public void onTick(long millisUntilFinished) {
                // Show the toast or toast window
                mToastToShow.show();
            }

            public void onFinish() {
                // Close the toast if not yet closed
                mToastToShow.cancel();
            }

        };

        // Show the toast and starts the countdown
        mToastToShow.show();
        countDownTimer.start();
    }

    /**
     * Get the items from history table in custom data structure.
     * @param context: current context
     * @return HistoryItem[]: array of items from history table.
     */
    public static HistoryItem[] getItemsInHistoryTable(Context context) {
        return PrefUtils.getHistoryTableItems();
    }

    /**
     * Push an item from the head of history table.
     * @param context: current context
     * @param newItem: The new item pushed.
     */
    public static void pushHistoryTableItemLIFO(Context context, final HistoryItem newItem) {

        // Moves an item to the head of the stored history, removing any existing entry with the
        // same topic title first so each title appears once. Example: stored [A, B, C] and pushing
        // B yields [B, A, C], while pushing D yields [D, A, B, C].
        final HistoryItem[] old = PrefUtils.getHistoryTableItems();

        ArrayList<HistoryItem> items;

        if (null != old && old.length > 0) {
            items = new ArrayList<>(Arrays.asList(old));
        } else {
            items = new ArrayList<>();
        }

        // An index found in old also indexes items, because items is a copy in the same order. The
        // break means only the first entry with a matching title is found.
        int idx = -1;
        if (null != old) {
            for (int i = 0; i < old.length; ++i) {
                if (old[i].getTopicTitle().equals(newItem.getTopicTitle())) {
                    idx = i;
                    break;
                }
            }
        }

        if (idx != -1) {
            items.remove(idx);
        }

        items.add(0, newItem);

        // Adding at the head can take the list one past the cap, so dropping the last, oldest
        // entry brings 1001 back to 1000.
        final int MAX_HISTORYTABLE_ENTRIES = 1000;
        if (items.size() > MAX_HISTORYTABLE_ENTRIES) {
            items.remove(items.size() - 1);
        }

        HistoryItem[] result = new HistoryItem[items.size()];
        items.toArray(result);
        PrefUtils.saveHistoryTableItems(result);
    }

    public static void openInExternalBrowser(String url, Activity activeActivity) {

        // A null activity returns without any message.
        if (null == activeActivity) {
            return;
        }

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // BROWSABLE limits the match to activities that accept browser links. If none handles the
        // intent, the failure is only logged and the user sees nothing.
        i.addCategory(Intent.CATEGORY_BROWSABLE);

        try {
            activeActivity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Log.w("AppUtils", "openInExternalBrowser():" + e.getMessage());
        }
    }

    public static void openInExternalMediaApp(String url, Activity activeActivity, String mime) {

        if (null == activeActivity) {
            return;
        }

        if (null != activeActivity && null != mime) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // setDataAndType sets the URI and the type together; calling setType alone would clear
            // the data set by the constructor.
            i.setDataAndType(Uri.parse(url), mime);

            try {
                activeActivity.startActivity(i);
            } catch (Exception e) {
                // Any failure to start the activity, not only a missing handler, shows the same
                // media failure dialog.
                DialogUtils.showAlertDialog(activeActivity, activeActivity
                                .getResources().getString(R.string.msg_media_play_fail),
                        null);
            }
        } else {
            // Reached when the MIME type is null, for example from mapToMime given an unknown
            // extension.
            DialogUtils.showAlertDialog(activeActivity, activeActivity
                            .getResources().getString(R.string.msg_media_play_fail),
                    null);
        }
    }

    public static String mapToMime(String name) {
        // Example: "lecture.mp4" has its last dot at index 7, giving ".mp4" and then "video/mp4".
        // "notes" has no dot, so lastDot is -1 and null is returned. "clip.mkv" also returns null
        // because it has no entry.
        int lastDot = name.lastIndexOf('.');
        if (0 <= lastDot && null != mimeMapping) {
            String ext = name.substring(lastDot);
            return mimeMapping.get(ext);
        }
        return null;
    }

    public static boolean checkIfQuestionIsBookmarked(Context context, Integer bookmarkedQuestionId) {
        boolean isQuestionBookmarked = false;
        Integer[] bookmarkedQuestions = PrefUtils.getBookmarkedQuestions();

        // A null stored array throws on length, and a null id throws on equals once any bookmark
        // exists. Either exception is swallowed and the result stays false.
        try {
            for (int i = 0; i < bookmarkedQuestions.length; ++i) {
                Integer checkQuestionId = bookmarkedQuestions[i];

                if (bookmarkedQuestionId.equals(checkQuestionId)) {
                    isQuestionBookmarked = true;
                    break;
                }
            }
        } catch (Exception e) {
        }

        return isQuestionBookmarked;
    }

    public static void addQuestionToBookmarks(Context context, Integer newBookmarkedQuestionId) {
        Integer[] bookmarkedQuestions = PrefUtils.getBookmarkedQuestions();
        ArrayList<Integer> updatedBookmarkedQuestionsList = new ArrayList<>();

        try {
            // Starting from a copy keeps the existing order, and the new id is appended at the
            // end.
            if (bookmarkedQuestions.length > 0) {
                updatedBookmarkedQuestionsList = new ArrayList<>(Arrays.asList(bookmarkedQuestions));
            }
            for (int i = 0; i < bookmarkedQuestions.length; ++i) {
                Integer checkQuestionId = bookmarkedQuestions[i];

                // For a duplicate id the method returns before saving, so the stored array is
                // unchanged.
                if (checkQuestionId.equals(newBookmarkedQuestionId)) {
                    // Question Id already exists in the list
                    return;
                }
            }
        } catch (Exception e) {
        }

        // If the stored array was null, the exception is swallowed with the list still empty, so
        // the save below writes a one-element array holding only the new id.
        updatedBookmarkedQuestionsList.add(newBookmarkedQuestionId);

        Integer[] updatedBookmarkedQuestionsArray = new Integer[updatedBookmarkedQuestionsList.size()];
        updatedBookmarkedQuestionsList.toArray(updatedBookmarkedQuestionsArray);
        PrefUtils.saveBookmarkedQuestions(updatedBookmarkedQuestionsArray);
    }

    public static void removeBookmarkForQuestion(Context context, Integer removeQuestionFromBookmarksId) {

        Integer[] bookmarkedQuestions = PrefUtils.getBookmarkedQuestions();
        ArrayList<Integer> updatedBookmarksArrayList = new ArrayList<>();
        try {
            if (bookmarkedQuestions.length > 0) {
                updatedBookmarksArrayList = new ArrayList<>(Arrays.asList(bookmarkedQuestions));
            }

            int cIdx = -1;

            for (int i = 0; i < bookmarkedQuestions.length; ++i) {
                Integer checkQuestionId = bookmarkedQuestions[i];
                if (checkQuestionId.equals(removeQuestionFromBookmarksId)) {

                    cIdx = i;
                    break;
                }
            }

            // Nothing is saved when the id is not found.
            if (cIdx != -1) {
                // cIdx is an int, so this removes by position. Passing the Integer id instead
                // would call the remove-by-value overload.
                updatedBookmarksArrayList.remove(cIdx);
                Integer[] updatedBookmarksArray = new Integer[updatedBookmarksArrayList.size()];
                updatedBookmarksArrayList.toArray(updatedBookmarksArray);
                PrefUtils.saveBookmarkedQuestions(updatedBookmarksArray);
            }
        } catch (Exception e) {
        }
    }

    public static void removeAllBookmarks(Context context) {
        // Stores an empty array, so the check, add and remove helpers then see zero bookmarks.
        PrefUtils.saveBookmarkedQuestions(new Integer[0]);
    }

    public static boolean checkIfTopicIsFavorite(Context context, String topicTitle) {
        boolean isTopicFavorite = false;
        HistoryItem[] favoriteTopics = PrefUtils.getFavoriteTopics();

        try {
            for (int i = 0; i < favoriteTopics.length; ++i) {
                // Topics are matched by title only, so two items with the same title count as the
                // same favourite.
                if (topicTitle.equals(favoriteTopics[i].getTopicTitle())) {
                    isTopicFavorite = true;
                    break;
                }
            }
        } catch (Exception e) {
        }

        return isTopicFavorite;
    }

    public static void addTopicToFavorites(Context context, HistoryItem item) {
        HistoryItem[] favoriteTopics = PrefUtils.getFavoriteTopics();
        ArrayList<HistoryItem> updatedFavoritesArrayList = new ArrayList<>();

        try {
            if (favoriteTopics.length > 0) {
                updatedFavoritesArrayList = new ArrayList<>(Arrays.asList(favoriteTopics));
            }
            for (int i = 0; i < favoriteTopics.length; ++i) {
                HistoryItem curItem = favoriteTopics[i];

                // A title already present returns without saving, as with bookmarks.
                if (curItem.getTopicTitle().equals(item.getTopicTitle())) {
                    // Topic already exists in the favorites array list
                    return;
                }
            }
        } catch (Exception e) {
        }

        // New favourites go to the end, whereas the history puts new items first.
        updatedFavoritesArrayList.add(item);

        HistoryItem[] updatedFavoritesArray = new HistoryItem[updatedFavoritesArrayList.size()];
        updatedFavoritesArrayList.toArray(updatedFavoritesArray);
        PrefUtils.saveFavoriteTopics(updatedFavoritesArray);
    }

    public static void removeTopicFromFavorites(Context context, HistoryItem item) {

        HistoryItem[] favoriteTopics = PrefUtils.getFavoriteTopics();
        ArrayList<HistoryItem> updatedFavoritesArrayList = new ArrayList<>();

        try {
            if (favoriteTopics.length > 0) {
                updatedFavoritesArrayList = new ArrayList<>(Arrays.asList(favoriteTopics));
            }
            int cIdx = -1;

            for (int i = 0; i < favoriteTopics.length; ++i) {
                HistoryItem curItem = favoriteTopics[i];
                if (curItem.getTopicTitle().equals(item.getTopicTitle())) {

                    cIdx = i;
                    break;
                }
            }

            if (cIdx != -1) {
                // Removes the position found above, so only the first entry with that title is
                // dropped.
                updatedFavoritesArrayList.remove(cIdx);
                HistoryItem[] updatedFavoritesArray = new HistoryItem[updatedFavoritesArrayList.size()];
                updatedFavoritesArrayList.toArray(updatedFavoritesArray);
                PrefUtils.saveFavoriteTopics(updatedFavoritesArray);
            }
        } catch (Exception e) {
        }
    }

    public static boolean isConnectedToInternet(Context mContext) {
        ConnectionDetector connectionDetector;
        // A new ConnectionDetector is made on each call, with no state cached between calls.
        connectionDetector = new ConnectionDetector(mContext);
        return connectionDetector.isConnectedToInternet();
    }

    public static boolean checkIfContentAvailable(Context context) {

        boolean contentAvailable = false;

        String productKeyName = context.getResources().getString(R.string.product_key_name);
        String customerId = PrefUtils.getSkyscapeCustomerId();
        Boolean isPurchasedUser = DataManager.getInstance(context).isPurchasedUser();

        String actualEditionName = null;
        // Without a loaded title no edition name can be built, so content is reported as missing.
        if(BaseActivity.title != null) {
            if (isPurchasedUser) {
                // Purchased users are checked against the purchased edition folder and others
                // against the title's sample edition. Both folders are named as the product key, a
                // dot, then the edition.
                actualEditionName = productKeyName + '.' + PrefUtils.getPurchasedEdition();
            } else {
                actualEditionName = productKeyName + '.' + BaseActivity.title.getSample();
            }
        }else{
            return false;
        }
        // Example: with product key "app" and edition "full" the path ends in
        // app.full/meta/toc.json under the title store path. Only the file's presence is checked,
        // not its contents.
        String tocFilePath = TitleSchemaHelper.getTitleStorePath(context, customerId, isPurchasedUser) + File.separator + actualEditionName + File.separator + "meta" + File.separator + "toc.json";
        try {
            File tocFile = new File(tocFilePath);
            if (tocFile.exists()) {
                contentAvailable = true;
            }
        } catch (Exception e) {
            // Errors while checking the file are logged and leave the result false.
            Log.e("TAG", "Error in reading: " + e.getLocalizedMessage());
        }


        return contentAvailable;
    }
}
