/* Stand-in for the host app: what its share dialog shares. */
package com.yy.mobile.miapi;

public class YYShareInfo {
    public final String title;
    public final String content;
    public final String url;
    public final String imageUrl;
    public final long sid;
    public final long ssid;
    public final long uid;

    public YYShareInfo(String title, String content, String url, String imageUrl, long sid, long ssid, long uid) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
        this.sid = sid;
        this.ssid = ssid;
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "YYShareInfo{title=" + title + ", content=" + content + ", url=" + url + ", imageUrl=" + imageUrl
                + ", sid=" + sid + ", ssid=" + ssid + ", uid=" + uid + "}";
    }
}
