// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which only talks to an installed WeChat app.
package com.tencent.mm.opensdk.modelmsg;

/**
 * The shared message: title, description, thumbnail bytes and the media it points at.
 */
public class WXMediaMessage {

    public interface IMediaObject {
    }

    public String title;
    public String description;
    /**
     * The SDK's checkArgs rejects thumbnails over 32 KB, but nothing checks the size here.
     */
    public byte[] thumbData;
    public IMediaObject mediaObject;
}
