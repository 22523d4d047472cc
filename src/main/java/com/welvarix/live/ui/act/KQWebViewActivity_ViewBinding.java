/*
 * Binds the activity's web view field to the view under forum_context and clears it again; the
 * constructor fills the field, unbind empties it, and unbind may run only once per binding.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class KQWebViewActivity_ViewBinding implements Unbinder {
  private KQWebViewActivity target;

  public KQWebViewActivity_ViewBinding(KQWebViewActivity target) {
    // Searches from the window's decor view, so forum_context is found only once the content view
    // is set; before that the field stays null.
    this(target, target.getWindow().getDecorView());
  }

  public KQWebViewActivity_ViewBinding(KQWebViewActivity target, View source) {
    this.target = target;

    target.forumContext = Utils.findOptionalViewAsType(source, R.id.forum_context, "field 'forumContext'", WebView.class);
  }

  @Override
  public void unbind() {
    KQWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forumContext = null;
  }
}
