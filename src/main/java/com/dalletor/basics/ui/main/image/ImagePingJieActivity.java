/*
 * Builds an image collage in one of three modes, picked by the tabs whose number is stored in the
 * binding as funcationIndex. In modes 0 and 1 a layout with three tappable slots is inflated into
 * layoutImg, and each slot is filled with one picked image. In mode 2 the imageEditor is shown
 * over a chosen background and gets every picked image. Picker results come back through
 * onActivityResult, which uses the shared addImageToIndex to decide where they go. The save button
 * captures whichever container is visible, writes it to the album, appends the file path to the
 * Paper list and closes the activity.
 */
package com.dalletor.basics.ui.main.image;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalletor.basics.common.App;
import com.dalletor.basics.databinding.ActivityImagePingJieBinding;
import com.dalletor.basics.utils.BitmapUtil;
import com.dalletor.basics.utils.ImagePicker;
import com.dalletor.basics.utils.VTBStringUtils;
import com.dalletor.basics.widget.view.ImgPingJieItemView;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.XXPermissionManager;
import com.zhihu.matisse.Matisse;

import io.paperdb.Paper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mei.camera.xinxigj.R;

public class ImagePingJieActivity extends BaseActivity<ActivityImagePingJieBinding, BasePresenter> {

    /**
     * Slot views of the layout inflated most recently; they are replaced on every
     * addImagePingJieView call, so bitmaps set on earlier slots are dropped with their views.
     */
    private ImgPingJieItemView imgPingJieItemView_one;
    private ImgPingJieItemView imgPingJieItemView_two;
    private ImgPingJieItemView imgPingJieItemView_three;

    /**
     * Thumbnail sets, one per mode, each indexed by modelIndex 0..3; modelRes below is indexed by
     * funcationIndex 0..2, so modelRes[1][2] is aa_haibao_three.
     */
    private int[] mobanRes = new int[]{R.mipmap.aa_pingjie_model_one, R.mipmap.aa_pingjie_model_two, R.mipmap.aa_pingjie_model_three, R.mipmap.aa_pingjie_model_four};
    private int[] haibaoRes = new int[]{R.mipmap.aa_haibao_one, R.mipmap.aa_haibao_two, R.mipmap.aa_haibao_three, R.mipmap.aa_haibao_four};
    private int[] freeRes = new int[]{R.mipmap.aa_free_one, R.mipmap.aa_free_two, R.mipmap.aa_free_three, R.mipmap.aa_free_four};

    private int[][] modelRes = {mobanRes, haibaoRes, freeRes};
    private int[] mobanLayoutRes = new int[]{R.layout.layout_img_pingjie_moban_1, R.layout.layout_img_pingjie_moban_2, R.layout.layout_img_pingjie_moban_3, R.layout.layout_img_pingjie_moban_4};
    private int[] haibaoLayoutRes = new int[]{R.layout.layout_img_pingjie_haibao_1, R.layout.layout_img_pingjie_haibao_2, R.layout.layout_img_pingjie_haibao_3, R.layout.layout_img_pingjie_haibao_4};
    /**
     * Holds the same resources as freeRes, but these are set as the editor background rather than
     * shown as thumbnails.
     */
    private int[] ziyouImgRes = new int[]{R.mipmap.aa_free_one, R.mipmap.aa_free_two, R.mipmap.aa_free_three, R.mipmap.aa_free_four};


    /**
     * Target for the next picker result: -1 means none, 0..2 a slot, Integer.MAX_VALUE the
     * free-mode editor. After a handled result it is reset to -1.
     */
    private int addImageToIndex = -1;

    /**
     * Inflates against layoutImg with attachToRoot false, so layoutImg's layout params apply, then
     * swaps it in as the only child. Each layout passed here must contain all three item_pingjie
     * ids, or findViewById returns null and setting the listener throws.
     */
    private void addImagePingJieView(int layoutRes){
        View view = getLayoutInflater().inflate(layoutRes,binding.layoutImg,false);
        imgPingJieItemView_one = view.findViewById(R.id.item_pingjie_one);
        imgPingJieItemView_two =view.findViewById(R.id.item_pingjie_two);
        imgPingJieItemView_three =view.findViewById(R.id.item_pingjie_three);
        imgPingJieItemView_one.setOnClickListener(this::onClickMoBanView);
        imgPingJieItemView_two.setOnClickListener(this::onClickMoBanView);
        imgPingJieItemView_three.setOnClickListener(this::onClickMoBanView);
        binding.layoutImg.removeAllViews();
        binding.layoutImg.addView(view);
    }

