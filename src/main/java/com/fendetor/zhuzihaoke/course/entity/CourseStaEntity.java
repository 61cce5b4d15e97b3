/*
 * Flat row model for CourseAdapter: getItemType picks the layout, and the remaining fields feed a
 * course row's title, counts, cover, series label and click target.
 */
package com.fendetor.zhuzihaoke.course.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CourseStaEntity implements MultiItemEntity {
    /**
     * These two values are what CourseAdapter registers with addItemType; itemType defaults to 0,
     * so an entity counts as a course row unless set to TYPE_ITEM_END.
     */
    public static final int TYPE_ITEM_COURSE = 0;
    public static final int TYPE_ITEM_END =1;
    /**
     * Only these two lessonType values make the adapter show the sub-lesson count.
     */
    public static final int SERIES_LESSON=10;//系列课
    public static final int GRAND_SERIES=11;//大系列课
    private int itemType;
    /**
     * The adapter opens lessonUrl on a tap; url and uuid are not read by it.
     */
    String url;
    String title;
    String imgUrl;
    /**
     * Appended to text as-is, so "120" shows as "120次学习".
     */
    String orderCount;
    String subLessonCount;
    String uuid;
    int lessonType;
    String lessonUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getLessonType() {
        return lessonType;
    }

    public String getLessonUrl() {
        return lessonUrl;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getSubLessonCount() {
        return subLessonCount;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public void setLessonUrl(String lessonUrl) {
        this.lessonUrl = lessonUrl;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public void setSubLessonCount(String subLessonCount) {
        this.subLessonCount = subLessonCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
