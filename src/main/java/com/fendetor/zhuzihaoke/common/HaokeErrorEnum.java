/*
 * Maps numeric result codes to user-facing messages and to how the caller should handle each
 * failure. Each constant is named "E" plus its code. It carries a message, a ResultCodeType, and,
 * for some codes, a DisposeType or a dialog title. Callers turn a code into its constant with get,
 * which builds the constant's name from the number and returns null when no constant matches. Many
 * codes share the same message text, so the code, not the message, identifies the error.
 */
package com.fendetor.zhuzihaoke.common;

import com.zenvotia.common.http.base.NetErrorDispose;

/**
 * Enum constants are shared singletons, so every caller of get for a given code receives the same
 * instance and sees the same field values.
 */
public enum HaokeErrorEnum {
    /**
     * These six constants use the title constructor, so they carry a title and leave disposeType
     * null.
     */
    E10002("您没有操作权限，建议您联系管理员进行开通", NetErrorDispose.ResultCodeType.A, "提示"),
    E10010("用户不存在", NetErrorDispose.ResultCodeType.A, "提示"),
    E10011("您没有操作权限，建议您联系管理员进行开通。", NetErrorDispose.ResultCodeType.A, "提示"),
    E10012("您没有操作权限，建议您联系管理员进行开通。", NetErrorDispose.ResultCodeType.A, "提示"),
    E10051("门店不存在,请联系客服反馈", NetErrorDispose.ResultCodeType.A, "提示"),
    E10052("门店已停用,请联系客服反馈", NetErrorDispose.ResultCodeType.A, "提示"),
    /**
     * Constants given only a message use the one-argument constructor, which sets type to D and
     * leaves disposeType and title null.
     */
    E23038("服务异常，请重试"),
    E23053("服务异常，请重试"),
    E23055("服务异常，请重试"),
    E23057("服务异常，请重试"),
    E23061("服务异常，请联系客服反馈"),
    E23062("订单已支付"),
    E23063("订单已退款，请勿重复发起"),
    E23064("服务异常，请联系客服"),
    E23065("订单退款中，请勿重复发起"),
    E23066("订单已关闭"),
    E23069("服务异常，请联系客服反馈"),
    E23071("数据异常，请联系客服"),
    E23075("服务异常，请重试"),
    E23077("服务异常，请重试"),
    E23078("请求超时，请重试"),
    E23079("服务异常，请联系客服反馈"),
    E23080("服务异常，请重试"),
    E23081("服务异常，请重试"),
    E23103("商品不存在"),
    E23104("商品价格不存在"),
    E23105("服务异常，请联系客服反馈"),
    E23106("请求超时，请重试"),
    E23107("服务异常，请联系客服反馈"),
    E23109("服务异常，请重试"),
    E23111("订单已超出退款时间"),
    E23112("服务异常，请联系客服反馈"),
    E23113("非本人收银，该订单无法退款"),
    E23114("非本设备收银，该订单无法退款"),
    E23115("订单不支持退款，请联系客服"),
    E23116("退款单创建超时，请重试"),
    E23124("服务异常，请重试"),
    E23125("服务异常，请联系客服反馈"),
    E23136("服务异常，请联系客服反馈"),
    E23141("服务异常，请联系客服反馈"),
    E23169("不可以切换支付方式"),
    E23170("支付码格式错误"),
    E23171("支付金额超过最大值"),
    E23172("密码请求超时，请重试"),
    E23173("服务异常，请联系客服"),
    E23174("订单不属于本班次，请联系客服"),
    E23178("不可变更其他用户卡进行支付"),
    E23179("数据异常，请联系客服"),
    E23182("数据异常，请联系客服"),
    E30002("登录失效，请重新登录"),
    E30003("用户不存在，请登录"),
    E30203("请求超时"),
    E30204("服务异常，请联系客服反馈"),
    E30210("服务异常，请联系客服反馈"),
    E30216("金额不能大于10000"),
    /**
     * Declaration order does not matter for lookup. get resolves constants by name, so E30216
     * appearing before E30211 changes nothing.
     */
    E30211("创建订单出错，请重新下单"),
    E30223("请求超时，请重试"),
    E30224("服务异常，请联系客服反馈"),
    E30225("无可用商品，请联系客服反馈"),
    E30261("请求超时，请重试"),
    E30263("无法获取商品价格"),
    E30264("服务异常，请联系客服反馈"),
    E30265("该商品尚未配置价格"),
    E30290("请求超时，请重试"),
    E30291("服务异常，请联系客服反馈"),
    E30301("请求超时，请重试"),
    E30302("服务异常，请联系客服反馈"),
    E30303("该门店尚未配置商品"),
    E30322("服务异常，请联系客服反馈"),
    E30581("请求超时，请重试"),
    E30582("服务异常，请联系客服反馈"),
    E30583("请求超时，请重试"),
    E30584("服务异常，请联系客服反馈"),
    E30585("请求超时，请重试"),
    E30586("服务异常，请联系客服反馈"),
    /**
     * With the ResultCodeType constructor, type is the value passed here, for example A, and
     * disposeType and title stay null.
     */
    E30589("支付码验证失效,建议用户切换支付方式", NetErrorDispose.ResultCodeType.A),
    E30594("二维码不可用，请重试"),
    E30850("请求超时，请重试"),
    E30851("服务异常，请联系客服反馈"),
    E30852("请求超时，请重试"),
    E30853("服务异常，请联系客服反馈"),
    E30861("请求超时"),
    E30862("服务异常，请联系客服反馈"),
    E30863("不可切换支付方式"),
    E30864("请求超时"),
    E30865("服务异常，请联系客服反馈"),
    E30877("该订单无法退款", NetErrorDispose.ResultCodeType.B),
    E30878("您无权发起退款，请使用收款设备退款", NetErrorDispose.ResultCodeType.B),
    E30879("该订单无法退款", NetErrorDispose.ResultCodeType.B),
    E30881("该订单正在退款中，请不要再次发起", NetErrorDispose.ResultCodeType.B),
    E30885("请求超时", NetErrorDispose.ResultCodeType.B),
    E30886("服务异常，请联系客服反馈", NetErrorDispose.ResultCodeType.B),
    E30887("退款中，请稍后", NetErrorDispose.ResultCodeType.B),
    E30888("请求超时，请重试"),
    E30889("服务异常，请联系客服反馈"),
    E30893("同一笔订单不可以在不同的客户端发起支付", NetErrorDispose.ResultCodeType.B),
    E30894("您还未绑定油卡，请联系客服绑定", NetErrorDispose.ResultCodeType.B),
    E30895("您还未绑定油枪，请联系客服绑定", NetErrorDispose.ResultCodeType.B),
    E30896("油卡支付的订单不可以退款", NetErrorDispose.ResultCodeType.B),
    E70010("服务异常，请联系客服反馈"),
    E70014("订单已支付，请勿重复支付"),
    E70015("服务异常，请联系客服反馈"),
    E70026("超出每日限额，建议更换支付方式", NetErrorDispose.ResultCodeType.A),
    E70027("超出每周限额，建议更换支付方式", NetErrorDispose.ResultCodeType.A),
    E70028("余额不足，建议更换支付方式", NetErrorDispose.ResultCodeType.A),
    E70031("请求超时，请重试", NetErrorDispose.ResultCodeType.A),
    E70032("服务异常，请联系客服反馈", NetErrorDispose.ResultCodeType.A),
    E70035("订单已取消支付，请重新下单"),
    E70041("服务异常，请联系客服反馈"),
    E70043("门店暂不支持此支付方式，请联系客服开通", NetErrorDispose.ResultCodeType.A),
    E70044("服务异常，请联系客服反馈", NetErrorDispose.ResultCodeType.A),
    E70046("服务异常，请联系客服反馈", NetErrorDispose.ResultCodeType.A),
    E70047("服务异常，请联系客服反馈", NetErrorDispose.ResultCodeType.A),
    E70048("服务异常，请联系客服反馈", NetErrorDispose.ResultCodeType.A),
    E70050("服务异常，请联系客服反馈", NetErrorDispose.ResultCodeType.A),
    E70053("服务异常，请联系客服反馈"),
    E70054("服务异常，请联系客服反馈"),
    E70055("订单创建成功，等待车主支付", NetErrorDispose.ResultCodeType.A),
    E70060("服务异常，请联系客服反馈"),
    E70061("卡片已关闭，建议更改支付方式"),
    E70062("请求超时，请重试"),
    E70063("服务异常，请联系客服反馈"),
    E70067("卡片不可用，建议更改支付方式"),
    E70078("服务异常"),
    E70083("另一台设备正在支付，请勿重新支付"),
    E70085("支付码已经失效"),
    E70086("服务异常，请联系客服反馈"),
    E70087("服务异常，请联系客服反馈"),
    E77701("识别无效的支付方式"),
    E77702("账户被停用，请更换支付方式"),
    /**
     * E77788 and E77791 use the DisposeType constructor, so they are the only constants with a
     * non-null disposeType, and their type defaults to D.
     */
    E77788("重试", NetErrorDispose.DisposeType.RETRY),
    E77789("系统异常，请联系客服"),
    E77790("系统异常，请联系客服"),
    E77791("重试", NetErrorDispose.DisposeType.RETRY),
    E77792("系统异常，请联系客服"),
    E77795("识别无效的支付方"),
    E77796("系统异常，请联系客服"),
    ;

