/* Stand-in for the host app: what a state listener receives: the new state and the action that made it. */
package com.yy.mobile.model;

public class StateEventArgs<S> {
    private final S state;
    private final Action action;

    public StateEventArgs(S state, Action action) {
        this.state = state;
        this.action = action;
    }

    public S getState() {
        return state;
    }

    public Action getAction() {
        return action;
    }
}
