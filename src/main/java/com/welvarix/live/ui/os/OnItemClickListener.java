package com.welvarix.live.ui.os;

import com.welvarix.live.model.entity.KQHotLive;

/**
 * Callback for a tap on a KQHotLive entry; receives the clicked item.
 */
public interface OnItemClickListener {
    public void onItemClick(KQHotLive hotLive);

}
