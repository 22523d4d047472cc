/*
 * Binds social feed posts into a multi-type RecyclerView list, where each post's item type picks a
 * text, picture or video layout. convert fills the shared parts of a row (author, avatar, time,
 * like and comment counts, share and like buttons) and then branches on the type to show images or
 * a video, either in full or behind a blurred or placeholder paywall with the unlock price. Image
 * loads go through Glide into custom targets that compare the holder's itemView tag with the item,
 * so a recycled row ignores a stale result, and then size the views through setViewInfo. Taps go
 * to the OnItemClick and ShowPriceDialogClick callbacks set by the host, or start other activities
 * directly. A successful like request updates both the row and the item in place.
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
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dueeeke.videoplayer.player.VideoView
import com.welvarix.live.R
import com.welvarix.live.dialog.KQShareDialog
import com.welvarix.live.model.entity.KQTrend
import com.welvarix.live.ui.act.KQAnchorCenterFollowActivity
import com.welvarix.live.ui.act.KQPhotoInfoActivity
import com.welvarix.live.util.KQFormatCurrentData
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.widget.KQMyBGANinePhotoLayout
import com.welvarix.live.widget.KQMyStandardVideoController
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import de.hdodenhof.circleimageview.CircleImageView
import java.io.Serializable

/**
 * 动态
 */
class KQTrendsAdapter : BaseMultiItemQuickAdapter<KQTrend, BaseViewHolder> {

    /**
     * Used for Glide, dialogs, activity starts and the density in px2dip; when it is null, convert
     * stops at its first Glide call and px2dip returns 0.
     */
    var context: Context? = null
    /**
     * Delegate handed in by the caller and kept here; the nine-photo grid in convert is given its
     * own anonymous delegate instead.
     */
    var delegate: BGANinePhotoLayout.Delegate? = null
    /**
     * Receives taps on the whole row and on the content text, with the holder's layout position;
     * set through setOnItemClick.
     */
    private var onItemClick: OnItemClick? = null
    /**
     * Asked to show the unlock price dialog when a locked picture or video is tapped; set through
     * showPriceDialogClick().
     */
    internal var showPriceDialogClick: ShowPriceDialogClick? = null


    /**
     * Registers no per-type layouts; only the three-argument constructor maps item types to
     * layouts.
     */
    constructor(data: List<KQTrend>) : super(data)

    /**
     * Stores the context and delegate and registers one layout per item type; convert's when block
     * uses the same three type numbers.
     */
    constructor(context: Context?, data: List<KQTrend>, delegate: BGANinePhotoLayout.Delegate?) : super(data) {
        this.context = context
        this.delegate = delegate

        addItemType(1, R.layout.trends_item_text)//文字
        addItemType(2, R.layout.trends_item_pic)//图片
        addItemType(3, R.layout.trends_item_video)//视频

    }

