/*
 * Binds course rows into a multi-type list: the constructor maps each item type to a layout, and
 * the library calls convert for every visible row, which hands the item to bindCourse. Only course
 * rows get data; end rows just show their layout. A tap on a course row first sends a custom
 * report, then opens the lesson URL in a web view.
 */
package com.fendetor.zhuzihaoke.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.common.glide.GlideRoundTransform;
import com.zenvotia.reportlibrary.ReportUtils;
import com.zenvotia.reportlibrary.bean.CustomParams;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.common.WebViewUtils;
import com.fendetor.zhuzihaoke.course.entity.CourseStaEntity;

import java.util.List;

public class CourseAdapter extends BaseMultiItemQuickAdapter {
    public CourseAdapter(List data) {
        super(data);
        addItemType(CourseStaEntity.TYPE_ITEM_COURSE, R.layout.course_recyler_item);
        addItemType(CourseStaEntity.TYPE_ITEM_END, R.layout.home_recyler_item_end);
    }

    /**
     * Report failures are caught and only printed, so the click handler still goes on to open the
     * page.
     */
    private void sendReport(String pageCode, int index, String title, String jumpUrl) {
        try {
            ReportUtils.getInstance().businessCustomReport(pageCode, new CustomParams()
                            .addParam("title", title)
                            .addParam("index", index + "")
                            .addParam("jumpUrl", jumpUrl)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void bindCourse(final BaseViewHolder holder, final CourseStaEntity entity) {
        if (entity.getItemType() == CourseStaEntity.TYPE_ITEM_COURSE) {
            final String title = entity.getTitle();
            holder.setText(R.id.tv_title, title)
                    .setText(R.id.tv_study_time, entity.getOrderCount() + "次学习");
            TextView tvOpenCount = holder.getView(R.id.tv_open_count);
            int lessonType = entity.getLessonType();
            // Series types 10 and 11 show for example "已开课5节" when subLessonCount is "5"; other
            // types clear the text, because a recycled view may still hold the previous row's
            // count.
            if (CourseStaEntity.SERIES_LESSON == lessonType ||
                    CourseStaEntity.GRAND_SERIES == lessonType) {
                tvOpenCount.setText("已开课" + entity.getSubLessonCount() + "节");
            } else {
                tvOpenCount.setText("");
            }
            Glide.with(mContext).load(entity.getImgUrl()).transform(new GlideRoundTransform(mContext, 8))
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .into((ImageView) (holder.getView(R.id.iv)));
            holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the reported index follows the
                    // row's current place in the list rather than the place it had when bound.
                    sendReport("Course", holder.getLayoutPosition(), entity.getTitle(), entity.getLessonUrl());
                    WebViewUtils.startWebView(v.getContext(), entity.getLessonUrl(), title);
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item in the data list must be a CourseStaEntity, or this cast throws.
        bindCourse(baseViewHolder, (CourseStaEntity) o);
    }
}
