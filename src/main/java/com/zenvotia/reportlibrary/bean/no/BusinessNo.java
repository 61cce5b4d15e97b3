/*
 * Holds one business event for upload: the common BaseNo fields plus an event type and free JSON
 * content. convert2Model keeps only eventType, the content serialized to a string, and
 * currentTime, which are the fields BusinessDbBean stores. startTime and the other base fields are
 * not kept. The nested classes that implement the empty Content interface describe the content
 * shape for each event kind. BusinessEventType pairs each kind with its string name.
 */
package com.zenvotia.reportlibrary.bean.no;

import com.google.gson.JsonObject;
import com.zenvotia.common.utils.JsonUtils;
import com.zenvotia.reportlibrary.bean.dbo.BusinessDbBean;
import com.zenvotia.reportlibrary.db.convertor.IConvertModel;

/**
 * 自定义事件 统计
 */
public class BusinessNo extends BaseNo implements IConvertModel<BusinessDbBean> {
    public String eventType;
    public String startTime;//启动时间
    public JsonObject content;

    @Override
    public BusinessDbBean convert2Model() {
        BusinessDbBean dbBean = new BusinessDbBean();
        dbBean.eventType = this.eventType;
        // Content is stored as JSON text so it fits the String field contentStr; convert2Model in
        // BusinessDbBean parses it back.
        dbBean.contentStr = JsonUtils.Gson2String(this.content);
        dbBean.currentTime = this.currentTime;
        return dbBean;
    }

    /**
     * 事件类型
     */
    public enum BusinessEventType {
        /**
         * getName returns the second spelling, for example APP_START gives "appStart", NATIVE_VIEW
         * gives "nativeView".
         */
        STATISTICS("statistics"),
        APP_START("appStart"),
        NATIVE_VIEW("nativeView"),
        APP_RUNTIME("appRuntime"),
        SHARE("share"),
        CUSTOM("custom");
        private String name;

        private BusinessEventType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 功能统计
     */
    public static class Statistics implements Content {
        public String eventName;//功能事件播放
        public String occurTime;//发生时间
    }

    /**
     * 活动统计
     */
    public static class AppStart implements Content {
        public String occurTime;//发生时间
    }

    /**
     * 页面统计
     */
    public static class NativeView implements Content {
        public String during;//页面加载时间，单位毫秒
        public String pageName;//界面名称
        public String fromPath;//来源界面名称
        public String pageDv;//界面版本号
    }

    /**
     * 状态统计
     */
    public static class AppRuntime implements Content {
        public String during;//启动时间，单位毫秒
    }

    /**
     * 分享统计
     */
    public static class Share implements Content {
        public String shareExt;//ShareSource    分享类型(1 块码分享 2 平台分享 3邀请有礼 4付款成功页面分享)
        public String shareSource;//分享来源(1 微信 2:朋友圈 3 微博 ）
        public String shareTo;//分享给第三方（为空则表示分享给谁 replyid,  wx openid, weibo openid）
        public String shareUrl; //   分享链接
        public String isSuccess;//     是否成功(1  成功、2 失败 )
        public String qq;
        public String pageName;//页面名 填写自定义事件中的自定义模块名

    }

    /**
     * 自定义统计
     */
    public static class Custom implements Content {
        public String eventName;//功能事件播放
        public String occurTime;//发生时间
    }


    /**
     * Marker interface with no methods; it only groups the content classes above under one type.
     */
    public interface Content {
    }
}
