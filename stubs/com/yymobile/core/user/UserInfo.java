/* Stand-in for the host app: a user's detail info. */
package com.yymobile.core.user;

public class UserInfo {
    public long userId;
    public String nickName;
    public String reserve1;
    public Gender gender = Gender.Unknown;
}
