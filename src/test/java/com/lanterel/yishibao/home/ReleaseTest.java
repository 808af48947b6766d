/*
 * Tests the release-requirement screen: publishing text, a picture and a stone variety, and the
 * rules for empty text and for the region chosen in the picker. Each test checks the server with
 * call(...) once the screen has finished. The first test also checks that the home tab's mine list
 * grows while the tab stays open. The variety comes back through a posted event carrying the
 * chosen StonesBean; the region comes back through receiveResult from a picker built by hand.
 */
package com.lanterel.yishibao.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanterel.citypicker.bean.CitySelectBean;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.StonesBean;
import com.lanterel.yishibao.view.main.ReleaseRequirementActivity;
import com.lanterel.yishibao.view.main.SelectProductActivity;
import com.lanterel.yishibao.widget.CityPickThreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReleaseTest extends HomeTestSupport {

    /** Job 4: text, a picture and a variety published with order/publicOrder; the home tab lists it under mine. */
    @Test
    public void publishShowsUnderMine() throws Exception {
        String token = signIn("release-me").getString("token");
        // An earlier request, so mine goes from 1 to 2 and the new one must head the list.
        publish(token, "求购山西黑");
        Activity host = home();
        RecyclerView mine = host.findViewById(R.id.rv_my_requirement);
        waitFor(() -> data(mine).size() == 1);
        host.findViewById(R.id.rlMain).performClick();
        ReleaseRequirementActivity release = follow(ReleaseRequirementActivity.class);
        ((EditText) release.findViewById(R.id.et_requirement)).setText("求购芝麻白荒料50方");
        pickPicture(release.findViewById(R.id.rv_img));
        release.findViewById(R.id.tv_add_varieties).performClick();
        // The extra is read as true here, which marks the selector as picking for a requirement.
        assertTrue(assertStarted(SelectProductActivity.class)
                .getBooleanExtra(SelectProductActivity.TYPE_REQUIREMENT, false));
        // The first search result for the variety is the stone handed back to the screen.
        StonesBean stone = JSON.parseArray(call("stone/search", token, "key_word", "芝麻白", "start", 0, "count", 20), StonesBean.class).get(0);
        // Posts the chosen stone under this event code, as a pick in the selector would.
        post(222222, stone);
        RecyclerView varieties = release.findViewById(R.id.rv_varieties);
        assertEquals("芝麻白", text(item(varieties, 0), R.id.tv_varieties_name));
        release.findViewById(R.id.custom_right_text).performClick();
        // Publishing is async; the screen finishes only after it succeeds.
        waitFor(release::isFinishing);

        assertEquals(2, data(mine).size());
        assertEquals("求购芝麻白荒料50方", text(item(mine, 0), R.id.tv_name));
        JSONObject order = JSON.parseArray(call("order/getMyOrders", token)).getJSONObject(0);
        assertEquals("求购芝麻白荒料50方", order.getString("content"));
        assertEquals(1, order.getJSONArray("imgs").size());
        // The order keeps the chosen stone's id, not its name.
        assertEquals(stone.getId(), order.getJSONArray("stone_ids").getIntValue(0));
    }

    /** Job 4 rules: empty text refused; a region picked from the picker is the order's region and kept in the history. */
    @Test
    public void regionFromPickerAndEmptyRefused() {
        signIn("release-me");
        // Built directly with an empty intent; the home tab is not needed for these rules.
        ReleaseRequirementActivity release = open(new Intent(), ReleaseRequirementActivity.class);
        release.findViewById(R.id.custom_right_text).performClick();
        // Empty text is refused with a toast before anything is sent.
        assertEquals("请输入您的求购需求", ShadowToast.getTextOfLatestToast());

        release.findViewById(R.id.tv_add_address).performClick();
        Intent request = shadowOf(release).getNextStartedActivity();
        CityPickThreeActivity picker = open(request, CityPickThreeActivity.class);
        ListView list = picker.findViewById(R.id.lv_city);
        choose(list, "福建省");
        choose(list, "厦门市");
        // Choosing the whole city ends the pick at city level.
        choose(list, "全市");
        shadowOf(release).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecyclerView address = release.findViewById(R.id.rv_address);
        @SuppressWarnings("unchecked")
        List<CitySelectBean> regions = (List<CitySelectBean>) data(address);
        // The address list shows the picked path from all China down, with the city as the
        // selected entry.
        assertEquals("全国 福建省 厦门市", regions.get(0).getName() + " " + regions.get(1).getName() + " " + regions.get(2).getName());
        assertTrue(regions.get(2).getIsSelected());
        // The pick is also kept in the requirement history.
        assertTrue(ZSpUtils.getString("city_history_requirement", "").contains("350200"));

        ((EditText) release.findViewById(R.id.et_requirement)).setText("厦门求购");
        release.findViewById(R.id.custom_right_text).performClick();
        waitFor(release::isFinishing);
        String seller = otherUser("release-seller", null);
        // A seller filtering by the district code used in RegionTest sees the order placed for its
        // city, and filtering by that test's other code sees none.
        assertEquals(1, JSON.parseObject(call("order/getOrders", seller, "adcode", "350203")).getJSONArray("orders").size());
        assertEquals(0, JSON.parseObject(call("order/getOrders", seller, "adcode", "110000")).getJSONArray("orders").size());
    }
}
