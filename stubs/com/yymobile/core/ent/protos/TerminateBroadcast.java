/* Stand-in for the host app: a terminate broadcast the protocol core received, decoded with the registered protocol class. */
package com.yymobile.core.ent.protos;

public class TerminateBroadcast {
    private final IEntProtocol protocol;

    public TerminateBroadcast(IEntProtocol protocol) {
        this.protocol = protocol;
    }

    public IEntProtocol getProtocol() {
        return protocol;
    }

    @Override
    public String toString() {
        return "TerminateBroadcast{" + protocol.getClass().getSimpleName() + " " + protocol.getMaxType() + "/" + protocol.getMinType() + "}";
    }
}
