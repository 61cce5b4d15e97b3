package com.zenvotia.report.bean;

import java.util.HashMap;

/**
 * 装饰链的参数组: key为参数名, value为任意类型的值
 */
public class MultipurposeParams extends HashMap<String, Object> {

}
