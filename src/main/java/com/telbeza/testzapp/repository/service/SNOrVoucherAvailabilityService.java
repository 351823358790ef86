/*
 * Checks a product serial number or voucher with a remote API from a background job. onHandleWork
 * copies the request values from the intent extras into instance fields, and the JSON builders
 * read those fields, so they must be filled before checkSerialNumberORVoucherAvailability runs.
 * That method posts the JSON body synchronously through Retrofit and reads whatever body the
 * server returns. It saves that text as purchaseInformation.json in the title manifest store and
 * then broadcasts the same text to listeners.
 */
package com.telbeza.testzapp.repository.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SNOrVoucherAvailabilityService extends JobIntentService {
    /**
     * JobIntentService ties queued work to this id, and enqueueWork passes 1003 each time; the
     * other services here use 1005 and 1006.
     */
    private static final int JOB_ID = 1003;
    private ArrayList<String> mInAppProductList;

    private String mProductKey;
    private String mCustomerID;
    private String mEmail;
    private String mDeviceID;
    private String mAppProductId;
    private String mVoucherCode;
    private String mDeviceType;
    private String mDeviceModel;
    private String mDeviceManufacturer;


    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        mProductKey = intent.getExtras().getString("product_key");
        mCustomerID = intent.getExtras().getString("customer_id");
        mEmail = intent.getExtras().getString("email");
        mDeviceID = intent.getExtras().getString("device_id");
        mAppProductId = intent.getExtras().getString("app_product_id");
        mInAppProductList = intent.getExtras().getStringArrayList("in_app_product_list");
        mVoucherCode = intent.getExtras().getString("voucher_code");
        mDeviceType = intent.getExtras().getString("device_type");
        mDeviceModel = intent.getExtras().getString("device_model");
        mDeviceManufacturer = intent.getExtras().getString("device_manufacturer");

        checkSerialNumberORVoucherAvailability();
    }

    private void checkSerialNumberORVoucherAvailability() {
        // The trailing separator lets the response file name be appended directly to the title
        // manifest store directory.
        String filePath = TitleSchemaHelper.getTitleManifestStorePath(getApplicationContext()) + File.separator;

        try {
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://appapi.vendor.example/api/v3/") // tell Retrofit 2 which URL to hit
                    .addConverterFactory(GsonConverterFactory.create()) // indicate which converter to use
                    .build();

            RetrofitCallsInterfaces retrofitCalls = retrofit.create(RetrofitCallsInterfaces.class);

            RequestBody requestBody = RequestBody.create(getRequestJSONForSerialNumberAvailabilityJsonObject().toString(), MediaType.parse("application/json; charset=utf-8"));
            Call<ResponseBody> call = retrofitCalls.checkSerialNumberORVoucherAvailability(requestBody);

            Response<ResponseBody> response = null;
            try {
                Log.d("CALL", call.toString());
                // execute() blocks until the server answers, which JobIntentService allows because
                // onHandleWork runs off the main thread.
                response = call.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            BufferedReader br = null;
            // Only status 200 reads the normal body; every other status is read from the error
            // body, so the saved file and the broadcast carry the server's error text as well.
            if (response.code() == 200) {
                br = new BufferedReader(new InputStreamReader((response.body().byteStream())));
            } else {
                br = new BufferedReader(new InputStreamReader((response.errorBody().byteStream())));
            }
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                // Lines are joined with a single space, so a reply of '{' newline '"a":1' newline
                // '}' becomes '{ "a":1 } ' with a trailing space, which JSON parsers accept as
                // whitespace.
                stringBuilder.append(line + " ");
            }
            String responseString = stringBuilder.toString();
            Log.d("RESPONSE STRING", responseString);

            // FileWriter without append replaces any earlier purchaseInformation.json. Writing it
            // before the broadcast lets receivers read the file once they are notified, and a
            // failure here skips the broadcast because the outer catch ends the method.
            FileWriter file = new FileWriter(filePath + "purchaseInformation.json");
            file.write(responseString);
            file.flush();
            file.close();

            sendResponseAndNotify(responseString);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Listeners registered for this action get the raw response text in the response_string extra;
     * nothing is parsed on this side.
     */
    private void sendResponseAndNotify(String responseString) {
        Intent intent = new Intent();
        intent.setAction("com.telbeza.testzapp.SNOrVoucherAvailability_check");
        intent.putExtra("response_string", responseString);
        sendBroadcast(intent);
    }

    /**
     * Builds the same payload as the JSONObject variant below, but returns it as bytes in the
     * platform default charset.
     */
    private byte[] getRequestJSONForSerialNumberAvailability() {
        JSONObject object = new JSONObject();

        try {
            object.put("AppProductKey", mProductKey);
            object.put("CustomerId", mCustomerID);
            object.put("EmailId", mEmail);
            // An empty voucher code marks a serial-number check (type 1); any other voucher value
            // marks a voucher check (type 2).
            object.put("RequestType", mVoucherCode.equals("") ? 1 : 2);
            object.put("Os", "and");
            object.put("DeviceCode", mDeviceID);
            object.put("Voucher", mVoucherCode);
            object.put("Location", "");
            object.put("Country", "");
            object.put("DeviceType", mDeviceType);
            object.put("DeviceModel", mDeviceModel);
            object.put("DeviceManufacturer", mDeviceManufacturer);
            object.put("AppProductId", mAppProductId);
            object.put("AppCode", "TZ");
            object.put("InAppPurchaseIds", new JSONArray(mInAppProductList));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString().getBytes();
    }

    /**
     * A JSONException stops the puts at the failing key, and the partly filled object is still
     * returned and sent.
     */
    private JSONObject getRequestJSONForSerialNumberAvailabilityJsonObject() {
        JSONObject object = new JSONObject();

        try {
            object.put("AppProductKey", mProductKey);
            object.put("CustomerId", mCustomerID);
            object.put("EmailId", mEmail);
            object.put("RequestType", mVoucherCode.equals("") ? 1 : 2);
            object.put("Os", "and");
            object.put("DeviceCode", mDeviceID);
            object.put("Voucher", mVoucherCode);
            object.put("Location", "");
            object.put("Country", "");
            object.put("DeviceType", mDeviceType);
            object.put("DeviceModel", mDeviceModel);
            object.put("DeviceManufacturer", mDeviceManufacturer);
            object.put("AppProductId", mAppProductId);
            object.put("AppCode", "TZ");
            object.put("InAppPurchaseIds", new JSONArray(mInAppProductList));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Callers queue work through this method, which hands the intent to onHandleWork under the
     * fixed job id.
     */
    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, com.telbeza.testzapp.repository.service.SNOrVoucherAvailabilityService.class, JOB_ID, intent);
    }
}
