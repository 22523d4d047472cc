// Stand-in for Tencent TUIKit (not served): only the members this app calls.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKeyBoardUtil {
    private static int softKeyBoardHeight;

    /** The height of the soft keyboard last seen open, 0 before that. */
    public static int getSoftKeyBoardHeight() {
        return softKeyBoardHeight;
    }

    public static void hideKeyBoard(EditText editor) {
        if (editor == null) return;
        InputMethodManager imm = (InputMethodManager) editor.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editor.getWindowToken(), 0);
    }

    public static void showKeyBoard(EditText editor) {
        if (editor == null) return;
        editor.requestFocus();
        InputMethodManager imm = (InputMethodManager) editor.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editor, 0);
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /** Watches the root view's layouts: the keyboard counts as open while it covers more than 100dp of the window. */
    public static class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View rootView;
        private final SoftKeyboardStateListener listener;
        private boolean open;

        public SoftKeyboardStateHelper(View rootView, SoftKeyboardStateListener listener) {
            this.rootView = rootView;
            this.listener = listener;
            if (rootView != null) rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int covered = rootView.getRootView().getHeight() - r.bottom;
            boolean nowOpen = covered > 100 * rootView.getResources().getDisplayMetrics().density;
            if (nowOpen && !open) {
                softKeyBoardHeight = covered;
                open = true;
                if (listener != null) listener.onSoftKeyboardOpened(covered);
            } else if (!nowOpen && open) {
                open = false;
                if (listener != null) listener.onSoftKeyboardClosed();
            }
        }
    }
}
