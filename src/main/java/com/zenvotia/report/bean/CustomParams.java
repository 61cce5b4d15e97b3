package com.zenvotia.report.bean;

import java.util.HashMap;

/**
 * Each key holds one String value; adding the same key again replaces the earlier value.
 */
public class CustomParams extends HashMap<String,String> {

    /**
     * Returns this, so calls can be chained, for example addParam("a","1").addParam("b","2").
     */
    public CustomParams addParam(String key, String val){
        // A null key or value is accepted, since HashMap allows both.
        put(key,val);
        return this;
    }

}
