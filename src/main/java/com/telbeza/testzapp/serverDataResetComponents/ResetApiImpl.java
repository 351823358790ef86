/*
 * Retrofit interface declaring one form-encoded PUT to the relative path "reset", sending device,
 * product, in-app product, edition, device, region, OS and customer values and yielding a
 * SerializableObject.
 */
package com.telbeza.testzapp.serverDataResetComponents;

import com.telbeza.testzapp.resetServerData.SerializableObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PUT;

public interface ResetApiImpl {

    public static final String DEVICE_ID = "deviceId";
    public static final String PRODUCT_KEY = "productKey";
    public static final String IN_APP_PRODUCT_ID = "inAppProductId";
    public static final String EDITION = "edition";
    public static final String DEVICE = "device";
    public static final String REGION = "region";
    public static final String OS = "OS";
    public static final String CUSTOMER_ID = "customerId";

    /**
     * Retrofit writes each argument as a key=value pair in the body, and the returned Call sends
     * nothing until it is executed or enqueued.
     */
    @FormUrlEncoded
    @PUT("reset")
    Call<SerializableObject> resetDataOnServer(@Field(DEVICE_ID) String deviceId,
                                               @Field(PRODUCT_KEY) String productKey,
                                               @Field(IN_APP_PRODUCT_ID) String inAppProductId,
                                               @Field(EDITION) String edition,
                                               @Field(DEVICE) String device,
                                               @Field(REGION) String region,
                                               @Field(OS) String os,
                                               @Field(CUSTOMER_ID) String customerId);

}
