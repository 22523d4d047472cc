/*
 * Binds a SplashActivity's text and image fields to R.id.tv_time and R.id.iv_ad under the decor
 * view or a given root, and nulls them in unbind.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;
  
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;
    
    // Optional lookup: if the splash layout lacks either id, that field stays null instead of
    // binding failing.
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivAd = Utils.findOptionalViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
  }
  
  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.tvTime = null;
    target.ivAd = null;
  }
}