    /**
     * Holds the message text. Every constant passes a String, although the field is typed Object.
     */
    public Object errorName;

    /**
     * Stays null except for constants built with a DisposeType, so readers must check for null
     * before using it.
     */
    public NetErrorDispose.DisposeType disposeType;

    /**
     * Never null: every constructor sets it, either explicitly or to D by default.
     */
    public NetErrorDispose.ResultCodeType type;

    /**
     * Non-null only for constants built with the three-argument title constructor, for example
     * E10010.
     */
    public String title;

    /**
     * Used by message-only constants, which fall back to result type D.
     */
    HaokeErrorEnum(Object errorName) {
        this.errorName = errorName;
        this.type = NetErrorDispose.ResultCodeType.D;
    }

    HaokeErrorEnum(Object errorName, NetErrorDispose.DisposeType type) {
        this.errorName = errorName;
        this.disposeType = type;
        this.type = NetErrorDispose.ResultCodeType.D;
    }

    HaokeErrorEnum(Object errorName, NetErrorDispose.ResultCodeType type) {
        this.errorName = errorName;
        this.type = type;
    }

    /**
     * When both a ResultCodeType and a DisposeType are given, both are stored and title stays
     * null.
     */
    HaokeErrorEnum(Object errorName, NetErrorDispose.ResultCodeType type, NetErrorDispose.DisposeType disposeType) {
        this.errorName = errorName;
        this.disposeType = disposeType;
        this.type = type;
    }

    HaokeErrorEnum(Object errorName, NetErrorDispose.ResultCodeType type, String title) {
        this.errorName = errorName;
        this.type = type;
        this.title = title;
    }


    /**
     * 获取对应的枚举值
     *
     * @param code 任意的code
     * @return 对应的枚举值，没有匹配时返回 null
     */
    public static HaokeErrorEnum get(int code) {
        // valueOf throws IllegalArgumentException for a name that has no constant, so the catch
        // below turns an unknown code into null. For example, 23062 matches E23062, while 23063
        // matches E23063 and 1 yields null.
        try {
            // Zero takes this branch and looks up "E0", which no constant has, so it returns null.
            if (code >= 0) {
                return valueOf("E" + code);
            }
            // A negative code yields a name such as "E5F", since '-' cannot appear in a Java
            // identifier.
            return valueOf("E" + (-code) + "F");
        } catch (IllegalArgumentException e) {
            // Reached for every negative code as well, because no constant name ends in "F".
            // Integer.MIN_VALUE also lands here: its negation overflows, producing a name with a
            // minus sign.
            return null;
        }
    }

}
