/*
 * Tests the customer screens reached from the mine tab and from the home page's customer counter.
 * @Before has one signed-in account publish a request. A second account then publishes its own
 * request and opens the first through personas/getOrder, which the tests expect to make it a
 * customer. page() finds each tab's fragment by the tag "f" plus its position. assertRequestsOpen
 * checks a customer's request list and the page its row starts, and all tests share these checks.
 */
package com.lanterel.yishibao.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.alibaba.fastjson.JSONObject;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.view.homepage.OtherRequirementActivity;
import com.lanterel.yishibao.view.main.MainActivity;
import com.lanterel.yishibao.view.mine.CustomerActivity;
import com.lanterel.yishibao.view.mine.CustomerRecordActivity;
import com.lanterel.yishibao.view.mine.NewCustomerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerTest extends MineTestSupport {
    /**
     * The buyer's own request, which a customer's request row must open.
     */
    private int buyerOrder;
    /**
     * The buyer's nickname from its login, expected as the customer row's name.
     */
    private String buyerName;
    /**
     * The signed-in owner's request that viewers open.
     */
    private int myOrder;
    /**
     * The buyer's credential, used to publish more of its requests.
     */
    private String buyer;

    /** A buyer opens my request and so becomes my customer; the buyer has a request of its own. */
    @Before
    public void customer() {
        String mine = signIn("customer-owner").getString("token");
        myOrder = publish(mine, "求购芝麻白荒料").getIntValue("id");
        JSONObject login = wxLogin("customer-buyer");
        buyer = login.getString("token");
        buyerName = login.getJSONObject("user").getString("nickname");
        buyerOrder = publish(buyer, "求购黄锈石板材").getIntValue("id");
        call("personas/getOrder", buyer, "order_id", myOrder);
    }

    /** Job 3: my customers in three tabs; a customer's requests; a request opens its page. */
    @Test
    public void myCustomersAndTheirRequests() {
        CustomerActivity customers = openFromMine(mineTab(), R.id.tv_customer, CustomerActivity.class);
        TabLayout tabs = customers.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // The third tab's title; only its count and this title are checked.
        assertEquals("精选客户", tabs.getTabAt(2).getText().toString());
        RecyclerView all = page(customers, 0);
        waitFor(() -> data(all).size() == 1);
        assertEquals(buyerName, ((TextView) item(all, 0).findViewById(R.id.tv_name)).getText().toString());

        tabs.getTabAt(1).select();
        RecyclerView own = page(customers, 1);
        // The own-customers tab holds no data, yet its adapter shows one row, so the count is
        // polled rather than the data.
        waitFor(() -> own.getAdapter().getItemCount() == 1);
        assertEquals(0, data(own).size());
        // That single row is the empty placeholder, whose first child carries the empty message.
        assertEquals("暂无客户", ((TextView) ((ViewGroup) item(own, 0)).getChildAt(0)).getText().toString());

        item(all, 0).performClick();
        assertRequestsOpen(follow(CustomerRecordActivity.class));
    }

    /** Job 4: the home page's customer counters open the new customers, each opening its requests. */
    @Test
    public void newCustomersFromHomePage() {
        MainActivity main = open(new Intent(app, MainActivity.class), MainActivity.class);
        main.findViewById(R.id.rl_total_customer).performClick();
        NewCustomerActivity newCustomers = follow(NewCustomerActivity.class);
        RecyclerView list = newCustomers.findViewById(R.id.rv_company);
        waitFor(() -> data(list).size() == 1);
        item(list, 0).performClick();
        assertRequestsOpen(follow(CustomerRecordActivity.class));
    }

    /** List rule: a next page of customers, or of a customer's requests, that fails to load comes on the retry. */
    @Test
    public void failedPagesComeOnRetry() {
        // Twenty more viewers and twenty more buyer requests, 21 of each in all, so the lists need
        // further pages.
        for (int i = 1; i <= 20; i++) {
            call("personas/getOrder", wxLogin("customer-viewer" + i).getString("token"), "order_id", myOrder);
            publish(buyer, "求购板材" + i);
        }
        retryFailedPage(page(openFromMine(mineTab(), R.id.tv_customer, CustomerActivity.class), 0));
        RecyclerView customers = open(new Intent(app, NewCustomerActivity.class), NewCustomerActivity.class).findViewById(R.id.rv_company);
        retryFailedPage(customers);
        // Row 20 is only there after the retried page has loaded.
        item(customers, 20).performClick();
        retryFailedPage(follow(CustomerRecordActivity.class).findViewById(R.id.rv_customer_record));
    }

    /**
     * Waits for the customer's single request, checks its text, and checks that its tap starts the
     * request page with the buyer's order id.
     */
    private void assertRequestsOpen(CustomerRecordActivity records) {
        RecyclerView list = records.findViewById(R.id.rv_customer_record);
        waitFor(() -> data(list).size() == 1);
        assertEquals("求购黄锈石板材", ((TextView) item(list, 0).findViewById(R.id.tv_content)).getText().toString());
        item(list, 0).performClick();
        Intent next = assertStarted(OtherRequirementActivity.class);
        assertEquals(buyerOrder, next.getIntExtra(OtherRequirementActivity.REQUIRE_ID, 0));
    }

    /**
     * Waits until the fragment tagged "f" plus position exists and has a view. It then idles the
     * main looper so that view's work runs, and returns its rv_company list.
     */
    private static RecyclerView page(CustomerActivity activity, int position) {
        waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
            return f != null && f.getView() != null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("f" + position).getView().findViewById(R.id.rv_company);
        // Fails here, not at later use, if the fragment's layout lacks the list.
        assertTrue(list != null);
        return list;
    }
}
