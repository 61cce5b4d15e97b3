/*
 * Share data: title, description, link, image URL and extra custom JSON.
 */
package com.zenvotia.webview.model;

import org.json.JSONObject;

public class ShareConfig {
    public String title;
    public String desc;
    public String link;
    public String imgUrl;
    public JSONObject custom;
}
