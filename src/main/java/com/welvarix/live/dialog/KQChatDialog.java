/*
 * Builds a bottom input bar whose expression grid and soft keyboard take turns. Showing the grid
 * hides the keyboard, and hiding the grid focuses the input and raises the keyboard. The emoji
 * list is read once at setup and shared by the grid adapter and its click handler. Send, from the
 * button or the keyboard's send action, goes through one path that checks the text, hands it off,
 * clears the field and closes.
 */
package com.welvarix.live.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.welvarix.live.R;
import com.welvarix.live.base.KQBaseDialog;
import com.welvarix.live.model.entity.KQUserConfig;
import com.welvarix.live.ui.adapter.SmileImageExpressionAdapter;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Live-room chat input at the bottom of the screen. Type 0 opens with the keyboard, type 1 with
 * the expression grid (the config's emoji list); tapping an expression inserts it at the cursor.
 * Send hands the text to OnComentSendListener and closes the input.
 */
public class KQChatDialog extends KQBaseDialog {
    /**
     * Either 0 or 1; the no-argument constructor leaves 0, so a recreated dialog opens with the
     * keyboard.
     */
    private int type;
    private OnComentSendListener onComentSendListener;
    private EditText etInput;
    private GridView gvExpression;

    public interface OnComentSendListener {
        void onComentSend(String inputContent);
    }

    public KQChatDialog() {
    }

    /** host is the chat fragment that opens the input; only type is kept. */
    public KQChatDialog(Fragment host, int type) {
        this.type = type;
    }

    public void setOnComentSendListener(OnComentSendListener onComentSendListener) {
        this.onComentSendListener = onComentSendListener;
    }

    @Override
    public int getLayout() {
        return R.layout.kq_chat_dialog;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        setGravity(Gravity.BOTTOM);
        View view = requireView();
        etInput = view.findViewById(R.id.et_chat_input);
        gvExpression = view.findViewById(R.id.gv_chat_expression);
        KQMyUserInstance instance = KQMyUserInstance.getInstance();
        KQUserConfig config = instance == null ? null : instance.getUserConfig();
        // An empty list is used when no config or emoji list exists, so the grid is simply empty.
        List<String> emoji = config == null || config.getEmoji() == null ? new ArrayList<>() : config.getEmoji();
        gvExpression.setAdapter(new SmileImageExpressionAdapter(getContext(), R.layout.smile_text_row_expression, emoji));
        gvExpression.setOnItemClickListener((parent, item, position, id) ->
                etInput.getText().insert(Math.max(etInput.getSelectionStart(), 0), emoji.get(position)));
        view.findViewById(R.id.tv_chat_expression).setOnClickListener(v ->
                showExpression(gvExpression.getVisibility() != View.VISIBLE));
        view.findViewById(R.id.tv_chat_send).setOnClickListener(v -> send());
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the send action so the keyboard does not handle it as well.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            return false;
        });
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Resizes the window when the keyboard opens, keeping the input bar above it.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        showExpression(type == 1);
    }

    private void showExpression(boolean show) {
        gvExpression.setVisibility(show ? View.VISIBLE : View.GONE);
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        } else {
            etInput.requestFocus();
            // Posted so the keyboard request runs after the pending focus and layout work, when
            // the field can accept it.
            etInput.post(() -> imm.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT));
        }
    }

    private void send() {
        String content = etInput.getText().toString().trim();
        // Blank or whitespace-only text shows a toast and leaves the dialog open.
        if (TextUtils.isEmpty(content)) {
            KQToastUtils.showT("请输入内容");
            return;
        }
        if (onComentSendListener != null) {
            onComentSendListener.onComentSend(content);
        }
        etInput.setText("");
        // Allowing state loss lets the close go through even if the host state has already been
        // saved.
        dismissAllowingStateLoss();
    }
}
