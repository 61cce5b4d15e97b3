/*
 * Fetches one page of the user's ordered courses and hands it to CourseFragment. req builds the
 * request from the stored user id, the cursor and a fixed page size of 10, then runs it through
 * RxTask. On success each server item and its lesson become one CourseStaEntity row, followed by
 * fillData and then displayEmptyLayout. A not-logged-in error code goes to displayUnLogin, and
 * network or connect failures go to displayEmptyLayout.
 */
package com.fendetor.zhuzihaoke.main.view.fragment.course;

import android.content.Context;

import com.zenvotia.account.utils.UserInfoUtils;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.ServerCode;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.httpmodel.ResEntity;
import com.fendetor.zhuzihaoke.common.HaoKeRetro;
import com.fendetor.zhuzihaoke.common.HaokeRxCallBack;
import com.fendetor.zhuzihaoke.main.view.fragment.course.entity.CourseEntity;
import com.fendetor.zhuzihaoke.main.view.fragment.course.entity.CourseStaEntity;

import java.util.ArrayList;
import java.util.HashMap;

public class CoursePresenter extends BasePresenter<CourseFragment> implements CourseContract.Presenter {

    @Override
    public void req(int cursorId) {
        // With no attached view there is nothing to update, so no request is sent.
        CourseFragment fragment = getView();
        if (fragment == null) return;

        // A first-page request turns load-more back on, since fillData may have switched it off on
        // an earlier last page.
        if (cursorId == 0)
            fragment.setEnableLoadMore(true);

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserInfoUtils.getStringData("user_userId"));
        params.put("cursorId", cursorId + "");
        params.put("pageSize", "10");
        new RxTask.Builder<ResEntity<CourseEntity>>()
                .setObservable(HaoKeRetro.getHaoKeService().getMyOrdered(params))
                .setRxCodeCallBack(new HaokeRxCallBack<ResEntity<CourseEntity>>() {
                    @Override
                    public void onSuccess(ResEntity<CourseEntity> courseEntity) {
                        ArrayList<CourseStaEntity> courseStaEntities = new ArrayList<>();
                        try {
                            CourseEntity data = courseEntity.data;
                            if (data != null && data.getData() != null && !data.getData().isEmpty()) {
                                for (int i = 0; i < data.getData().size(); i++) {
                                    CourseEntity.DataBean dataBean = data.getData().get(i);
                                    // A null item still yields an empty row, so the row count
                                    // matches the server list.
                                    CourseStaEntity courseRow = new CourseStaEntity();
                                    if (dataBean != null) {
                                        courseRow.setSubLessonCount(dataBean.getSubLessonCount());
                                        courseRow.setOrderCount(dataBean.getOrderCount());
                                        courseRow.setLessonUrl(dataBean.getLessonUrl());
                                        CourseEntity.DataBean.LessonBean lesson = dataBean.getLesson();
                                        if (lesson != null) {
                                            courseRow.setTitle(lesson.getName());
                                            courseRow.setImgUrl(lesson.getCoverImageUrl());
                                            courseRow.setLessonType(lesson.getLessonType());
                                        }
                                    }
                                    courseStaEntities.add(courseRow);
                                }
                            }
                            // Missing data gives an empty page with no next page and anchor 0;
                            // with cursorId 0 in the fragment, that clears the list.
                            fragment.fillData(courseStaEntities, data != null && data.isNextPage(), data != null ? data.getNextAnchorId() : 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            fragment.displayEmptyLayout();
                        }
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<CourseEntity> errEntity) {
                        // Only the not-logged-in code is reported as handled, after switching the
                        // fragment to the not-logged-in view.
                        if (errEntity.code == ServerCode.UNLOGIN) {
                            fragment.displayUnLogin();
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        //断网
                        fragment.displayEmptyLayout();
                        // Shows the empty layout, then returns the base handler's result.
                        return super.onErrorNetwork();
                    }

                    @Override
                    public boolean onErrorConnect(Throwable t) {
                        //数据解析异常或网络慢
                        fragment.displayEmptyLayout();
                        return super.onErrorConnect(t);
                    }
                }).create().excute();
    }
}
