/*
 * Binds the person center activity's profile views and routes taps on four required views to its
 * onClick method. The signature text view is both a field and a click source, bound once through a
 * required lookup and a cast. Four View fields keep the clickable views so unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class KQPersonCenterActivity_ViewBinding implements Unbinder {
  private KQPersonCenterActivity target;

  /**
   * Holds the same object as target.tvSignature. It is kept separately because unbind nulls the
   * activity field before it removes this listener.
   */
  private View signatureView;

  private View ivBackWhite;

  private View ivShare;

  private View tvEdit;

  /**
   * Relies on the decor view, so the activity must have set its content view first.
   */
  public KQPersonCenterActivity_ViewBinding(KQPersonCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KQPersonCenterActivity_ViewBinding(final KQPersonCenterActivity target, View source) {
    this.target = target;

    // Optional: a missing id leaves the field null, and a wrong view class throws from the cast.
    target.ivAvatar = Utils.findOptionalViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvFollow = Utils.findOptionalViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvCoin = Utils.findOptionalViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvFans = Utils.findOptionalViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvNickname = Utils.findOptionalViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivSex = Utils.findOptionalViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivUserLevel = Utils.findOptionalViewAsType(source, R.id.iv_user_level, "field 'ivUserLevel'", ImageView.class);
    View view;
    // A required lookup, then castView reuses the found view as the TextView field. So
    // tv_signature must exist and be a TextView, or construction throws.
    view = Utils.findRequiredView(source, R.id.tv_signature, "method 'onClick'");
    target.tvSignature = Utils.castView(view, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    signatureView = view;
    // Each of the four listeners is a debouncing anonymous class that passes the tapped view to
    // target.onClick, the only clue to which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_white, "method 'onClick'");
    ivBackWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    tvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KQPersonCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvFollow = null;
    target.tvCoin = null;
    target.tvFans = null;
    target.tvNickname = null;
    target.ivSex = null;
    target.ivUserLevel = null;
    target.tvSignature = null;

    // Removing the listeners drops each view's hold on the activity captured by those anonymous
    // classes.
    signatureView.setOnClickListener(null);
    signatureView = null;
    ivBackWhite.setOnClickListener(null);
    ivBackWhite = null;
    ivShare.setOnClickListener(null);
    ivShare = null;
    tvEdit.setOnClickListener(null);
    tvEdit = null;
  }
}
