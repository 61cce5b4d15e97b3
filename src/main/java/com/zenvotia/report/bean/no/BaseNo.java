/*
 * Holds one analytics event as public, mutable fields: app, SDK and device identity, the user and
 * share source ids, the page transition (from/to path plus JSON params), channel data, A/B test
 * items, free-form extension JSON and the event time in milliseconds. Fields marked with
 * @CopeField record a unifyName. Most of these names equal the field name, but authorizationV2
 * maps to userId and elementCode maps to element_code. Fields can be written directly or through
 * plain setters that do no checking. clone() returns a shallow copy built as a fresh BaseNo.
 * BusinessNo extends this bean and is the type the presenter caches and uploads.
 */
package com.zenvotia.report.bean.no;

import com.google.gson.JsonObject;
import com.zenvotia.common.annotation.CopeField;

import java.util.List;

/**
 * clone is written by hand with new BaseNo() rather than through Object.clone, so the copy is
 * exactly a BaseNo even when the receiver is a subclass.
 */
public class BaseNo implements Cloneable {
    /**
     * 系统信息
     */
    public SystemInfo systemInfo;
    /**
     * 业务标识
     */
    public String biz;
    public String actionType;
    public String appKey;
    /**
     * 应用版本号
     */
    public String appVersion;
    /**
     * SDK版本号
     */
    public String sdkVersion;
    /**
     * 设备标识
     */
    public String deviceId;
    /**
     * 用户id
     */
    @CopeField(unifyName = "userId")
    public String authorizationV2;
    /**
     * 用户来源id
     */
    @CopeField(unifyName = "userSourceId")
    public String userSourceId;
    /**
     * 分享出去的用户id
     */
    @CopeField(unifyName = "shareSourceId")
    public String shareSourceId;
    /**
     * 事件类型,取值见 BusinessNo.BusinessEventType
     */
    @CopeField(unifyName = "operation")
    public String operation;
    /**
     * 元素标识,页面进入/离开事件不带
     */
    @CopeField(unifyName = "element_code")
    public String elementCode;
    /**
     * AB测试
     */
    public List<AbTestItem> testCode;
    /**
     * 访问id
     */
    @CopeField(unifyName = "visitId")
    public String visitId;
    /**
     * Annotated with the same unifyName as the field name, like most annotated fields here.
     */
    @CopeField(unifyName = "visitDv")
    public String visitDv;
    /**
     * 页面名称
     */
    @CopeField(unifyName = "pageName")
    public String pageName;
    /**
     * 目标页面
     */
    @CopeField(unifyName = "toPath")
    public String toPath;
    /**
     * 目标页面参数
     */
    @CopeField(unifyName = "toParams")
    public JsonObject toParams;
    /**
     * 来源页面
     */
    @CopeField(unifyName = "fromPath")
    public String fromPath;
    /**
     * 来源页面参数
     */
    @CopeField(unifyName = "fromParams")
    public JsonObject fromParams;
    /**
     * 平台
     */
    public String platform;
    /**
     * 事件发生时间 毫秒
     */
    @CopeField(unifyName = "opTime")
    public long opTime;
    /**
     * Copies fields by assignment, so any reference-typed value ends up shared between the
     * original and the copy.
     */
    @Override
    public BaseNo clone() {
        BaseNo no = new BaseNo();
        
        no.biz = this.biz;
        no.actionType = this.actionType;
        no.appVersion = this.appVersion;
        no.sdkVersion = this.sdkVersion;
        no.deviceId = this.deviceId;
        no.authorizationV2 = this.authorizationV2;
        no.userSourceId = this.userSourceId;
        no.shareSourceId = this.shareSourceId;
        no.operation = this.operation;
        no.elementCode = this.elementCode;
        // The A/B list is shared, not duplicated; adding to or clearing it through either object
        // changes both.
        no.testCode = this.testCode;
        no.visitId = this.visitId;
        no.visitDv = this.visitDv;
        no.pageName = this.pageName;
        no.toPath = this.toPath;
        // JsonObject instances are mutable and shared here, so editing params on the copy also
        // edits the original's params.
        no.toParams = this.toParams;
        no.fromPath = this.fromPath;
        no.fromParams = this.fromParams;
        no.channel = this.channel;
        no.subChannel = this.subChannel;
        no.shareChannel = this.shareChannel;
        // SystemInfo is shared by reference as well; its public fields can be changed through
        // either object.
        no.systemInfo = this.systemInfo;
        no.platform = this.platform;
        no.appKey = this.appKey;
        no.extInfo = this.extInfo;
        return no;
    }
    
    /**
     * 渠道号
     */
    public String channel;
    /**
     * 子渠道
     */
    public String subChannel;
    /**
     * 分享渠道
     */
    public String shareChannel;
    /**
     * 扩展字段KV
     */
    public JsonObject extInfo;
    
    /**
     * Setters below only assign the public field, so calling one is the same as writing the field
     * directly; null is accepted everywhere.
     */
    public void setActionType(String actionType) {
        this.actionType = actionType;
    }
    
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
    
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
    
    public void setAuthorizationV2(String authorizationV2) {
        this.authorizationV2 = authorizationV2;
    }
    
    public void setBiz(String biz) {
        this.biz = biz;
    }
    
    public void setChannel(String channel) {
        this.channel = channel;
    }
    
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    
    /**
     * The presenter sets this back to null for page_enter and page_leave events, whatever the
     * caller passed.
     */
    public void setElementCode(String elementCode) {
        this.elementCode = elementCode;
    }
    
    /**
     * BusinessNo.convert2Model stores this as JSON text; a null value stays null in the cache row.
     */
    public void setExtInfo(JsonObject extInfo) {
        this.extInfo = extInfo;
    }
    
    public void setFromParams(JsonObject fromParams) {
        this.fromParams = fromParams;
    }
    
    public void setFromPath(String fromPath) {
        
        this.fromPath = fromPath;
    }
    
    /**
     * Milliseconds since the epoch; the presenter drops cached events whose opTime is 0 or whose
     * day is more than 7 days before today.
     */
    public void setOpTime(long opTime) {
        this.opTime = opTime;
    }
    
    /**
     * Compared as a string against BusinessEventType names; a page_enter value also makes the
     * presenter clear its collected A/B items.
     */
    public void setOperation(String operation) {
        this.operation = operation;
    }
    
    /**
     * When a custom parameter sets pageName, the presenter copies the same value into toPath as
     * well.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
    
    public void setPlatform(String platform) {
        this.platform = platform;
    }
    
    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
    
    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }
    
    public void setShareSourceId(String shareSourceId) {
        this.shareSourceId = shareSourceId;
    }
    
    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }
    
    public void setSystemInfo(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }
    
    /**
     * The presenter overwrites this with its own collected list before caching, so a value set
     * here does not survive businessReport.
     */
    public void setTestCode(List<AbTestItem> testCode) {
        this.testCode = testCode;
    }
    
    public void setToParams(JsonObject toParams) {
        
        this.toParams = toParams;
    }
    
    /**
     * A custom toPath parameter is mirrored into pageName by the presenter.
     */
    public void setToPath(String toPath) {
        
        this.toPath = toPath;
    }
    
    public void setUserSourceId(String userSourceId) {
        this.userSourceId = userSourceId;
    }
    
    public void setVisitDv(String visitDv) {
        this.visitDv = visitDv;
    }
    
    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }
}
