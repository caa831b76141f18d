/* Stand-in for the host app: its global store. A dispatched action reaches every registered processor of the action's class. */
package com.yy.mobile.baseapi.model.store;

import com.yy.mobile.model.StoreAction;
import com.yy.mobile.model.StoreProcessor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class YYStore {
    public static final YYStore INSTANCE = new YYStore();
    private final List<StoreProcessor<?, ?>> processors = new CopyOnWriteArrayList<>();

    public void registerProcessor(StoreProcessor<?, ?> processor) {
        processors.add(processor);
    }

    public void unregisterProcessor(StoreProcessor<?, ?> processor) {
        processors.remove(processor);
    }

    public void dispatch(StoreAction action) {
        for (StoreProcessor<?, ?> processor : processors) {
            if (processor.getActionClass().isInstance(action)) {
                processor.process(action);
            }
        }
    }
}
