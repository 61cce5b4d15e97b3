/*
 * Flat row model for the course list: implements MultiItemEntity so the adapter picks a layout
 * from itemType. TYPE_ITEM_COURSE and TYPE_ITEM_END are the two row types, while SERIES_LESSON and
 * GRAND_SERIES are compared against lessonType to decide whether a row shows its opened-lesson
 * count. Counts are kept as strings so the adapter can join them straight into display text.
 */
package com.fendetor.zhuzihaoke.main.view.fragment.course.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CourseStaEntity implements MultiItemEntity {


    /**
     * Row types read by the adapter through getItemType.
     */
    public static final int TYPE_ITEM_COURSE = 0;
    public static final int TYPE_ITEM_END = 1;

    /**
     * Lesson type values the adapter treats as series courses.
     */
    public static final int SERIES_LESSON = 10;
    public static final int GRAND_SERIES = 11;

    /**
     * 课程id
     */
    String uuid;
    String imgUrl;
    /**
     * Defaults to 0, which equals TYPE_ITEM_COURSE, so an entity never given setItemType is drawn
     * as a course row.
     */
    private int itemType;
    /**
     * Strings joined directly into text, e.g. orderCount "8" shows as "8次学习"; a null value is
     * joined as "null".
     */
    String orderCount;
    String subLessonCount;
    /**
     * The adapter both reports and opens this URL when the row is tapped.
     */
    String lessonUrl;
    String title;
    /**
     * Defaults to 0, which matches neither series value, so no opened count is shown.
     */
    int lessonType;

    /**
     * 课程url
     */
    String url;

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
