// Stand-in for SVGAPlayer's SVGAParser (not served): only the members this app calls.
package com.opensource.svgaplayer;

import android.content.Context;

public class SVGAParser {
    private static final SVGAParser SHARED = new SVGAParser();
    private Context mContext;

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }
}
