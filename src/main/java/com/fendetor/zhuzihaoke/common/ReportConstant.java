/*
 * String constants for reporting, split into event names in Event and label keys in Label; the
 * names in Label look like fields of a banner or list entry.
 */
package com.fendetor.zhuzihaoke.common;

public class ReportConstant {

    public static class Event {

        public static final String BANNER = "Banner";
        public static final String MOST_POPULAR_COURSES = "MostPopularCourses";

        public static final String Tab_Button = "TabButton";
        public static final String ICON = "Icon";

        public static final String RECENT_COURSE = "RecentCourse";

        public static final String COURSE = "Course";
        public static final String MY_SHOP = "MyShop";
        public static final String BUTTON = "Button";
    }

    public static class Label {

        public static final String IMAGE = "image";
        public static final String JUMP_URL = "jumpUrl";
        public static final String INDEX = "index";
        public static final String TITLE = "title";

    }
}
