/*
 * Finds every view of the shared video tool screen: the title bar, the path text, four value
 * fields, the format choices and the case button. The tool activity decides which fields, choices
 * and button are shown. This class only wires the back button, the right title text and the case
 * button to one click listener, which tells them apart by id.
 */
package com.dalletor.basics.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import mei.camera.xinxigj.R;

/** Views of activity_video_tool. */
public class ActivityVideoToolBinding {
    private final View root;
    public final ImageView ivLeftBack;
    public final TextView tvTitle;
    public final TextView tvTitleRight;
    public final TextView tvPath;
    public final EditText etOne;
    public final EditText etTwo;
    public final EditText etThree;
    public final EditText etFour;
    public final RadioGroup rgFormat;
    public final Button btCase;

    public ActivityVideoToolBinding(View root) {
        this.root = root;
        ivLeftBack = root.findViewById(R.id.iv_left_back);
        tvTitle = root.findViewById(R.id.tv_title);
        tvTitleRight = root.findViewById(R.id.tv_title_right);
        tvPath = root.findViewById(R.id.tv_path);
        etOne = root.findViewById(R.id.et_one);
        etTwo = root.findViewById(R.id.et_two);
        etThree = root.findViewById(R.id.et_three);
        etFour = root.findViewById(R.id.et_four);
        rgFormat = root.findViewById(R.id.rg_format);
        btCase = root.findViewById(R.id.bt_case);
    }

    public View getRoot() {
        return root;
    }

    /**
     * Tapping the right title text starts the tool, so it shares this listener with back and case.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        ivLeftBack.setOnClickListener(listener);
        tvTitleRight.setOnClickListener(listener);
        btCase.setOnClickListener(listener);
    }
}
