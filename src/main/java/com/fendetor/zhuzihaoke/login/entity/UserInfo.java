/*
 * Carries a signed-in user's tokens, profile fields and account flags as one Parcelable record.
 * writeToParcel and the Parcel constructor handle the fields in one fixed order, and CREATOR
 * rebuilds instances from a Parcel. The only constructor is protected and takes a Parcel, so
 * outside this package and subclasses an instance can only come from CREATOR.
 */
package com.fendetor.zhuzihaoke.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
    private String sdToken;
    private String refreshToken;
    private String nickname;
    private String headImgUrl;
    private String uniqId;
    private String mobile;
    /**
     * The one long field, written with writeLong between the mobile and userId strings.
     */
    private long expiresTime;
    private String userId;
    private String cryptoUserId;
    private String bizType;
    private String platform;
    /**
     * These three flags travel as single bytes, 1 for true and 0 for false.
     */
    private boolean delete;
    private boolean bindMobile;
    private boolean anonymous;

    /**
     * Reads must mirror writeToParcel exactly: six strings, one long, four strings, three bytes.
     * Reading any value out of order shifts every later field.
     */
    protected UserInfo(Parcel in) {
        this.sdToken = in.readString();
        this.refreshToken = in.readString();
        this.nickname = in.readString();
        this.headImgUrl = in.readString();
        this.uniqId = in.readString();
        this.mobile = in.readString();
        this.expiresTime = in.readLong();
        this.userId = in.readString();
        this.cryptoUserId = in.readString();
        this.bizType = in.readString();
        this.platform = in.readString();
        // Any nonzero byte counts as true, so the 1 written by writeToParcel reads back as true.
        this.delete = in.readByte() != 0;
        this.bindMobile = in.readByte() != 0;
        this.anonymous = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild UserInfo objects from a
     * Parcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            // The array comes back filled with nulls; the framework fills the slots.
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
    public String toString() {
        // Lists every field, including both token values and the mobile number.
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

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sdToken);
        dest.writeString(this.refreshToken);
        dest.writeString(this.nickname);
        dest.writeString(this.headImgUrl);
        dest.writeString(this.uniqId);
        dest.writeString(this.mobile);
        dest.writeLong(this.expiresTime);
        dest.writeString(this.userId);
        dest.writeString(this.cryptoUserId);
        dest.writeString(this.bizType);
        dest.writeString(this.platform);
        // Booleans become 1 or 0 because this layout writes each flag as a single byte.
        dest.writeByte(this.delete ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bindMobile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.anonymous ? (byte) 1 : (byte) 0);
    }
}
