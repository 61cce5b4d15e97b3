/*
 * Binds the home page list from HomeItemEntity objects whose item type selects a banner, four icon
 * labels, a popular-course block, one category block or the footer. The constructor maps the fixed
 * types 1, 2, 3 and 5 to layouts and adds one type per category from 10 up, reading the category
 * count from the entity at list position 3. convertItem then branches on the holder's type,
 * loading images with Glide, filling texts and setting click listeners that open the item's link
 * through WebViewUtils and send a custom report.
 */
package com.fendetor.zhuzihaoke.home.view;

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
import com.zenvotia.common.utils.ScreenSizeUtils;
import com.zenvotia.reportlibrary.ReportUtils;
import com.zenvotia.reportlibrary.bean.CustomParams;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.common.WebViewUtils;
import com.fendetor.zhuzihaoke.home.entity.HomeBean;
import com.fendetor.zhuzihaoke.home.entity.HomeItemEntity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.math.BigDecimal;
import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter {

    /**
     * data must have at least four entries, and the entity at position 3 must carry the category
     * list, or the cast and lookup below throw.
     */
    public HomeAdapter(List data) {
        super(data);

        //Banner(画廊)
        addItemType(1, R.layout.home_recyler_item_baner);
        //小图标Label
        addItemType(2, R.layout.home_recyler_item_label);
        //热门课程
        addItemType(3, R.layout.home_recyler_item_course);

        //近期课程分类，每个分类占一个类型（10起）
        List<HomeBean.CategoryBean> categoryBeanList = (List<HomeBean.CategoryBean>) ((HomeItemEntity) data.get(3)).getData();
        for (int i = 0; i < categoryBeanList.size(); i++) {
            // Categories start at 10, so they never collide with the fixed types 1, 2, 3 and 5.
            // convertItem subtracts 10 to get the list position back; for example, three
            // categories register types 10, 11 and 12, all on the category layout.
            int itemType = i + 10;
            addItemType(itemType, R.layout.home_recyler_item_category);
        }

        //底部
        addItemType(5, R.layout.home_recyler_item_end);
    }

    /**
     * Sends one custom report under pageName; index goes out as its decimal string, so 2 becomes
     * "2".
     */
    private void sendReport(String pageName, int index, String title, String jumpUrl) {
        ReportUtils.getInstance().businessCustomReport(pageName, new CustomParams().addParam
                ("jumpUrl", jumpUrl).addParam("index", index + "").addParam("title", title));
    }

    /**
     * Report for the icon row; unlike sendReport it also carries the label's image URL, and index
     * is the label's slot from 0 to 3.
     */
    private void sendReportForLab(HomeBean.LabelBeanItem item, int index) {
        ReportUtils.getInstance().businessCustomReport("Icon", new CustomParams().addParam
                ("index", index + "").addParam("title", item.name).addParam("image", item
                .imageUrl).addParam("jumpUrl", item.directUrl));
    }

    /**
     * Every element of the adapter's list is cast to HomeItemEntity here, so the list may hold
     * nothing else.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object object) {
        final HomeItemEntity homeItemEntity = (HomeItemEntity) object;

        convertItem(helper, homeItemEntity);
    }

    protected void convertItem(BaseViewHolder baseViewHolder, HomeItemEntity homeItemEntity) {
        // The branches below are separate ifs but test disjoint types, so at most one runs; the
        // footer type 5 matches none and its layout is left as inflated.
        final int itemType = baseViewHolder.getItemViewType();
        Context context = baseViewHolder.itemView.getContext();

        //画廊轮播图
        if (itemType == 1) {
            // Each bind of this row configures the banner again and restarts it with the current
            // list.
            Banner banner = baseViewHolder.getView(R.id.recyler_item_banner);

            banner.setBannerStyle(1);
            // GlideImageLoader casts every image object to BanerBeanItem, which is why the list
            // set below is typed that way.
            banner.setImageLoader(new GlideImageLoader());
            banner.setIndicatorGravity(6);

            List<HomeBean.BanerBeanItem> list = (List<HomeBean.BanerBeanItem>) homeItemEntity
                    .getData();
            banner.setImages(list);

            banner.setBannerAnimation(Transformer.DepthPage);

            banner.isAutoPlay(true);

            banner.setDelayTime(1500);

            banner.start();
        }

        //小图标Label
        if (itemType == 2) {
            final List<HomeBean.LabelBeanItem> labelDatas = (List<HomeBean.LabelBeanItem>)
                    homeItemEntity.getData();
            // A missing label list leaves the row unbound. A present one needs at least four
            // entries, since slots 0 to 3 are read without a size check.
            if (labelDatas == null) {
                return;
            }

            // Icon edge in pixels: getDimension converts the dimen resource to pixels, and the
            // cast drops the fraction.
            final int picSize = (int) context.getResources().getDimension(R.dimen
                    .home_recyler_item_label_pic_size);

            final TextView label1View = baseViewHolder.getView(R.id.recyler_item_label1);
            final HomeBean.LabelBeanItem item1 = labelDatas.get(0);
            label1View.setText(item1.name);
            Glide.with(context).load(item1.imageUrl).into(new SimpleTarget<GlideDrawable>() {

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super
                        GlideDrawable> glideAnimation) {
                    // setCompoundDrawables draws with the drawable's current bounds, so they are
                    // set to a picSize square first; without bounds the icon would be drawn at
                    // zero size.
                    resource.setBounds(0, 0, picSize, picSize);
                    // The top slot puts the icon above the label text.
                    label1View.setCompoundDrawables(null, resource, null, null);
                }
            });
            label1View.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    WebViewUtils.startWebView(view.getContext(), item1.directUrl);
                    sendReportForLab(item1, 0);
                }
            });

            // Same binding as the first label, for list entry 1 and report index 1; the last two
            // slots follow the same pattern with entries 2 and 3.
            final TextView label2View = baseViewHolder.getView(R.id.recyler_item_label2);
            final HomeBean.LabelBeanItem item2 = labelDatas.get(1);
            label2View.setText(item2.name);
            Glide.with(context).load(item2.imageUrl).into(new SimpleTarget<GlideDrawable>() {

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super
                        GlideDrawable> glideAnimation) {
                    resource.setBounds(0, 0, picSize, picSize);
                    label2View.setCompoundDrawables(null, resource, null, null);
                }
            });
            label2View.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    WebViewUtils.startWebView(view.getContext(), item2.directUrl);
                    sendReportForLab(item2, 1);
                }
            });

            final TextView label3View = baseViewHolder.getView(R.id.recyler_item_label3);
            final HomeBean.LabelBeanItem item3 = labelDatas.get(2);
            label3View.setText(item3.name);
            Glide.with(context).load(item3.imageUrl).into(new SimpleTarget<GlideDrawable>() {

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super
                        GlideDrawable> glideAnimation) {
                    resource.setBounds(0, 0, picSize, picSize);
                    label3View.setCompoundDrawables(null, resource, null, null);
                }
            });
            label3View.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    WebViewUtils.startWebView(view.getContext(), item3.directUrl);
                    sendReportForLab(item3, 2);
                }
            });

            final TextView label4View = baseViewHolder.getView(R.id.recyler_item_label4);
            final HomeBean.LabelBeanItem item4 = labelDatas.get(3);
            label4View.setText(item4.name);
            Glide.with(context).load(item4.imageUrl).into(new SimpleTarget<GlideDrawable>() {

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super
                        GlideDrawable> glideAnimation) {
                    resource.setBounds(0, 0, picSize, picSize);
                    label4View.setCompoundDrawables(null, resource, null, null);
                }
            });
            label4View.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    WebViewUtils.startWebView(view.getContext(), item4.directUrl);
                    sendReportForLab(item4, 3);
                }
            });
        }

        if (itemType == 3) {
            final HomeBean.CourseBean courseBean = (HomeBean.CourseBean) homeItemEntity.getData();
            // No course bean leaves the row unbound. When a bean is present, its one, two and
            // three entries are all dereferenced and must be non-null.
            if (courseBean == null) {
                return;
            }

            //标题
            TextView textView = baseViewHolder.getView(R.id.recyler_item_course_title);
            textView.setText(courseBean.name);

            //大区域
            int screenWidth = ScreenSizeUtils.getInstance(context).getScreenWidth();
            float picBetweenMargin = context.getResources().getDimension(R.dimen
                    .home_recyler_item_course_pic_between_margin);
            float borderMargin = context.getResources().getDimension(R.dimen
                    .home_recyler_item_course_pic_border_margin);
            // Each half is what remains of the screen after both margins, split in two; for
            // example, a 1080 px screen with 20 px between and 40 px border gives (1080 - 20 - 40)
            // / 2 = 510 px.
            float picWidthFloat = (screenWidth - picBetweenMargin - borderMargin) / 2;
            int picWidth = (int) picWidthFloat;

            View picLayoutView = baseViewHolder.getView(R.id.recyler_item_course_pic_layout);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)
                    picLayoutView.getLayoutParams();
            // The picture block is 1.5 times that width tall, so 510 px gives 765 px.
            linearLayoutParams.height = (int) (picWidth * 1.5F);
            picLayoutView.setLayoutParams(linearLayoutParams);

            // The tiles are TextViews that take the loaded image as their background, so the
            // picture fills the view behind any text.
            final TextView largePicText = baseViewHolder.getView(R.id.recyler_item_course_large_text);
            Glide.with(context).load(courseBean.one.imageUrl).into(new SimpleTarget<GlideDrawable>() {

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    largePicText.setBackground(resource);
                }
            });
            largePicText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    WebViewUtils.startWebView(view.getContext(), courseBean.one.directUrl);
                    // Popular-course reports send an empty title; index 0 to 2 names the tile,
                    // with the large one first.
                    sendReport("MostPopularCourses", 0, "", courseBean.one.directUrl);
                }
            });

            final TextView smallPic1Text = baseViewHolder.getView(R.id.recyler_item_course_small1_text);
            Glide.with(context).load(courseBean.two.imageUrl).into(new SimpleTarget<GlideDrawable>() {

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    smallPic1Text.setBackground(resource);
                }
            });
            smallPic1Text.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    WebViewUtils.startWebView(view.getContext(), courseBean.two.directUrl);
                    sendReport("MostPopularCourses", 1, "", courseBean.two.directUrl);
                }
            });

            final TextView smallPic2Text = baseViewHolder.getView(R.id.recyler_item_course_small2_text);
            Glide.with(context).load(courseBean.three.imageUrl).into(new SimpleTarget<GlideDrawable>() {

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    smallPic2Text.setBackground(resource);
                }
            });
            smallPic2Text.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    WebViewUtils.startWebView(view.getContext(), courseBean.three.directUrl);
                    sendReport("MostPopularCourses", 2, "", courseBean.three.directUrl);
                }
            });
        }

        // The entity's data is read as the category list, and itemType - 10 picks the entry.
        if (itemType >= 10) {
            List<HomeBean.CategoryBean> categoryBeanList = (List<HomeBean.CategoryBean>) homeItemEntity
                    .getData();

            // Type 12 reads get(2), so the list bound to that row needs at least three entries.
            final HomeBean.CategoryBean categoryBean = categoryBeanList.get(itemType - 10);

            //标题
            TextView textView = baseViewHolder.getView(R.id.recyler_item_category_title);
            textView.setText(categoryBean.name);

            //第一个大按钮
            final TextView largeText = baseViewHolder.getView(R.id.recyler_item_category_text1);
            Glide.with(context).load(categoryBean.one.imageUrl).into(new SimpleTarget<GlideDrawable>() {

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super
                        GlideDrawable> glideAnimation) {
                    largeText.setBackground(resource);
                }
            });
            largeText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    WebViewUtils.startWebView(view.getContext(), categoryBean.one.directUrl);
                    // The two large buttons report as RecentCourse 0 and 1 and the rows below as 2
                    // to 4, so the index gives the spot within a block, not which category was
                    // tapped.
                    sendReport("RecentCourse", 0, "", categoryBean.one.directUrl);
                }
            });

            //第二个大按钮
            final TextView largeText2 = baseViewHolder.getView(R.id.recyler_item_category_text2);
            Glide.with(context).load(categoryBean.two.imageUrl).into(new SimpleTarget<GlideDrawable>() {

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    largeText2.setBackground(resource);
                }
            });
            largeText2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    WebViewUtils.startWebView(view.getContext(), categoryBean.two.directUrl);
                    sendReport("RecentCourse", 1, "", categoryBean.two.directUrl);
                }
            });

            //3个课程行
            final List<HomeBean.CategoryBean.CategoryBeanRowItem> categoryBeanRowItems
                    = categoryBean.courseList;

            // At most three course rows are shown; courseList must be non-null, and entries past
            // the third are ignored.
            View categoryBeanRow1View = baseViewHolder.getView(R.id.recyler_item_category_row1);
            // A missing or null entry leaves its row untouched; this method only ever makes a row
            // visible and never hides one.
            if (categoryBeanRowItems.size() > 0) {
                final HomeBean.CategoryBean.CategoryBeanRowItem categoryBeanRow1 = categoryBeanRowItems.get(0);
                if (categoryBeanRow1 != null) {
                    categoryBeanRow1View.setVisibility(View.VISIBLE);
                    ImageView rowPic = categoryBeanRow1View.findViewById(R.id.course_row_pic);
                    // Row covers load straight into the ImageView, unlike the tiles above, which
                    // take the image as a background.
                    Glide.with(context).load(categoryBeanRow1.coverImageUrl).into(rowPic);

                    TextView rowText = categoryBeanRow1View.findViewById(R.id.course_row_title);
                    rowText.setText(categoryBeanRow1.name);

                    rowText = categoryBeanRow1View.findViewById(R.id.course_row_info);
                    rowText.setText("已开课" + categoryBeanRow1.subLessonCount + "节");

                    rowText = categoryBeanRow1View.findViewById(R.id.course_row_times);
                    rowText.setText(categoryBeanRow1.orderCount + "次学习");

                    String price = "";
                    // Only the exact string "0" shows as free. Any other value is turned from fen
                    // into yuan, followed by the unit.
                    if (TextUtils.equals(categoryBeanRow1.priceInFen, "0")) {
                        price = "免费";
                    } else {
                        // movePointLeft(2) divides by 100 and keeps two decimals, so "1990" gives
                        // "19.90元" and "5" gives "0.05元". A null or non-numeric priceInFen makes
                        // the BigDecimal constructor throw.
                        price = new BigDecimal(categoryBeanRow1.priceInFen).movePointLeft(2) + "元";
                    }
                    rowText = categoryBeanRow1View.findViewById(R.id.course_row_free_btn);
                    rowText.setText(price);

                    categoryBeanRow1View.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // The three-argument call passes the course name along with the link.
                            WebViewUtils.startWebView(view.getContext(), categoryBeanRow1
                                    .directUrl
                                    , categoryBeanRow1.name);
                            // Row reports use the course name as title, unlike the tile reports
                            // above, which send an empty one.
                            sendReport("RecentCourse", 2, categoryBeanRow1.name,
                                    categoryBeanRow1
                                    .directUrl);
                        }
                    });
                }
            }

            // Rows two and three repeat the first row's binding with entries 1 and 2 and report
            // indexes 3 and 4.
            View categoryBeanRow2View = baseViewHolder.getView(R.id.recyler_item_category_row2);
            if (categoryBeanRowItems.size() > 1) {
                final HomeBean.CategoryBean.CategoryBeanRowItem categoryBeanRow2 = categoryBeanRowItems.get(1);
                if (categoryBeanRow2 != null) {
                    categoryBeanRow2View.setVisibility(View.VISIBLE);
                    ImageView rowPic = categoryBeanRow2View.findViewById(R.id.course_row_pic);
                    Glide.with(context).load(categoryBeanRow2.coverImageUrl).into(rowPic);

                    TextView rowText = categoryBeanRow2View.findViewById(R.id.course_row_title);
                    rowText.setText(categoryBeanRow2.name);

                    rowText = categoryBeanRow2View.findViewById(R.id.course_row_info);
                    rowText.setText("已开课" + categoryBeanRow2.subLessonCount + "节");

                    rowText = categoryBeanRow2View.findViewById(R.id.course_row_times);
                    rowText.setText(categoryBeanRow2.orderCount + "次学习");

                    String price = "";
                    // Same price rule as the first row: only the exact string "0" is shown as
                    // free.
                    if (TextUtils.equals(categoryBeanRow2.priceInFen, "0")) {
                        price = "免费";
                    } else {
                        price = new BigDecimal(categoryBeanRow2.priceInFen).movePointLeft(2) + "元";
                    }
                    rowText = categoryBeanRow2View.findViewById(R.id.course_row_free_btn);
                    rowText.setText(price);

                    categoryBeanRow2View.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            WebViewUtils.startWebView(view.getContext(), categoryBeanRow2
                                    .directUrl
                                    , categoryBeanRow2.name);
                            sendReport("RecentCourse", 3, categoryBeanRow2.name,
                                    categoryBeanRow2
                                    .directUrl);
                        }
                    });
                }
            }

            View categoryBeanRow3View = baseViewHolder.getView(R.id.recyler_item_category_row3);
            if (categoryBeanRowItems.size() > 2) {
                final HomeBean.CategoryBean.CategoryBeanRowItem categoryBeanRow3 = categoryBeanRowItems.get(2);
                if (categoryBeanRow3 != null) {
                    categoryBeanRow3View.setVisibility(View.VISIBLE);
                    ImageView rowPic = categoryBeanRow3View.findViewById(R.id.course_row_pic);
                    Glide.with(context).load(categoryBeanRow3.coverImageUrl).into(rowPic);

                    TextView rowText = categoryBeanRow3View.findViewById(R.id.course_row_title);
                    rowText.setText(categoryBeanRow3.name);

                    rowText = categoryBeanRow3View.findViewById(R.id.course_row_info);
                    rowText.setText("已开课" + categoryBeanRow3.subLessonCount + "节");

                    rowText = categoryBeanRow3View.findViewById(R.id.course_row_times);
                    rowText.setText(categoryBeanRow3.orderCount + "次学习");

                    String price = "";
                    if (TextUtils.equals(categoryBeanRow3.priceInFen, "0")) {
                        price = "免费";
                    } else {
                        price = new BigDecimal(categoryBeanRow3.priceInFen).movePointLeft(2) + "元";
                    }
                    rowText = categoryBeanRow3View.findViewById(R.id.course_row_free_btn);
                    rowText.setText(price);

                    categoryBeanRow3View.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            WebViewUtils.startWebView(view.getContext(), categoryBeanRow3
                                    .directUrl, categoryBeanRow3.name);
                            // The third row reports index 4, the last spot in a category block.
                            sendReport("RecentCourse", 4, categoryBeanRow3.name,
                                    categoryBeanRow3
                                    .directUrl);
                        }
                    });
                }
            }
        }
    }
}
