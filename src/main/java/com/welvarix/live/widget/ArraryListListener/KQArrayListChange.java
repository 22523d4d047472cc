/*
 * Wraps an ArrayList and calls back one registered listener after add, remove or addAll changes
 * it, while clear empties it with no callback. A callback fires only when the list call reports a
 * change and a listener is set. isDate lets callers request the separate has-data callback, which
 * fires only while the list holds elements.
 */
package com.welvarix.live.widget.ArraryListListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 可监听集合的add、remove、addAll,并通过回调做一些事情
 */
public class KQArrayListChange<T> {
    private ArrayList<T> list = new ArrayList<T>();
    /**
     * Only one listener is held; setChangeListener replaces it, and setting null turns every
     * callback off.
     */
    private KQArrayListChangeListener listChangeListener;

    public T get(int index) {//通过位置获取值的方法
        return list.get(index);
    }

    public int size() { //获取装载值的个数
        return list.size();
    }

    public boolean isEmpty() { //判断当前是否为空
        return list.isEmpty();
    }

    public void add(T t) {
        // ArrayList.add always returns true, so onAddChange fires after every add while a listener
        // is set.
        boolean add = list.add(t);
        if (add) { //布尔为true，通知add的监听
            addAddChangeListener();
        }
    }

    public void remove(T t) {
        // Removes only the first element equal to t; if none matches, remove returns false and no
        // callback fires.
        boolean remove = list.remove(t);
        if (remove) { //布尔为true，通知remove的监听
            addRemoveChangeListener();
        }
    }

    public void addAll(List<T> tList) {
        // An empty tList returns false, so onAddAllChange does not fire; a null tList throws
        // NullPointerException before any callback.
        boolean b = this.list.addAll(tList);
        if (b) { //布尔为true，通知addAll的监听
            addAddAllChangeListener();
        }
    }

    //清空集合，不通知监听
    public void clear() {
        list.clear();
    }

    private void addRemoveChangeListener() { //通知remove监听
        // Reading the field into a local makes the null check and the call use the same reference
        // even if the listener is swapped meanwhile.
        KQArrayListChangeListener listChangeListener = this.listChangeListener;
        if (listChangeListener != null) {
            //启用listener,通过接口回调出去，之后写业务逻辑
            listChangeListener.onRemoveChange();
        }
    }

    private void addAddChangeListener() {//通知add监听
        KQArrayListChangeListener listChangeListener = this.listChangeListener;
        if (listChangeListener != null) {
            //启用listener,通过接口回调出去，之后写业务逻辑
            listChangeListener.onAddChange();
        }
    }

    private void addAddAllChangeListener() {//通知addAll监听
        KQArrayListChangeListener listChangeListener = this.listChangeListener;
        if (listChangeListener != null) {
            //启用listener,通过接口回调出去，之后写业务逻辑
            listChangeListener.onAddAllChange();
        }
    }


    public void setChangeListener(KQArrayListChangeListener listener) {
        this.listChangeListener = listener;//设置监听接口
    }


    //通知集合中存在数据
    public void addIsHaveDateListener() {
        KQArrayListChangeListener listChangeListener = this.listChangeListener;
        if (listChangeListener != null) {
            //启用listener,通过接口回调出去，之后写业务逻辑
            listChangeListener.isHaveDateChange();
        }
    }


    //当集合数据不为空时通知监听
    public void isDate() {
        // With three elements isHaveDateChange fires once; with none, nothing is called.
        if (!list.isEmpty()) {//不等于空 说明数据存在
            if (list.size() != 0) {
                addIsHaveDateListener();
            }
        }
    }


}
