/*
 * Binds the home screen's mixed list: a rotating banner (type 1), a row of four labelled icons
 * (type 2), a block of three featured course tiles (type 3), one block per category (types 10 and
 * up) and an end item (type 5). The constructor registers a layout for each type, deriving one
 * category type per entry in the fourth data item. convert dispatches on the holder's view type to
 * fill that layout. Every tappable element opens its target URL in a web view through the host
 * Activity, then sends an immediate click report through sendReport or sendReportForLab. Glide
 * loads images asynchronously and applies them in callbacks that run after convert returns.
 */
package com.fendetor.zhuzihaoke.main.view.fragment.home.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.business.view.banner.Banner;
import com.zenvotia.business.view.banner.Transformer;
import com.zenvotia.common.utils.DisplayUtils;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.zenvotia.webview.common.WebViewUtils;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.main.view.fragment.home.entity.HomeBean;
import com.fendetor.zhuzihaoke.main.view.fragment.home.entity.HomeItemEntity;

import java.math.BigDecimal;
import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeItemEntity, BaseViewHolder> {
    /**
     * Types are registered before any binding, so the data must already be complete. The item at
     * index 3 must carry a non-null list of categories, and an empty list registers no category
     * types.
     */
    public HomeAdapter(List<HomeItemEntity> data) {
        super(data);
        addItemType(1, R.layout.home_recyler_item_baner);
        addItemType(2, R.layout.home_recyler_item_label);
        addItemType(3, R.layout.home_recyler_item_course);
        // count numbers the categories so each gets its own type. For example, three categories
        // register types 10, 11 and 12, all sharing the category layout.
        int count = 0;
        // one item type per category, starting at 10
        List<HomeBean.CategoryBean> categoryList = (List<HomeBean.CategoryBean>)(data.get(3).getData());
        // Only the list's length matters here, because the loop body never reads the category.
        for (HomeBean.CategoryBean bean : categoryList)
            addItemType(10 + (count++), R.layout.home_recyler_item_category);
        // The end type has no branch in convert, so it shows its layout exactly as inflated.
        addItemType(5, R.layout.home_recyler_item_end);
    }
    /**
     * Shared click report for course tiles and rows. name selects the report section, index the
     * slot within it, and title is empty for image tiles.
     */
    private void sendReport(String name, int index, String title, String jumpUrl)
    {
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,name,new CustomParams().addParam("jumpUrl",jumpUrl).addParam("index",String.valueOf(index)).addParam("title",title));
    }
    /**
     * Reports an icon tap with the label's name, image and target URL; index is the icon's slot,
     * from 0 to 3.
     */
    private void sendReportForLab(HomeBean.LabelBeanItem labelBeanItem, int index)
    {
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,"Icon",new CustomParams().addParam("index",String.valueOf(index)).addParam("title",labelBeanItem.name).addParam("image",labelBeanItem.imageUrl).addParam("jumpUrl",labelBeanItem.directUrl));
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeItemEntity homeItemEntity) {
        // The holder's view type, not the entity, picks the branch. Each branch returns when done,
        // so at most one runs per bind.
        int viewType = helper.getItemViewType();
        final Context context = helper.itemView.getContext();
        if (viewType == 1) {
            Banner banner = helper.getView(R.id.recyler_item_banner);
            banner.setBannerStyle(1);
            banner.setImageLoader(new GlideImageLoader());
            banner.setIndicatorGravity(6);
            // The entity's data must be a list of banner items, because the loader casts each
            // entry to that type.
            banner.setImages((List<HomeBean.BanerBeanItem>)(homeItemEntity.getData()));
            banner.setBannerAnimation(Transformer.DepthPage);
            banner.isAutoPlay(true);
            banner.setDelayTime(1500);

            // start() comes last, after the loader, images, animation and timing have all been
            // set.
            banner.start();
            return;
        }
        if (viewType == 2) {
            List<HomeBean.LabelBeanItem> labList = (List<HomeBean.LabelBeanItem>)homeItemEntity.getData();
            // A null list leaves the label row unbound. A non-null list must hold at least four
            // labels, since indices 0 to 3 are read without checks.
            if (labList == null)
                return;
            // Icon size in pixels, read once and captured by all four image callbacks.
            final int picSize = (int)(context.getResources().getDimension(R.dimen.home_recyler_item_label_pic_size));
            final TextView label1 = helper.getView(R.id.recyler_item_label1);
            final HomeBean.LabelBeanItem labelItem1 = labList.get(0);
            label1.setText(labelItem1.name);
            Glide.with(context).load(labelItem1.imageUrl).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // first; without them the icon would have zero size. The drawable goes in the
                    // top slot, above the label text.
                    resource.setBounds(0,0,picSize, picSize);
                    label1.setCompoundDrawables(null,resource,null,null);
                }
            });
            label1.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // The listener captures the final labelItem1, so a tap opens the item bound
                    // here and reports slot 0.
                    WebViewUtils.startWebViewLogin((Activity)(view.getContext()), labelItem1.directUrl, view.getResources().getString(R.string.app_name));
                    sendReportForLab(labelItem1,0);
                }
            });

            final TextView label2 = helper.getView(R.id.recyler_item_label2);
            final HomeBean.LabelBeanItem labelItem2 = labList.get(1);
            label2.setText(labelItem2.name);
            Glide.with(context).load(labelItem2.imageUrl).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    resource.setBounds(0,0,picSize, picSize);
                    label2.setCompoundDrawables(null,resource,null,null);
                }
            });
            label2.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    WebViewUtils.startWebViewLogin((Activity)(view.getContext()), labelItem2.directUrl, view.getResources().getString(R.string.app_name));
                    sendReportForLab(labelItem2,1);
                }
            });

            final TextView label3 = helper.getView(R.id.recyler_item_label3);
            final HomeBean.LabelBeanItem labelItem3 = labList.get(2);
            label3.setText(labelItem3.name);
            Glide.with(context).load(labelItem3.imageUrl).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    resource.setBounds(0,0,picSize, picSize);
                    label3.setCompoundDrawables(null,resource,null,null);
                }
            });
            label3.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    WebViewUtils.startWebViewLogin((Activity)(view.getContext()), labelItem3.directUrl, view.getResources().getString(R.string.app_name));
                    sendReportForLab(labelItem3,2);
                }
            });

            final TextView label4 = helper.getView(R.id.recyler_item_label4);
            final HomeBean.LabelBeanItem labelItem4 = labList.get(3);
            label4.setText(labelItem4.name);
            Glide.with(context).load(labelItem4.imageUrl).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    resource.setBounds(0,0,picSize, picSize);
                    label4.setCompoundDrawables(null,resource,null,null);
                }
            });
            label4.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    WebViewUtils.startWebViewLogin((Activity)(view.getContext()), labelItem4.directUrl, view.getResources().getString(R.string.app_name));
                    sendReportForLab(labelItem4,3);
                }
            });
            return;
        }
        if (viewType == 3)
        {
            // A null course block leaves the item unbound. Otherwise one, two and three must all
            // be non-null, since their fields are read directly.
            final HomeBean.CourseBean courseBean = (HomeBean.CourseBean)(homeItemEntity.getData());
            if (courseBean == null)
                return;
            TextView titleText = helper.getView(R.id.recyler_item_course_title);
            titleText.setText(courseBean.name);
            // Each tile's width is half of the screen width left after both margins. For example,
            // a 1080 px screen with margins of 30 and 40 gives (1080 - 30 - 40) / 2 = 505.
            final int imageWidth = (int)((DisplayUtils.getInstance(context).getScreenWidth()
                    - context.getResources().getDimension(R.dimen.home_recyler_item_course_pic_between_margin)
                    - context.getResources().getDimension(R.dimen.home_recyler_item_course_pic_border_margin))/2);
            View picLayout = helper.getView(R.id.recyler_item_course_pic_layout);
            // This cast requires the picture area's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)(picLayout.getLayoutParams());
            // The picture area is 1.5 tile widths tall, so a width of 505 gives 757.5, truncated
            // to 757.
            layoutParams.height = (int)(1.5f * imageWidth);
            picLayout.setLayoutParams(layoutParams);

            final TextView largeText = helper.getView(R.id.recyler_item_course_large_text);
            // Course images become view backgrounds, so each is stretched to fill its tile.
            Glide.with(context).load(courseBean.one.imageUrl).into(new SimpleTarget<GlideDrawable>(){
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation)
                {
                        largeText.setBackground(resource);
                }
            });
            largeText.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    WebViewUtils.startWebViewLogin((Activity)(view.getContext()), courseBean.one.directUrl, view.getResources().getString(R.string.app_name));
                    // All three course tiles report under one name, with slots 0, 1 and 2 and an
                    // empty title.
                    sendReport("MostPopularCourses", 0, "", courseBean.one.directUrl);
                }
            });

            final TextView small1Text = helper.getView(R.id.recyler_item_course_small1_text);
            Glide.with(context).load(courseBean.two.imageUrl).into(new SimpleTarget<GlideDrawable>(){
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation)
                {
                    small1Text.setBackground(resource);
                }
            });
            small1Text.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    WebViewUtils.startWebViewLogin((Activity)(view.getContext()), courseBean.two.directUrl, view.getResources().getString(R.string.app_name));
                    sendReport("MostPopularCourses", 1, "", courseBean.two.directUrl);
                }
            });

            final TextView small2Text = helper.getView(R.id.recyler_item_course_small2_text);
            Glide.with(context).load(courseBean.three.imageUrl).into(new SimpleTarget<GlideDrawable>(){
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation)
                {
                    small2Text.setBackground(resource);
                }
            });
            small2Text.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    WebViewUtils.startWebViewLogin((Activity)(view.getContext()), courseBean.three.directUrl, view.getResources().getString(R.string.app_name));
                    sendReport("MostPopularCourses", 2, "", courseBean.three.directUrl);
                }
            });
            return;
        }
        // Any type from 10 up is a category. Each such entity holds the full category list, and
        // viewType - 10 picks this block's entry, so type 11 reads index 1.
        if (viewType >= 10)
        {
            List<HomeBean.CategoryBean> categoryList = (List<HomeBean.CategoryBean>)homeItemEntity.getData();
            // The list must have at least viewType - 9 entries. The constructor derives the types
            // from the same list's length, so each registered type has a matching entry.
            final HomeBean.CategoryBean categoryBean = categoryList.get(viewType - 10);

            TextView categoryTitle = helper.getView(R.id.recyler_item_category_title);
            categoryTitle.setText(categoryBean.name);

            final TextView text1 = helper.getView(R.id.recyler_item_category_text1);
            Glide.with(context).load(categoryBean.one.imageUrl).into(new SimpleTarget<GlideDrawable>(){
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation)
                {
                    text1.setBackground(resource);
                }
            });
            text1.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    WebViewUtils.startWebViewLogin((Activity)(view.getContext()), categoryBean.one.directUrl, view.getResources().getString(R.string.app_name));
                    // Category clicks share one running index across the five tappable slots: the
                    // two image tiles are 0 and 1, and the course rows are 2 to 4.
                    sendReport("RecentCourse", 0, "", categoryBean.one.directUrl);
                }
            });

            final TextView text2 = helper.getView(R.id.recyler_item_category_text2);
            Glide.with(context).load(categoryBean.two.imageUrl).into(new SimpleTarget<GlideDrawable>(){
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation)
                {
                    text2.setBackground(resource);
                }
            });
            text2.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    WebViewUtils.startWebViewLogin((Activity)(view.getContext()), categoryBean.two.directUrl, view.getResources().getString(R.string.app_name));
                    sendReport("RecentCourse", 1, "", categoryBean.two.directUrl);
                }
            });

            // Up to three course rows are filled from this list, which must be non-null. Entries
            // past the third are ignored.
            List<HomeBean.CategoryBean.CategoryBeanRowItem> rowList = categoryBean.courseList;

            final View row1 = helper.getView(R.id.recyler_item_category_row1);
            // The size check keeps a short list from being read past its end. A null entry skips
            // this row's binding entirely, visibility included.
            if (rowList.size() > 0)
            {
                final HomeBean.CategoryBean.CategoryBeanRowItem rowItem = rowList.get(0);
                if (rowItem != null) {
                    // When priceInFen equals "0", the price shows the free text. Any other value
                    // is shifted two decimal places left before the unit suffix, so "1990" shows
                    // as 19.90. A non-numeric value makes the BigDecimal constructor throw
                    // NumberFormatException.
                    row1.setVisibility(View.VISIBLE);
                    // Glide loads the cover straight into the row's ImageView, unlike the tiles
                    // above, which take it as a background.
                    Glide.with(context).load(rowItem.coverImageUrl).into((ImageView)(row1.findViewById(R.id.course_row_pic)));
                    ((TextView)(row1.findViewById(R.id.course_row_title))).setText(rowItem.name);
                    ((TextView)(row1.findViewById(R.id.course_row_info))).setText("已开课" + rowItem.subLessonCount + "节");
                    ((TextView)(row1.findViewById(R.id.course_row_times))).setText(rowItem.orderCount + "次学习");
                    ((TextView)(row1.findViewById(R.id.course_row_free_btn))).setText(TextUtils.equals(rowItem.priceInFen,"0")?"免费":(new BigDecimal(rowItem.priceInFen).movePointLeft(2) + "元"));

                    row1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Rows pass the course name as the web view title, where every other
                            // click passes the app name.
                            WebViewUtils.startWebViewLogin((Activity)(view.getContext()), rowItem.directUrl, rowItem.name);
                            // The first row reports slot 2 and, unlike the tiles, includes the
                            // course name as its title.
                            sendReport("RecentCourse", 2, rowItem.name, rowItem.directUrl);
                        }
                    });
                }
            }
            final View row2 = helper.getView(R.id.recyler_item_category_row2);
            // The second row needs at least two entries and reports slot 3.
            if (rowList.size() > 1)
            {
                final HomeBean.CategoryBean.CategoryBeanRowItem rowItem = rowList.get(1);
                if (rowItem != null) {
                    row2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(rowItem.coverImageUrl).into((ImageView)(row2.findViewById(R.id.course_row_pic)));
                    ((TextView)(row2.findViewById(R.id.course_row_title))).setText(rowItem.name);
                    ((TextView)(row2.findViewById(R.id.course_row_info))).setText("已开课" + rowItem.subLessonCount + "节");
                    ((TextView)(row2.findViewById(R.id.course_row_times))).setText(rowItem.orderCount + "次学习");
                    ((TextView)(row2.findViewById(R.id.course_row_free_btn))).setText(TextUtils.equals(rowItem.priceInFen,"0")?"免费":(new BigDecimal(rowItem.priceInFen).movePointLeft(2) + "元"));

                    row2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WebViewUtils.startWebViewLogin((Activity)(view.getContext()), rowItem.directUrl, rowItem.name);
                            sendReport("RecentCourse", 3, rowItem.name, rowItem.directUrl);
                        }
                    });
                }
            }

            final View row3 = helper.getView(R.id.recyler_item_category_row3);
            // The third row needs at least three entries and reports slot 4.
            if (rowList.size() > 2)
            {
                final HomeBean.CategoryBean.CategoryBeanRowItem rowItem = rowList.get(2);
                if (rowItem != null) {
                    row3.setVisibility(View.VISIBLE);
                    Glide.with(context).load(rowItem.coverImageUrl).into((ImageView)(row3.findViewById(R.id.course_row_pic)));
                    ((TextView)(row3.findViewById(R.id.course_row_title))).setText(rowItem.name);
                    ((TextView)(row3.findViewById(R.id.course_row_info))).setText("已开课" + rowItem.subLessonCount + "节");
                    ((TextView)(row3.findViewById(R.id.course_row_times))).setText(rowItem.orderCount + "次学习");
                    ((TextView)(row3.findViewById(R.id.course_row_free_btn))).setText(TextUtils.equals(rowItem.priceInFen,"0")?"免费":(new BigDecimal(rowItem.priceInFen).movePointLeft(2) + "元"));

                    row3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WebViewUtils.startWebViewLogin((Activity)(view.getContext()), rowItem.directUrl, rowItem.name);
                            sendReport("RecentCourse", 4, rowItem.name, rowItem.directUrl);
                        }
                    });
                }
            }
            return;
        }
    }
}
