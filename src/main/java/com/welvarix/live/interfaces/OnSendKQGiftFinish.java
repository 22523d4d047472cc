/*
 * Callback that receives the gift bean and the message text when a gift send is clicked.
 */
package com.welvarix.live.interfaces;

import com.welvarix.live.model.entity.KQChatGiftBean;

public interface OnSendKQGiftFinish {
    void onSendClick(KQChatGiftBean beanGift, String message);
}
