// Stand-in for XPopup (not served): only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    public static class Builder {
        private final Context context;
        private boolean hasShadowBg = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        /**
         * This stub ignores the argument, unlike XPopup, where it decides whether the popup moves
         * up above the soft keyboard.
         */
        public Builder moveUpToKeyboard(boolean moveUpToKeyboard) {
            // The dialog window follows the soft keyboard's default behaviour.
            return this;
        }

        public BottomListPopupView asBottomList(CharSequence title, String[] data, int[] iconIds,
                                                OnSelectListener selectListener) {
            return (BottomListPopupView) asCustom(new BottomListPopupView(context, title, data, iconIds, selectListener));
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setHasShadowBg(hasShadowBg);
            return popupView;
        }
    }
}
