/*
 * Relays camera results to an ImageSelectActivity: a captured file goes to its
 * handleCapturedPhoto, and cancellation goes to CameraHelper.cancelCamera, which does nothing.
 */
package app.camera;

import com.jalnorel.sbr.ui.mine.CameraActivity;
import com.jalnorel.sbr.ui.mine.ImageSelectActivity;

import java.io.File;

/**
 *    desc   : 拍照监听实现类
 */
public final class CameraPhotoListener implements CameraActivity.OnCameraListener {

    /**
     * Receives every captured file; set once in the constructor.
     */
    private final ImageSelectActivity activity;

    public CameraPhotoListener(ImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCapture(File file) {
        activity.handleCapturedPhoto(file);
    }

    @Override
    public void onCancel() {
        CameraHelper.cancelCamera(this);
    }
}
