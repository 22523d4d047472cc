/*
 * Maps a category label to the drawable id of a matching image in the app's mipmap resources,
 * looked up by resource name in the caller's package at run time.
 */
package com.welvarix.live.util;

import android.content.Context;

public class AdImageViewUtils {

    /**
     * Returns 0 when the label matches no case, or when getIdentifier finds no resource of that
     * name; a null name throws NullPointerException, because Java's switch on a String calls
     * hashCode on it.
     */
    public static int getAdImageViewId(Context context, String name) {
        int imageViewId=0;
        switch (name) {
            case "国际足球":
                imageViewId = context.getResources().getIdentifier("international_football", "mipmap", context.getPackageName());
                break;
            // This label and NBA resolve to the same all_nba image.
            case "国际篮球":
                imageViewId = context.getResources().getIdentifier("all_nba", "mipmap", context.getPackageName());
                break;
            case "NBA":
                imageViewId = context.getResources().getIdentifier("all_nba", "mipmap", context.getPackageName());
                break;
            case "CBA":
                imageViewId = context.getResources().getIdentifier("all_cba", "mipmap", context.getPackageName());
                break;
            case "国内足球":
                imageViewId = context.getResources().getIdentifier("all_football", "mipmap", context.getPackageName());
                break;
            case "综合":

                imageViewId = context.getResources().getIdentifier("all_complex", "mipmap", context.getPackageName());
                break;
        }
      return  imageViewId;
    }
}
