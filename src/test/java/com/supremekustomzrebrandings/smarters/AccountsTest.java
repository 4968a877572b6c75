/*
 * Robolectric tests of the login, activation, content-list and metadata screens, each driven
 * through its views and checked through tv_status or a view's collected texts. setUp takes the
 * base address from startStandIns before every test, and setPanel writes an address, or an empty
 * string, under the saved panel key the screens read. Results of network requests are checked
 * through waitFor, while checks the screen makes before sending anything are read at once.
 * clickButton is shared with AccountServicesTest and presses the first view showing a given string
 * resource.
 */
package com.supremekustomzrebrandings.smarters;

import static com.supremekustomzrebrandings.smarters.TestSupport.text;
import static com.supremekustomzrebrandings.smarters.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.supremekustomzrebrandings.smarters.view.activity.ActivationActivity;
import com.supremekustomzrebrandings.smarters.view.activity.LiveAllDataSingleActivity;
import com.supremekustomzrebrandings.smarters.view.activity.LoginActivity;
import com.supremekustomzrebrandings.smarters.view.activity.SeriesAllDataSingleActivity;
import com.supremekustomzrebrandings.smarters.view.activity.VodAllDataSingleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.database.DatabaseHelper2;
import app.device.info.DeviceUtils;
import app.device.info.UpdateConfig;
import epg.xmltv.InputGuard;
import strings.StringDecoder;

