/* Stand-in for the host app: its protocol core. registerBroadcast listens for broadcasts of a protocol class; a packet the host's
 * connection receives (onBroadcast, called by the example or a test) is decoded by a new instance of each registered class of
 * that max/min type through its onResponse(Pack) and reaches that class's listeners. */
package com.yymobile.core.ent;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ent.protos.IEntProtocol;
import com.yymobile.core.ent.protos.TerminateBroadcast;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class EntProtocolCore {
    private final PublishSubject<Received> received = PublishSubject.create();

    public Observable<TerminateBroadcast> registerBroadcast(final Class<? extends IEntProtocol> protocolClass) {
        return received.filter(p -> p.matches(protocolClass)).map(p -> new TerminateBroadcast(p.decode(protocolClass)));
    }

    public void onBroadcast(Uint32 maxType, Uint32 minType, Pack pack) {
        received.onNext(new Received(maxType, minType, pack));
    }

    private static final class Received {
        final Uint32 maxType;
        final Uint32 minType;
        final Pack pack;

        Received(Uint32 maxType, Uint32 minType, Pack pack) {
            this.maxType = maxType;
            this.minType = minType;
            this.pack = pack;
        }

        boolean matches(Class<? extends IEntProtocol> protocolClass) throws Exception {
            IEntProtocol probe = protocolClass.getDeclaredConstructor().newInstance();
            return probe.getMaxType().equals(maxType) && probe.getMinType().equals(minType);
        }

        IEntProtocol decode(Class<? extends IEntProtocol> protocolClass) throws Exception {
            IEntProtocol protocol = protocolClass.getDeclaredConstructor().newInstance();
            protocolClass.getMethod("onResponse", Pack.class).invoke(protocol, pack);
            return protocol;
        }
    }
}
