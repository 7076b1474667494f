/*
 * An activity that, in onCreate, sets activity_image_remove_water_mark as its data-binding layout;
 * initView, onClickCallback and bindEvent are empty, so it wires no data or click handling.
 */
package com.dalletor.basics.ui.main.image;

import android.os.Bundle;
import android.view.View;

import com.dalletor.basics.databinding.ActivityImageRemoveWaterMarkBinding;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

import mei.camera.xinxigj.R;

public class ImageRemoveWaterMarkActivity extends BaseActivity<ActivityImageRemoveWaterMarkBinding, BasePresenter> {

    //删除水印的 Activity

    @Override
    public void initView() {

    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_image_remove_water_mark);
    }
}
