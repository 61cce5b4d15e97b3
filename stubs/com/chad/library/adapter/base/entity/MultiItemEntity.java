// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.github.CymChad:BaseRecyclerViewAdapterHelper),
// which is not served here: an item that tells a BaseMultiItemQuickAdapter which layout it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
