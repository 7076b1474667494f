/*
 * Looks up the beauty screen's image, second radio button and seek bar once, at construction, and
 * wires listeners onto views it finds again by id on each call. The checked index is plain state
 * that the caller sets and reads; nothing here keeps it in step with the radio buttons.
 */
package com.dalletor.basics.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import mei.camera.xinxigj.R;

/** Views of activity_image_beauty, and which setting is checked (0 default, 1 brightness, 2 saturation, 3 contrast). */
public class ActivityImageBeautyBinding {
    private final View root;
    public final ImageView ivImgEdit;
    public final RadioButton radiobuttonTwo;
    public final SeekBar seekbar;
    /**
     * Starts at 0 and changes only through setCheckedIndex.
     */
    private int checkedIndex;

    public ActivityImageBeautyBinding(View root) {
        this.root = root;
        ivImgEdit = root.findViewById(R.id.iv_img_edit);
        radiobuttonTwo = root.findViewById(R.id.radiobutton_two);
        seekbar = root.findViewById(R.id.seekbar);
    }

    public View getRoot() {
        return root;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        root.findViewById(R.id.iv_left_back).setOnClickListener(listener);
        root.findViewById(R.id.tv_title_right).setOnClickListener(listener);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // All four radio buttons share the one listener, which must tell them apart by the button
        // it is passed.
        for (int id : new int[]{R.id.radiobutton_one, R.id.radiobutton_two, R.id.radiobutton_three, R.id.radiobutton_four}) {
            ((RadioButton) root.findViewById(id)).setOnCheckedChangeListener(listener);
        }
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
    }
}
