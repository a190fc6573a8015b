package app.camera;

import com.jalnorel.sbr.ui.mine.ImageSelectActivity;

/**
 *    desc   : 照片选择帮助类
 */
public final class PhotoSelectHelper {

    // 默认空实现
    public static void notifyPhotoSelect(ImageSelectActivity.OnPhotoSelectListener listener) {}
}
