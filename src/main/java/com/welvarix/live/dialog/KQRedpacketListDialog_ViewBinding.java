/*
 * Butter Knife binding for KQRedpacketListDialog. It looks up the required RecyclerView and
 * RelativeLayout by id in the source view and assigns them to the dialog's fields. unbind clears
 * both fields.
 */
package com.welvarix.live.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public class KQRedpacketListDialog_ViewBinding implements Unbinder {
  private KQRedpacketListDialog target;

  public KQRedpacketListDialog_ViewBinding(KQRedpacketListDialog target, View source) {
    this.target = target;

    target.rv_redpacket_list = Utils.findRequiredViewAsType(source, R.id.rv_redpacket_list, "field 'rv_redpacket_list'", RecyclerView.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    KQRedpacketListDialog target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_redpacket_list = null;
    target.rl_view = null;
  }
}
