package com.yy.mobile.ui.profile.component;

import android.support.v4.app.FragmentActivity;

/**
 * What the profile entry asks of its host: the activity, whether it is still active, and the
 * owner a profile opens from.
 */
public interface ProfileHost {
    FragmentActivity getActivity();

    boolean isActive();

    FragmentActivity getOwner();
}
