package com.viterbi.basecore;

import android.app.Activity;

/**
 * Stand-in for the ad service SDK, which no registry serves: it shows no ad. performAction runs
 * the action at once; bindActivity and q do nothing.
 */
public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    public interface ActionCallback {
        void onAction();
    }

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void bindActivity(Activity activity) {
    }

    public void performAction(Activity activity, ActionCallback callback) {
        callback.onAction();
    }

    public void q(Activity activity, a_2 type) {
    }
}
