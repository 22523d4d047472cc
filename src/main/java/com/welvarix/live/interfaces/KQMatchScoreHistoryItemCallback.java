/*
 * Passes four search parameters, all as given: start date, type id, keyword and keyboard name.
 */
package com.welvarix.live.interfaces;

/**
 * 点击搜索历史记录后，通知展示列表刷新
 */

public interface KQMatchScoreHistoryItemCallback {
    void selectSearch(String startDate, int typeId, String keyword,String keyboardName);
}
