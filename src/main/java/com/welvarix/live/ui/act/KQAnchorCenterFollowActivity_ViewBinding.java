/*
 * Connects a KQAnchorCenterFollowActivity to its layout. The constructor fills thirteen view
 * fields on the activity and puts one debouncing listener on each of four clickable ids, keeping
 * those views in clickViews so unbind can detach them later. The one-argument constructor searches
 * the activity's decor view, while the two-argument form accepts any root. unbind may run only
 * once; after it, the activity's fields are null and no tap reaches onClick.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvarix.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views of a KQAnchorCenterFollowActivity and routes clicks on back, follow, report and
 * signature to its onClick. Every lookup is optional, so a missing id leaves null.
 */
public final class KQAnchorCenterFollowActivity_ViewBinding implements Unbinder {
  /**
   * The order here fixes which slot each view takes in clickViews, and both arrays share this
   * length.
   */
  private static final int[] CLICKS = {R.id.iv_back_white, R.id.rl_attend_color, R.id.rl_report, R.id.tv_signature};

  private KQAnchorCenterFollowActivity target;

  /**
   * Slot i holds the view found for CLICKS[i], or null when the layout lacks that id. This lets
   * unbind tell which listeners it has to remove.
   */
  private final View[] clickViews = new View[CLICKS.length];

  public KQAnchorCenterFollowActivity_ViewBinding(KQAnchorCenterFollowActivity target) {
    // The decor view is the window's root, so every id in the activity's content can be reached
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public KQAnchorCenterFollowActivity_ViewBinding(final KQAnchorCenterFollowActivity target, View source) {
    this.target = target;
    target.ivAvatar = Utils.findOptionalViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.ivSex = Utils.findOptionalViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivUserLevel = Utils.findOptionalViewAsType(source, R.id.iv_user_level, "field 'ivUserLevel'", ImageView.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlAttendColor = Utils.findOptionalViewAsType(source, R.id.rl_attend_color, "field 'rlAttendColor'", RelativeLayout.class);
    target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvAge = Utils.findOptionalViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvAttendTitle = Utils.findOptionalViewAsType(source, R.id.tv_attend_title, "field 'tvAttendTitle'", TextView.class);
    target.tvAttented = Utils.findOptionalViewAsType(source, R.id.tv_attented, "field 'tvAttented'", TextView.class);
    target.tvFans = Utils.findOptionalViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvNickname = Utils.findOptionalViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSignature = Utils.findOptionalViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvTend = Utils.findOptionalViewAsType(source, R.id.tv_tend, "field 'tvTend'", TextView.class);
    // Unlike the other bindings in this package, these views are found with plain findViewById, so
    // a missing click target is skipped instead of failing construction. rl_attend_color is both a
    // field and a click target.
    for (int i = 0; i < CLICKS.length; i++) {
      View view = source.findViewById(CLICKS[i]);
      clickViews[i] = view;
      if (view != null) {
        // DebouncingOnClickListener ignores further taps until its re-enable step, posted to the
        // main thread, has run. A quick burst of taps on follow or report therefore reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            // The tapped view is passed straight through, so onClick has to tell the four targets
            // apart by their id.
            target.onClick(p0);
          }
        });
      }
    }
  }

  @Override
  public void unbind() {
    KQAnchorCenterFollowActivity target = this.target;
    // Calling unbind a second time throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means the binding no longer holds the activity, and any later
    // unbind fails the check above.
    this.target = null;
    target.ivAvatar = null;
    target.ivSex = null;
    target.ivUserLevel = null;
    target.refreshLayout = null;
    target.rlAttendColor = null;
    target.rv = null;
    target.tvAge = null;
    target.tvAttendTitle = null;
    target.tvAttented = null;
    target.tvFans = null;
    target.tvNickname = null;
    target.tvSignature = null;
    target.tvTend = null;
    // Null slots skip listener removal but are still cleared, so every slot ends null.
    for (int i = 0; i < clickViews.length; i++) {
      if (clickViews[i] != null) clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
