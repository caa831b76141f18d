/* Stand-in for the host app: its view-controller base. A controller is attached to an activity, then create() makes its
 * view (onCreatePrepare, onCreateView, added to the container, onViewCreated) and binds its events; destroy() unbinds
 * them, runs onDestroy and takes the view out. */
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.NetworkUtils;

public abstract class AbstractViewController implements EventCompat {
    protected View mRootView;
    /** Set in onCreatePrepare to start with the view hidden. */
    protected boolean isInitHidden;
    private FragmentActivity activity;
    private ViewGroup container;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void attach(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public View create(Bundle savedInstanceState, ViewGroup container) {
        this.container = container;
        onCreatePrepare(savedInstanceState);
        mRootView = onCreateView(LayoutInflater.from(activity), container, savedInstanceState);
        if (mRootView != null) {
            if (container != null) {
                container.addView(mRootView);
            }
            if (isInitHidden) {
                mRootView.setVisibility(View.GONE);
            }
            onViewCreated(mRootView, savedInstanceState);
        }
        onEventBind();
        return mRootView;
    }

    protected void onCreatePrepare(Bundle savedInstanceState) {
    }

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void onViewCreated(View view, Bundle savedInstanceState) {
    }

    protected void onOrientationChanged(boolean isLandscape) {
    }

    public void show() {
        if (mRootView != null) {
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (mRootView != null) {
            mRootView.setVisibility(View.GONE);
        }
    }

    /** Hides the view and takes it out of its container. */
    public void dismiss() {
        hide();
        if (container != null && mRootView != null) {
            container.removeView(mRootView);
        }
    }

    public void destroy() {
        onEventUnBind();
        onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (container != null && mRootView != null) {
            container.removeView(mRootView);
        }
        container = null;
        activity = null;
    }

    protected void onDestroy() {
    }

    /** Not attached to an activity (never attached, or destroyed). */
    public boolean isDetached() {
        return activity == null;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public FragmentManager getSupportFragmentManager() {
        return activity == null ? null : activity.getSupportFragmentManager();
    }

    public Handler getHandler() {
        return handler;
    }

    protected boolean isLandScape() {
        return activity != null
                && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean checkActivityValid() {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public void noticeToast(String text) {
        if (activity != null) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }

    /** False, with a toast, while the network is unavailable. */
    protected boolean checkNetToast() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            noticeToast("网络不给力，请检查网络");
            return false;
        }
        return true;
    }

    protected boolean isLogined() {
        return LoginUtil.isLogined();
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
