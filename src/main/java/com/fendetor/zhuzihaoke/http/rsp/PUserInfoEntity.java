package com.fendetor.zhuzihaoke.http.rsp;

import java.io.Serializable;

/**
 * User profile returned by the server. isBindMobile is a Boolean and may be null.
 */
public class PUserInfoEntity implements Serializable {

    public String cryptoUserId;// string
    public String nickname;// string
    public String mobile;// string 手机号
    public String headImgUrl;// string 头像地址
    public Boolean isBindMobile;// 是否绑定手机号
}
