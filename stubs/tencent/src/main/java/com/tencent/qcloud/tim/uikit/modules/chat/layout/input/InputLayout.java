// Stand-in for Tencent TUIKit (not served): only the members this app calls.
// A plain text box and a send button; sending hands a text MessageInfo to the message handler.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

public class InputLayout extends LinearLayout {
    private final EditText inputText;
    private List<String> resList;
    private MessageHandler messageHandler;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inputText = new EditText(context);
        addView(inputText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = inputText.getText().toString();
            if (TextUtils.isEmpty(text.trim()) || messageHandler == null) return;
            messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
            inputText.setText("");
        });
        addView(send);
    }

    public EditText getInputText() {
        return inputText;
    }

    /** The emoji set offered by the face panel (kept only; no panel is drawn). */
    public void setResList(List<String> resList) {
        this.resList = resList;
    }

    public List<String> getResList() {
        return resList;
    }

    public void setMessageHandler(MessageHandler handler) {
        this.messageHandler = handler;
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }
}
