/*
 * Butter Knife binding for KQRedpacketOpenDialog. It looks up five required display views by id
 * and assigns them to the dialog's fields. It also wires iv_open and iv_close to the dialog's
 * single onClick, which tells the two apart by view id. The two clickable views are kept in fields
 * so that unbind can remove their listeners as well as clear the dialog's fields.
 */
package com.welvarix.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class KQRedpacketOpenDialog_ViewBinding implements Unbinder {
  private KQRedpacketOpenDialog target;

  private View ivOpenView;

  private View ivCloseView;

  public KQRedpacketOpenDialog_ViewBinding(KQRedpacketOpenDialog target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_open, "method 'onClick'");
    ivOpenView = view;
    // DebouncingOnClickListener drops quick repeated clicks, so a double tap on iv_open does not
    // send two draw requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KQRedpacketOpenDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickname = null;
    target.ivLogo = null;
    target.tvCount = null;
    target.tvValue = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // back into the dialog after unbinding.
    ivOpenView.setOnClickListener(null);
    ivOpenView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
