/*
 * Backs a plain BaseAdapter list of GiftShow entries, drawing only each entry's icon through Glide
 * into the holder's image view. getView expects every convertView to already carry a ViewHolder in
 * its tag and returns that same view, so views must be created and tagged before they reach this
 * adapter.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.welvarix.live.model.entity.GiftShow

import java.util.ArrayList

class PersonalGiftAdapter(private val context: Context, private val filters: ArrayList<GiftShow>) :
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
        val renderImage = Glide.with(context)
        val filterInfo = filters[position]

        val builder = renderImage.load(filterInfo.icon)
        val avatarIv = holder.avatarIv

        // avatarIv starts null in the holder, so no image is loaded until it has been assigned.
        if (avatarIv != null) {
            builder.into(avatarIv)
        }
        return convertView
    }



    class ViewHolder {
        var avatarIv: ImageView? = null

    }

}
