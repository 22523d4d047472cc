/*
 * Lists expression strings with one text row each. getView reuses convertView or inflates
 * smile_text_row_expression, so it does not use textViewResourceId.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.welvarix.live.R

/**
 * A null context or objects list throws NullPointerException at construction.
 */
class SmileImageExpressionAdapter(context: Context?, textViewResourceId: Int, objects: List<String?>?) : ArrayAdapter<String?>(context!!, textViewResourceId, objects!!) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        convertView = convertView ?: View.inflate(context, R.layout.smile_text_row_expression, null)
        val imageView = convertView.findViewById<TextView>(R.id.tv_expression)
        imageView.text = getItem(position)
        return convertView
    }
}
