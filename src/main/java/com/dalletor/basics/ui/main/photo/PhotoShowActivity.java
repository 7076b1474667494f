/*
 * Shows a swipeable pager of pictures. The string array extra supplies one page per entry; each
 * page is an ImageView made on demand and filled by Glide. The integer extra picks the first page
 * shown, and the back button closes the screen.
 */
package com.dalletor.basics.ui.main.photo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dalletor.basics.databinding.ActivityPhotoShowBinding;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

import mei.camera.xinxigj.R;

/** Pages through the pictures of extra "path", starting at index "pathId". */
public class PhotoShowActivity extends BaseActivity<ActivityPhotoShowBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_photo_show);
    }

    @Override
    public void initView() {
        // The extra must be present; a missing array makes getCount throw when the pager asks for
        // its size.
        String[] paths = getIntent().getStringArrayExtra("path");
        binding.vpPhoto.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                Glide.with(mContext).load(paths[position]).into(imageView);
                // The page is added to the container here, and the view itself is returned as the
                // key that isViewFromObject compares by identity.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages the pager drops are removed, so only the pages it keeps near the current
                // one hold views.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        // This is set after the adapter because the pager needs its count; ViewPager clamps an
        // index past the end, and a missing extra starts at the first picture.
        binding.vpPhoto.setCurrentItem(getIntent().getIntExtra("pathId", 0));
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_left_back) {
            finish();
        }
    }
}
