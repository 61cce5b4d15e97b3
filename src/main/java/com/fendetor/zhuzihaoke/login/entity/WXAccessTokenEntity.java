package com.fendetor.zhuzihaoke.login.entity;

/**
 * Answer of WeChat's access_token call (WXService); nothing reads its fields.
 */
public class WXAccessTokenEntity {
}
