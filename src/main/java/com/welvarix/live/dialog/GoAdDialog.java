/*
 * Shows a plain ad dialog with an avatar, a name, a description and an action button that opens a
 * link. The caller creates it with a theme, fills the text and link through the setters, then
 * shows it. onCreate reads those fields once to fill the views, so values set after the first show
 * do not reach the screen. The close area dismisses the dialog, while the action button hands the
 * link to any app that handles ACTION_VIEW and leaves the dialog open.
 */
package com.welvarix.live.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvarix.live.R;
import com.welvarix.live.util.KQToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class GoAdDialog extends Dialog implements View.OnClickListener {

    /**
     * Context passed to the constructor; it is used for Glide and for starting the link activity,
     * while inflation uses getContext().
     */
    protected Context mContext;
    private CircleImageView civ_avatar;
    private TextView tv_name;
    private TextView tv_link_content;
    private RelativeLayout rL_close;
    private TextView tv_down;
    private RelativeLayout rl_content;
    private String name;
    private String desc;
    private String btn_text;
    private String avatar;
    private String link;

    public GoAdDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    View mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = View.inflate(getContext(), R.layout.dialog_go_ad, null);
        setContentView(mRootView);
        civ_avatar = mRootView.findViewById(R.id.civ_avatar);
        tv_name = mRootView.findViewById(R.id.tv_name);
        tv_link_content = mRootView.findViewById(R.id.tv_link_content);
        rL_close = mRootView.findViewById(R.id.rL_close);
        tv_down = mRootView.findViewById(R.id.tv_down);
        rl_content = mRootView.findViewById(R.id.rl_content);
        // Glide shows the moren placeholder while the avatar URL loads.
        Glide.with(mContext)
                .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.mipmap.moren))
                .load(avatar).into(civ_avatar);
        tv_name.setText(name);
        tv_link_content.setText(desc);
        tv_down.setText(btn_text);
        rL_close.setOnClickListener(this);
        tv_down.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rL_close:
                dismiss();
                break;
            case R.id.tv_down:
                // A null or empty link shows a toast instead of starting anything; Uri.parse does
                // not validate, so any non-empty text becomes a view intent.
                if (!TextUtils.isEmpty(link)) {
                    Uri uri = Uri.parse(link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // No check is made up front that an app can handle the URI; a link with no
                    // matching handler is caught and ignored.
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    KQToastUtils.showT("链接地址是空");
                }
                break;
        }
    }

    /**
     * The setters only store values; call them before the first show, since onCreate copies them
     * into the views once.
     */
    public void setLink(String url) {
        link = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String Avatar) {
        this.avatar = Avatar;
    }

    public void setDesc(String Desc) {
        this.desc = Desc;
    }

    public void setButtonText(String btn_text) {
        this.btn_text = btn_text;
    }
}
