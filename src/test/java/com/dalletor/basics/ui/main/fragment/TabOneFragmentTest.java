/*
 * Robolectric tests of the main screen's first tab. Each entry is tapped, and the test checks
 * which activity starts and what extras it carries, answering the picker or the camera where the
 * entry needs a file. The tests also cover the saved-works grid feeding the viewer, and a storage
 * refusal that keeps the picker from opening.
 */
package com.dalletor.basics.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalletor.basics.AppTestCase;
import com.dalletor.basics.bean.SimpleRecycleItemModel;
import com.dalletor.basics.ui.main.MainActivity;
import com.dalletor.basics.ui.main.head.MakeHeadActivity;
import com.dalletor.basics.ui.main.image.ImageBeautyActivity;
import com.dalletor.basics.ui.main.image.ImageDetailActivity;
import com.dalletor.basics.ui.main.image.ImagePingJieActivity;
import com.dalletor.basics.ui.main.photo.PhotoShowActivity;
import com.dalletor.basics.ui.main.video.*;
import com.lib.picture_editor.EditorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import mei.camera.xinxigj.R;

@Config(qualifiers = "w360dp-h780dp")
public class TabOneFragmentTest extends AppTestCase {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own MainActivity,
     * already set up.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity main = controller.get();

    private void tap(int id) {
        main.findViewById(id).performClick();
        // Idling the main looper lets work posted by the click run before the test looks at the
        // result.
        idle();
    }

    /** Taps id, answers the picker with its first file and checks the screen that opens. */
    private Intent opens(int id, Class<?> screen, boolean picks) {
        tap(id);
        if (picks) {
            // Picking answers the picker with the file at position 0 before the started activity
            // is checked.
            pick(main, 0);
        }
        // Takes the next activity started through the application, so each call consumes one
        // start.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void savedWorksGridOpensTheViewer() {
        RecyclerView grid = main.findViewById(R.id.rv_one_show);
        // The grid starts with one item; after the detail screen's title-right button is tapped
        // twice and main is paused and resumed, it is expected to list two.
        assertEquals(1, grid.getAdapter().getItemCount());
        ImageDetailActivity.goImageDetailActivity(main, new SimpleRecycleItemModel(R.mipmap.aa_alzs_1));
        ImageDetailActivity detail = startNext(ImageDetailActivity.class);
        detail.findViewById(R.id.tv_title_right).performClick();
        detail.findViewById(R.id.tv_title_right).performClick();
        controller.pause().resume();
        idle();
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ViewPager pager = startNext(PhotoShowActivity.class).findViewById(R.id.vp_photo);
        // Tapping the second item opens the viewer at page 1 of 2.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        opens(R.id.iv_add_head, MakeHeadActivity.class, false);
        opens(R.id.iv_tppj, ImagePingJieActivity.class, false);
        opens(R.id.tv_tppj, ImagePingJieActivity.class, false);
        opens(R.id.iv_tqsp, VideoExtractActivity.class, false);
        String photo = picture("a.png", 8, 8, Color.RED).getPath();
        // The beauty screen gets the picked file's path in INTENT_KEY_IMG_PATH.
        assertEquals(photo, opens(R.id.iv_photo_nb, ImageBeautyActivity.class, true).getStringExtra("INTENT_KEY_IMG_PATH"));
        opens(R.id.tv_tpzq, ImageBeautyActivity.class, true);
        Uri uri = opens(R.id.iv_tpqsy, EditorActivity.class, true).getParcelableExtra("com.lib.picture_editor.InputUri");
        // The editor's InputUri must open the same 8-pixel-wide picture.
        assertEquals(8, android.graphics.BitmapFactory.decodeStream(app.getContentResolver().openInputStream(uri)).getWidth());
    }

    @Test
    public void cameraEntryOpensBeautyWithTheTakenPicture() throws Exception {
        // Granted up front so that tapping the entry goes straight to the camera intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        tap(R.id.iv_beauty);
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // One byte is written to the camera's output Uri; the length of 1 checked below shows that
        // the beauty screen got that same file.
        app.getContentResolver().openOutputStream(output).write(new byte[]{1});
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(1, new File(shadowOf(app).getNextStartedActivity().getStringExtra("INTENT_KEY_IMG_PATH")).length());
    }

    @Test
    public void videoEntriesOpenTheirToolWithThePickedVideo() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        dir.mkdirs();
        String video = new File(dir, "v.mp4").getPath();
        new File(video).createNewFile();
        // ids and tools pair by index; every entry must open its tool with the picked video's path
        // in the path extra.
        int[] ids = {R.id.tv_cjsp, R.id.tv_spys, R.id.tv_zhgs, R.id.tv_cqzt, R.id.tv_spdf, R.id.iv_spjz, R.id.tv_tjsy, R.id.iv_mdsy};
        Class<?>[] tools = {VideoClipActivity.class, VideoCompressActivity.class, FormatActivity.class, FrameDiagramActivity.class,
                VideoReverseOrderActivity.class, VideoNoiseReductionActivity.class, VideoAddWatermarkActivity.class, VideoRemoveWaterMarkActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(video, opens(ids[i], tools[i], true).getStringExtra("path"));
        }
    }

    @Test
    public void refusedStorageOpensNoPicker() throws Exception {
        picture("a.png", 8, 8, Color.RED);
        refuseStorage();
        tap(R.id.iv_photo_nb);
        // With access refused, and still refused after the settings screen, no picker is started.
        refuseInSettings(main);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }
}
