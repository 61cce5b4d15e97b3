/*
 * Binds the course list's rows: the constructor links the course row type and the end row type to
 * their layouts, and convert fills only course rows. A course row gets its title, study count, an
 * optional opened-lessons count and a cover image with 4dp rounded corners. Tapping the row's root
 * first sends a click report with the row position, title and lesson URL, then opens that URL in a
 * web view titled with the course title. End rows get their layout and no data.
 */
package com.fendetor.zhuzihaoke.main.view.fragment.course.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.common.utils.DensityUtils;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.zenvotia.webview.common.WebViewUtils;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.main.view.fragment.course.entity.CourseStaEntity;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CourseAdapter extends BaseMultiItemQuickAdapter<CourseStaEntity, BaseViewHolder> {

    /**
     * Sends the click report at once; any Exception it throws is caught and printed, so a failed
     * report does not stop the web view from opening afterwards in the click handler.
     */
    private void sendReport(String event, int index, String title, String jumpUrl) {
        try {
            ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
                    event, new CustomParams()
                            .addParam("title", title)
                            .addParam("index", index+"")
                            .addParam("jumpUrl", jumpUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The data list is handed straight to the base adapter, and the two item types are then
     * registered with their layouts.
     */
    public CourseAdapter(List<CourseStaEntity> data) {
        super(data);


        // Entities whose getItemType returns TYPE_ITEM_COURSE (0) use the course row layout;
        // TYPE_ITEM_END (1) uses the end layout.
        addItemType(CourseStaEntity.TYPE_ITEM_COURSE, R.layout.course_recyler_item);
        addItemType(CourseStaEntity.TYPE_ITEM_END, R.layout.home_recyler_item_end);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final CourseStaEntity item) {

        // Only course rows are bound; end rows keep their layout content as inflated.
        if (item.getItemType() == CourseStaEntity.TYPE_ITEM_COURSE) {
            final String title = item.getTitle();
            helper.setText(R.id.tv_title, title)
                    .setText(R.id.tv_study_time, item.getOrderCount() + "次学习");

            TextView tvOpenCount = helper.getView(R.id.tv_open_count);
            // Starts empty so non-series rows set blank text, which also clears text left by a
            // recycled series row.
            String openCountText = "";
            int type = item.getLessonType();
            // Lesson types 10 and 11 show the count, e.g. subLessonCount "12" gives "已开课12节"; any
            // other type leaves the text empty.
            if (CourseStaEntity.SERIES_LESSON == type || CourseStaEntity.GRAND_SERIES == type) { //系列课
                openCountText = "已开课" + item.getSubLessonCount() + "节";
            }
            tvOpenCount.setText(openCountText);

            Glide.with(mContext)
                    .load(item.getImgUrl())
                    .bitmapTransform(new RoundedCornersTransformation(mContext, DensityUtils.dp2px(4), 0))
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .into((ImageView) helper.getView(R.id.iv));
            helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is tapped, not when it is bound, so it
                    // reflects where the row sits at click time.
                    sendReport("Course", helper.getLayoutPosition(), item.getTitle(), item.getLessonUrl());
                    // Casts the clicked view's context to Activity, so the list must be shown
                    // inside an Activity.
                    WebViewUtils.startWebViewLogin((Activity) v.getContext(), item.getLessonUrl(), title);
                }
            });

        }
    }
}
