/*
 * Share sheet for one text. newInstance stores the text in the fragment arguments, and
 * initViewAndData reads it back. Each click first posts a share record through HttpUtils, but only
 * when a visitor is logged in and sharing records are on; the response is ignored. The click then
 * shares via WeChat or QQ, copies the text, opens the system share chooser, or dismisses.
 */
package com.welvarix.live.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.welvarix.live.R;
import com.welvarix.live.base.BaseDialog;
import com.welvarix.live.util.CommonUtils;
import com.welvarix.live.util.HttpUtils;
import com.welvarix.live.util.MyUserInstance;
import com.welvarix.live.util.ShareUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import gdut.bsx.share2.Share2;

public class NewsShareDialog extends BaseDialog {


    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_copylink)
    LinearLayout llCopylink;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    String content;
    /**
     * On by default; setShareMessage(false) turns off the share record.
     */
    boolean mIsShareMessage = true;

    @Override
    public int getTheme() {
        return R.style.dialog_input;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_news_share;
    }

    public static NewsShareDialog newInstance(String content) {
        Bundle args = new Bundle();
        // The text travels in the arguments Bundle, which the fragment keeps when it is recreated,
        // rather than in a field.
        args.putString("content", content);
        NewsShareDialog fragment = new NewsShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViewAndData() {
        content = getArguments().getString("content");
    }


    @OnClick({R.id.iv_wechat, R.id.iv_qq, R.id.iv_copylink, R.id.iv_more, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Runs before the switch, so a record is posted for every handled click, the cancel button
        // included.
        if (MyUserInstance.getInstance().visitorIsLogin() && mIsShareMessage) {
            HttpUtils.getInstance().addShareMessageStage(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                }
            });
        }

        switch (view.getId()) {
            //微信
            case R.id.iv_wechat:
                ShareUtils.shareWechat(getContext(), content);
                break;
            //QQ
            case R.id.iv_qq:
                ShareUtils.shareQQ(getContext(), content);
                break;
            //复制连接
            case R.id.iv_copylink:
                // Copies the same text that the other options share, then confirms with a toast.
                CommonUtils.copyMsg(getContext(), content);
                ToastUtils.showShort("复制成功，快去分享吧！");
                break;
            // 更多

            case R.id.iv_more:
                // Shares the text as text/plain through the system chooser, with 997 passed to
                // setOnActivityResult.
                new Share2.Builder(getActivity())
                        .setContentType("text/plain")
                        .setTextContent(content)
                        .setTitle("资讯分享")
                        .setOnActivityResult(997)              //可选
                        .build()
                        .shareBySystem();

                break;
            case R.id.tv_cancel:
                // Only cancel closes the dialog; the share options leave it open.
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the dialog so the setting can be chained before showing.
     */
    public BaseDialog setShareMessage(boolean isShareMessage) {
        this.mIsShareMessage = isShareMessage;
        return this;
    }
}
