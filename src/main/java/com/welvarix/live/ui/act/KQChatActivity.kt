/*
 * Shows a chat for the ChatInfo passed under the "chatInfo" intent extra and uploads each image
 * the user sends. ChatLayout runs the conversation; this activity only sets its info, applies the
 * emoji list from the user config and registers an onSendImgListener. For an image send it shows a
 * loading indicator and asks getTempKeysForCos for upload keys. It then converts the returned data
 * to KQQCloudData and hands it to upLoadImage, whose finish listener passes the resulting URL back
 * to the chat layout's UploadListener.
 */
package com.welvarix.live.ui.act

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.welvarix.live.R
import com.welvarix.live.base.KQApp
import com.welvarix.live.base.PQOthrBase2Activity
import com.welvarix.live.model.entity.KQQCloudData
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQMyUserInstance
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import java.io.File

class KQChatActivity : PQOthrBase2Activity() {
    private var mChatInfo: ChatInfo? = null

    /**
     * Holds the message of the most recent image send only; a later send overwrites it and
     * uploadListener, even while an earlier upload is still running.
     */
    var messageInfo: MessageInfo? = null

    var uploadListener: AbsChatLayout.UploadListener? = null

    override fun initViewAndData() {
        hideNavTitle(true)
        val mChatLayout: ChatLayout = findViewById(R.id.chat_layout)
        mChatLayout.initDefault()

        mChatInfo = intent.getSerializableExtra("chatInfo") as ChatInfo?
        mChatLayout.setChatInfo(mChatInfo)
        // The emoji list replaces the input resources only when the user instance, its config and
        // the list are all present and the list is not empty.
        if (KQMyUserInstance.getInstance() != null &&
            KQMyUserInstance.getInstance()?.userConfig != null &&
            KQMyUserInstance.getInstance()?.userConfig?.emoji != null &&
            KQMyUserInstance.getInstance()?.userConfig?.emoji?.size != 0
        ) {
            mChatLayout.inputLayout.setResList(
                KQMyUserInstance.getInstance()?.userConfig?.emoji
            )
        }
        mChatLayout.setOnSendImgListener(object : AbsChatLayout.onSendImgListener {
            override fun onSendImg(
                msgInfo: MessageInfo?,
                uploadLis: AbsChatLayout.UploadListener?
            ) {
                uploadListener = uploadLis
                messageInfo = msgInfo
                showProcessLoading()
                val file = File(msgInfo?.dataPath ?: return)
                // The upload path keeps only the file name under the cache's temp folder, so
                // /sdcard/DCIM/a.jpg becomes <cacheDir>/temp/a.jpg; the same path goes to both the
                // key request and upLoadImage.
                val path = KQApp.getInstance().cacheDir.path + "/temp/${file.name}"
                KQHttpUtils.getInstance().getTempKeysForCos(path, object : StringCallback() {
                    override fun onSuccess(response: Response<String?>?) {
                        // check turns the raw response into a JSONObject, and swtichStatus reads
                        // the boolean switch from it.
                        val jsonObject: JSONObject = KQHttpUtils.getInstance().check(response)
                        val mSwitch =
                            KQHttpUtils.getInstance().swtichStatus(jsonObject)
                        // Upload proceeds only when the response switch is on and carries a data
                        // object; otherwise the loading indicator is taken down.
                        if (mSwitch) {
                            val data = jsonObject.getJSONObject("data")
                            if (data != null) {
                                val qCloudData = JSON.toJavaObject(
                                    data,
                                    KQQCloudData::class.java
                                ) as KQQCloudData
                                // Each upload reports its URL against its own image's message.
                                setOnUploadFinshListener { resultUrl ->
                                    uploadLis?.uploadSuccess(resultUrl, msgInfo)
                                }
                                upLoadImage(qCloudData, path, true)
                                // Returning here leaves the loading indicator up while the upload
                                // runs; only the unusable responses fall through to
                                // hideProcessLoading.
                                return
                            }
                        }
                        hideProcessLoading()
                    }

                    override fun onError(response: Response<String?>?) {
                        // A failed key request only takes down the loading indicator; uploadLis is
                        // not called.
                        hideProcessLoading()
                    }
                }, msgInfo?.dataPath, 1200, 0)
            }
        })
    }

    override fun setKqLayoutId(): Int {
        return R.layout.chat_activity
    }
}