/** Login, saved accounts, activation, the panel lists and the metadata services (J2-J8, J34). */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private Context context;
    /**
     * The address from startStandIns; tests either type it as the server or save it with setPanel.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        base = TestSupport.startStandIns();
    }

    private void setPanel(String url) {
        // apply updates the in-memory preferences at once and writes to disk later, so a screen
        // built right afterwards already sees the new address.
        context.getSharedPreferences(DeviceUtils.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(UpdateConfig.panelUrlKey, url).apply();
    }

    @Test
    public void loginStoresTheServerAndReportsThatTheRequestCannotBeSent() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_server_url)).setText(base);
        ((EditText) login.findViewById(R.id.et_username)).setText("alice");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        login.findViewById(R.id.bt_login).performClick();
        // player_api.php's Content-Type header is a hidden token: Retrofit refuses it before sending.
        waitFor(() -> text(login.getWindow().getDecorView(), R.id.tv_status).equals(login.getString(R.string.network_error_connection)));
        // The typed server is saved even though the request fails, and the saved-login button then
        // reuses it and fails with the same message.
        assertEquals(base, context.getSharedPreferences(DeviceUtils.PREFS_NAME, Context.MODE_PRIVATE).getString(UpdateConfig.panelUrlKey, ""));

        login.findViewById(R.id.bt_login_saved).performClick();
        waitFor(() -> text(login.getWindow().getDecorView(), R.id.tv_status).equals(login.getString(R.string.network_error_connection)));
    }

    @Test
    public void loginRefusesAServerThatIsNotAWebAddress() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_server_url)).setText("panel");
        // "panel" has no scheme, so the login is refused before any request: the status is read
        // without waitFor, and no username or password is filled in.
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(login.getString(R.string.invalid_server_url), text(login.getWindow().getDecorView(), R.id.tv_status));
    }

    @Test
    public void savedAccountsStayEmptyBecauseTheirTablesAreHiddenSql() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A record is inserted and loadAll still returns an empty list, which is the outcome this
        // test asserts.
        new DatabaseHelper2(login).insertRecord("alice", "alice", "secret", base, "alice");
        assertTrue(new DatabaseHelper2(login).loadAll().isEmpty());
        // Deleting with no saved accounts shows something_wrong, and the saved-accounts label
        // shows no_saved_accounts.
        login.findViewById(R.id.bt_delete_saved).performClick();
        assertEquals(login.getString(R.string.something_wrong), text(login.getWindow().getDecorView(), R.id.tv_status));
        assertEquals(login.getString(R.string.no_saved_accounts), text(login.getWindow().getDecorView(), R.id.tv_saved_accounts));
    }

    @Test
    public void inputGuardDropsWhitespaceAndChecksAuthorities() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = login.findViewById(R.id.et_username);
        user.setText("bob");
        // Appending "a b" leaves "bob", so the whole appended chunk is dropped when it holds
        // whitespace, not only the space; appending "c" afterwards gives "bobc".
        user.append("a b");
        assertEquals("bob", user.getText().toString());
        user.append("c");
        assertEquals("bobc", user.getText().toString());
        String primary = StringDecoder.decode("ScKit-5a24bb545060eba3e1f8a84568f8509fdd27f34291f50ede2d720be6ece3b075bd71bda2dd53af1d817e80aa6d5f680c");
        // The decoded host counts as primary and not as secondary, and a file URI with no host is
        // not primary.
        assertTrue(InputGuard.isPrimaryAuthority(Uri.parse("https://" + primary + "/x")));
        assertFalse(InputGuard.isSecondaryAuthority(Uri.parse("https://" + primary + "/x")));
        assertFalse(InputGuard.isPrimaryAuthority(Uri.parse("file:///x")));
    }

    @Test
    public void activationIsRefused() throws Exception {
        ActivationActivity activation = Robolectric.buildActivity(ActivationActivity.class).setup().get();
        ((EditText) activation.findViewById(R.id.et_activation_code)).setText("ABC123");
        // The code "ABC123" is refused, and something_wrong appears once the request has returned.
        activation.findViewById(R.id.bt_activate).performClick();
        waitFor(() -> text(activation.getWindow().getDecorView(), R.id.tv_status).equals(activation.getString(R.string.something_wrong)));
    }

    @Test
    public void panelListsReportTheirErrorOnTheContentScreens() throws Exception {
        setPanel(base);
        LiveAllDataSingleActivity live = Robolectric.buildActivity(LiveAllDataSingleActivity.class).setup().get();
        // The live screen requests its lists from the saved address; the test waits for any status
        // text and then compares it with a decoded message.
        waitFor(() -> !text(live.getWindow().getDecorView(), R.id.tv_status).isEmpty());
        assertEquals(StringDecoder.decode("ScKit-556d433cd7215ef33c9be56d26f71f03"), text(live.getWindow().getDecorView(), R.id.tv_status));
    }

    @Test
    public void movieDetailsFromThePanelFailAndMovieMetadataComesFromTheService() throws Exception {
        setPanel(base);
        VodAllDataSingleActivity vod = Robolectric.buildActivity(VodAllDataSingleActivity.class).setup().get();
        // ll_extra's children are used by position: 0 is the query field here and 3 is the details
        // TextView read below.
        EditText query = (EditText) ((android.view.ViewGroup) vod.findViewById(R.id.ll_extra)).getChildAt(0);
        query.setText("harbour");
        clickButton(vod, R.string.search_movie_info);
        // The wait ends on the last credit line, and the full text is then checked for title,
        // genres, cast, credits and trailer, with the names in each line joined by spaces.
        waitFor(() -> TestSupport.texts(vod.findViewById(R.id.ll_extra)).contains("Mara Quill: Stage actor."));
        String info = TestSupport.texts(vod.findViewById(R.id.ll_extra));
        assertTrue(info, info.contains("Harbour Lights\n"));
        assertTrue(info, info.contains("Genres: Drama Mystery"));
        assertTrue(info, info.contains("Cast: Mara Quill Tomas Reed"));
        assertTrue(info, info.contains("Credits: Mara Quill (Keeper) Tomas Reed (Captain)"));
        assertTrue(info, info.contains("Trailer: Harbour Lights Trailer"));

        query.setText("nothing like it");
        clickButton(vod, R.string.search_movie_info);
        // A query matching nothing shows no_record_found instead of details.
        waitFor(() -> TestSupport.texts(vod.findViewById(R.id.ll_extra)).contains(vod.getString(R.string.no_record_found)));

        // Each press of the details button shows its own message.
        android.widget.TextView details = (android.widget.TextView) ((android.view.ViewGroup) vod.findViewById(R.id.ll_extra)).getChildAt(3);
        query.setText("seven");
        clickButton(vod, R.string.movie_details);
        // "seven" is not a number, so the screen asks for an id at once, without waitFor, and the
        // message ends with a newline.
        assertEquals(vod.getString(R.string.enter_movie_id) + "\n", details.getText().toString());
        query.setText("7");
        clickButton(vod, R.string.movie_details);
        // With "7" a request goes out, and its error replaces the earlier message instead of being
        // added after it.
        waitFor(() -> details.getText().toString().contains("Malformed content type"));
        assertFalse(details.getText().toString().contains(vod.getString(R.string.enter_movie_id)));

        // With no panel address the details say so.
        setPanel("");
        clickButton(vod, R.string.movie_details);
        // With an empty panel address, details report url_not_working at once while the query is
        // still "7".
        assertEquals(vod.getString(R.string.url_not_working) + "\n", details.getText().toString());
    }

    @Test
    public void showMetadataComesFromTheService() throws Exception {
        SeriesAllDataSingleActivity series = Robolectric.buildActivity(SeriesAllDataSingleActivity.class).setup().get();
        android.view.ViewGroup extra = series.findViewById(R.id.ll_extra);
        EditText query = null;
        // The query field is found by type rather than by position, and the loop keeps the last
        // EditText in ll_extra.
        for (int i = 0; i < extra.getChildCount(); i++) {
            if (extra.getChildAt(i) instanceof EditText) {
                query = (EditText) extra.getChildAt(i);
            }
        }
        query.setText("market");
        clickButton(series, R.string.search_show_info);
        // The wait ends on the trailer line, and the description and cast lines are then checked
        // on the same collected text.
        waitFor(() -> TestSupport.texts(extra).contains("Trailer: Market Street Season 1"));
        String info = TestSupport.texts(extra);
        assertTrue(info, info.contains("Market Street: A year in a city market."));
        assertTrue(info, info.contains("Cast: Ola Brandt"));
    }

    static void clickButton(android.app.Activity activity, int text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // findViewsWithText matches text that contains the given string, ignoring case, so a
        // longer label holding the same words could be found first.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), android.view.View.FIND_VIEWS_WITH_TEXT);
        // If no view shows the string, get(0) throws IndexOutOfBoundsException and the test fails
        // there.
        found.get(0).performClick();
    }
}
