/*
 * Realm-stored row for one business report event, turned into a BusinessNo model by convert2Model.
 * Most columns carry a CopeField unifyName, which can differ from the field name, e.g.
 * authorizationV2 is tagged userId; subChannel, shareChannel and extInfo have no tag. The JSON
 * parameter columns are kept as plain text here and are only parsed when converting.
 */
package com.zenvotia.report.bean.dbo;

import com.zenvotia.common.annotation.CopeField;
import com.zenvotia.common.utils.JsonUtils;
import com.zenvotia.report.bean.no.BusinessNo;
import com.zenvotia.report.db.convertor.IConvertModel;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

@RealmClass
public class BusinessDbBean extends RealmObject implements IConvertModel<BusinessNo> {

    @CopeField(unifyName = "opTime")
    public long opTime;
    /**
     * 用户标识
     */
    @CopeField(unifyName = "userId")
    public String authorizationV2;
    /**
     * 当前访问页面
     */
    @CopeField(unifyName = "pageName")
    public String pageName;
    /**
     * 被操作资源的code
     */
    @CopeField(unifyName = "element_code")
    public String element_code;


    /**
     * 子渠道
     */
    public String subChannel;

    /**
     * 分享渠道（如果分享事件，传分享渠道）
     */
    public String shareChannel;


    /**
     * 自定义需要的字段
     */
    public String extInfo;

    /**
     * 用户来源
     */
    @CopeField(unifyName = "userSourceId")
    public String userSourceId;
    /**
     * 分享用户id
     */
    @CopeField(unifyName = "shareSourceId")
    public String shareSourceId;
    /**
     * 会话标识id
     */
    @CopeField(unifyName = "visitId")
    public String visitId;
    /**
     * 操作行为
     */
    @CopeField(unifyName = "operation")
    public String operation;
    /**
     * 会话维度(会话从业务系统打开到关闭)
     */
    @CopeField(unifyName = "visitDv")
    public String visitDv;


    /**
     * 操作目标页面
     */
    @CopeField(unifyName = "toPath")
    public String toPath;

    /**
     * 操作目标页面参数
     */
    @CopeField(unifyName = "toParams")
    public String toParams;

    /**
     * 操作来源页面
     */
    @CopeField(unifyName = "fromPath")
    public String fromPath;

    /**
     * 操作来源页面参数
     */
    @CopeField(unifyName = "fromParams")
    public String fromParams;

    /**
     * Copies each column across one to one, except that element_code becomes elementCode and the
     * text columns extInfo, toParams and fromParams are parsed into JSON objects through
     * JsonUtils.
     */
    @Override
    public BusinessNo convert2Model() {
        BusinessNo businessNo = new BusinessNo();

        businessNo.opTime = this.opTime;
        businessNo.authorizationV2 = this.authorizationV2;
        businessNo.operation = this.operation;
        businessNo.elementCode = this.element_code;
        businessNo.subChannel = this.subChannel;
        businessNo.shareChannel = this.shareChannel;
        businessNo.extInfo = JsonUtils.getJsonObject(this.extInfo);
        businessNo.userSourceId = this.userSourceId;
        businessNo.shareSourceId = this.shareSourceId;
        businessNo.visitId = this.visitId;
        businessNo.visitDv = this.visitDv;
        businessNo.pageName = this.pageName;
        businessNo.toPath = this.toPath;
        businessNo.toParams = JsonUtils.getJsonObject(this.toParams);
        businessNo.fromPath = this.fromPath;
        businessNo.fromParams = JsonUtils.getJsonObject(this.fromParams);

        return businessNo;
    }
}