    @Override
    public void initView() {
        // Starting state is mode 0 with the template thumbnails, the first model selected and its
        // layout already shown.
        binding.setFuncationIndex(0);
        binding.setModelRes(modelRes[0]);
        binding.setModelIndex(0);
        addImagePingJieView(mobanLayoutRes[0]);
        binding.setOnClickListener(this::onClickCallback);
        binding.setOnClickModel(this::onClickModel);

        CoreManager.getInstance().bindActivity(this);
    }

    /**
     * Both pickers share this code, so the request code alone cannot tell a slot pick from an
     * editor pick; addImageToIndex does that.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;

    /**
     * 加载图片
     * @param requestCode 请求码
     * @param resultCode  结果码
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick skips everything, including the reset in finally, so
        // addImageToIndex keeps its value until the next tap sets it again.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            List<String> result = Matisse.obtainPathResult(data);
            if (result!=null && result.size()>0) {
                // Only the first path is checked for emptiness before all paths are used.
                if (ObjectUtils.isNotEmpty(result.get(0))) {
                    try {
                        // Editor mode decodes and adds every returned path in order.
                        if (addImageToIndex == Integer.MAX_VALUE){
                            for (int i=0;i<result.size();i++){
                                Bitmap bitmap = ImageUtils.getBitmap(result.get(i));
                                binding.imageEditor.addImage(bitmap);
                            }
                        }else {
                            // Slot mode uses only the first path; with an index outside 0..2, such
                            // as -1, the decoded bitmap is simply discarded.
                            Bitmap bitmap = ImageUtils.getBitmap(result.get(0));
                            if (addImageToIndex == 0) {
                                imgPingJieItemView_one.setBitmap(bitmap);
                            } else if (addImageToIndex == 1) {
                                imgPingJieItemView_two.setBitmap(bitmap);
                            } else if (addImageToIndex == 2) {
                                imgPingJieItemView_three.setBitmap(bitmap);
                            }
                        }
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }finally {
                        addImageToIndex = -1;
                    }
                }
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        // The tabs change only the mode and the thumbnail row; modelIndex and the shown collage
        // stay as they are until a thumbnail is tapped in onClickModel.
        if (view.getId() == R.id.iv_left_back){
            onBackPressed();
        }
        else if (view.getId() == R.id.tv_one){
            binding.setFuncationIndex(0);
            binding.setModelRes(modelRes[0]);
        }
        else if (view.getId() == R.id.tv_two){
            binding.setFuncationIndex(1);
            binding.setModelRes(modelRes[1]);
        }
        else if (view.getId() == R.id.tv_three){
            binding.setFuncationIndex(2);
            binding.setModelRes(modelRes[2]);
        }
        else if (view.getId() == R.id.tv_title_right){
            Bitmap bitmap;
            // The editor is VISIBLE only after a model is chosen in mode 2; otherwise the slot
            // layout is captured.
            if (binding.imageEditor.getVisibility() == View.VISIBLE){
                // In free mode the editor is deselected before capture, so no frame or handle
                // is drawn into the saved image.
                binding.imageEditor.clearSelection();
                bitmap = BitmapUtil.loadBitmapFromView(binding.imageEditor);
            }else {
                bitmap = BitmapUtil.loadBitmapFromView(binding.layoutImg);
            }

            // The bitmap was captured before this request, so it reflects the screen at the moment
            // of the tap, not after the permission dialog.
            XXPermissionManager.requestPermissions(this, true, true, "",
                    "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPermissionDeniedTip()
                    , new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult( boolean success) {
                            if (success) {
                                CoreManager.getInstance().performAction(ImagePingJieActivity.this, new CoreManager.ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        File file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
                                        // On failure the activity stays open, and nothing is
                                        // recorded.
                                        if (file == null) {
                                            ToastUtils.showShort("保存失败");
                                            return;
                                        }
                                        ToastUtils.showShort("作品已保存到相册");
                                        // Appends the saved path to the list stored under App.KEY_SAVED_IMAGES,
                                        // starting from an empty list if none exists.
                                        List<String> list = Paper.book().read(App.KEY_SAVED_IMAGES, new ArrayList<>());
                                        list.add(file.getPath());
                                        Paper.book().write(App.KEY_SAVED_IMAGES,list);
                                        // Closing happens only after the image is saved and its
                                        // path stored.
                                        ImagePingJieActivity.this.finish();
                                    }
                                });
                            }
                        }
                    }, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    /**
     * Records which slot was tapped before asking for permissions, so the later result lands in
     * that slot; an unmatched id keeps the earlier target.
     */
    public void onClickMoBanView(View view){
        switch (view.getId()){
            case R.id.item_pingjie_one:
                addImageToIndex = 0;
                break;
            case R.id.item_pingjie_two:
                addImageToIndex = 1;
                break;
            case R.id.item_pingjie_three:
                addImageToIndex = 2;
                break;
        }
        XXPermissionManager.requestPermissions(this, true, true, "",
                "当前功能需要使用存储和相机权限,点击确定获取", true, VTBStringUtils.getPermissionDeniedTip()
                , new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean success) {
                        if (success) {
                            ImagePicker.getImagesPath(mContext, 1, true, REQUEST_CODE_CHOOSE);
                        }
                    }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Maps the four thumbnails to modelIndex 0..3; any other id leaves it at -1 and nothing
     * changes. For example, in mode 1, tapping v_model_three gives modelIndex 2 and inflates
     * haibaoLayoutRes[2], layout_img_pingjie_haibao_3.
     */
    public void onClickModel(View view){
        int modelIndex = -1;
        if (view.getId() == R.id.v_model_one) {
            modelIndex = 0;
        }
        else if (view.getId() == R.id.v_model_two) {
            modelIndex = 1;
        }
        else if (view.getId() == R.id.v_model_three){
            modelIndex = 2;
        }
        else if (view.getId() == R.id.v_model_four) {
            modelIndex = 3;
        }

        if (modelIndex!=-1){
            binding.setModelIndex(modelIndex);
            if (binding.getFuncationIndex() == 0){
                binding.imageEditor.setVisibility(View.GONE);
                binding.layoutImg.setVisibility(View.VISIBLE);
                addImagePingJieView(mobanLayoutRes[modelIndex]);
            }else if (binding.getFuncationIndex() == 1){
                binding.imageEditor.setVisibility(View.GONE);
                binding.layoutImg.setVisibility(View.VISIBLE);
                addImagePingJieView(haibaoLayoutRes[modelIndex]);
            }else if (binding.getFuncationIndex() == 2){
                binding.imageEditor.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps layoutImg's space in the layout while the
                // editor is shown.
                binding.layoutImg.setVisibility(View.INVISIBLE);
                binding.imageEditor.setBackgroundResource(ziyouImgRes[modelIndex]);
                // Set before the picker opens, so the result takes the loop branch and every
                // picked image goes to the editor.
                addImageToIndex = Integer.MAX_VALUE;
                // The editor is emptied before new images are picked for the chosen background.
                binding.imageEditor.removeAllImages();
                XXPermissionManager.requestPermissions(this, true, true, "",
                        "当前功能需要使用存储和相机权限,点击确定获取", true, VTBStringUtils.getPermissionDeniedTip()
                        , new XXPermissionManager.PermissionListener() {
                            @Override
                            public void requestResult(boolean success) {
                                if (success) {
                                    // Unlike the slot picker, which passes 1, this call passes 4,
                                    // and the result loop adds every path returned.
                                    ImagePicker.getImagesPath(mContext, 4, true, REQUEST_CODE_CHOOSE);
                                }
                            }
                        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            }
        }
    }

    @Override
    public void bindEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set only after super.onCreate returns.
        setDataBindingLayout(R.layout.activity_image_ping_jie);
    }
}
