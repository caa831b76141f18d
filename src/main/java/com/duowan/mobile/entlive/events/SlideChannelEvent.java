package com.duowan.mobile.entlive.events;

/**
 * Posted on the host's bus when the viewer slides to another channel.
 */
public final class SlideChannelEvent {
}
