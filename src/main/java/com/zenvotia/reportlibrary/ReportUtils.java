/*
 * Turns event content objects into JSON reports and hands them to a ReportPresenter held by a
 * lazily created single instance. Each content object's class picks its event type. A header
 * object from the presenter is stamped with the saved launch time, and the serialised content is
 * added under "content". Cached reports are sent by a separate call that passes no event.
 */
package com.zenvotia.reportlibrary;

import com.google.gson.JsonObject;
import com.zenvotia.common.utils.DateUtils;
import com.zenvotia.common.utils.JsonUtils;
import com.zenvotia.common.utils.SpUtils;
import com.zenvotia.reportlibrary.bean.CustomParams;
import com.zenvotia.reportlibrary.bean.no.BusinessNo;
import com.zenvotia.reportlibrary.biz.ReportPresenter;

import java.util.Map;

/**
 * 在报装码客中的埋点上报
 */
public class ReportUtils {
    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private volatile static ReportUtils instance;
    private ReportPresenter reportPresenter;

    public static ReportUtils getInstance() {
        if (instance == null) {
            synchronized (ReportUtils.class) {
                if (instance == null) {
                    instance = new ReportUtils();
                }
            }
        }

        return instance;
    }

    private ReportUtils() {
        reportPresenter = new ReportPresenter();
    }

    private JsonObject businessNo2JsonObject(BusinessNo.Content content) {
        if (content == null) {
            return null;
        }

        // Content of an unlisted type gives null, so no report is built for it.
        BusinessNo.BusinessEventType eventType = convertEventType(content);
        if (eventType == null) {
            return null;
        }

        // The presenter's result is cast back, so beanConvertor must return a BusinessNo here.
        BusinessNo businessNo = (BusinessNo) reportPresenter.beanConvertor(new BusinessNo());
        businessNo.eventType = eventType.getName();
        // This is the launch time ReportApplication saved, or an empty string if none was saved.
        businessNo.startTime = SpUtils.getInstance().initSp("zhuzihaoke_cache_config").getStringData(ReportApplication.APP_START_TIME, "");

        // 设置相应的上报时间
        if (eventType == BusinessNo.BusinessEventType.CUSTOM) {
            ((BusinessNo.Custom) content).occurTime = DateUtils.getNowDateText(DateUtils.Format.YMdHms.getFormatStr());
        } else if (eventType == BusinessNo.BusinessEventType.STATISTICS) {
            ((BusinessNo.Statistics) content).occurTime = DateUtils.getNowDateText(DateUtils.Format.YMdHms.getFormatStr());
        } else if (eventType == BusinessNo.BusinessEventType.APP_START) {
            ((BusinessNo.AppStart) content).occurTime = SpUtils.getInstance().initSp("zhuzihaoke_cache_config")
                    .getStringData(ReportApplication.APP_START_TIME, "");
        }

        // The occurrence time is written into the content object before this return. Custom and
        // statistics content get the current time, app-start content gets the saved launch time,
        // and other types are left as they are. Callers must serialise the content only after this
        // method runs.
        return (JsonObject) JsonUtils.object2JsonElement(businessNo);
    }

    /**
     * 根据对象的类型判断为那种枚举类型
     */
    private BusinessNo.BusinessEventType convertEventType(BusinessNo.Content content) {
        // Checks run in this order, so a class matching more than one type gets the first match.
        if (content instanceof BusinessNo.AppStart) {
            return BusinessNo.BusinessEventType.APP_START;
        } else if (content instanceof BusinessNo.Statistics) {
            return BusinessNo.BusinessEventType.STATISTICS;
        } else if (content instanceof BusinessNo.NativeView) {
            return BusinessNo.BusinessEventType.NATIVE_VIEW;
        } else if (content instanceof BusinessNo.AppRuntime) {
            return BusinessNo.BusinessEventType.APP_RUNTIME;
        } else if (content instanceof BusinessNo.Share) {
            return BusinessNo.BusinessEventType.SHARE;
        } else if (content instanceof BusinessNo.Custom) {
            return BusinessNo.BusinessEventType.CUSTOM;
        }

        return null;
    }

    //<editor-fold desc="业务上报">

    /**
     * 自定义的事件上报
     */
    public void businessCustomReport(String eventName, CustomParams customParams) {
        BusinessNo.Custom custom = new BusinessNo.Custom();
        custom.eventName = eventName;
        // The header is built first, as it sets the occurrence time that the content carries.
        JsonObject jsonObject = businessNo2JsonObject(custom);
        JsonObject contentJsonObject = (JsonObject) JsonUtils.object2JsonElement(custom);
        // Each custom parameter becomes a string property of the content, replacing any serialised
        // field with the same key.
        for (Map.Entry<String, String> entry : customParams.entrySet()) {
            contentJsonObject.addProperty(entry.getKey(), entry.getValue());
        }

        jsonObject.add("content", contentJsonObject);
        reportPresenter.businessReport(jsonObject, false);
    }

    /**
     * 其他模式的上报
     */
    public void businessOtherReport(BusinessNo.Content content) {
        // Content must be non-null and of a type convertEventType knows; otherwise this header is
        // null and the next line throws.
        JsonObject jsonObject = businessNo2JsonObject(content);
        jsonObject.add("content", JsonUtils.object2JsonElement(content));
        reportPresenter.businessReport(jsonObject, false);
    }

    /**
     * 缓存的数据发送
     */
    public void businessReportCacheSend() {
        // Sends no new event; here only cached sending passes true, while both event reports pass
        // false.
        reportPresenter.businessReport(null, true);
    }

    //</editor-fold>

    /**
     * 初始化上报
     */
    public void initReport() {
        reportPresenter.initReport();
    }

    /**
     * 登陆完成后的上报
     */
    public void loginReport() {
        reportPresenter.loginReport();
    }
}
