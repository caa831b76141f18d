/* Stand-in for the host app: a user's entertainment profile. */
package com.yymobile.core.profile;

public class EntUserInfo {
    public long uid;
    /** 1 for an anchor. */
    public int userType;
}
