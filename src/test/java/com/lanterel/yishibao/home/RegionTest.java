/*
 * Tests the home tab's region picker. Two requests are seeded in different regions; picking a
 * district narrows the other-requirement feed to one, and picking all China shows both again. The
 * test also checks that the chosen code and the pick history are saved and that the profile's
 * county is updated on the server. The pick helper drives CityPickThreeActivity by hand: it builds
 * the picker from the intent the home tab recorded, then hands the picker's result code and intent
 * back with receiveResult.
 */
package com.lanterel.yishibao.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.widget.CityPickThreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegionTest extends HomeTestSupport {

    /** Job 2: tv_position opens the picker; a district narrows the feed and is saved beside an earlier entry without a city, all China widens it again. */
    @Test
    public void pickDistrictThenAllChina() {
        // No phone is given for this buyer; only its requests matter here.
        String buyer = otherUser("region-buyer", null);
        // The first request's region code is the one the picked district is later expected to save
        // as address_adcode.
        call("order/publicOrder", buyer, "content", "厦门求购", "imgs", "[]", "stone_ids", "[]", "address", "[{\"id\":\"350203\"}]");
        call("order/publicOrder", buyer, "content", "北京求购", "imgs", "[]", "stone_ids", "[]", "address", "[{\"id\":\"110000\"}]");
        String token = signIn("region-me").getString("token");
        ZSpUtils.putString("city_history_location", "[{\"list\":[]}]"); // as saved for a located province the city data lacks
        Activity host = home();
        RecyclerView others = host.findViewById(R.id.rv_other_requirement);
        // Both requests show before any pick.
        waitFor(() -> data(others).size() == 2);

        pick(host, "福建省", "厦门市", "思明区");
        waitFor(() -> data(others).size() == 1);
        assertEquals("思明区", text(host.getWindow().getDecorView(), R.id.tv_position));
        assertEquals("350203", ZSpUtils.getString("address_adcode", ""));
        // The history holds the earlier city-less entry plus the new pick: 2 entries.
        assertEquals(2, JSON.parseArray(ZSpUtils.getString("city_history_location", "")).size());
        // The profile update reaches the server asynchronously, so its county is polled.
        waitFor(() -> "思明区".equals(JSON.parseObject(call("user/getUserInfo", token, "user_id",
                ZSpUtils.getInt("user_id", 0))).getString("county")));

        // No names given, so the helper taps all China.
        pick(host);
        waitFor(() -> data(others).size() == 2);
        assertEquals("全国", text(host.getWindow().getDecorView(), R.id.tv_position));
        // The all-China choice is saved as its own code rather than cleared.
        assertEquals("000000", ZSpUtils.getString("address_adcode", ""));
    }

    /** Opens the picker from the home tab, taps the names (none: all China) and hands its result back. */
    private void pick(Activity host, String... names) {
        host.findViewById(R.id.tv_position).performClick();
        // The recorded intent is reused for receiveResult, so the result is matched to that same
        // request.
        Intent request = shadowOf(host).getNextStartedActivity();
        CityPickThreeActivity picker = open(request, CityPickThreeActivity.class);
        ListView list = picker.findViewById(R.id.lv_city);
        for (String name : names) {
            choose(list, name);
        }
        // With no names to tap, the all-China button makes the picker's result.
        if (names.length == 0) {
            picker.findViewById(R.id.tv_china).performClick();
        }
        shadowOf(host).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
