/*
 * Checks under Robolectric that RefreshMainTabListUtils posts a refresh event only for the list
 * whose last refresh time is old. The hall time is set to 0 and the recommend time to now. After a
 * wait and a drained main looper, exactly one event, a RefreshHallEvent, must have reached the
 * listener. tearDown stops both timers through getInstance() and takes the listener off the
 * default EventBus, which is shared by the whole process, so no later test sees its events.
 */
package com.bramemex.ziya.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bramemex.ziya.chat.event.RefreshHallEvent;
import com.bramemex.ziya.chat.event.RefreshRecommendEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RefreshMainTabListUtilsTest {

    public static class Listener {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onHall(RefreshHallEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onRecommend(RefreshRecommendEvent event) {
            events.add(event);
        }
    }

    private final Listener listener = new Listener();

    @After
    public void tearDown() {
        RefreshMainTabListUtils.getInstance().stopHallTimer();
        RefreshMainTabListUtils.getInstance().stopRecommendTimer();
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void onlyAListOlderThanHalfAnHourIsRefreshed() throws Exception {
        EventBus.getDefault().register(listener);
        RefreshMainTabListUtils utils = RefreshMainTabListUtils.getInstance();

        utils.setHallRecommendLastRefreshTime(0);
        utils.setMainRecommendLastRefreshTime(System.currentTimeMillis());
        // After 500 ms of real time, idle() runs whatever was queued on the main looper, which
        // Robolectric's paused looper runs only when the test idles it.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, listener.events.size());
        assertEquals(RefreshHallEvent.class, listener.events.get(0).getClass());
    }
}
