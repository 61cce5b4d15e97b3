package com.fendetor.zhuzihaoke.login.entity;

/**
 * The WeChat auth answer as read back from its JSON form: the code to log in with.
 */
public class WXBaseRespEntity {

    private String code;

    /**
     * There is no setter, so this stays null unless the JSON it is read from carries a code.
     */
    public String getCode() {
        return code;
    }
}
