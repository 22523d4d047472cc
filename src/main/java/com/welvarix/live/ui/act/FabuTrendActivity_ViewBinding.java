/*
 * Binds views from FabuTrendActivity's layout to the activity's fields and sends clicks on four of
 * them to its single onClick method. The constructor has to run before the activity reads those
 * fields. unbind clears the fields and detaches the listeners, after which this binding cannot be
 * used again.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.dueeeke.videoplayer.player.VideoView;
import com.welvarix.live.R;

public final class FabuTrendActivity_ViewBinding implements Unbinder {
  private FabuTrendActivity target;

  /**
   * Kept so unbind can detach the click listener later; the same view is also stored in
   * target.mPhotosSnpl.
   */
  private View snplMomentAddPhotosView;

  private View ivPlusView;

  private View tvOtherView;

  private View ivDeleteView;

  public FabuTrendActivity_ViewBinding(FabuTrendActivity target) {
    // Searches from the window's decor view, so the content layout must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public FabuTrendActivity_ViewBinding(final FabuTrendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView then throws if the
    // view is not a BGASortableNinePhotoLayout.
    view = Utils.findRequiredView(source, R.id.snpl_moment_add_photos, "method 'onClick'");
    target.mPhotosSnpl = Utils.castView(view, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    snplMomentAddPhotosView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onClick only once. All four views share target.onClick and pass the
    // clicked view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "method 'onClick'");
    target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    ivPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Optional lookups return null instead of throwing when the id is missing, so these five
    // fields can be null if the layout lacks them.
    target.rlVideoInto = Utils.findOptionalViewAsType(source, R.id.rl_video_into, "field 'rlVideoInto'", RelativeLayout.class);
    target.rlVideo = Utils.findOptionalViewAsType(source, R.id.rL_video, "field 'rlVideo'", RelativeLayout.class);
    target.etTitle = Utils.findOptionalViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.videoPlayer = Utils.findOptionalViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_other and iv_delete get listeners but no activity field, so only this binding holds them
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'onClick'");
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FabuTrendActivity target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotosSnpl = null;
    target.ivPlus = null;
    target.rlVideoInto = null;
    target.rlVideo = null;
    target.etTitle = null;
    target.videoPlayer = null;
    target.tvTitle = null;

    // Removing the listeners stops the views from holding anonymous listeners that still refer to
    // the activity.
    snplMomentAddPhotosView.setOnClickListener(null);
    snplMomentAddPhotosView = null;
    ivPlusView.setOnClickListener(null);
    ivPlusView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
