/*
 * Opens a chat conversation in ChatLayout for the ChatInfo passed in the intent and adds any
 * configured custom emoji to the input bar. It also takes over image sending. For each image it
 * stores the upload listener and message, shows loading, fetches temporary COS keys, then passes
 * the message's dataPath to upLoadImage and reports the finished path through that listener.
 */
package com.welvarix.live.ui.act

import com.alibaba.fastjson.JSON
import com.welvarix.live.R
import com.welvarix.live.base.OthrBase2Activity
import com.welvarix.live.model.entity.QCloudData
import com.welvarix.live.util.HttpUtils
import com.welvarix.live.util.MyUserInstance
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo

/**
 * 在线聊天
 */
class ChatActivity : OthrBase2Activity() {

    private var mChatInfo: ChatInfo? = null
    /**
     * These hold the message and listener from the most recent image send, and each new image
     * overwrites them.
     */
    var messageInfo:MessageInfo?=null
    var uploadListener: AbsChatLayout.UploadListener? = null
    override fun getLayoutId(): Int {
        return R.layout.chat_activity
    }

    override fun initData() {
        hideTitle(true)
        val mChatLayout = findViewById<ChatLayout>(R.id.chat_layout)
        mChatLayout.initDefault()
        // A missing extra gives null, and the safe cast keeps it null rather than throwing.
        mChatInfo=intent.getSerializableExtra("chatInfo") as ChatInfo?
        mChatLayout.chatInfo = mChatInfo
        //配置输入框需要展示的自定义表情
        if (MyUserInstance.getInstance() != null) {
            // In effect the emoji list must exist and be non-empty before it replaces the input
            // layout's resource list.
            if (MyUserInstance.getInstance()?.userConfig != null && MyUserInstance.getInstance()?.userConfig?.emoji != null &&
                !(MyUserInstance.getInstance()?.userConfig != null&& MyUserInstance.getInstance()?.userConfig?.emoji?.size==0)
            ) {
                mChatLayout.inputLayout.setResList(MyUserInstance.getInstance()?.userConfig?.emoji)
            }
        }
        //发送图片的回调监听，实现该回调自己根据需求发起上传
        mChatLayout.setOnSendImgListener{messageInfo, listener ->
            uploadListener=listener
            this@ChatActivity.messageInfo=messageInfo
            showLoading()
            // Temporary COS keys are fetched before each image upload; if the request or the
            // status check fails or the data is missing, no upload starts and the loading ends.
            HttpUtils.getInstance().getTempKeysForCos(object : StringCallback() {
                override fun onSuccess(response: Response<String>){
                    val data = HttpUtils.getInstance().check(response)
                    if (HttpUtils.getInstance().swtichStatus(data)) {
                        val obj = data.getJSONObject("data")
                        if (obj != null) {
                            // Maps the key fields of the response's data object onto QCloudData
                            // for the upload.
                            val qCloudData = JSON.toJavaObject(obj, QCloudData::class.java) as QCloudData
                            //图片上传完成监听: each upload reports against its own image's message
                            setOnUploadFinshListener{path->
                                listener?.uploadSuccess(path, messageInfo);
                            }
                            upLoadImage(qCloudData,messageInfo?.dataPath)
                            // Returning here leaves the loading dialog up while the upload runs;
                            // the hideLoading call below is reached only when the status check
                            // fails or data is missing.
                            return
                        }
                    }
                    hideLoading()
                }

                // A failed key request only ends the loading; the upload listener is not told.
                override fun onError(response: Response<String>) {
                    hideLoading()
                }
            })
        }
    }
}
