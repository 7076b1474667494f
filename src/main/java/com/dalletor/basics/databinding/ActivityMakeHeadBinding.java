/*
 * Finds the avatar screen's list, save area, two stacked head images and centre text once, and
 * hands five tappable views to one click listener.
 */
package com.dalletor.basics.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mei.camera.xinxigj.R;

/** Views of activity_make_head. */
public class ActivityMakeHeadBinding {
    private final View root;
    public final RecyclerView rvHead;
    public final View clSaveHead;
    public final ImageView ivHead;
    public final ImageView ivHeadTop;
    public final TextView tvCenter;

    public ActivityMakeHeadBinding(View root) {
        this.root = root;
        rvHead = root.findViewById(R.id.rv_head);
        clSaveHead = root.findViewById(R.id.cl_save_head);
        ivHead = root.findViewById(R.id.iv_head);
        ivHeadTop = root.findViewById(R.id.iv_head_top);
        tvCenter = root.findViewById(R.id.tv_center);
    }

    public View getRoot() {
        return root;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // The head image is kept as a field and is also wired here, so it takes clicks too; each
        // id must exist in the layout, or findViewById returns null and setting the listener
        // throws.
        for (int id : new int[]{R.id.iv_back_head, R.id.iv_head, R.id.iv_photo, R.id.iv_cramaer, R.id.iv_head_save}) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }
}
