/*
 * Background job that downloads the license agreement page and stores it under the title manifest
 * store path, replacing any earlier copy. onHandleWork fixes the location and file name and uses
 * nothing from the intent. downloadLicenseFile makes a synchronous Retrofit GET and streams the
 * body to disk in 1024-byte chunks. Errors are printed and swallowed, so callers get no word of a
 * failed download.
 */
package com.telbeza.testzapp.repository.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DownloadLicenseService extends JobIntentService {

    @Override
    protected void onHandleWork(Intent intent) {
        String url = "https://s3.amazonaws.com/cdn.publisher.example/images/LoneStar/license_agreement/lonestar_licenseagreement.htm";
        // Ends with a separator so the file name can be appended directly.
        String fileLocation = TitleSchemaHelper.getTitleManifestStorePath(getApplicationContext()) + File.separator;
        String fileName = "lonestar_licenseagreement.htm";
        downloadLicenseFile(url,fileLocation,fileName);
    }

    private void downloadLicenseFile(String url,String fileLocation, String fileName){
        try{
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://s3.amazonaws.com/cdn.publisher.example/images/LoneStar/license_agreement/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RetrofitCallsInterfaces retrofitCallsInterfaces = retrofit.create(RetrofitCallsInterfaces.class);

            // Retrofit requires the base URL to end in a slash, and the file name is appended to
            // it as the path.
            Call<ResponseBody> caller = retrofitCallsInterfaces.downloadLiscenceAgreement("lonestar_licenseagreement.htm");

            Response<ResponseBody> response = caller.execute();

            InputStream inputStream = response.body().byteStream();
            int fileLength = (int) response.body().contentLength();

            File file = new File(fileLocation + fileName);
            // Deleting and recreating gives an empty file, so the append-mode stream below writes
            // only this download.
            if(file.exists())
                file.delete();
            file.createNewFile();

            FileOutputStream fileOutputStream = new FileOutputStream(fileLocation + fileName, true);
            byte data[] = new byte[1024];
            int count;
            int total = 0;
            int percentageBefore = 0;
            // Copies until the byte count reaches the declared content length or the stream ends
            // first.
            while (total < fileLength && (count = inputStream.read(data)) != -1) {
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

    /**
     * Job id 1002, distinct from 1000 and 1001 used by the catalog services.
     */
    private static final int JOB_ID = 1002;

    public static void enqueueWork(Context context,Intent work){
        enqueueWork(context, DownloadLicenseService.class, JOB_ID,work);
    }
}
