// Stand-in for uCrop's BitmapUtils (not served; the served pictureselector bundles uCrop without
// it): only the member this app calls.
package com.yalantis.ucrop.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Scales the picture at path to cover width x height, crops the centre to that size and writes
     * it as JPEG to target.
     */
    public static void cropFileToTargetSize(String path, File target, int width, int height) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            throw new IOException("cannot read " + path);
        }
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(width, Math.round(source.getWidth() * scale)),
                Math.max(height, Math.round(source.getHeight() * scale)), true);
        Bitmap cropped = Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2, (scaled.getHeight() - height) / 2, width, height);
        try (FileOutputStream out = new FileOutputStream(target)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
