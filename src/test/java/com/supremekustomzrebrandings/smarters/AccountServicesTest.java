/*
 * Robolectric tests that drive four screens through their views: the parental control pager and
 * its password tab, the announcement list opening an alert, the purchase screen checking against
 * BillingScript, and the services screen's status text. The purchase test saves the address from
 * startStandIns as the panel address and reads BillingScript.lastRequest to check the query the
 * screen sent. The @After method returns BillingScript to unpaid with an empty device list, so
 * each test starts from that state.
 */
package com.supremekustomzrebrandings.smarters;

import static com.supremekustomzrebrandings.smarters.AccountsTest.clickButton;
import static com.supremekustomzrebrandings.smarters.TestSupport.text;
import static com.supremekustomzrebrandings.smarters.TestSupport.texts;
import static com.supremekustomzrebrandings.smarters.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.supremekustomzrebrandings.smarters.view.activity.APPInPurchaseActivity;
import com.supremekustomzrebrandings.smarters.view.activity.AnnouncementAlertActivity;
import com.supremekustomzrebrandings.smarters.view.activity.AnnouncementsActivity;
import com.supremekustomzrebrandings.smarters.view.activity.ParentalControlActivity;
import com.supremekustomzrebrandings.smarters.view.activity.ServicesActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.device.info.DeviceUtils;
import app.device.info.UpdateConfig;
import standin.BillingScript;

/** Parental control, announcements, in-app purchase and the client area (J20-J23). */
@RunWith(RobolectricTestRunner.class)
public class AccountServicesTest {

    @After
    public void unpaid() {
        // Runs after every test, pass or fail, because the purchase test changes these shared
        // BillingScript values.
        BillingScript.setPaid(false);
        BillingScript.setDevices("[]");
    }

