package com.dalletor.basics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;


import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dalletor.basics.common.App;
import com.dalletor.host.MediaStoreProvider;
import com.huantansheng.easyphotos.PickerActivity;

import io.paperdb.Paper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Shared set-up of the app's tests: the media store stand-in and small helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected final App app = (App) RuntimeEnvironment.getApplication();

    @Before
    public void setUpMediaStore() {
        // Routes the media authority to the test provider, so media store queries reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowEnvironment.addExternalDir("external");
        // Each test starts with no saved images and no RxJava hooks left by an earlier test.
        Paper.book().destroy();
        RxJavaPlugins.reset();
        // Sets the external storage root to where public folders resolve, so both kinds of path
        // agree.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Takes all-files access away, as a user who refused it. */
    protected void refuseStorage() {
        // With the app op errored, Environment.isExternalStorageManager() reports false and the
        // permission manager goes through settings.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    /** OKs the permission tip, then comes back from the all-files access settings still refused. */
    protected static void refuseInSettings(Activity activity) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted launch of the settings screen.
        idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        Assert.assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        // Cancelling leaves the app op unchanged, so the permission manager reports a refusal.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
    }

    /** An activity to start screens from, as the app does. */
    protected static Activity host() {
        return Robolectric.setupActivity(Activity.class);
    }

    /** Starts the activity that the app last asked to start. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startNext(Class<T> cls) {
        // Takes the intent off the queue, so the next call sees the following start.
        Intent intent = shadowOf(app).getNextStartedActivity();
        Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Answers the picker that launcher opened last: taps the items at positions of its grid,
     * then done when more than one may be picked.
     */
    protected static void pick(Activity launcher, int... positions) {
        // Takes the request off the launcher's queue, so each call answers one request.
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, request.intent).setup().get();
        RecyclerView list = picker.findViewById(android.R.id.list);
        for (int position : positions) {
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        // A single-pick picker finishes on the tap. Otherwise done must be pressed.
        if (!picker.isFinishing()) {
            picker.findViewById(android.R.id.button1).performClick();
        }
        // Hands the picker's result back to the launcher, as the system would.
        shadowOf(launcher).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    protected static void idle() {
        // The main looper is paused under test, so posted tasks run only here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> saved() {
        return Paper.book().read(App.KEY_SAVED_IMAGES, new ArrayList<>());
    }

    /** Puts a plain file where the album folder goes, so that saving to the album fails. */
    protected File blockAlbum() throws IOException {
        // A plain file with the album folder's name makes creating that folder fail.
        File block = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), app.getPackageName());
        block.getParentFile().mkdirs();
        block.createNewFile();
        return block;
    }

    /** With the album blocked, taps save: the failure is told, nothing is listed, the screen stays. */
    protected void assertFailedSaveIsToldAndKeepsTheScreen(Activity activity, int saveId) throws IOException {
        blockAlbum();
        activity.findViewById(saveId).performClick();
        idle();
        // The failure toast uses a custom view, so its text is looked up by its message id.
        Assert.assertTrue(ShadowToast.showedCustomToast("保存失败", android.R.id.message));
        Assert.assertTrue(saved().isEmpty());
        Assert.assertFalse(activity.isFinishing());
    }

    /** Writes a w x h picture of one colour into the public Pictures folder. */
    protected static File picture(String name, int w, int h, int color) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the colour exact for pixel checks.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
