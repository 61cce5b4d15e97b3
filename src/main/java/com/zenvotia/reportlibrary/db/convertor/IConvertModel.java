package com.zenvotia.reportlibrary.db.convertor;

/**
 * object 类型与基本type的数据模型转换接口
 * @param <T>
 */

public interface IConvertModel<T> {
    /**
     * 服务器返回datastore类型到基本类型
     * @return
     */
    T convert2Model();
}
