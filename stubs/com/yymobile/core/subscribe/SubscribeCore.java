/* Stand-in for the host app: its subscribe core. It answers from the subscriptions the host (here the example or a test) set. */
package com.yymobile.core.subscribe;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import io.reactivex.Observable;
import android.os.Handler;
import android.os.Looper;
import com.yy.mobile.EventCenter;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.BookAnchorBatchEvent;
import com.yy.mobile.plugin.main.events.SubscribeResultEvent;
import com.yy.mobile.plugin.main.events.UnSubscribeResultEvent;
import com.yy.mobile.util.log.Logger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeCore {
    private final Set<Long> subscribedUids = new CopyOnWriteArraySet<>();

    public void setSubscribed(long uid, boolean subscribed) {
        if (subscribed) {
            subscribedUids.add(uid);
        } else {
            subscribedUids.remove(uid);
        }
    }

    /** Whether the user has subscribed. */
    public Observable<Boolean> querySubscribeStatus(long uid) {
        return Observable.just(subscribedUids.contains(uid));
    }

    private final Handler replies = new Handler(Looper.getMainLooper());

    /** Answers come later on the main thread, as the server's reply would, on the host's buses. */
    private void reply(final Object event) {
        replies.post(() -> {
            RxBus.getDefault().post(event);
            EventCenter.getDefault().post(event);
        });
    }

    public void subscribe(long anchorUid) {
        subscribedUids.add(anchorUid);
        reply(new SubscribeResultEvent(anchorUid, true, null));
    }

    public void unSubscribe(long anchorUid) {
        subscribedUids.remove(anchorUid);
        reply(new UnSubscribeResultEvent(anchorUid, true));
    }

    public void updateSubscribeState(long anchorUid, boolean subscribed) {
        setSubscribed(anchorUid, subscribed);
    }

    /** Asks whether the viewer follows an anchor; the answer event is not one the plug-in listens for. */
    public void querySubscribe(long anchorUid) {
        Logger.info("SubscribeCore", "querySubscribe %d", anchorUid);
    }

    /** Answers with a BookAnchorBatchEvent: whether the viewer follows each of the uids. */
    public void queryBookAnchorBatch(long uid, List<Long> anchorUids) {
        Map<Long, Boolean> friendList = new HashMap<>();
        for (Long anchorUid : anchorUids) {
            friendList.put(anchorUid, subscribedUids.contains(anchorUid));
        }
        reply(new BookAnchorBatchEvent(uid, friendList));
    }
}
