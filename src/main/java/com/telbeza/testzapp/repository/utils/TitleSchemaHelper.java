package com.telbeza.testzapp.repository.utils;

import android.content.Context;

import java.io.File;

/**
 * Defines where title manifests, title contents, catalog, voucher splash images and notes are
 * stored on the device. Everything lives under the app's internal files directory.
 */
public class TitleSchemaHelper {

    private static final String TITLES_DIR = "titles";
    private static final String SAMPLE_DIR = "sample";
    private static final String CATALOG_DIR = "catalog";
    private static final String VOUCHER_SPLASH_DIR = "voucher_splash";
    private static final String NOTES_DIR = "notes";

    /**
     * Root for title manifests, license agreement, user data, purchase information and
     * per-user receipts.
     */
    public static String getTitleManifestStorePath(Context context) {
        // The result of mkdirs is not checked, so the path is returned even if creation failed.
        return createDirectory(new File(context.getFilesDir(), TITLES_DIR));
    }

    /**
     * Folder an edition zip is extracted into: purchased editions per user, sample editions in
     * one shared "sample" folder (removed by deleteSampleContents). Not created here; the
     * download manager creates it before extracting.
     *
     * @param userId      user the purchased contents belong to
     * @param isPurchased {@code true} for a purchased edition, {@code false} for the sample
     */
    public static String getTitleStorePath(Context context, String userId, boolean isPurchased) {
        // Example: userId "42" gives "<files>/titles/42", and isPurchased false gives
        // "<files>/titles/sample". A null userId with isPurchased true gives
        // "<files>/titles/null".
        return getTitleManifestStorePath(context) + File.separator
                + (isPurchased ? userId : SAMPLE_DIR);
    }

    public static String getCatalogStorePath(Context context) {
        return createDirectory(new File(context.getFilesDir(), CATALOG_DIR));
    }

    public static String getVoucherSplashStorePath(Context context) {
        return createDirectory(new File(context.getFilesDir(), VOUCHER_SPLASH_DIR));
    }

    public static String getNotesStorePath(Context context, String productUUID) {
        // Unlike the other getters, this one does not create the folder; createNotesStorePath
        // does.
        return context.getFilesDir() + File.separator + NOTES_DIR + File.separator + productUUID;
    }

    public static void createNotesStorePath(Context context, String productUUID) {
        createDirectory(new File(getNotesStorePath(context, productUUID)));
    }

    public static boolean checkTitleExistInLocal(Context context, String userId, String edition,
            boolean isPurchased) {
        // False both when the edition folder is missing and when a plain file has that name.
        return new File(getTitleStorePath(context, userId, isPurchased), edition).isDirectory();
    }

    private static String createDirectory(File directory) {
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory.getAbsolutePath();
    }
}
