/*
 * Builds a full-size popup that lists friend search results and shows an empty label when the list
 * is null or empty. The keyword goes to the item adapter, and a tapped item opens the chat screen
 * for that friend before the popup closes.
 */
package com.welvarix.live.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.welvarix.live.R;
import com.welvarix.live.ui.act.KQChatActivity;
import com.welvarix.live.ui.adapter.KQContactItemAdapter;
import com.welvarix.live.util.KQMyUserInstance;

import java.util.List;

/**
 * Friend search results shown under the search field: matches of keyword are highlighted, an
 * empty result says so, and a tap opens the chat with that friend. Not focusable, so typing in
 * the search field goes on while it is open.
 */
public class KQContactSearchResultPop extends PopupWindow {

    public KQContactSearchResultPop(Context context, List<V2TIMFriendInfo> results, String keyword) {
        // Inflated with no parent and sized to match the parent in both directions; the false flag
        // makes the popup non-focusable.
        super(LayoutInflater.from(context).inflate(R.layout.kq_contact_search_result_pop, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        View view = getContentView();
        RecyclerView rvResult = view.findViewById(R.id.rv_search_result);
        boolean empty = results == null || results.isEmpty();
        view.findViewById(R.id.tv_search_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        KQContactItemAdapter adapter = new KQContactItemAdapter(results, context, keyword);
        adapter.setOnClickListen(info -> {
            KQMyUserInstance instance = KQMyUserInstance.getInstance();
            if (instance != null) {
                instance.startChatActivity(context, info.getUserID(),
                        info.getUserProfile() == null ? null : info.getUserProfile().getNickName(), KQChatActivity.class);
            }
            // Closes even when no user instance exists and no chat was opened.
            dismiss();
        });
        rvResult.setLayoutManager(new LinearLayoutManager(context));
        rvResult.setAdapter(adapter);
    }
}
