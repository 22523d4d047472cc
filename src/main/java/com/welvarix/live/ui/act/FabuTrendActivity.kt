/*
 * Lets the user compose and publish a moment: plain text, a grid of images, or one video, picked
 * by the "FLAG" intent extra. initView shows the matching section and asks the presenter for
 * temporary COS keys, which come back through setTempKeysForCos. Image picking goes through
 * choicePhotoWrapper, EasyPermissions and PictureSelector, and the results land in
 * onActivityResult. A picked video is first loaded with Glide so its size can set the player
 * layout. The publish button sends text posts straight to the presenter and hands images and video
 * to FaBuUtils, while starPush turns a numeric trend code and the url, price and display fields
 * into one presenter publish call.
 */
package com.welvarix.live.ui.act

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dueeeke.videoplayer.player.VideoView
import com.dueeeke.videoplayer.player.VideoViewManager
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.LivePushContrat
import com.welvarix.live.model.entity.KQQCloudData
import com.welvarix.live.presenter.LivePushPresenter
import com.welvarix.live.util.FaBuUtils
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.util.TxPicturePushUtils
import com.welvarix.live.util.KQWordUtil
import com.welvarix.live.widget.KQMyStandardVideoController
import com.welvarix.live.util.KQGlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.nasinet.nasinet.utils.DipPxUtils
import com.tencent.cos.xml.CosXmlService

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * This activity is the single target for presenter view callbacks, permission results, nine-photo
 * grid events and its own click handling, so each of those flows ends in a method of this class.
 */
class FabuTrendActivity : KQBaseMvpActivity<LivePushPresenter>(), LivePushContrat.View, EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate, View.OnClickListener {

    @BindView(R.id.snpl_moment_add_photos)
    @JvmField
    var mPhotosSnpl: BGASortableNinePhotoLayout? = null
    @BindView(R.id.et_title)
    @JvmField
    var etTitle: EditText? = null
    @BindView(R.id.iv_plus)
    @JvmField
    var ivPlus: ImageView? = null
    @BindView(R.id.tv_title)
    @JvmField
    var tvTitle: TextView? = null
    @BindView(R.id.video_player)
    @JvmField
    var videoPlayer: VideoView? = null
    @BindView(R.id.rL_video)
    @JvmField
    var rlVideo: RelativeLayout? = null
    @BindView(R.id.rl_video_into)
    @JvmField
    var rlVideoInto: RelativeLayout? = null

    /**
     * Chooses both the visible section in initView and the publish path in onClick: "1" text, "2"
     * image grid, "3" video. Any other value leaves the layout visibilities as they are and makes
     * the publish click do nothing.
     */
    var type = "1"

