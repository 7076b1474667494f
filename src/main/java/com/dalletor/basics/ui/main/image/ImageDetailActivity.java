/*
 * Shows one SimpleRecycleItemModel passed in through the intent and can save its image to the
 * album. initView reads the model and hands it to the layout binding. The save button decodes the
 * model's getImgBgRes image, writes it as PNG, and appends the file path to the Paper list under
 * App.KEY_SAVED_IMAGES.
 */
package com.dalletor.basics.ui.main.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalletor.basics.bean.SimpleRecycleItemModel;
import com.dalletor.basics.common.App;
import com.dalletor.basics.databinding.ActivityImageDetailBinding;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

import io.paperdb.Paper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mei.camera.xinxigj.R;

public class ImageDetailActivity extends BaseActivity<ActivityImageDetailBinding, BasePresenter> {

    private static final String INTENT_KEY = "INTENT_KEY";

    public static void goImageDetailActivity(Context context, SimpleRecycleItemModel simpleRecycleItemModel) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        // The model is passed as a Serializable extra and read back with getSerializableExtra in
        // initView.
        intent.putExtra(INTENT_KEY, simpleRecycleItemModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_image_detail);
    }

    private SimpleRecycleItemModel simpleRecycleItemModel;

    @Override
    public void initView() {
        binding.setOnClickListener(this::onClickCallback);
        // This is kept in a field because the save click reads it later.
        simpleRecycleItemModel = (SimpleRecycleItemModel) getIntent().getSerializableExtra(INTENT_KEY);
        binding.setSimpleRecycleItemModel(simpleRecycleItemModel);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.iv_left_back) {
            onBackPressed();
        } else if (id == R.id.tv_title_right) {
            // Unlike the other save screens, this writes at once without a
            // CoreManager.performAction wrapper, and the screen stays open afterwards.
            File save2Album = ImageUtils.save2Album(ImageUtils.getBitmap(simpleRecycleItemModel.getImgBgRes()), Bitmap.CompressFormat.PNG);
            // On a null file nothing is recorded.
            if (save2Album == null) {
                ToastUtils.showShort("保存失败");
                return;
            }
            ToastUtils.showShort("图片已保存到相册");
            // The stored list is read with an empty default, extended by one path and written back
            // whole; saving again adds another entry.
            List<String> stringList = Paper.book().read(App.KEY_SAVED_IMAGES, new ArrayList<>());
            stringList.add(save2Album.getPath());
            Paper.book().write(App.KEY_SAVED_IMAGES, stringList);
        }
    }
}
