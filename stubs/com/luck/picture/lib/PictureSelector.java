// Stand-in for PictureSelector 2.x (com.luck.picture.lib), kept small: the app picks pictures with its own
// ImageSelectActivity, which hands them back through putIntentResult; obtainMultipleResult reads that list.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private PictureSelector() {
    }

    /** The result intent carrying the list, for a picker of one's own. */
    public static Intent putIntentResult(List<LocalMedia> result) {
        // The list travels as a Serializable extra here. In PictureSelector 2.x, LocalMedia is
        // Parcelable and goes in as a parcelable array list.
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
        }
        return result;
    }
}
