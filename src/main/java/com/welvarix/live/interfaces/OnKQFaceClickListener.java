package com.welvarix.live.interfaces;

/**
 * describe : 点击表情监听
 */
public interface OnKQFaceClickListener {
    // 表情点击
    void onFaceClick(String filterName, int position);
    // 表情删除
    void onFaceDeleteClick();
}
