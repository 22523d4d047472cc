package com.welvarix.live.ui.act;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

/**
 * Binds KQAddressActivity's fields and routes the clicks of its @OnClick views to target.onClick.
 */
public final class KQAddressActivity_ViewBinding implements Unbinder {
  private KQAddressActivity target;

  private View[] clickViews;

  public KQAddressActivity_ViewBinding(KQAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KQAddressActivity_ViewBinding(final KQAddressActivity target, View source) {
    this.target = target;

    // The list view is optional and may stay null. Each click view is required, and a missing one
    // throws while binding.
    target.rvAddress = Utils.findOptionalViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    // Every id in this array gets the same debouncing listener, and each listener forwards to
    // target.onClick.
    int[] ids = {R.id.tv_other};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    KQAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddress = null;
    // The listeners are cleared before the array is dropped, so no view keeps calling into the
    // unbound activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
