// Stand-in for BaseRecyclerViewAdapterHelper 2.x MultiItemEntity (old API not served): only what this app calls.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
