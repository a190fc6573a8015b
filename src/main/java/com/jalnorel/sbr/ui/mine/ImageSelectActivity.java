/*
 * Lets the user pick one image from the device's media store or take a photo, and returns its path
 * as a single-entry LocalMedia list in the result intent. Callers either use start, which turns
 * that result into a path list for an OnPhotoSelectListener, or launch newIntent themselves and
 * read the result with PictureSelector. initView builds the grid and buttons. initData then either
 * jumps straight to the camera or loads the gallery on a worker thread. A grid tap or a captured
 * photo ends in finishWithResult.
 */
package com.jalnorel.sbr.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalnorel.base.BaseActivity;
import com.jalnorel.base.BaseAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.action.StatusAction;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.ui.adapter.ImageSelectAdapter;
import com.jalnorel.sbr.widget.HintLayout;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.camera.CameraPhotoListener;

/**
 *    desc   : 图片选择界面：从相册选图或拍照，把图片路径交回给启动方
 */
public final class ImageSelectActivity extends MyActivity implements StatusAction, BaseAdapter.OnItemClickListener {

    /**
     * Boolean extra read in initData; true skips the gallery and opens the camera at once.
     */
    private static final String INTENT_KEY_CAMERA = "camera";

    /**
     * Picks one image; the listener gets its path, or onCancel when nothing was chosen.
     */
    public static void start(BaseActivity activity, OnPhotoSelectListener listener) {
        activity.startActivityForResult(newIntent(activity, false), (resultCode, data) -> {
            // Any result other than RESULT_OK, such as the user backing out, leaves this list
            // empty, so the listener gets onCancel.
            List<String> paths = new ArrayList<>();
            if (resultCode == RESULT_OK) {
                for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                    paths.add(media.getPath());
                }
            }
            // finishWithResult always puts exactly one entry, so onSelected receives a one-element
            // list.
            if (paths.isEmpty()) {
                listener.onCancel();
            } else {
                listener.onSelected(paths);
            }
        });
    }

    /**
     * The result intent carries the chosen path as PictureSelector's LocalMedia list. With camera
     * set the screen takes a photo right away instead of showing the gallery.
     */
    public static Intent newIntent(Context context, boolean camera) {
        Intent intent = new Intent(context, ImageSelectActivity.class);
        intent.putExtra(INTENT_KEY_CAMERA, camera);
        return intent;
    }

    public HintLayout hintLayout;
    public WrapRecyclerView recyclerView;

    public ImageSelectAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_select;
    }

    @Override
    public void initView() {
        hintLayout = findViewById(R.id.hl_image_select_hint);
        recyclerView = findViewById(R.id.rv_image_select_list);
        adapter = new ImageSelectAdapter(this, new ArrayList<>());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_image_select_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_image_select_camera).setOnClickListener(v -> CameraActivity.start(this, new CameraPhotoListener(this)));
    }

    @Override
    public void initData() {
        if (getBoolean(INTENT_KEY_CAMERA)) {
            // 直接拍照，取消拍照时关闭界面
            CameraActivity.start(this, new CameraActivity.OnCameraListener() {
                @Override
                public void onCapture(File file) {
                    handleCapturedPhoto(file);
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
            // Returning here means no gallery query runs in camera mode; the screen only relays
            // the photo or closes.
            return;
        }
        loadImages();
    }

    /**
     * Reads the device's images, newest first, off the main thread.
     */
    private void loadImages() {
        new Thread(() -> {
            List<String> images = new ArrayList<>();
            // Only the file path column is read, so each row yields one path string.
            String[] projection = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
                if (cursor != null) {
                    int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(column);
                        // Rows whose file no longer exists or is not a regular file are dropped,
                        // so the grid never offers a path that cannot be opened.
                        if (path != null && new File(path).isFile()) {
                            images.add(path);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            post(() -> {
                // The query may finish after the user has left; skipping then leaves a finishing
                // activity's adapter and status views untouched.
                if (isFinishing()) {
                    return;
                }
                adapter.setData(images);
                if (images.isEmpty()) {
                    showEmpty(getString(R.string.image_select_empty));
                } else {
                    hideStatus();
                }
            });
        }).start();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The adapter item at position is the image path, which becomes the result.
        finishWithResult(adapter.getItem(position));
    }

    /**
     * 拍照完成，把照片交回
     */
    public void handleCapturedPhoto(File file) {
        finishWithResult(file.getPath());
    }

    private void finishWithResult(String path) {
        List<LocalMedia> medias = new ArrayList<>();
        medias.add(new LocalMedia(path, null, null));
        // putIntentResult wraps the list in the intent that start's callback and onActivityResult
        // callers decode with PictureSelector.obtainMultipleResult.
        setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(medias));
        finish();
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    /**
     * 图片选择监听
     */
    public interface OnPhotoSelectListener {

        /**
         * 选择了图片
         *
         * @param data 图片路径
         */
        void onSelected(List<String> data);

        /**
         * 取消了选择
         */
        default void onCancel() {}
    }
}
