/*
 * Tests XXPermissionManager.requestPermissions on a bare FragmentActivity, adding each callback
 * result to answers. A permission already granted answers true at once. Refusing after the tip
 * dialog answers false and shows the "denied" toast. Refusing all-files access in settings answers
 * false, and cancelling the tip answers false.
 */
package com.viterbi.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.dalletor.basics.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class XXPermissionManagerTest extends AppTestCase {
    private final FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
    private final List<Boolean> answers = new ArrayList<>();

    private void ask(String permission) {
        // The androidx AlertDialog needs an AppCompat theme, and the bare FragmentActivity has
        // none.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        // answers::add records every callback, so the list shows both how many times it was called
        // and with what result.
        XXPermissionManager.requestPermissions(activity, true, true, "", "tip", true, "denied", answers::add, permission);
    }

    @Test
    public void grantedAnswersAtOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ask(Manifest.permission.CAMERA);
        assertEquals(List.of(true), answers);
    }

    @Test
    public void refusedAfterTheTipAnswersFalseAndToasts() {
        ask(Manifest.permission.CAMERA);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Nothing is answered while the tip dialog is showing.
        assertEquals(List.of(), answers);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Takes the request code from the shadow so the manual result below goes to the pending
        // request.
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        // Robolectric shows no system permission prompt, so the denial is delivered by hand.
        activity.onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of(false), answers);
        assertEquals("denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allFilesAccessRefusedInSettingsAnswersFalse() {
        refuseStorage();
        ask(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        refuseInSettings(activity);
        assertEquals(List.of(false), answers);
    }

    @Test
    public void cancelledTipAnswersFalse() {
        ask(Manifest.permission.CAMERA);
        ShadowDialog.getLatestDialog().cancel();
        // Idling runs the queued cancel handling before answers is checked.
        idle();
        assertEquals(List.of(false), answers);
    }
}
