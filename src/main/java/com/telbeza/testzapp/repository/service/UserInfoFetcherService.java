/*
 * Downloads a user's profile from a remote API and copies selected fields into the stored user.
 * onHandleWork passes the email and customer id extras to downloadUserInfoAndNotify, which first
 * saves the raw response as modules.json in the title manifest store. Only after that copy
 * finishes, shown by mIsDownloadComplete and with the saved path in mUserInfoFilePath, does it
 * parse the file, update the user through SkyscapeUserManager and broadcast that user info was
 * fetched.
 */
package com.telbeza.testzapp.repository.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.telbeza.testzapp.repository.SkyscapeUserManager;
import com.telbeza.testzapp.repository.models.User;
import com.telbeza.testzapp.repository.utils.FileUtils;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserInfoFetcherService extends JobIntentService {
    /**
     * Job id for this service; every enqueue passes the same value.
     */
    private static final int JOB_ID = 1005;
    /**
     * Intent extra keys: USER_NAME carries the email and USER_ID carries the customer id.
     */
    public static final String USER_NAME = "user_name";
    public static final String USER_ID = "user_id";

    /**
     * Keys looked up inside the response's data object; a key matches only if it equals the
     * server's key exactly.
     */
    private static final String FIRST_NAME = "FirstName";
    private static final String LAST_NAME = "LastName";
    private static final String PROFESSION = "Profession";
    private static final String SPECIALITY = "Specialty";
    private static final String ACC_CREATED_ON = "AccuntCreatedOn";

    private String mUserInfoFilePath;
    /**
     * Set only at the end of a full download, so a failed request skips both parsing and the
     * broadcast.
     */
    private boolean mIsDownloadComplete = false;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        downloadUserInfoAndNotify(intent.getExtras().getString(USER_NAME), intent.getExtras().getString(USER_ID));
    }

    private void downloadUserInfoAndNotify(String email, String customerID) {
        downloadUserInfo("https://groupapi.vendor.example/api/publishedData", TitleSchemaHelper.getTitleManifestStorePath(getApplicationContext()) + File.separator, "modules.json", email, customerID);
        if (mIsDownloadComplete) {
            parseUserInfo(mUserInfoFilePath, customerID, email);
            sendUserInfoFetchedBroadcast();
        }
    }

    private void parseUserInfo(String filePath, String customerId, String email) {
        try {
            String fileData = FileUtils.readFile(getApplicationContext(), filePath);
            JSONObject jObject = new JSONObject(fileData);
            User user = SkyscapeUserManager.getUser(getApplicationContext());

            // Customer id "0" is stored as the anonymous user; any other value, null included, is
            // stored with the given email.
            if (customerId != null && customerId.equals("0")) {
                user.setUserId("anonymous");
                user.setUserName("anonymous");
            } else {
                user.setUserId(customerId);
                user.setUserName(email);
            }

            // The data value is read as text and then parsed a second time into its own object.
            String jsonData = jObject.getString("data");

            JSONObject userInfo = new JSONObject(jsonData);
            Iterator<String> keySet = userInfo.keys();

            while (keySet.hasNext()) {
                String key = keySet.next();
                // Null values are skipped, so a server null never overwrites a field already on
                // the user; keys other than the five below are ignored.
                if (userInfo.isNull(key)) {
                    continue;
                }
                if (key.equals(FIRST_NAME)) {
                    user.setFirstName((String) userInfo.get(key));
                }
                if (key.equals(LAST_NAME)) {
                    user.setLastName((String) userInfo.get(key));
                }
                if (key.equals(PROFESSION)) {
                    user.setProfession((String) userInfo.get(key));
                }
                if (key.equals(SPECIALITY)) {
                    user.setSpeciality((String) userInfo.get(key));
                }
                if (key.equals(ACC_CREATED_ON)) {
                    user.setAccCreationDate((String) userInfo.get(key));
                }
            }

            // Storing the parsed user
            SkyscapeUserManager.setUser(user);

        } catch (JSONException e) {
            // Parse and read errors are only logged. The user isn't stored in that case, yet
            // downloadUserInfoAndNotify still sends the broadcast afterwards.
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void sendUserInfoFetchedBroadcast() {
        final Intent intent = new Intent();
        intent.setAction("com.telbeza.Lonestar.USER_INFO_FETCHED");
        sendBroadcast(intent);
    }

    private void downloadUserInfo(String urlStr, String saveDir, String fileName, final String email, final String customerId) {
        int progress = 0;

        try {
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://groupapi.vendor.example/api/") // tell Retrofit 2 which URL to hit
                    .addConverterFactory(GsonConverterFactory.create()) // indicate which converter to use
                    .build();

            RetrofitCallsInterfaces retrofitCalls = retrofit.create(RetrofitCallsInterfaces.class);

            RequestBody requestBody = RequestBody.create(getRequestJsonData(email, customerId), MediaType.parse("application/json; charset=utf-8"));
            Call<ResponseBody> call = retrofitCalls.downloadUserInfoApi(requestBody);

            Response<ResponseBody> response = call.execute();

            InputStream input = response.body().byteStream();
            // contentLength is -1 when the server gives no length, and the copy loop below then
            // runs until the stream ends.
            int fileLength = (int) response.body().contentLength();

            // Any earlier modules.json is deleted and recreated empty, so the append-mode stream
            // below starts from an empty file.
            File file = new File(saveDir + fileName);
            if (file.exists()) {
                file.delete();
            }
            // File creation
            file.createNewFile();

            // Recorded before copying so that parseUserInfo can read this path once
            // mIsDownloadComplete is set.
            setDownloadFilePath(file.getPath());

            FileOutputStream output = new FileOutputStream(saveDir + fileName, true);
            int count = 0;
            byte data[] = new byte[1024];
            int total = 0;

            // With a known length the copy stops after that many bytes; otherwise it stops only at
            // end of stream.
            while ((fileLength < 0 || total < fileLength) && count != -1) {
                count = input.read(data);
                if (count > -1) {
                    output.write(data, 0, count);
                    total += count;
                    // Percentage of the known length: 1024 of 2048 bytes gives 50. With a length
                    // of -1 the value is negative and never raises progress.
                    int newProgress = total * 100 / fileLength;
                    if (newProgress > progress) {
                        progress = newProgress;
                    }
                }
            }

            output.flush();
            output.close();
            input.close();

            // Reached only after all the streams have closed without an exception.
            mIsDownloadComplete = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getRequestJsonData(String email, String customerId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("EmailId", email);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("AppCode", "TZ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void setDownloadFilePath(String path) {
        mUserInfoFilePath = path;
    }

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, UserInfoFetcherService.class, JOB_ID, intent);
    }
}
