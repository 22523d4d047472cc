/*
 * Binds thirty-seven optional views of an OutsFragment layout onto the fragment: a name and a
 * round image for each of two sides, a list, and eight numbered rows. Each row pairs a ProgressBar
 * with a TextView for each side. No listeners are attached, so the binding holds no view
 * references of its own, only the fragment. Every lookup tolerates a missing id by leaving the
 * field null, and unbind nulls each field in the same order and may be called only once.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OutsFragment_ViewBinding implements Unbinder {
  /**
   * The only state kept; unbind clears it and checks it to reject a second call.
   */
  private OutsFragment target;

  /**
   * Reads each id from source in turn; the first view whose class does not match its field's type
   * stops binding with an exception, leaving earlier fields set and later ones untouched.
   */
  public OutsFragment_ViewBinding(OutsFragment target, View source) {
    this.target = target;

    // Each side gets a TextView and a CircleImageView; the CircleImageView lookups fail if the
    // layout holds a plain ImageView at that id.
    target.hometeamTv = Utils.findOptionalViewAsType(source, R.id.hometeam_tv, "field 'hometeamTv'", TextView.class);
    target.hometeamIv = Utils.findOptionalViewAsType(source, R.id.hometeam_iv, "field 'hometeamIv'", CircleImageView.class);
    target.awayteamTv = Utils.findOptionalViewAsType(source, R.id.awayteam_tv, "field 'awayteamTv'", TextView.class);
    target.awayteamIv = Utils.findOptionalViewAsType(source, R.id.awayteam_iv, "field 'awayteamIv'", CircleImageView.class);
    // The list view is only bound here; its adapter and layout manager are left to the fragment.
    target.textLiveList = Utils.findOptionalViewAsType(source, R.id.text_live_list, "field 'textLiveList'", RecyclerView.class);
    // Rows 1 to 8 repeat one pattern of four views: home progress, home text, away progress, away
    // text. Home ids are spelled with date and away ids with data, so a new row has to copy each
    // spelling exactly.
    target.hometeamDateProgress1 = Utils.findOptionalViewAsType(source, R.id.hometeam_date_progress_1, "field 'hometeamDateProgress1'", ProgressBar.class);
    target.hometeamDateTv1 = Utils.findOptionalViewAsType(source, R.id.hometeam_date_tv_1, "field 'hometeamDateTv1'", TextView.class);
    target.awayteamDataProgress1 = Utils.findOptionalViewAsType(source, R.id.awayteam_data_progress_1, "field 'awayteamDataProgress1'", ProgressBar.class);
    target.awayteamDataTv1 = Utils.findOptionalViewAsType(source, R.id.awayteam_data_tv_1, "field 'awayteamDataTv1'", TextView.class);
    target.hometeamDateProgress2 = Utils.findOptionalViewAsType(source, R.id.hometeam_date_progress_2, "field 'hometeamDateProgress2'", ProgressBar.class);
    target.hometeamDateTv2 = Utils.findOptionalViewAsType(source, R.id.hometeam_date_tv_2, "field 'hometeamDateTv2'", TextView.class);
    target.awayteamDataProgress2 = Utils.findOptionalViewAsType(source, R.id.awayteam_data_progress_2, "field 'awayteamDataProgress2'", ProgressBar.class);
    target.awayteamDataTv2 = Utils.findOptionalViewAsType(source, R.id.awayteam_data_tv_2, "field 'awayteamDataTv2'", TextView.class);
    target.hometeamDateProgress3 = Utils.findOptionalViewAsType(source, R.id.hometeam_date_progress_3, "field 'hometeamDateProgress3'", ProgressBar.class);
    target.hometeamDateTv3 = Utils.findOptionalViewAsType(source, R.id.hometeam_date_tv_3, "field 'hometeamDateTv3'", TextView.class);
    target.awayteamDataProgress3 = Utils.findOptionalViewAsType(source, R.id.awayteam_data_progress_3, "field 'awayteamDataProgress3'", ProgressBar.class);
    target.awayteamDataTv3 = Utils.findOptionalViewAsType(source, R.id.awayteam_data_tv_3, "field 'awayteamDataTv3'", TextView.class);
    target.hometeamDateProgress4 = Utils.findOptionalViewAsType(source, R.id.hometeam_date_progress_4, "field 'hometeamDateProgress4'", ProgressBar.class);
    target.hometeamDateTv4 = Utils.findOptionalViewAsType(source, R.id.hometeam_date_tv_4, "field 'hometeamDateTv4'", TextView.class);
    target.awayteamDataProgress4 = Utils.findOptionalViewAsType(source, R.id.awayteam_data_progress_4, "field 'awayteamDataProgress4'", ProgressBar.class);
    target.awayteamDataTv4 = Utils.findOptionalViewAsType(source, R.id.awayteam_data_tv_4, "field 'awayteamDataTv4'", TextView.class);
    target.hometeamDateProgress5 = Utils.findOptionalViewAsType(source, R.id.hometeam_date_progress_5, "field 'hometeamDateProgress5'", ProgressBar.class);
    target.hometeamDateTv5 = Utils.findOptionalViewAsType(source, R.id.hometeam_date_tv_5, "field 'hometeamDateTv5'", TextView.class);
    target.awayteamDataProgress5 = Utils.findOptionalViewAsType(source, R.id.awayteam_data_progress_5, "field 'awayteamDataProgress5'", ProgressBar.class);
    target.awayteamDataTv5 = Utils.findOptionalViewAsType(source, R.id.awayteam_data_tv_5, "field 'awayteamDataTv5'", TextView.class);
    target.hometeamDateProgress6 = Utils.findOptionalViewAsType(source, R.id.hometeam_date_progress_6, "field 'hometeamDateProgress6'", ProgressBar.class);
    target.hometeamDateTv6 = Utils.findOptionalViewAsType(source, R.id.hometeam_date_tv_6, "field 'hometeamDateTv6'", TextView.class);
    target.awayteamDataProgress6 = Utils.findOptionalViewAsType(source, R.id.awayteam_data_progress_6, "field 'awayteamDataProgress6'", ProgressBar.class);
    target.awayteamDataTv6 = Utils.findOptionalViewAsType(source, R.id.awayteam_data_tv_6, "field 'awayteamDataTv6'", TextView.class);
    target.hometeamDateProgress7 = Utils.findOptionalViewAsType(source, R.id.hometeam_date_progress_7, "field 'hometeamDateProgress7'", ProgressBar.class);
    target.hometeamDateTv7 = Utils.findOptionalViewAsType(source, R.id.hometeam_date_tv_7, "field 'hometeamDateTv7'", TextView.class);
    target.awayteamDataProgress7 = Utils.findOptionalViewAsType(source, R.id.awayteam_data_progress_7, "field 'awayteamDataProgress7'", ProgressBar.class);
    target.awayteamDataTv7 = Utils.findOptionalViewAsType(source, R.id.awayteam_data_tv_7, "field 'awayteamDataTv7'", TextView.class);
    // Row 8 is the last; adding a ninth row means a new field on OutsFragment, a lookup here and a
    // matching null in unbind.
    target.hometeamDateProgress8 = Utils.findOptionalViewAsType(source, R.id.hometeam_date_progress_8, "field 'hometeamDateProgress8'", ProgressBar.class);
    target.hometeamDateTv8 = Utils.findOptionalViewAsType(source, R.id.hometeam_date_tv_8, "field 'hometeamDateTv8'", TextView.class);
    target.awayteamDataProgress8 = Utils.findOptionalViewAsType(source, R.id.awayteam_data_progress_8, "field 'awayteamDataProgress8'", ProgressBar.class);
    target.awayteamDataTv8 = Utils.findOptionalViewAsType(source, R.id.awayteam_data_tv_8, "field 'awayteamDataTv8'", TextView.class);
  }

  /**
   * Nulls the fragment's fields so they no longer point into a discarded view tree; the views
   * themselves are left as they are.
   */
  @Override
  public void unbind() {
    OutsFragment target = this.target;
    // Throws on a second call, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order mirrors the constructor, which makes it easy to confirm that every bound field is
    // also cleared.
    target.hometeamTv = null;
    target.hometeamIv = null;
    target.awayteamTv = null;
    target.awayteamIv = null;
    target.textLiveList = null;
    // Each numbered row is cleared as its four views, matching the row groups bound above.
    target.hometeamDateProgress1 = null;
    target.hometeamDateTv1 = null;
    target.awayteamDataProgress1 = null;
    target.awayteamDataTv1 = null;
    target.hometeamDateProgress2 = null;
    target.hometeamDateTv2 = null;
    target.awayteamDataProgress2 = null;
    target.awayteamDataTv2 = null;
    target.hometeamDateProgress3 = null;
    target.hometeamDateTv3 = null;
    target.awayteamDataProgress3 = null;
    target.awayteamDataTv3 = null;
    target.hometeamDateProgress4 = null;
    target.hometeamDateTv4 = null;
    target.awayteamDataProgress4 = null;
    target.awayteamDataTv4 = null;
    target.hometeamDateProgress5 = null;
    target.hometeamDateTv5 = null;
    target.awayteamDataProgress5 = null;
    target.awayteamDataTv5 = null;
    target.hometeamDateProgress6 = null;
    target.hometeamDateTv6 = null;
    target.awayteamDataProgress6 = null;
    target.awayteamDataTv6 = null;
    target.hometeamDateProgress7 = null;
    target.hometeamDateTv7 = null;
    target.awayteamDataProgress7 = null;
    target.awayteamDataTv7 = null;
    target.hometeamDateProgress8 = null;
    target.hometeamDateTv8 = null;
    target.awayteamDataProgress8 = null;
    // Last field of row 8; unbind touches nothing else on the fragment.
    target.awayteamDataTv8 = null;
  }
}
