/*
 * Binds tvTime and ivAd on KQSplashActivity from the tv_time and iv_ad ids under the given root,
 * and unbind resets both fields and forgets the activity. Each field is left null when its id is
 * absent from the layout.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class KQSplashActivity_ViewBinding implements Unbinder {

    private KQSplashActivity target;

    public KQSplashActivity_ViewBinding(KQSplashActivity target) {
        // Relies on the content view already being set, because the lookups search the window's
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    public KQSplashActivity_ViewBinding(KQSplashActivity target, View source) {
        this.target = target;

        target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivAd = Utils.findOptionalViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    }

    @Override
    public void unbind() {
        KQSplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.ivAd = null;
    }
}
