package com.fendetor.zhuzihaoke.main.view.fragment.home.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One section of the home list: its item type picks the layout, and data holds that section's part
 * of the HomeBean.
 */
public class HomeItemEntity implements MultiItemEntity {

    /**
     * Picks the layout, so it must match a type the list registers.
     */
    private int itemType;
    /**
     * Untyped. The reader casts it to whatever goes with itemType.
     */
    private Object data;

    public HomeItemEntity(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getData() {
        return data;
    }
}
