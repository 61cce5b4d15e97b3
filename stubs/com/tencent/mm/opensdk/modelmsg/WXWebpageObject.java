// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which only talks to an installed WeChat app.
package com.tencent.mm.opensdk.modelmsg;

/**
 * A web page as the media of a shared message.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
