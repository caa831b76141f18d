/*
 * Base public chat model. The constructor builds a parse manager and a parser through overridable
 * factories, and onCreate registers this model with the manager and binds bus events.
 * handleMessage sends each message through processMessage into the parser, and parsed results come
 * back through onMessagesParsed to the ChatMessageListener. Join and leave bus events notify the
 * parse manager and call the onChannelJoined and onChannelLeft hooks, and onDestroy undoes
 * onCreate. subscribeNotice fetches notice strings and posts each one as a NoticeMessageEvent.
 */
package com.yy.mobile.ui.publicchat.model;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.unionyy.mobile.spdt.Spdt;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.JoinChannelSuccessEvent;
import com.yy.mobile.plugin.main.events.LeaveCurrentChannelEvent;
import com.yy.mobile.richtext.RichTextUtil;
import com.yy.mobile.ui.publicchat.PublicChatNoticeMessage;
import com.yy.mobile.ui.publicchat.model.event.NoticeMessageEvent;
import com.yy.mobile.ui.publicchat.model.parser.PublicChatBaseParser;
import com.yy.mobile.ui.publicchat.model.parser.PublicChatParseManager;
import com.yy.mobile.util.log.Logger;
import com.yymobile.core.CoreManager;
import com.yymobile.core.basechannel.ChannelCore;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channel.NoticeMessage;
import com.yymobile.core.gift.GiftChannelMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * 公聊相关业务逻辑基类
 * <li/>
 * 聊天消息接收与处理
 */
public class PublicChatBaseModel implements EventCompat, PublicChatParseManager.ParseResultListener {
    /**
     * 全局超管专用提示
     */
    protected static final String NOTICE_TEXT = "平台正对直播内容进行24小时巡查，任何传播违法、违规、低俗、色情、暴力等不良信息将会被封停账号；"
            + "请勿轻信他人，谨防上当受骗。";
    public static final int MAX_NOTICE_LENGTH = 11;
    private static final String TAG = "PublicChatBaseModel";
    protected Context context;
    protected final PublicChatParseManager parseManager;
    protected final PublicChatBaseParser parser;
    protected ChatMessageListener listener;
    /**
     * Uses clear rather than dispose on leave and destroy, so the container stays usable for later
     * subscribeNotice calls.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created lazily by subscribeNotice through Spdt.of and reused afterwards.
     */
    private SpdtChatNotice spdtChatNotice;

    private EventBinder eventBinder;

    //region Model Constructor

    public PublicChatBaseModel() {
        // Defaults to source type 0 and model type 1.
        this(0, 1);
    }

    public PublicChatBaseModel(int sourceType, int modelType) {
        // Both factories run inside this constructor, before any subclass field initialiser or
        // constructor body, so overrides must not rely on subclass state. The parser must exist
        // before modelType and sourceType are written onto it.
        parseManager = createParseManager();
        parser = createParser();
        parser.modelType = modelType;
        parser.sourceType = sourceType;
    }

    //endregion

    //region Model Life Cycle

    //直播间/回看
    public enum ModelType {
        LIVE(0),
        REPLAY(1);

        public int type;

        ModelType(int type) {
            this.type = type;
        }

        public static ModelType of(int type) {
            // Linear search by numeric type, so of(1) returns REPLAY; any value other than 0 or 1
            // throws NoSuchElementException.
            for (ModelType e : values()) {
                if (e.type == type) {
                    return e;
                }
            }
            throw new NoSuchElementException("No this type " + type + ".");
        }
    }

    @NotNull
    protected PublicChatBaseParser createParser() {
        return new PublicChatBaseParser();
    }

    protected PublicChatParseManager createParseManager() {
        return new PublicChatParseManager();
    }

    public void onCreate(Context context) {
        this.context = context;
        Logger.info(TAG, "Model onCreate" + this);
        parser.onCreate(context);
        parseManager.register(this, parser);
        ChannelCore channel = CoreManager.getChannelCore();
        // Needs a channel core, current channel info and the In_Channel state all at once. It runs
        // before the bus events are bound.
        if (channel != null && channel.getCurrentChannelInfo() != null && channel.getChannelState() == ChannelState.In_Channel) {
            onChannelJoined();
        }
        onEventBind();
    }

    public void onDestroy() {
        Logger.info(TAG, "Model onDestroy" + this);
        // Reverses onCreate: bus events are unbound, the model leaves the parse manager, and
        // pending notice subscriptions are cleared.
        onEventUnBind();
        parseManager.unregister(this);
        disposables.clear();
    }

