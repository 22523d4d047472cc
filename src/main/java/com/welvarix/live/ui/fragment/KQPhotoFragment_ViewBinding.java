/*
 * Stores the photo fragment's single image view from the root view and nulls it on unbind.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class KQPhotoFragment_ViewBinding implements Unbinder {
  private KQPhotoFragment target;

  @UiThread
  public KQPhotoFragment_ViewBinding(KQPhotoFragment target, View source) {
    this.target = target;

    // Optional lookup, so photoIv is null if the layout has no such id.
    target.photoIv = Utils.findOptionalViewAsType(source, R.id.photo_iv, "field 'photoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KQPhotoFragment target = this.target;
    // A second unbind throws here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIv = null;
  }
}
