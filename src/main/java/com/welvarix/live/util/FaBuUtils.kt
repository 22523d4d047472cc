/*
 * Uploads a moment's photos or video to COS, then tells FabuTrendActivity to publish it.
 * startPushPic and startPushVideo check that something was chosen and that the activity's
 * cosXmlService exists, then pass the paths to upload. upload puts the files concurrently and, on
 * the main thread, calls its done block once, after every file has succeeded. The done blocks
 * write the uploaded urls into the activity before calling starPush with the trend type. upload
 * also shows and hides the activity's loading state.
 */
package com.welvarix.live.util

import android.graphics.drawable.Drawable
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.PutObjectRequest
import com.welvarix.live.ui.act.FabuTrendActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * Publishes a moment with photos or a video for FabuTrendActivity: uploads the chosen files to
 * COS with the activity's cosXmlService, then has the activity send the post with the uploaded
 * urls. A failed upload shows a toast and sends nothing.
 */
class FaBuUtils(private val activity: FabuTrendActivity) {

    /** One photo is sent with its display type (free, trend type 3); several as type 4. */
    fun startPushPic() {
        // Null entries from the photo picker are dropped before upload.
        val photos = activity.mPhotosSnpl?.data?.filterNotNull() ?: emptyList()
        if (photos.isEmpty()) {
            KQToastUtils.showT("请选择图片")
            return
        }
        val service = readyService() ?: return
        upload(service, photos, "IMG_ANDROID_") { urls ->
            activity.urls.clear()
            activity.urls.addAll(urls)
            // A single photo also sends its display type, measured from a drawable of the local
            // file. If the file can't be decoded, it is pushed without one.
            if (photos.size == 1) {
                Drawable.createFromPath(photos[0])?.let { activity.singleDisplayType(activity.getViewInfo(it)) }
                activity.starPush(3)
            } else {
                activity.starPush(4)
            }
        }
    }

    /** The uploaded video's url replaces the local path and the post goes out as trend type 7. */
    fun startPushVideo() {
        if (activity.videoUrl.isEmpty()) {
            KQToastUtils.showT("请选择视频")
            return
        }
        val service = readyService() ?: return
        upload(service, listOf(activity.videoUrl), "VIDEO_ANDROID_") { urls ->
            activity.videoUrl = urls[0]
            activity.urls.clear()
            activity.starPush(7)
        }
    }

    private fun readyService(): CosXmlService? {
        val service = activity.cosXmlService
        if (service == null) KQToastUtils.showT("上传服务未就绪，请稍后再试")
        return service
    }

    /**
     * Uploads every path into the config's image folder under a name like
     * IMG_ANDROID_20240101120000_123.png; done gets the urls in the order of paths once all have
     * succeeded. Results are handled on the main thread.
     */
    private fun upload(service: CosXmlService, paths: List<String>, prefix: String, done: (List<String>) -> Unit) {
        val config = KQMyUserInstance.getInstance()?.userConfig?.config
        if (config == null) {
            KQToastUtils.showT("上传失败，请重试")
            return
        }
        activity.showLoading()
        // Each url is kept at its path's index, so uploads that finish in any order still come out
        // in the original order.
        val results = arrayOfNulls<String>(paths.size)
        // left and failed are changed only inside runOnUiThread, so every update happens on the
        // main thread, one at a time.
        var left = paths.size
        var failed = false
        val time = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
        paths.forEachIndexed { i, path ->
            val ext = path.substringAfterLast('.', "").let { if (it.isEmpty() || it.contains('/')) "" else ".$it" }
            // All files in one call share the timestamp; nextInt(99999) adds a suffix from 0 to
            // 98998.
            val name = prefix + time + "_" + Random().nextInt(99999) + ext
            val request = PutObjectRequest(config.cos_bucket, config.cos_folder_image + "/" + name, path)
            request.setSignParamsAndHeaders(null, setOf("Host"))
            service.putObjectAsync(request, object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                    activity.runOnUiThread {
                        results[i] = result?.accessUrl
                        left--
                        if (left == 0 && !failed) {
                            activity.hideLoading()
                            // A success without an access url leaves an empty string in its slot.
                            done(results.map { it ?: "" })
                        }
                    }
                }

                override fun onFail(request: CosXmlRequest?, clientException: CosXmlClientException?,
                                    serviceException: CosXmlServiceException?) {
                    activity.runOnUiThread {
                        // Only the first failure hides the loading state and shows the toast.
                        // Later failures add nothing, and later successes can no longer reach
                        // done.
                        if (!failed) {
                            failed = true
                            activity.hideLoading()
                            KQToastUtils.showT("上传失败，请重试")
                        }
                    }
                }
            })
        }
    }
}
