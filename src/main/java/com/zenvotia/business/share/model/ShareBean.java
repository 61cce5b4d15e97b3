/*
 * Carries what is shared: title, description, web URL, image URL, an optional case ID and the
 * isZone flag. Setters return this so calls can be chained. imgUrl starts as
 * BusinessConstant.SHARE_DEFAULT_IMG, so a bean that is never given an image still has one to
 * load. Presenters read isZone to decide whether to add the QQ cflag entry or to use the WeChat
 * circle type.
 */
package com.zenvotia.business.share.model;

import com.zenvotia.business.common.BusinessConstant;

public class ShareBean {
    public boolean isZone;

    private String caseID;
    private String imgUrl = BusinessConstant.SHARE_DEFAULT_IMG;
    private String title;
    private String description;
    private String webUrl;

    public String getCaseID() {
        return caseID;
    }

    public ShareBean setCaseID(String caseID) {
        this.caseID = caseID;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ShareBean setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public ShareBean setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ShareBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public ShareBean setWebUrl(String webUrl) {
        this.webUrl = webUrl;
        return this;
    }
}
