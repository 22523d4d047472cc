/*
 * Fills the match detail activity's view fields from its layout and clears them again on unbind.
 * Unlike the click-wiring bindings, it attaches no listeners, so the only shared state is the
 * target reference and the fields written into it. Every lookup is optional: a missing id yields
 * null rather than an exception, while a view of the wrong class still fails the cast. Two fields
 * read the same player id under different types, and one field is read with a plain findViewById.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.tencent.liteav.demo.SuperPlayerViewEx;
import com.tencent.liteav.demo.play.KQSuperPlayerView;
import com.tencent.liteav.demo.play.view.KQTCVodHLSSmallView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class KQMatchInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so unbind is one-shot: a second call sees
   * null and throws IllegalStateException.
   */
  private KQMatchInfoActivity target;

  /**
   * Searches the whole window through its decor view, so call it only after setContentView; before
   * that, every field would come back null without any error.
   */
  public KQMatchInfoActivity_ViewBinding(KQMatchInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root for callers whose views live elsewhere. It writes straight into the
   * target's fields, which therefore must be visible to this class and cannot be private.
   */
  public KQMatchInfoActivity_ViewBinding(KQMatchInfoActivity target, View source) {
    this.target = target;

    // Each optional lookup finds the id under source and casts it to the named class. The quoted
    // field description only appears in the error raised when that cast fails.
    target.llDownApk = Utils.findOptionalViewAsType(source, R.id.ll_down_apk, "field 'llDownApk'", LinearLayout.class);
    target.llGetGift = Utils.findOptionalViewAsType(source, R.id.ll_get_gift, "field 'llGetGift'", LinearLayout.class);
    target.ivLeftButtonIcon = Utils.findOptionalViewAsType(source, R.id.iv_left_button_icon, "field 'ivLeftButtonIcon'", ImageView.class);
    target.ivRightButtonIcon = Utils.findOptionalViewAsType(source, R.id.iv_right_button_icon, "field 'ivRightButtonIcon'", ImageView.class);
    target.tvRightBtnText = Utils.findOptionalViewAsType(source, R.id.tv_right_btn_text, "field 'tvRightBtnText'", TextView.class);
    target.tvLeftBtnText = Utils.findOptionalViewAsType(source, R.id.tv_left_btn_text, "field 'tvLeftBtnText'", TextView.class);
    target.linMichatDownload = Utils.findOptionalViewAsType(source, R.id.lin_michat_download, "field 'linMichatDownload'", LinearLayout.class);
    target.ivMichatLogo = Utils.findOptionalViewAsType(source, R.id.iv_michat_logo, "field 'ivMichatLogo'", ImageView.class);
    target.tvMichatText = Utils.findOptionalViewAsType(source, R.id.tv_michat_text, "field 'tvMichatText'", TextView.class);
    target.tvDownloadMichat = Utils.findOptionalViewAsType(source, R.id.tv_download_michat, "field 'tvDownloadMichat'", TextView.class);
    target.ivClose = Utils.findOptionalViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.backIv = Utils.findOptionalViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.matcgNameTv = Utils.findOptionalViewAsType(source, R.id.matcg_name_tv, "field 'matcgNameTv'", TextView.class);
    target.tvTitleMatch = Utils.findOptionalViewAsType(source, R.id.tv_title_match, "field 'tvTitleMatch'", TextView.class);
    target.startTimeTv = Utils.findOptionalViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.attentIv = Utils.findOptionalViewAsType(source, R.id.attent_iv, "field 'attentIv'", ImageView.class);
    target.matchTimeTv = Utils.findOptionalViewAsType(source, R.id.match_time_tv, "field 'matchTimeTv'", TextView.class);
    // The two team images are bound as CircleImageView, so the layout must declare that class for
    // these ids or the cast throws.
    target.hometeamIv = Utils.findOptionalViewAsType(source, R.id.hometeam_iv, "field 'hometeamIv'", CircleImageView.class);
    target.hometeamTv = Utils.findOptionalViewAsType(source, R.id.hometeam_tv, "field 'hometeamTv'", TextView.class);
    target.scoreTv = Utils.findOptionalViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.awayteamIv = Utils.findOptionalViewAsType(source, R.id.awayteam_iv, "field 'awayteamIv'", CircleImageView.class);
    target.awayteamTv = Utils.findOptionalViewAsType(source, R.id.awayteam_tv, "field 'awayteamTv'", TextView.class);
    target.ll1 = Utils.findOptionalViewAsType(source, R.id.ll_1, "field 'll1'", RelativeLayout.class);
    // Read with a plain findViewById, which returns null when the id is missing. If the field's
    // type is narrower than View, a mismatched view fails here with a ClassCastException rather
    // than the descriptive IllegalStateException the other lookups raise.
    target.llRight = source.findViewById(R.id.ll_right);
    target.liveAnimationTv = Utils.findOptionalViewAsType(source, R.id.live_animation_tv, "field 'liveAnimationTv'", TextView.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findOptionalViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.root = Utils.findOptionalViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // Both player fields look up spv_player, so one view fills both. The layout's class for that
    // id must satisfy both KQSuperPlayerView and SuperPlayerViewEx, or one of the casts throws.
    target.mKQSuperPlayerView = Utils.findOptionalViewAsType(source, R.id.spv_player, "field 'mKQSuperPlayerView'", KQSuperPlayerView.class);
    target.mSuperPlayerView = Utils.findOptionalViewAsType(source, R.id.spv_player, "field 'mSuperPlayerView'", SuperPlayerViewEx.class);
    target.ll2 = Utils.findOptionalViewAsType(source, R.id.ll_2, "field 'll2'", ConstraintLayout.class);
    target.rlPlay = Utils.findOptionalViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    target.ivCast = Utils.findOptionalViewAsType(source, R.id.iv_cast, "field 'ivCast'", ImageView.class);
    target.ivMatchShare = Utils.findOptionalViewAsType(source, R.id.iv_match_share, "field 'ivMatchShare'", ImageView.class);
    target.rvAnchor = Utils.findOptionalViewAsType(source, R.id.rv_anchor, "field 'rvAnchor'", RecyclerView.class);
    // Typed as the generic ViewGroup, so any container class in the layout under the browse id
    // passes the cast.
    target.mBrowseContainer = Utils.findOptionalViewAsType(source, R.id.browse, "field 'mBrowseContainer'", ViewGroup.class);
    target.linAnnouncement = Utils.findOptionalViewAsType(source, R.id.lin_announcement, "field 'linAnnouncement'", LinearLayout.class);
    target.tvAnnouncement = Utils.findOptionalViewAsType(source, R.id.tv_announcement, "field 'tvAnnouncement'", TextView.class);
    target.rlTop = Utils.findOptionalViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.matchScorePerQuarter = Utils.findOptionalViewAsType(source, R.id.match_score_per_quarter, "field 'matchScorePerQuarter'", TextView.class);
    target.tvBigScreenGoAd = Utils.findOptionalViewAsType(source, R.id.tv_big_screen_go_ad, "field 'tvBigScreenGoAd'", TextView.class);
    target.tvHls = Utils.findOptionalViewAsType(source, R.id.tv_video_hls, "field 'tvHls'", TextView.class);
    // As with every lookup here, the class named must be the layout element's class or a
    // superclass of it.
    target.mVodHLSView = Utils.findOptionalViewAsType(source, R.id.v_vodHLSView, "field 'mVodHLSView'", KQTCVodHLSSmallView.class);
    target.ivFullScreen = Utils.findOptionalViewAsType(source, R.id.iv_video_fullscreen, "field 'ivFullScreen'", ImageView.class);
    target.tvGoAd = Utils.findOptionalViewAsType(source, R.id.tv_go_ad, "field 'tvGoAd'", TextView.class);
  }

  /**
   * Nulls every field the constructor wrote, in the same order. A field added to the constructor
   * needs its matching line here, or the activity keeps holding that view after unbind.
   */
  @Override
  public void unbind() {
    KQMatchInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners set, clearing these references is the whole of the teardown; the views
    // themselves are left untouched.
    target.llDownApk = null;
    target.llGetGift = null;
    target.ivLeftButtonIcon = null;
    target.ivRightButtonIcon = null;
    target.tvRightBtnText = null;
    target.tvLeftBtnText = null;
    target.linMichatDownload = null;
    target.ivMichatLogo = null;
    target.tvMichatText = null;
    target.tvDownloadMichat = null;
    target.ivClose = null;
    target.backIv = null;
    target.matcgNameTv = null;
    target.tvTitleMatch = null;
    target.startTimeTv = null;
    target.attentIv = null;
    target.matchTimeTv = null;
    target.hometeamIv = null;
    target.hometeamTv = null;
    target.scoreTv = null;
    target.awayteamIv = null;
    target.awayteamTv = null;
    target.ll1 = null;
    target.llRight = null;
    target.liveAnimationTv = null;
    target.viewPager = null;
    target.magicIndicator = null;
    target.root = null;
    target.mKQSuperPlayerView = null;
    target.mSuperPlayerView = null;
    target.ll2 = null;
    target.rlPlay = null;
    target.ivCast = null;
    target.ivMatchShare = null;
    target.rvAnchor = null;
    target.mBrowseContainer = null;
    target.linAnnouncement = null;
    target.tvAnnouncement = null;
    target.rlTop = null;
    target.matchScorePerQuarter = null;
    target.tvBigScreenGoAd = null;
    target.tvHls = null;
    target.mVodHLSView = null;
    target.ivFullScreen = null;
    target.tvGoAd = null;
  }
}
