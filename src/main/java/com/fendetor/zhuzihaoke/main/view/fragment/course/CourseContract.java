/*
 * Declares the course list view and presenter pair: the presenter requests a page by cursor, and
 * the view receives rows with the next-page flag and anchor, or shows the empty layout.
 */
package com.fendetor.zhuzihaoke.main.view.fragment.course;

import com.fendetor.zhuzihaoke.main.MainContract;
import com.fendetor.zhuzihaoke.main.view.fragment.course.entity.CourseStaEntity;

import java.util.List;

public interface CourseContract {

    interface View extends MainContract.MainView {

        void fillData(List<CourseStaEntity> courseEntity, boolean hasNextPage, int nextAnchorId);

        void displayEmptyLayout();
    }

    interface Presenter {
        void req(int cursorId);
    }
}
