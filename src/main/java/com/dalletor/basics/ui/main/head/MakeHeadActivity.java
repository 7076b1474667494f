/*
 * Lets the user build a square avatar: a photo from the album or camera fills ivHead, and an
 * optional frame picked from the grid is drawn over it in ivHeadTop. onClickCallback routes every
 * bound click, and each photo or save action runs only after XXPermissionManager reports success.
 * Once a photo has been shown, tvCenter is hidden, and that hidden state is the only flag the save
 * step checks. Saving snapshots the clSaveHead view to the album as PNG, appends the file path to
 * the Paper list under App.KEY_SAVED_IMAGES, and closes the screen.
 */
package com.dalletor.basics.ui.main.head;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.dalletor.basics.common.App;
import com.dalletor.basics.databinding.ActivityMakeHeadBinding;
import com.dalletor.basics.utils.GlideEngine;
import com.dalletor.basics.utils.VTBStringUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.XXPermissionManager;

import io.paperdb.Paper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mei.camera.xinxigj.R;

public class MakeHeadActivity extends BaseActivity<ActivityMakeHeadBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_make_head);
    }

    @Override
    public void initView() {
        MakeHeadImgAdapter headImgAdapter = new MakeHeadImgAdapter(mContext);
        // Four equal columns laid out vertically; the adapter's frame thumbnails flow row by row.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        binding.rvHead.setAdapter(headImgAdapter);
        binding.rvHead.setLayoutManager(staggeredGridLayoutManager);
        // The adapter reports the drawable resource id, not the position, so the id can go
        // straight into setImageResource.
        headImgAdapter.setOnItemClickListener(new MakeHeadImgAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int resId) {
                binding.ivHeadTop.setImageResource(resId);
                // The overlay starts hidden and is shown on the first pick; later picks only swap
                // the image, and nothing hides it again.
                if (binding.ivHeadTop.getVisibility() == View.GONE) {
                    binding.ivHeadTop.setVisibility(View.VISIBLE);
                }
            }
        });
        CoreManager.getInstance().bindActivity(this);
    }

    @Override
    public void bindEvent() {
        // A single click handler serves every view the layout binds, and it branches on the view
        // id.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.iv_back_head) {
            finish();
        } else if (id == R.id.iv_head || id == R.id.iv_photo) {// 从相册获取
            // iv_head and iv_photo both open the same single-photo album; if permission is refused
            // the callback gets false and nothing happens.
            XXPermissionManager.requestPermissions(MakeHeadActivity.this, true, true, "",
                    "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPermissionDeniedTip(), new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean isSuccess) {
                            if (isSuccess) {
                                // setCount and setFileProviderAuthority are the album's chained options; the
                                // string must match the fileProvider authority of this package.
                                EasyPhotos.createAlbum(mContext, false, false, new GlideEngine())
                                        .setCount(1)
                                        .setFileProviderAuthority("mei.camera.xinxigj.fileProvider")
                                        .start(new SelectCallback() {
                                            @Override
                                            public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                                // Only one photo can be chosen (setCount(1)), so
                                                // index 0 is the selection.
                                                Bitmap bitmap = ImageUtils.getBitmap(resultPhotos.get(0).path);
                                                // wh is half the difference between the sides, which
                                                // is the offset that centres a square crop; for a
                                                // 400x300 image wh = (400-300)/2 = 50.
                                                int wh = Math.abs(bitmap.getWidth() - bitmap.getHeight()) / 2;
                                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                                    // The image is wider than tall, so it keeps its full
                                                    // height and starts wh pixels in from the left;
                                                    // 400x300 becomes the 300x300 region from x=50.
                                                    bitmap = Bitmap.createBitmap(bitmap, wh, 0, bitmap.getHeight(), bitmap.getHeight());
                                                } else {
                                                    // This branch covers tall and square images; 300x400
                                                    // becomes the 300x300 region from y=50, and a square
                                                    // has wh = 0 and keeps the whole image.
                                                    bitmap = Bitmap.createBitmap(bitmap, 0, wh, bitmap.getWidth(), bitmap.getWidth());
                                                }
                                                Log.i("bitmap1:", "width:" + bitmap.getWidth() + "\theight:" + bitmap.getHeight());
                                                Glide.with(mContext).load(bitmap).into(binding.ivHead);
                                                // Hiding tvCenter marks that a photo is in place,
                                                // which the save branch requires.
                                                binding.tvCenter.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                            }
                        }
                    }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        } else if (id == R.id.iv_cramaer) {// 从相机获取
            XXPermissionManager.requestPermissions(MakeHeadActivity.this, true, true, "",
                    "当前功能需要使用存储和相机权限,点击确定获取", true, VTBStringUtils.getPermissionDeniedTip(), new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean isSuccess) {
                            if (isSuccess) {
                                EasyPhotos.createCamera(mContext, true)
                                        .setCount(1)
                                        .setFileProviderAuthority("mei.camera.xinxigj.fileProvider")
                                        .start(new SelectCallback() {
                                            @Override
                                            public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                                // The camera result is loaded from its path as it
                                                // stands, without the square crop the album branch
                                                // applies.
                                                Glide.with(mContext).load(resultPhotos.get(0).path).into(binding.ivHead);
                                                binding.tvCenter.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });

                            }
                        }
                    }, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else if (id == R.id.iv_head_save) {// 保存
            XXPermissionManager.requestPermissions(MakeHeadActivity.this, true, true, "",
                    "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPermissionDeniedTip(), new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean isSuccess) {
                            if (isSuccess) {
                                // tvCenter is gone only after one of the two pick callbacks has
                                // run, so this blocks saving an empty avatar.
                                if (binding.tvCenter.getVisibility() == View.GONE) {
                                    CoreManager.getInstance().performAction(MakeHeadActivity.this, new CoreManager.ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            // The drawing cache captures clSaveHead as currently
                                            // drawn, so the result holds whatever the container
                                            // shows, including the overlay frame if one was
                                            // picked.
                                            binding.clSaveHead.buildDrawingCache();
                                            File save2Album = ImageUtils.save2Album(binding.clSaveHead.getDrawingCache(), Bitmap.CompressFormat.PNG);
                                            // A null file means the album write failed; nothing is
                                            // recorded and the screen stays open.
                                            if (save2Album == null) {
                                                Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                                            // The saved-image list is read, extended and written
                                            // back as a whole, with an empty list as the default
                                            // on first use; each save adds one entry, even if the
                                            // same path is saved twice.
                                            List<String> stringList = Paper.book().read(App.KEY_SAVED_IMAGES, new ArrayList<>());
                                            stringList.add(save2Album.getPath());
                                            Paper.book().write(App.KEY_SAVED_IMAGES, stringList);
                                            // The screen closes only after the path has been
                                            // stored.
                                            finish();
                                        }
                                    });
                                } else {
                                    Toast.makeText(mContext, "请先选择图片", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        }
    }
}
