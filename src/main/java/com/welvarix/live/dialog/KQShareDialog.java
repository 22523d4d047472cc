/*
 * Builds a full-screen share sheet through the nested Builder. The caller constructs a Builder
 * with a Context, sets the share data (title, content, share_url, id, type, is_collect, tumb,
 * video_id), and calls create() to inflate dialog_share_layout and wire the rows. Only after that
 * may it toggle rows with hideCollect, hideDown, showWechatAndQQ or showBottom2, because those use
 * views that create() looks up. Every row routed to Builder.onClick first joins title, content and
 * share_url into one text block and records a share stage for logged-in visitors. It then
 * dispatches by view id to a share helper, a clipboard copy, an album save, a collect toggle, the
 * report screen or the system chooser.
 */
package com.welvarix.live.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ImageUtils;
import com.welvarix.live.R;
import com.welvarix.live.ui.act.KQReportItemActivity;
import com.welvarix.live.util.KQHttpUtils;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQShareUtils;
import com.welvarix.live.util.KQToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import gdut.bsx.share2.Share2;

public class KQShareDialog extends Dialog {

    public KQShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public KQShareDialog(Context context) {
        super(context);
    }

    /**
     * super.show() runs first so the window exists. The -1 values are MATCH_PARENT for both sizes,
     * and clearing the decor padding lets the layout reach the screen edges. Writing the
     * attributes back after showing makes them replace the theme's window defaults.
     */
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = -1;
        layoutParams.height = -1;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    public Dialog getDialog() {
        return this;
    }

    /**
     * Holds the share data and the row views found in create(). It is itself the click listener
     * for most rows, so every routed row shares the common prefix in onClick.
     */
    public static class Builder implements View.OnClickListener {
        private ImageView iv_8;
        private OnShareListener onShareListener;
        private OnCollectListener onCollectListener;
        /**
         * The empty-string defaults matter later: an empty is_collect makes the collect row a
         * no-op, an empty id makes the report row return early, and an empty video_id is never
         * recorded.
         */
        private String share_url = "";
        private String id = "";
        String video_url = "";
        private String title = "";
        private String image_url = "";
        private String is_collect = "";
        private String video_id = "";
        private String content = "";
        /**
         * The default "1" matches neither collect branch ("2" or "3") and never records video_id.
         * It is also the REPORT_TYPE sent when the caller does not set a type.
         */
        private String type = "1";
        RelativeLayout rl_wechat, rl_wechat_friend, rl_qq, rl_fuzhi, rl_qqzone, rl_weibo, rl_save, rl_10, rl_collect, rl_jubao;
        TextView tv_close;
        RelativeLayout rl_down, rl_more;
        LinearLayout ll_bottom_2;
        private TextView tv_8;
        /**
         * The bitmap written to the album by rl_save; when it is null the save is skipped and the
         * failure toast is shown.
         */
        private Bitmap tumb;
        private Context context;
        private View contentView;
        KQShareDialog dialog;
        /**
         * Configured in create() as a horizontal bar that neither back nor an outside touch can
         * cancel.
         */
        private ProgressDialog mDownloadProgressDialog;

        public void setVideo_url(String url) {
            video_url = url;
        }

        public void setVideo_id(String url) {
            video_id = url;
        }

        public void setImage_url(String url) {
            image_url = url;
        }

        public void setOnShareListener(OnShareListener listener) {
            onShareListener = listener;
        }

