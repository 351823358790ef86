/*
 * Background job that asks the catalog API whether the catalog changed since a given timestamp. If
 * it did, the job downloads the catalog, writes it to catalog.json and broadcasts
 * CatalogUpdateReceiver.BROADCAST_ACTION. Control runs onHandleWork,
 * checkIfCatalogContentsNeedUpdate, downloadAndUpdateCatalog, saveCatalogDataAndNotify, and each
 * step starts only when the one before it succeeded. Calls run synchronously on the
 * JobIntentService worker thread, and every failure is printed and swallowed, so the job then ends
 * without a broadcast.
 */
package com.telbeza.testzapp.repository.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.telbeza.testzapp.repository.receiver.CatalogUpdateReceiver;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CatalogContentsUpdateService extends JobIntentService {

    /**
     * Holds the timestamp of the latest work intent; each run overwrites it.
     */
    private String mTimestamp;

    @Override
    protected void onHandleWork(Intent intent) {
        // The intent must carry extras; a missing key yields null, and Retrofit leaves a null
        // query value out of the URL.
        mTimestamp = intent.getExtras().getString("catalog_timestamp");
        checkIfCatalogContentsNeedUpdate(mTimestamp);
    }

    private void checkIfCatalogContentsNeedUpdate(String timestamp){
        try{

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://lonestarapi.publisher.example/api/catalog/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RetrofitCallsInterfaces retrofitCallsInterfaces = retrofit.create(RetrofitCallsInterfaces.class);

            Call<ResponseBody> caller = retrofitCallsInterfaces.checkCatalogContentsUpdateNeeded(timestamp,"and");

            Response<ResponseBody> response = caller.execute();

            BufferedReader br = new BufferedReader(new InputStreamReader(response.body().byteStream()));

            StringBuilder sb = new StringBuilder();

            String responseLine = null;
            // Lines are joined with a space, so line breaks in the JSON become whitespace that the
            // parser ignores.
            while ((responseLine = br.readLine()) != null )
                sb.append(responseLine + " ");

            String responseString = sb.toString();

            JSONObject responseJson = new JSONObject(responseString);

            Log.d("RESPONSE",responseString);

            String data = responseJson.getString("data");

            // Only the exact string "True" starts a download; "true" does not, and a missing key
            // throws into the catch below.
            if(data.equals("True"))
                downloadAndUpdateCatalog();

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void downloadAndUpdateCatalog(){
        try{

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://lonestarapi.publisher.example/api/catalog/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RetrofitCallsInterfaces retrofitCallsInterfaces = retrofit.create(RetrofitCallsInterfaces.class);

            Call<ResponseBody> caller = retrofitCallsInterfaces.downloadAndUpdateCatalog("and");

            Response<ResponseBody> response = caller.execute();

            BufferedReader br;

            // A non-200 response is still read, from the error body, and parsed, so a server error
            // payload with a status field goes through the same check.
            if(response.code() == 200)
                br = new BufferedReader(new InputStreamReader(response.body().byteStream()));
            else
                br = new BufferedReader(new InputStreamReader(response.errorBody().byteStream()));

            StringBuilder sb = new StringBuilder();

            String responseLine = null;
            while ((responseLine = br.readLine()) != null )
                sb.append(responseLine + " ");

            String responseString = sb.toString();

            JSONObject responseJson = new JSONObject(responseString);

            String status = responseJson.getString("status");

            // Any status other than "success" leaves the stored catalog untouched.
            if(status!=null && status.equals("success")){

                // The whole response text is stored, not just one field of it.
                saveCatalogDataAndNotify(responseString);

            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void notifyToSaveCatalogLastUpdatedTime(){
        Intent broadcastRefreshHomeIntent = new Intent();
        broadcastRefreshHomeIntent.setAction(CatalogUpdateReceiver.BROADCAST_ACTION);
        sendBroadcast(broadcastRefreshHomeIntent);
    }

    private void saveCatalogDataAndNotify(String data){
        try{
            String titleDataFilePath = TitleSchemaHelper.getCatalogStorePath(getApplicationContext());
            File titleDataFile = new File(titleDataFilePath);

            // mkdir creates only the last directory level, so the parent of the catalog store path
            // must already exist.
            if(!titleDataFile.exists())
                titleDataFile.mkdir();

            String fileName = titleDataFilePath + File.separator + "catalog.json";
            File file = new File(fileName);
            if(!file.exists())
                file.createNewFile();

            // FileWriter without append truncates the file, so each save replaces the previous
            // catalog.
            FileWriter fileWriter = new FileWriter(fileName);
            fileWriter.write(data);
            fileWriter.flush();
            fileWriter.close();

            // Sent only after the file is written; an IOException above skips the broadcast.
            notifyToSaveCatalogLastUpdatedTime();

        }catch(IOException io){
            io.printStackTrace();
        }
    }

    /**
     * JobIntentService keys work by job id; 1000, 1001 and 1002 keep the three services here
     * apart.
     */
    private static final int JOB_ID = 1000;

    public static void enqueueWork(Context context,Intent work){
        enqueueWork(context, CatalogContentsUpdateService.class, JOB_ID,work);
    }
}
