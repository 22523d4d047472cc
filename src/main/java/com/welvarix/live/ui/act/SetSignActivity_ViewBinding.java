/*
 * Binds the single EditText field etSign of a SetSignActivity to R.id.et_sign under the decor view
 * or a given root, and clears it in unbind; a missing id leaves the field null, and a second
 * unbind throws.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class SetSignActivity_ViewBinding implements Unbinder {
  private SetSignActivity target;
  
  public SetSignActivity_ViewBinding(SetSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  public SetSignActivity_ViewBinding(SetSignActivity target, View source) {
    this.target = target;
    
    target.etSign = Utils.findOptionalViewAsType(source, R.id.et_sign, "field 'etSign'", EditText.class);
  }
  
  @Override
  public void unbind() {
    SetSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.etSign = null;
  }
}
