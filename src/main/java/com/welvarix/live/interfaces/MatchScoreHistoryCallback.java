package com.welvarix.live.interfaces;

/**
 * 点击搜索历史或热门搜索后，把关键字交给搜索页
 */
public interface MatchScoreHistoryCallback {
    /**
     * Passes the tapped history or hot keyword.
     */
    void selectSearch(String keyword);
}
