/* Stand-in for the host app: its scene gift-packet core. The packets' info per scene type, their show flags, the magic
 * packet ploys and the scene type the server finds on a query are the host's, set by the example or a test; not all
 * packets are received yet. requestScenePacket answers later on the main thread with a ScenePacketQueryResult on the
 * host's bus. */
package com.yymobile.core.scenepacket;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.EventCenter;
import com.yy.mobile.util.log.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ScenePacketCore {
    private static final String TAG = "ScenePacketCore";
    private final Map<Integer, Map<String, String>> infos = new ConcurrentHashMap<>();
    private final Map<Integer, int[]> showFlags = new ConcurrentHashMap<>();
    private final Map<Integer, String> magicPacketPloys = new ConcurrentHashMap<>();
    private final Handler replies = new Handler(Looper.getMainLooper());
    private volatile int querySceneType;
    private volatile int showCount;
    private volatile RectF giftIconArea;

    public void setScenePacketInfo(int sceneType, Map<String, String> info) {
        infos.put(sceneType, new HashMap<>(info));
    }

    /** An empty map for a scene type without info. */
    public Map<String, String> getScenePacketInfo(int sceneType) {
        Map<String, String> info = infos.get(sceneType);
        return info == null ? Collections.<String, String>emptyMap() : new HashMap<>(info);
    }

    public void setShowFlags(int sceneType, int tipsFlag, int svgaFlag, int autoPopupFlag) {
        showFlags.put(sceneType, new int[]{tipsFlag, svgaFlag, autoPopupFlag});
    }

    private int flag(int sceneType, int index) {
        int[] flags = showFlags.get(sceneType);
        return flags == null ? 0 : flags[index];
    }

    public int getTipsShowFlag(int sceneType) {
        return flag(sceneType, 0);
    }

    public int getSvgaShowFlag(int sceneType) {
        return flag(sceneType, 1);
    }

    public int getAutoPopupFlag(int sceneType) {
        return flag(sceneType, 2);
    }

    public void setMagicPacketPloy(int sceneType, String ploy) {
        magicPacketPloys.put(sceneType, ploy);
    }

    /** null for a scene type without one. */
    public String getMagicPacketPloy(int sceneType) {
        return magicPacketPloys.get(sceneType);
    }

    public void onTipsShown(int sceneType) {
        Logger.info(TAG, "tips shown %d", sceneType);
    }

    public void onSvgaShown(int sceneType) {
        Logger.info(TAG, "svga shown %d", sceneType);
    }

    public void onAutoPopupShown(int sceneType) {
        Logger.info(TAG, "auto popup shown %d", sceneType);
    }

    public boolean isAllReceived() {
        return false;
    }

    public void setQuerySceneType(int sceneType) {
        querySceneType = sceneType;
    }

    public void requestScenePacket() {
        final int sceneType = querySceneType;
        replies.post(() -> EventCenter.getDefault().post(new ScenePacketQueryResult(sceneType)));
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int count) {
        showCount = count;
    }

    public void setGiftIconArea(RectF area) {
        giftIconArea = area;
    }
}
