// Stand-in for PictureSelector 2.x (com.luck.picture.lib): starts the chooser.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {

    private final Activity activity;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    /** Opens the system picture chooser; the result reaches activity.onActivityResult with the request code. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }
}
