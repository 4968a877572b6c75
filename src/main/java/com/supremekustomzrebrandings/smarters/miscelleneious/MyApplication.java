/*
 * Keeps a static reference to the running Application so code without a Context can reach it
 * through getInstance.
 */
package com.supremekustomzrebrandings.smarters.miscelleneious;

import android.app.Application;

/**
 * The application object; stores read its files folder through getInstance().
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getInstance returns null for any call made before the application
        // object has been created.
        instance = this;
    }
}
