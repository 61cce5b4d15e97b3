/*
 * Home-page payload with public fields: a title, banner images, a fixed group with three fixed
 * slots, extra category groups each holding two fixed items plus a course list, and a label list.
 * Nothing is initialised, so any field that is never assigned stays null.
 */
package com.fendetor.zhuzihaoke.home.entity;

import java.util.List;

public class HomeBean {
    public String title;
    public List<BanerBeanItem> coverImages;
    public CourseBean fixGroup;
    public List<CategoryBean> extGroups;
    public List<LabelBeanItem> groupList;


    public static class BanerBeanItem {
        /**
         * index is stored alongside each banner; nothing here sorts by it.
         */
        public int index;
        public String imageUrl;
        public String directUrl;

    }

    public static class LabelBeanItem {
        public String imageUrl;
        public String directUrl;
        public String name;
    }

    public static class CategoryBean {
        public String name;
        public CategoryBeanItem one;
        public CategoryBeanItem two;

        public List<CategoryBeanRowItem> courseList;

        public static class CategoryBeanItem {
            public String imageUrl;
            public String directUrl;
        }

        public static class CategoryBeanRowItem {
            public String name;
            public String subLessonCount; //几节课
            public String coverImageUrl; //封面头像
            public String orderCount; //次学习
            public String directUrl;
            /**
             * Kept as a String here, unlike the int price fields in CourseEntity.LessonBean.
             */
            public String priceInFen;
        }
    }

    public static class CourseBean {
        public String name;
        public CourseBeanItem one;
        public CourseBeanItem two;
        public CourseBeanItem three;

        public static class CourseBeanItem {
            public String imageUrl;
            public String directUrl;
        }
    }

}
