/*
 * A bottom share sheet for a piece of text passed in through its arguments. Each tap goes through
 * onViewClicked, which first sends a share record to the server when a user is logged in and
 * mIsShareMessage is true. It then either dismisses, shares to WeChat or QQ, copies the text with
 * a toast, or opens the system share chooser.
 */
package com.welvarix.live.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.live.R;
import com.welvarix.live.base.KQBaseDialog;
import com.welvarix.live.util.KQCommonUtils;
import com.welvarix.live.util.KQHttpUtils;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQShareUtils;
import com.welvarix.live.util.KQToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import gdut.bsx.share2.Share2;

public class KQNewsShareDialog extends KQBaseDialog {

    String content;

    @Override
    public int getLayout() {
        return R.layout.dialog_news_share;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_input;
    }


    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_copylink)
    LinearLayout llCopylink;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Content travels in the arguments Bundle, so it is restored with the fragment.
     * initViewAndData reads it back.
     */
    public static KQNewsShareDialog newInstance(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        KQNewsShareDialog dialog = new KQNewsShareDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initViewAndData() {
        // This is null when the dialog was not created through newInstance.
        content = getArguments().getString("content");

    }

    @OnClick({R.id.tv_cancel, R.id.iv_wechat, R.id.iv_qq, R.id.iv_copylink, R.id.iv_more})
    public void onViewClicked(View view) {
        // This runs before the switch for every bound click, including cancel. The response is not
        // examined.
        if (KQMyUserInstance.getInstance().visitorIsLogin() && mIsShareMessage) {
            // 增加用户分享
            KQHttpUtils.getInstance().addShareMessageStage(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                }
            });
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.iv_wechat:
                KQShareUtils.shareWechat(getContext(), content);
                break;
            case R.id.iv_qq:
                KQShareUtils.shareQQ(getContext(), content);
                break;
            case R.id.iv_copylink:
                KQCommonUtils.copyMsg(getContext(), content);
                KQToastUtils.showKqTmsg("复制成功，快去分享吧！");
                break;
            case R.id.iv_more:
                // Opens the system chooser with the text as plain content and request code 997.
                new Share2.Builder(getActivity())
                        .setContentType("text/plain")
                        .setTextContent(content)
                        .setTitle("资讯分享")
                        .setOnActivityResult(997)
                        .build()
                        .shareBySystem();
                break;
        }
    }

    /**
     * Defaults to true, so share records are sent unless setShareMessage(false) is called.
     */
    boolean mIsShareMessage = true;

    /**
     * Returns this, typed as KQBaseDialog, so it can be chained after newInstance.
     */
    public KQBaseDialog setShareMessage(boolean isShareMessage) {
        mIsShareMessage = isShareMessage;
        return this;
    }
}
