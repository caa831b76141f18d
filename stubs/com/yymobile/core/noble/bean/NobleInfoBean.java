/* Stand-in for the host app: the viewer's noble info as the host's noble service holds it. Types run from 1 (the
 * highest tier) upwards; the names of the current and the next tier come with it. */
package com.yymobile.core.noble.bean;

public class NobleInfoBean {
    public int type;
    public int level;
    public int nextType;
    public int nextLevel;
    public long asset;
    public long nextAsset;
    /** Wealth gained since the last look, shown by the money text. */
    public long deltaAsset;
    /** Wealth gained towards keeping the tier, and the amount needed. */
    public long assetGet;
    public long assetThreshold;
    public boolean needPlayIconEffect;
    public AnimationType animationType = AnimationType.NULL;
    /** Red-diamond voucher rebate; 0 for none. */
    public int rebate;
    /** In seconds. */
    public long expireTime;
    /** 1 for a pending downgrade notice. */
    public int notice;
    public String nobleName;
    public String nextNobleName;

    public enum AnimationType {
        NULL, FIRST_IN, FIRST_ASSET, CAN_TONNOBLE, FIRST_NOBLE
    }
}
