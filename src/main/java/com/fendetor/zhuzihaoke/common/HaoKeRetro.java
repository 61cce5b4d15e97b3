/*
 * Hands out service interfaces built by BaseRetro: two are looked up by HConst API type, and three
 * are bound to fixed base addresses for the app, passport and upload services.
 */
package com.fendetor.zhuzihaoke.common;

import com.zenvotia.common.http.HConst;
import com.zenvotia.common.http.base.BaseRetro;
import com.fendetor.zhuzihaoke.api.HaoKeService;
import com.fendetor.zhuzihaoke.api.HuZhuService;
import com.fendetor.zhuzihaoke.api.PassPortService;
import com.fendetor.zhuzihaoke.api.UploadImgService;
import com.fendetor.zhuzihaoke.login.service.WXService;

public class HaoKeRetro extends BaseRetro {
    public static final HuZhuService getDefService() {
        return getService(HConst.API_TYPE.HUZHU, HuZhuService.class);
    }

    public static final WXService getWXService() {
        return getService(HConst.API_TYPE.WX, WXService.class);
    }

    /**
     * The base address is written inline in each getter, so moving one of these hosts means
     * editing its getter.
     */
    public static final HaoKeService getHaoKeService(){
        return getServiceByUrl("https://api.shopapp.example", HaoKeService.class);
    }

    public static final PassPortService getPassPortService(){
        return getServiceByUrl("https://passport.parentco.example", PassPortService.class);
    }

    public static final UploadImgService getUploadPicService(){
        return getServiceByUrl("https://upload.fundco.example", UploadImgService.class);
    }
}