    /**
     * starPush joins these lists into comma-separated strings with getUrls, and blurUrls is only
     * sent for some trend codes.
     */
    var urls = ArrayList<String>()
    var blurUrls = ArrayList<String>()
    /**
     * Set from the picked video in onActivityResult, cleared by iv_delete, and sent only for trend
     * codes 7 and 8.
     */
    var videoUrl = ""
    /**
     * Stays null until setTempKeysForCos receives the keys requested in initView.
     */
    var cosXmlService: CosXmlService? = null
    var faBuUtils: FaBuUtils? = null
    var singleDisplayType = ""
    /**
     * Sent as a decimal string for codes 1, 2, 5, 6, 7 and 8; the other codes send "0".
     */
    var trendPrice = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_publish_trend
    }

    fun singleDisplayType(displayType: String) {
        singleDisplayType = displayType
    }

    override fun initData() {
    }

    /**
     * The presenter must be created and attached here, before getTempKeysForCos, because every
     * later presenter call goes through mPresenter with a safe call.
     */
    override fun initView() {
        mPresenter = LivePushPresenter()
        mPresenter?.attachView(this)
        setTitle(KQWordUtil.getString(R.string.Pulish_Moment))
        setOther(KQWordUtil.getString(R.string.Publish))
        hideOther(false)
        tv_other.setTextColor(getColor(R.color.white))
        tvTitle?.paint?.isFakeBoldText = true
        setOtherBackRound(R.drawable.shape_corner_blue2)
        setOtherLayout(50, 25)
        // The grid cap of 9 matches the hard limit checked in choicePhotoWrapper and the
        // remaining-count sum passed to the picker.
        mPhotosSnpl?.maxItemCount = 9
        mPhotosSnpl?.setDelegate(this)

        // Without the extra, type keeps its default "1", so the screen opens as a text-only post.
        if (intent.getStringExtra("FLAG") != null) {
            type = intent.getStringExtra("FLAG") ?: ""
        }

        faBuUtils= FaBuUtils(this)
        when (type) {
            "1" -> {
                mPhotosSnpl?.visibility= View.GONE
                rlVideo?.visibility= View.GONE
            }
            "2" -> {
                mPhotosSnpl?.visibility= View.VISIBLE
                rlVideo?.visibility= View.GONE
            }
            "3" -> {
                mPhotosSnpl?.visibility= View.GONE
                rlVideo?.visibility= View.VISIBLE
            }
        }
        // The reply arrives asynchronously in setTempKeysForCos, so cosXmlService may still be
        // null for a short time after the screen opens.
        mPresenter?.getTempKeysForCos(
            KQMyUserInstance.getInstance()?.userinfo?.id,
            KQMyUserInstance.getInstance()?.userinfo?.token
        )
    }

    override fun showMgs(msg: String?) {
        msg?.let { KQToastUtils.showT(it) }
    }

    /**
     * Presenter success callback: it shows a toast and a loading indicator and then closes the
     * screen.
     */
    override fun publish() {
        KQToastUtils.showT("发布成功,请等待审核")
        showLoading()
        finish()
    }

    override fun onNinePhotoItemExchanged(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout,
        fromPosition: Int,
        toPosition: Int,
        models: ArrayList<String>?
    ) {

    }

    override fun onClickDeleteNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout,
        view: View,
        position: Int,
        model: String,
        models: ArrayList<String>
    ) {
        // Only the grid's own data changes, and that data is what choicePhotoWrapper counts
        // against the 9-item limit.
        mPhotosSnpl?.removeItem(position)
    }

    override fun onClickAddNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout,
        view: View,
        position: Int,
        models: ArrayList<String>
    ) {
        choicePhotoWrapper()
    }

    override fun onClickNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout,
        view: View,
        position: Int,
        model: String,
        models: ArrayList<String>
    ) {
        // The current grid list is passed as both the preview set and the selected set. The
        // preview result comes back under RC_PHOTO_PREVIEW and replaces the grid data in
        // onActivityResult.
        startActivityForResult(
            BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合

                .maxChooseCount(mPhotosSnpl?.maxItemCount ?: 1) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), RC_PHOTO_PREVIEW
        )
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only the photo-picker request code PRC_PHOTO_PICKER shows the refusal message.
        if (requestCode == PRC_PHOTO_PICKER) {
            KQToastUtils.showT("您拒绝了「图片选择」所需要的相关权限!")
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what drives onPermissionsDenied and the
        // @AfterPermissionGranted(PRC_PHOTO_PICKER) retry of choicePhotoWrapper.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    @OnClick(
        R.id.snpl_moment_add_photos,
        R.id.tv_other,
        R.id.iv_plus,
        R.id.iv_delete
    )
    override fun onClick(v: View) {
        // isFastClick debounces repeated taps, so a double tap on publish does not send two
        // requests.
        if (isFastClick()) {
            return
        }
        when (v.id) {
            R.id.snpl_moment_add_photos -> choicePhotoWrapper()
            R.id.tv_other -> {
                when (type) {
                    "1" -> mPresenter?.publish(type,
                        etTitle?.text.toString(), "", "", "", "", "0"
                    )
                    "2" -> faBuUtils?.startPushPic()
                    "3" -> faBuUtils?.startPushVideo()
                }
            }
            // Opens a single-video gallery; the choice returns through
            // PictureConfig.CHOOSE_REQUEST in onActivityResult.
            R.id.iv_plus -> {
                //选视频带封面图
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .imageEngine(KQGlideEngine)
                    .maxSelectNum(1)
                    .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
            }
            // Brings back the add icon, hides the preview, releases the player and clears
            // videoUrl, so codes 7 and 8 then send an empty video.
            R.id.iv_delete -> {
                ivPlus?.visibility = View.VISIBLE
                rlVideoInto?.visibility = View.GONE
                videoPlayer?.release()
                videoUrl = ""
            }
            else -> {
            }
        }
    }

    /**
     * EasyPermissions calls this again after PRC_PHOTO_PICKER is granted, so the method must stay
     * safe to re-enter and must keep the 9-item check first.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private fun choicePhotoWrapper() {
        // With no grid bound, it returns quietly, with no toast and no permission request.
        val photosSnpl = mPhotosSnpl ?: return
        var size = photosSnpl.data?.size ?: 0
        // Example: with 9 photos already in the grid, only the limit toast appears and neither the
        // picker nor the permission prompt opens.
        if (size >= 9) {
            KQToastUtils.showT("最多只能选择9张图片")
            return
        }
        val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // The permissions are only requested when missing; once granted, @AfterPermissionGranted
        // runs this method again and reaches the picker branch.
        if (EasyPermissions.hasPermissions(this, *perms)) {
            //图片选择
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(KQGlideEngine)
                .selectionMode(PictureConfig.MULTIPLE)
                .imageFormat(".png")
                .maxSelectNum(9 - (mPhotosSnpl?.data?.size ?: 0))
                .enableCrop(true)
                .freeStyleCropEnabled(true)
                .showCropGrid(true)
                .forResult(RC_CHOOSE_PHOTO)
        } else {
            EasyPermissions.requestPermissions(
                this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                PRC_PHOTO_PICKER, *perms
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //带裁剪
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            val list: List<LocalMedia?> = PictureSelector.obtainMultipleResult(data) ?: return
            // An empty selection leaves the grid unchanged.
            if (list.isEmpty()) return
            //被剪切图片
            val list1 = ArrayList<String?>()
            for (i in list.indices) {
                // A null entry adds a null path, because the list keeps the nullable type.
                list1.add(list[i]?.cutPath)
            }
            // addMoreData appends the new photos after the existing ones instead of replacing
            // them.
            mPhotosSnpl?.addMoreData(list1)
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            // Reordering or deselecting photos in the preview comes back here and overwrites the
            // whole grid list.
            mPhotosSnpl?.data = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data)
        } else if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            var list = PictureSelector.obtainMultipleResult(data)
            // A path that contains "content" is treated as a content URI and resolved to a file
            // path through MediaStore; any other path is used as it is.
            videoUrl = if (list[0].path.contains("content")) {
                getRealPathFromUri(Uri.parse(list[0].path))
            } else {
                list[0].path
            }
            // The player is only set up after Glide returns a Drawable for the video, because that
            // drawable sets the thumbnail and the layout size in setViewInfo.
            Glide.with(this).load(videoUrl).into(object : SimpleTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    ivPlus?.visibility = View.GONE
                    rlVideoInto?.visibility = View.VISIBLE
                    val controller =
                        KQMyStandardVideoController(this@FabuTrendActivity)
                    controller.getThumb().setImageDrawable(resource)
                    controller.getmFullScreenButton().visibility = View.GONE
                    // The layout size must be set before setUrl, so the player starts inside the
                    // final box.
                    setViewInfo(resource, videoPlayer, rlVideoInto)
                    videoPlayer?.setVideoController(controller)
                    videoPlayer?.setScreenScale(5)
                    videoPlayer?.setUsingSurfaceView(false)
                    videoPlayer?.setUrl(videoUrl)
                }
            })
        }
    }

    /**
     * Picks a fixed dp box from the drawable's aspect ratio and gives it to both the player and
     * its container. Example: a 1920x1080 frame is wider than tall, so both views get 345x201 dp;
     * a square gets 224x224 and a portrait frame gets 224x300. A zero dimension leaves the layout
     * untouched.
     */
    private fun setViewInfo(
        resource: Drawable,
        videoView: VideoView?,
        rlVideoInto: RelativeLayout?
    ) {
        val width = resource.intrinsicWidth
        val heigt = resource.intrinsicHeight
        if (heigt == 0 || width == 0) {
            return
        }
        if (width == heigt) {
            Log.e("TAG", "正方形")
            videoView?.layoutParams?.width = DipPxUtils.dip2px(
                this@FabuTrendActivity, 224f
            )
            videoView?.layoutParams?.height = DipPxUtils.dip2px(
                this@FabuTrendActivity, 224f
            )

            rlVideoInto?.layoutParams?.width = DipPxUtils.dip2px(
                this@FabuTrendActivity, 224f
            )
            rlVideoInto?.layoutParams?.height = DipPxUtils.dip2px(
                this@FabuTrendActivity, 224f
            )
        } else if (width > heigt) {
            Log.e("TAG", "长方形横")

            videoView?.layoutParams?.width = DipPxUtils.dip2px(
                this@FabuTrendActivity, 345f
            )
            videoView?.layoutParams?.height = DipPxUtils.dip2px(
                this@FabuTrendActivity, 201f
            )

            rlVideoInto?.layoutParams?.width = DipPxUtils.dip2px(
                this@FabuTrendActivity, 345f
            )
            rlVideoInto?.layoutParams?.height = DipPxUtils.dip2px(
                this@FabuTrendActivity, 201f
            )
        } else if (width < heigt) {
            Log.e("TAG", "长方形竖")
            videoView?.layoutParams?.width = DipPxUtils.dip2px(
                this@FabuTrendActivity, 224f
            )
            videoView?.layoutParams?.height = DipPxUtils.dip2px(
                this@FabuTrendActivity, 300f
            )

            rlVideoInto?.layoutParams?.width = DipPxUtils.dip2px(
                this@FabuTrendActivity, 224f
            )
            rlVideoInto?.layoutParams?.height = DipPxUtils.dip2px(
                this@FabuTrendActivity, 300f
            )
        }
    }

    /**
     * Each code chooses which fields go to the presenter. Codes 1, 3, 5, 7 and 8 include
     * singleDisplayType, codes 3 and 4 send no blur urls and price "0", and only 7 and 8 include
     * videoUrl. Codes outside 1 to 8 publish nothing.
     */
    fun starPush(trendType: Int) {
        when (trendType) {
            1 -> {
                mPresenter?.publish(type,
                    etTitle?.text.toString(), getUrls(urls), getUrls(blurUrls), "", singleDisplayType, trendPrice.toString() + ""
                )
            }
            2 -> {
                mPresenter?.publish(
                    type,
                    etTitle?.text.toString(), getUrls(urls), getUrls(blurUrls), "", "", trendPrice.toString() + ""
                )
            }
            3 -> {
                mPresenter?.publish(
                    type,
                    etTitle?.text.toString(), getUrls(urls), "", "", singleDisplayType, "0"
                )
            }
            4 -> {
                mPresenter?.publish(
                    type,
                    etTitle?.text.toString(), getUrls(urls), "", "", "", "0"
                )
            }
            5 -> {
                mPresenter?.publish(
                    type,
                    etTitle?.text.toString(), getUrls(urls), getUrls(blurUrls), "", singleDisplayType, trendPrice.toString() + ""
                )
            }
            6 -> {
                mPresenter?.publish(
                    type,
                    etTitle?.text.toString(), getUrls(urls), getUrls(blurUrls), "", "", trendPrice.toString() + ""
                )
            }
            7 -> {
                mPresenter?.publish(
                    type,
                    etTitle?.text.toString(), getUrls(urls), "", videoUrl, singleDisplayType, trendPrice.toString() + ""
                )
            }
            8 -> {
                mPresenter?.publish(
                    type,
                    etTitle?.text.toString(), getUrls(urls), "", videoUrl, singleDisplayType, trendPrice.toString() + ""
                )
            }
        }
    }

    /**
     * Joins the list with commas and no trailing comma: ["a","b","c"] gives "a,b,c", one item
     * gives just that item, and an empty list gives "".
     */
    private fun getUrls(urls: ArrayList<String>): String {
        var urlString = ""
        if (urls.isEmpty() || urls.size == 0) {
            return ""
        } else {
            for (i in urls.indices) {
                if (i < urls.size - 1) {
                    urlString = urlString + urls[i] + ","
                } else {
                    urlString = urlString + urls[i]
                }
            }
        }
        return urlString
    }

    override fun onError(throwable: Throwable?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared player instances from VideoViewManager along with this screen, so
        // playback does not outlive the activity.
        VideoViewManager.instance().release()
    }

    /**
     * Keeps the COS client that TxPicturePushUtils builds from the temporary keys.
     */
    override fun setTempKeysForCos(data: KQQCloudData?) {
        cosXmlService = TxPicturePushUtils.getInstance().initQCloud(data)
    }

    /**
     * Uses the same orientation test as setViewInfo but returns a code instead: "3" square, "1"
     * landscape, "2" portrait, and "" if either dimension is 0.
     */
    fun getViewInfo(resource: Drawable): String {
        val width = resource.intrinsicWidth
        val heigt = resource.intrinsicHeight
        if (heigt == 0 || width == 0) {
            return ""
        }
        return if (width == heigt) {
            "3"
        } else if (width > heigt) {
            "1"
        } else if (width < heigt) {
            "2"
        } else {
            ""
        }
    }

    /**
     * Returns "" for a null URI or a null cursor. A cursor with no rows also returns "".
     * The cursor is always closed in finally.
     */
    private fun getRealPathFromUri(contentUri: Uri?): String {
        var result = ""
        var cursor: Cursor? = null
        try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            if (contentUri == null) {
                return result
            }
            // A null cursor makes the column index fall back to 0 and skips the read, so the
            // result stays "".
            cursor = contentResolver.query(contentUri, proj, null, null, null)
            // getColumnIndexOrThrow throws when the DATA column is missing; the finally block
            // still closes the cursor before the exception leaves.
            val column_index: Int = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA) ?: 0
            if (cursor?.moveToFirst() == true) {
                // Only the first row is read.
                result = cursor?.getString(column_index) ?: ""
            }
        } finally {
            cursor?.close()
        }
        return result
    }

    companion object {
        /**
         * RC_CHOOSE_PHOTO and PRC_PHOTO_PICKER are both 1, but one is an activity request code
         * matched in onActivityResult and the other a permission request code matched by
         * EasyPermissions, so they never meet in the same callback.
         */
        private var RC_CHOOSE_PHOTO = 1
        private var RC_PHOTO_PREVIEW = 2
        private const val PRC_PHOTO_PICKER = 1
    }
}
