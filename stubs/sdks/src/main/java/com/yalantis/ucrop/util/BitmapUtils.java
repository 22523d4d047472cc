// Stand-in for uCrop's BitmapUtils (not served; the served pictureselector bundles uCrop without
// it): only the member this app calls.
package com.yalantis.ucrop.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Scales the picture in source to cover width x height, crops the centre to that size and
     * writes it as JPEG to path (its folder made when missing). A height of 0 keeps the picture's
     * aspect ratio at the given width.
     */
    public static void cropFileToTargetSize(String path, File source, int width, int height) throws IOException {
        Bitmap picture;
        try (FileInputStream in = new FileInputStream(source)) {
            picture = BitmapFactory.decodeStream(in);
        }
        if (picture == null) {
            throw new IOException("cannot read " + source);
        }
        if (height == 0) height = Math.max(1, Math.round(picture.getHeight() * width / (float) picture.getWidth()));
        float scale = Math.max(width / (float) picture.getWidth(), height / (float) picture.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(picture, Math.max(width, Math.round(picture.getWidth() * scale)),
                Math.max(height, Math.round(picture.getHeight() * scale)), true);
        Bitmap cropped = Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2, (scaled.getHeight() - height) / 2, width, height);
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
