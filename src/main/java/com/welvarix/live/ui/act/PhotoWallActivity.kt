/*
 * Lets the user build a list of at most nine image paths in a sortable grid, starting from a
 * comma-separated "Photos" extra and handing the grid's list back under "Photo" when saved. Adding
 * a photo always goes through choicePhotoWrapper, which checks the count and the storage and
 * camera permissions before opening the gallery picker. The cropped paths come back in
 * onActivityResult and are appended to the grid. Tapping a photo opens a preview, and the
 * selection returned from it replaces the grid's data. Permission results are passed on to
 * EasyPermissions, which runs choicePhotoWrapper again once access is granted.
 */
package com.welvarix.live.ui.act

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout
import com.welvarix.live.R
import com.welvarix.live.base.OthrBase2Activity
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.util.KQGlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class PhotoWallActivity : OthrBase2Activity(), BGASortableNinePhotoLayout.Delegate,
    EasyPermissions.PermissionCallbacks {

    var mPhotosSnpl: BGASortableNinePhotoLayout? = null
    var tvSave: TextView? = null
    override fun getLayoutId(): Int {
        return R.layout.photo_wall_activity
    }

    /**
     * Holds the paths parsed from the incoming extra. It is filled only in initData and becomes
     * the grid's first data set.
     */
    var photosIncome: ArrayList<String> = arrayListOf()
    override fun initData() {
        setTitle("照片墙")
        tvSave = findViewById(R.id.tv_save)
        mPhotosSnpl = findViewById(R.id.snpl_moment_add_photos)
        mPhotosSnpl?.setOnClickListener{
            choicePhotoWrapper()
        }
        mPhotosSnpl?.setMaxItemCount(9)
        mPhotosSnpl?.setDelegate(this)
        var getIntentPhotos = intent.getStringExtra("Photos")
        // Both a missing extra and an empty one leave the grid empty. For example, "a.png,b.png,"
        // splits into "a.png", "b.png" and "", and two photos are shown.
        if (getIntentPhotos != null&&!TextUtils.equals(getIntentPhotos,"")){
            // trailing empty entries are dropped
            val split = getIntentPhotos.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            for (s in split) {
                photosIncome.add(s)
            }
            mPhotosSnpl?.setData(photosIncome)
        }
        // Saving sets RESULT_OK with the grid's current list under "Photo" and closes the screen,
        // even when the list is empty.
        tvSave?.setOnClickListener{
            if (mPhotosSnpl?.data != null && mPhotosSnpl?.data?.size == 0) {
                val intent = Intent()
                intent.putExtra("Photo", mPhotosSnpl?.data)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                val intent = Intent()
                intent.putExtra("Photo", mPhotosSnpl?.data)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }


    /**
     * After permission request PRC_PHOTO_PICKER is granted, EasyPermissions calls this method
     * again, so the picker opens without another tap.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private fun choicePhotoWrapper() {
        if (mPhotosSnpl == null) {
            return
        }
        // A grid that already holds nine photos gets only a toast, and the picker is never opened.
        if ((mPhotosSnpl?.data?.size ?: 0) >= 9) {
            KQToastUtils.showT("最多只能选择9张图片")
            return
        }
        val perms = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
        if (EasyPermissions.hasPermissions(this, *perms)) {
            // The picker may return only the free slots. With 4 photos in the grid, maxSelectNum
            // is 9 - 4 = 5, and the guard above keeps it at 1 or more.
            val maxSelectNum = 9 - (mPhotosSnpl?.data?.size ?: 0)
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(KQGlideEngine)
                .selectionMode(PictureConfig.MULTIPLE)
                .imageFormat(".png")
                .maxSelectNum(maxSelectNum)
                .enableCrop(true).freeStyleCropEnabled(true)// 是否裁剪 true or false
                .showCropGrid(true)// 显示裁剪网格 true or false
                .forResult(RC_CHOOSE_PHOTO)

        } else {
            // Without both permissions, the request is made under PRC_PHOTO_PICKER along with a
            // rationale text. The answer arrives through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(
                this,
                "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                PRC_PHOTO_PICKER,
                *perms
            )
        }
    }


    /**
     * The grid reorders its own list, so there is nothing else to update here.
     */
    override fun onNinePhotoItemExchanged(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout,
        fromPosition: Int,
        toPosition: Int,
        models: java.util.ArrayList<String>
    ) {
    }

    override fun onClickAddNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout,
        view: View,
        position: Int,
        models: java.util.ArrayList<String>
    ) {
        choicePhotoWrapper()
    }

    override fun onClickDeleteNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout,
        view: View,
        position: Int,
        model: String,
        models: java.util.ArrayList<String>
    ) {
        mPhotosSnpl?.removeItem(position)
    }

    override fun onClickNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout,
        view: View,
        position: Int,
        model: String,
        models: java.util.ArrayList<String>
    ) {
        // The grid's list is passed as both the preview set and the selected set. Photos
        // deselected during preview are therefore dropped when RC_PHOTO_PREVIEW returns.
        val photoPickerPreviewIntent = BGAPhotoPickerPreviewActivity.IntentBuilder(this)
            .previewPhotos(models) // 当前预览的图片路径集合
            .selectedPhotos(models) // 当前已选中的图片路径集合
            .maxChooseCount(mPhotosSnpl?.maxItemCount?:1) // 图片选择张数的最大值
            .currentPosition(position) // 当前预览图片的索引
            .isFromTakePhoto(false) // 是否是拍完照后跳转过来
            .build()
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing the result on lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and the annotated choicePhotoWrapper.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == PRC_PHOTO_PICKER) {
            KQToastUtils.showT("您拒绝了「图片选择」所需要的相关权限!")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_CHOOSE_PHOTO) {
                // When the picker returns no result list, nothing is changed.
                var selectPicture: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    ?: return
                if (selectPicture.size != 0) {
                    var list = ArrayList<String>()
                    for (i in selectPicture.indices) {
                        // Cropping is enabled in the picker, so the cropped file path is stored
                        // rather than the original one.
                        list.add(selectPicture[i].cutPath)
                    }
                    mPhotosSnpl?.addMoreData(list)
                }
            } else if (requestCode == RC_PHOTO_PREVIEW) {
                // The whole grid is replaced by the photos still selected in the preview.
                mPhotosSnpl?.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data))
            }
        }
    }

    companion object {

        /**
         * These are activity request codes. PRC_PHOTO_PICKER is a permission request code, which
         * comes back through a separate callback.
         */
        private var RC_CHOOSE_PHOTO = 1
        private var RC_PHOTO_PREVIEW = 2
        private const val PRC_PHOTO_PICKER = 1
    }
}
