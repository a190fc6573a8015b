// Stand-in for PictureSelector 2.x (com.luck.picture.lib): one chosen picture.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Serializable here, and fixed once built. PictureSelector 2.x's LocalMedia is Parcelable and has
 * setters.
 */
public class LocalMedia implements Serializable {

    private final String path;
    private final String compressPath;
    private final String androidQToPath;

    /** path may be a content Uri string; androidQToPath is then the copy of it in the app's cache. */
    public LocalMedia(String path, String compressPath, String androidQToPath) {
        this.path = path;
        this.compressPath = compressPath;
        this.androidQToPath = androidQToPath;
    }

    /** The original path or Uri string. */
    public String getPath() {
        return path;
    }

    /** The compressed copy, null when not compressed. */
    public String getCompressPath() {
        return compressPath;
    }

    /** A file copy of a content Uri, null when the path is a file already. */
    public String getAndroidQToPath() {
        return androidQToPath;
    }
}
