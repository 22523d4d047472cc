/*
 * Lets the signed-in user edit their profile and avatar, then sends every field in one
 * editUserInfo request. initView fills the form from KQMyUserInstance's userinfo and registers two
 * upload-finished listeners. The save button (tv_other) picks a type from whether a new avatar
 * (tempPic) and a photo list (changePhotos) are pending, and starts the uploads that type needs.
 * The listeners then call saveType, which maps the type to the avatar and comma-joined photo
 * strings passed to save. Avatar picking, the signature editor and the photo list come back
 * through onActivityResult with request codes 188, 1007 and 1006.
 */
package com.welvarix.live.ui.act

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.welvarix.live.R
import com.welvarix.live.base.KQApp
import com.welvarix.live.base.PQOthrBase2Activity
import com.welvarix.live.dialog.KQWheelDialog
import com.welvarix.live.eventbus.KQUpdateUserInfo
import com.welvarix.live.model.entity.KQQCloudData
import com.welvarix.live.util.KQGlideEngine
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.util.KQWordUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import org.greenrobot.eventbus.EventBus

class KQMySettingActivity : PQOthrBase2Activity(), View.OnClickListener {
    var tvSex: TextView? = null
    var tvWork: EditText? = null
    var tvAge: EditText? = null
    var tvWeight: EditText? = null
    var tvHigh: EditText? = null
    var tvQianming: EditText? = null
    var tvNickname: EditText? = null
    /**
     * A new dialog is built on every showStar or showSex call, so these hold only the most recent
     * one.
     */
    var wheeldialogStart: KQWheelDialog? = null
    var wheeldialogSex: KQWheelDialog? = null
    /**
     * Filled once in initView from KQMyUserInstance, and used as the wheel labels for
     * constellation and sex.
     */
    var startlist = ArrayList<String>()
    var sexlist = ArrayList<String>()
    var tvStar: TextView? = null
    var tvAddress: TextView? = null
    var civAvatar: CircleImageView? = null
    /**
     * Photo entries that are already remote, plus the uploaded ones appended once the uploads
     * settle; this is the order used in the joined string.
     */
    var photosWeb = ArrayList<String>()
    /**
     * Local file paths from the current save that still need uploading; their count is the target
     * the photo listener waits for.
     */
    var photosNew= ArrayList<String>()
    var photosNewWeb= ArrayList<String>()
    /**
     * Comma-joined photo list sent to the server. For type 1, an empty value means the photos are
     * not ready yet, so saveType holds back the save.
     */
    var photoFinish=""
    /**
     * Replaced only by the 1006 result; an empty list means the save leaves the photo list alone.
     */
    var changePhotos= ArrayList<String>()
    //选择的新头像
    var tempPic: String? = ""
    //选择的新头像的网址
    var tempPicWeb=""
    /**
     * Save mode chosen in onClick (0 photos only, 1 avatar and photos, 2 neither, 3 avatar only),
     * read back by the asynchronous upload callbacks.
     */
    var type = 0
    var options: RequestOptions? = null
    /**
     * Counts every photo upload callback, failed ones included, so the save can go ahead once all
     * of them have returned.
     */
    var upload = 0
    var rlSex: RelativeLayout?=null
    var tvAccount:TextView?=null
    var tvPhone: TextView?=null

