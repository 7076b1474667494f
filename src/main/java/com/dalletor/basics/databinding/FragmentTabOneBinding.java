/*
 * Keeps the home tab's list and header text, and wires sixteen tool entry views to one click
 * listener through a fixed id table.
 */
package com.dalletor.basics.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mei.camera.xinxigj.R;

/** Views of fragment_tab_one. */
public class FragmentTabOneBinding {
    /**
     * Adding a tappable view means adding its id here; every id must be in the layout, or wiring
     * throws on a null view.
     */
    private static final int[] CLICKABLE = {R.id.iv_photo_nb, R.id.tv_tpzq, R.id.iv_tppj, R.id.tv_tppj, R.id.iv_add_head,
            R.id.iv_beauty, R.id.iv_tpqsy, R.id.iv_mdsy, R.id.tv_tjsy, R.id.iv_spjz, R.id.tv_cjsp, R.id.tv_spys,
            R.id.tv_zhgs, R.id.tv_cqzt, R.id.tv_spdf, R.id.iv_tqsp};
    private final View root;
    public final RecyclerView rvOneShow;
    public final TextView tvHeadTitile;

    public FragmentTabOneBinding(View root) {
        this.root = root;
        rvOneShow = root.findViewById(R.id.rv_one_show);
        tvHeadTitile = root.findViewById(R.id.tv_head_titile);
    }

    public View getRoot() {
        return root;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        for (int id : CLICKABLE) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }
}
