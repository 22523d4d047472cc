/*
 * Binds a feed of Trend posts to three row layouts, keyed by item type 1, 2 and 3, on top of a
 * multi-type quick adapter. For each row, convert fills in the author, text, time, counts and like
 * icon and wires the share, avatar, like and row clicks. For types 2 and 3 it then uses unlocked
 * and unlock_price to choose between the real media and a blurred or placeholder version with a
 * price badge. Glide loads images into targets whose callbacks pass the drawable to setViewInfo,
 * which sizes the picture box from the image's aspect ratio. The owner should build the adapter
 * with the three-argument constructor, which registers the layouts and sets context, and register
 * callbacks through setOnItemClick and showPriceDialogClick.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dueeeke.videoplayer.player.VideoView
import com.welvarix.live.R
import com.welvarix.live.dialog.ShareDialog
import com.welvarix.live.model.entity.Trend
import com.welvarix.live.ui.act.AnchorCenterFollowActivity
import com.welvarix.live.ui.act.PhotoInfoActivity
import com.welvarix.live.util.FormatCurrentData
import com.welvarix.live.util.HttpUtils
import com.welvarix.live.util.MyUserInstance
import com.welvarix.live.util.ToastUtils
import com.welvarix.live.widget.MyBGANinePhotoLayout
import com.welvarix.live.widget.MyStandardVideoController
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import de.hdodenhof.circleimageview.CircleImageView
import java.io.Serializable

/**
 * The primary constructor only hands data to the base adapter. It leaves context and delegate null
 * and registers no layouts; the secondary constructor sets all three.
 */
class TrendsAdapter(data: List<Trend>?) : BaseMultiItemQuickAdapter<Trend, BaseViewHolder>(data) {
    /**
     * Used for Glide loads, starting activities, the share dialog and screen density. When it is
     * null, convert returns at the avatar load, before any listener, like icon or media below it
     * is set.
     */
    var context: Context? = null
    /**
     * Optional. Every call site checks it for null before calling, so leaving it unset just makes
     * row and text taps do nothing.
     */
    private var onItemClick: OnItemClick? = null
    /**
     * Optional callback for taps on locked media. Each call site checks it for null first.
     */
    private var showPriceDialogClick: ShowPriceDialogClick? = null
    var delegate: BGANinePhotoLayout.Delegate? = null
    /**
     * Replaces any earlier listener. Passing null turns off both the row tap and the text tap.
     */
    fun setOnItemClick(onItemClick: OnItemClick?) {
        this.onItemClick = onItemClick
    }

    /**
     * Registers the callback that receives the row's layout position when a logged-in visitor taps
     * locked pictures or a locked video.
     */
    fun showPriceDialogClick(showPriceDialogClick: ShowPriceDialogClick?) {
        this.showPriceDialogClick = showPriceDialogClick
    }

    /**
     * Receives the holder's layout position read at click time, and the Trend bound to that row.
     */
    interface OnItemClick {
        fun onItemclickListener(position: Int, trend: Trend?)
    }

    /**
     * Receives only the layout position; the receiver must look up the Trend itself.
     */
    interface ShowPriceDialogClick {
        fun showPriceDialog(position: Int)
    }

    /**
     * Maps item types 1, 2 and 3 to their layouts. A Trend must report one of these types for the
     * base adapter to inflate a row, and convert branches on the same numbers.
     */
    constructor(context: Context?, data: List<Trend>?, delegate: BGANinePhotoLayout.Delegate?) : this(
        data
    ) {
        this.context = context
        this.delegate = delegate
        addItemType(1, R.layout.trends_item_text)
        addItemType(2, R.layout.trends_item_pic)
        addItemType(3, R.layout.trends_item_video)
    }

