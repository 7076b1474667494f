/*
 * Serves as the first tab of the main screen: a grid of saved image paths plus tool buttons that
 * each open an editing screen. Every click goes through onClickCallback. It either starts a screen
 * directly, or first asks XXPermissionManager for storage (and sometimes camera) permission, then
 * lets the user pick or shoot one item with EasyPhotos and passes its path on. Six video buttons
 * share one picker in start, which reads the clicked view's id again to choose where to go. On
 * each resume the stored paths are reread from Paper into savedPaths, the list the grid adapter
 * was built on in initView.
 */
package com.dalletor.basics.ui.main.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalletor.basics.common.App;
import com.dalletor.basics.databinding.FragmentTabOneBinding;
import com.dalletor.basics.ui.main.head.MakeHeadActivity;
import com.dalletor.basics.ui.main.head.MakeHeadAdapter;
import com.dalletor.basics.ui.main.image.ImageBeautyActivity;
import com.dalletor.basics.ui.main.image.ImagePingJieActivity;
import com.dalletor.basics.ui.main.photo.PhotoShowActivity;
import com.dalletor.basics.ui.main.video.FormatActivity;
import com.dalletor.basics.ui.main.video.FrameDiagramActivity;
import com.dalletor.basics.ui.main.video.VideoAddWatermarkActivity;
import com.dalletor.basics.ui.main.video.VideoClipActivity;
import com.dalletor.basics.ui.main.video.VideoCompressActivity;
import com.dalletor.basics.ui.main.video.VideoExtractActivity;
import com.dalletor.basics.ui.main.video.VideoNoiseReductionActivity;
import com.dalletor.basics.ui.main.video.VideoRemoveWaterMarkActivity;
import com.dalletor.basics.ui.main.video.VideoReverseOrderActivity;
import com.dalletor.basics.utils.GlideEngine;
import com.dalletor.basics.utils.VTBStringUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lib.picture_editor.EditorActivity;
import com.viterbi.basecore.a_2;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.XXPermissionManager;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import mei.camera.xinxigj.R;

/**
 * Uses the generated FragmentTabOneBinding for all view access and the base BasePresenter type,
 * with no presenter of its own.
 */
public class TabOneFragment extends BaseFragment<FragmentTabOneBinding, BasePresenter> {


