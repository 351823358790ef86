package com.telbeza.testzapp.repository.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * Reads a whole file as UTF-8 text.
     */
    public static String readFile(Context context, String path) throws IOException {
        InputStream inputStream = new FileInputStream(path);
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // Decoded only after the whole file is read. A multibyte UTF-8 character split across
            // two 8192-byte reads therefore stays intact.
            return outputStream.toString("UTF-8");
        } finally {
            inputStream.close();
        }
    }

    public static boolean checkIfExist(String path) {
        return new File(path).exists();
    }

    public static void checkAndCreateDirectory(String path) {
        File directory = new File(path);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    public static void deleteFile(String path) {
        // The result of delete is ignored, so a missing file is not an error.
        new File(path).delete();
    }

    /**
     * Deletes a directory together with everything in it.
     */
    public static void deleteDir(File dir) {
        // listFiles returns null for a plain file or an unreadable directory. Then only dir itself
        // is deleted.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
        }
        // Deleted last, because a directory can only be removed once it is empty. If any child
        // failed, this also fails silently.
        dir.delete();
    }
}
