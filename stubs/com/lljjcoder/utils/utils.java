// Stand-in for CityPickerView's utils (com.lljjcoder.utils, not served by any registry).
package com.lljjcoder.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class utils {

    private utils() {}

    /**
     * The asset file's text (UTF-8); what was read so far, or "", when it cannot be read.
     */
    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            Log.e("utils", "cannot read asset " + fileName, e);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
