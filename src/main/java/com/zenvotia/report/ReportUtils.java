package com.zenvotia.report;

import com.google.gson.JsonObject;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;

import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 行为埋点上报
 */
public class ReportUtils {

    private ReportUtils() {
    }

    /**
     * 行为上报,先存入缓存,满10条一起上报
     *
     * @param elementCode  被操作资源的code
     * @param customParams 自定义参数,放入extInfo
     */
    public static void businessReport(BusinessNo.BusinessEventType eventType, String elementCode, CustomParams customParams) {
        // With false the record only joins the presenter's cache, and the presenter decides when
        // that cache is sent.
        report(buildBusinessNo(eventType, elementCode, customParams), false);
    }

    /**
     * 行为上报,连同缓存的数据立即上报
     */
    public static void businessReportImmediately(BusinessNo.BusinessEventType eventType, String elementCode, CustomParams customParams) {
        report(buildBusinessNo(eventType, elementCode, customParams), true);
    }

    /**
     * 缓存的数据发送
     */
    public static void businessReportCacheSend() {
        // A null record with true asks the presenter only to send what it has already cached.
        report(null, true);
    }

    private static BusinessNo buildBusinessNo(BusinessNo.BusinessEventType eventType, String elementCode, CustomParams customParams) {
        BusinessNo businessNo = new BusinessNo();
        // eventType must not be null, because its name becomes the operation.
        businessNo.operation = eventType.getName();
        businessNo.elementCode = elementCode;
        // Without customParams, extInfo stays unset rather than becoming an empty object.
        if (customParams != null) {
            JsonObject extInfo = new JsonObject();
            // Entries come out in HashMap order, so the key order inside extInfo is not fixed.
            for (Map.Entry<String, String> entry : customParams.entrySet()) {
                extInfo.addProperty(entry.getKey(), entry.getValue());
            }
            businessNo.extInfo = extInfo;
        }
        return businessNo;
    }

    private static void report(final BusinessNo businessNo, final boolean isHawkEye) {
        // The presenter sends on the thread it runs on, so calls from click handlers are moved to
        // one background thread, which also keeps them in order.
        Schedulers.single().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                ReportInstance.getInstance().businessReport(businessNo, isHawkEye);
            }
        });
    }
}
