/*
 * Keeps a voucher's splash images in step with a remote copy. onHandleWork stores the voucher code
 * and the manifest and zip URLs in fields. It then compares the timestamp in the local
 * <voucher>.manifest with the number served at the manifest URL. When there is no local timestamp,
 * or the remote one is larger, it downloads the manifest, then the zip, then unzips it into the
 * voucher splash store and deletes the zip. If the zip download or the unzip fails, the local
 * manifest is deleted so the next run finds no timestamp and downloads again.
 */
package com.telbeza.testzapp.repository.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.telbeza.testzapp.repository.utils.FileUtils;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;
import com.telbeza.testzapp.repository.utils.ZipUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class VoucherSplashImagesUpdateService extends JobIntentService {
    private static final int JOB_ID = 1006;
    private String mVoucherCode;
    /**
     * Set by downloadVoucherSplashImagesZip and read by extractAndDeleteZip, so the zip step has
     * to run before extraction.
     */
    private String mZipFileLocation;
    private String mZipFileName;

    private String mVoucherManifestURL;
    private String mVoucherZipURL;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        mVoucherCode = intent.getExtras().getString("voucher_code");
        mVoucherManifestURL = intent.getExtras().getString("voucher_manifest_file_path");
        mVoucherZipURL = intent.getExtras().getString("voucher_zip_file_path");

        checkAndUpdateVoucherSplashImages();

    }

    private void checkAndUpdateVoucherSplashImages() {
        Long localManifestTimeStamp = getLocalManifestTimeStamp();
        Long remoteManifestTimeStamp = getRemoteManifestTimeStamp();

        // With no local timestamp the images are always fetched. Otherwise they are fetched only
        // when the remote number is readable and larger: remote 12 over local 10 downloads, while
        // a remote null or 10 keeps the current files.
        if (localManifestTimeStamp == null) {
            downloadVoucherSplashImages();
        } else {
            if (remoteManifestTimeStamp != null && remoteManifestTimeStamp > localManifestTimeStamp) {
                downloadVoucherSplashImages();
            }
        }
    }

    private void downloadVoucherSplashImages() {
        // The manifest is written first; if the zip step fails afterwards, its error path deletes
        // this manifest so the next check does not trust images that never arrived.
        downloadVoucherSplashImagesManifest();
        downloadVoucherSplashImagesZip();
        extractAndDeleteZip();
    }

    private void extractAndDeleteZip() {
        try {
            // Unzips into the directory that holds the zip and then removes the zip; if either
            // step throws, the manifest is deleted so a later run retries.
            ZipUtils.unzip(this, mZipFileLocation + File.separator + mZipFileName,
                    mZipFileLocation);
            // Deleting the zip here
            FileUtils.deleteFile(mZipFileLocation + File.separator
                    + mZipFileName);
        } catch (Exception e) {
            e.printStackTrace();
            deleteLocalManifest();
        }
    }

    private void deleteLocalManifest() {
        try {
            // An IOException here comes from resolveVoucherFilePath rejecting the name, and in
            // that case nothing is deleted.
            new File(resolveVoucherFilePath(TitleSchemaHelper.getVoucherSplashStorePath(getApplicationContext()),
                    mVoucherCode + ".manifest")).delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void downloadVoucherSplashImagesManifest() {
        String urlStr = mVoucherManifestURL;
        try {
            URL url = new URL(urlStr);
            URLConnection urlConnection = url.openConnection();
            urlConnection.connect();
            // getContentLength returns -1 when the length is unknown, and the copy loop then runs
            // until the stream ends.
            int fileLength = urlConnection.getContentLength();
            InputStream input = urlConnection.getInputStream();

            String saveDir = TitleSchemaHelper.getVoucherSplashStorePath(getApplicationContext());

            File saveDirFile = new File(saveDir);
            if (!saveDirFile.exists()) {
                // mkdir creates only the last directory level.
                saveDirFile.mkdir();
            }

            // Throws IOException for a voucher code that would resolve outside the store
            // directory, so the catch below skips writing the manifest.
            String fullPath = resolveVoucherFilePath(TitleSchemaHelper.getVoucherSplashStorePath(getApplicationContext()), mVoucherCode + ".manifest");

            File file = new File(fullPath);

            // The old file is deleted and recreated, so the append-mode stream writes into an
            // empty file.
            if (file.exists()) {
                file.delete();
            }
            // File creation
            file.createNewFile();

            FileOutputStream output = new FileOutputStream(fullPath, true);
            int count = 0;
            byte data[] = new byte[1024];
            int total = 0;
            int progress = 0;

            while ((fileLength < 0 || total < fileLength) && count != -1) {
                count = input.read(data);
                if (count > -1) {
                    output.write(data, 0, count);
                    total += count;
                    // For example, 512 of 1024 bytes gives 50; with a length of -1 the value is
                    // negative and progress stays 0.
                    int newProgress = total * 100 / fileLength;
                    if (newProgress > progress) {
                        progress = newProgress;
                    }
                }

            }

            output.flush();
            output.close();
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void downloadVoucherSplashImagesZip() {
        String urlStr = mVoucherZipURL;
        try {
            URL url = new URL(urlStr);
            URLConnection urlConnection = url.openConnection();
            urlConnection.connect();
            int fileLength = urlConnection.getContentLength();
            InputStream input = urlConnection.getInputStream();

            // The location is stored before the name is checked, while mZipFileName is set only
            // after resolveVoucherFilePath accepts it.
            mZipFileLocation = TitleSchemaHelper.getVoucherSplashStorePath(getApplicationContext());
            String zipFileName = mVoucherCode + ".zip";

            String fullPath = resolveVoucherFilePath(mZipFileLocation, zipFileName);

            mZipFileName = zipFileName;

            File file = new File(fullPath);

            if (file.exists()) {
                file.delete();
            }
            // File creation
            file.createNewFile();

            FileOutputStream output = new FileOutputStream(fullPath, true);
            int count = 0;
            byte data[] = new byte[1024];
            int total = 0;
            int progress = 0;

            while ((fileLength < 0 || total < fileLength) && count != -1) {
                count = input.read(data);
                if (count > -1) {
                    output.write(data, 0, count);
                    total += count;
                    int newProgress = total * 100 / fileLength;
                    if (newProgress > progress) {
                        progress = newProgress;
                    }
                }
            }

            output.flush();
            output.close();
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed zip download also drops the manifest, so the next run sees no local
            // timestamp and downloads again.
            deleteLocalManifest();
        }
    }

    private Long getRemoteManifestTimeStamp() {
        StringBuilder text = new StringBuilder();
        URL url;
        try {
            url = new URL(mVoucherManifestURL);
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    url.openStream()));
            String str;
            while ((str = reader.readLine()) != null) {
                // Lines are joined without separators, so a reply of "123" followed by a newline
                // becomes "123".
                text.append(str);
            }
            reader.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An empty reply, which includes the case where reading failed, gives null, and so does
        // any non-numeric text.
        if (text.toString().equals("")) {
            return null;
        }
        try {
            return Long.valueOf(text.toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Long getLocalManifestTimeStamp() {
        String dirPath = TitleSchemaHelper.getVoucherSplashStorePath(getApplicationContext());

        try {
            String manifestFileName = mVoucherCode + ".manifest";
            if (manifestFileName != null) {
                String manifestData = FileUtils.readFile(getApplicationContext(),
                        resolveVoucherFilePath(dirPath, manifestFileName));
                // Only line feeds are stripped. Any other whitespace makes Long.valueOf fail,
                // which returns null and so triggers a fresh download.
                String manifest = manifestData.replace("\n", "");
                if ("".equals(manifest)) {
                    return null;
                }
                return Long.valueOf(manifest);
            }
        } catch (IOException | NumberFormatException e) {
        }
        return null;
    }

    private String resolveVoucherFilePath(String dir, String fileName) throws IOException {
        // Both paths are made canonical, so ".." segments and links are resolved before the
        // comparison. The target must lie strictly inside the base: with dir /d, "v.zip" passes as
        // /d/v.zip, while "../v.zip" becomes /v.zip and throws. On success the method returns the
        // uncanonical dir joined with the name.
        File base = new File(dir).getCanonicalFile();
        File target = new File(base, fileName).getCanonicalFile();
        if (!target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid voucher file name: " + fileName);
        }
        return dir + File.separator + fileName;
    }

    /**
     * Callers queue work through this method, which hands the intent to onHandleWork under job id
     * 1006.
     */
    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, VoucherSplashImagesUpdateService.class, JOB_ID, intent);
    }
}
