package com.zenvotia.common.base;

public class ServerCode {
    /**
     * This field is not final, so unlike the other codes it can be reassigned at runtime.
     */
    public static int SERVIER_SUCCED_STATUS = 0;
    //token过期
    public static final int TOKEN_PAST = 20205;
    /**
     * The 9999x codes are set on the client for connection and network failures, apart from the
     * server's own codes.
     */
    public static final int ERR_COMMON_CUSTOM_ERROR_CONNECT = 99999;

    public static final int ERR_COMMON_CUSTOM_ERROR_NETWORK = 99997;

    //未登录
    public static final int UNLOGIIN = 20102;

    //票据过期
    public static final int TICKET_EXPRIED = 10009;

    //未登录(未携带loginTicket)
    public static final int TICKET_NO_LOGIN = 10001;
    /**
     common_code:30003
     message:验证信息不存在
     */
    public static final int TICKET_LOGIN_NOUSER = 30003;
    /**
     common_code:30002
     message:登录验证信息异常
     */
    public static final int TICKET_LOGIN_ERROR = 30002;
    /**
     common_code:30016
     message:服务异常，请稍后再试
     */
    public static final int TICKET_SERVER_ERROR = 30016;

}
