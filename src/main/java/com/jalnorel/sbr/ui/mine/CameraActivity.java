/*
 * Runs the system camera to take a photo or video and reports the saved file to a listener. start
 * first passes through PermissionsAspect, which requests storage and camera permissions and then
 * proceeds into launch through AjcClosure1. launch creates an empty output file, opens this
 * activity with it, and maps the returned result code to onCapture or onCancel. This activity has
 * no layout: it checks permissions again, hands the file's URI to the camera app, then deletes the
 * file on cancel or has the media scanner index it on success, and finishes with the same result
 * code. The join point and the Permissions annotation are built once and kept in static fields.
 */
package com.jalnorel.sbr.ui.mine;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.hjq.permissions.XXPermissions;
import com.jalnorel.base.BaseActivity;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.aop.DebugLog;
import com.jalnorel.sbr.aop.Permissions;
import com.jalnorel.sbr.aop.PermissionsAspect;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.other.AppConfig;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 *    desc   : 作用是相机界面
 */
public final class CameraActivity extends MyActivity {

    /**
     * Request code for the camera intent; onActivityResult ignores results that carry any other
     * code.
     */
    public static final int REQUEST_CODE = 1024;

    /**
     * 启动方法的 AspectJ 连接点
     */
    public static JoinPoint.StaticPart startJoinPoint;
    /**
     * 缓存的 {@link Permissions} 注解
     */
    public static Annotation permissionsAnnotation;

    static {
        initJoinPoints();
    }

    /**
     * 生成输出文件
     */
    public static File createOutputFile(boolean isVideo) {
        // Falls back to the storage root when DCIM/Camera is missing and cannot be created.
        File documentFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if ((!documentFile.exists() || !documentFile.isDirectory()) && !documentFile.mkdirs()) {
            documentFile = Environment.getExternalStorageDirectory();
        }
        try {
            // 创建一个输出的文件
            File outputFile = new File(documentFile, (isVideo ? "VID" : "IMG") +
                    new SimpleDateFormat("_yyyyMMdd_HHmmss.", Locale.getDefault()).format(new Date()) +
                    (isVideo ? "mp4" : "jpg"));
            outputFile.createNewFile();
            return outputFile;
        } catch (IOException e) {
            e.printStackTrace();
            // On failure null is returned, and initData then rejects the missing file with
            // camera_image_error.
            return null;
        }
    }

    /**
     * 创建启动方法的 AspectJ 连接点
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("CameraActivity.java", CameraActivity.class);
        startJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "start", "com.jalnorel.sbr.ui.mine.CameraActivity",
                        "com.jalnorel.base.BaseActivity:boolean:com.jalnorel.sbr.ui.mine.CameraActivity$OnCameraListener",
                        "activity:video:listener", "", "void"), 46);
    }

    public File outputFile;

    @Override
    public int getLayoutId() {
        // No layout is used, because the activity only forwards to the camera app and returns its
        // result.
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

        Intent intent;
        if (getBoolean("video")) {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        // Permissions are checked again here because the activity can be started without going
        // through start's aspect; the camera intent must also have an app that can handle it.
        if (!XXPermissions.isGranted(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}) ||
                intent.resolveActivity(getPackageManager()) == null) {
            toast(R.string.camera_launch_fail);
            finish();
            return;
        }

        // The file created by launch must already exist, since the camera writes into it rather
        // than creating it.
        outputFile = (File) getSerializable("file");
        if (outputFile == null || !outputFile.exists()) {
            toast(R.string.camera_image_error);
            finish();
            return;
        }

        Uri outputUri;
        // From Android N on, file URIs may not be handed to other apps, so a FileProvider URI
        // under the application ID plus ".provider" is used, with read access granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            outputUri = FileProvider.getUriForFile(this, AppConfig.getApplicationId() + ".provider", outputFile);
        } else {
            outputUri = Uri.fromFile(outputFile);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE) {
            return;
        }

        switch (resultCode) {
            case RESULT_CANCELED:
                // A cancelled capture would leave the empty pre-created file behind, so it is
                // removed.
                outputFile.delete();
                break;
            case RESULT_OK:
                // Lets the gallery index the new file; any other result code leaves the file
                // untouched.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{outputFile.getPath()}, null, null);
                break;
            default:
                break;
        }

        // The code is passed on unchanged so that the callback in launch can compare it with
        // RESULT_OK.
        setResult(resultCode);
        finish();
    }

    public interface OnCameraListener {

        /**
         * 拍照成功
         */
        void onCapture(File file);

        /**
         * 拍照失败
         */
        void onCancel();
    }

    /**
     * Shorthand for a photo capture.
     */
    public static void start(BaseActivity activity, OnCameraListener listener) {
        start(activity, false, listener);
    }

    /**
     * 经 AspectJ 织入：先由 {@link PermissionsAspect} 申请权限，再执行 {@link #launch}
     */
    @DebugLog
    @Permissions({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"})
    public static void start(BaseActivity activity, boolean video, OnCameraListener listener) {
        try {
            // The arguments go into the closure state in the same order that AjcClosure1.run
            // unpacks them, with the join point last; changing one side requires changing the
            // other.
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null,
                    new Object[]{activity, Conversions.booleanObject(video), listener});
            PermissionsAspect aspect = PermissionsAspect.aspectOf();
            Object[] state = {activity, Conversions.booleanObject(video), listener, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new AjcClosure1(state).linkClosureAndJoinPoint(65536);
            Annotation annotation = permissionsAnnotation;
            if (annotation == null) {
                annotation = CameraActivity.class
                        .getDeclaredMethod("start", BaseActivity.class, boolean.class, OnCameraListener.class)
                        .getAnnotation(Permissions.class);
                permissionsAnnotation = annotation;
            }
            // The aspect decides whether and when to proceed, and proceeding calls launch through
            // AjcClosure1.
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permissions) annotation);
        } catch (Throwable throwable) {
            // Rethrows without wrapping, so exceptions from the aspect or from reflection reach
            // the caller unchanged.
            throw rethrow(throwable);
        }
    }

    public static final void launch(BaseActivity activity, boolean video, OnCameraListener listener, JoinPoint joinPoint) {
        // 创建 输出的文件对象
        File outputFile = createOutputFile(video);

        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("file", outputFile);
        intent.putExtra("video", video);
        // The lambda captures outputFile, so the listener receives the same file that was passed
        // to the camera. A null listener simply ignores the result.
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (listener == null) {
                return;
            }
            if (resultCode == RESULT_OK) {
                listener.onCapture(outputFile);
            } else {
                listener.onCancel();
            }
        });
    }

    /**
     * 不经声明地重新抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the cast compiles and the
        // original throwable, checked or not, propagates as is. The return type only exists so
        // callers can write throw rethrow(...).
        throw (T) thrown;
    }

    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            // These indices must match the state array built in start.
            CameraActivity.launch((BaseActivity) state[0], Conversions.booleanValue(state[1]), (CameraActivity.OnCameraListener) state[2],
                    (JoinPoint) state[3]);
            return null;
        }
    }
}
