package com.fendetor.zhuzihaoke.http.rsp;

import java.io.Serializable;

/**
 * Serializable response holder carrying one picture string.
 */
public class PImgEntity implements Serializable {

    public String picture;
}
