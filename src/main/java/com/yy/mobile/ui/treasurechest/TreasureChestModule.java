/*
 * Handles the network and event side of a treasure chest for a TreasureChestPresenter: it sends
 * init, pre-init and ticket-status HTTP requests and passes the parsed JSON results to the
 * presenter. It also reacts to bus events for login, channel join, subscription, gift sending and
 * chat input. A successful subscribe, and a successful gift of any kind, each add 30 to the
 * presenter's countdown offset. Each can do so once until a channel join clears the presenter's
 * flag, and at most MAX_REWARD_TIMES times a day per uid, counted in CommonPref under uid-suffixed
 * keys. Every counter access goes through getPrefs, which resets the daily values when the day
 * changes. The constructor binds events, and release unbinds them.
 */
package com.yy.mobile.ui.treasurechest;

import com.duowan.mobile.entlive.events.FlowerSendResultEvent;
import com.duowan.mobile.entlive.events.SendFreeGiftWithErrorEvent;
import com.duowan.mobile.entlive.events.SendPaidGiftEvent;
import com.unionyy.mobile.spdt.Spdt;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.DefaultRetryPolicy;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.StringRequest;
import com.yy.mobile.plugin.main.events.LoginSucceedEvent;
import com.yy.mobile.plugin.main.events.JoinChannelSuccessEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.SubscribeResultEvent;
import com.yy.mobile.sdkwrapper.yylive.config.LiveSdkConfig;
import com.yy.mobile.ui.treasurechest.spdt.SpdtSvcGroup;
import com.yy.mobile.ui.treasurechest.spdt.SpdtTerminateProtocol;
import com.yy.mobile.ui.treasurechest.spdt.SpdtTreasureChestUrl;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.RxUtils;
import com.yy.udbauth.AuthSDK;
import com.yymobile.core.CoreManager;
import com.yymobile.core.ent.protos.TerminateBroadcast;
import com.yymobile.core.UriProvider;
import com.yymobile.core.statistic.StatisticsTracker;
import com.yymobile.core.utils.CommonParamUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TreasureChestModule implements EventCompat {

	private static final String LOG_TAG = "TreasureChestModule";

	private static final String KEY_ACT_VALID = "actValid";
	private static final String KEY_LEFT_NUM = "leftNum";
	private static final String KEY_COUNT_DOWN = "countDown";
	private static final String KEY_IMAGE = "image";
	private static final String KEY_ACTION = "action";
	private static final String KEY_ACTION_TYPE = "actionType";
	private static final String KEY_SVGA = "svga";
	private static final String KEY_ONLY_PIC = "onlyPic";
	private static final String KEY_TITLE = "title";
	private static final String DATE_KEY_PREFIX = "treasure_chest_date_";
	private static final String SUBSCRIBE_TIME_KEY_PREFIX = "treasure_chest_subscribe_time_";
	private static final String SEND_GIFT_TIME_KEY_PREFIX = "treasure_chest_send_gift_time_";
	private static final String TICKET_DIALOG_KEY_PREFIX = "has_show_obtain_ticket_dialog_";
	/**
	 * Daily cap, applied separately to subscribe rewards and to gift rewards. With a stored count
	 * of 10, the next event adds nothing.
	 */
	private static final int MAX_REWARD_TIMES = 10;

	private String initUrl;
	private String preInitUrl;
	/**
	 * Holds the 5-second timer that a paid gift starts in H5 action mode. It is disposed when
	 * replaced and in release.
	 */
	private Disposable countDownDisposable;
	private Disposable terminateDisposable;
	/**
	 * Kept so stopPreInit can cancel the latest pre-init request. Each sendPreInitRequest call
	 * overwrites it.
	 */
	private StringRequest preInitRequest;
	TreasureChestPresenter presenter;
	private CommonPref prefs;

	private EventBinder eventBinder;

	/**
	 * Events are bound here at once, so release must be called to drop the bus subscriptions this
	 * creates.
	 */
	TreasureChestModule(TreasureChestPresenter presenter) {

		this.presenter = presenter;

		onEventBind();
		initUrl = Spdt.of(SpdtTreasureChestUrl.class).getInitUrl();
		preInitUrl = Spdt.of(SpdtTreasureChestUrl.class).getPreInitUrl();
	}

	/**
	 * Cancels only the H5 countdown timer. The terminate subscription and any pre-init request are
	 * left to stopTerminateListening and stopPreInit.
	 */
	public void release() {
		onEventUnBind();
		if (countDownDisposable != null) {
			countDownDisposable.dispose();
		}
	}

	/**
	 * 发送一次init请求。
	 */
	void sendInitRequest() {
		// Allows up to 2 retries. A non-zero code returns without any presenter callback. A zero
		// code passes actValid, leftNum and countDown to the presenter, each defaulting to false
		// or 0 when absent.
		sendRequest(buildInitUrl(initUrl), 2, new ResponseListener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					final JSONObject json = new JSONObject(response);
					Logger.info(LOG_TAG, "sendInitRequest response = " + json.toString());
					int errorCode = json.optInt("code");
					if (errorCode != 0) {
						return;
					}
					final JSONObject jsonData = json.optJSONObject("data");
					presenter.onRollStatus(jsonData.optBoolean(KEY_ACT_VALID),
							jsonData.optInt(KEY_LEFT_NUM),
							jsonData.optInt(KEY_COUNT_DOWN));
				} catch (JSONException e) {
					Logger.error(LOG_TAG, "sendInitRequest: exception = %s", e.toString());

				}
			}
		}, new ResponseErrorListener() {
			@Override
			public void onErrorResponse(RequestError error) {
				Logger.error(LOG_TAG, "sendInitRequest: error = %s", error.toString());
			}
		});
	}

	void sendPreInitRequest() {
		// Unlike init, the pre-init URL gets no uid, hdid or ticket. Only the default common
		// params are added in sendRequest.
		preInitRequest = sendRequest(preInitUrl, 2, new ResponseListener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					final JSONObject json = new JSONObject(response);
					Logger.info(LOG_TAG, "sendPreInitRequest response = " + json.toString());
					int errorCode = json.optInt("code");
					if (errorCode != 0) {
						return;
					}
					final JSONArray jsonData = json.optJSONArray("data");
					// Only the first element of data is used. An empty array makes getJSONObject
					// throw, which ends in the catch below.
					JSONObject jsonDataItem = jsonData.getJSONObject(0);
					presenter.updateChestInfo(jsonDataItem.optString(KEY_IMAGE),
							jsonDataItem.optString(KEY_SVGA),
							jsonDataItem.optInt(KEY_ACTION_TYPE),
							jsonDataItem.optString(KEY_ACTION),
							jsonDataItem.optInt(KEY_ONLY_PIC),
							jsonDataItem.optString(KEY_TITLE));
				} catch (JSONException e) {
					Logger.error(LOG_TAG, "sendPreInitRequest: exception = %s", e.toString());
					// Parse failures and network errors both report onPreInitError, while a
					// non-zero code returns with no callback.
					presenter.onPreInitError();
				}
			}
		}, new ResponseErrorListener() {
			@Override
			public void onErrorResponse(RequestError error) {
				Logger.error(LOG_TAG, "sendPreInitRequest: error = %s", error.getLocalizedMessage());
				presenter.onPreInitError();
			}
		});
	}

	/**
	 * Cancels a pre-init request still on its way; its answer is then dropped.
	 */
	void stopPreInit() {
		if (preInitRequest != null) {
			preInitRequest.cancel();
		}
	}

	void sendTicketStatusRequest() {
		// Once the dialog flag is set for this uid, no request is made. getPrefs clears the flag
		// on a new day, so the status can be asked again each day until it succeeds.
		if (getPrefs().getBoolean(appendUid(TICKET_DIALOG_KEY_PREFIX), false)) {
			return;
		}
		String url = UriProvider.TICKET_STATUS_URL + "ticket=" + AuthSDK.getTicket(LiveSdkConfig.APP_ID);
		sendRequest(url, 2, new ResponseListener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject json = new JSONObject(response);
					Logger.info(LOG_TAG, "sendTicketStatusRequest response = " + json.toString());
					int errorCode = json.optInt("code");
					if (errorCode != 0) {
						return;
					}
					presenter.onTicketStatus();
					// The flag is stored only after a zero code, so errors and non-zero codes let
					// the next call ask again.
					getPrefs().putBoolean(appendUid(TICKET_DIALOG_KEY_PREFIX), true);
				} catch (JSONException e) {
					Logger.error(LOG_TAG, "sendTicketStatusRequest: exception = %s", e.toString());
				}
			}
		}, new ResponseErrorListener() {
			@Override
			public void onErrorResponse(RequestError error) {
				Logger.error(LOG_TAG, "sendTicketStatusRequest: error = %s", error.getLocalizedMessage());
			}
		});
	}

	private String buildInitUrl(String initUrl) {
		// uid= is appended directly after initUrl, so the configured prefix must already end where
		// a query parameter can begin. For uid 42 the result is the prefix followed by
		// uid=42&&hdid=…&&ticket=….
		return String.format(Locale.CHINA, "%suid=%d&&hdid=%s&&ticket=%s",
				initUrl, LoginUtil.getUid(),
				CoreManager.getCore(StatisticsTracker.class).getHdid(),
				AuthSDK.getTicket(LiveSdkConfig.APP_ID));
	}

	final String appendUid(String base) {

		// For example, base treasure_chest_date_ with uid 42 gives treasure_chest_date_42, so each
		// logged-in uid keeps its own counters and flags.
		return base + LoginUtil.getUid();
	}

	final CommonPref getPrefs() {

		// CommonPref.instance() is fetched once and reused, but the day check below runs on every
		// call.
		if (prefs == null)
			prefs = CommonPref.instance();

		// The year and the day of the year are compared, e.g. 2026014 for 14 January 2026. If the
		// stored day differs from today, the date is rewritten and both reward counters and the
		// ticket flag are reset for this uid.
		Calendar now = Calendar.getInstance();
		int today = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
		// The default of -1 can never equal a real day value, so a uid's first use always
		// initialises its date and counters.
		if (prefs.getInt(appendUid(DATE_KEY_PREFIX), -1) != today) {
			prefs.putInt(appendUid(DATE_KEY_PREFIX), today);
			prefs.putInt(appendUid(SUBSCRIBE_TIME_KEY_PREFIX), 0);
			prefs.putInt(appendUid(SEND_GIFT_TIME_KEY_PREFIX), 0);
			prefs.putBoolean(appendUid(TICKET_DIALOG_KEY_PREFIX), false);
		}

		return prefs;
	}

	/**
	 * 开始监听终止广播
	 * @param consumer 收到终止广播时回调
	 */
	void startTerminateListening(final Consumer<TerminateBroadcast> consumer) {
		// The service group is started before registering and stopped in stopTerminateListening.
		// firstOrError delivers only the first broadcast and then ends the subscription. If the
		// stream ends empty, the error goes to RxUtils.errorConsumer.
		Spdt.of(SpdtSvcGroup.class).start();
		terminateDisposable = CoreManager.getProtocolCore().registerBroadcast(Spdt.of(SpdtTerminateProtocol.class).getProtocolClass())
				.firstOrError()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<TerminateBroadcast>() {
					@Override
					public void accept(TerminateBroadcast terminate) throws Exception {
						Logger.info(LOG_TAG, "receive terminate broadcast: " + terminate);
						// Because of observeOn, the caller's consumer runs on the Android main
						// thread.
						consumer.accept(terminate);
					}
				}, RxUtils.errorConsumer(LOG_TAG));
	}

	void stopTerminateListening() {
		Spdt.of(SpdtSvcGroup.class).stop();
		if (terminateDisposable != null) {
			terminateDisposable.dispose();
		}
	}

	@Override
       public void onEventBind() {
		// The binder is created once and reused. Its compareAndSet prevents a second bind from
		// adding duplicate subscriptions.
		if (eventBinder == null) {
			eventBinder = new TreasureChestModule$$EventBinder();
		}
		eventBinder.bindEvent(this);
	}

	@Override
       public void onEventUnBind() {
		if (eventBinder != null) {
			eventBinder.unBindEvent();
		}
	}

	@BusEvent(sync = true)
       public void onLoginSucceed(LoginSucceedEvent event) {
		Logger.info(LOG_TAG, "onLoginSucceed sendInitRequest");
		//登录完成后发送一次init请求
		presenter.requestInit();
	}

	@BusEvent(sync = true)
       public void onJoinChannelSuccess(JoinChannelSuccessEvent event) {
		Logger.info(LOG_TAG, "onJoinChannelSuccess sendPreInitRequest");
		presenter.requestInit();
		// A new channel clears both reward flags, so a subscribe and a gift can each earn the
		// offset again, still within the daily caps.
		presenter.setSubscribed(false);
		presenter.setGiftSent(false);
	}

	@BusEvent(sync = true)
       public void onSubscribeResult(SubscribeResultEvent event) {

		// Failed subscribes earn nothing and leave the counter untouched.
		if (!event.isSuccess())
			return;

		Logger.info(LOG_TAG, "onSubscribeResult: hasSubscribe = " + presenter.isSubscribed());

		// Once a subscribe has counted, further subscribe results neither schedule another delay nor
		// use up the daily allowance.
		if (presenter.isSubscribed())
			return;

		// The count is read through getPrefs, so a new day resets it before the comparison. For
		// example, a count of 9 passes, adds 30 and stores 10, and later subscribes that day stop
		// at the cap check.
		int subscribeTime = getPrefs().getInt(appendUid(SUBSCRIBE_TIME_KEY_PREFIX), 0);

		if (subscribeTime >= MAX_REWARD_TIMES) {
			return;
		}

		presenter.addCountDownOffset(30);
		getPrefs().putInt(appendUid(SUBSCRIBE_TIME_KEY_PREFIX), subscribeTime + 1);
		presenter.setSubscribed(true);
	}

       @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
       public void onSendPaidGift(SendPaidGiftEvent event) {

		// Only resultCode 0 counts as a sent gift.
		if (event.resultCode != 0) {
			return;
		}

		Logger.info(LOG_TAG, "onSendPaidGift() invoke");

		handleGiftSent();

		// In H5 action mode, a paid gift also schedules onCountDownEnd 5 seconds later on the main
		// thread. This happens even when handleGiftSent awarded nothing because of the flag or the
		// cap. A newer paid gift disposes the pending timer, so only the latest one ends the
		// countdown.
		if (presenter.isActionTypeH5()) {
			if (countDownDisposable != null) {
				countDownDisposable.dispose();
			}

			//延时5秒后通知倒计时结束
			countDownDisposable = Observable.timer(5, TimeUnit.SECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Consumer<Long>() {
						@Override
						public void accept(Long aLong) throws Exception {
							presenter.onCountDownEnd();
						}
					});
		}

	}

       @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
       public void onSendFreeGiftWithError(SendFreeGiftWithErrorEvent event) {
		// The result code is logged before filtering, so failed free gifts also appear in the log.
		Logger.info(LOG_TAG, "onSendFreeGiftWithError()" + event.resultCode);

		if (event.resultCode != 0) {
			return;
		}
		Logger.info(LOG_TAG, "onSendFreeGiftWithError() invoke");
		handleGiftSent();
	}

       @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
       public void onFlowerSendResult(FlowerSendResultEvent event) {
		if (event.resultCode != 0) {
			return;
		}

		Logger.info(LOG_TAG, "onFlowerSendResult() invoke");

		handleGiftSent();
	}

	private void handleGiftSent() {
		Logger.info(LOG_TAG, "onSendGiftResponse: hasSendGift = " + presenter.isGiftSent());
		// The paid, free and flower handlers all share this method. One flag therefore covers all
		// three gift kinds, and their combined daily count is capped at MAX_REWARD_TIMES.
		if (presenter.isGiftSent()) {
			return;
		}

		int sendGiftTime = getPrefs().getInt(appendUid(SEND_GIFT_TIME_KEY_PREFIX), 0);
		if (sendGiftTime >= MAX_REWARD_TIMES) {
			return;
		}

		presenter.addCountDownOffset(30);
		getPrefs().putInt(appendUid(SEND_GIFT_TIME_KEY_PREFIX), sendGiftTime + 1);
		presenter.setGiftSent(true);
	}

	@BusEvent
	public void onChatInputSwitch(ChatInputSwitchEvent event) {
		// Passes the chat input's shown state straight to the presenter, with no flag or counter
		// involved.
		presenter.updateComponentVisibility(event.isShow());
	}

	private StringRequest sendRequest(String url, int maxRetries, ResponseListener<String> listener, ResponseErrorListener errorListener) {
		// 日志中不输出ticket
		Logger.info(LOG_TAG, "sendRequest: url = %s", url.replaceAll("ticket=[^&]*", "ticket=***"));
		// Common params are appended after logging, so the logged URL lacks them, while the
		// submitted URL keeps the real ticket.
		url = RequestManager.appendParams(url, CommonParamUtil.getDefaultParams());
		StringRequest stringRequest = new StringRequest(RequestManager.instance().getCache(), url, listener, errorListener);
		stringRequest.setShouldCache(true);
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(7500, maxRetries, 1f));
		RequestManager.instance().submitRequest(stringRequest);
		// The request is returned so callers such as sendPreInitRequest can keep it and cancel it
		// later.
		return stringRequest;
	}
}
