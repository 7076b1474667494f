/*
 * Opens an image by file path and lets the user tune its brightness, saturation or contrast with
 * one seek bar. The radio buttons set checkedIndex on the binding, which picks the setting the bar
 * edits, and the bar is moved to that setting's stored value. On each release of the bar,
 * PhotoEnhance re-renders the image off the main thread and the result replaces the preview.
 * Saving writes the latest rendered bitmap to the album as JPEG, appends its path to the Paper
 * list under App.KEY_SAVED_IMAGES, and closes the screen.
 */
package com.dalletor.basics.ui.main.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.dalletor.basics.common.App;
import com.dalletor.basics.databinding.ActivityImageBeautyBinding;
import com.dalletor.basics.utils.PhotoEnhance;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

import io.paperdb.Paper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mei.camera.xinxigj.R;

public class ImageBeautyActivity extends BaseActivity<ActivityImageBeautyBinding, BasePresenter> implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
    private static final String INTENT_KEY_IMG_PATH = "INTENT_KEY_IMG_PATH";
    private String mImgPath;

    private PhotoEnhance mPhotoEnhance;
    /**
     * Holds the decoded original until the first adjustment, then the latest handleImage result;
     * save writes whichever it holds.
     */
    private Bitmap bitmap;

    /**
     * Entry point: the path travels in the intent and initView decodes it.
     */
    public static void goImageBeautyActivity(Context context, String imgPath) {
        Intent intent = new Intent(context, ImageBeautyActivity.class);
        intent.putExtra(INTENT_KEY_IMG_PATH, imgPath);
        Log.i("INTENT_KEY_IMG_PATH:", "" + imgPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_image_beauty);
    }

    @Override
    public void initView() {
        mImgPath = getIntent().getStringExtra(INTENT_KEY_IMG_PATH);
        // The file must decode here, because PhotoEnhance is built from this bitmap.
        bitmap = BitmapFactory.decodeFile(new File(mImgPath).getAbsolutePath());
        binding.setOnClickListener(this::onClickCallback);
        binding.setOnCheckedChangeListener(this::onCheckedChanged);
        binding.seekbar.setOnSeekBarChangeListener(this);
        mPhotoEnhance = new PhotoEnhance(bitmap);
        // All three settings start at the middle value, so switching tabs before any drag puts the
        // bar at 127.
        mPhotoEnhance.setBrightness(DEFAULT_PROGRESS);
        mPhotoEnhance.setSaturation(DEFAULT_PROGRESS);
        mPhotoEnhance.setContrast(DEFAULT_PROGRESS);
        // Index 1 is brightness, matching the radio button checked next, so the first drag edits
        // brightness.
        binding.setCheckedIndex(1);
        binding.radiobuttonTwo.setChecked(true);
        binding.seekbar.setProgress(DEFAULT_PROGRESS);
        // The first preview comes from the file path; later previews come from processed bitmaps.
        Glide.with(mContext).load(mImgPath).into(binding.ivImgEdit);
        CoreManager.getInstance().bindActivity(this);
    }

    @Override
    public void bindEvent() {

    }

    /**
     * The neutral middle value that initView gives each setting and the seek bar.
     */
    public final int DEFAULT_PROGRESS = 127;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking also fires this listener; only the newly checked button acts.
        if (isChecked) {
            if (buttonView.getId() == R.id.radiobutton_one) {
                // Index 0 changes no setting and leaves the bar where it is.
                binding.setCheckedIndex(0);
            } else if (buttonView.getId() == R.id.radiobutton_two) {
                binding.setCheckedIndex(1);
                float brightness = mPhotoEnhance.getBrightness();
                // The stored value is a float and is truncated to int for the bar; for example
                // 127.9 would show as 127.
                binding.seekbar.setProgress((int) brightness);
            } else if (buttonView.getId() == R.id.radiobutton_three) {
                binding.setCheckedIndex(2);
                float saturation = mPhotoEnhance.getSaturation();
                binding.seekbar.setProgress((int) saturation);
            } else if (buttonView.getId() == R.id.radiobutton_four) {
                binding.setCheckedIndex(3);
                float contrast = mPhotoEnhance.getContrast();
                binding.seekbar.setProgress((int) contrast);
            }
        }
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.iv_left_back) {
            onBackPressed();
        } else if (id == R.id.tv_title_right) {
            CoreManager.getInstance().performAction(this, new CoreManager.ActionCallback() {
                @Override
                public void onAction() {
                    // bitmap holds the last processed result, or the original if the bar was never
                    // released, so the saved image matches the preview.
                    File file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
                    if (file == null) {
                        ToastUtils.showShort("保存失败");
                        return;
                    }
                    ToastUtils.showShort("图片已保存到相册");
                    List<String> stringList = Paper.book().read(App.KEY_SAVED_IMAGES, new ArrayList<>());
                    stringList.add(file.getPath());
                    Paper.book().write(App.KEY_SAVED_IMAGES, stringList);
                    finish();
                }
            });
        }
    }

    /**
     * Nothing happens while dragging; processing starts only in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {//第一次按下
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {//离开seekbar时
        // The image is processed on one background thread and shown on the main thread, so each
        // release of the bar starts one background run, and runs follow in the order of release.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Bitmap> emitter) throws Throwable {
                // handleImage mode: 1 brightness, 0 saturation, 2 contrast
                int type = 0;
                // Checked index 1, 2 and 3 map to brightness, saturation and contrast; the bar's
                // progress becomes that setting's new value.
                if (binding.getCheckedIndex() == 1) {
                    mPhotoEnhance.setBrightness(seekBar.getProgress());
                    type = 1;
                } else if (binding.getCheckedIndex() == 2) {
                    mPhotoEnhance.setSaturation(seekBar.getProgress());
                    type = 0;
                } else if (binding.getCheckedIndex() == 3) {
                    mPhotoEnhance.setContrast(seekBar.getProgress());
                    type = 2;
                }
                // The result is also stored in the field so that a later save writes this version.
                bitmap = mPhotoEnhance.handleImage(type);
                emitter.onNext(bitmap);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Bitmap bitmap) {
                // This parameter shadows the field, but both refer to the same processed bitmap.
                Glide.with(mContext).load(bitmap).into(binding.ivImgEdit);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Any exception thrown during processing ends up here as a short failure toast,
                // and the preview stays as it was.
                ToastUtils.showShort("处理失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
