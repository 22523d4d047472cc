/*
 * Edits the signed-in user's profile. The fields are filled from the user info cached in
 * MyUserInstance, pickers and child screens change them, and the Save action sends everything
 * through HttpUtils.editUserInfo. A new avatar and new gallery photos are uploaded first: each
 * upload asks getTempKeysForCos for temporary keys, passes them to upLoadImage or upLoadImage2,
 * and the finish listeners registered in initView record the resulting URLs. The fields type,
 * tempPicWeb, photoFinish and the photo lists carry state from the Save click through the
 * asynchronous callbacks to saveType, which chooses the save call. type is set before any upload
 * starts because the callbacks read it when they finish.
 */
package com.welvarix.live.ui.act

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.welvarix.live.R
import com.welvarix.live.base.OthrBase2Activity
import com.welvarix.live.dialog.WheelDialog
import com.welvarix.live.model.entity.QCloudData
import com.welvarix.live.util.HttpUtils
import com.welvarix.live.util.MyUserInstance
import com.welvarix.live.util.ToastUtils
import com.welvarix.live.util.WordUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The activity is its own View.OnClickListener, so every view registered in initView is dispatched
 * by id in onClick.
 */
class MySettingActivity : OthrBase2Activity(), View.OnClickListener {

    var civAvatar: CircleImageView? = null
    var tvNickname: EditText? = null
    var tvQianming: EditText? = null
    var rlSex: RelativeLayout? = null
    var tvPhone: TextView? = null
    var tvSex: TextView? = null
    var tvStar: TextView? = null
    var tvAge: EditText? = null
    var tvWeight: EditText? = null
    var tvHigh: EditText? = null
    var tvWork: EditText? = null
    var tvAddress: TextView? = null
    var tvAccount: TextView? = null

    /**
     * Assigned in initData. While it is still null, initView returns at the avatar load before it
     * attaches any click or upload listeners.
     */
    var options: RequestOptions? = null
    var wheeldialogSex: WheelDialog? = null
    var wheeldialogStart: WheelDialog? = null
    /**
     * These label lists feed the two WheelDialogs. They are filled once in initView and stay empty
     * when MyUserInstance.instance is null.
     */
    var startlist = ArrayList<String>()
    var sexlist = ArrayList<String>()
    /**
     * Holds photos already hosted, meaning entries containing "http". They are kept as they are
     * and joined with the newly uploaded URLs.
     */
    var photosWeb = ArrayList<String>()
    /**
     * Holds local photo paths that still need uploading. Its size is the count the photo finish
     * listener waits for.
     */
    var photosNew = ArrayList<String>()
    /**
     * Collects only the non-empty URLs returned for entries of photosNew.
     */
    var photosNewWeb = ArrayList<String>()
    /**
     * Holds the comma-joined photo list sent by saveType cases 0 and 1. It stays "" until the
     * photo uploads have all finished.
     */
    var photoFinish = ""
    /**
     * Replaced by the result of request 1006. A non-empty list marks the photos as changed when
     * Save is pressed.
     */
    var changePhotos = ArrayList<String>()
    /**
     * Holds the local path of the cropped avatar from the picker. "" means the avatar was not
     * changed.
     */
    var tempPic: String? = ""
    /**
     * Holds the uploaded avatar URL, or the current avatar URL when the upload or key request
     * gives nothing usable.
     */
    var tempPicWeb = ""
    var type = 0
    /**
     * Counts every photo upload callback, including ones with an empty URL, so completion can be
     * detected even when some uploads return nothing.
     */
    var upload = 0


