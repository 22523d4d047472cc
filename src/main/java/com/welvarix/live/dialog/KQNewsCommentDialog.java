/*
 * A comment-entry dialog that can start with an "@nickname " mention. When shown, it waits 300 ms,
 * then focuses the input and opens the keyboard. Sending from the keyboard or the send view passes
 * the trimmed text, with the mention removed, to OnResultListener, then clears the state and
 * dismisses. The keyboard listener reports the combined height while the keyboard is up and
 * dismisses the dialog when it hides. A touch-down anywhere on the window clears the text and the
 * mention and hides the keyboard.
 */
package com.welvarix.live.dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.live.R;
import com.welvarix.live.base.KQBaseDialog;
import com.welvarix.live.util.KQCommonUtils;
import com.welvarix.live.util.KQKeyboardChangeListener;

import java.util.regex.Pattern;

public class KQNewsCommentDialog extends KQBaseDialog {
    /**
     * Last trimmed text taken from the input by the send view click.
     */
    String content;

    @Override
    public int getLayout() {
        return R.layout.dialog_news_comment;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_input;
    }

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_send)
    TextView tvSend;

    KQKeyboardChangeListener keyboardChangeListener;
    OnResultListener onResultListener;
    OnHeightChangeListener onHeightChangeListener;

    /**
     * An empty atTag means no mention. setAtTag sets it to "@" + nickName + " ", and clearData or
     * deleting into the mention resets it to "".
     */
    String atTag = "";
    String atUserId;
    String atUserNickName;

    @Override
    public void initViewAndData() {
        etInput.addTextChangedListener(watcher);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                String text = etInput.getText().toString().trim();
                // The keyboard's send action only submits non-empty trimmed text. Returning false
                // leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(text)) {
                    onReturnResult(text);
                }
                return false;
            }
        });

        // atTag is read only here, so setAtTag prefills the input only if it is called before
        // initViewAndData runs. The cursor is placed after the mention so typing continues from
        // there.
        if (TextUtils.isEmpty(atTag)) {
            etInput.setText("");
        } else {
            etInput.setText(atTag);
            etInput.setSelection(atTag.length());
        }

        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any ACTION_DOWN on the decor view clears the input and the mention and hides the
                // keyboard. Returning false leaves the touch unconsumed.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    clearData();
                }
                return false;
            }
        });


        keyboardChangeListener = KQKeyboardChangeListener.create(getActivity());
        keyboardChangeListener.setKeyboardListener(new KQKeyboardChangeListener.KeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isShowing, int keyboardHeight) {
                if (isShowing) {
                    if (onHeightChangeListener != null) {
                        // Reports the root view height plus the keyboard height, for example 400 +
                        // 800 = 1200.
                        onHeightChangeListener.onChange(getRootView().getHeight() + keyboardHeight);
                    }
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    public void setOnHeightChangeListener(OnHeightChangeListener onHeightChangeListener) {
        this.onHeightChangeListener = onHeightChangeListener;
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        // The send view is only enabled by the watcher when the trimmed text is non-empty.
        content = etInput.getText().toString().trim();
        onReturnResult(content);
    }

    @Override
    public void show(@NonNull FragmentManager fm) {
        super.show(fm);
        // The 300 ms delay runs after super.show. The null checks skip focusing when the dialog
        // has no context or no bound input by the time the runnable fires.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (getContext() != null && etInput != null) {
                    etInput.setFocusable(true);
                    etInput.setFocusableInTouchMode(true);
                    etInput.requestFocus();
                    KQCommonUtils.showInput(getContext(), etInput);
                }
            }
        };
        handler.postDelayed(runnable, 300);
    }

    public void setAtTag(String userId, String nickName) {
        this.atUserId = userId;
        this.atUserNickName = nickName;
        // For example, nickName "Ann" gives atTag "@Ann ".
        this.atTag = "@" + nickName + " ";
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            String text = etInput.getText().toString().trim();
            // Deleting into the mention clears it entirely. For example, the trimmed tag "@Ann"
            // has length 4, and backspacing to "@An" (length 3) empties the input and atTag. The
            // nested setText("") re-enters this method with empty text, skips this branch and
            // disables send.
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(atTag) && text.length() < atTag.trim().length()) {
                etInput.setText("");
                atTag = "";
            }
            if (TextUtils.isEmpty(text)) {
                tvSend.setEnabled(false);
            } else {
                tvSend.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {


        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        // keyboardChangeListener is created in initViewAndData, so this relies on that having run
        // before dismissal.
        keyboardChangeListener.destroy();
        super.onDismiss(dialog);
    }

    public void onReturnResult(String content) {
        // clearData() resets the @ state, so keep it before clearing
        String tag = atTag;
        String userId = atUserId;
        String nickName = atUserNickName;
        clearData();
        if (onResultListener != null) {
            if (TextUtils.isEmpty(tag)) {
                onResultListener.onSuccess(content, null, null);
            } else {
                String replace = content.replaceFirst(Pattern.quote(tag.trim()), "").trim();
                onResultListener.onSuccess(replace, userId, nickName);
            }
        }
        dismiss();
    }

    public void clearData() {
        atUserId = "";
        atUserNickName = "";
        atTag = "";
        // setText("") fires the watcher, which disables the send view.
        etInput.setText("");
        KQCommonUtils.hideInput(getContext(), etInput);
    }

    public interface OnResultListener {
        /**
         * userId and nickName are null when no mention was active, otherwise the values given to
         * setAtTag.
         */
        void onSuccess(String content, String userId, String nickName);
    }

    public interface OnHeightChangeListener {
        void onChange(int height);
    }
}
