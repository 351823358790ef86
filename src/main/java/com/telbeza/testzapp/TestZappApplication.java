package com.telbeza.testzapp;

import android.app.Application;
import android.content.Context;

/**
 * The application class: gives the app context and the application instance to the classes
 * that have no context of their own.
 */
public class TestZappApplication extends Application {

    private static TestZappApplication appInstance;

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
}
