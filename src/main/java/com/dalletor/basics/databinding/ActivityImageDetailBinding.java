/*
 * Wraps the detail screen's root, finding its back button, right title text and picture once. Both
 * tappable views go to one click listener, which must check the view id.
 */
package com.dalletor.basics.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalletor.basics.bean.SimpleRecycleItemModel;

import mei.camera.xinxigj.R;

/** Views of activity_image_detail. */
public class ActivityImageDetailBinding {
    private final View root;
    public final ImageView ivLeftBack;
    public final TextView tvTitleRight;
    public final ImageView ivImg;

    public ActivityImageDetailBinding(View root) {
        this.root = root;
        ivLeftBack = root.findViewById(R.id.iv_left_back);
        tvTitleRight = root.findViewById(R.id.tv_title_right);
        ivImg = root.findViewById(R.id.iv_img);
    }

    public View getRoot() {
        return root;
    }

    /**
     * Calling this again replaces the earlier listener on both views.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        ivLeftBack.setOnClickListener(listener);
        tvTitleRight.setOnClickListener(listener);
    }

    /**
     * Shows the model's drawable resource; a null model throws before anything changes.
     */
    public void setSimpleRecycleItemModel(SimpleRecycleItemModel model) {
        ivImg.setImageResource(model.getImgBgRes());
    }
}
