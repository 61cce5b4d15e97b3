/*
 * Parcelable holder for an account's tokens, profile fields and status flags, and it is carried by
 * LoginEvent. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and Android rebuilds instances through CREATOR. Adding, removing or reordering a field means
 * changing both methods together in the same way.
 */
package com.zenvotia.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账号信息
 */

public class UserInfo implements Parcelable {
    private String sdToken;
    private String refreshToken;
    private String nickname;
    private String headImgUrl;
    private String uniqId;
    private String mobile;
    /**
     * A long that is 0 until set, because the no-argument constructor leaves it at its default; it
     * is parceled with writeLong and readLong.
     */
    private long expiresTime;
    private String userId;
    private String cryptoUserId;
    private String bizType;
    private String platform;
    /**
     * These three flags default to false and are parceled as one byte each, in the order delete,
     * bindMobile, anonymous.
     */
    private boolean delete;
    private boolean bindMobile;
    private boolean anonymous;

    /**
     * Leaves every String null and the number and flags at their defaults, so callers fill it
     * through the setters.
     */
    public UserInfo() {

    }

    /**
     * Parcel values are positional, so any mismatch with writeToParcel's order shifts data into
     * the wrong fields without an error. For example, swapping the nickname and headImgUrl reads
     * would put the image URL into nickname.
     */
    public UserInfo(Parcel in) {
        sdToken = in.readString();
        refreshToken = in.readString();
        nickname = in.readString();
        headImgUrl = in.readString();
        uniqId = in.readString();
        mobile = in.readString();
        expiresTime = in.readLong();
        userId = in.readString();
        cryptoUserId = in.readString();
        bizType = in.readString();
        platform = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        delete = in.readByte() != 0;
        bindMobile = in.readByte() != 0;
        anonymous = in.readByte() != 0;
    }

    /**
     * Android's Parcelable mechanism finds this static field by name to rebuild instances.
     * newArray(3) returns an array of three null slots.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getBizType() {
        return bizType;
    }

    public String getCryptoUserId() {
        return cryptoUserId;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getSdToken() {
        return sdToken;
    }

    public String getUniqId() {
        return uniqId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isBindMobile() {
        return bindMobile;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setBindMobile(boolean bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCryptoUserId(String cryptoUserId) {
        this.cryptoUserId = cryptoUserId;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setSdToken(String sdToken) {
        this.sdToken = sdToken;
    }

    public void setUniqId(String uniqId) {
        this.uniqId = uniqId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sdToken);
        dest.writeString(refreshToken);
        dest.writeString(nickname);
        dest.writeString(headImgUrl);
        dest.writeString(uniqId);
        dest.writeString(mobile);
        dest.writeLong(expiresTime);
        dest.writeString(userId);
        dest.writeString(cryptoUserId);
        dest.writeString(bizType);
        dest.writeString(platform);
        dest.writeByte((byte) (delete ? 1 : 0));
        dest.writeByte((byte) (bindMobile ? 1 : 0));
        dest.writeByte((byte) (anonymous ? 1 : 0));
    }

    @Override
    public String toString() {
        // Prints every field, with string values in single quotes, so an unset nickname appears as
        // nickname='null'.
        return "UserInfo{" +
                "sdToken='" + sdToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", uniqId='" + uniqId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", expiresTime=" + expiresTime +
                ", userId='" + userId + '\'' +
                ", cryptoUserId='" + cryptoUserId + '\'' +
                ", bizType='" + bizType + '\'' +
                ", platform='" + platform + '\'' +
                ", delete=" + delete +
                ", bindMobile=" + bindMobile +
                ", anonymous=" + anonymous +
                '}';
    }

}
