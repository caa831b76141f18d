/* Stand-in for the host app: its user core, obtained from the core registry (UserCoreImpl holds the state). */
package com.yymobile.core.user;

public interface IUserCore {
    /** Asks for a user's detail info; the answer arrives as an event on the host's bus. */
    void requestDetailUserInfo(long uid, boolean refresh);

    /** The logged-in user's uid. */
    long getUserId();
}