        public void setOnCollectListener(OnCollectListener onCollectListener){
            this.onCollectListener = onCollectListener;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View v) {
            contentView = v;
            return this;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * Selects behaviour in onClick: "3" records video_id and uses shortCollect, "2" uses
         * momentCollect, and the value is forwarded as REPORT_TYPE.
         */
        public void setType(String type) {
            this.type = type;
        }

        /**
         * Each call builds a new dialog and replaces every view field, so the visibility helpers
         * afterwards act on the most recently created dialog.
         */
        public KQShareDialog create() {
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new KQShareDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_share_layout, null);
            // Attached as MATCH_PARENT width and WRAP_CONTENT height; the later setContentView
            // with the same layout is the content the dialog finally shows.
            dialog.addContentView(layout, new LinearLayout.LayoutParams(-1, -2));
            // rl_other is the area around the sheet, so tapping it closes the dialog without going
            // through onClick.
            layout.findViewById(R.id.rl_other).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Created and styled here; no line in this class shows it.
            mDownloadProgressDialog = new ProgressDialog(context);
            mDownloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mDownloadProgressDialog.setCancelable(false);
            mDownloadProgressDialog.setCanceledOnTouchOutside(false);
            rl_wechat = (RelativeLayout) layout.findViewById(R.id.rl_wechat);
            rl_wechat_friend = (RelativeLayout) layout.findViewById(R.id.rl_wechat_friend);
            rl_qq = (RelativeLayout) layout.findViewById(R.id.rl_qq);
            rl_qqzone = (RelativeLayout) layout.findViewById(R.id.rl_qqzone);
            rl_weibo = (RelativeLayout) layout.findViewById(R.id.rl_weibo);
            rl_save = (RelativeLayout) layout.findViewById(R.id.rl_save);
            tv_close = (TextView) layout.findViewById(R.id.tv_close);
            rl_down = (RelativeLayout) layout.findViewById(R.id.rl_down);
            rl_10 = (RelativeLayout) layout.findViewById(R.id.rl_10);
            rl_more = (RelativeLayout) layout.findViewById(R.id.rl_more);
            // These rows share onClick. rl_down is left out on purpose, because hideDown decides
            // whether it gets a listener.
            rl_wechat.setOnClickListener(this);
            rl_wechat_friend.setOnClickListener(this);
            rl_qq.setOnClickListener(this);
            rl_qqzone.setOnClickListener(this);
            rl_weibo.setOnClickListener(this);
            rl_save.setOnClickListener(this);
            rl_more.setOnClickListener(this);
            // Dismisses directly instead of going through onClick, so closing never records a
            // share stage.
            tv_close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            ll_bottom_2 = (LinearLayout) layout.findViewById(R.id.ll_bottom_2);
            rl_jubao = (RelativeLayout) layout.findViewById(R.id.rl_jubao);
            rl_collect = (RelativeLayout) layout.findViewById(R.id.rl_collect);
            rl_fuzhi = (RelativeLayout) layout.findViewById(R.id.rl_fuzhi);
            rl_jubao.setOnClickListener(this);
            rl_collect.setOnClickListener(this);
            rl_fuzhi.setOnClickListener(this);

            tv_8 = (TextView) layout.findViewById(R.id.tv_8);
            iv_8 = (ImageView) layout.findViewById(R.id.iv_8);
            dialog.setContentView(layout);
            // Starts with the download entry hidden and rl_down inert; callers enable it with
            // hideDown(false) after create().
            hideDown(true);
            return dialog;
        }

        /**
         * Throws NullPointerException if called before create(), since rl_collect is assigned
         * there.
         */
        public void hideCollect() {
            rl_collect.setVisibility(View.GONE);
        }

