/*
 * Tests three simple image screens. The example screen takes its title and two example pictures
 * from the type passed to its go* starter. The detail screen shows one resource and saves it on
 * each tap of the title-bar button. The remove-watermark screen is checked for its title only.
 * shownRes reads, through Robolectric's shadow, the resource id from which an ImageView's drawable
 * was loaded.
 */
package com.dalletor.basics.ui.main.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalletor.basics.AppTestCase;
import com.dalletor.basics.bean.SimpleRecycleItemModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import mei.camera.xinxigj.R;

public class PlainImageScreensTest extends AppTestCase {

    private static int shownRes(ImageView view) {
        // Meaningful only for drawables loaded from a resource id, which is the case for every
        // image this file checks.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showCastShowsTheExamplesOfItsType() {
        ShowCastActivity.goShowCastActivity(host(), ShowCastActivity.INTENT_TYPE_REMOVE_WATER);
        ShowCastActivity remove = startNext(ShowCastActivity.class);
        assertEquals("去水印案例", ((TextView) remove.findViewById(R.id.tv_title)).getText().toString());
        // The remove type shows examples 1 and 3, while the add type below shows 4 and 2.
        assertEquals(R.mipmap.aa_alzs_1, shownRes(remove.findViewById(R.id.iv_anli_one)));
        assertEquals(R.mipmap.aa_alzs_3, shownRes(remove.findViewById(R.id.iv_anli_two)));

        ShowCastActivity.goShowCastActivity(host(), ShowCastActivity.INTENT_TYPE_ADD_WATER);
        ShowCastActivity add = startNext(ShowCastActivity.class);
        assertEquals("加水印案例", ((TextView) add.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(R.mipmap.aa_alzs_4, shownRes(add.findViewById(R.id.iv_anli_one)));
        assertEquals(R.mipmap.aa_alzs_2, shownRes(add.findViewById(R.id.iv_anli_two)));
        // The back arrow finishes the screen.
        add.findViewById(R.id.iv_left_back).performClick();
        assertTrue(add.isFinishing());
    }

    @Test
    public void imageDetailSavesItsImageOnEachTap() throws Exception {
        ImageDetailActivity.goImageDetailActivity(host(), new SimpleRecycleItemModel(R.mipmap.aa_alzs_2));
        ImageDetailActivity activity = startNext(ImageDetailActivity.class);
        assertEquals(R.mipmap.aa_alzs_2, shownRes(activity.findViewById(R.id.iv_img)));
        // While the returned file exists the album cannot be written, so the tap must end in the
        // failure toast.
        File block = blockAlbum();
        activity.findViewById(R.id.tv_title_right).performClick();
        // Matches a custom toast by the text of its android.R.id.message view.
        assertTrue(ShadowToast.showedCustomToast("保存失败", android.R.id.message));
        block.delete();
        activity.findViewById(R.id.tv_title_right).performClick();
        activity.findViewById(R.id.tv_title_right).performClick();
        List<String> saved = saved();
        // The blocked tap saved nothing, so the two later taps give exactly two files, and their
        // paths differ so the second does not overwrite the first.
        assertEquals(2, saved.size());
        assertNotEquals(saved.get(0), saved.get(1));
        assertEquals(120, BitmapFactory.decodeFile(saved.get(1)).getWidth());
    }

    @Test
    public void removeWaterMarkScreenShowsItsLayout() {
        // Started without the go* extras, so only the layout's title is checked.
        ImageRemoveWaterMarkActivity activity = Robolectric.setupActivity(ImageRemoveWaterMarkActivity.class);
        assertEquals("图片去水印", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