    /**
     * Called by the base adapter for each bound row, and a null item leaves the holder untouched.
     * Because holders are reused for other posts, any view state that differs between posts has to
     * be set again on every call, not only on first bind.
     */
    override fun convert(helper: BaseViewHolder, item: KQTrend?) {
        if (item == null) return
        // Stores the current position as a tag on the ll_item view.
        helper.setTag(R.id.ll_item, helper.layoutPosition)
        // The item itself is the identity token that the Glide targets below compare with !==;
        // once the holder is rebound to another post, late image results for this post are
        // dropped.
        helper.itemView.setTag(R.id.rl_single_pic, item)
        helper.setText(R.id.tv_name, item.user.nick_name)
        helper.setText(R.id.tv_content, item.title)
        // Holders are recycled, so the content view's own layout params are kept before it is
        // hidden and shrunk to 0x0, and restored for a later item that has a title.
        val str_content = TextUtils.isEmpty(item.title)
        if (str_content) {
            val param = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            param.height = 0
            param.width = 0
            helper.getView<View>(R.id.tv_content).setVisibility(View.GONE)
            // Saves the original layout params only the first time, so a second empty-title bind
            // does not overwrite them with the 0x0 params.
            if (helper.getView<View>(R.id.tv_content).getTag(R.id.tv_content) == null) helper.getView<View>(R.id.tv_content).setTag(R.id.tv_content, helper.getView<View>(R.id.tv_content).layoutParams)
            helper.getView<View>(R.id.tv_content).setLayoutParams(param)
        } else {
            (helper.getView<View>(R.id.tv_content).getTag(R.id.tv_content) as? ViewGroup.LayoutParams)?.let { helper.getView<View>(R.id.tv_content).setLayoutParams(it) }
            helper.getView<View>(R.id.tv_content).setVisibility(View.VISIBLE)
        }
        helper.setText(R.id.tv_time, KQFormatCurrentData.getTimeRange2(item.create_time))
        // A zero count shows the label 点赞 in place of the number; any other value, including a
        // count set by the like callback, is shown as text.
        if (TextUtils.equals(item.like_count, "0")) {
            helper.setText(R.id.tv_zan, "点赞")
        } else {
            helper.setText(R.id.tv_zan, item.like_count)
        }
        // Same rule for comments: a count of 0 shows the label 评论.
        if (TextUtils.equals(item.comment_count, "0")) {
            helper.setText(R.id.tv_liuyan, "评论")
        } else {
            helper.setText(R.id.tv_liuyan, item.comment_count)
        }

        // For the signed-in user's own post, the item is marked unlocked so every paywall check
        // below lets the content through, and the share button is made invisible.
        if (TextUtils.equals(item.uid, KQMyUserInstance.getInstance()?.getUserinfo()?.id)) {
            item.unlocked = "1"
            helper.setVisible(R.id.ll_share, false)
        }
        // Shared by the more icon and the share button. It returns early only when visitorIsLogin
        // reports false; a null user instance does not stop it.
        val listener = View.OnClickListener { _ ->
            if (KQMyUserInstance.getInstance()?.visitorIsLogin() == false) {
                return@OnClickListener
            }
            val builder = KQShareDialog.Builder(context)
            // The link is the configured moment share URL with the post id appended by plain
            // string concatenation.
            builder.setShare_url(KQMyUserInstance.getInstance()?.getUserConfig()?.getConfig()?.getShare_moment_url() + item.id)
            val dialog = builder.create()
            dialog.show()
            builder.showBottom2(false)
            builder.setContent(item.title)
            builder.setTitle("推荐你这个动态")
            // A null or 0 collected flag opens the dialog in the not-collected state; any other
            // value counts as collected.
            if (item.collected != null && !TextUtils.equals(item.collected, "0")) {
                builder.setIs_collect("1")
            } else {
                builder.setIs_collect("0")
            }
            builder.setType("2")
            builder.setId(item.id)
            // After the dialog toggles the collection, the matching post in the adapter data gets
            // the new status, so the next dialog opened for it starts in the matching state.
            builder.setOnCollectListener(object : KQShareDialog.OnCollectListener {
                override fun collect(status: String?) {
                    if (TextUtils.equals(status, "1")) {
                        KQToastUtils.showKqTmsg("收藏成功")
                    } else {
                        KQToastUtils.showKqTmsg("取消收藏")
                    }
                    var i = 0
                    // Linear scan by id that stops at the first match; with ids [a, b, b] and item
                    // b, only index 1 is updated.
                    while (i < data.size) {
                        if (getData().get(i) != null && getData().get(i)?.id != null && TextUtils.equals(getData().get(i)?.id, item.id)) {
                            getData().get(i)?.collected = status
                            break
                        }
                        i++
                    }
                }

            })
        }
        helper.getView<View>(R.id.iv_more).setOnClickListener(listener)
        helper.getView<View>(R.id.ll_share).setOnClickListener(listener)

        // Gender 1 shows the male icon; every other value, including a null gender, shows the
        // female one.
        if (TextUtils.equals(item.user.profile.gender, "1")) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.kq_ic_male)
        } else {
            helper.setImageResource(R.id.iv_sex, R.mipmap.kq_ic_female)
        }
        // A null user instance gives resource id 0.
        helper.setImageResource(R.id.iv_user_level, KQMyUserInstance.getInstance()?.getLevel(item.user.user_level) ?: 0)
        // The elvis return ends convert here when context is null, so no listener or media below
        // is bound for that row.
        Glide.with(context ?: return)
                .applyDefaultRequestOptions(RequestOptions().dontAnimate().placeholder(R.mipmap.kq_moren))
                .load(item.user.avatar)
                .into(helper.getView<CircleImageView>(R.id.civ_avatar))


        // Opens the author's page, passing the author uid as data and the post id as id.
        helper.getView<View>(R.id.civ_avatar).setOnClickListener {
            if (context != null) {
                val intent = Intent(context, KQAnchorCenterFollowActivity::class.java).also {
                    it.putExtra("data", item.uid)
                    it.putExtra("id", item.id)
                }
                context?.startActivity(intent)
            }
        }
        // Tapping the text reports the same event as tapping the row.
        helper.getView<View>(R.id.tv_content).setOnClickListener {
            if (onItemClick != null) {
                onItemClick!!.onItemclickListener(helper.layoutPosition, item)
            }
        }

        // A null or 0 liked flag shows the plain like icon and any other value the pressed one;
        // the icon is reset on each bind because the holder may have shown another post.
        if (item.liked == null) {
            Glide.with(context ?: return)
                    .applyDefaultRequestOptions(RequestOptions().dontAnimate())
                    .load(R.mipmap.kq_ic_zan)
                    .into(helper.getView<ImageView>(R.id.iv_zan))
        } else {
            if (TextUtils.equals(item.liked, "0")) {
                Glide.with(context ?: return)
                        .applyDefaultRequestOptions(RequestOptions().dontAnimate())
                        .load(R.mipmap.kq_ic_zan)
                        .into(helper.getView<ImageView>(R.id.iv_zan))
            } else {
                Glide.with(context ?: return)
                        .applyDefaultRequestOptions(RequestOptions().dontAnimate())
                        .load(R.mipmap.kq_ic_zan_pre)
                        .into(helper.getView<ImageView>(R.id.iv_zan))
            }
        }

        // The position is read when the tap happens, so it reflects moves in the list since
        // binding.
        helper.itemView.setOnClickListener {
            if (onItemClick != null) {
                onItemClick!!.onItemclickListener(helper.layoutPosition, item)
            }
        }
        // Only a logged-in user can like, and only a post not liked yet; there is no unlike path
        // here.
        helper.getView<View>(R.id.ll_zan).setOnClickListener {
            if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                if (item.liked == null || TextUtils.equals(item.liked, "0")) {
                    // The result is handled in likeMomentCallback, which updates this holder and
                    // this item.
                    KQHttpUtils.getInstance().likeMoment(item.id, likeMomentCallback(helper, item))
                }
            }
        }

        // Branches on the holder's view type, which matches the layout registered in the
        // constructor; type 1 has no media to bind.
        when (helper.itemViewType) {
            1 -> {
            }
            2 -> {
                var mlist: ArrayList<String> = arrayListOf()
                // Splits the comma list of URLs and drops trailing empty entries, so a,b, gives
                // [a, b]; an empty image_url yields no entries at all and takes the grid branch
                // below.
                val npl_item_moment_photos = item.image_url.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (pic in npl_item_moment_photos) {
                    mlist.add(pic)
                }

                // Exactly one picture uses the single large image; the grid is hidden, and the
                // single frame stays hidden until a load succeeds.
                if (mlist.size == 1) {
                    helper.setGone(R.id.rl_single_pic, false)
                    helper.setGone(R.id.npl_item_moment_photos, false)

                    // Unlock rule used throughout: content is open when unlocked is non-empty and
                    // not 0, or when the price is 0. && binds tighter than ||, so unlocked null
                    // with price 0 is open, while unlocked 0 with price 5 is locked.
                    if (!TextUtils.isEmpty(item.unlocked) && !TextUtils.equals(item.unlocked, "0") || TextUtils.equals(item.unlock_price, "0")) {
                        helper.setGone(R.id.rl_single_pic, true)
                        // Open content hides the lock icon and price label that a previous locked
                        // post may have left on this holder.
                        helper.setGone(R.id.iv_single_pic_fufei, false)
                        helper.setGone(R.id.iv_single_pic_z_tv, false)
                        // The picture loads into a custom target instead of the ImageView so
                        // setViewInfo can size the frame from the image's own proportions.
                        Glide.with(context ?: return)
                                .applyDefaultRequestOptions(RequestOptions().dontAnimate())
                                .load(mlist.get(0))
                                .into(object : SimpleTarget<Drawable>() {
                                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                        if (helper.itemView.getTag(R.id.rl_single_pic) !== item) return
                                        setViewInfo(resource, helper.getView(R.id.iv_single_pic),
                                                null, helper.getView(R.id.rl_single_pic))
                                    }
                                })
                    } else {
                        // Locked with no blurred copy: a bundled placeholder is shown under the
                        // lock icon and price text, so a price of 30 shows 30金币.
                        if (TextUtils.isEmpty(item.blur_image_url)) {
                            Glide.with(context ?: return)
                                    .applyDefaultRequestOptions(RequestOptions().dontAnimate())
                                    .load(R.mipmap.kq_zhanwei)
                                    .into(object : SimpleTarget<Drawable>() {
                                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                            if (helper.itemView.getTag(R.id.rl_single_pic) !== item) return
                                            helper.setGone(R.id.iv_single_pic_fufei, true)
                                            helper.setGone(R.id.iv_single_pic_z_tv, true)
                                            helper.setGone(R.id.rl_single_pic, true)
                                            helper.setText(R.id.iv_single_pic_z_tv, item.unlock_price + "金币");
                                            setViewInfo(resource, helper.getView(R.id.iv_single_pic),
                                                    null, helper.getView(R.id.rl_single_pic))
                                        }

                                        // If the image fails, the single frame is hidden again,
                                        // but only while the holder still shows this post.
                                        override fun onLoadFailed(errorDrawable: Drawable?) {
                                            super.onLoadFailed(errorDrawable)
                                            if (helper.itemView.getTag(R.id.rl_single_pic) !== item) return
                                            helper.setGone(R.id.rl_single_pic, false)
                                        }
                                    })

                        } else {
                            var mlist_blur: MutableList<String> = mutableListOf()
                            // Only the first blurred URL is used for the single picture.
                            val images = (item.blur_image_url as String).split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            for (pic in images) {
                                mlist_blur.add(pic)
                            }
                            Glide.with(context ?: return)
                                    .applyDefaultRequestOptions(RequestOptions().dontAnimate())
                                    .load(mlist_blur.get(0))
                                    .into(object : SimpleTarget<Drawable>() {
                                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                            if (helper.itemView.getTag(R.id.rl_single_pic) !== item) return
                                            helper.setGone(R.id.iv_single_pic_fufei, true)
                                            helper.setGone(R.id.iv_single_pic_z_tv, true)
                                            helper.setGone(R.id.rl_single_pic, true)
                                            helper.setText(R.id.iv_single_pic_z_tv, item.unlock_price + "金币")
                                            setViewInfo(resource, helper.getView(R.id.iv_single_pic),
                                                    null, helper.getView(R.id.rl_single_pic))
                                        }

                                        override fun onLoadFailed(errorDrawable: Drawable?) {
                                            super.onLoadFailed(errorDrawable)
                                            if (helper.itemView.getTag(R.id.rl_single_pic) !== item) return
                                            helper.setGone(R.id.rl_single_pic, false)
                                        }
                                    })
                        }
                    }
                } else {
                    // Grid branch, used for zero or several pictures.
                    helper.setGone(R.id.rl_single_pic, false)
                    helper.setGone(R.id.npl_item_moment_photos, true)

                    if (!TextUtils.isEmpty(item.unlocked) && !TextUtils.equals(item.unlocked, "0") || TextUtils.equals(item.unlock_price, "0")) {
                        // An open grid gets the real URLs with the lock flag false and an empty
                        // price.
                        helper.getView<KQMyBGANinePhotoLayout>(R.id.npl_item_moment_photos).setData(mlist, false, "")
                    } else {
                        var mlist_blur: ArrayList<String> = arrayListOf()
                        // Without blurred copies the grid gets one empty string per picture,
                        // keeping the cell count equal to the picture count.
                        if (item.blur_image_url == null) {
                            for (i in 0 until mlist.size) {
                                mlist_blur.add("")
                            }
                            helper.getView<KQMyBGANinePhotoLayout>(R.id.npl_item_moment_photos).setData(mlist_blur, true, item.unlock_price)
                        } else {
                            val images = (item.blur_image_url as String).split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            for (pic in images) {
                                mlist_blur.add(pic)
                            }
                            // Pads the blurred list with empty strings up to the picture count, so
                            // 4 pictures and 2 blurred URLs give [b1, b2, "", ""]; a longer
                            // blurred list is passed unchanged.
                            if (mlist_blur.size < mlist.size) {
                                for (i in 0 until (mlist.size - mlist_blur.size)) {
                                    mlist_blur.add("")
                                }
                            }
                            helper.getView<KQMyBGANinePhotoLayout>(R.id.npl_item_moment_photos).setData(mlist_blur, true, item.unlock_price)
                        }
                    }

                }
                // A new delegate is set on each bind so it closes over the current item and holder
                // rather than a previous post's.
                helper.getView<KQMyBGANinePhotoLayout>(R.id.npl_item_moment_photos).setDelegate(object : BGANinePhotoLayout.Delegate {
                    override fun onClickNinePhotoItem(ninePhotoLayout: BGANinePhotoLayout, view: View, position: Int, model: String, models: MutableList<String>) {
                        if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                            // Open posts start the photo viewer with the grid's URL list and the
                            // tapped index; locked ones ask the host for the price dialog at this
                            // row's position. A visitor who is not logged in gets no reaction.
                            if (!TextUtils.isEmpty(item.unlocked) && !TextUtils.equals(item.unlocked, "0") || TextUtils.equals(item.unlock_price, "0")) {
                                val list = models as ArrayList<String>
                                // The elvis return leaves the tap handler when context is null.
                                if (context ?: return != null) {
                                    val intent = Intent(context, KQPhotoInfoActivity::class.java)
                                    intent.putExtra("data", list as Serializable?)
                                    intent.putExtra("positions", position)
                                    context?.startActivity(intent)
                                }
                            } else {
                                if (showPriceDialogClick != null) {
                                    showPriceDialogClick?.showPriceDialog(helper.layoutPosition)
                                }
                            }
                        }

                    }

                    // Expand taps are ignored.
                    override fun onClickExpand(ninePhotoLayout: BGANinePhotoLayout, view: View, position: Int, model: String, models: MutableList<String>) {
                    }
                })
                // When open, tapping the single picture re-splits image_url and opens the viewer
                // with all URLs and no start position; when locked, it asks for the price dialog.
                helper.getView<View>(R.id.rl_single_pic).setOnClickListener {
                    if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                        if (!TextUtils.isEmpty(item.unlocked) && !TextUtils.equals(item.unlocked, "0") || TextUtils.equals(item.unlock_price, "0")) {
                            if (!TextUtils.isEmpty(item.image_url)) {
                                var mlist: MutableList<String> = mutableListOf()
                                val image = item.image_url.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                for (str in image) {
                                    mlist.add(str)
                                }
                                if (context ?: return@setOnClickListener != null) {
                                    val intent = Intent(context, KQPhotoInfoActivity::class.java)
                                    intent.putExtra("data", mlist as Serializable)
                                    context?.startActivity(intent)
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
            // Video posts: image_url holds the cover picture and video_url the stream.
            3 -> {
                if (!TextUtils.isEmpty(item.unlocked) && !TextUtils.equals(item.unlocked, "0") || TextUtils.equals(item.unlock_price, "0")) {
                    // Open video: the player is shown, and once the cover arrives the still frame
                    // is hidden and the cover also becomes the controller's thumbnail.
                    helper.setGone(R.id.player, true)
                    Glide.with(context ?: return)
                            .applyDefaultRequestOptions(RequestOptions().dontAnimate())
                            .load(item.image_url)
                            .into(object : SimpleTarget<Drawable>() {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    if (helper.itemView.getTag(R.id.rl_single_pic) !== item) return
                                    helper.setGone(R.id.rl_single_pic, false)
                                    helper.setGone(R.id.iv_single_pic_z_tv, false)
                                    helper.setGone(R.id.iv_single_pic_fufei, false)
                                    val iv_single_pic = helper.getView<ImageView>(R.id.iv_single_pic)
                                    val iv_video = helper.getView<VideoView>(R.id.player)
                                    val rl_single_pic = helper.getView<RelativeLayout>(R.id.rl_single_pic)
                                    // The video view is passed so the player gets the same box as
                                    // the cover.
                                    setViewInfo(resource, iv_single_pic, iv_video, rl_single_pic)
                                    helper.setGone(R.id.player, true)
                                    val player = helper.getView<VideoView>(R.id.player)
                                    player.setUsingSurfaceView(false)
                                    // The elvis return skips the controller and URL if context is
                                    // null when the cover arrives.
                                    val controller = KQMyStandardVideoController(context ?: return)
                                    // The full-screen button is hidden on the in-list controller.
                                    controller.getmFullScreenButton().visibility = View.GONE
                                    controller.thumb.setImageDrawable(resource)
                                    helper.getView<VideoView>(R.id.player).setVideoController(controller)
                                    helper.getView<VideoView>(R.id.player).setUrl(item.video_url)
                                }
                            })
                } else {
                    // Locked video: the player is hidden and only the cover with the lock icon and
                    // price label is shown, sized without a video view.
                    helper.setGone(R.id.player, false)
                    Glide.with(context ?: return)
                            .applyDefaultRequestOptions(RequestOptions().dontAnimate())
                            .load(item.image_url)
                            .into(object : SimpleTarget<Drawable>() {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    if (helper.itemView.getTag(R.id.rl_single_pic) !== item) return
                                    helper.setGone(R.id.rl_single_pic, true)
                                    helper.setGone(R.id.iv_single_pic_fufei, true)
                                    helper.setGone(R.id.iv_single_pic_z_tv, true)
                                    helper.setText(R.id.iv_single_pic_z_tv, item.unlock_price + "金币");
                                    val iv_single_pic = helper.getView<ImageView>(R.id.iv_single_pic)
                                    val rl_single_pic = helper.getView<RelativeLayout>(R.id.rl_single_pic)
                                    setViewInfo(resource, iv_single_pic, null, rl_single_pic)
                                }
                            })

                }


                // For video posts the same frame opens the photo viewer with item.photos when
                // open, or asks for the price dialog when locked.
                helper.getView<View>(R.id.rl_single_pic).setOnClickListener {
                    if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                        if (!TextUtils.isEmpty(item.unlocked) && !TextUtils.equals(item.unlocked, "0") || TextUtils.equals(item.unlock_price, "0")) {
                            if (context ?: return@setOnClickListener != null) {
                                val intent = Intent(context, KQPhotoInfoActivity::class.java)
                                intent.putExtra("data", item.photos as Serializable)
                                context?.startActivity(intent)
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

    //点赞
    private fun likeMomentCallback(helper: BaseViewHolder, item: KQTrend) = object : StringCallback() {
        // check turns the response into a JSONObject and swtichStatus decides whether it counts as
        // success. On success the pressed icon, the server's like_count and liked=1 are applied to
        // the row and the item, so later binds keep them and the like button stops sending
        // requests.
        override fun onSuccess(response: Response<String>) {
            val jsonObjects: JSONObject = KQHttpUtils.getInstance().check(response)
            if (KQHttpUtils.getInstance().swtichStatus(jsonObjects)) {
                // With a null context the handler returns before touching the row or the item.
                Glide.with(context ?: return)
                        .applyDefaultRequestOptions(RequestOptions().dontAnimate())
                        .load(R.mipmap.kq_ic_zan_pre)
                        .into(helper.getView<ImageView>(R.id.iv_zan))
                helper.setText(R.id.tv_zan, jsonObjects.getJSONObject("data").getString("like_count"))
                item.like_count = jsonObjects.getJSONObject("data").getString("like_count")
                item.liked = "1"
            }
        }
    }


    /**
     * Replaces any earlier listener; null turns row and text taps off.
     */
    fun setOnItemClick(onItemClick: OnItemClick?) {
        this.onItemClick = onItemClick
    }

    interface OnItemClick {
        fun onItemclickListener(position: Int, trend: KQTrend)
    }

    interface ShowPriceDialogClick {
        fun showPriceDialog(position: Int)
    }

    /**
     * Without a registered host, taps on locked media do nothing.
     */
    fun showPriceDialogClick(showPriceDialogClick: ShowPriceDialogClick) {
        this.showPriceDialogClick = showPriceDialogClick
    }

    /**
     * Converts a dp value to pixels: value times display density, rounded by adding 0.5 and
     * truncating. 224 at density 3.0 gives 672.5, so 672; at 2.75 it gives 616.5, so 616. Without
     * a context or density it returns 0.
     */
    private fun px2dip(dipValue: Float): Int {
        val contexts = context
        if (contexts != null) {
            val scale = contexts.resources?.displayMetrics?.density ?: 0f
            return (dipValue * scale + 0.5f).toInt()
        } else {
            return 0
        }

    }

    /**
     * Shows the drawable in the image view and sizes it, the single-picture frame and, when given,
     * the video view to one box chosen by the drawable's aspect: 224x224 for square, 345x201 for
     * wider than tall, 224x300 for taller than wide, all in dp through px2dip. A 1080x720 cover is
     * wider, so every box becomes 345x201 dp.
     */
    internal fun setViewInfo(resource: Drawable, view: ImageView,
                             videoView: VideoView?, rl_single_pic: RelativeLayout) {
        val width: Int
        val height: Int
        width = resource.intrinsicWidth
        height = resource.intrinsicHeight
        // A drawable with zero width or height leaves the views as they were, without setting the
        // image.
        if (height == 0 || width == 0) {
            return
        }
        view.setVisibility(View.VISIBLE)
        view.setImageDrawable(resource)
        // Exact pixel equality decides square, so 1000x999 counts as wider.
        if (width == height) {
            Log.e("TAG", "正方形")
            view.getLayoutParams().width = px2dip(224f)
            view.getLayoutParams().height = px2dip(224f)
            rl_single_pic.getLayoutParams().width = px2dip(224f)
            rl_single_pic.getLayoutParams().height = px2dip(224f)
            videoView?.let {
                videoView.getLayoutParams().width = px2dip(224f)
                videoView.getLayoutParams().height = px2dip(224f)
            }
        } else if (width > height) {
            Log.e("TAG", "长方形横")
            view.getLayoutParams().width = px2dip(345f)
            view.getLayoutParams().height = px2dip(201f)
            rl_single_pic.getLayoutParams().width = px2dip(345f)
            rl_single_pic.getLayoutParams().height = px2dip(201f)
            videoView?.let {
                videoView.getLayoutParams().width = px2dip(345f)
                videoView.getLayoutParams().height = px2dip(201f)
            }
        } else if (width < height) {
            Log.e("TAG", "长方形竖")
            view.getLayoutParams().width = px2dip(224f)
            view.getLayoutParams().height = px2dip(300f)
            rl_single_pic.getLayoutParams().width = px2dip(224f)
            rl_single_pic.getLayoutParams().height = px2dip(300f)
            videoView?.let {
                videoView.getLayoutParams().width = px2dip(224f)
                videoView.getLayoutParams().height = px2dip(300f)
            }
        }


    }

    /**
     * 由Drawable转换成Bitmap
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {

        // 取drawable的颜色格式
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight,
                if (drawable.opacity != PixelFormat.OPAQUE) android.graphics.Bitmap.Config.ARGB_8888 else android.graphics.Bitmap.Config.RGB_565)
        // 建立对应bitmap的画布
        val canvas = Canvas(bitmap)
        // Any opacity other than OPAQUE gets an ARGB_8888 bitmap so alpha is kept, while opaque
        // drawables use RGB_565; the bounds cover the full intrinsic size so draw fills the whole
        // bitmap, which needs positive intrinsic dimensions for createBitmap to accept them.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
        drawable.draw(canvas)// 把drawable内容画到画布中

        return bitmap
    }

    /**
     * Only defers to the base adapter's type lookup.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }
}
