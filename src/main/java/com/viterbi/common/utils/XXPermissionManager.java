/*
 * Splits the requested permissions into all-files access and runtime permissions not yet granted,
 * answers true at once when neither is needed, and otherwise asks, optionally after a tip dialog.
 * Requests are registered on the activity's ActivityResultRegistry under fresh keys, and each
 * launcher unregisters itself in its result callback. All-files access is asked first; the runtime
 * permissions follow only if it was granted.
 */
package com.viterbi.common.utils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions: granted ones answer at once, others after a tip dialog and the system's
 * own request; MANAGE_EXTERNAL_STORAGE is asked through the all-files-access settings screen.
 */
public class XXPermissionManager {
    /**
     * Static counter shared by every request, giving each registry key a new suffix:
     * XXPermissionManager0, XXPermissionManager1 and so on.
     */
    private static int requestCount;

    public interface PermissionListener {
        void requestResult(boolean isOk);
    }

    public static void requestPermissions(Fragment fragment, boolean showTip, boolean cancelable, String title, String tip,
                                          boolean toastDenied, String deniedTip, PermissionListener listener, String... permissions) {
        requestPermissions(fragment.requireActivity(), showTip, cancelable, title, tip, toastDenied, deniedTip, listener, permissions);
    }

    public static void requestPermissions(FragmentActivity activity, boolean showTip, boolean cancelable, String title, String tip,
                                          boolean toastDenied, String deniedTip, PermissionListener listener, String... permissions) {
        boolean askManager = false;
        List<String> runtime = new ArrayList<>();
        for (String permission : permissions) {
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                // Needed only when the app is not already the external storage manager.
                askManager = !Environment.isExternalStorageManager();
            } else if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                runtime.add(permission);
            }
        }
        if (!askManager && runtime.isEmpty()) {
            listener.requestResult(true);
            return;
        }
        // Wraps the caller's listener so that a refusal, from the dialog or from the system, can
        // show deniedTip before the result is passed on.
        PermissionListener answer = isOk -> {
            if (!isOk && toastDenied) {
                Toast.makeText(activity, deniedTip, Toast.LENGTH_SHORT).show();
            }
            listener.requestResult(isOk);
        };
        // Copied into an effectively final local so the lambda below can capture it.
        boolean manager = askManager;
        Runnable ask = () -> askSystem(activity, manager, runtime.toArray(new String[0]), answer);
        if (!showTip) {
            ask.run();
            return;
        }
        // OK runs the request; the negative button, or cancelling when cancelable is true, reports
        // false without asking the system.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(tip)
                .setCancelable(cancelable)
                .setPositiveButton("确定", (dialog, which) -> ask.run())
                .setNegativeButton("取消", (dialog, which) -> answer.requestResult(false))
                .setOnCancelListener(dialog -> answer.requestResult(false))
                .show();
    }

    private static void askSystem(FragmentActivity activity, boolean manager, String[] runtime, PermissionListener answer) {
        String key = "XXPermissionManager" + requestCount++;
        if (manager) {
            // A one-slot array lets the callback reach its own launcher, which exists only after
            // register returns.
            ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<Intent> settings = activity.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.StartActivityForResult(), result -> {
                        launcher[0].unregister();
                        // The settings screen's result code is ignored; the storage-manager status
                        // is read again to decide.
                        if (!Environment.isExternalStorageManager()) {
                            answer.requestResult(false);
                        } else if (runtime.length > 0) {
                            // Runtime permissions are asked only after all-files access is
                            // granted, and they report through the same answer.
                            askSystem(activity, false, runtime, answer);
                        } else {
                            answer.requestResult(true);
                        }
                    });
            launcher[0] = settings;
            settings.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
            return;
        }
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    // True only when no permission in the result was denied.
                    answer.requestResult(!result.containsValue(false));
                });
        launcher[0] = request;
        request.launch(runtime);
    }
}
