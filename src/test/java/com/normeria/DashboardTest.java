/*
 * Robolectric tests of the dashboard. They cover station autocomplete, route search checks and the
 * stations remembered between launches, the nearest-station tile's location and network checks,
 * the other tiles and menu items, exit on a second back press, and when the rating dialog appears.
 * Each test builds fresh dashboards with launch(). Later launches within one test see what earlier
 * ones stored, which the refill and rating tests depend on.
 */
package com.normeria;

import static com.normeria.AppTestSupport.idle;
import static com.normeria.AppTestSupport.shows;
import static com.normeria.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.normeria.view.activity.ActivityAbout;
import com.normeria.view.activity.ActivityDashboard;
import com.normeria.view.activity.ActivityDeveloper;
import com.normeria.view.activity.ActivityFairChart;
import com.normeria.view.activity.ActivityFeedback;
import com.normeria.view.activity.ActivityMetroMap;
import com.normeria.view.activity.ActivityNearestStation;
import com.normeria.view.activity.ActivityRoute;
import com.normeria.view.activity.ActivityStationList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Builds a new dashboard on each call. setup() runs it up to resumed, and idle() drains
     * anything posted during start-up.
     */
    private ActivityDashboard launch() {
        ActivityDashboard dashboard = Robolectric.buildActivity(ActivityDashboard.class).setup().get();
        idle();
        return dashboard;
    }

    private static AutoCompleteTextView field(ActivityDashboard dashboard, int id) {
        return dashboard.findViewById(id);
    }

    /**
     * idle() lets posted click work run before the started intent is read; null means the click
     * started nothing.
     */
    private static Intent clickAndGetStarted(ActivityDashboard dashboard, int id) {
        dashboard.findViewById(id).performClick();
        idle();
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /**
     * Fills both fields and presses search, leaving any started intent for the caller to read.
     */
    private static void search(ActivityDashboard dashboard, String source, String destination) {
        field(dashboard, R.id.dashboard_et_source_station).setText(source);
        field(dashboard, R.id.dashboard_et_destination_station).setText(destination);
        dashboard.findViewById(R.id.dashboard_btn_search_route).performClick();
        idle();
    }

    @Test
    public void stationFieldsOfferMatchingActiveStationNamesAsOneTypes() throws Exception {
        ActivityDashboard dashboard = launch();
        for (int id : new int[]{R.id.dashboard_et_source_station, R.id.dashboard_et_destination_station}) {
            AutoCompleteTextView field = field(dashboard, id);
            // Before anything is typed, the adapter holds all 49 names. Typing starts the
            // adapter's filter, which runs off the main thread, so the count is polled until
            // exactly one name is left.
            assertEquals(49, field.getAdapter().getCount());
            field.setText("Ameer");
            ListAdapter offered = field.getAdapter();
            waitUntil(() -> offered.getCount() == 1);
            assertEquals("Ameerpet", offered.getItem(0));
        }
    }

    @Test
    public void searchStoresBothStationsOpensTheRouteWithTheirIdsAndRefillsOnNextLaunch() {
        ActivityDashboard dashboard = launch();
        search(dashboard, "Balanagar", "Hitec City");

        Intent route = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ActivityRoute.class.getName(), route.getComponent().getClassName());
        // The route screen receives station IDs as strings rather than the typed names, while the
        // RouteStation preferences keep the source name itself.
        assertEquals("5", route.getStringExtra("SourceStation"));
        assertEquals("40", route.getStringExtra("DestinationStation"));
        assertEquals("Balanagar", dashboard.getSharedPreferences("RouteStation", Context.MODE_PRIVATE).getString("SourceStation", null));

        // A second launch reads both names back from the RouteStation preferences into the fields.
        ActivityDashboard next = launch();
        assertEquals("Balanagar", field(next, R.id.dashboard_et_source_station).getText().toString());
        assertEquals("Hitec City", field(next, R.id.dashboard_et_destination_station).getText().toString());
    }

    @Test
    public void searchRefusesEmptyUnknownAndIdenticalStations() {
        ActivityDashboard dashboard = launch();
        AutoCompleteTextView source = field(dashboard, R.id.dashboard_et_source_station);
        AutoCompleteTextView destination = field(dashboard, R.id.dashboard_et_destination_station);

        // Five refused cases in turn: an empty field on each side, an unknown name on each side,
        // and the same station twice. The first four mark the field at fault; the last shows a
        // toast.
        search(dashboard, "", "Uppal");
        assertEquals(dashboard.getString(R.string.error_message_et_source_station), source.getError().toString());
        search(dashboard, "Uppal", "");
        assertEquals(dashboard.getString(R.string.error_message_et_destination_station), destination.getError().toString());

        search(dashboard, "Nowhere", "Uppal");
        assertEquals(dashboard.getString(R.string.validation_message_source_station_not_available), source.getError().toString());
        search(dashboard, "Uppal", "Nowhere");
        assertEquals(dashboard.getString(R.string.validation_message_destinition_station_not_available), destination.getError().toString());

        search(dashboard, "Uppal", "Uppal");
        assertEquals(dashboard.getString(R.string.validation_message_both_station_same), ShadowToast.getTextOfLatestToast());

        // Checked once after all five searches: no refusal may start the route screen or save a
        // station.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertNull(dashboard.getSharedPreferences("RouteStation", Context.MODE_PRIVATE).getString("SourceStation", null));
    }

    @Test
    public void nearestStationTileAsksForLocationThenNeedsTheNetwork() {
        ActivityDashboard dashboard = launch();
        // Both providers are turned off through the shadow, so the tile must show the
        // gps_network_not_enabled dialog instead of opening a screen.
        ShadowLocationManager location = shadowOf((LocationManager) dashboard.getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        assertNull(clickAndGetStarted(dashboard, R.id.dashboard_ll_nearest_station));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(dashboard.getString(R.string.gps_network_not_enabled), shadowOf(dialog).getMessage().toString());
        // The positive button sends the user to the system location settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(dashboard).getNextStartedActivity().getAction());

        // One enabled provider is enough for the tile to open the nearest-station screen, with a
        // from extra of dashboard.
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Intent nearest = clickAndGetStarted(dashboard, R.id.dashboard_ll_nearest_station);
        assertEquals(ActivityNearestStation.class.getName(), nearest.getComponent().getClassName());
        assertEquals("dashboard", nearest.getStringExtra("from"));

        // With no active network, CheckNetwork.checkInternet shows no_internet_message and returns
        // false, so nothing starts even though location is on.
        shadowOf((ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(clickAndGetStarted(dashboard, R.id.dashboard_ll_nearest_station));
        assertEquals(dashboard.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tilesOpenTheirScreensOrSayComingSoon() {
        ActivityDashboard dashboard = launch();
        assertEquals(ActivityAbout.class.getName(), clickAndGetStarted(dashboard, R.id.dashboard_ll_about_bmrcl).getComponent().getClassName());
        assertEquals(ActivityFairChart.class.getName(), clickAndGetStarted(dashboard, R.id.dashboard_ll_fair_chart).getComponent().getClassName());
        assertEquals(ActivityStationList.class.getName(), clickAndGetStarted(dashboard, R.id.dashboard_ll_station).getComponent().getClassName());
        assertEquals(ActivityMetroMap.class.getName(), clickAndGetStarted(dashboard, R.id.dashboard_ll_metro_map).getComponent().getClassName());
        for (int id : new int[]{R.id.dashboard_ll_nearest_place, R.id.dashboard_ll_other_transit_option}) {
            // Reset on each pass so getLatestAlertDialog cannot return the previous tile's dialog.
            ShadowAlertDialog.reset();
            assertNull(clickAndGetStarted(dashboard, id));
            assertEquals(dashboard.getString(R.string.dialog_title_coming_soon),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
    }

    @Test
    public void menuOpensFeedbackAndDeveloperAndSendsTheOtherIntents() {
        ActivityDashboard dashboard = launch();
        // clickMenuItem goes through onOptionsItemSelected, as a real menu tap would.
        shadowOf(dashboard).clickMenuItem(R.id.menu_feedback);
        assertEquals(ActivityFeedback.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        shadowOf(dashboard).clickMenuItem(R.id.menu_developer);
        assertEquals(ActivityDeveloper.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        shadowOf(dashboard).clickMenuItem(R.id.menu_other_apps);
        // Only the prefix of the store search URI is checked.
        assertTrue(shadowOf(dashboard).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
        shadowOf(dashboard).clickMenuItem(R.id.menu_share);
        Intent share = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        shadowOf(dashboard).clickMenuItem(R.id.menu_update);
        assertEquals("market://details?id=com.normeria", shadowOf(dashboard).getNextStartedActivity().getDataString());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        ActivityDashboard dashboard = launch();
        String exitMessage = dashboard.getString(R.string.dashboard_exit_message);
        // The first press only shows the exit message in the window's view tree and keeps the
        // screen open.
        dashboard.onBackPressed();
        idle();
        assertTrue(shows(dashboard.getWindow().getDecorView(), exitMessage));
        assertFalse(dashboard.isFinishing());

        // Advancing the looper by 2100 ms moves the clock past the two-second window, so the next
        // press counts as a first press again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        dashboard.onBackPressed();
        assertFalse(dashboard.isFinishing());
        // SystemClock.sleep advances the test clock by 500 ms, well inside the window, so the
        // press after it closes the screen.
        SystemClock.sleep(500);
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void ratingDialogShowsOnTheTenthSessionAndNotBefore() {
        // Launches one to nine must not leave a RatingDialog showing, and the tenth must. This
        // relies on the launch count the dashboard keeps between launches.
        for (int session = 1; session < 10; session++) {
            launch();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertFalse(dialog instanceof RatingDialog && dialog.isShowing());
        }
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog);
        assertTrue(dialog.isShowing());
    }
}
