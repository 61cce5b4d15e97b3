/*
 * Specializes the event bean for behaviour reporting. It can become a BusinessDbBean row for the
 * local cache, and it defines the event-type strings that operation is compared against.
 * convert2Model copies the event fields one by one and turns JSON objects into text. Because it
 * implements IConvertModel, the presenter can hand lists of these events straight to the store's
 * insert calls.
 */
package com.zenvotia.report.bean.no;

import com.zenvotia.report.bean.dbo.BusinessDbBean;
import com.zenvotia.report.db.convertor.IConvertModel;

public class BusinessNo extends BaseNo implements IConvertModel<BusinessDbBean> {
    
    /**
     * 将基类拷贝出的字段写回当前对象并返回当前对象
     */
    @Override
    public BaseNo clone() {
        // super.clone returns a fresh BaseNo, and the assignments below copy those references back
        // onto this instance.
        BaseNo no = super.clone();
        this.biz = no.biz;
        this.actionType = no.actionType;
        this.appVersion = no.appVersion;
        this.sdkVersion = no.sdkVersion;
        this.deviceId = no.deviceId;
        this.authorizationV2 = no.authorizationV2;
        this.userSourceId = no.userSourceId;
        this.shareSourceId = no.shareSourceId;
        this.operation = no.operation;
        this.elementCode = no.elementCode;
        this.testCode = no.testCode;
        this.visitId = no.visitId;
        this.visitDv = no.visitDv;
        this.pageName = no.pageName;
        this.toPath = no.toPath;
        this.toParams = no.toParams;
        this.fromPath = no.fromPath;
        this.fromParams = no.fromParams;
        this.channel = no.channel;
        this.subChannel = no.subChannel;
        this.shareChannel = no.shareChannel;
        this.systemInfo = no.systemInfo;
        this.platform = no.platform;
        this.appKey = no.appKey;
        this.extInfo = no.extInfo;
        // The result is the receiver itself, so changing the returned object changes the original
        // event.
        return this;
    }
    
    @Override
    public BusinessDbBean convert2Model() {
        // A new row bean per call, so converting the same event twice gives two independent rows.
        BusinessDbBean dbBean = new BusinessDbBean();
        // Kept as raw milliseconds so the presenter's age filter still works after events are read
        // back from the cache.
        dbBean.opTime = opTime;
        dbBean.authorizationV2 = authorizationV2;
        dbBean.operation = operation;
        dbBean.element_code = elementCode;
        dbBean.subChannel = subChannel;
        dbBean.shareChannel = shareChannel;
        // Null JSON leaves the column unset rather than writing text; for example, a toParams of
        // {"id":1} is stored as the string {"id":1}.
        if (extInfo != null) {
            dbBean.extInfo = extInfo.toString();
        }
        dbBean.userSourceId = userSourceId;
        dbBean.shareSourceId = shareSourceId;
        dbBean.visitId = visitId;
        dbBean.visitDv = visitDv;
        dbBean.pageName = pageName;
        
        
        dbBean.toPath = toPath;
        if (toParams != null) {
            dbBean.toParams = toParams.toString();
        }
        dbBean.fromPath = fromPath;
        if (fromParams != null) {
            dbBean.fromParams = fromParams.toString();
        }
        return dbBean;
    }
    
    /**
     * getName gives the string carried in operation; the presenter treats page_enter and
     * page_leave as events without an element code.
     */
    public enum BusinessEventType {
        /**
         * 页面进入
         */
        PAGE_ENTER("page_enter"),
        /**
         * 页面离开
         */
        PAGE_LEAVE("page_leave"),
        /**
         * 控件点击
         */
        CLICK("click"),
        /**
         * 服务端接口
         */
        API("api"),
        /**
         * 滑动
         */
        SWIPE("swipe"),
        /**
         * 分享
         */
        SHARE("share"),
        /**
         * 弹窗
         */
        DIALOG("dialog"),
        /**
         * 列表滚动
         */
        SCROLL("scroll"),
        HAWKEVE("hawkeye");
        /**
         * Lowercase string matched with TextUtils.equals, so the comparison is case-sensitive and
         * a null operation matches no constant.
         */
        private String name;
        
        BusinessEventType(String name) {
            this.name = name;
        }
        
        public String getName() {
            return name;
        }
    }
}