    /**
     * The Bundle is empty, so the fragment carries no arguments and builds all its data from
     * storage instead.
     */
    public static TabOneFragment newInstance() {
        TabOneFragment fragment = new TabOneFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in initView and used by getPathPhoto, so initView must have run before getPathPhoto
     * touches it.
     */
    private MakeHeadAdapter makeHeadAdapter;
    /**
     * Shared by the grid adapter and the item click handler. It is cleared and refilled from
     * storage on every resume, and seeded with one empty string in initView when it is empty.
     */
    private List<String> savedPaths = new ArrayList<>();

    @Override
    public void bindEvent() {
        // Hands the callback to the layout binding, which attaches it to the clickable views
        // declared in the layout.
        binding.setOnClickListener(this::onClickCallback);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClickCallback(View view) {
        // Several ids share a case so that an icon and its label open the same feature.
        switch (view.getId()) {
            case R.id.iv_tqsp:
                skipAct(VideoExtractActivity.class);
                break;
            case R.id.iv_add_head:
                startActivity(new Intent(mContext, MakeHeadActivity.class)); //头像
                break;
            case R.id.iv_photo_nb:
            case R.id.tv_tpzq:
                // The picker opens only when isOk is true; on refusal the listener does nothing
                // further, so the click has no visible effect beyond the permission dialogs.
                XXPermissionManager.requestPermissions(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPermissionDeniedTip(), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isOk) {
                        if (isOk) {
                            // setCount(1) limits the pick to a single item, which is why only
                            // index 0 of resultPhotos is read. The authority string must match the
                            // FileProvider declared for the app.
                            EasyPhotos.createAlbum(mContext, false, false, new GlideEngine())
                                    .setCount(1)
                                    .setFileProviderAuthority("mei.camera.xinxigj.fileProvider")
                                    .start(new SelectCallback() {
                                        @Override
                                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                            ImageBeautyActivity.goImageBeautyActivity(mContext, resultPhotos.get(0).path);
                                        }  @Override  public void onCancel() {}
                                    });
                        }   }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                break;

            case R.id.tv_tjsy:
                XXPermissionManager.requestPermissions(this, true, true, "", "当前功能需要使用存储和相机权限,点击确定获取", true, VTBStringUtils.getPermissionDeniedTip(), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isOk) {
                        if (isOk) {
                            // setVideo together with onlyVideo restricts the album to videos, so
                            // the watermark screen always receives a video path.
                            EasyPhotos.createAlbum(mContext, false, false, new GlideEngine())
                                    .setCount(1)
                                    .setFileProviderAuthority("mei.camera.xinxigj.fileProvider")
                                    .setVideo(true)
                                    .onlyVideo()
                                    .start(new SelectCallback() {
                                        @Override
                                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                            VideoAddWatermarkActivity.goVideoAddWatermarkActivity(mContext, resultPhotos.get(0).path);
                                        }
                                        @Override    public void onCancel() {}
                                    });
                        }  }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                break;
            case R.id.iv_mdsy:
                XXPermissionManager.requestPermissions(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPermissionDeniedTip(), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isOk) {
                        if (isOk) {
                            // Same video-only picker as the watermark case, but the path goes to
                            // the watermark removal screen.
                            EasyPhotos.createAlbum(mContext, false, false, new GlideEngine())
                                    .setCount(1)
                                    .setFileProviderAuthority("mei.camera.xinxigj.fileProvider")
                                    .setVideo(true)
                                    .onlyVideo()
                                    .start(new SelectCallback() {
                                        @Override
                                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                            VideoRemoveWaterMarkActivity.goVideoRemoveWaterMarkActivity(mContext, resultPhotos.get(0).path);
                                        }
                                        @Override     public void onCancel() {}
                                    });
                        } }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                break;

            case R.id.iv_tppj:
            case R.id.tv_tppj:
                skipAct(ImagePingJieActivity.class);  //拼接
                break;
            case R.id.iv_tpqsy:          //     图片编辑
                // Picks one picture for the editor. Unlike the other cases, the editor is started
                // with a Uri, not a path.
                XXPermissionManager.requestPermissions(this, true, true, "", "当前功能需要使用部分权限,点击确定获取", true, VTBStringUtils.getPermissionDeniedTip(), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isOk) {
                        if (isOk) {
                            EasyPhotos.createAlbum(mContext, false, false, new GlideEngine())
                                    .setCount(1)
                                    .setFileProviderAuthority("mei.camera.xinxigj.fileProvider")
                                    .start(new SelectCallback() {
                                        @Override
                                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                            // The picked file is passed through the media scanner
                                            // because its completion callback supplies the content
                                            // Uri that EditorActivity expects under the InputUri
                                            // extra.
                                            MediaScannerConnection.scanFile(mContext, new String[]{resultPhotos.get(0).path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                                @Override
                                                public void onScanCompleted(String path, Uri uri) {
                                                    // A null uri means the scan produced no content
                                                    // entry; then only an error is logged and no editor
                                                    // opens.
                                                    if (uri != null) {
                                                        Intent intent = new Intent(mContext, EditorActivity.class);
                                                        intent.putExtra("com.lib.picture_editor.InputUri", uri);
                                                        startActivity(intent);
                                                    } else {
                                                        Log.e("-------------------", "uri为空");
                                                    }
                                                }
                                            });
                                        }   @Override  public void onCancel() {}
                                    });
                        }  }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                break;

            case R.id.iv_spjz:
            case R.id.tv_spdf:
            case R.id.tv_spys:
            case R.id.tv_zhgs:  //视频格式转换
            case R.id.tv_cqzt:     //抽取帧图
            case R.id.tv_cjsp:
                // On success this defers to start with the same view, so its id later decides
                // which video screen opens.
                XXPermissionManager.requestPermissions(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPermissionDeniedTip(), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isOk) {
                        if (isOk) {
                            start(view);
                        }
                    }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                break;

