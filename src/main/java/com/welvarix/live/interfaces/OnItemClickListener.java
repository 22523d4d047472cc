/*
 * Generic item-click listener that receives the clicked item and its position in the list.
 */
package com.welvarix.live.interfaces;

public interface OnItemClickListener<T> {
    
    void onItemClick(T t, int position);

}
