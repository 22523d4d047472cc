/*
 * Backs a BaseAdapter list of Intimacys entries by loading each entry's user avatar with Glide,
 * with the logo as placeholder. Each convertView must already hold a ViewHolder in its tag;
 * getView reuses it and returns the same view without inflating anything.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welvarix.live.R
import com.welvarix.live.model.entity.Intimacys
import com.welvarix.live.model.entity.KQUser

import java.util.ArrayList

class PersonalRankAdapter(private val context: Context, private val filters: ArrayList<Intimacys>) :
    BaseAdapter() {
    override fun getCount(): Int {
        return filters.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View, parent: ViewGroup): View {
        val holder: ViewHolder
        holder = convertView.tag as ViewHolder
        val options: RequestOptions =
            RequestOptions()
                .placeholder(R.mipmap.logo)
        // The placeholder is applied as a default option on this request manager, so it covers the
        // load built below.
        val renderImage = Glide.with(context).applyDefaultRequestOptions(options)
        val filterInfo = filters[position]
        val user: KQUser = filterInfo.user


        val builder = renderImage.load(user.avatar)
        val avatarIv = holder.avatarIv

        // When avatarIv has not been set, the load is built but never started.
        if (avatarIv != null) {
            builder.into(avatarIv)
        }
        return convertView
    }



    class ViewHolder {
        var avatarIv: ImageView? = null

    }

}
