// Stand-in for PictureSelector 2.x (com.luck.picture.lib), kept small: create(activity).openGallery(..).forResult(code)
// opens the system picture chooser (ACTION_GET_CONTENT, images); obtainMultipleResult reads the chosen pictures from
// the result: the LocalMedia list put by putIntentResult, else the Uri(s) the chooser returned. A content Uri is
// copied into the app's cache, and the copy's path is the LocalMedia's Android-Q path.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** The application context, used to copy content Uris; set by create. */
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** chooseMode: PictureMimeType.ofImage(); only pictures are offered. */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity);
    }

    /** The result intent carrying the list, for a picker of one's own. */
    public static Intent putIntentResult(List<LocalMedia> result) {
        return new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(result));
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Serializable extra = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (extra instanceof List) {
            result.addAll((List<LocalMedia>) extra);
            return result;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null && clipData.getItemCount() > 0) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    result.add(toLocalMedia(uri));
                }
            }
        } else if (data.getData() != null) {
            result.add(toLocalMedia(data.getData()));
        }
        return result;
    }

    private static LocalMedia toLocalMedia(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new LocalMedia(uri.getPath(), null, null);
        }
        return new LocalMedia(uri.toString(), null, copyToCache(uri));
    }

    /** Copies the content into the cache directory; null when it cannot be read. */
    private static String copyToCache(Uri uri) {
        if (appContext == null) {
            return null;
        }
        File file = new File(appContext.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                file.delete();
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }
}
