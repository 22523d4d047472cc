/*
 * Collects one comment, optionally prefixed with an "@nickname " mention set through setAtTag. The
 * text is sent either by the keyboard's send action or by the send button. Both paths go through
 * onReturnResult, which strips the mention and passes the text and the mentioned user to
 * OnResultListener, then clears the state and dismisses the dialog. show focuses the input and
 * opens the keyboard after a 300 ms delay. The keyboard listener reports the combined height while
 * the keyboard is up and dismisses the dialog once it hides. setAtTag must run before
 * initViewAndData, because only initViewAndData puts the tag into the input.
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

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.live.R;
import com.welvarix.live.base.BaseDialog;
import com.welvarix.live.util.CommonUtils;
import com.welvarix.live.util.KeyboardChangeListener;

import java.util.regex.Pattern;

/**
 * 评论
 */
public class NewsCommentDialog extends BaseDialog {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * May stay null; sending then only clears and dismisses.
     */
    OnResultListener onResultListener;
    OnHeightChangeListener onHeightChangeListener;
    String content;
    String atUserId;
    String atUserNickName;
    String atTag = "";
    KeyboardChangeListener keyboardChangeListener;
    @Override
    public int getTheme() {
        return R.style.dialog_input;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_news_comment;
    }

    @Override
    public void initViewAndData() {
        etInput.addTextChangedListener(watcher);
        // Sends only on IME_ACTION_SEND with non-blank trimmed text; returning false leaves the
        // action to the default handling as well.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String s = etInput.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(s)) {
                    onReturnResult(s);
                }
                return false;
            }
        });

        // Puts the caret after the prefilled tag so typing follows it, e.g. "@Ann " sets the
        // selection to 5.
        if (TextUtils.isEmpty(atTag)) {
            etInput.setText("");
        } else {
            etInput.setText(atTag);
            etInput.setSelection(atTag.length());
        }

        /**
         * 监听 dialog touch 事件，关闭软件盘
         */
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press anywhere on the dialog window drops the draft and the mention and hides
                // the keyboard; returning false lets the touch continue.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    clearData();
                }
                return false;
            }
        });

        /**
         * 监听键盘高度变化
         */
        keyboardChangeListener = KeyboardChangeListener.create(getActivity());
        keyboardChangeListener.setKeyboardListener(new KeyboardChangeListener.KeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                // When shown, the reported height is the keyboard height plus the root view
                // height; any hide event this listener reports closes the dialog.
                if (isShow) {
                    if (onHeightChangeListener != null) {
                        onHeightChangeListener.onChange(keyboardHeight + getRootView().getHeight());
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

    public void setOnHeightChangeListener(NewsCommentDialog.OnHeightChangeListener onHeightChangeListener) {
        this.onHeightChangeListener = onHeightChangeListener;
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        // The button is enabled only while the trimmed text is non-blank (see the watcher), so
        // this normally forwards real text.
        content = etInput.getText().toString().trim();
        onReturnResult(content);
    }

    @Override
    public void show(FragmentManager manager) {
        super.show(manager);
        // Waits 300 ms before focusing so the dialog's views exist. The null checks skip the work
        // if the dialog is gone or its views are unbound by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null || etInput == null) {
                    return;
                }
                //弹出键盘
                etInput.setFocusable(true);
                etInput.setFocusableInTouchMode(true);
                etInput.requestFocus();
                CommonUtils.showInput(getContext(), etInput);
            }
        }, 300);
    }


    /**
     * 监听 EditText 文字
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Deleting into the mention erases it entirely. With tag "@Ann " (trimmed "@Ann", 4
            // chars), editing down to "@An" (3) empties the field and the tag. That setText("")
            // re-enters this method with empty text, which disables send.
            String trim = etInput.getText().toString().trim();
            if (!TextUtils.isEmpty(trim) && !TextUtils.isEmpty(atTag)) {
                if (trim.length() < atTag.trim().length()) {
                    etInput.setText("");
                    atTag = "";
                }
            }

            if (TextUtils.isEmpty(trim)) {
                tvSend.setEnabled(false);
            } else {
                tvSend.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    public interface OnResultListener {
        /**
         * atUserId and atUserNickName are null when no mention was set.
         */
        void onSuccess(String content, String atUserId, String atUserNickName);
    }

    public interface OnHeightChangeListener {
        void onChange(int height);
    }


    public void setAtTag(String atUserId, String atUserNickName) {
        this.atUserId = atUserId;
        this.atUserNickName = atUserNickName;
        atTag = "@" + atUserNickName + " ";
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Releases the keyboard listener created in initViewAndData before the normal dismiss
        // handling.
        keyboardChangeListener.destroy();
        super.onDismiss(dialog);
    }


    public void onReturnResult(String content) {
        if (onResultListener != null) {
            if (TextUtils.isEmpty(atTag)) {
                onResultListener.onSuccess(content, null, null);
            } else {
                // Pattern.quote matches nickname characters such as "." literally, and only the
                // first occurrence is removed. Example: "@Ann hello" becomes " hello", then
                // "hello" after trim.
                String at = content.replaceFirst(Pattern.quote(atTag.trim()), "");
                onResultListener.onSuccess(at.trim(), atUserId, atUserNickName);
            }
        }
        // Runs whether or not a listener is set, so each send empties the input and closes the
        // dialog.
        clearData();
        dismiss();
    }

    public void clearData() {
        // Resets the mention to "" rather than null. Emptying the input fires the watcher, which
        // disables the send button.
        atUserId = "";
        atUserNickName = "";
        atTag = "";
        etInput.setText("");
        CommonUtils.hideInput(getContext(), etInput);
    }
}
