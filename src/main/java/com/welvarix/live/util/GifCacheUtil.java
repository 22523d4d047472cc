/*
 * Finds a named GIF in the app's external files directory under the GIF path and returns it
 * through the callback. A file already there is reused; otherwise the GIF is downloaded into that
 * directory first. The callback gets the file on success or null on failure.
 */
package com.welvarix.live.util;

import com.welvarix.live.base.KQApp;
import com.welvarix.live.base.KQConstants;
import com.welvarix.live.interfaces.KQCommonCallback;

import java.io.File;

public class GifCacheUtil {

    public static void getFile(String name, String url, KQCommonCallback<File> commonCallback) {
        // Without a callback the result could not be delivered, so nothing is looked up or
        // downloaded.
        if (commonCallback == null) return;
        File directory = KQApp.getInstance().getExternalFilesDir(KQConstants.GIF_PATH);
        // Creates the directory up front so it exists before the file is looked up or downloaded
        // into it.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory, name);
        // Any existing file with this name counts as cached and its contents are not checked, so
        // each name must map to one GIF.
        if (file.exists()) {
            commonCallback.callback(file);
        } else {
            new KQDownloadUtil2().download("downloadGif", directory, name, url, new KQDownloadUtil2.Callback() {
                @Override
                public void onSuccess(File file) {
                    commonCallback.callback(file);
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onError(Throwable throwable) {
                    // A failed download yields null, so callers must check for null before use.
                    commonCallback.callback(null);
                }
            });
        }
    }

}
