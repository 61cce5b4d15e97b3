package com.zenvotia.report.db.convertor;

/**
 * 1. 所有PoJoModel实现此接口，提供方法convert2Model（）
 * 2. 将 RealmModel PoJoModel 这两者进行转换
 *
 */

public interface IConvertModel<T> {
    /**
     * convert to other Model of the target Model
     *
     * @return
     */
    T convert2Model();
}
