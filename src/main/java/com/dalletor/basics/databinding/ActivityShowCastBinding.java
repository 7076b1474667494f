/*
 * Finds the case screen's back button, title and two example images once. The caller sets the
 * title text and handles back clicks, and the two images are left for it to fill.
 */
package com.dalletor.basics.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mei.camera.xinxigj.R;

/** Views of activity_show_cast. */
public class ActivityShowCastBinding {
    private final View root;
    public final ImageView ivLeftBack;
    public final TextView tvTitle;
    public final ImageView ivAnliOne;
    public final ImageView ivAnliTwo;

    public ActivityShowCastBinding(View root) {
        this.root = root;
        ivLeftBack = root.findViewById(R.id.iv_left_back);
        tvTitle = root.findViewById(R.id.tv_title);
        ivAnliOne = root.findViewById(R.id.iv_anli_one);
        ivAnliTwo = root.findViewById(R.id.iv_anli_two);
    }

    public View getRoot() {
        return root;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        ivLeftBack.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        // Replaces whatever title text the layout itself set.
        tvTitle.setText(title);
    }
}
