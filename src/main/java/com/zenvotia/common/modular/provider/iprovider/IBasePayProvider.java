/*
 * Shared constants for payment providers: string keys for payment, order, oil gun and member
 * values, one pay-type value and one error code. It declares no methods and does not extend
 * IBaseProvider.
 */
package com.zenvotia.common.modular.provider.iprovider;

public interface IBasePayProvider {

    String PAY_TYPE_CASH = "1";

    //key
    String LOCK_TIME = "lockTime";
    String PRESENT_PRICE = "present_price";
    String RECHARGE_PRICE = "recharge_price";
    String ORDER_ID = "order_id";
    String TRADE_NO = "channel_trade_no";
    String PAY_TYPE = "pay_type";
    String SALE_PRICE = "sale_price";
    String IS_PAYMENT_SLIP = "is_payment_slip";
    String REFUND_ID = "refund_id";

    //oilgun
    String OILGUN_NAME = "oilgun_name";
    String PAY_TYPE_NAME = "pay_type_name";
    String SKU_NAME = "sku_name";

    //member
    String SURPLUS_COUNT = "surplus_count";

    /**
     * customerPOS正在作废或退货单或孤单，不支持退款，故用ERR_CUSTOM_POS_REFUND代表这种错误
     */
    int ERR_CUSTOM_POS_REFUND = 40000;
}
