package com.welvarix.live.widget.ArraryListListener;

/**
 * 对集合变化进行监听
 */
public interface KQArrayListChangeListener {


    /**
     * Called only after a remove that actually found an element.
     */
    void onRemoveChange();//移除集合

    void onAddChange();//添加集合数据

    void onAddAllChange();//添加多个集合数据

    void isHaveDateChange();  //集合有值
}