    /**
     * Called by the base adapter for each row it binds, and holders are reused across items. The
     * type 2 image callbacks guard against late loads by comparing a tag on rl_single_pic with
     * item by identity. A null item binds nothing, and the holder keeps whatever it showed before.
     */
    override fun convert(helper: BaseViewHolder, item: Trend?) {
        if (item == null) {
            return
        }
        // Stores the position at bind time on ll_item; it does not update if rows shift without a
        // rebind.
        helper.setTag(R.id.ll_item, helper.layoutPosition)
        val user = item.user
        helper.setText(R.id.tv_name, user.nick_name)
        // A、显示动态内容
        helper.setText(R.id.tv_content, item.title)
        // An empty title collapses the content view to zero size as well as hiding it. The
        // original layout params are kept in a tag and restored for a later item with a title.
        val tvContent = helper.getView<View>(R.id.tv_content)
        if (TextUtils.isEmpty(item.title)) {
            // Params are saved only on the first collapse, so the saved value is the layout's own
            // params rather than the zero-size ones set just below.
            if (tvContent.getTag(R.id.tv_content) == null) {
                tvContent.setTag(R.id.tv_content, tvContent.layoutParams)
            }
            val layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            layoutParams.height = 0
            layoutParams.width = 0
            helper.getView<View>(R.id.tv_content).visibility = View.GONE
            helper.getView<View>(R.id.tv_content).layoutParams = layoutParams
        } else if (tvContent.getTag(R.id.tv_content) != null) {
            tvContent.visibility = View.VISIBLE
            tvContent.layoutParams = tvContent.getTag(R.id.tv_content) as ViewGroup.LayoutParams
        }
        // B、显示发布时间
        helper.setText(R.id.tv_time, FormatCurrentData.getTimeRange2(item.create_time))

        // C、显示点赞和评论
        if (TextUtils.equals(item.like_count, "0")) {
            helper.setText(R.id.tv_zan, "点赞")
        } else {
            helper.setText(R.id.tv_zan, item.like_count)
        }
        if (TextUtils.equals(item.comment_count, "0")) {
            helper.setText(R.id.tv_liuyan, "评论")
        } else {
            helper.setText(R.id.tv_liuyan, item.comment_count)
        }

        // On the signed-in user's own post this sets item.unlocked to "1" on the model itself, so
        // every lock check below, and on later binds, treats the post as free. It also hides the
        // share entry.
        if (TextUtils.equals(item.uid, MyUserInstance.getInstance()?.userinfo?.id)) {
            item.unlocked = "1"
            helper.setVisible(R.id.ll_share, false)
        }
        // Shared by the more icon and the share entry. The check is != false, so it passes both
        // when visitorIsLogin() returns true and when there is no user instance. The share URL is
        // the configured moment prefix with the post id appended.
        val listener = View.OnClickListener {
            if (MyUserInstance.getInstance()?.visitorIsLogin() != false) {
                val builder: ShareDialog.Builder = ShareDialog.Builder(context)
                builder.setShare_url(MyUserInstance.getInstance()?.userConfig?.config?.share_moment_url + item.id)
                builder.create().show()
                builder.showBottom2(false)
                builder.setContent(item.title)
                builder.setTitle("推荐你这个动态")
                // A collected value of null or "0" opens the dialog as not collected. Any other
                // value opens it as collected.
                if (item.collected == null || TextUtils.equals(item.collected, "0")) {
                    builder.setIs_collect("0")
                } else {
                    builder.setIs_collect("1")
                }
                builder.setType("2")
                builder.setId(item.id)
                builder.setOnCollectListener(object : ShareDialog.OnCollectListener {
                    // After a toggle, the flag is written to the first entry in data whose id
                    // equals item.id. That entry may be a different object than item after the
                    // list has been replaced. The loop returns at the first match, so later
                    // duplicates keep their old value.
                    override fun collect(flag: String) {
                        if (TextUtils.equals(flag, "1")) {
                            ToastUtils.showT("收藏成功")
                        } else {
                            ToastUtils.showT("取消收藏")
                        }
                        for (i in data.indices) {
                            if (data[i] != null) {
                                if (data[i]?.id != null) {
                                    if (TextUtils.equals(
                                            data[i]?.id,
                                            item.id
                                        )
                                    ) {
                                        if (data[i] != null) {
                                            data[i]?.collected = flag
                                        }
                                        return
                                    }
                                }
                            }
                        }
                    }
                })
            }
        }

        helper.getView<View>(R.id.iv_more).setOnClickListener(listener)
        helper.getView<View>(R.id.ll_share).setOnClickListener(listener)

        val profile = user.profile
        // Only gender "1" gets the male icon. Any other value, including an empty one, gets the
        // female icon.
        if (TextUtils.equals(profile.gender, "1")) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.ic_male)
        } else {
            helper.setImageResource(R.id.iv_sex, R.mipmap.ic_female)
        }
        // 显示用户等级
        helper.setImageResource(R.id.iv_user_level, MyUserInstance.getInstance()
            ?.getLevel(item.user.user_level) ?: 0)

        // With a null context, convert returns here, so nothing further is bound for this row.
        context?.let {
            Glide.with(it)
                .applyDefaultRequestOptions(RequestOptions().dontAnimate().placeholder(R.mipmap.moren))
                .load(item.user.avatar)
                .into(helper.getView<View>(R.id.civ_avatar) as CircleImageView)
        } ?: return


        // Opens the author's page, passing the post's uid as "data" and the post id as "id".
        helper.getView<View>(R.id.civ_avatar).setOnClickListener {
            if (context != null) {
                context?.startActivity(
                    Intent(
                        context,
                        AnchorCenterFollowActivity::class.java
                    ).putExtra("data", item.uid).putExtra("id", item.id)
                )
            }
        }

        // Text taps and whole-row taps report the same thing: the holder's layoutPosition read at
        // click time, plus this item.
        helper.getView<View>(R.id.tv_content).setOnClickListener {
            if (onItemClick != null) {
                onItemClick?.onItemclickListener(helper.layoutPosition, item)
            }
        }

        // Null and "0" both show the plain icon; any other value shows the pressed one. Each
        // branch returns from convert if context is null.
        if (item.liked == null) {
            val rb = context?.let {
                Glide.with(it)
                    .applyDefaultRequestOptions(RequestOptions().dontAnimate())
                    .load(R.mipmap.ic_zan)
                    .into(helper.getView<View>(R.id.iv_zan) as ImageView)
            } ?: return
        } else if (TextUtils.equals(item.liked, "0")) {
            val rb = context?.let {
                Glide.with(it)
                    .applyDefaultRequestOptions(RequestOptions().dontAnimate())
                    .load(R.mipmap.ic_zan)
                    .into(helper.getView<View>(R.id.iv_zan) as ImageView)
            } ?: return
        } else {
            val rb = context?.let {
                Glide.with(it)
                    .applyDefaultRequestOptions(RequestOptions().dontAnimate())
                    .load(R.mipmap.ic_zan_pre)
                    .into(helper.getView<View>(R.id.iv_zan) as ImageView)
            } ?: return
        }

        helper.itemView.setOnClickListener {
            if (onItemClick != null) {
                onItemClick?.onItemclickListener(helper.layoutPosition, item)
            }
        }

        // Only logged-in visitors on a post that is not yet liked send a request, so tapping an
        // already liked post does nothing. When the status check passes, the returned like_count
        // is shown and stored on item. liked is then set to "1", so a second tap sends no request.
        helper.getView<View>(R.id.ll_zan).setOnClickListener { view ->
            if (MyUserInstance.getInstance()?.visitorIsLogin() == true) {
                if (item.liked == null || TextUtils.equals(item.liked, "0")) {
                    HttpUtils.getInstance().likeMoment(item.id, object : StringCallback() {
                        override fun onSuccess(response: Response<String>) {
                            val jsonObject = HttpUtils.getInstance().check(response)
                            if (HttpUtils.getInstance().swtichStatus(jsonObject)) {
                                if (context != null) {
                                    Glide.with(context!!)
                                        .applyDefaultRequestOptions(RequestOptions().dontAnimate())
                                        .load(R.mipmap.ic_zan_pre)
                                        .into(helper.getView<View>(R.id.iv_zan) as ImageView)

                                    helper.setText(
                                        R.id.tv_zan,
                                        jsonObject.getJSONObject("data").getString("like_count")
                                    )
                                    item.like_count =
                                        jsonObject.getJSONObject("data").getString("like_count")
                                    item.liked = "1"
                                }
                            }
                        }
                    })
                }
            }
        }
        // Type 1 needs nothing beyond the shared binding above.
        when (helper.itemViewType) {
            2 -> {
                // Tags the box with the bound item. The image callbacks below compare this tag
                // with item by identity and drop a late load meant for an earlier item.
                helper.getView<View>(R.id.rl_single_pic).setTag(R.id.rl_single_pic, item)
                val photos = java.util.ArrayList<String>()
                // Only trailing empty pieces are dropped. "a,b," gives [a, b], and an empty
                // image_url gives no photos at all, which leads to the grid branch with an empty
                // list.
                val split = item.image_url.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (s in split) {
                    photos.add(s)
                }
                // Exactly one photo uses the single large box, sized by setViewInfo. Zero or
                // several photos use the nine-photo grid. Both views start hidden here; the box is
                // revealed only once an image arrives or the unlocked path shows it.
                if (photos.size == 1) {
                    helper.setGone(R.id.rl_single_pic, false)
                    helper.setGone(R.id.npl_item_moment_photos, false)
                    // Unlocked means unlocked is non-empty and not "0", or unlock_price is exactly
                    // "0", because && binds tighter than ||. For example, unlocked "" with price
                    // "10" is locked, while unlocked "0" with price "0" is free. The same test is
                    // repeated in every media branch and click handler below.
                    if (!TextUtils.isEmpty(item.unlocked) && !TextUtils.equals(
                            item.unlocked,
                            "0"
                        ) || TextUtils.equals(
                            item.unlock_price, "0"
                        )
                    ) {
                        // For an unlocked single picture, the box is shown at once, the paid badge
                        // and price text are hidden, and the real first photo is loaded.
                        helper.setGone(R.id.rl_single_pic, true)
                        helper.setGone(R.id.iv_single_pic_fufei, false)
                        helper.setGone(R.id.iv_single_pic_z_tv, false)
                        val rb = context?.let {
                            Glide.with(it)
                                .applyDefaultRequestOptions(RequestOptions().dontAnimate())
                                .load(photos[0])
                                .into(object : SimpleTarget<Drawable>() {
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        transition: Transition<in Drawable>?
                                    ) {
                                        if (helper.getView<View>(R.id.rl_single_pic).getTag(R.id.rl_single_pic) !== item) {
                                            return
                                        }
                                        setViewInfo(
                                            resource,
                                            helper.getView<View>(R.id.iv_single_pic) as ImageView,
                                            null,
                                            helper.getView(R.id.rl_single_pic)
                                        )
                                    }
                                })
                        } ?: return
                    } else {
                        // For a locked single picture with no blur URL, the bundled placeholder
                        // image is shown with the badge and price.
                        if (TextUtils.isEmpty(item.blur_image_url)) {
                            val rb = context?.let {
                                Glide.with(it)
                                    .applyDefaultRequestOptions(RequestOptions().dontAnimate())
                                    .load(R.mipmap.zhanwei)
                                    .into(object : SimpleTarget<Drawable>() {
                                        override fun onResourceReady(
                                            resource: Drawable,
                                            transition: Transition<in Drawable>?
                                        ) {
                                            if (helper.getView<View>(R.id.rl_single_pic).getTag(R.id.rl_single_pic) !== item) return
                                            helper.setGone(R.id.iv_single_pic_fufei, true)
                                            helper.setGone(R.id.iv_single_pic_z_tv, true)
                                            helper.setGone(R.id.rl_single_pic, true)
                                            // The badge text is unlock_price followed by the coin
                                            // unit.
                                            helper.setText(
                                                R.id.iv_single_pic_z_tv,
                                                item.unlock_price.toString() + "金币"
                                            )
                                            setViewInfo(
                                                resource,
                                                helper.getView<View>(R.id.iv_single_pic) as ImageView,
                                                null,
                                                helper.getView(R.id.rl_single_pic)
                                            )
                                        }

                                        // On failure the box is hidden again, but only if the
                                        // holder still shows this item.
                                        override fun onLoadFailed(errorDrawable: Drawable?) {
                                            super.onLoadFailed(errorDrawable)
                                            if (helper.getView<View>(R.id.rl_single_pic).getTag(R.id.rl_single_pic) !== item) return
                                            helper.setGone(R.id.rl_single_pic, false)
                                        }
                                    })
                            } ?: return
                        } else {
                            // Only the first blurred URL is loaded into the single box.
                            val photos1 =
                                java.util.ArrayList<String>()
                            val split1 =
                                item.blur_image_url.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            for (str in split1) {
                                photos1.add(str)
                            }
                            val rb = context?.let {
                                Glide.with(it)
                                    .applyDefaultRequestOptions(RequestOptions().dontAnimate())
                                    .load(photos1[0])
                                    .into(object : SimpleTarget<Drawable>() {
                                        override fun onResourceReady(
                                            resource: Drawable,
                                            transition: Transition<in Drawable>?
                                        ) {
                                            if (helper.getView<View>(R.id.rl_single_pic).getTag(R.id.rl_single_pic) !== item) return
                                            helper.setGone(R.id.iv_single_pic_fufei, true)
                                            helper.setGone(R.id.iv_single_pic_z_tv, true)
                                            helper.setGone(R.id.rl_single_pic, true)
                                            helper.setText(
                                                R.id.iv_single_pic_z_tv,
                                                item.unlock_price.toString() + "金币"
                                            )
                                            setViewInfo(
                                                resource,
                                                helper.getView<View>(R.id.iv_single_pic) as ImageView,
                                                null,
                                                helper.getView(R.id.rl_single_pic)
                                            )
                                        }

                                        override fun onLoadFailed(errorDrawable: Drawable?) {
                                            super.onLoadFailed(errorDrawable)
                                            if (helper.getView<View>(R.id.rl_single_pic).getTag(R.id.rl_single_pic) !== item) return
                                            helper.setGone(R.id.rl_single_pic, false)
                                        }
                                    })
                            } ?: return
                        }
                    }
                } else {
                    // For the grid, unlocked posts get the real URLs with false and an empty
                    // price. Locked posts get blurred or empty URLs with true and unlock_price.
                    helper.setGone(R.id.rl_single_pic, false)
                    helper.setGone(R.id.npl_item_moment_photos, true)
                    if (!TextUtils.isEmpty(item.unlocked) && !TextUtils.equals(
                            item.unlocked,
                            "0"
                        ) || TextUtils.equals(
                            item.unlock_price, "0"
                        )
                    ) {
                        //没有锁
                        helper.getView<MyBGANinePhotoLayout>(R.id.npl_item_moment_photos)
                            .setData(photos, false, "")
                    } else {
                        // With no blur URLs, the grid gets one empty string per photo, which keeps
                        // the cell count equal to the real photo count.
                        val imgUrls = ArrayList<String>()
                        if (item.blur_image_url == null) {
                            for (i in photos.indices) {
                                imgUrls.add("")
                            }
                            helper.getView<MyBGANinePhotoLayout>(R.id.npl_item_moment_photos)
                                .setData(imgUrls, true, item.unlock_price)
                        } else {
                            val split1 =
                                item.blur_image_url.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            for (str in split1) {
                                imgUrls.add(str)
                            }
                            // Pads with empty strings when there are fewer blurred URLs than
                            // photos: 2 blur URLs for 5 photos adds 3 empty entries. Extra blurred
                            // URLs are kept, so the grid can end up with more cells than there are
                            // photos.
                            if (imgUrls.size < photos.size) {
                                for (i in 0 until photos.size - imgUrls.size) {
                                    imgUrls.add("")
                                }
                            }
                            helper.getView<MyBGANinePhotoLayout>(R.id.npl_item_moment_photos)
                                .setData(imgUrls, true, item.unlock_price)
                        }
                    }
                }
                // The grid's delegate is replaced on every bind, so a tap acts on the item
                // currently bound. A logged-in visitor on an unlocked post opens PhotoInfoActivity
                // with the grid's models and the tapped index. A locked post goes to the price
                // dialog callback instead. Visitors who are not logged in get no response.
                helper.getView<MyBGANinePhotoLayout>(R.id.npl_item_moment_photos)
                    .setDelegate(object : BGANinePhotoLayout.Delegate {
                        override fun onClickNinePhotoItem(
                            ninePhotoLayout: BGANinePhotoLayout,
                            view: View,
                            positions: Int,
                            model: String,
                            models: List<String>
                        ) {
                            if (MyUserInstance.getInstance()?.visitorIsLogin() == true) {

                                if (!TextUtils.isEmpty(item.unlocked) && !TextUtils.equals(
                                        item.unlocked,
                                        "0"
                                    ) || TextUtils.equals(
                                        item.unlock_price, "0"
                                    )
                                ) {
                                    //没有锁
                                    val data = models as ArrayList<String>
                                    if (context != null) {
                                        context?.startActivity(
                                            Intent(
                                                context,
                                                PhotoInfoActivity::class.java
                                            ).putExtra("data", data as Serializable)
                                                .putExtra("positions", positions)
                                        )
                                    }
                                } else {
                                    if (showPriceDialogClick != null) {
                                        showPriceDialogClick?.showPriceDialog(helper.layoutPosition)
                                    }
                                }
                            }
                        }
                    })

                // For an unlocked single picture, the viewer opens with image_url split again and
                // no starting position; an empty image_url opens nothing. A locked picture asks
                // for the price dialog instead.
                helper.getView<View>(R.id.rl_single_pic).setOnClickListener {
                    if (MyUserInstance.getInstance()?.visitorIsLogin() == true) {

                        if (!TextUtils.isEmpty(item.unlocked) && !TextUtils.equals(
                                item.unlocked,
                                "0"
                            ) || TextUtils.equals(
                                item.unlock_price, "0"
                            )
                        ) {
                            //没有锁
                            if (!TextUtils.isEmpty(item.image_url)) {
                                val photos1: ArrayList<String?> =
                                    java.util.ArrayList<String?>()
                                val split1 =
                                    item.image_url.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                for (str in split1) {
                                    photos1.add(str)
                                }
                                if (context != null) {
                                    context?.startActivity(
                                        Intent(
                                            context,
                                            PhotoInfoActivity::class.java
                                        ).putExtra("data", photos1 as Serializable)
                                    )
                                }
                            }
                        } else {
                            if (showPriceDialogClick != null) {
                                showPriceDialogClick?.showPriceDialog(helper.layoutPosition)
                            }
                        }
                    }
                }
            }
            // For an unlocked video, the thumbnail from image_url is loaded first. When it is
            // ready, the picture box and badges are hidden and the player is sized like a single
            // picture by setViewInfo. The player then gets a new controller showing the thumbnail,
            // with the full-screen button hidden, and item.video_url. This callback has no tag
            // check.
            3 -> {

                // 加载视频的缩略图
                if (!TextUtils.isEmpty(item.unlocked) && !TextUtils.equals(
                        item.unlocked,
                        "0"
                    ) || TextUtils.equals(
                        item.unlock_price, "0"
                    )
                ) {
                    //没有锁
                    helper.setGone(R.id.player, true)
                    val rb = context?.let {
                        Glide.with(it)
                            .applyDefaultRequestOptions(RequestOptions().dontAnimate())
                            .load(item.image_url)
                            .into(object : SimpleTarget<Drawable>() {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    glideAnimation: Transition<in Drawable>?
                                ) {
                                    helper.setGone(R.id.rl_single_pic, false)
                                    helper.setGone(R.id.iv_single_pic_z_tv, false)
                                    helper.setGone(R.id.iv_single_pic_fufei, false)

                                    setViewInfo(
                                        resource,
                                        helper.getView<View>(R.id.iv_single_pic) as ImageView,
                                        helper.getView(R.id.player),
                                        helper.getView(R.id.rl_single_pic)
                                    )

                                    //设置视频url
                                    helper.setGone(R.id.player, true)
                                    val player: VideoView =
                                        helper.getView<VideoView>(R.id.player)
                                    player.setUsingSurfaceView(false)

                                    if (context != null) {

                                        // 创建控制器
                                        val controller =
                                            MyStandardVideoController(context!!)
                                        controller.getmFullScreenButton().visibility = View.GONE
                                        controller.thumb.setImageDrawable(resource)
                                        helper.getView<VideoView>(R.id.player)
                                            .setVideoController(controller) //设置控制器

                                        helper.getView<VideoView>(R.id.player)
                                            .setUrl(item.video_url) //设置视频地址
                                    }
                                }
                            })
                    } ?: return
                } else {

                    // For a locked video, the player is hidden and no video URL is set. Only the
                    // thumbnail is shown in the picture box, with the paid badge and price.
                    helper.setGone(R.id.player, false)
                    context?.let {
                        Glide.with(it)
                            .applyDefaultRequestOptions(RequestOptions().dontAnimate())
                            .load(item.image_url)
                            .into(object : SimpleTarget<Drawable>() {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    glideAnimation: Transition<in Drawable>?
                                ) {
                                    helper.setGone(R.id.rl_single_pic, true)
                                    helper.setGone(R.id.iv_single_pic_fufei, true)
                                    helper.setGone(R.id.iv_single_pic_z_tv, true)
                                    helper.setText(
                                        R.id.iv_single_pic_z_tv,
                                        item.unlock_price.toString() + "金币"
                                    )
                                    setViewInfo(
                                        resource,
                                        helper.getView<View>(R.id.iv_single_pic) as ImageView,
                                        null,
                                        helper.getView(R.id.rl_single_pic)
                                    )
                                }
                            })
                    } ?: return
                }
                // For a video row, a tap on the picture box opens the viewer with item.photos when
                // the post is unlocked, or asks for the price dialog when it is locked. Visitors
                // who are not logged in get no response.
                helper.getView<View>(R.id.rl_single_pic).setOnClickListener {
                    if (MyUserInstance.getInstance()?.visitorIsLogin() == true) {
                        if (!TextUtils.isEmpty(item.unlocked) && !TextUtils.equals(
                                item.unlocked,
                                "0"
                            ) || TextUtils.equals(
                                item.unlock_price, "0"
                            )
                        ) {
                            //没有锁
                            if (context != null) {
                                context?.startActivity(
                                    Intent(
                                        context,
                                        PhotoInfoActivity::class.java
                                    ).putExtra("data", item.photos as Serializable)
                                )
                            }
                        } else {
                            if (showPriceDialogClick != null) {
                                showPriceDialogClick?.showPriceDialog(helper.layoutPosition)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * dip转为PX
     */
    private fun px2dip(dipValue: Float): Int {
        // Converts dp to pixels: the value is multiplied by the display density, then 0.5 is added
        // before truncating so the result rounds. With density 1.5, 201 dp gives 301.5 + 0.5,
        // which is 302 px. A null context leaves density at 0, so every result is 0.
        var fontScale = 0f
        if (context != null) {
            fontScale = context?.getResources()?.getDisplayMetrics()?.density ?: 0f
        }
        return (dipValue * fontScale + 0.5f).toInt()
    }

    /**
     * Picks one of three fixed dp shapes by comparing intrinsic width and height, and applies it
     * to the ImageView, the box and, when given, the VideoView. Square images get 224x224, wider
     * ones 345x201, taller ones 224x300; a 1080x720 photo therefore gets 345x201 dp. A zero width
     * or height returns before the image is set or made visible. Only the existing layoutParams
     * objects are changed.
     */
    private fun setViewInfo(
        resource: Drawable,
        view: ImageView,
        videoView: VideoView?,
        rl_single_pic: RelativeLayout
    ) {
        val width = resource.intrinsicWidth
        val height: Int = resource.intrinsicHeight
        if (height == 0 || width == 0) {
            return
        }
        view.visibility = View.VISIBLE
        view.setImageDrawable(resource)
        if (width == height) {
            Log.e("TAG", "正方形")
            view.layoutParams.width = px2dip(224F)
            view.layoutParams.height = px2dip(224F)
            rl_single_pic.layoutParams.width = px2dip(224F)
            rl_single_pic.layoutParams.height = px2dip(224F)
            videoView?.layoutParams?.width = px2dip(224F)
            videoView?.layoutParams?.height = px2dip(224F)
        } else if (width > height) {
            Log.e("TAG", "长方形横")
            view.layoutParams.width = px2dip(345F)
            view.layoutParams.height = px2dip(201F)
            rl_single_pic.layoutParams.width = px2dip(345F)
            rl_single_pic.layoutParams.height = px2dip(201F)
            videoView?.layoutParams?.width = px2dip(345F)
            videoView?.layoutParams?.height = px2dip(201F)
        } else if (width < height) {
            Log.e("TAG", "长方形竖")
            view.layoutParams.width = px2dip(224F)
            view.layoutParams.height = px2dip(300F)
            rl_single_pic.layoutParams.width = px2dip(224F)
            rl_single_pic.layoutParams.height = px2dip(300F)
            videoView?.layoutParams?.width = px2dip(224F)
            videoView?.layoutParams?.height = px2dip(300F)
        }
    }

    /**
     * Draws the drawable at its intrinsic size into a new bitmap. It uses RGB_565 (no alpha) only
     * when the drawable reports itself as opaque, and ARGB_8888 otherwise. Calling setBounds also
     * changes the drawable's own bounds. The drawable must have a positive intrinsic width and
     * height, since createBitmap rejects sizes of zero or below.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Returns the base adapter's type unchanged. For data rows, that is the value convert compares
     * with 2 and 3.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }


}
