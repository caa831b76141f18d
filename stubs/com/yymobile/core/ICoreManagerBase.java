/* Stand-in for the host app: the registry of the host's cores and services. It holds the host's own cores (the stand-ins
 * in stubs/) from the start, as the host's registry does; a test may register a core of its own in their place. */
package com.yymobile.core;

import com.yy.mobile.liveapi.chatemotion.uicore.ChatEmotionCore;
import com.yy.mobile.liveapi.user.NickNameManager;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.gift.core.GiftPanelController;
import com.yy.mobile.ui.gift.core.GiftWindowCore;
import com.yy.mobile.ui.subscribebroadcast.SubscribeNoticeManager;
import com.yy.mobile.util.log.Logger;
import com.yymobile.core.basechannel.ChannelCore;
import com.yymobile.core.basechannel.ChannelCoreImpl;
import com.yymobile.core.basechannel.ChannelLinkCore;
import com.yymobile.core.basechannel.ChannelService;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.cavalier.CavalierCore;
import com.yymobile.core.gift.GiftCore;
import com.yymobile.core.mobilelive.MobileLiveCore;
import com.yymobile.core.noble.NobleService;
import com.yymobile.core.profile.UserProfileCore;
import com.yymobile.core.redpacket.newuserpacket.INewUserPacketCore;
import com.yymobile.core.scenepacket.ScenePacketCore;
import com.yymobile.core.statistic.IMenuStatisticCore;
import com.yymobile.core.statistic.IStatisticCore;
import com.yymobile.core.statistic.MenuStatistics;
import com.yymobile.core.statistic.StatisticCore;
import com.yymobile.core.statistic.StatisticsTracker;
import com.yymobile.core.subscribe.SubscribeCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserCoreImpl;
import com.yymobile.core.user.UserInfoCore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ICoreManagerBase {
    private static final Map<Class<?>, Object> HOST_CORES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> CORES = new ConcurrentHashMap<>();

    static {
        ChannelCoreImpl channel = new ChannelCoreImpl();
        HOST_CORES.put(ChannelCore.class, channel);
        HOST_CORES.put(ChannelLinkCore.class, channel);
        HOST_CORES.put(IChannelLinkCore.class, channel);
        HOST_CORES.put(ChannelService.class, channel);
        StatisticCore statistics = new StatisticCore();
        HOST_CORES.put(StatisticCore.class, statistics);
        HOST_CORES.put(IStatisticCore.class, statistics);
        MenuStatistics menuStatistics = new MenuStatistics();
        HOST_CORES.put(MenuStatistics.class, menuStatistics);
        HOST_CORES.put(IMenuStatisticCore.class, menuStatistics);
        HOST_CORES.put(StatisticsTracker.class, new StatisticsTracker());
        HOST_CORES.put(IUserCore.class, new UserCoreImpl());
        HOST_CORES.put(UserInfoCore.class, new UserInfoCore());
        HOST_CORES.put(UserProfileCore.class, new UserProfileCore());
        HOST_CORES.put(NickNameManager.class, new NickNameManager());
        HOST_CORES.put(ChatEmotionCore.class, new ChatEmotionCore());
        HOST_CORES.put(IBasicFunctionCore.class, new IBasicFunctionCore());
        HOST_CORES.put(INewUserPacketCore.class, (INewUserPacketCore) () -> Logger.info("INewUserPacketCore", "query"));
        HOST_CORES.put(NobleService.class, new NobleService());
        HOST_CORES.put(ScenePacketCore.class, new ScenePacketCore());
        HOST_CORES.put(SubscribeCore.class, new SubscribeCore());
        HOST_CORES.put(SubscribeNoticeManager.class, new SubscribeNoticeManager());
        HOST_CORES.put(MobileLiveCore.class, new MobileLiveCore());
        HOST_CORES.put(CavalierCore.class, new CavalierCore());
        HOST_CORES.put(GiftCore.class, new GiftCore());
        HOST_CORES.put(GiftPanelController.class, new GiftPanelController());
        HOST_CORES.put(GiftWindowCore.class, new GiftWindowCore());
        CORES.putAll(HOST_CORES);
    }

    /** The host's side: puts the instance that getCore and getService hand out for a class; null puts back the host's own. */
    public static <T> void registerCore(Class<T> type, T instance) {
        Object core = instance == null ? HOST_CORES.get(type) : instance;
        if (core == null) {
            CORES.remove(type);
        } else {
            CORES.put(type, core);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getCore(Class<T> type) {
        return (T) CORES.get(type);
    }

    public static IChannelLinkCore getChannelLinkCore() {
        return getCore(IChannelLinkCore.class);
    }
}