    // 1 表示同时上传头像和照片
    // 2 没有上传头像或照片
    // 3 仅仅更改头像
    // 0 表示仅仅上传最新的照片不更改头像
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(WordUtil.getString(R.string.Edit_User_Info))
        // tv_other acts as the Save button. Its click is handled under R.id.tv_other in onClick.
        tv_other.text = WordUtil.getString(R.string.Save)
        tv_other.visibility = View.VISIBLE
        initView()
    }

    private fun initView() {
        (MyUserInstance.instance?.Starts() ?: ArrayList<String>()).let {
            startlist.addAll(it)
        }
        (MyUserInstance.instance?.Sex() ?: ArrayList<String>()).let {
            sexlist.addAll(it)
        }
        civAvatar = findViewById(R.id.civ_avatar)
        tvNickname = findViewById(R.id.tv_nickname)
        tvQianming = findViewById(R.id.tv_qianming)
        tvPhone = findViewById(R.id.tv_phone)
        tvAge = findViewById(R.id.tv_age)
        tvHigh = findViewById(R.id.tv_high)
        tvWeight = findViewById(R.id.tv_weight)
        tvWork = findViewById(R.id.tv_work)
        tvSex = findViewById(R.id.tv_sex)
        tvStar = findViewById(R.id.tv_star)
        tvAddress = findViewById(R.id.tv_address)
        rlSex = findViewById(R.id.rl_sex)
        tvAccount = findViewById(R.id.tv_account)

        tvQianming?.setText(MyUserInstance.instance?.userinfo?.profile?.signature)
        tvNickname?.setText(MyUserInstance.instance?.userinfo?.nick_name)
        thumb = MyUserInstance.instance?.userinfo?.avatar
        tvAge?.setText(MyUserInstance.instance?.userinfo?.profile?.age)
        tvHigh?.setText(MyUserInstance.instance?.userinfo?.profile?.height)
        tvWeight?.setText(MyUserInstance.instance?.userinfo?.profile?.weight)
        tvWork?.setText(MyUserInstance.instance?.userinfo?.profile?.career)
        // The account row is overwritten only when uid is non-empty; otherwise the layout's own
        // text stays.
        if (!TextUtils.isEmpty(MyUserInstance.instance?.userinfo?.profile?.uid)) {
            tvAccount?.setText(MyUserInstance.instance?.userinfo?.profile?.uid)
        }
        // A gender of "1" shows 男 and any other non-null value shows 女. A null gender leaves the
        // layout default and colour, so save then sends "" unless the user picks a value.
        if (MyUserInstance.instance?.userinfo?.profile?.gender != null) {
            tvSex?.setTextColor(resources.getColor(R.color.black))
            if (TextUtils.equals(MyUserInstance.instance?.userinfo?.profile?.gender, "1")) {
                tvSex?.setText("男")
            } else {
                tvSex?.setText("女")
            }
        }
        if (MyUserInstance.instance?.userinfo?.profile?.constellation != null) {
            // An empty constellation clears the text without switching to the black colour used
            // for filled values.
            if (TextUtils.equals(MyUserInstance.instance?.userinfo?.profile?.constellation, "")) {
                tvStar?.setText("")
            } else {
                tvStar?.setTextColor(resources.getColor(R.color.black))
                tvStar?.setText(MyUserInstance.instance?.userinfo?.profile?.constellation)
            }
        }

        Glide.with(this)
            .applyDefaultRequestOptions(options ?: return).load(MyUserInstance.instance?.userinfo?.avatar)
            .into(civAvatar ?: return)
        civAvatar?.setOnClickListener(this)
        // An empty account shows the bind prompt and makes the row clickable. onResume applies the
        // same rule again each time the screen comes back.
        if (TextUtils.equals(MyUserInstance.instance?.userinfo?.account, "")) {
            tvPhone?.text = "绑定手机号"
            tvPhone?.setOnClickListener(this)
        } else {
            tvSex?.setTextColor(resources.getColor(R.color.black))
            tvPhone?.text = MyUserInstance.instance?.userinfo?.account
        }
        tvSex?.setOnClickListener(this)
        rlSex?.setOnClickListener(this)
        tvStar?.setOnClickListener(this)
        tv_other?.setOnClickListener(this)
        tvAddress?.setOnClickListener(this)
        tvQianming?.setOnClickListener(this)

        // Handles the result of the avatar upload. A null or "" URL falls back to the current
        // avatar, so the save still goes ahead with the avatar unchanged.
        setOnUploadFinshListener(object : OnUploadFinshListener {
            override fun onFinish(url: String?) {
                if (url == null) {
                    tempPicWeb = MyUserInstance.instance?.userinfo?.avatar ?: ""
                    saveType(type)
                    return
                }
                if (TextUtils.equals(url, "")) {
                    tempPicWeb = MyUserInstance.instance?.userinfo?.avatar ?: ""
                    saveType(type)
                    return
                }
                tempPicWeb = url
                saveType(type)
            }
        })


        // Handles the result of each photo upload. It finishes once every upload has reported,
        // whether or not each one returned a URL, and then joins the hosted and new URLs.
        setOnUploadFinshListener2(object : OnUploadFinshListener {
            override fun onFinish(url: String?) {
                upload++
                if (url != null && !TextUtils.equals(url, "")) {
                    photosNewWeb.add(url)
                }
                // This branch fires when every new photo returned a URL. Example: with 2 hosted
                // photos a and b and 1 new upload returning c, photoFinish becomes "a,b,c".
                if (photosNewWeb.size == photosNew.size) {
                    var sc = ""
                    photosWeb.addAll(photosNewWeb)
                    for (i in 0 until photosWeb.size) {
                        sc = if (i < photosWeb.size - 1) {
                            sc + photosWeb[i] + ","
                        } else {
                            sc + photosWeb[i]
                        }
                    }
                    photoFinish = sc
                    saveType(type)
                    return
                }
                // This branch fires when some uploads returned nothing. Example: with 3 new photos
                // where one came back empty, the third callback leaves photosNewWeb at 2 and
                // upload at 3, so only the 2 good URLs are joined.
                if (upload == photosNew.size) {
                    var sc = ""
                    photosWeb.addAll(photosNewWeb)
                    for (i in 0 until photosWeb.size) {
                        sc = if (i < photosWeb.size - 1) {
                            sc + photosWeb[i] + ","
                        } else {
                            sc + photosWeb[i]
                        }
                    }
                    photoFinish = sc
                    saveType(type)
                    return
                }

            }
        })

    }

    /**
     * Turns the chosen type into the editUserInfo arguments. An empty avatar argument makes save
     * keep the current avatar.
     */
    private fun saveType(i: Int) {
        when (i) {
            //最新照片不更改头像
            0 -> {
                save("", photoFinish)
                return
            }
            //更改头像最新照片
            1 -> {
                // When both uploads run, each finish callback calls this, and the save happens
                // only once both tempPicWeb and photoFinish are filled. So whichever upload
                // finishes second sends the request.
                if (!TextUtils.equals(tempPicWeb, "") and !TextUtils.equals(
                        photoFinish,
                        ""
                    )
                ) {
                    save(tempPicWeb, photoFinish)
                }
            }
            //为仅仅修改文字编辑
            2 -> {
                save("", "")

            }
            //仅仅更改头像
            3 -> {
                // Case 3 keeps the existing photo string from the profile, or "" if there is none.
                save(tempPicWeb, MyUserInstance.instance?.userinfo?.profile?.photos ?: "")
            }
        }
    }

    /**
     * Fetches temporary storage keys and then uploads pic. A failed status or a network error goes
     * to onAvatarKeyFailed, so the save still completes with the old avatar.
     */
    private fun uploadAvatar(pic: String?) {
        HttpUtils.getInstance().getTempKeysForCos(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                val cosRequestData: JSONObject = HttpUtils.getInstance().check(response)
                if (HttpUtils.getInstance().swtichStatus(cosRequestData)) {
                    val data = cosRequestData.getJSONObject("data")
                    if (data != null) {
                        val qCloudData =
                            JSON.toJavaObject(data, QCloudData::class.java) as QCloudData
                        upLoadImage(qCloudData, pic)
                    }
                } else {
                    onAvatarKeyFailed()
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                onAvatarKeyFailed()
            }
        })
    }

    /**
     * Used when the keys cannot be obtained. It sends the current avatar through the same saveType
     * path as a finished upload.
     */
    private fun onAvatarKeyFailed() {
        tempPicWeb = MyUserInstance.instance?.userinfo?.avatar ?: ""
        saveType(type)
    }

    /**
     * Resets all photo upload state on each call, so a repeated Save starts from empty lists and
     * counters.
     */
    private fun uploadPic(pics: ArrayList<String>) {
        photosWeb.clear()
        photosNew.clear()
        photosNewWeb.clear()
        upload = 0
        photoFinish = ""
        // The split is a substring test, so any entry containing "http" is treated as already
        // uploaded.
        for (i in pics.indices) {
            if (pics[i].contains("http")) {
                photosWeb.add(pics[i])
            } else {
                photosNew.add(pics[i])
            }
        }
        if (photosNew.size > 0) {
            for (i in 0 until photosNew.size) {
                // Makes one key request per new photo. The index i captured here picks the photo
                // whose upload is started once the keys arrive.
                HttpUtils.getInstance().getTempKeysForCos(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        val cosRequestData = HttpUtils.getInstance().check(response)
                        val data = cosRequestData.getJSONObject("data")
                        if (data != null) {
                            val qCloudData =
                                JSON.toJavaObject(data, QCloudData::class.java) as QCloudData
                            upLoadImage2(qCloudData, photosNew[i])
                        }
                    }
                })
            }
        } else {
            // With no new photos there is nothing to wait for. The hosted list is joined and saved
            // directly with an empty avatar, which save turns into the current one; saveType is
            // skipped.
            var sc = ""
            for (i in 0 until photosWeb.size) {
                if (i < photosWeb.size - 1) {
                    sc = sc + photosWeb[i] + ","
                } else {
                    sc += photosWeb[i]
                }
            }
            photoFinish = sc
            save("", sc)
        }
    }

    override fun initData() {
        options = RequestOptions()
            .placeholder(R.mipmap.moren)
            .centerCrop()
    }

    /**
     * Gathers every editable field from the views and sends them in one editUserInfo request. An
     * empty url means the current avatar is kept.
     */
    private fun save(url: String?, photos: String?) {
        var pic = url
        val nickname: String
        val sign: String
        var sex: String = ""
        val height: String
        val weitht: String
        val star = tvStar?.text.toString()
        val age = tvAge?.text.toString()
        val work = tvWork?.text.toString()
        // The phone argument is always null on this screen.
        val Phone: String? = null

        if (TextUtils.equals(pic, "")) {
            pic = MyUserInstance.instance?.userinfo?.avatar ?: ""
        }
        nickname = tvNickname?.text?.toString() ?: ""
        sign = tvQianming?.text?.toString() ?: ""
        height = tvHigh?.text.toString()
        weitht = tvWeight?.text.toString()
        // The displayed label maps to the sent code: 男 becomes "1", any other non-empty label
        // becomes "0", and an empty label sends "".
        if (!TextUtils.equals(tvSex?.text?.toString(), "")) {
            sex = if (TextUtils.equals(tvSex?.text?.toString(), "男")) {
                "1"
            } else {
                "0"
            }
        }
        HttpUtils.getInstance()
            .editUserInfo(
                pic,
                nickname,
                sign,
                sex,
                height,
                weitht,
                star,
                Phone,
                age,
                work,
                photos,
                object : StringCallback() {
                    // Only a status of "0" shows the success toast and closes the screen. Any
                    // other status just hides the loading view and leaves the user on the form.
                    override fun onSuccess(response: Response<String>) {
                        val obj = JSON.parseObject(response.body())
                        hideLoading()
                        if (TextUtils.equals(obj.getString("status"), "0")) {
                            ToastUtils.showT("保存成功")
                            finish()
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        hideLoading()
                        ToastUtils.showT("保存失败")
                    }
                })
    }


    /**
     * Builds a new dialog on each call. The chosen label is written straight into tvStar, which
     * save sends as it is.
     */
    private fun showStar() {
        wheeldialogStart = WheelDialog(this)
        wheeldialogStart?.setLabels(startlist)
        wheeldialogStart?.setOnWheelSelectListener(object : WheelDialog.OnWheelSelectListener {
            override fun onClickOk(position: Int, content: String?) {
                tvStar?.text = content
                wheeldialogStart?.cancel()
            }
        })
        wheeldialogStart?.show()
    }

    /**
     * The label picked here is what save later maps to "1" or "0", so labels other than 男 are sent
     * as "0".
     */
    private fun showSex() {
        wheeldialogSex = WheelDialog(this)
        wheeldialogSex?.setLabels(sexlist)
        wheeldialogSex?.setOnWheelSelectListener(object : WheelDialog.OnWheelSelectListener {
            override fun onClickOk(position: Int, content: String?) {
                tvSex?.text = content
                wheeldialogSex?.cancel()
            }
        })
        wheeldialogSex?.show()
    }

    /**
     * Opens a single-image picker with 1:1 cropping. The result comes back as request code 188 in
     * onActivityResult.
     */
    private fun openPicChoose() {
        // 进入相册
        PictureSelector.create(this).openGallery(
            PictureMimeType.ofImage()
        ) // 图片
            .selectionMode(PictureConfig.SINGLE).imageFormat(".png") // 裁剪格式
            .enableCrop(true) // 是否裁剪 true or false
            .compress(true) // 是否压缩 true or false
            .minimumCompressSize(1024) // 小于1024kb的图片不压缩
            .withAspectRatio(1, 1) // 裁剪比例 1:1
            .freeStyleCropEnabled(true) // 裁剪框是否可拖拽 true or false
            .showCropGrid(true) // 是否显示裁剪矩形网格
            .forResult(188)
    }


    /**
     * Any result other than RESULT_OK is ignored, so cancelling the picker or a child screen
     * leaves tempPic, the signature and changePhotos as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            1007 -> {
                val sign = data?.getStringExtra("sign") ?: ""
                tvQianming?.setText(sign)
            }
            188 -> {
                val result = PictureSelector.obtainMultipleResult(data)
                val imgPath = ArrayList<String>()
                for (i in result.indices) {
                    // cutPath is read because cropping is enabled in openPicChoose.
                    imgPath.add(result[i].cutPath)
                }
                // Only the first path is used, matching the single selection mode. The new avatar
                // is only previewed here and is not uploaded until Save.
                tempPic = imgPath[0]
                Glide.with(this)
                    .applyDefaultRequestOptions(
                        RequestOptions()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .load(tempPic)
                    .into(civAvatar ?: return)
            }
            1006 -> {
                // Replaces the pending photo list. Save then reads it to decide between types 0
                // and 1 and the other two.
                changePhotos = data?.getSerializableExtra("Photo") as ArrayList<String>
            }
        }
    }

    /**
     * Runs every time the screen returns, for example after BindPhoneActivity, so a newly bound
     * account replaces the bind prompt. A null or empty account keeps the prompt and a click
     * handler that opens binding.
     */
    override fun onResume() {
        super.onResume()
        if (MyUserInstance.instance?.userinfo?.account != null) {
            if (!TextUtils.equals(MyUserInstance.instance?.userinfo?.account, "")) {
                tvSex?.setTextColor(resources.getColor(R.color.black))
                tvPhone?.text = MyUserInstance.instance?.userinfo?.account
            } else {
                tvPhone?.text = "绑定手机号"
                tvPhone?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent()
                        intent.setClass(context, BindPhoneActivity::class.java)
                        startActivity(intent)
                    }
                })
            }

        } else {
            tvPhone?.text = "绑定手机号"
            tvPhone?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent()
                    intent.setClass(context, BindPhoneActivity::class.java)
                    startActivity(intent)
                }
            })
        }
    }

    /**
     * Dispatches clicks by view id. The tv_sex and rl_sex rows open the same dialog.
     */
    override fun onClick(v: View) {
        when (v.id) {
            //头像点击
            R.id.civ_avatar -> {
                openPicChoose()
            }
            //绑定手机号
            R.id.tv_phone -> {
                val intent = Intent()
                intent.setClass(context, BindPhoneActivity::class.java)
                startActivity(intent)
            }
            //个性签名
            R.id.tv_qianming -> {
                startActivityForResult(
                    Intent(this, SetSignActivity::class.java)
                        .putExtra("sign", MyUserInstance.instance?.userinfo?.profile?.signature),
                    1007
                )
            }
            //性别
            R.id.tv_sex -> {
                showSex()
            }
            R.id.rl_sex -> {
                showSex()
            }
            //星座
            R.id.tv_star -> {
                showStar()
            }
            R.id.tv_address -> {
                startActivity(Intent(this, AddressActivity::class.java))
            }
            //保存
            R.id.tv_other -> {
                showLoading()
                //全部不改
                if (TextUtils.equals(tempPic, "") and (changePhotos.size == 0)) {
                    type = 2
                    saveType(type)
                }
                //仅仅更改头像
                if (!TextUtils.equals(tempPic, "") and (changePhotos.size == 0)) {
                    type = 3
                    uploadAvatar(tempPic)
                    return
                }
                //仅仅更改照片
                if (TextUtils.equals(tempPic, "") and (changePhotos.size != 0)) {
                    type = 0
                    uploadPic(changePhotos)
                }
                //两个都更改
                if (!TextUtils.equals(tempPic, "") and (changePhotos.size != 0)) {
                    // Both uploads run at the same time. saveType case 1 sends the request only
                    // after both results are present.
                    type = 1
                    uploadAvatar(tempPic)
                    uploadPic(changePhotos)
                }
            }
        }
    }

    /**
     * Supplies the layout that the base activity inflates and that the findViewById calls in
     * initView look up.
     */
    override fun getLayoutId(): Int = R.layout.my_setting_activty
}