    public void setListener(ChatMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean handleMessage(@NotNull ChannelMessage message) {
        processMessage(message);
        // Always returns false after parsing; an override can return true to stop a message before
        // it is parsed.
        return false;
    }

    protected void processMessage(@NotNull ChannelMessage message) {
        parser.parse(message);
    }

    @Override
    public boolean shouldSkipMessage(@NonNull ChannelMessage message) {
        // The base model skips no message.
        return false;
    }

    protected String getContextClassName() {
        return context != null ? context.getClass().getName() : "";
    }


    protected void onChannelJoined() {

    }


    protected void onChannelLeft() {

    }


    /**
     * Builds a synthetic notice with uid 0, an empty nickname and the current channel's topSid, so
     * getCurrentChannelInfo must be non-null here.
     */
    protected NoticeMessage createNoticeMessage(String noticeText) {
        //公告模拟消息体
        NoticeMessage noticeMessage = new PublicChatNoticeMessage();
        noticeMessage.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
        noticeMessage.uid = 0;
        noticeMessage.sid = CoreManager.getChannelCore().getCurrentChannelInfo().topSid;
        noticeMessage.nickname = "";
        noticeMessage.text = noticeText;

        SpannableStringBuilder builder = new SpannableStringBuilder(noticeMessage.text);
        // The builder is made from the same text, so the lengths match and the whole text is
        // tinted.
        if (noticeMessage.text.length() <= builder.length()) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#bae05d")), 0, noticeMessage.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        noticeMessage.spannable = builder;
        return noticeMessage;
    }

    protected void subscribeNotice() {
        if (spdtChatNotice == null) {
            spdtChatNotice = Spdt.of(SpdtChatNotice.class);
        }
        // Results are delivered on the main thread and held in disposables, which are cleared on
        // channel leave and on destroy.
        disposables.add(spdtChatNotice.requestNotice().
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public final void accept(List<String> result) throws Exception {
                        Logger.info(TAG, "requestNotice: result = " + result);
                        // An empty result list posts nothing, while an error posts the fixed
                        // NOTICE_TEXT once.
                        for (String notice : result) {
                            RxBus.getDefault().post(new NoticeMessageEvent(createNoticeMessage(notice)));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable error) throws Exception {
                        Logger.info(TAG, "requestNotice: error = " + error.getMessage());
                        RxBus.getDefault().post(new NoticeMessageEvent(createNoticeMessage(NOTICE_TEXT)));
                    }
                }));
    }

    //endregion

    //region Event Bind
    @BusEvent
    public final void onJoinChannelSuccess(JoinChannelSuccessEvent event) {
        Logger.info(TAG, "onJoinChannelSuccess");
        // The parse manager is told first, then the listener receives an empty list, then the
        // subclass hook runs.
        parseManager.onChannelJoined();
        if (listener != null) {
            listener.onMessages(Collections.<ChannelMessage>emptyList());
        }
        onChannelJoined();
    }

    @BusEvent
    public final void onLeaveCurrentChannel(LeaveCurrentChannelEvent event) {
        Logger.info(TAG, "onLeaveCurrentChannel");
        parseManager.onChannelLeft();
        // Clearing here drops any notice request still in flight, so its result is not posted
        // after leaving the channel.
        disposables.clear();
        onChannelLeft();
    }

    //endregion

    @Override
    public final void onMessagesParsed(@NotNull Collection<? extends ChannelMessage> messageList) {
        if (listener != null) {
            // Messages arrive from the parse manager registered in onCreate; without a listener
            // they are dropped.
            listener.onMessages(messageList);
        }
    }

    //region Getter
    public PublicChatParseManager getParseManager() {
        return parseManager;
    }

    @Override
    public void onEventBind() {
        // One binder instance is created and then reused for every later bind.
        if (eventBinder == null) {
            eventBinder = new PublicChatBaseModel$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    public SpannableStringBuilder buildSpannable(ChannelMessage message, SpannableStringBuilder spannable) {
        // Delegates to the parser, as handleGift and the getters below do, so their results come
        // from the parser built in the constructor.
        return parser.buildSpannable(message, spannable);
    }

    public void handleGift(Context context, GiftChannelMessage message, String nick, int specialType) {
        parser.handleGift(context, message, nick, specialType);
    }

    public boolean isSpecialModelType() {
        // True only for model types 3 and 4, read from the parser.
        return (getModelType() == 3) || (getModelType() == 4);
    }

    public int getModelType() {
        return parser.modelType;
    }

    public int getSourceType() {
        return parser.sourceType;
    }

    public RichTextUtil.RichTextHelper getRichTextHelper() {
        return parser.richTextHelper;
    }
    //endregion

}
