package com.welvarix.live.ui.os;

import com.welvarix.live.model.entity.HotLive;

/**
 * Callback for a tap on a HotLive entry; receives the clicked item.
 */
public interface OnItemClickListener {
    public void onItemClick(HotLive hotLive);

}
