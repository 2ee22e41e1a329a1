/*
 * Robolectric tests for the ad delivery behind the practice screen's bottom banner. One listener
 * records every success or failure report in a shared list, which the tests poll with await. Tests
 * that change the default locale or SdkContext.random rely on tearDown to put both back, because
 * both are static and would otherwise leak into later tests. The mixed-strategy test fixes every
 * random draw.
 */
package ad.delivery;

import static com.renvavan.learningrc5.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.renvavan.learningrc5.Practice;
import com.viet_talent.study.toeic_rc5.R;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdDeliveryTest {
    private final Locale locale = Locale.getDefault();
    /**
     * Copy-on-write, so the test thread can read the list while delivery callbacks append to it,
     * even from another thread.
     */
    private final List<DeliveryInfo> reports = new CopyOnWriteArrayList<DeliveryInfo>();

    private final DeliveryCallback listener = new DeliveryCallback() {
        public void onSucceeded(DeliveryInfo info, AdBanner view) {
            reports.add(info);
        }

        public void onFailed(DeliveryInfo info, AdBanner view) {
            reports.add(info);
        }
    };

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        SdkContext.random = new Random();
    }

    /**
     * The ad view is the last child of the Main_practice layout, so this returns whichever banner
     * the locale chose.
     */
    private static View bottom(Practice practice) {
        ViewGroup main = (ViewGroup) practice.findViewById(R.id.Main_practice);
        return main.getChildAt(main.getChildCount() - 1);
    }

    @Test
    public void japaneseLocaleScreenLoadsThroughAdBannerAndPauseStopsIt() throws Exception {
        Locale.setDefault(Locale.JAPAN);
        ActivityController<Practice> controller = Robolectric.buildActivity(Practice.class,
                new Intent().putExtra("type", 1)).setup();
        AdBanner banner = (AdBanner) bottom(controller.get());
        banner.setOnRequestListener(listener);
        assertTrue(banner.start());
        await(() -> !reports.isEmpty());
        assertEquals(DeliveryOutcome.NOT_FOUND, reports.get(0).getOutcome());

        // After the pause, over a minute of main-looper time, a short real sleep and a final idle
        // give any pending request or refresh the chance to report; an unchanged count shows that
        // the pause stopped the banner.
        controller.pause();
        int seen = reports.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Thread.sleep(200);
        idle();
        assertEquals(seen, reports.size());
    }

    @Test
    public void outsideJapanOnlyTheAdMobBanner() {
        Locale.setDefault(Locale.US);
        Practice practice = Robolectric.buildActivity(Practice.class, new Intent().putExtra("type", 1)).setup().get();
        assertTrue(bottom(practice) instanceof AdView);
    }

    @Test
    public void runStateGatesAutomaticAndClientStarts() throws Exception {
        AdBanner banner = AdBanner.create(RuntimeEnvironment.getApplication(), 54129, 102550);
        banner.setOnRequestListener(listener);
        // In MANUAL mode, gaining window focus must not start a request, so the list is still
        // empty after a second of looper time and the sleep; only the explicit start delivers, and
        // it delivers once.
        banner.setRunState(new RunState(RunState.Mode.MANUAL, AdStatus.ENABLED));
        banner.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(200);
        idle();
        assertTrue(reports.isEmpty());
        assertTrue(banner.start());
        await(() -> !reports.isEmpty());
        assertEquals(1, reports.size());

        // DISABLED makes even an explicit start refuse and return false.
        banner.setRunState(new RunState(RunState.Mode.DISABLED, AdStatus.ENABLED));
        assertFalse(banner.start());
    }

    /**
     * Writes the JSON into the strategy's settings, builds the slot plan and spells it out with H
     * for a house ad and N for a normal one, for example HNNNN for five slots with the house ad
     * first.
     */
    private static String plan(MixedAdStrategy strategy, String settings) throws Exception {
        strategy.settings().update(new JSONObject(settings));
        StringBuilder kinds = new StringBuilder();
        for (DeliveryResult result : strategy.buildResults()) {
            kinds.append(result.payload.isHouseAd() ? 'H' : 'N');
        }
        return kinds.toString();
    }

    private static Random draws(final int value) {
        // Only nextInt(int) is overridden: it returns the fixed value whatever the bound, so every
        // such draw the strategy makes is forced.
        return new Random() {
            @Override
            public int nextInt(int bound) {
                return value;
            }
        };
    }

    @Test
    public void mixedStrategyPlansHouseRandomAndNormalSlots() throws Exception {
        MixedAdStrategy strategy = new MixedAdStrategy(RuntimeEnvironment.getApplication(), 1, 1, 0, 5);
        String ads = "{ads:[{id:7}],house_ads:[{id:90},{id:91}],";
        // 5 slots at 30 %: one house slot, one random slot, three normal ones.
        SdkContext.random = draws(99);
        assertEquals("HNNNN", plan(strategy, ads + "house_rate:30,house_limit:5}"));
        SdkContext.random = draws(0);
        assertEquals("HHNNN", plan(strategy, ads + "house_rate:30,house_limit:5}"));
        // At the limit exactly that many house slots, and no random one.
        assertEquals("HNNNN", plan(strategy, ads + "house_rate:100,house_limit:1}"));
        // A normal slot without an ad falls back to a house ad.
        assertEquals("HHHHH", plan(strategy, "{ads:[],house_ads:[{id:90}],house_rate:0}"));
    }
}
