package com.dalletor.basics.common;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import io.paperdb.Paper;

public class App extends Application {
    /** Paper key of the list of saved works' paths. */
    public static final String KEY_SAVED_IMAGES = "KEY_SAVED_IMAGES";

    @Override
    public void onCreate() {
        super.onCreate();
        // Both are set up here so Paper storage and Utils work before any screen uses them.
        Paper.init(this);
        Utils.init(this);
    }
}
