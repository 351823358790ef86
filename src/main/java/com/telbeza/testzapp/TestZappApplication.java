package com.telbeza.testzapp;

import android.app.Application;
import android.content.Context;

import com.telbeza.testzapp.inapp.BillingClientLifecycle;

/**
 * The application class: gives the app context and the application instance to the classes
 * that have no context of their own.
 */
public class TestZappApplication extends Application {

    /**
     * Set in onCreate. getAppContext throws NullPointerException if it is called before
     * Application.onCreate.
     */
    private static TestZappApplication appInstance;
    private BillingClientLifecycle billingClientLifecycle;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
    }

    public static TestZappApplication getAppInstance() {
        return appInstance;
    }

    public static Context getAppContext() {
        return appInstance.getApplicationContext();
    }

    /** The Play Billing client of the application, created by the first purchase screen that asks. */
    public BillingClientLifecycle getBillingClientLifecycle() {
        // Created on the first call and then shared by every caller for the life of the process.
        if (billingClientLifecycle == null) {
            billingClientLifecycle = new BillingClientLifecycle(this);
        }
        return billingClientLifecycle;
    }
}
