/* Stand-in for the host app: posted on the host's bus with the scene type of the packet a query found (0: none left). */
package com.yymobile.core.scenepacket;

public class ScenePacketQueryResult {
    private final int sceneType;

    public ScenePacketQueryResult(int sceneType) {
        this.sceneType = sceneType;
    }

    public int getSceneType() {
        return sceneType;
    }
}
