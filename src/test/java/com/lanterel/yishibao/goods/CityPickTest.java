/*
 * Checks that the region picker filters the goods list. Setup posts one good from each of two
 * sellers with addresses in different provinces. The test narrows the list to one district, then
 * widens it back with the all-China entry. pick drives the picker that opens from the list page's
 * region label: it checks the request, clicks each name in turn, and hands the picker's result
 * back to the host. After each result the list is expected to reload.
 */
package com.lanterel.yishibao.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.view.goods.GoodsFragment;
import com.lanterel.yishibao.view.main.FragmentHostActivity;
import com.lanterel.yishibao.widget.CityPickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CityPickTest extends PagesTestSupport {

    /**
     * Each address is set before that seller posts, so picking the first seller's district is
     * expected to keep only that seller's good.
     */
    @Before
    public void postGoodsInTwoRegions() {
        String quanzhou = wxLogin("city-seller-1").getString("token");
        call("user/alterAddress", quanzhou, "address", "{\"province\":\"福建省\",\"city\":\"泉州市\",\"county\":\"丰泽区\",\"adcode\":\"350503\"}");
        call("good/publicGood", quanzhou, "content", "泉州石雕", "imgs", "[]");
        String rizhao = wxLogin("city-seller-2").getString("token");
        call("user/alterAddress", rizhao, "address", "{\"province\":\"山东省\",\"city\":\"日照市\",\"county\":\"五莲县\",\"adcode\":\"371121\"}");
        call("good/publicGood", rizhao, "content", "五莲红荒料", "imgs", "[]");
    }

    /** Job 4: province, city and district picked for the goods list, then all China again. */
    @Test
    public void pickRegionForGoodsList() {
        signIn("city-buyer");
        FragmentHostActivity host = host(GoodsFragment.class);
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // Both posts must show before any pick, since the later counts are measured against this
        // starting two.
        waitFor(() -> data(list).size() == 2);

        // Three names means three clicks, one per picker level: province, city, district.
        // Afterwards the label shows only the last of them.
        pick(host, "福建省", "泉州市", "丰泽区");
        waitFor(() -> data(list).size() == 1);
        assertEquals("丰泽区", ((TextView) host.findViewById(R.id.tvAddress)).getText().toString());
        assertEquals("泉州石雕", ((TextView) item(list, 0).findViewById(R.id.tv_content)).getText().toString());

        // One click is enough for the all-China entry; pick's RESULT_OK check confirms the picker
        // returned after it.
        pick(host, "全国");
        waitFor(() -> data(list).size() == 2);
        assertEquals("全国", ((TextView) host.findViewById(R.id.tvAddress)).getText().toString());
    }

    /** Taps the region on the list page, picks the names in turn and hands the result back. */
    private void pick(FragmentHostActivity host, String... names) {
        host.findViewById(R.id.tvAddress).performClick();
        // peek leaves the started intent queued, so follow can still open the picker below. The
        // same request object is later given to receiveResult so the host can match the result to
        // it.
        Intent request = shadowOf(host).peekNextStartedActivityForResult().intent;
        // The default of true makes this fail both when the extra is missing and when it is true,
        // so the list page must ask for no history explicitly.
        assertFalse(request.getBooleanExtra("IS_DISPLAY_HISTORY", true));
        CityPickActivity picker = follow(CityPickActivity.class);
        // With history off, the header row is expected to be hidden.
        assertEquals(View.GONE, picker.findViewById(R.id.ll_city_header).getVisibility());
        ListView regions = picker.findViewById(R.id.city_listview);
        // Each click is expected to load the next level into the same adapter, so the search for
        // every name starts again at position 0.
        for (String name : names) {
            int position = 0;
            while (!name.equals(regions.getAdapter().getItem(position))) {
                position++;
            }
            // A real row view from getView is passed, so a listener that reads the clicked view
            // gets one; the row id is just the position.
            regions.performItemClick(regions.getAdapter().getView(position, null, regions), position, position);
        }
        // The result is read only after the last name, once the picker has set it.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Delivers the picker's result intent to the host as if the picker had closed, so the host
        // reloads its list for the chosen region.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }
}
