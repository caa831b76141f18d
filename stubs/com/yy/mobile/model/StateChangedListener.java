/* Stand-in for the host app: a listener of a state store; it hears the changes made by the actions it names. */
package com.yy.mobile.model;

import java.util.List;

public abstract class StateChangedListener<S> {

    public abstract List<? extends Class<? extends Action>> getInterestedActions();

    public abstract void onStateChanged(StateEventArgs<S> eventArgs);
}
