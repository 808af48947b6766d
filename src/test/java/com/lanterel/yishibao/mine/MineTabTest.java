/*
 * Tests the mine tab in MainActivity. The header first shows the nickname and VIP state saved at
 * login. After the stored values change, it shows the new ones once the two event codes are posted
 * on the default EventBus. Each of the seven entries then starts its own screen.
 */
package com.lanterel.yishibao.mine;

import static org.junit.Assert.assertEquals;

import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.utils.DateUtils;
import com.lanterel.yishibao.view.main.MainActivity;
import com.lanterel.yishibao.view.mine.AboutActivity;
import com.lanterel.yishibao.view.mine.CustomerActivity;
import com.lanterel.yishibao.view.mine.PayActivity;
import com.lanterel.yishibao.view.mine.PersonalInfoActivity;
import com.lanterel.yishibao.view.mine.SettingsActivity;
import com.lanterel.yishibao.view.mine.SharedIntroduceActivity;
import com.lanterel.yishibao.view.mine.SuggestActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends MineTestSupport {

    /** Job 1: the header from the saved login, refreshed by 444444 and 939, and one entry per screen. */
    @Test
    public void headerAndEntries() {
        signIn("mine-user");
        MainActivity main = mineTab();
        assertEquals(ZSpUtils.getString("user_nick", ""), text(main.getWindow().getDecorView(), R.id.tv_name));
        // A fresh sign-in has no VIP, so the no-VIP text shows.
        assertEquals("未开通VIP", text(main.getWindow().getDecorView(), R.id.tv_vip));

        ZSpUtils.putString("user_nick", "石材老王");
        // Only the stored nickname changed before this post; the header is checked after it.
        EventBus.getDefault().post(new MessageEvent<>(444444, true));
        assertEquals("石材老王", text(main.getWindow().getDecorView(), R.id.tv_name));
        // Expiry in seconds: now plus 30 days, that is 86400 * 30 = 2,592,000 seconds.
        int vip = (int) (System.currentTimeMillis() / 1000) + 86400 * 30;
        ZSpUtils.putInt("user_vip", vip);
        EventBus.getDefault().post(new MessageEvent<>(939, true));
        // The header formats the stored expiry with DateUtils.getDateStr, so the expected text is
        // built the same way.
        assertEquals("VIP到期时间：" + DateUtils.getDateStr(vip), text(main.getWindow().getDecorView(), R.id.tv_vip));

        // The two arrays run in parallel: the entry at each index must start the screen at the
        // same index.
        int[] entries = {R.id.tv_personal_info, R.id.tv_customer, R.id.tv_pay, R.id.tv_shared_introduce,
                R.id.tv_suggest, R.id.tv_about, R.id.tv_settings};
        Class<?>[] screens = {PersonalInfoActivity.class, CustomerActivity.class, PayActivity.class,
                SharedIntroduceActivity.class, SuggestActivity.class, AboutActivity.class, SettingsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertStarted(screens[i]);
        }
    }
}