            case R.id.iv_beauty:
                XXPermissionManager.requestPermissions(this, true, true, "", "当前功能需要使用存储和相机权限,点击确定获取", true, VTBStringUtils.getPermissionDeniedTip(), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isOk) {
                        if (isOk) {
                            // Opens the camera instead of the album, so CAMERA is requested along
                            // with storage. The captured photo goes to the same beauty screen as
                            // the album pick above.
                            EasyPhotos.createCamera(mContext, true)
                                    .setCount(1)
                                    .setFileProviderAuthority("mei.camera.xinxigj.fileProvider")
                                    .start(new SelectCallback() {
                                        @Override public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                            ImageBeautyActivity.goImageBeautyActivity(mContext, resultPhotos.get(0).path);  }
                                        @Override  public void onCancel() {}
                                    });
                        }  }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;
        }
    }

    //video
    private void start(View view){
        // Video-only single pick with a one-second minimum video length passed to the picker. The
        // view from the original click is kept in the callback.
        EasyPhotos.createAlbum(mContext, false, false, new GlideEngine())
                .setCount(1)
                .setFileProviderAuthority("mei.camera.xinxigj.fileProvider")
                .setVideo(true)
                .onlyVideo()
                .setVideoMinSecond(1)
                .start(new SelectCallback() {
                    @SuppressLint("NonConstantResourceId")
                    @Override
                    public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                        String resultPath = resultPhotos.get(0).path;
                        Log.e("---------------", resultPath);
                        // Each destination receives the chosen path under the key "path" in this
                        // Bundle, so every target screen must read that key.
                        Bundle b = new Bundle();
                        b.putString("path", resultPath);
                        // The six ids here match the case group in onClickCallback. Any other id
                        // falls through the switch and opens nothing.
                        switch (view.getId()){
                            case R.id.tv_cjsp:
                                skipAct(VideoClipActivity.class,b);
                                break;
                            case R.id.tv_spys://视频压缩
                                skipAct(VideoCompressActivity.class,b); //视频压缩
                                break;
                            case R.id.tv_zhgs:  //视频格式转换
                                skipAct(FormatActivity.class,b);
                                break;
                            case R.id.tv_cqzt:     //抽取帧图
                                skipAct(FrameDiagramActivity.class, b);
                                break;
                            case R.id.tv_spdf:  //视频倒放
                                skipAct(VideoReverseOrderActivity.class, b);
                                break;
                            case R.id.iv_spjz:   //视屏降噪
                                skipAct(VideoNoiseReductionActivity.class, b);
                                break;
                        }
                    }
                    @Override
                    public void onCancel() {
                    }
                });
    }


    @Override
    public int onSetLayoutId() {
        // Inflated by BaseFragment to create the binding used throughout this class.
        return R.layout.fragment_tab_one;
    }


    @Override
    public void onResume() {
        // Reloads on every return to this tab, so paths written to storage while another screen
        // was in front show up without a manual refresh.
        super.onResume();
        getPathPhoto();
        CoreManager.getInstance().q(getActivity(), a_2.a);
    }


    public void getPathPhoto() {
        // Clearing first stops entries from doubling, because each call rebuilds the list from
        // storage rather than appending to it.
        savedPaths.clear();
        // The empty default covers a first run with nothing stored; the loop then does not run at
        // all.
        List<String> filePath = Paper.book().read(App.KEY_SAVED_IMAGES, new ArrayList<>());
        for (int i = 0; i < filePath.size(); i++) {
            String msg = filePath.get(i);
            savedPaths.add(msg);
            Log.i("files:" + i, "\tmsg:" + msg);
        }
        // Only a non-empty result is pushed to the adapter. For example, if ["a.jpg","b.jpg"] is
        // stored, savedPaths becomes those two and the adapter receives both. If nothing is
        // stored, the adapter is not called.
        if (savedPaths.size() > 0) {
            makeHeadAdapter.addAllAndClear(savedPaths);
        }
    }




    /**
     * Bound to the main looper so handleMessage always runs on the UI thread, where adapter
     * notifications must happen.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(Message msg) {
            // Only message code 0 triggers a full refresh of the grid; any other code is ignored.
            if (msg.what == 0) {
                makeHeadAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void initView() {
        // An empty list gets one empty-string entry, so the grid is created with one item rather
        // than none.
        if (savedPaths.size() < 1) {
            savedPaths.add("");
        }
        // The adapter is built on savedPaths itself, the same list the click handler below
        // converts to an array.
        makeHeadAdapter = new MakeHeadAdapter(mContext,savedPaths, R.layout.item_head);
        // Three columns scrolling vertically; for example, seven paths fill two full rows plus one
        // item in a third.
        binding.rvOneShow.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        binding.rvOneShow.setAdapter(makeHeadAdapter);
        makeHeadAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<String>() {
            @Override public void onItemClick(View itemView, int position, String item) {
                Intent intent = new Intent(mContext, PhotoShowActivity.class);
                intent.putExtra("pathId",position);
                // Sends the whole current list plus the tapped index, so the receiver can page
                // from that position. The index matches the array only because both come from
                // savedPaths.
                intent.putExtra("path",savedPaths.toArray(new String[savedPaths.size()]));
                startActivity(intent);
            }
        });

        // The title is set in code rather than in the layout, with a line break after the
        // greeting.
        binding.tvHeadTitile.setText("Hi ~\n欢迎进入广玖魅影");
    }


}
