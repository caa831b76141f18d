/*
 * Drives the treasure chest module's terminate listening under each flavour and checks which
 * protocol class decodes the broadcasts, which groups are joined, and how the stat reporter keys
 * its arguments. The helper listen sets the flavour, starts listening, feeds two broadcasts
 * through the protocol core and idles the main looper so posted deliveries run. It then snapshots
 * the joined groups, stops listening and releases the module. Flavour, service setting and the
 * statistic core are process-wide, so tearDown puts them back after every test.
 */
package com.yy.mobile.ui.treasurechest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.MainFlavor;
import com.unionyy.mobile.spdt.annotation.SpdtFlavor;
import com.unionyy.mobile.spdt.annotation.VivoFlavor;
import com.unionyy.mobile.spdt.annotation.XiaomiFlavor;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.sdkwrapper.servicespi.ServiceSpi;
import com.yy.mobile.ui.treasurechest.protocol.TicketQueryProtocol;
import com.yy.mobile.ui.treasurechest.protocol.TicketRollProtocol;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.BaseEnv;
import com.yymobile.core.CoreManager;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.ent.protos.TerminateBroadcast;
import com.yymobile.core.statistic.IStatisticCore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class TreasureChestTerminateTest {
    /**
     * Joined groups copied while the module was still listening, before stopTerminateListening, so
     * a test can compare them with the groups that remain afterwards.
     */
    private List<Long> groupsWhileListening;

    @After
    public void tearDown() {
        // Restores the main flavour, the product service setting and a null statistic core, since
        // each is shared with later tests.
        Spdt.setCurrentFlavor(new MainFlavor());
        BaseEnv.instance().setSvcSetting(BaseEnv.SvcSetting.Product);
        ICoreManagerBase.registerCore(IStatisticCore.class, null);
    }

    /** Listens as the flavour's module does, sends two broadcasts of the type and returns what reached the consumer. */
    private List<TerminateBroadcast> listen(SpdtFlavor flavor, long maxType, long minType) throws Exception {
        Spdt.setCurrentFlavor(flavor);
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        List<TerminateBroadcast> received = new ArrayList<>();
        TreasureChestModule module = new TreasureChestModule(new TreasureChestPresenter());
        module.startTerminateListening(received::add);
        for (String reason : new String[]{"ended", "again"}) {
            // Each pack holds a count of 1 followed by one key and one value; the tests read that
            // value back through the protocol's params under "reason".
            Pack pack = new Pack().push(new Uint32(1)).push("reason").push(reason);
            CoreManager.getProtocolCore().onBroadcast(new Uint32(maxType), new Uint32(minType), pack);
        }
        // Runs the tasks posted to the main looper, so the consumer has seen any delivery before
        // the list is returned.
        shadowOf(Looper.getMainLooper()).idle();
        groupsWhileListening = new ArrayList<>(ServiceSpi.Provider.getSvc().getJoinedGroups());
        module.stopTerminateListening();
        module.release();
        return received;
    }

    @Test
    public void vivoListensWithRollProtocolAndJoinsNoGroup() throws Exception {
        int groups = ServiceSpi.Provider.getSvc().getJoinedGroups().size();
        // Under this flavour type 100 reaches nothing while 7589 does; of the two broadcasts sent,
        // only the first, "ended", is expected to arrive.
        assertTrue(listen(new VivoFlavor(), 100, 1).isEmpty());
        List<TerminateBroadcast> received = listen(new VivoFlavor(), 7589, 1);
        assertEquals(1, received.size());
        TicketRollProtocol protocol = (TicketRollProtocol) received.get(0).getProtocol();
        assertEquals("ended", protocol.getParams().get("reason"));
        // The group count is unchanged, so listening under this flavour joined no group.
        assertEquals(groups, ServiceSpi.Provider.getSvc().getJoinedGroups().size());
    }

    @Test
    public void xiaomiJoinsTheEnvironmentsGroupAndListensWithQueryProtocol() throws Exception {
        // The test service setting decides the group checked below; tearDown resets it to Product.
        BaseEnv.instance().setSvcSetting(BaseEnv.SvcSetting.Test);
        XiaomiFlavor xiaomi = new XiaomiFlavor();
        listen(xiaomi, 100, 1);
        // a second room in the same flavour joins the group again
        List<TerminateBroadcast> received = listen(xiaomi, 100, 1);
        TicketQueryProtocol protocol = (TicketQueryProtocol) received.get(0).getProtocol();
        assertEquals("ended", protocol.getParams().get("reason"));
        // The group is in the snapshot taken while listening but is gone once the module has
        // stopped.
        assertTrue(groupsWhileListening.contains(2147483677L));
        assertFalse(ServiceSpi.Provider.getSvc().getJoinedGroups().contains(2147483677L));
    }

    @Test
    public void statisticsKeyArgumentsByPosition() {
        List<String> sent = new ArrayList<>();
        // The TreeMap sorts params by key, so the recorded string does not depend on the map's
        // order.
        ICoreManagerBase.registerCore(IStatisticCore.class, (appId, event, params) -> sent.add(appId + "/" + event + " " + new TreeMap<>(params)));
        TicketStatReporter.reportOpenTicket("a", "b", "c");
        // The three arguments land under key0, key1 and key2 in the order they were passed.
        assertEquals("[10203/0001 {key0=a, key1=b, key2=c}]", sent.toString());
    }
}
