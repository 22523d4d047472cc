/*
 * Builds a bottom sheet that pairs a paged gift picker with a coin label and a send button. Both
 * pages report taps into one shared selection field, so the send button uses whichever gift was
 * tapped last on either page. The balance can be pushed in before or after the view exists: it is
 * stored and shown at setup, and later updates go straight to the label.
 */
package com.welvarix.live.dialog;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvarix.live.R;
import com.welvarix.live.base.KQBaseDialog;
import com.welvarix.live.interfaces.OnSendKQGiftFinish;
import com.welvarix.live.model.entity.KQChatGiftBean;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.ui.fragment.KQChatGiftFragment;
import com.welvarix.live.ui.fragment.KQChatUserBagGiftFragment;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQToastUtils;

/**
 * Gift panel at the bottom of the match screen: a "礼物" page and a "背包" page, the user's coins,
 * a count and a send button. Send hands the last checked gift and the count to the host's
 * OnSendKQGiftFinish and keeps the panel open; setmCoin shows the balance after a send.
 */
public class ChatGiftDialogFragment extends KQBaseDialog {
    private OnSendKQGiftFinish onSendGiftFinish;
    /**
     * Balance text; null until it is set, or until setup fills it from the logged-in user.
     */
    private String mCoin;
    private TextView tvCoin;
    /**
     * Last gift tapped on either page; reset at each setup so no earlier pick carries over.
     */
    private KQChatGiftBean selected;

    public void setOnSendGiftFinish(OnSendKQGiftFinish onSendGiftFinish) {
        this.onSendGiftFinish = onSendGiftFinish;
    }

    /**
     * Before setup tvCoin is null, so only the stored value changes and initViewAndData shows it
     * later.
     */
    public void setmCoin(String coin) {
        mCoin = coin;
        if (tvCoin != null) {
            tvCoin.setText(coin);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.kq_chat_gift_dialog_fragment;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        setGravity(Gravity.BOTTOM);
        View view = requireView();
        tvCoin = view.findViewById(R.id.tv_gift_coin);
        if (mCoin == null) {
            KQMyUserInstance instance = KQMyUserInstance.getInstance();
            KQUserRegist user = instance == null ? null : instance.getUserinfo();
            // Falls back to "0" when there is no user instance, no user, or an empty gold value.
            mCoin = user == null || TextUtils.isEmpty(user.getGold()) ? "0" : user.getGold();
        }
        tvCoin.setText(mCoin);
        selected = null;

        KQChatGiftFragment giftFragment = new KQChatGiftFragment();
        giftFragment.setActionListener(bean -> selected = bean);
        KQChatUserBagGiftFragment bagFragment = new KQChatUserBagGiftFragment();
        bagFragment.setActionListener(bean -> selected = bean);
        Fragment[] pages = {giftFragment, bagFragment};
        ViewPager viewPager = view.findViewById(R.id.vp_chat_gift);
        // Only the visible page is resumed; the other page stays at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        TextView[] tabs = {view.findViewById(R.id.tv_gift_tab_gift), view.findViewById(R.id.tv_gift_tab_bag)};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a local for each iteration because the lambda needs an effectively final
            // value.
            int page = i;
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(page));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabs.length; i++) {
                    // The selected tab turns orange and the other turns grey, matched by index to
                    // the page position.
                    tabs[i].setTextColor(i == position ? Color.parseColor("#FF5A2F") : Color.parseColor("#999999"));
                }
            }
        });

        EditText etCount = view.findViewById(R.id.et_gift_count);
        view.findViewById(R.id.tv_gift_send).setOnClickListener(v -> {
            if (selected == null) {
                KQToastUtils.showT("请选择礼物");
                return;
            }
            String count = etCount.getText().toString().trim();
            if (onSendGiftFinish != null) {
                // Blank input becomes "1"; otherwise the trimmed text is passed as typed, so " 5 "
                // becomes "5". The dialog stays open after sending.
                onSendGiftFinish.onSendClick(selected, TextUtils.isEmpty(count) ? "1" : count);
            }
        });
    }
}
