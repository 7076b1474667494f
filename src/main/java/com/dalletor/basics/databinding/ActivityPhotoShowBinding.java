/*
 * Exposes the photo viewer's back button and view pager; only the back button is wired to the
 * click listener, and the pager gets its adapter from the activity.
 */
package com.dalletor.basics.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import mei.camera.xinxigj.R;

/** Views of activity_photo_show. */
public class ActivityPhotoShowBinding {
    private final View root;
    public final ImageView ivLeftBack;
    public final ViewPager vpPhoto;

    public ActivityPhotoShowBinding(View root) {
        this.root = root;
        ivLeftBack = root.findViewById(R.id.iv_left_back);
        vpPhoto = root.findViewById(R.id.vp_photo);
    }

    public View getRoot() {
        return root;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        ivLeftBack.setOnClickListener(listener);
    }
}
