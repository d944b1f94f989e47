/*
 * Sends a location from the chat. The more panel's location entry starts MyLocationActivity; the
 * test opens it, waits for nearby places, confirms with tv_right and hands the result back to the
 * chat. The peer's message is read as JSON: Ext marks location data, the latitude must be within
 * 0.05 of 22.54, and the place name must not be empty. The sender's bubble must then show a map
 * picture.
 */
package com.bramemex.ziya.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ImageView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.chat.ui.activity.MyLocationActivity;
import com.bramemex.ziya.personal.SeededUser;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.tencent.TIMMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The place picked near the device's position reaches the peer as a location message. */
@RunWith(StandInTestRunner.class)
public class ChatLocationTest {
    @Test
    public void pickedPlaceReachesThePeer() throws Exception {
        String a = ImUsers.newUser("1", null), b = ImUsers.newUser("2", null);
        ImUsers.loginApp(a);
        List<TIMMessage> got = ImUsers.inbox(ImUsers.peer(b));
        MiChatActivity chat = ImUsers.openChat(b);
        // Coarse location is granted before the picker opens so it can read the device's position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        ImUsers.more(chat, R.string.message_Location);
        // Takes the intent the panel started; it is needed again to return the result.
        Intent started = SeededUser.next();
        MyLocationActivity map = SeededUser.open(started);
        EasyRecyclerView places = map.findViewById(R.id.rvPOI);
        // The picker's list of places fills in later.
        ImUsers.waitFor("the places near", () -> places.getAdapter().getItemCount() > 0);
        map.findViewById(R.id.tv_right).performClick();
        // Hands the picker's result to the chat, as if the picker had finished.
        SeededUser.returnResult(chat, started, map);

        ImUsers.waitFor("the location at B", () -> !got.isEmpty());
        JSONObject loc = new JSONObject(ImUsers.body(got.get(0)));
        assertEquals("ext_LocationData", loc.getString("Ext"));
        assertEquals(22.54, loc.getDouble("locationLat"), 0.05);
        assertFalse(loc.getString("locationPoi").isEmpty());
        // his bubble shows the static map's picture (st.map.qq.com, answered by the maps stand-in)
        ImUsers.waitFor("the map in the bubble", () -> ((ImageView) ImUsers.messages(chat).findViewById(R.id.ivLocation)).getDrawable() != null);
    }
}
