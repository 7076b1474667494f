/*
 * Holds the stitching screen's views, grouping its three tabs and four template thumbnails into
 * arrays so that each group is wired, coloured or filled in one loop. The tab index is kept only
 * as state for the caller to read. The template selection is not stored and shows only as
 * thumbnail backgrounds.
 */
package com.dalletor.basics.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalletor.basics.widget.view.ImgFreeEditorView;

import mei.camera.xinxigj.R;

/** Views of activity_image_ping_jie. */
public class ActivityImagePingJieBinding {
    private final View root;
    public final ImageView ivLeftBack;
    public final TextView tvTitleRight;
    public final TextView[] tabs;
    public final ImageView[] models;
    public final FrameLayout layoutImg;
    public final ImgFreeEditorView imageEditor;
    private int funcationIndex;

    public ActivityImagePingJieBinding(View root) {
        this.root = root;
        ivLeftBack = root.findViewById(R.id.iv_left_back);
        tvTitleRight = root.findViewById(R.id.tv_title_right);
        tabs = new TextView[]{root.findViewById(R.id.tv_one), root.findViewById(R.id.tv_two), root.findViewById(R.id.tv_three)};
        models = new ImageView[]{root.findViewById(R.id.v_model_one), root.findViewById(R.id.v_model_two),
                root.findViewById(R.id.v_model_three), root.findViewById(R.id.v_model_four)};
        layoutImg = root.findViewById(R.id.layout_img);
        imageEditor = root.findViewById(R.id.image_editor);
    }

    public View getRoot() {
        return root;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        ivLeftBack.setOnClickListener(listener);
        tvTitleRight.setOnClickListener(listener);
        for (TextView tab : tabs) {
            tab.setOnClickListener(listener);
        }
    }

    public void setOnClickModel(View.OnClickListener listener) {
        for (ImageView model : models) {
            model.setOnClickListener(listener);
        }
    }

    /** Marks the chosen tab: 0 templates, 1 posters, 2 free. */
    public void setFuncationIndex(int index) {
        funcationIndex = index;
        for (int i = 0; i < tabs.length; i++) {
            // Only the tab whose position equals index turns blue; an index outside 0 to 2, such
            // as -1, leaves every tab dark.
            tabs[i].setTextColor(i == index ? 0xFF1E88E5 : 0xFF222222);
        }
    }

    public int getFuncationIndex() {
        return funcationIndex;
    }

    /**
     * res must hold at least four ids, one per thumbnail in order; a shorter array throws partway,
     * after the earlier thumbnails have already changed.
     */
    public void setModelRes(int[] res) {
        for (int i = 0; i < models.length; i++) {
            models[i].setImageResource(res[i]);
        }
    }

    public void setModelIndex(int index) {
        for (int i = 0; i < models.length; i++) {
            // The thumbnail at index gets the selected background and the rest get the default, so
            // passing -1 clears the highlight.
            models[i].setBackgroundResource(i == index ? R.mipmap.img_model_selected : R.mipmap.img_model_default);
        }
    }
}