    @Test
    public void parentalControlHasATabPerListAndGuardsItsPassword() {
        ParentalControlActivity parental = Robolectric.buildActivity(ParentalControlActivity.class).setup().get();
        ViewPager pager = parental.findViewById(R.id.vp_pages);
        // Five pages are expected, and index 4, the last one, is the password tab used below.
        assertEquals(5, pager.getAdapter().getCount());
        String tabs = texts(parental.getWindow().getDecorView());
        assertTrue(tabs, tabs.contains(parental.getString(R.string.vod_categories)) && tabs.contains(parental.getString(R.string.update_password_heading)));

        pager.setCurrentItem(4);
        // Idling the main looper lets the pager attach the fragment for page 4 before its view is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The tab is found by fragment type, and its children are then used by position: EditTexts
        // at 0 and 1, the button at 2 and the message TextView at 3. Reordering the tab's layout
        // breaks this test.
        LinearLayout passwordTab = (LinearLayout) ((androidx.fragment.app.FragmentActivity) parental).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof com.supremekustomzrebrandings.smarters.view.fragment.ParentalControlSettingFragment)
                .findFirst().get().getView();
        ((EditText) passwordTab.getChildAt(0)).setText("wrong");
        ((EditText) passwordTab.getChildAt(1)).setText("1234");
        // With "wrong" in the first field and "1234" in the second, the button must report
        // wrong_password.
        passwordTab.getChildAt(2).performClick();
        assertEquals(parental.getString(R.string.wrong_password), ((android.widget.TextView) passwordTab.getChildAt(3)).getText().toString());
        ((EditText) passwordTab.getChildAt(0)).setText("");
        // With the first field emptied and "1234" still in the second, the same button reports
        // password_updated.
        passwordTab.getChildAt(2).performClick();
        assertEquals(parental.getString(R.string.password_updated), ((android.widget.TextView) passwordTab.getChildAt(3)).getText().toString());
    }

    @Test
    public void announcementsListAndOpenOne() {
        // The announcements arrive as a JSON array in the intent extra, and its single entry
        // becomes the row at child 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnnouncementsActivity.class).putExtra(AnnouncementsActivity.EXTRA_ANNOUNCEMENTS,
                "[{\"title\":\"Maintenance\",\"message\":\"Tonight from 2 to 3\",\"created\":\"2026-12-10\"}]");
        AnnouncementsActivity announcements = Robolectric.buildActivity(AnnouncementsActivity.class, intent).setup().get();
        RecyclerView list = announcements.findViewById(R.id.rv_list);
        String shown = texts(list);
        assertTrue(shown, shown.contains("Maintenance") && shown.contains("Tonight from 2 to 3"));
        // Clicking the row starts an activity, and that intent is replayed into
        // AnnouncementAlertActivity to check that title and message were carried across.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(announcements).getNextStartedActivity();
        AnnouncementAlertActivity alert = Robolectric.buildActivity(AnnouncementAlertActivity.class, opened).setup().get();
        assertEquals("Maintenance", text(alert.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("Tonight from 2 to 3", text(alert.getWindow().getDecorView(), R.id.tv_items));
    }

    @Test
    public void purchaseCheckAnswersUnpaidUnlessTheScriptSaysSuccess() throws Exception {
        // The panel address is saved before the screen is created, so the purchase requests go to
        // the address that startStandIns returned.
        RuntimeEnvironment.getApplication().getSharedPreferences(DeviceUtils.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(UpdateConfig.panelUrlKey, TestSupport.startStandIns()).apply();
        // ANDROID_ID is fixed so the check can be seen sending it as order_id below.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "this-device");
        BillingScript.setDevices("[{\"id\":\"7\",\"name\":\"Living room\"}]");
        APPInPurchaseActivity purchase = Robolectric.buildActivity(APPInPurchaseActivity.class).setup().get();
        clickButton(purchase, R.string.check_purchase);
        waitFor(() -> text(purchase.getWindow().getDecorView(), R.id.tv_status).equals(purchase.getString(R.string.not_purchased)));
        assertTrue(BillingScript.lastRequest(), BillingScript.lastRequest().contains("order_id=this-device"));
        clickButton(purchase, R.string.billing_devices);
        // After billing_devices the status shows the raw string "unpaid", not the not_purchased
        // resource.
        waitFor(() -> text(purchase.getWindow().getDecorView(), R.id.tv_status).equals("unpaid"));
        RecyclerView devices = purchase.findViewById(R.id.rv_list);
        // Measuring and laying out at 400 by 800 makes the RecyclerView create its rows; without
        // it getChildAt(0) would return null.
        devices.measure(0, 0);
        devices.layout(0, 0, 400, 800);
        devices.getChildAt(0).findViewById(R.id.rl_sidebar).performClick();
        assertTrue(texts(purchase.getWindow().getDecorView()).contains(purchase.getString(R.string.selected_device, "Living room")));
        clickButton(purchase, R.string.update_devices);
        // The update request carries the chosen device's id 7 and its name, with the space encoded
        // as %20.
        waitFor(() -> BillingScript.lastRequest().contains("newmac=7&newdevicename=Living%20room"));

        // Once the flag is set, the next check reports purchased, so the result follows
        // BillingScript and not the screen's earlier answer.
        BillingScript.setPaid(true);
        clickButton(purchase, R.string.check_purchase);
        waitFor(() -> text(purchase.getWindow().getDecorView(), R.id.tv_status).equals(purchase.getString(R.string.purchased)));
    }

    @Test
    public void clientAreaStopsAtItsHiddenServerAddress() {
        // No panel address is saved in this test, and the status is expected to name a URL scheme
        // error from the start and still after invoices is pressed.
        ServicesActivity services = Robolectric.buildActivity(ServicesActivity.class).setup().get();
        assertTrue(text(services.getWindow().getDecorView(), R.id.tv_status), text(services.getWindow().getDecorView(), R.id.tv_status).contains("Expected URL scheme"));
        clickButton(services, R.string.invoices);
        assertTrue(text(services.getWindow().getDecorView(), R.id.tv_status).contains("Expected URL scheme"));
    }
}
