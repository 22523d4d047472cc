/*
 * Binds the replay-trend activity's list, refresh container and comment-header views to its
 * fields, and clears them on unbind. Views are found by id under a root view with Butter Knife's
 * optional lookups, so ids missing from the layout leave their fields null. The binding holds the
 * activity until unbind() runs, which may happen only once.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ReplayTrendActivity_ViewBinding implements Unbinder {
  private ReplayTrendActivity target;

  /**
   * Searches from the window's decor view, so views in the whole window are reachable.
   */
  public ReplayTrendActivity_ViewBinding(ReplayTrendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A view absent under source leaves its field null, while a view of the wrong class makes the
   * lookup throw.
   */
  public ReplayTrendActivity_ViewBinding(ReplayTrendActivity target, View source) {
    this.target = target;

    target.cvTrends = Utils.findOptionalViewAsType(source, R.id.cv_trends, "field 'cvTrends'", RecyclerView.class);
    // Cast to SmartRefreshLayout, so the layout must use that class for this id.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvComment = Utils.findOptionalViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivEmoji = Utils.findOptionalViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    target.civAvatar = Utils.findOptionalViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvZanNum = Utils.findOptionalViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.tvRemessageNum = Utils.findOptionalViewAsType(source, R.id.tv_remessage_num, "field 'tvRemessageNum'", TextView.class);
    target.ageTv = Utils.findOptionalViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    // Cast to RelativeLayout, so the view with id ll_zan must be a RelativeLayout or a subclass.
    target.llZan = Utils.findOptionalViewAsType(source, R.id.ll_zan, "field 'llZan'", RelativeLayout.class);
    target.ivZan = Utils.findOptionalViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.ivUserLevel = Utils.findOptionalViewAsType(source, R.id.iv_user_level, "field 'ivUserLevel'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReplayTrendActivity target = this.target;
    // Guards against a second unbind() on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views after unbinding.
    target.cvTrends = null;
    target.refreshLayout = null;
    target.tvComment = null;
    target.ivEmoji = null;
    target.civAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvZanNum = null;
    target.tvRemessageNum = null;
    target.ageTv = null;
    target.llZan = null;
    target.ivZan = null;
    target.ivUserLevel = null;
  }
}
