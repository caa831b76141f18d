/*
 * Event holding index, title, level and count in final fields. Unlike most events here, the class
 * itself is not final.
 */
package com.duowan.mobile.entlive.events;

public class ChannelInfoEvent {
    public final int index;
    public final String title;
    public final int level;
    public final int count;

    public ChannelInfoEvent(int index, String title, int level, int count) {
        this.index = index;
        this.title = title;
        this.level = level;
        this.count = count;
    }
}
