/*
 * Sets KQTextActivity's one text field from a root view and clears it again on unbind. The
 * constructor and unbind form a pair, and the binding keeps its own reference to the activity only
 * in between.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

/**
 * Binds the content text of KQTextActivity.
 */
public final class KQTextActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private KQTextActivity target;

    public KQTextActivity_ViewBinding(KQTextActivity target) {
        // Uses the window's decor view as the search root, so the field can be found anywhere in
        // the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public KQTextActivity_ViewBinding(KQTextActivity target, View source) {
        this.target = target;

        // Optional lookup, so tvContent is null if the layout has no tv_content.
        target.tvContent = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    /**
     * A second call throws because the target is already cleared.
     */
    @Override
    public void unbind() {
        KQTextActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field is nulled, so the binding drops the activity even if later code
        // changes.
        this.target = null;

        target.tvContent = null;
    }
}
