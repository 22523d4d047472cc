/*
 * Shows ranked users, one row each, built from a single item layout. Each bind writes the 1-based
 * place and nickname, shows the intimacy value as the contribution figure, loads the avatar over a
 * placeholder and hides the follow and level icons. A tap opens the user page activity, passing
 * the user id as both the "data" and "id" extras.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welvarix.live.R
import com.welvarix.live.model.entity.ContributeRank
import com.welvarix.live.ui.act.KQAnchorCenterFollowActivity

/**
 * Ranking rows (contribution or intimacy): place and nickname, avatar and the ranked
 * value; a tap opens the user's page. The list is read live, so callers may append and notify.
 */
class ContributionAdapter(private val ranks: List<ContributeRank>, private val context: Context) :
    RecyclerView.Adapter<ContributionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.user_info_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rank = ranks[position]
        val user = rank.user
        // Position 0 is shown as place 1, followed by two spaces; a missing user gives "1  " with
        // an empty name.
        holder.tvNickname.text = "${position + 1}  ${user?.nick_name ?: ""}"
        // A null intimacy is shown as 0, so every row has a value.
        holder.tvSign.text = "贡献值：" + (rank.intimacy ?: "0")
        // Both icons are hidden on every bind, so a recycled row can never show them.
        holder.ivFollow.visibility = View.GONE
        holder.ivUserLevel.visibility = View.GONE
        Glide.with(context).applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren))
            .load(user?.avatar).into(holder.civAvatar)
        holder.itemView.setOnClickListener {
            // Rows with no user or no id ignore the tap.
            val id = user?.id ?: return@setOnClickListener
            context.startActivity(Intent(context, KQAnchorCenterFollowActivity::class.java).putExtra("data", id).putExtra("id", id))
        }
    }

    override fun getItemCount(): Int = ranks.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val civAvatar: ImageView = view.findViewById(R.id.civ_avatar)
        val tvNickname: TextView = view.findViewById(R.id.tv_nickname)
        val ivUserLevel: ImageView = view.findViewById(R.id.iv_user_level)
        val tvSign: TextView = view.findViewById(R.id.tv_sign)
        val ivFollow: ImageView = view.findViewById(R.id.iv_follow)
    }
}
