/*
 * Adapts PictureSelector's image-loading hooks to Glide. Every variant ends in the same plain load
 * of url into the given ImageView, and Glide ties the request to the context's lifecycle.
 */
package com.welvarix.live.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/** The image engine PictureSelector's gallery needs (it draws no picture itself): loads with Glide. */
object KQGlideEngine : ImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * The long-image view and the completion callback are not passed on, so long pictures are
     * drawn into imageView like any other picture.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView,
                           longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?) =
        loadImage(context, url, imageView)

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)
}
