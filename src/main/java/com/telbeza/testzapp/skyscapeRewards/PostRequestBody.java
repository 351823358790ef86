/*
 * Holds one reward record for the batch POST in SkyscapeRewardsApi, which sends a list of these as
 * the request body; its capitalised field names match the keys of the single form-encoded POST.
 */
package com.telbeza.testzapp.skyscapeRewards;

public class PostRequestBody {
    private String CustomerId, Code, InAppProductId, ProductKey, DeviceId, OS, Platform, RewardedOn;
    private Integer Points;

    public PostRequestBody(String customerId, String code, String inAppProductId, String productKey, String deviceId, String OS, String platform, String rewardedOn, Integer points) {
        CustomerId = customerId;
        Code = code;
        InAppProductId = inAppProductId;
        ProductKey = productKey;
        DeviceId = deviceId;
        this.OS = OS;
        Platform = platform;
        RewardedOn = rewardedOn;
        Points = points;
    }
}
