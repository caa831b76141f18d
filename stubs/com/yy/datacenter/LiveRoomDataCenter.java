/* Stand-in for the host app: the live room's data center. dispatch applies an action to the state and tells the
 * listeners that named the action's class; the interactive bar starts visible. */
package com.yy.datacenter;

import com.yy.datacenter.action.InteractiveExpandVisibleAction;
import com.yy.datacenter.action.PlayModeAction;
import com.yy.mobile.model.Action;
import com.yy.mobile.model.StateChangedListener;
import com.yy.mobile.model.StateEventArgs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

public class LiveRoomDataCenter {
    public static final LiveRoomDataCenter INSTANCE = new LiveRoomDataCenter();

    private final List<StateChangedListener<LiveRoomState>> listeners = new CopyOnWriteArrayList<>();
    private volatile LiveRoomState state = new LiveRoomState(true);

    public LiveRoomState getState() {
        return state;
    }

    public Disposable subscribe(StateChangedListener<LiveRoomState> listener) {
        listeners.add(listener);
        return Disposables.fromRunnable(() -> listeners.remove(listener));
    }

    public void dispatch(Action action) {
        if (action instanceof InteractiveExpandVisibleAction) {
            state = new LiveRoomState(((InteractiveExpandVisibleAction) action).isVisible(), state.getPlayMode());
        } else if (action instanceof PlayModeAction) {
            state = new LiveRoomState(state.isInteractiveExpandVisible(), ((PlayModeAction) action).getPlayMode());
        }
        StateEventArgs<LiveRoomState> args = new StateEventArgs<>(state, action);
        for (StateChangedListener<LiveRoomState> listener : listeners) {
            if (listener.getInterestedActions().contains(action.getClass())) {
                listener.onStateChanged(args);
            }
        }
    }
}
