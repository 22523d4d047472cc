/*
 * Builds a bottom-anchored user card from the values set on Builder. create() reads them once, so
 * setters called afterwards don't change a card that is already built. The card loads the avatar,
 * fills the text fields with fallbacks, and wires three server actions through KQHttpUtils:
 * follow, mute and make manager. In each onSuccess, the response must pass both check() and
 * swtichStatus() before a toast shows and the card changes; otherwise the card stays as it was.
 */
package com.welvarix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.welvarix.live.R;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.ui.act.KQAnchorCenterFollowActivity;
import com.welvarix.live.ui.act.KQSuperPlayerActivity;
import com.welvarix.live.util.KQHttpUtils;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQToastUtils;

/**
 * User card in the live room: avatar, nick name, id, signature and counts, with follow and home
 * page buttons. Status "3" (the viewer manages the room) adds a button that mutes the user in
 * the anchor's room (and, opened in the room, drops the user's chat rows).
 */
public class KQUserInfoDialog extends Dialog {
    public KQUserInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private String type;
        /**
         * This is the anchor's user id. It is sent with the mute call, and comparing it with the
         * signed-in user decides whether the manager button shows.
         */
        private String anchorid;
        /**
         * Only "3" shows the mute button. Any other value, or null, hides it.
         */
        private String status;
        private KQUserRegist userRegist;

        public Builder(Context context) {
            this.context = context;
        }

        /** Where the card was opened from ("1": the live room chat); kept for the caller. */
        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setAnchorid(String anchorid) {
            this.anchorid = anchorid;
            return this;
        }

        public Builder setStatus(String status) {
            this.status = status;
            return this;
        }

        public Builder setUserRegist(KQUserRegist userRegist) {
            this.userRegist = userRegist;
            return this;
        }

        public KQUserInfoDialog create() {
            KQUserInfoDialog dialog = new KQUserInfoDialog(context, R.style.dialog_base);
            View view = LayoutInflater.from(context).inflate(R.layout.kq_user_info_dialog, null);
            // A null user is replaced by an empty KQUserRegist so the getters below can run. The
            // card then shows the default signature and zero counts.
            KQUserRegist user = userRegist == null ? new KQUserRegist() : userRegist;
            // A failed avatar load shows the placeholder image, and circleCrop draws the avatar as
            // a circle.
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.kq_ic_avatar_holder).circleCrop())
                    .load(user.getAvatar()).into((ImageView) view.findViewById(R.id.iv_user_avatar));
            ((TextView) view.findViewById(R.id.tv_user_name)).setText(user.getNick_name());
            ((TextView) view.findViewById(R.id.tv_user_id)).setText("ID:" + user.getId());
            ((TextView) view.findViewById(R.id.tv_user_sign)).setText(TextUtils.isEmpty(user.getSignature()) ? "这个人很懒,什么都没有留下" : user.getSignature());
            ((TextView) view.findViewById(R.id.tv_user_count)).setText("关注 " + count(user.getAttent_count()) + "    粉丝 " + count(user.getFans_count()));
            TextView tvFollow = view.findViewById(R.id.tv_user_follow);
            // Each tap sends the follow request with "1". On success the button is relabelled but
            // stays clickable.
            tvFollow.setOnClickListener(v -> KQHttpUtils.getInstance().attentAnchor(user.getId(), "1", new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject jsonObject = KQHttpUtils.getInstance().check(response);
                    if (jsonObject != null && KQHttpUtils.getInstance().swtichStatus(jsonObject)) {
                        KQToastUtils.showT("关注成功");
                        tvFollow.setText("已关注");
                    }
                }
            }));
            // Opens the user's home page with the user id under both the "data" and "id" extras,
            // then closes the card.
            view.findViewById(R.id.tv_user_home).setOnClickListener(v -> {
                context.startActivity(new Intent(context, KQAnchorCenterFollowActivity.class)
                        .putExtra("data", user.getId()).putExtra("id", user.getId()));
                dialog.dismiss();
            });
            View tvBan = view.findViewById(R.id.tv_user_ban);
            // The mute request carries anchorid, so the user is muted in that anchor's room.
            tvBan.setVisibility("3".equals(status) ? View.VISIBLE : View.GONE);
            tvBan.setOnClickListener(v -> KQHttpUtils.getInstance().banUser(anchorid, user.getId(), "1", new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject jsonObject = KQHttpUtils.getInstance().check(response);
                    if (jsonObject != null && KQHttpUtils.getInstance().swtichStatus(jsonObject)) {
                        KQToastUtils.showT("禁言成功");
                        // The player's banUser runs only when the card's context is that activity.
                        // Opened from another context, only the toast and dismissal follow a
                        // successful mute.
                        if (context instanceof KQSuperPlayerActivity) ((KQSuperPlayerActivity) context).banUser(user.getId());
                        dialog.dismiss();
                    }
                }
            }));
            // The room's anchor can make another user of the room a manager.
            View tvSetMgr = view.findViewById(R.id.tv_user_set_mgr);
            KQUserRegist me = KQMyUserInstance.getInstance().getUserinfo();
            // The viewer counts as the anchor only when the signed-in id equals anchorid. A
            // missing user or an empty anchorid means not the anchor, which also keeps the
            // equals() calls on anchorid safe from null.
            boolean anchor = me != null && !TextUtils.isEmpty(anchorid) && anchorid.equals(me.getId());
            // For example, with anchorid "100" and signed-in id "100", a card for user "200" shows
            // the button. The anchor's own card, for user "100", hides it.
            tvSetMgr.setVisibility(anchor && !anchorid.equals(user.getId()) ? View.VISIBLE : View.GONE);
            tvSetMgr.setOnClickListener(v -> KQHttpUtils.getInstance().setRoomMgr(user.getId(), "1", new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject jsonObject = KQHttpUtils.getInstance().check(response);
                    if (jsonObject != null && KQHttpUtils.getInstance().swtichStatus(jsonObject)) {
                        KQToastUtils.showT("已设为房管");
                        // The button is hidden after success, so this card cannot send the request
                        // for the same user twice.
                        tvSetMgr.setVisibility(View.GONE);
                    }
                }
            }));
            dialog.setContentView(view);
            if (dialog.getWindow() != null) {
                // The window is null-checked before its gravity is set, so the card sits on the
                // bottom edge of the screen.
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
            return dialog;
        }

        /**
         * Empty or null counts become "0". With attent_count "12" and fans_count null, the line
         * reads "关注 12    粉丝 0".
         */
        private static String count(String value) {
            return TextUtils.isEmpty(value) ? "0" : value;
        }
    }
}
