/* Stand-in for the host app: the host's new-user red packet core (registered in the core registry by the host). */
package com.yymobile.core.redpacket.newuserpacket;

public interface INewUserPacketCore {

    /** Asks whether the current user has a new-user packet. */
    void queryNewUserPacket();
}
