/*
 * Shows a titled pair of example images, either for removing or for adding watermarks, chosen by
 * an int extra. goShowCastActivity puts that extra on the intent and starts the activity. initView
 * then reads it back and fills the title and both ImageViews. The only click handled is the back
 * button.
 */
package com.dalletor.basics.ui.main.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalletor.basics.databinding.ActivityShowCastBinding;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

import mei.camera.xinxigj.R;

public class ShowCastActivity extends BaseActivity<ActivityShowCastBinding, BasePresenter> {
    /**
     * Key under which goShowCastActivity stores the type and initView reads it back.
     */
    private static final String INTENT_KEY_TYPE = "INTENT_KEY_TYPE";
    public static final int INTENT_TYPE_REMOVE_WATER = 111;
    public static final int INTENT_TYPE_ADD_WATER = 222;

    /**
     * Callers should pass INTENT_TYPE_REMOVE_WATER or INTENT_TYPE_ADD_WATER; initView treats every
     * value other than 111 as the add case.
     */
    public static void goShowCastActivity(Context context, int intType){
        Intent intent = new Intent(context,ShowCastActivity.class);
        intent.putExtra(INTENT_KEY_TYPE,intType);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // A missing extra defaults to the remove case, so starting this activity with no type
        // shows the remove examples.
        int intType = getIntent().getIntExtra(INTENT_KEY_TYPE,INTENT_TYPE_REMOVE_WATER);
        binding.setOnClickListener(this::onClickCallback);
        
        if (intType == INTENT_TYPE_REMOVE_WATER){
            binding.setTitle("去水印案例");
            binding.ivAnliOne.setImageResource(R.mipmap.aa_alzs_1);
            binding.ivAnliTwo.setImageResource(R.mipmap.aa_alzs_3);
        }else {
            binding.setTitle("加水印案例");
            binding.ivAnliOne.setImageResource(R.mipmap.aa_alzs_4);
            binding.ivAnliTwo.setImageResource(R.mipmap.aa_alzs_2);
        }

       

    }

    @Override
    public void onClickCallback(View view) {
        // Only the back arrow is handled; other clicks routed here do nothing.
        if(view.getId() == R.id.iv_left_back){
            onBackPressed();
        }
    }

    @Override
    public void bindEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_show_cast);
    }
}
