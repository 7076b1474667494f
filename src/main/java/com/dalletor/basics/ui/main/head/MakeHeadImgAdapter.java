/*
 * Supplies the avatar screen's grid of frame images from a fixed array of drawable resources. Each
 * cell shows one drawable, and tapping it passes that drawable's resource id to the registered
 * ItemClickListener.
 */
package com.dalletor.basics.ui.main.head;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mei.camera.xinxigj.R;

public class MakeHeadImgAdapter extends RecyclerView.Adapter<MakeHeadImgAdapter.MakeHeadImgHolder> {
    /**
     * The sixteen frame drawables, in display order; the item count and each position's image both
     * come from this array.
     */
    int[] imag = new int[]{R.mipmap.iv_head01, R.mipmap.iv_head02, R.mipmap.iv_head03, R.mipmap.iv_head04, R.mipmap.iv_head05, R.mipmap.iv_head06, R.mipmap.iv_head07, R.mipmap.iv_head08, R.mipmap.iv_head09, R.mipmap.iv_head10, R.mipmap.iv_head11, R.mipmap.iv_head12, R.mipmap.iv_head13, R.mipmap.iv_head14, R.mipmap.iv_head15, R.mipmap.iv_head16};

    private Context mContext;

    public MakeHeadImgAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return imag.length;
    }

    @Override
    @NonNull
    public MakeHeadImgAdapter.MakeHeadImgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_head_img, null);
        return new MakeHeadImgAdapter.MakeHeadImgHolder(view);
    }

    /**
     * Stays null until the activity sets it; taps before then are ignored.
     */
    ItemClickListener onItemClickListener;

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int resId);
    }

    @Override
    public void onBindViewHolder(@NonNull MakeHeadImgHolder holder, int position) {
        holder.iv.setImageResource(imag[position]);
        // The lambda captures the bound position, and a rebind replaces the listener, so a tap
        // always reports the drawable currently shown.
        holder.iv.setOnClickListener(v -> {// 点击获取资源
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(imag[position]);
            }
        });
    }

    public class MakeHeadImgHolder extends RecyclerView.ViewHolder {
        private ImageView iv;

        public MakeHeadImgHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_item_head_img);
        }
    }

}
