/* Stand-in for the host app: what a scene is found for (the channel, its live type and template) and the room's
 * background, which a scene switch may reset. */
package com.duowan.mobile.basemedia.watchlive.template;

public class SceneParam {

    private final long topSid;
    private final long subSid;
    private final int liveType;
    private volatile String templateId;
    private volatile String background;

    public SceneParam(long topSid, long subSid, int liveType, String templateId) {
        this.topSid = topSid;
        this.subSid = subSid;
        this.liveType = liveType;
        this.templateId = templateId;
    }

    public long topSid() {
        return topSid;
    }

    public long subSid() {
        return subSid;
    }

    public int liveType() {
        return liveType;
    }

    public String templateId() {
        return templateId;
    }

    public void updateTemplateId(String id) {
        templateId = id;
    }

    /** The background the room paints, null until a scene switch set one. */
    public String background() {
        return background;
    }

    public void updateBackground(String name) {
        background = name;
    }
}
