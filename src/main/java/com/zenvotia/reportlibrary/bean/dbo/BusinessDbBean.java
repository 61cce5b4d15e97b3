/*
 * Realm row holding one business event: its type, its content as JSON text and its time.
 * convert2Model parses contentStr back into a JsonObject. Only these three fields are stored, so
 * the BaseNo fields of the result stay unset.
 */
package com.zenvotia.reportlibrary.bean.dbo;

import com.zenvotia.common.utils.JsonUtils;
import com.zenvotia.reportlibrary.bean.no.BusinessNo;
import com.zenvotia.reportlibrary.db.convertor.IConvertModel;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

@RealmClass
public class BusinessDbBean extends RealmObject implements IConvertModel<BusinessNo> {
    public String eventType;//事件类型
    public String contentStr;//事件内容
    public long currentTime;//事件时间

    @Override
    public BusinessNo convert2Model() {
        BusinessNo no = new BusinessNo();
        no.eventType = eventType;
        no.content = JsonUtils.getJsonObject(contentStr);
        no.currentTime = currentTime;
        return no;
    }
}
