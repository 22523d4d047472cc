/*
 * Connects the exchange result dialog to its layout. The constructor looks up each view, assigns
 * it into the dialog's fields and routes the confirm tap to onViewClicked, and unbind() reverses
 * all of that. The binding keeps both the target and the confirm view so that unbind can clear
 * them.
 */
package com.welvarix.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

/**
 * Binds the dialog's views by id and wires the confirm click; unbind() must run once per binding,
 * a second call throws.
 */
public class KQExchangeResultDialog_ViewBinding implements Unbinder {
    private KQExchangeResultDialog target;

    private View tvSureView;

    public KQExchangeResultDialog_ViewBinding(final KQExchangeResultDialog target, View source) {
        this.target = target;

        // Each lookup throws with the quoted description if the id is missing or belongs to a view
        // of another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        // Kept so unbind() can remove the listener without going through the target.
        tvSureView = view;
        // The debouncing listener drops clicks that arrive right after one already handled, so a
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        KQExchangeResultDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind() fail fast instead of nulling fields
        // twice.
        this.target = null;

        // Nulls every bound field, so the dialog's views are unusable until it is bound again.
        target.tvTitle = null;
        target.tvName = null;
        target.tvSummary = null;
        target.tvMessage = null;
        target.tvSure = null;

        // Removing the listener drops the anonymous class's reference to the dialog held by the
        // view.
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
