/*
 * Runs each video screen end to end against real ffmpeg and ffprobe processes found on the host.
 * Before each test, makeVideo writes a 2-second 320x240 test pattern with a sine tone to
 * DCIM/in.mp4, and open() starts a screen with that file in the "path" extra. run types values
 * into up to four fields, taps save and polls for a toast. made then requires the screen to have
 * finished, lists the output folder, and checks that the media-store row queried there points to
 * one of the listed files. frame and diff compare first frames as 32x24 grey bytes.
 */
package com.dalletor.basics.ui.main.video;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalletor.basics.AppTestCase;
import com.dalletor.basics.ui.main.image.ShowCastActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import mei.camera.xinxigj.R;

public class VideoToolsTest extends AppTestCase {
    /**
     * BOX uses ffmpeg's crop=w:h:x:y form, a 100x60 area starting at 20,20, which the watermark
     * tests compare.
     */
    private static final String M = "Movies", BOX = "crop=100:60:20:20";
    private File in;

    @Before
    public void makeVideo() throws Exception {
        in = new File(Environment.getExternalStoragePublicDirectory("DCIM"), "in.mp4");
        in.getParentFile().mkdirs();
        // Both inputs last 2 seconds, and -shortest ends the file when the first input runs out.
        sh("ffmpeg", "-f", "lavfi", "-i", "testsrc=duration=2:size=320x240:rate=25", "-f", "lavfi", "-i", "sine=duration=2", "-shortest", in.getPath());
    }

    private static byte[] sh(String... cmd) throws Exception {
        // Discarding stderr keeps its pipe from filling, and stdout is read fully before waitFor,
        // so a large output cannot stall the process; a non-zero exit code fails the test.
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        byte[] out = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return out;
    }

    private static String probe(File f, String entry) throws Exception {
        // nw=1:nk=1 drops the section wrappers and key names, leaving only the value, such as the
        // duration in seconds.
        return new String(sh("ffprobe", "-v", "error", "-show_entries", "format=" + entry, "-of", "default=nw=1:nk=1", f.getPath())).trim();
    }

    /** First frame of f after filter vf, 32x24 grey. */
    private static byte[] frame(File f, String vf) throws Exception {
        // The gray format uses one byte per pixel, so 32x24 gives the 768 bytes that diff reads,
        // written to stdout ("-").
        return sh("ffmpeg", "-i", f.getPath(), "-vf", vf + ",scale=32:24", "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", "-");
    }

    private static int diff(byte[] a, byte[] b) {
        int sum = 0;
        // & 255 turns signed bytes into 0..255; the result is the mean absolute difference per
        // pixel, for example a sum of 3840 gives 5.
        for (int i = 0; i < 768; i++) sum += Math.abs((a[i] & 255) - (b[i] & 255));
        return sum / 768;
    }

    private Activity open(Class<? extends Activity> cls) {
        return Robolectric.buildActivity(cls, new Intent(app, cls).putExtra("path", in.getPath())).setup().get();
    }

    /** Started by its go* method: the 案例 button shows the examples titled title. */
    private Activity cased(Class<? extends Activity> cls, String title) {
        // The screen must already have been launched through its go* method, as both callers do.
        Activity a = startNext(cls);
        a.findViewById(R.id.bt_case).performClick();
        // The example screen's title shows which kind of examples the button asked for.
        assertEquals(title, ((TextView) startNext(ShowCastActivity.class).findViewById(R.id.tv_title)).getText().toString());
        return a;
    }

    /** Types values, taps 保存 and waits for the toast. */
    private static void run(Activity a, String... values) throws Exception {
        // Clearing old toasts makes the loop wait for a toast from this save.
        ShadowToast.reset();
        int[] ids = {R.id.et_one, R.id.et_two, R.id.et_three, R.id.et_four};
        // Values fill the fields in order, and any field without a value is left as it is.
        for (int i = 0; i < values.length; i++) ((EditText) a.findViewById(ids[i])).setText(values[i]);
        a.findViewById(R.id.tv_title_right).performClick();
        // Waits at most 600 x 100 ms = 60 s, idling the main looper each time so results posted
        // from the worker and the toast can run.
        for (int i = 0; i < 600 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            idle();
        }
    }

