package com.telbeza.testzapp.models;

/**
 * Mutable holder of twelve descriptive strings about the device, the app and the user. Each string
 * has a getter and a setter that neither validate nor convert.
 */
public class DeviceInformation {

    /**
     * Fields have package access, so classes in this package can read and write them without going
     * through the accessors.
     */
    String model;

    /**
     * Kept as text; no unit or format is enforced here, so callers must agree on one.
     */
    String availableSpace;

    String appVersion;

    String brand;

    String networkType;

    String osVersion;

    String groupName;

    String userCountry;

    String userText;

    String bundleIdentifier;

    /**
     * user and userType are independent strings; nothing here ties one to the other.
     */
    String user;

    String userType;

    public String getAppVersion() {
        return appVersion;
    }

    public String getAvailableSpace() {
        return availableSpace;
    }

    public String getBrand() {
        return brand;
    }

    public String getBundleIdentifier() {
        return bundleIdentifier;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getModel() {
        return model;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getUser() {
        return user;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public String getUserText() {
        return userText;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Every setter stores the reference exactly as given, null included, with no trimming or
     * checking.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAvailableSpace(String availableSpace) {
        this.availableSpace = availableSpace;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBundleIdentifier(String bundleIdentifier) {
        this.bundleIdentifier = bundleIdentifier;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public void setUserText(String userText) {
        this.userText = userText;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
