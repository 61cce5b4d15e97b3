/*
 * Holds one page of course data: a list of DataBean entries plus two paging fields, nextAnchorId
 * and nextPage. Each DataBean pairs a nested LessonBean with the lesson URL and two counts kept as
 * text, and the class also nests OwnerBean and GroupBean value types. All types are plain
 * getter/setter holders with no logic, so every field stays at its Java default (null, 0 or false)
 * until a setter runs.
 */
package com.fendetor.zhuzihaoke.course.entity;

import java.util.List;

public class CourseEntity {
    /**
     * Null until setData runs, so callers iterating it need a null check.
     */
    private List<DataBean> data;
    /**
     * Stays 0 if never set, which a caller cannot tell apart from a real anchor id of 0.
     */
    private int nextAnchorId;
    /**
     * False by default, so an object that never had this set reads as having no further page.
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
     * One list entry; its counts and URL sit beside the lesson rather than inside LessonBean.
     */
    public static class DataBean {
        private LessonBean lesson;
        /**
         * These three fields are package-private, unlike lesson, so code in this package can read
         * or assign them without the accessors.
         */
        String lessonUrl;
        /**
         * Counts are Strings, not numbers; CourseStaEntity keeps orderCount and subLessonCount as
         * Strings too, so a value can be copied across without parsing.
         */
        String orderCount;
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
         * Describes the lesson itself: cover, text, type, prices, times and its uuid.
         */
        public static class LessonBean {
            private String coverImageUrl;
            /**
             * createTime and startTime are longs and timeLength an int; nothing in these classes
             * converts or checks them.
             */
            private long createTime;
            private String introduction;
            /**
             * An int code; in CourseStaEntity the values 10 and 11 are the two series types that
             * CourseAdapter labels with a sub-lesson count.
             */
            private int lessonType;
            private String name;
            /**
             * Both prices are ints, while HomeBean.CategoryBeanRowItem carries priceInFen as a
             * String, so moving a price between the two needs a conversion.
             */
            private int originPriceInFen;
            private int priceInFen;
            private long startTime;
            private int timeLength;
            /**
             * Nothing here enforces that uuid is unique or non-null.
             */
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
         * A pair of head image URL and nick name; neither is validated.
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

        /**
         * Carries both its own uuid and a lessonUuid, so code matching a group to a lesson has to
         * compare lessonUuid, not uuid.
         */
        public static class GroupBean {
            /**
             * appDefinedData, applyJoinOption and groupType are free Strings; no values for them
             * are defined or checked in this class.
             */
            private String appDefinedData;
            private String applyJoinOption;
            private long createTime;
            private String faceUrl;
            private String groupType;
            private String introduction;
            private String lessonUuid;//归属课程id
            private String name;
            private String notification;
            /**
             * An int whose values no constant here defines; an unset status reads 0.
             */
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
    }
}
