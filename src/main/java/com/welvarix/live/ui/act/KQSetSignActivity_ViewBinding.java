/*
 * Binds the single EditText etSign on KQSetSignActivity by the et_sign id and clears it in unbind.
 * The lookup is optional, so the field is null if the layout lacks that id.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class KQSetSignActivity_ViewBinding implements Unbinder {

    private KQSetSignActivity target;

    public KQSetSignActivity_ViewBinding(KQSetSignActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KQSetSignActivity_ViewBinding(KQSetSignActivity target, View source) {
        this.target = target;

        target.etSign = Utils.findOptionalViewAsType(source, R.id.et_sign, "field 'etSign'", EditText.class);
    }

    @Override
    public void unbind() {
        KQSetSignActivity target = this.target;
        // A second unbind throws here, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSign = null;
    }
}