    override fun initViewAndData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavTitle(KQWordUtil.getString(R.string.Edit_User_Info))
        tv_other.text = KQWordUtil.getString(R.string.Save)
        tv_other.visibility= View.VISIBLE
        // The placeholder shows while the current avatar loads; it is not used for the preview of
        // a newly picked image.
        options = RequestOptions().placeholder(R.mipmap.kq_moren).centerCrop()
        initView()
    }

    private fun initView() {
        // The Elvis fallback leaves the wheel empty when no user instance exists; initView runs
        // once, so addAll does not add duplicates.
        startlist.addAll(KQMyUserInstance.getInstance()?.Starts()?:ArrayList<String>())
        sexlist.addAll(KQMyUserInstance.getInstance()?.Sex()?:ArrayList<String>())
        civAvatar = findViewById(R.id.civ_avatar)
        tvNickname = findViewById(R.id.tv_nickname)
        tvQianming = findViewById(R.id.tv_qianming)
        tvPhone = findViewById(R.id.tv_phone)
        tvAge = findViewById(R.id.tv_age)
        tvHigh = findViewById(R.id.tv_high)
        tvWeight = findViewById(R.id.tv_weight)
        tvWork = findViewById(R.id.tv_work)
        tvSex = findViewById(R.id.tv_sex)
        tvStar=findViewById(R.id.tv_star)
        tvAddress=findViewById(R.id.tv_address)
        rlSex=findViewById(R.id.rl_sex)
        tvAccount=findViewById(R.id.tv_account)
        //显示座右铭--
        tvQianming?.setText(KQMyUserInstance.getInstance()?.userinfo?.profile?.signature)
        //显示用户名--
        tvNickname?.setText(KQMyUserInstance.getInstance()?.userinfo?.nick_name)
        //显示用户头像--
        thumb=KQMyUserInstance.getInstance()?.userinfo?.avatar
        tvAge?.setText(KQMyUserInstance.getInstance()?.userinfo?.profile?.age)
        tvHigh?.setText(KQMyUserInstance.getInstance()?.userinfo?.profile?.height)
        tvWeight?.setText(KQMyUserInstance.getInstance()?.userinfo?.profile?.weight)
        tvWork?.setText(KQMyUserInstance.getInstance()?.userinfo?.profile?.career)
        //显示账号id--
        val account= KQMyUserInstance.getInstance()?.userinfo?.profile?.uid
        // The account row keeps its layout text unless uid is non-empty.
        if(!TextUtils.isEmpty(account)) tvAccount?.text= KQMyUserInstance.getInstance()?.userinfo?.profile?.uid
        //是否显示性别--
        val sex= KQMyUserInstance.getInstance()?.userinfo?.profile?.gender
        // A null gender leaves the row's default text and colour; "1" shows 男, and any other
        // value, including "", shows 女, which save maps back to "0".
        if(sex!=null){
            tvSex?.setTextColor(resources.getColor(R.color.black))
            if (TextUtils.equals(KQMyUserInstance.getInstance()?.userinfo?.profile?.gender, "1")) {
                tvSex?.text = "男"
            } else {
                tvSex?.text = "女"
            }
        }
        val star= KQMyUserInstance.getInstance()?.userinfo?.profile?.constellation
        if(star!=null){
            // An empty constellation clears the text without the black colour, so it keeps the
            // hint-like look of an unset field.
            if (TextUtils.equals(KQMyUserInstance.getInstance()?.userinfo?.profile?.constellation,"")) {
                tvStar?.text=""
            }else{
                tvStar?.setTextColor(resources.getColor(R.color.black))
                tvStar?.text=KQMyUserInstance.getInstance()?.userinfo?.profile?.constellation
            }
        }
        // The Elvis returns end initView early, so if civAvatar is missing none of the click or
        // upload listeners below are registered.
        Glide.with(this).applyDefaultRequestOptions(options ?: return).load(KQMyUserInstance.getInstance()?.userinfo?.avatar).into(civAvatar ?: return)
        civAvatar?.setOnClickListener(this)
        val phone=KQMyUserInstance.getInstance()?.userinfo?.account
        // Only an empty string counts as unbound here; onResume runs after onCreate, checks null
        // as well, and overwrites this text and listener.
        if(TextUtils.equals(phone,"")){
            tvPhone?.text="绑定手机号"
            tvPhone?.setOnClickListener(this)
        }else{
            tvSex?.setTextColor(resources.getColor(R.color.black))
            tvPhone?.setText(KQMyUserInstance.getInstance()?.userinfo?.account)
        }
        tvSex?.setOnClickListener(this)
        rlSex?.setOnClickListener(this)
        tvStar?.setOnClickListener(this)
        tv_other?.setOnClickListener(this)
        tvAddress?.setOnClickListener(this)
        tvQianming?.setOnClickListener(this)
        // Avatar upload result: a null or empty URL falls back to the current avatar, so the save
        // still goes ahead with the old image instead of stalling.
        setOnUploadFinshListener(object : PQOthrBase2Activity.OnUploadFinshListener {
            override fun onFinish(url: String?) {
                if (url == null) {
                    tempPicWeb= KQMyUserInstance.getInstance()?.userinfo?.avatar?:""
                    saveType(type)
                    return
                }
                if (TextUtils.equals(url, "")) {
                    tempPicWeb= KQMyUserInstance.getInstance()?.userinfo?.avatar?:""
                    saveType(type)
                } else {
                    tempPicWeb=url
                    saveType(type)
                }
            }
        })
        // Photo upload results arrive one per file in any order, and each one adds its URL only if
        // it is non-empty.
        setOnUploadFinshListener2(object :PQOthrBase2Activity.OnUploadFinshListener{
            override fun onFinish(url: String?) {
                upload++
                if (url != null && !TextUtils.equals(url, "")) photosNewWeb.add(url)
                        // All uploads succeeded. For example, with 2 remote and 3 new photos, the
                        // third success joins them as "r1,r2,n1,n2,n3".
                        if(photosNewWeb.size==photosNew.size){
                        photosWeb.addAll(photosNewWeb)
                        val size = photosWeb.size
                        var add=""
                        for (j in 0 until size) {
                            if(j<photosWeb.size-1)add += photosWeb[j].toString() + ","
                            else add+=photosWeb[j]
                        }
                        photoFinish=add
                    saveType(type)
                        }else{
                            // Some uploads failed: once all 3 callbacks are in but only 2 URLs
                            // came back, the save goes ahead with the successful ones and the
                            // failed files are dropped.
                            if(upload==photosNew.size){
                                photosWeb.addAll(photosNewWeb)
                                val size = photosWeb.size
                                var add=""
                                for (j in 0 until size) {
                                    if(j<photosWeb.size-1)add += photosWeb[j].toString() + ","
                                    else add+=photosWeb[j]
                                }
                                photoFinish=add
                                saveType(type)
                            }

                        }
            }
        })
    }

    /**
     * Called from the listeners and from onAvatarKeyFailed; for type 1 both uploads report here,
     * and only the call that finds both results set saves.
     */
    private fun saveType(type:Int) {
        when(type){
            0->{
                save("",photoFinish)
            }
            1->{
                // Kotlin's `and` evaluates both sides; the save waits until tempPicWeb and
                // photoFinish are both non-empty.
                if(!TextUtils.equals(tempPicWeb, "") and !TextUtils.equals(photoFinish, "")){
                    save(tempPicWeb,photoFinish)
                }
            }
            2->{
                // An empty photos string is sent, and save uses the stored avatar because
                // currentAvatar is "".
                save("","")
            }
            3->{
                // Only the avatar changed, so the stored photos string is sent back unchanged.
                save(tempPicWeb, KQMyUserInstance.getInstance()?.userinfo?.profile?.photos?:"")
            }

        }
    }

    /**
     * Requests temporary storage keys for the picked image (300 by 300) and hands them to
     * upLoadImage. The image is staged under cacheDir/temp with its own file name.
     */
    private fun uploadAvatar(webAddress: String?) {
        val file = File(webAddress)
        val path = KQApp.getInstance().cacheDir.path + "/temp/" + file.name
        KQHttpUtils.getInstance().getTempKeysForCos(path, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val jsonObject = KQHttpUtils.getInstance().check(response)
                // A non-success status, like a network error, takes the avatar-failed path so the
                // profile still saves with the old avatar.
                if (KQHttpUtils.getInstance().swtichStatus(jsonObject)) {
                    val `object` = jsonObject.getJSONObject("data")
                    if (`object` != null) {
                        val data = JSON.toJavaObject(`object`, KQQCloudData::class.java)
                        upLoadImage(data, path, true)
                    }
                } else {
                    onAvatarKeyFailed()
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                onAvatarKeyFailed()
            }
        }, webAddress, 300, 300)
    }

    /**
     * Stands in for a failed avatar upload by using the stored avatar URL, then continues the save
     * for the current type.
     */
    private fun onAvatarKeyFailed() {
        tempPicWeb = KQMyUserInstance.getInstance()?.userinfo?.avatar ?: ""
        saveType(type)
    }

    /**
     * Resets all per-save photo state, because the listener compares list sizes and the upload
     * counter, and leftovers from an earlier save would skew that.
     */
    private fun uploadPic(webAddress: ArrayList<String>) {
        photosWeb.clear()
        photosNew.clear()
        photosNewWeb.clear()
        upload = 0
        photoFinish = ""
        val size = webAddress.size
        for(i in 0 until size){
            // Entries containing "http" are treated as already uploaded and kept as is; everything
            // else is a local path to upload.
            if(webAddress[i].contains("http"))  photosWeb.add(webAddress[i])
            else photosNew.add(webAddress[i])
        }
        if(photosNew.size>0){
            val size = photosNew.size
            for (i in 0 until size) {
                val file = File(photosNew[i])
                val path = KQApp.getInstance().cacheDir.path + "/temp/" + file.name
                // Each new photo is sent with 1200 and 0 as size arguments; every result comes
                // back through the second upload listener.
                KQHttpUtils.getInstance().getTempKeysForCos(path, object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val jsonObject = KQHttpUtils.getInstance().check(response)
                        val `object` = jsonObject.getJSONObject("data")
                        if (`object` != null) {
                            val data = JSON.toJavaObject(`object`, KQQCloudData::class.java)
                            upLoadImage2(data, path, true)
                        }
                    }
                }, photosNew[i], 1200, 0)
            }
        }else{
            // With no local photos, nothing needs uploading, so the remote entries are joined and
            // saved directly instead of through saveType.
            val size = photosWeb.size
            var add=""
            for (i in 0 until size) {
                if(i<photosWeb.size-1)add += photosWeb[i] + ","
                else add+=photosWeb[i]
            }
           photoFinish=add
            save("",photoFinish)
        }
    }

    /**
     * Empty currentAvatar means keep the stored avatar. Gender goes from the label to a code: ""
     * stays "", 男 gives "1", and anything else gives "0".
     */
    private fun save(currentAvatar: String,photos:String) {
        val avatar:String = if (TextUtils.equals(currentAvatar, "")) {
            KQMyUserInstance.getInstance()?.userinfo?.avatar?:""
        } else {
            currentAvatar
        }
        val nick_name:String = tvNickname?.text?.toString() ?:""
        val sign:String = tvQianming?.text?.toString() ?:""
        val gender:String=if (TextUtils.equals(tvSex?.text?.toString(), "")) {
            ""
        } else {
            if (TextUtils.equals(tvSex?.text?.toString(), "男")) {
                "1"
            } else {
                "0"
            }
        }
        val height = tvHigh?.text.toString()
        val weight = tvWeight?.text.toString()
        val constellation =tvStar?.text.toString()
        // Address is always sent as null; this screen never reads tvAddress, which only opens
        // KQAddressActivity.
        val address:String? =null
        val age :String= tvAge?.text.toString()
        val career :String= tvWork?.text.toString()
        KQHttpUtils.getInstance().editUserInfo(
            avatar,
            nick_name,
            sign,
            gender,
            height,
            weight,
            constellation,
            address,
            age,
            career,
            photos,
            object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    val jsonObject = JSON.parseObject(response.body())
                    // Hides the loading indicator that onClick showed before starting the save, on
                    // success and on error alike.
                    hideProcessLoading()
                    // Status "0" means success: the KQUpdateUserInfo event lets listeners reload
                    // the profile before this screen closes.
                    if (TextUtils.equals(jsonObject.getString("status"), "0")) {
                        KQToastUtils.showKqTmsg("保存成功")
                        EventBus.getDefault().post(KQUpdateUserInfo())
                        finish()
                    } else {
                        // On failure the screen stays open and shows the server's msg, if there is
                        // one.
                        if(!TextUtils.isEmpty(jsonObject.getString("msg")))KQToastUtils.showKqTmsg(jsonObject.getString("msg"))
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    hideProcessLoading()
                    KQToastUtils.showKqTmsg("保存失败")
                }
            }
        )
    }

    private fun showStar() {
        wheeldialogStart= KQWheelDialog(this)
        wheeldialogStart?.setLabels(startlist)
       wheeldialogStart?.setOnWheelSelectListener(object : KQWheelDialog.OnWheelSelectListener {
            // The picked label is shown as is; save sends the constellation text unchanged.
            override fun onSelect(index: Int, content: String) {
                tvStar?.text = content
                wheeldialogStart?.cancel()
            }
        })
        wheeldialogStart?.show()
    }

    private fun showSex() {
        wheeldialogSex= KQWheelDialog(this)
        wheeldialogSex?.setLabels(sexlist)
       wheeldialogSex?.setOnWheelSelectListener(object : KQWheelDialog.OnWheelSelectListener {
            // save turns this label into a gender code, so labels other than 男 are saved as "0".
            override fun onSelect(index: Int, content: String) {
                tvSex?.text = content
                wheeldialogSex?.cancel()
            }
        })
        wheeldialogSex?.show()
    }

    override fun setKqLayoutId(): Int {
        return R.layout.my_setting_activty
    }

    /**
     * Single selection with a 1:1 crop; the result comes back to onActivityResult with request
     * code 188.
     */
    private fun openPicChoose() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(KQGlideEngine)
            .selectionMode(1)
            .imageFormat(".png")
            .enableCrop(true)// 是否裁剪
            .compress(true)// 是否压缩
            .minimumCompressSize(1024)// 小于1024kb
            .withAspectRatio(1, 1)
            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
            .showCropGrid(true)// 是否显示裁剪矩形网格
            .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188 -> {
                    val result = PictureSelector.obtainMultipleResult(data) ?: return
                    if (result.isEmpty()) return
                    val selectList = ArrayList<String?>()
                    for (i in result.indices) {
                        // Entries without a crop path are skipped by `continue`, so only cropped
                        // images are used, and the first becomes the pending avatar.
                        selectList.add(if (TextUtils.isEmpty(result[i].cutPath)) continue else result[i].cutPath)
                    }
                    if (selectList.size < 1) return
                    tempPic = selectList[0].toString()
                    // Shows a preview only; the upload happens when Save is pressed and tempPic is
                    // non-empty.
                    Glide.with(this).applyDefaultRequestOptions(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).load(tempPic).into(civAvatar ?: return)
                }
                1006->{
                    // The list in the Photo extra replaces any earlier one and is what Save
                    // uploads.
                    changePhotos=data?.getSerializableExtra("Photo")as ArrayList<String>
                }
                1007->{
                    // The signature returned by KQSetSignActivity replaces the field; a missing
                    // extra clears it.
                    tvQianming?.setText(data?.getStringExtra("sign")?:"")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on each resume, so binding a phone in KQBindPhoneActivity updates this row
        // when the user comes back.
        if(KQMyUserInstance.getInstance()?.userinfo?.account==null||TextUtils.equals(KQMyUserInstance.getInstance()?.userinfo?.account,"")){
            tvPhone?.text="绑定手机号"
            // This lambda replaces the activity-wide click listener that initView set on tvPhone.
            tvPhone?.setOnClickListener {
                val intent = Intent()
                intent.setClass(context,KQBindPhoneActivity::class.java)
                startActivity(intent)
            }
        }else{
            tvSex?.setTextColor(resources.getColor(R.color.black))
            tvPhone?.setText(KQMyUserInstance.getInstance()?.userinfo?.account)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.civ_avatar -> openPicChoose()
            R.id.tv_phone->{
                val intent = Intent()
                intent.setClass(context,KQBindPhoneActivity::class.java)
                startActivity(intent)
            }
            R.id.tv_sex -> showSex()
            R.id.rl_sex -> showSex()
            R.id.tv_star -> showStar()
            R.id.tv_qianming->startActivityForResult(Intent(this,KQSetSignActivity::class.java).putExtra("sign",KQMyUserInstance.getInstance()?.userinfo?.profile?.signature),1007)
            R.id.tv_address -> startActivity(Intent(this, KQAddressActivity::class.java))
            R.id.tv_other -> {
                showProcessLoading()
                // The four conditions are mutually exclusive over (tempPic empty, changePhotos
                // empty), so exactly one type is set per save.
                if(TextUtils.equals(tempPic,"") and !(changePhotos.size==0)){
                    type = 0
                    uploadPic(changePhotos)
                }
                if(!TextUtils.equals(tempPic,"") and !(changePhotos.size==0)){
                    type = 1
                    // Both uploads run at once; saveType type 1 waits for whichever finishes
                    // second.
                    uploadAvatar(tempPic)
                    uploadPic(changePhotos)
                }
                if(TextUtils.equals(tempPic,"") and (changePhotos.size==0)){
                    type = 2
                    saveType(type)
                }
                if(!TextUtils.equals(tempPic,"") and (changePhotos.size==0)){
                    type = 3
                    uploadAvatar(tempPic)
                }
            }

        }
    }

}
