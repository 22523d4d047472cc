/*
 * Callbacks that ArrayListChange invokes after adds, bulk adds, removals and data-presence checks.
 */
package com.welvarix.live.widget.ArraryListListener;

public interface ArrayListChangeListener {
    void onRemoveChange();

    void onAddChange();

    void onAddAllChange();

    void isHaveDateChange();

}
