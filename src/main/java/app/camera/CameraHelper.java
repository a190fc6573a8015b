package app.camera;

import com.jalnorel.sbr.ui.mine.CameraActivity;

/**
 *    desc   : 拍照帮助类
 */
public final class CameraHelper {

    // 取消拍照的默认实现，不做任何处理
    public static void cancelCamera(CameraActivity.OnCameraListener listener) {}
}
