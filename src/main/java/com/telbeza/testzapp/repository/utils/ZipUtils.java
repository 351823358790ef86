package com.telbeza.testzapp.repository.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * Extracts the zip file at zipPath into destDir, keeping the folder structure of the entries.
     */
    public static void unzip(Context context, String zipPath, String destDir) throws IOException {
        File destination = new File(destDir);
        // The trailing separator stops a sibling such as "dest2" from passing the prefix check for
        // "dest".
        String destinationPath = destination.getCanonicalPath() + File.separator;
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipPath));
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                File file = new File(destination, entry.getName());
                // Entries that resolve outside destDir, through ".." or a symlink, stop extraction
                // with IOException. Files already written stay on disk.
                if (!file.getCanonicalPath().startsWith(destinationPath)) {
                    throw new IOException("Zip entry outside of the destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // Parents are created here, because a file entry may come before its directory
                    // entry or without one.
                    file.getParentFile().mkdirs();
                    OutputStream outputStream = new FileOutputStream(file);
                    try {
                        int read;
                        // -1 marks the end of the current entry, not of the whole archive.
                        while ((read = zipInputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, read);
                        }
                    } finally {
                        outputStream.close();
                    }
                }
                zipInputStream.closeEntry();
            }
        } finally {
            zipInputStream.close();
        }
    }
}