    /** Runs, checks the screen closed, returns the files made in folder, the last one scanned. */
    private File[] made(Activity a, String folder, String... values) throws Exception {
        run(a, values);
        // The toast text becomes the failure message, so a refused run shows the screen's own
        // error.
        assertTrue(ShadowToast.getTextOfLatestToast(), a.isFinishing());
        File[] files = Environment.getExternalStoragePublicDirectory(folder).listFiles();
        // MediaStoreProvider numbers its rows from 0 in the order they are added, so id
        // files.length - 1 is the last row when each row so far is a file in this folder; column 0
        // is its DATA path.
        Cursor c = app.getContentResolver().query(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), files.length - 1), null, null, null, null);
        c.moveToFirst();
        assertTrue(Arrays.asList(files).contains(new File(c.getString(0))));
        return files;
    }

    @Test
    public void clipAsksForEmptyFieldsThenCutsOneSecond() throws Exception {
        Activity a = open(VideoClipActivity.class);
        run(a);
        // Empty fields are refused with the start-time prompt, and the screen stays open.
        assertEquals("请输入开始时间(秒)", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Cutting from 0.5 s to 1.5 s must give about 1 second, within 0.1.
        assertEquals(1.0, Double.parseDouble(probe(made(a, M, "0.5", "1.5")[0], "duration")), 0.1);
    }

    @Test
    public void compressMakesASmallerFile() throws Exception {
        // The single field gets 35, and the output must be smaller than the input file.
        assertTrue(made(open(VideoCompressActivity.class), M, "35")[0].length() < in.length());
    }

    @Test
    public void formatConvertsToTheShownThenTheChosenContainer() throws Exception {
        // Without a choice, the shown default container is mp4.
        assertTrue(probe(made(open(FormatActivity.class), M)[0], "format_name").contains("mp4"));
        Activity a = open(FormatActivity.class);
        // Clicks the second option in the format group, for a second run.
        a.<ViewGroup>findViewById(R.id.rg_format).getChildAt(1).performClick();
        File[] files = made(a, M);
        // Movies now holds both outputs; the test relies on name order putting the second run's
        // file at index 1.
        Arrays.sort(files);
        assertEquals("matroska,webm", probe(files[1], "format_name"));
    }

    @Test
    public void framesMakesTwoPicturesASecond() throws Exception {
        File[] frames = made(open(FrameDiagramActivity.class), "Pictures", "2");
        // A 2-second input at 2 pictures per second gives 4 files, each at the source width of
        // 320.
        assertEquals(4, frames.length);
        assertEquals(320, BitmapFactory.decodeFile(frames[0].getPath()).getWidth());
    }

    @Test
    public void reverseStartsWithTheLastFrame() throws Exception {
        File out = made(open(VideoReverseOrderActivity.class), M)[0];
        byte[] first = frame(out, "null");
        // The output's first frame must nearly match the reversed input's first frame (diff under
        // 2) and clearly differ from the input's own first frame (over 5).
        assertTrue(diff(first, frame(in, "reverse")) < 2 && diff(first, frame(in, "null")) > 5);
    }

    @Test
    public void noiseReductionKeepsTheLength() throws Exception {
        // Noise reduction must keep the 2-second length, within 0.1.
        assertEquals(2.0, Double.parseDouble(probe(made(open(VideoNoiseReductionActivity.class), M)[0], "duration")), 0.1);
    }

    @Test
    public void addWatermarkDrawsTheText() throws Exception {
        VideoAddWatermarkActivity.goVideoAddWatermarkActivity(host(), in.getPath());
        // The text includes a colon and an apostrophe, which have special meaning in ffmpeg's
        // filter syntax.
        File out = made(cased(VideoAddWatermarkActivity.class, "加水印案例"), M, "水印测试: it's 12:00")[0];
        assertTrue(diff(frame(out, BOX), frame(in, BOX)) > 5);
    }

    @Test
    public void removeWatermarkFillsTheBox() throws Exception {
        VideoRemoveWaterMarkActivity.goVideoRemoveWaterMarkActivity(host(), in.getPath());
        // The four fields give 20, 20, 100, 60, the same area as BOX, so the filled area is
        // exactly the part compared below.
        File out = made(cased(VideoRemoveWaterMarkActivity.class, "去水印案例"), M, "20", "20", "100", "60")[0];
        assertTrue(diff(frame(out, BOX), frame(in, BOX)) > 20);
    }

    @Test
    public void extractPicksAVideoAndSavesItsSound() throws Exception {
        // Started without a path extra; the video comes from picking the first offered item.
        Activity a = Robolectric.setupActivity(VideoExtractActivity.class);
        pick(a, 0);
        assertEquals("mp3", probe(made(a, "Music")[0], "format_name"));
    }

    @Test
    public void ffmpegErrorIsToastedAndTheScreenStays() throws Exception {
        // A one-byte input makes ffmpeg fail, and its "Invalid data" message must reach the toast.
        Files.write(in.toPath(), new byte[]{1});
        Activity a = open(VideoNoiseReductionActivity.class);
        run(a);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Invalid data"));
        assertFalse(a.isFinishing());
    }
}
