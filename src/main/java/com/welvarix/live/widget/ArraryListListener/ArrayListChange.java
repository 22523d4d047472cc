/*
 * Wraps an ArrayList and notifies one optional ArrayListChangeListener after successful adds, bulk
 * adds and removals, while reads go straight to the list. The listener sits in a single field set
 * by setChangeListener, and each callback is skipped while that field is null.
 */
package com.welvarix.live.widget.ArraryListListener;

import java.util.ArrayList;
import java.util.List;

public class ArrayListChange<T> {
    private ArrayList<T> list = new ArrayList<>();
    private ArrayListChangeListener listChangeListener;

    public T get(int index) {
        return list.get(index);
    }

    public int size() {
        return list.size();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public void add(T t) {
        if (list.add(t)) {
            addAddChangeListener();
        }
    }

    public void remove(T t) {
        // Fires onRemoveChange only when an equal element was found and its first occurrence
        // removed, so removing an absent value is silent.
        if (list.remove(t)) {
            addRemoveChangeListener();
        }
    }

    public void addAll(List<T> tList) {
        // ArrayList.addAll returns true only if tList was non-empty, so adding an empty list fires
        // no callback.
        if (list.addAll(tList)) {
            addAddAllChangeListener();
        }
    }

    /**
     * Unlike add and remove, clearing notifies no listener.
     */
    public void clear() {
        list.clear();
    }

    private void addRemoveChangeListener() {
        if (listChangeListener != null) {
            listChangeListener.onRemoveChange();
        }
    }

    private void addAddChangeListener() {
        if (listChangeListener != null) {
            listChangeListener.onAddChange();
        }
    }

    private void addAddAllChangeListener() {
        if (listChangeListener != null) {
            listChangeListener.onAddAllChange();
        }
    }

    public void setChangeListener(ArrayListChangeListener listChangeListener) {
        this.listChangeListener = listChangeListener;
    }

    public void addIsHaveDateListener() {
        if (listChangeListener != null) {
            listChangeListener.isHaveDateChange();
        }
    }

    /**
     * Calls isHaveDateChange when the list holds at least one element, and does nothing when it is
     * empty.
     */
    public void isDate() {
        if (!list.isEmpty() && list.size() != 0) {
            addIsHaveDateListener();
        }
    }

}
