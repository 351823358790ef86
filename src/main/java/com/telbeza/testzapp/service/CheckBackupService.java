/*
 * Background service that asks the report server whether a backup exists for a customer, product
 * key and in-app product id, and announces the answer as a broadcast. onHandleIntent reads the
 * "user_id" string extra and passes it to checkIfBackupAvailableAndNotify, which sends a GET,
 * reads the body from the input or error stream and parses it as JSON. Both broadcast helpers send
 * the same action with a boolean is_backup_available extra, true only when the JSON status is
 * "success"; any failure inside the check is reported as not available.
 */
package com.telbeza.testzapp.service;

import android.app.IntentService;
import android.content.Intent;
import android.webkit.URLUtil;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.activities.BaseActivity;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.PrefUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class CheckBackupService extends IntentService {


    public CheckBackupService(String name) {
        super(name);
    }

    public CheckBackupService() {
        super("CheckBackupService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent must carry extras; the id is read as text and placed directly into the query
        // string.
        String userId = intent.getExtras().getString("user_id");
        checkIfBackupAvailableAndNotify(userId);
    }

    private void checkIfBackupAvailableAndNotify(String userId) {
        try {
            String productKey = getApplicationContext().getResources().getString(R.string.product_key_name);
            // As in the backup upload, purchased users use the stored product id and others the
            // current edition's in-app product id.
            String productId = DataManager.getInstance(getApplicationContext()).isPurchasedUser() ? PrefUtils.getPurchasedProductId() : BaseActivity.title.getCurrentEditionInAppProductID();

            URL url = new URL("https://api.studyapp.example/api/studentreport/available?productKey=" + productKey + "&customerId=" +
                    userId + "&inAppProductId=" + productId);
            String urlString = "https://api.studyapp.example/api/studentreport/available";
            // urlString holds the same address without its query, so the HTTPS check matches the
            // URL actually opened.
            boolean isHttpsConnection = URLUtil.isHttpsUrl(urlString);

            BufferedReader reader;
            if (isHttpsConnection) {
                HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // Non-200 responses are still read, from the error stream, so a JSON error body is
                // parsed too and its status decides the result.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                } else {
                    reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                }
            } else {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                } else {
                    reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                }
            }

            StringBuilder builder = new StringBuilder();
            String buff;
            while ((buff = reader.readLine()) != null) {
                // Lines are joined with spaces, which JSON parsing treats as whitespace, so a body
                // split over lines still parses.
                builder.append(buff + " ");
            }

            String output = builder.toString();
            JSONObject object = new JSONObject(output);
            // getString throws when "status" is missing, which the catch below turns into a
            // not-available broadcast.
            String status = object.getString("status");
            if (status != null && status.equals("success")) {
                sendBackupAvailableBroadcast();
            } else {
                sendBackupNotAvailableBroadcast();
            }
        } catch (Exception e) {
            sendBackupNotAvailableBroadcast();
        }
    }

    /**
     * The intent names no package or component, so any receiver registered for this action gets
     * it; only the extra differs from the not-available case.
     */
    private void sendBackupAvailableBroadcast() {
        Intent intent = new Intent();
        intent.putExtra("is_backup_available", true);
        intent.setAction("com.telbeza.testzapp.backup_availability_checked");
        sendBroadcast(intent);
    }

    private void sendBackupNotAvailableBroadcast() {
        Intent intent = new Intent();
        intent.putExtra("is_backup_available", false);
        intent.setAction("com.telbeza.testzapp.backup_availability_checked");
        sendBroadcast(intent);
    }
}
