/*
 * Shows a clickable chest image with a timer label and acts as the view half of a presenter pair.
 * It forwards lifecycle, orientation and chest clicks to TreasureChestPresenter. In return it
 * carries out the presenter's calls: it updates the timer, shows or hides itself, swings the
 * chest, opens web popups and the ticket dialog, and navigates. The presenter is created in
 * onViewCreated and released in onDestroyView, so each view gets its own presenter.
 */
package com.yy.mobile.ui.treasurechest;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.utils.CommonWebPopupComponent;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;

/**
 * The live room's treasure chest: a chest image with a timer under it. It owns a
 * TreasureChestPresenter for the life of its view and shows what the presenter decides.
 */
public class TreasureChestComponent extends Component<TreasureChestPresenter, TreasureChestView> implements TreasureChestView {
    private static final String TAG = "TreasureChestComponent";
    private static final String WEB_POPUP_TAG = "TreasureChestWebPopup";
    private static final String OBTAIN_TICKET_TAG = "ObtainTicketDialog";

    private TreasureChestPresenter presenter;
    private View rootView;
    private ImageView chestView;
    private TextView timerView;
    private ObjectAnimator chestAnimator;
    /**
     * One popup instance is reused for every URL. showWebPopup drops a request while this instance
     * is showing.
     */
    private final CommonWebPopupComponent webPopup = new CommonWebPopupComponent();

    /**
     * While set, chest clicks are dropped; set when a roll result opens and cleared by the presenter
     * once the store has the new roll count.
     */
    private boolean intercept = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.component_treasure_chest, container, false);
        chestView = rootView.findViewById(R.id.iv_treasure_chest);
        timerView = rootView.findViewById(R.id.tv_treasure_chest_timer);
        chestView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this click path checks intercept. The obtain-ticket dialog's button calls
                // onChestClick without it.
                if (!intercept) {
                    presenter.onChestClick();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new TreasureChestPresenter();
        // The view is attached before onCreate so that any view call the presenter makes while
        // creating has a target.
        presenter.attachView(this);
        presenter.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /** The chest hides in landscape and shows again in portrait while it has rolls, as in fullscreen. */
    @Override
    public void onOrientationChanged(boolean isLandScape) {
        super.onOrientationChanged(isLandScape);
        presenter.updateComponentVisibility(isLandScape);
    }

    @Override
    public void onPause() {
        // The presenter pauses before super.onPause, the reverse of onResume, where it resumes
        // after super.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped and destroyed while still attached, so its teardown can still
        // call the view. It is then detached, and the swing is stopped last.
        presenter.stopPreInit();
        presenter.onDestroy();
        presenter.attachView(null);
        stopTreasureAnimation();
        super.onDestroyView();
    }

    @Override
    public void updateTimerView(String timeStr) {
        timerView.setText(timeStr);
    }

    @Override
    public void setTimerVisibility(boolean isVisible) {
        timerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setComponentVisibility(boolean isShown) {
        rootView.setVisibility(isShown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setComponentVisibility(final boolean isShown, boolean async) {
        if (async) {
            // post defers the change to the view's message queue. isShown is final so the Runnable
            // can capture it.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    setComponentVisibility(isShown);
                }
            });
        } else {
            setComponentVisibility(isShown);
        }
    }

    @Override
    public void showRollResultDialog(String url) {
        // intercept is set even when showWebPopup then returns without showing. Clicks stay
        // dropped until the presenter calls setIntercept(false).
        intercept = true;
        showWebPopup(url);
    }

    @Override
    public void showUnfinishedDialog(String url, boolean hasOneMinuteTicket) {
        // The flag is added after any existing query. For example, a URL ending in ?a=1 with no
        // ticket becomes ?a=1&hasOneMinuteTicket=0.
        showWebPopup(Uri.parse(url).buildUpon()
                .appendQueryParameter("hasOneMinuteTicket", hasOneMinuteTicket ? "1" : "0")
                .build().toString());
    }

    @Override
    public void showIntroduceDialog(String url) {
        showWebPopup(url);
    }

    @Override
    public void showH5Dialog(String url) {
        showWebPopup(url);
    }

    private void showWebPopup(String url) {
        Logger.info(TAG, "showWebPopup url = %s", url);
        // A request made while a popup is showing, or when the activity check fails, is only
        // logged and then lost.
        if (webPopup.isShowing() || !checkActivityValid()) {
            return;
        }
        webPopup.setUrl(url).show(getFragmentManager(), WEB_POPUP_TAG);
    }

    @Override
    public void showToast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void startTreasureAnimation() {
        if (chestAnimator == null) {
            // Swings 0, -12, 12 and back to 0 degrees over 600 ms, repeating until cancelled. The
            // animator is created once and reused.
            chestAnimator = ObjectAnimator.ofFloat(chestView, View.ROTATION, 0f, -12f, 12f, 0f);
            chestAnimator.setDuration(600);
            chestAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // The isStarted guard keeps repeated calls from restarting the swing partway through.
        if (!chestAnimator.isStarted()) {
            chestAnimator.start();
        }
    }

    @Override
    public void stopTreasureAnimation() {
        if (chestAnimator != null) {
            chestAnimator.cancel();
            // cancel leaves the view at whatever angle it reached, so the rotation is reset to 0.
            chestView.setRotation(0f);
        }
    }

    @Override
    public boolean isLandScape() {
        // Reads the current resource configuration, not the flag passed to onOrientationChanged.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void navigation(String uri) {
        NavigationUtilApi api = CoreApiManager.getInstance().getApi(NavigationUtilApi.class);
        // Does nothing when no NavigationUtilApi is registered or the component has no activity.
        if (api != null && getActivity() != null) {
            api.toJSSupportedWebView(getActivity(), uri);
        }
    }

    @Override
    public void setIntercept(boolean isIntercept) {
        intercept = isIntercept;
    }

    /**
     * The dialog's go-roll button closes it and rolls as a chest click does.
     */
    @Override
    public void showObtainTicketDialog() {
        if (!checkActivityValid()) {
            return;
        }
        final ObtainTicketDialog dialog = new ObtainTicketDialog();
        dialog.setOnGoRollClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the roll is requested as a chest click would
                // request it.
                dialog.dismiss();
                presenter.onChestClick();
            }
        });
        dialog.show(getFragmentManager(), OBTAIN_TICKET_TAG);
        // The opening is reported with HiidoSDK's uuv value and the login uid as a string.
        TicketStatReporter.reportOpenTicket(HiidoSDK.usw().uuv(getContext()), String.valueOf(LoginUtil.getUid()));
    }

    @Override
    public Context getMContext() {
        return getContext();
    }
}
