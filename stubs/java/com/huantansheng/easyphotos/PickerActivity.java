/*
 * Stands in for the library's album screen: it lists files by walking the public folders on disk
 * rather than querying the MediaStore, and returns bare paths, which AlbumBuilder and Matisse read
 * from EXTRA_PATHS.
 */
package com.huantansheng.easyphotos;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.engine.ImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in (EasyPhotos / Matisse libraries): a grid of the picture (or video) files of the public
 * DCIM, Pictures and Movies folders. One tap picks when one is wanted; else taps mark up to the
 * wanted count and the done button (android.R.id.button1) answers. Answers the paths in EXTRA_PATHS.
 */
public class PickerActivity extends AppCompatActivity {
    public static final String EXTRA_PATHS = "paths";
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "webp", "bmp", "gif");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "mkv", "avi", "mov", "flv", "3gp", "webm");
    static ImageEngine engine;
    private final List<String> files = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();
    private int max;

    public static Intent intent(Context context, int max, boolean video, boolean onlyVideo, int minSeconds) {
        return new Intent(context, PickerActivity.class).putExtra("max", max).putExtra("video", video)
                .putExtra("onlyVideo", onlyVideo).putExtra("minSeconds", minSeconds);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        max = getIntent().getIntExtra("max", 1);
        for (String folder : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES}) {
            collect(Environment.getExternalStoragePublicDirectory(folder));
        }
        files.sort(null);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setId(android.R.id.button1);
        done.setText("完成");
        done.setVisibility(max > 1 ? View.VISIBLE : View.GONE);
        done.setOnClickListener(v -> answer());
        RecyclerView list = new RecyclerView(this);
        list.setId(android.R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(new Adapter());
        layout.addView(done);
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(layout);
    }

    private void collect(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        boolean video = getIntent().getBooleanExtra("video", false);
        boolean onlyVideo = getIntent().getBooleanExtra("onlyVideo", false);
        for (File child : children) {
            String name = child.getName();
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            if (child.isDirectory()) {
                collect(child);
            } else if ((IMAGES.contains(ext) && !onlyVideo) || (VIDEOS.contains(ext) && video && longEnough(child))) {
                files.add(child.getPath());
            }
        }
    }

    /** False only for a video known to be shorter than the wanted seconds. */
    private boolean longEnough(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A video with no readable duration, or whose metadata read throws, still passes the
            // minimum-length filter.
            return ms == null || Long.parseLong(ms) >= getIntent().getIntExtra("minSeconds", 0) * 1000L;
        } catch (RuntimeException e) {
            return true;
        }
    }

    private void answer() {
        if (!picked.isEmpty()) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_PATHS, picked));
        }
        finish();
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(PickerActivity.this);
            int size = getResources().getDisplayMetrics().widthPixels / 3;
            view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setPadding(4, 4, 4, 4);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView view = (ImageView) holder.itemView;
            String path = files.get(position);
            view.setContentDescription(new File(path).getName());
            view.setBackgroundColor(picked.contains(path) ? Color.rgb(255, 152, 0) : Color.LTGRAY);
            if (engine != null) {
                engine.loadPhoto(PickerActivity.this, path, view);
            } else {
                view.setImageURI(Uri.fromFile(new File(path)));
            }
            view.setOnClickListener(v -> {
                if (picked.remove(path)) {
                    notifyItemChanged(holder.getAdapterPosition());
                } else if (picked.size() < max) {
                    picked.add(path);
                    notifyItemChanged(holder.getAdapterPosition());
                }
                if (max == 1 && !picked.isEmpty()) {
                    answer();
                }
            });
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }
}
