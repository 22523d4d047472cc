// Stand-in for Tencent TUIKit (not served): only the members this app calls.
// A title bar (a back control that closes the screen and the chat's name from setChatInfo), the chat's messages as plain text lines (history on setChatInfo, then what arrives or is
// sent; opening a one-to-one chat marks it read), and the input layout. Messages go out through the IM
// stand-in to the chat set with setChatInfo. An image message is first handed to the onSendImgListener, which
// uploads it and reports the URL to the UploadListener; that sends the URL as a CustomC2CMessage
// "C2CRoomMessage" whose chat message is "pqimg(<url>)" (guessed from how the app's conversation list reads it).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.message.CustomC2CMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.nio.charset.StandardCharsets;
import java.util.List;

public abstract class AbsChatLayout extends LinearLayout {
    protected ChatInfo mChatInfo;
    private final LinearLayout topTitleBarView;
    private final TextView title;
    private final LinearLayout messageList;
    private final InputLayout inputLayout;
    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (isC2C() && msg.getGroupID() == null && TextUtils.equals(msg.getSender(), mChatInfo.getId())) {
                showMessage(msg);
                V2TIMManager.getMessageManager().markC2CMessageAsRead(mChatInfo.getId(), null);
            }
        }
    };
    private String liveid;
    private onSendImgListener sendImgListener;
    private SendMessageListener sendMessageListener;

    public AbsChatLayout(Context context) {
        this(context, null);
    }

    public AbsChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        topTitleBarView = new LinearLayout(context);
        topTitleBarView.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setPadding(dp(12), 0, dp(12), 0);
        back.setOnClickListener(v -> {
            Context c = getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            if (c instanceof Activity) ((Activity) c).finish();
        });
        topTitleBarView.addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        topTitleBarView.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(topTitleBarView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        messageList = new LinearLayout(context);
        messageList.setOrientation(VERTICAL);
        addView(messageList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputLayout.setMessageHandler(msg -> sendMessage(msg, false));
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        title.setText(chatInfo == null ? "" : chatInfo.getChatName());
        messageList.removeAllViews();
        // Group chats stop here, with no history and no listener for new messages, unlike TUIKit,
        // which loads and follows group chats too; in this stub only sending to a group still
        // works.
        if (!isC2C()) return;
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), 20, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> list) {
                        for (int i = list.size() - 1; i >= 0; i--) showMessage(list.get(i));
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    /** The shown messages, oldest first, one text line each (TUIKit names its message list so). */
    public LinearLayout getMessageLayout() {
        return messageList;
    }

    @Override
    protected void onDetachedFromWindow() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private boolean isC2C() {
        return mChatInfo != null && mChatInfo.getType() == V2TIMConversation.V2TIM_C2C && !TextUtils.isEmpty(mChatInfo.getId());
    }

    private void showMessage(V2TIMMessage m) {
        String body = "";
        if (m.getTextElem() != null) {
            body = m.getTextElem().getText();
        } else if (m.getCustomElem() != null) {
            CustomC2CMessage c = new Gson().fromJson(new String(m.getCustomElem().getData(), StandardCharsets.UTF_8), CustomC2CMessage.class);
            if (c != null && c.data != null && c.data.chat != null) body = c.data.chat.message;
        }
        TextView line = new TextView(getContext());
        line.setText((m.isSelf() ? "我" : TextUtils.isEmpty(m.getNickName()) ? m.getSender() : m.getNickName()) + ": " + body);
        messageList.addView(line);
    }

    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public View getTopTitleBarView() {
        return topTitleBarView;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public String getLiveid() {
        return liveid;
    }

    public void setOnSendImgListener(onSendImgListener listener) {
        this.sendImgListener = listener;
    }

    public void setSendMessageListener(SendMessageListener listener) {
        this.sendMessageListener = listener;
    }

    public void sendMessage(MessageInfo msg, boolean retry) {
        if (msg == null || mChatInfo == null) return;
        if (msg.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
            if (sendImgListener != null) sendImgListener.onSendImg(msg, this::sendImageUrl);
            return;
        }
        boolean group = mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
        V2TIMManager.getMessageManager().sendMessage(msg.getTimMessage(), group ? null : mChatInfo.getId(),
                group ? mChatInfo.getId() : null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        msg.setId(sent.getMsgID());
                        msg.setMsgTime(sent.getTimestamp());
                        showMessage(sent);
                        if (sendMessageListener != null) sendMessageListener.sendSuccess(msg);
                    }

                    // A failed send leaves nothing on screen here, whereas TUIKit keeps the
                    // message in the list and marks it as failed.
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }

    private void sendImageUrl(String url, MessageInfo image) {
        CustomC2CMessage body = new CustomC2CMessage();
        body.action = "C2CRoomMessage";
        body.data = new CustomC2CMessage.Data();
        body.data.chat = new CustomC2CMessage.Chat();
        body.data.chat.message = "pqimg(" + url + ")";
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        MessageInfo msg = new MessageInfo();
        msg.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        msg.setExtra(body.data.chat.message);
        msg.setDataPath(image != null ? image.getDataPath() : null);
        msg.setFromUser(V2TIMManager.getInstance().getLoginUser());
        msg.setTimMessage(V2TIMManager.getMessageManager().createCustomMessage(bytes));
        sendMessage(msg, false);
    }

    public interface onSendImgListener {
        void onSendImg(MessageInfo messageInfo, UploadListener uploadListener);
    }

    public interface UploadListener {
        void uploadSuccess(String url, MessageInfo messageInfo);
    }

    public interface SendMessageListener {
        void sendSuccess(MessageInfo messageInfo);
    }
}
