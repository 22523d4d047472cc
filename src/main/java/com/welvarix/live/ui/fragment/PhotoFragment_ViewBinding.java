/*
 * Binds the single optional photo_iv ImageView of a PhotoFragment layout and clears it on unbind.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
    this.target = target;

    // Null when photo_iv is absent; ImageView subclasses also pass the type check.
    target.photoIv = Utils.findOptionalViewAsType(source, R.id.photo_iv, "field 'photoIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIv = null;
  }
}
