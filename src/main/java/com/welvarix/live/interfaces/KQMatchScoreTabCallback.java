/*
 * Two-method tab callback: one method pushes a keyword and the other a selected type id.
 */
package com.welvarix.live.interfaces;

/**
 *  通知功能tab更新搜索框内容
 */
public interface KQMatchScoreTabCallback {

    void updateKeyword(String keyword);
    void selectedTab(int typeId);
}
