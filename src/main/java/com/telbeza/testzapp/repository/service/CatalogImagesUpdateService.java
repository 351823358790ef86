/*
 * Background job that keeps the catalog images in step with a remote manifest holding a timestamp
 * number. checkAndUpdateCatalogImages compares the local and remote numbers. When an update is
 * due, the job downloads the image zip, unzips it into the catalog store path and deletes the zip,
 * and only then saves the remote manifest locally. Because the manifest is written last, a failed
 * extraction keeps the old local number, so the next run tries again. mZipFileLocation and
 * mZipFileName are set by the zip download and read by the extraction, so those two must run in
 * that order; all errors are printed and swallowed.
 */
package com.telbeza.testzapp.repository.service;

import android.content.Context;
import android.content.Intent;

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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CatalogImagesUpdateService extends JobIntentService {

    private String mZipFileLocation;
    private String mZipFileName;

    @Override
    protected void onHandleWork(Intent intent) {
        checkAndUpdateCatalogImages();
    }

    private void checkAndUpdateCatalogImages(){
        Long localManifestTimeStamp = getLocalManifestTimeStamp();
        Long internetManifestTimeStamp = getRemoteManifestTimeStamp();

        // A missing or unreadable local manifest forces a download; otherwise only a strictly
        // newer remote number does: local 100 with remote 150 downloads, while remote 100 or an
        // unreachable remote does nothing.
        if(localManifestTimeStamp == null)
            downloadCatalogImages();
        else if(internetManifestTimeStamp != null){
            if(internetManifestTimeStamp > localManifestTimeStamp)
                downloadCatalogImages();
        }
    }

    private void downloadCatalogImages(){
        downloadCatalogImagesZip();
        // The manifest is fetched only after a successful unzip, since saving it makes the next
        // comparison treat these images as current.
        if(extractAndDeleteZip())
            downloadCatalogImagesManifest();
    }

    private boolean extractAndDeleteZip(){
        boolean extracted = false;
        try{
            ZipUtils.unzip(CatalogImagesUpdateService.this, mZipFileLocation + File.separator + mZipFileName, mZipFileLocation);
            // Set before the delete, so a failed delete after a successful unzip still counts as
            // extracted.
            extracted = true;
            FileUtils.deleteFile(mZipFileLocation + File.separator + mZipFileName);
        }catch(Exception e){
            e.printStackTrace();
        }
        return extracted;
    }

    private void downloadCatalogImagesManifest(){
        try{
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://s3.amazonaws.com/cdn.publisher.example/images/LoneStar/LoneStar_Catalog_Images" + File.separator)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RetrofitCallsInterfaces retrofitCallsInterfaces = retrofit.create(RetrofitCallsInterfaces.class);

            Call<ResponseBody> caller = retrofitCallsInterfaces.downloadManifest("Lonestar_catalog_images.manifest");

            Response<ResponseBody> response = caller.execute();

            InputStream inputStream = response.body().byteStream();
            // A negative content length means the size is unknown, and the copy loop then reads
            // until the stream ends.
            int fileLength = (int) response.body().contentLength();

            String titleDataFilePath = TitleSchemaHelper.getCatalogStorePath(getApplicationContext());
            File titleDataFile = new File(titleDataFilePath);

            if(!titleDataFile.exists())
                titleDataFile.mkdir();

            String fileName = TitleSchemaHelper.getCatalogStorePath(getApplicationContext()) + File.separator + "Lonestar_catalog_images.manifest";
            File file = new File(fileName);
            // Deleting and recreating gives an empty file, so the append-mode stream below holds
            // only this download.
            if(file.exists())
                file.delete();
            file.createNewFile();

            FileOutputStream fileOutputStream = new FileOutputStream(fileName, true);
            byte data[] = new byte[1024];
            int count;
            int total = 0;
            int percentageBefore = 0;
            // Copies 1024-byte chunks until the declared length is reached or the stream ends.
            while ((fileLength < 0 || total < fileLength) && (count = inputStream.read(data)) != -1) {
                if(count>-1)
                    fileOutputStream.write(data, 0, count);
                total += count;
                int percentage = (int) total*100/fileLength;
                if(percentage > percentageBefore){
                    percentageBefore = percentage;
                }
            }

            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void downloadCatalogImagesZip(){
        try{
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://s3.amazonaws.com/cdn.publisher.example/images/LoneStar/LoneStar_Catalog_Images" + File.separator)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RetrofitCallsInterfaces retrofitCallsInterfaces = retrofit.create(RetrofitCallsInterfaces.class);

            // The same path-based GET serves the zip, resolved against the images base URL.
            Call<ResponseBody> caller = retrofitCallsInterfaces.downloadLiscenceAgreement("Lonestar_catalog_images.zip");

            Response<ResponseBody> response = caller.execute();

            InputStream inputStream = response.body().byteStream();
            int fileLength = (int) response.body().contentLength();

            // Kept in fields so extractAndDeleteZip can find the archive after this method
            // returns.
            mZipFileLocation = TitleSchemaHelper.getCatalogStorePath(getApplicationContext());
            mZipFileName = "Lonestar_catalog_images.zip";

            String fileName = mZipFileLocation + File.separator + mZipFileName;
            File file = new File(fileName);
            if(file.exists())
                file.delete();
            file.createNewFile();

            FileOutputStream fileOutputStream = new FileOutputStream(fileName, true);
            byte data[] = new byte[1024];
            int count;
            int total = 0;
            int percentageBefore = 0;
            while ((fileLength < 0 || total < fileLength) && (count = inputStream.read(data)) != -1) {
                if(count>-1)
                    fileOutputStream.write(data, 0, count);
                total += count;
                int percentage = (int) total*100/fileLength;
                if(percentage > percentageBefore){
                    percentageBefore = percentage;
                }
            }

            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private Long getRemoteManifestTimeStamp() {
        StringBuilder data = new StringBuilder();
        BufferedReader br = null;
        try {
            // Read with a plain URL stream rather than Retrofit; an IO failure leaves the buffer
            // empty, and the method then returns null.
            URL fileUrl = new URL("https://s3.amazonaws.com/cdn.publisher.example/images/LoneStar/LoneStar_Catalog_Images" + File.separator + "Lonestar_catalog_images.manifest");
            br = new BufferedReader(new InputStreamReader(fileUrl.openStream()));
            String s;
            // Lines are joined without separators, so digits split across lines form one number.
            while ((s = br.readLine()) != null)
                data.append(s);
            br.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String content = data.toString();

        if (content.equals(""))
            return null;
        else {
            // Every non-digit is removed, so "v: 42" reads as 42. Text with no digits becomes
            // empty and Long.valueOf fails, giving null, and a number too large for a long also
            // gives null.
            content = content.replaceAll("[^0-9]", "");
            try {
                return Long.valueOf(content);
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    private Long getLocalManifestTimeStamp() {
        String titleDataFilePath = TitleSchemaHelper.getCatalogStorePath(getApplicationContext());
        String manifestFileName = titleDataFilePath + File.separator + "Lonestar_catalog_images.manifest";
        String contents = null;
        try {
            // Newlines are removed before the empty check, so a file holding only line breaks
            // counts as empty. Non-empty text with no digits reaches Long.valueOf("") and returns
            // null through the NumberFormatException catch.
            contents = FileUtils.readFile(getApplicationContext(), manifestFileName).replace("\n", "");
            return (("".equals(contents)) ? null : Long.valueOf(contents.replaceAll("[^0-9]", "")));
        } catch (IOException | NumberFormatException e) {
            return null;
        }
    }

    /**
     * Kept distinct from the other services' ids so JobIntentService keeps this work separate.
     */
    private static final int JOB_ID = 1001;

    public static void enqueueWork(Context context,Intent work){
        enqueueWork(context, CatalogImagesUpdateService.class, JOB_ID,work);
    }
}