        /**
         * rl_down gets or loses the listener, while rl_10 is the part whose visibility changes;
         * both must change together to keep a hidden entry from reacting.
         */
        public void hideDown(boolean is_hide) {
            if (is_hide) {
                rl_down.setOnClickListener(null);
                rl_10.setVisibility(View.GONE);
            } else {
                rl_down.setOnClickListener(this);
                rl_10.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Toggles only rl_wechat and rl_qq; rl_wechat_friend and rl_qqzone keep their visibility.
         */
        public void showWechatAndQQ(boolean is_show) {
            if (is_show) {
                rl_wechat.setVisibility(View.VISIBLE);
                rl_qq.setVisibility(View.VISIBLE);
            } else {
                rl_wechat.setVisibility(View.GONE);
                rl_qq.setVisibility(View.GONE);
            }
        }

        public void showBottom2(boolean is_show) {
            if (is_show) {
                ll_bottom_2.setVisibility(View.VISIBLE);
            } else {
                ll_bottom_2.setVisibility(View.GONE);
            }
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTumb(Bitmap tumb) {
            this.tumb = tumb;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        /**
         * The steps before the switch run for every routed row, including save, copy, collect,
         * report and rl_more.
         */
        public void onClick(View v) {
            // Only for type "3" with a non-empty video_id is the id stored on the KQShareUtils
            // singleton, before any sharing call reads it.
            if(TextUtils.equals(type,"3")& !TextUtils.equals(video_id,""))KQShareUtils.getInstance().setShort_video_id(video_id);
            // For example, title "A", content "B" and share_url "u" give "A\nB\nu". rl_fuzhi
            // copies share_url alone rather than this text.
            final String share_all = title + "\n" + content + "\n" + share_url;

            // The stage request goes out before dispatch whenever visitorIsLogin() is true, and
            // its response is ignored.
            if (KQMyUserInstance.getInstance().visitorIsLogin()) {
                KQHttpUtils.getInstance().addShareMessageStage(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
            }
            switch (v.getId()) {
                // Moments are reached through the WeChat app.
                case R.id.rl_wechat:
                // Both rows fall through to the same call with the same text. setSharelive is
                // gated by visitorIsLogin2(), a different check from the visitorIsLogin() used
                // above.
                case R.id.rl_wechat_friend:
                    if (KQMyUserInstance.getInstance().visitorIsLogin2()) {
                        KQMyUserInstance.getInstance().setSharelive();
                    }
                    KQShareUtils.shareWechat(context, share_all);
                    break;
                case R.id.rl_qq:
                    if (KQMyUserInstance.getInstance().visitorIsLogin2()) {
                        KQMyUserInstance.getInstance().setSharelive();
                    }
                    KQShareUtils.shareQQ(context, share_all);
                    break;
                case R.id.rl_qqzone:
                    if (KQMyUserInstance.getInstance().visitorIsLogin2()) {
                        KQMyUserInstance.getInstance().setSharelive();
                    }
                    KQShareUtils.shareQzone(context, share_all);
                    break;
                case R.id.rl_weibo:
                    if (KQMyUserInstance.getInstance().visitorIsLogin2()) {
                        KQMyUserInstance.getInstance().setSharelive();
                    }
                    KQShareUtils.shareWeibo(context, share_all);
                    break;
                // Saves the share picture to the album.
                case R.id.rl_save:
                    // The toast reports success only when tumb is set and save2Album returns a
                    // file; a null tumb skips the save entirely.
                    KQToastUtils.showKqTmsg(tumb != null && ImageUtils.save2Album(tumb, Bitmap.CompressFormat.JPEG) != null ? "保存成功" : "保存失败");
                    break;
                case R.id.rl_fuzhi:
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the bare share_url goes to the clipboard, under the label "Label"; the
                    // success toast follows unconditionally.
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", share_url));
                    KQToastUtils.showKqTmsg("复制成功");
                    if (KQMyUserInstance.getInstance().visitorIsLogin2()) {
                        KQMyUserInstance.getInstance().setSharelive();
                    }
                    break;
                case R.id.rl_collect:
                    // A visitor who is not logged in just gets the sheet dismissed. For a
                    // logged-in visitor, an is_collect of "0" sends "1", and any other non-empty
                    // value sends "0". For example, is_collect "1" sends "0".
                    if (KQMyUserInstance.getInstance().visitorIsLogin()) {
                        if (TextUtils.equals(is_collect, "")) return;
                        String tmp_collect = "0";
                        if (TextUtils.equals(is_collect, "0")) {
                            tmp_collect = "1";
                        }
                        // Types other than "2" and "3" reach neither request, so nothing is sent
                        // and the sheet stays open.
                        if (TextUtils.equals(type, "3")) {
                            KQHttpUtils.getInstance().shortCollect(id, tmp_collect, new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // Only a response whose status is "0" notifies the listener.
                                    // The listener receives the flipped value computed from
                                    // is_collect as it is at callback time.
                                    if(TextUtils.equals(KQHttpUtils.getInstance().check(response).get("status").toString(),"0")){
                                        if(onCollectListener!=null){
                                            if(TextUtils.equals(is_collect,"0")){
                                                onCollectListener.collect("1");
                                            }else {
                                                onCollectListener.collect("0");
                                            }
                                        }
                                    }
                                }
                            });
                        }
                        if (TextUtils.equals(type, "2")) {
                            KQHttpUtils.getInstance().momentCollect(id, tmp_collect, new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    if(TextUtils.equals(KQHttpUtils.getInstance().check(response).get("status").toString(),"0")){
                                        if(onCollectListener!=null){
                                            if(TextUtils.equals(is_collect,"0")){
                                                onCollectListener.collect("1");
                                            }else {
                                                onCollectListener.collect("0");
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        dialog.dismiss();
                    }
                    break;
                case R.id.rl_jubao:
                    // An empty id returns before the login check. A logged-in visitor opens
                    // KQReportItemActivity with the id and type as extras; anyone else just has
                    // the sheet dismissed.
                    if (TextUtils.equals(id, "")) return;
                    if (KQMyUserInstance.getInstance().visitorIsLogin()) {
                        Intent intent = new Intent(context, KQReportItemActivity.class);
                        intent.putExtra("REPORT_ID", id);
                        intent.putExtra("REPORT_TYPE", type);
                        context.startActivity(intent);
                    } else {
                        dialog.dismiss();
                    }
                    break;
                case R.id.rl_more:
                    // Requires the Builder to have been constructed with a FragmentActivity; any
                    // other Context fails with ClassCastException. The chooser shares share_all as
                    // plain text under request code 997.
                    new Share2.Builder((FragmentActivity) context)
                            .setContentType("text/plain")
                            .setTextContent(share_all)
                            .setTitle(title)
                            .setOnActivityResult(997)
                            .build()
                            .shareBySystem();
                    break;

            }

        }

    }
    public interface OnShareListener {
        void share(String title, String content, String share_url, String image_url);
    }
    /**
     * Receives "1" or "0" after a collect request succeeds, where "1" is the value sent when
     * is_collect was "0".
     */
    public interface OnCollectListener {
        void collect(String is_collect);
    }

}
