/* Stand-in for the host app: the MVP-typed live-room component base with the room helpers components call. */
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.app.Activity;
import android.widget.Toast;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.util.NetworkUtils;

public class Component<P extends MvpPresenter<V>, V extends MvpView> extends Component2 {

    /** Called by the room when the screen turns; the base does nothing. */
    public void onOrientationChanged(boolean isLandScape) {
    }

    /** The hosting activity is attached, not finishing and not destroyed. */
    public boolean checkActivityValid() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public boolean isNetworkAvailable() {
        return getContext() != null && NetworkUtils.isNetworkAvailable(getContext());
    }

    /** True when the network is available; otherwise shows a toast and returns false. */
    public boolean checkNetToast() {
        if (isNetworkAvailable()) {
            return true;
        }
        if (getContext() != null) {
            Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /** The orientation of the hosting activity's configuration (Configuration.ORIENTATION_*). */
    public int getActivityContext() {
        return getResources().getConfiguration().orientation;
    }
}
