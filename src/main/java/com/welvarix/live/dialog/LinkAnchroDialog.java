/*
 * Shows a non-cancelable contact card for an anchor, with an avatar, a name and a contact string
 * that can be copied, plus a button that opens a download link from the user config. Callers set
 * the name, avatar and contact through the setters before calling show; onActivityCreated reads
 * them once, finds the views in mRootView and wires the clicks. The layout id, style, cancel rule
 * and window size are supplied to the KQAbsDialogFragment base through the overridden hooks. The
 * isShow flag is raised in show and lowered by the close and download clicks, so callers can ask
 * whether the card is up.
 */
package com.welvarix.live.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvarix.live.R;
import com.welvarix.live.util.KQCommonUtils;
import com.welvarix.live.util.KQDpUtil;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class LinkAnchroDialog extends KQAbsDialogFragment implements View.OnClickListener {

    /**
     * Tag for the log calls, taken from the runtime class name.
     */
    String TAG = getClass().getSimpleName();
    /**
     * Within this class only show, the close click and the download click change this; a dismissal
     * by any other path leaves it true.
     */
    boolean isShow = false;
    private CircleImageView civ_avatar;
    private TextView tv_name;
    private TextView tv_link_content;
    private RelativeLayout rL_close;
    private RelativeLayout rl_down;
    private RelativeLayout rl_content;
    String name;
    String link_content;
    String avatar;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }


    public String getName() {
        return name;
    }

    public String getLink_content() {
        return link_content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLink_content(String link_content) {
        this.link_content = link_content;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e(TAG, "onActivityCreated");
        civ_avatar = mRootView.findViewById(R.id.civ_avatar);
        tv_name = mRootView.findViewById(R.id.tv_name);
        tv_link_content = mRootView.findViewById(R.id.tv_link_content);
        rL_close = mRootView.findViewById(R.id.rL_close);
        rl_down = mRootView.findViewById(R.id.rl_down);
        rl_content = mRootView.findViewById(R.id.rl_content);
        Glide.with(mContext)
                .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.mipmap.moren))
                .load(getAvatar()).into(civ_avatar);
        tv_name.setText(getName());

        //文案动态显示
        try {
            // Any null link in the config chain throws here and is swallowed, leaving the layout's
            // own text in place; an empty string does the same.
            String room_player_contact_text = KQMyUserInstance.getInstance().getUserConfig().getConfig().getRoom_player_contact_text();
            if (!TextUtils.isEmpty(room_player_contact_text)) {
                TextView tv_link_anchor_content = mRootView.findViewById(R.id.tv_link_anchor_content);
                tv_link_anchor_content.setText(room_player_contact_text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // link_content is shown as is; a null value leaves the view empty.
        tv_link_content.setText(getLink_content());
        rl_content.setOnClickListener(this);
        rL_close.setOnClickListener(this);
        rl_down.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_link_anchor;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = KQDpUtil.dp2px(264);//提示窗口宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the card reach the windows behind it, and
        // FLAG_WATCH_OUTSIDE_TOUCH still reports them to this window as ACTION_OUTSIDE events.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        setShow(true);
        try {
            // Removes this same instance from the manager first, so showing an instance that is
            // already added does not repeat the add; if either step throws, the error is printed
            // and isShow stays true.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_content:
                // Passes the contact text to KQCommonUtils.copyMsg and confirms with a toast.
                KQCommonUtils.copyMsg(mContext, getLink_content());
                KQToastUtils.showT("复制成功！");
                break;
            case R.id.rL_close:
                dismissAllowingStateLoss();
                setShow(false);
                break;
            case R.id.rl_down:
                // The card is dismissed and the flag lowered before the link is looked up, so an
                // empty link leaves only the toast.
                dismissAllowingStateLoss();
                setShow(false);
                // Like the block above, any link in this config chain may be null; a missing config
                // is treated as an empty link.
                String dl_michat_url = null;
                try {
                    dl_michat_url = KQMyUserInstance.getInstance().getUserConfig().getConfig().getDl_michat_url();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(dl_michat_url)) {
                    Uri uri = Uri.parse(dl_michat_url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    KQToastUtils.showT("链接地址是空");
                }
                break;
        }

    }


}
