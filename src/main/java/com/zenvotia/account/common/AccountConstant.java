/*
 * Holds string codes for third-party types, verification business types and account business
 * types, grouped per product by name prefix. Each is a String even when it looks numeric, so
 * callers pass it unchanged.
 */
package com.zenvotia.account.common;

@SuppressWarnings("unused")
public class AccountConstant {
    public static final String SDBAO_THIRDTYPE = "13";

    public static final String SDBAO_VERIFY_BIZTYPE = "5";

    public static final String SDBAO_ACCOUNT_BIZTYPE = "SDB";

    public static final String AXBAO_THIRDTYPE = "135";

    public static final String BAMBOO_THIRDTYPE = "249";

    // 绑定微信业务类型
    public static final String SDC_BIND_BIZTYPE = "WX_CF_APP";

    public static final String SDC_ACCOUNT_BIZTYPE = "SDCF";

    public static final String SDC_VERIFY_BIZTYPE = "2";

    public static final String SDC_THIRDTYPE = "119";

}
