/*
 * Public-field model for the whole home page, filled by HomePresenter from the response's JSON
 * string. It holds a title, label and banner lists, a fixed recommendation with three named slots,
 * and extra categories that each have two image slots and a course row list. Fields left out of
 * the JSON stay null, so readers must check each one.
 */
package com.fendetor.zhuzihaoke.main.view.fragment.home.entity;

import java.util.List;

/**
 * @desc  首页整个实体
 */
public class HomeBean {

    public String title;

    /**
     * 标签
     */
    public List<LabelBeanItem> groupList;

    /**
     * banner图
     */
    public List<BanerBeanItem> coverImages;

    /**
     * 固定推荐
     */
    public CourseBean fixGroup;

    /**
     * 附加分类
     */
    public List<CategoryBean> extGroups;


    public static class LabelBeanItem {
        public String name;
        public String directUrl;
        public String imageUrl;
    }

    public static class BanerBeanItem {
        public String directUrl;
        public String imageUrl;
    }

    public static class CourseBean {
        public String name;
        /**
         * Exactly three named slots rather than a list; any of them can be null.
         */
        public CourseBeanItem one;
        public CourseBeanItem two;
        public CourseBeanItem three;

        public static class CourseBeanItem {
            public String directUrl;
            public String imageUrl;
        }
    }


    public static class CategoryBean {

        public String name;
        public CategoryBeanItem one;
        public CategoryBeanItem two;
        /**
         * Rows shown under a category, each carrying its own link and cover.
         */
        public List<CategoryBeanRowItem> courseList;


        public static class CategoryBeanItem{
            public String directUrl;
            public String imageUrl;
        }

        public static class CategoryBeanRowItem{
            public String directUrl;
            public String orderCount;
            public String coverImageUrl;
            public String name;
            /**
             * Price and counts are Strings here, unlike the int price in CourseEntity.LessonBean,
             * so they need parsing before any arithmetic.
             */
            public String priceInFen;
            public String subLessonCount;
        }
    }





}
