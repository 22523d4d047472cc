/*
 * Builds an ad pop-up in its constructor. The layout is inflated, then the close button is wired,
 * then the image load and tap handler are wired when an ad is given, and only after that is the
 * view set as content. A tap is routed on the ad's jump type and then dismisses the pop-up.
 */
package com.welvarix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;


import com.bumptech.glide.Glide;
import com.welvarix.live.R;
import com.welvarix.live.model.entity.KQHomeAd;
import com.welvarix.live.ui.act.KQWebViewActivity;

/**
 * Home pop-up ad: shows the ad image; a tap jumps like the splash ad (jump type "1" opens the url
 * in the app's web view, "2" hands it to an ACTION_VIEW intent) and closes the pop-up.
 */
public class KQHomeDialog extends Dialog {

    public KQHomeDialog(Context context, KQHomeAd ad) {
        super(context, R.style.DialogNoCloseOnTouchOutside);
        View view = LayoutInflater.from(context).inflate(R.layout.kq_home_dialog, null);
        ImageView ivAd = view.findViewById(R.id.iv_home_ad);
        view.findViewById(R.id.tv_home_close).setOnClickListener(v -> dismiss());
        // With a null ad the image stays empty and has no tap handler, so only the close button
        // does anything.
        if (ad != null) {
            Glide.with(context).load(ad.getImage_url()).into(ivAd);
            ivAd.setOnClickListener(v -> {
                if ("1".equals(ad.getJump_type())) {
                    KQWebViewActivity.Companion.start(context, ad.getTitle(), ad.getJump_url());
                } else if ("2".equals(ad.getJump_type()) && !TextUtils.isEmpty(ad.getJump_url())) {
                    // Type "2" is skipped when the url is empty, so no ACTION_VIEW intent is
                    // started with an empty Uri.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getJump_url())));
                }
                // Dismissal runs after every tap, including unknown jump types and type "2" with
                // an empty url, where nothing is opened.
                dismiss();
            });
        }
        setContentView(view);
    }
}
