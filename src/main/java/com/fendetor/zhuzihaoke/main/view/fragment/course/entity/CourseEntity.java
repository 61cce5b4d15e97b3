/*
 * Holds one page of course results as parsed data: a list of DataBean entries plus nextAnchorId
 * and nextPage paging fields. Each DataBean wraps a LessonBean with the lesson's details and keeps
 * its study count, lesson URL and sub-lesson count as strings. GroupBean and OwnerBean are nested
 * in DataBean but no DataBean field has either type. All types are plain getter/setter holders
 * with no checks or conversions.
 */
package com.fendetor.zhuzihaoke.main.view.fragment.course.entity;

import java.util.List;

public class CourseEntity {

    /**
     * Null until set, so callers must check before iterating.
     */
    private List<DataBean> data;
    /**
     * A plain int that defaults to 0 when never set.
     */
    private int nextAnchorId;
    /**
     * Defaults to false when never set.
     */
    private boolean nextPage;

    public List<DataBean> getData() {
        return data;
    }

    public int getNextAnchorId() {
        return nextAnchorId;
    }

    public boolean isNextPage() {
        return nextPage;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setNextAnchorId(int nextAnchorId) {
        this.nextAnchorId = nextAnchorId;
    }

    public void setNextPage(boolean nextPage) {
        this.nextPage = nextPage;
    }

    /**
     * One course entry; its counts and URL sit beside the nested lesson rather than inside it.
     */
    public static class DataBean {

        /**
         * Null until set; getLesson then returns null and callers must check before reading lesson
         * fields.
         */
        private LessonBean lesson;
        /**
         * These three fields are package-private Strings with no parsing here; a count such as
         * "25" is kept as text, and null when absent.
         */
        String orderCount;
        String lessonUrl;
        String subLessonCount;

        public LessonBean getLesson() {
            return lesson;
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

        public void setLesson(LessonBean lesson) {
            this.lesson = lesson;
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

        /**
         * Lesson details; numeric fields default to 0 and string fields to null when not set.
         */
        public static class LessonBean {

            private String coverImageUrl;
            /**
             * Kept as a long with no unit conversion in this class.
             */
            private long createTime;
            private String introduction;
            /**
             * Plain int; CourseStaEntity compares the same kind of value against 10 and 11 to spot
             * series lessons.
             */
            private int lessonType;
            private String name;
            /**
             * Both prices are ints taken as given; no rounding or formatting happens in this
             * class.
             */
            private int originPriceInFen;
            private int priceInFen;
            /**
             * A long like createTime, stored without conversion.
             */
            private long startTime;
            /**
             * Plain int; this class sets no unit or range for it.
             */
            private int timeLength;
            private String uuid;


            public String getCoverImageUrl() {
                return coverImageUrl;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getIntroduction() {
                return introduction;
            }

            public int getLessonType() {
                return lessonType;
            }

            public String getName() {
                return name;
            }

            public int getOriginPriceInFen() {
                return originPriceInFen;
            }

            public int getPriceInFen() {
                return priceInFen;
            }

            public long getStartTime() {
                return startTime;
            }

            public int getTimeLength() {
                return timeLength;
            }

            public String getUuid() {
                return uuid;
            }



            public void setCoverImageUrl(String coverImageUrl) {
                this.coverImageUrl = coverImageUrl;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public void setLessonType(int lessonType) {
                this.lessonType = lessonType;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOriginPriceInFen(int originPriceInFen) {
                this.originPriceInFen = originPriceInFen;
            }

            public void setPriceInFen(int priceInFen) {
                this.priceInFen = priceInFen;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setTimeLength(int timeLength) {
                this.timeLength = timeLength;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }

        /**
         * Group fields, all plain strings except createTime (long) and status (int, 0 when unset).
         */
        public static class GroupBean {

            private String appDefinedData;
            private String applyJoinOption;
            private long createTime;
            private String faceUrl;
            private String groupType;
            private String introduction;
            /**
             * Stored as a separate string; nothing here links it to a LessonBean instance.
             */
            private String lessonUuid;
            private String name;
            private String notification;
            private int status;
            private String uuid;

            public String getAppDefinedData() {
                return appDefinedData;
            }

            public String getApplyJoinOption() {
                return applyJoinOption;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getFaceUrl() {
                return faceUrl;
            }

            public String getGroupType() {
                return groupType;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getLessonUuid() {
                return lessonUuid;
            }

            public String getName() {
                return name;
            }

            public String getNotification() {
                return notification;
            }

            public int getStatus() {
                return status;
            }

            public String getUuid() {
                return uuid;
            }

            public void setAppDefinedData(String appDefinedData) {
                this.appDefinedData = appDefinedData;
            }

            public void setApplyJoinOption(String applyJoinOption) {
                this.applyJoinOption = applyJoinOption;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setFaceUrl(String faceUrl) {
                this.faceUrl = faceUrl;
            }

            public void setGroupType(String groupType) {
                this.groupType = groupType;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public void setLessonUuid(String lessonUuid) {
                this.lessonUuid = lessonUuid;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNotification(String notification) {
                this.notification = notification;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }

        /**
         * Two string fields, each null until set.
         */
        public static class OwnerBean {

            private String headImgUrl;
            private String nickName;

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }
        }
    }
}
