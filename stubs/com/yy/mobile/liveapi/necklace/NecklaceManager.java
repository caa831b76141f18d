/* Stand-in for the host app: the necklace of one activity. It makes each added bead through its factory (one bead an
 * id, in the order added) and, once the activity's NecklaceView is on screen, places the beads' views in it. */
package com.yy.mobile.liveapi.necklace;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class NecklaceManager {
    private static final Map<Activity, NecklaceManager> MANAGERS = new WeakHashMap<>();
    private static final int BEAD_TAG = 0x7f7e0001;

    private final FragmentActivity activity;
    private final BeadContext beadContext = new BeadContext();
    private final Map<Integer, Bead> beads = new LinkedHashMap<>();
    private NecklaceView view;

    private NecklaceManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /** The necklace of the activity behind the context, or null when there is none. */
    public static NecklaceManager with(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        synchronized (MANAGERS) {
            NecklaceManager manager = MANAGERS.get(context);
            if (manager == null) {
                manager = new NecklaceManager((FragmentActivity) context);
                MANAGERS.put((Activity) context, manager);
            }
            return manager;
        }
    }

    public NecklaceManager addBead(BeadFactory factory, int id) {
        Bead old = beads.remove(id);
        if (old != null) {
            remove(old);
        }
        Bead bead = factory.create(beadContext, activity.getLifecycle(), new BeadsConfig());
        beads.put(id, bead);
        if (view != null) {
            place(bead);
        }
        return this;
    }

    public void clear() {
        for (Bead bead : beads.values()) {
            remove(bead);
        }
        beads.clear();
    }

    public List<Bead> getBeads() {
        return new ArrayList<>(beads.values());
    }

    void bind(NecklaceView necklaceView) {
        view = necklaceView;
        for (Bead bead : beads.values()) {
            place(bead);
        }
    }

    void unbind(NecklaceView necklaceView) {
        if (view == necklaceView) {
            for (Bead bead : beads.values()) {
                remove(bead);
            }
            view = null;
        }
    }

    void onVisibilityChanged(boolean visible) {
        for (Bead bead : beads.values()) {
            bead.onVisibilityChanged(visible);
        }
    }

    private void place(Bead bead) {
        View beadView = bead.createView();
        if (beadView != null) {
            beadView.setTag(BEAD_TAG, bead);
            view.addView(beadView);
            bead.onViewCreated(beadView);
        }
        bead.onAttached();
        if (beadView != null) {
            bead.onPositionChanged(view.getVisibility() == View.VISIBLE, view.indexOfChild(beadView));
        }
    }

    private void remove(Bead bead) {
        if (view == null) {
            return;
        }
        for (int i = view.getChildCount() - 1; i >= 0; i--) {
            if (view.getChildAt(i).getTag(BEAD_TAG) == bead) {
                view.removeViewAt(i);
            }
        }
        bead.onDetached();
    }
}
