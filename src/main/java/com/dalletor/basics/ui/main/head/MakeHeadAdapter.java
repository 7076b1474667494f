/*
 * Binds each string of the list into an item's image: an empty string shows a fixed placeholder
 * drawable, and any other string is loaded by Glide as a path.
 */
package com.dalletor.basics.ui.main.head;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

import mei.camera.xinxigj.R;

/** Grid of saved works; an empty path shows the placeholder. */
public class MakeHeadAdapter extends BaseRecylerAdapter<String> {

    public MakeHeadAdapter(Context context, List<String> paths, int layoutId) {
        super(context, paths, layoutId);
    }

    @Override
    protected void onBind(View itemView, int position, String path) {
        ImageView imageView = itemView.findViewById(R.id.iv_item_head);
        // Entries must not be null, since isEmpty is called on each one.
        if (path.isEmpty()) {
            imageView.setImageResource(R.mipmap.aa_sy_tu);
        } else {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
