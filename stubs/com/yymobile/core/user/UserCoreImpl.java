/* Stand-in for the host app: its user core. It holds the users' detail infos, which the example or a test puts, and answers
 * requestDetailUserInfo by posting RequestDetailUserInfoEvent on RxBus for a user it holds. */
package com.yymobile.core.user;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.RequestDetailUserInfoEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserCoreImpl implements IUserCore {
    private final Map<Long, UserInfo> users = new ConcurrentHashMap<>();

    public void putUserInfo(UserInfo info) {
        users.put(info.userId, info);
    }

    @Override
    public long getUserId() {
        return LoginUtil.getUid();
    }

    @Override
    public void requestDetailUserInfo(long uid, boolean refresh) {
        UserInfo info = users.get(uid);
        if (info != null) {
            RxBus.getDefault().post(new RequestDetailUserInfoEvent(uid, info));
        }
    }
}
