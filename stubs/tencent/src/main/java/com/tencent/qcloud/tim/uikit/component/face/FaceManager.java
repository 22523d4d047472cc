// Stand-in for Tencent TUIKit (not served): only the members this app calls.
package com.tencent.qcloud.tim.uikit.component.face;

import android.content.Context;

public class FaceManager {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
