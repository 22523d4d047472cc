/*
 * Binds the search screen's input, pager and indicator fields on KQSearchScoreActivity, and routes
 * clicks from iv_back_arrow and tv_cancel to its onClick. The two clickable views are kept in
 * fields so that unbind can detach their listeners as well as null the activity's fields.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class KQSearchScoreActivity_ViewBinding implements Unbinder {

    private KQSearchScoreActivity target;
    /**
     * Held only so that unbind can remove the listener set on this view.
     */
    private View view7f0901ea;
    private View view7f09051a;

    public KQSearchScoreActivity_ViewBinding(KQSearchScoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KQSearchScoreActivity_ViewBinding(final KQSearchScoreActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findOptionalViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.mViewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.magicIndicator = Utils.findOptionalViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        // Unlike the optional lookups above, this one throws if iv_back_arrow is missing from the
        // layout, because a listener must be attached to it.
        view = Utils.findRequiredView(source, R.id.iv_back_arrow, "method 'onClick'");
        view7f0901ea = view;
        // The debouncing listener collapses rapid repeat taps into one call. Both views forward to
        // the same onClick, which must tell them apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view7f09051a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        KQSearchScoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.mViewPager = null;
        target.magicIndicator = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views
        // stop holding the activity.
        view7f0901ea.setOnClickListener(null);
        view7f0901ea = null;

        view7f09051a.setOnClickListener(null);
        view7f09051a = null;
    }
}
