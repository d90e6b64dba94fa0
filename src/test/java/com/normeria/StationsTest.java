/*
 * Robolectric tests of the station screens: the station list and its search, the adapter's filter
 * on its own, station details, nearest station with and without a location, the metro map's zoom,
 * and the fare chart. The open helper builds an activity and lets the main thread settle. The
 * station helper loads one BeanStation from the database by name, to compare against or to pass as
 * an extra. Counts and names follow the bundled data, which lists 49 stations.
 */
package com.normeria;

import static com.normeria.AppTestSupport.idle;
import static com.normeria.AppTestSupport.rows;
import static com.normeria.AppTestSupport.texts;
import static com.normeria.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.model.bean.BeanStation;
import com.normeria.model.db_helper.TblRouteDetails;
import com.normeria.model.db_helper.TblStation;
import com.normeria.view.activity.ActivityFairChart;
import com.normeria.view.activity.ActivityMetroMap;
import com.normeria.view.activity.ActivityNearestStation;
import com.normeria.view.activity.ActivityStationDetails;
import com.normeria.view.activity.ActivityStationList;
import com.normeria.view.adapter.AdapterStationList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StationsTest {

    /**
     * A null intent is accepted, for screens that read no extras. idle() runs before the activity
     * is returned, so tests see loaded views.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Opens and closes its own TblStation on each call, so no database handle is left open between
     * assertions.
     */
    private static BeanStation station(String name) {
        TblStation stations = new TblStation(RuntimeEnvironment.getApplication());
        BeanStation station = stations.getMetroStationDetailsByName(name);
        stations.close();
        return station;
    }

    @Test
    public void stationListShowsEveryStationWithItsLineAndSearchFiltersIt() throws Exception {
        ActivityStationList list = open(ActivityStationList.class, null);
        RecyclerView rvStation = list.findViewById(R.id.station_list_rv_station);
        List<View> stations = rows(rvStation);
        assertEquals(49, stations.size());
        assertEquals("Ameerpet", texts(stations, R.id.list_station_name).get(0));

        ((EditText) list.findViewById(R.id.station_list_et_search)).setText("NAGAR");
        // The filter publishes its result asynchronously, so the test waits for the new item count
        // before reading rows.
        waitUntil(() -> rvStation.getAdapter().getItemCount() == 7);
        List<View> found = rows(rvStation);
        assertEquals(Arrays.asList("Balanagar", "Bharat Nagar", "Chandanagar", "Dilsukhnagar", "LB Nagar", "Madhura Nagar", "SR Nagar"),
                texts(found, R.id.list_station_name));
        // Index 5 is Madhura Nagar, whose colour strip must be the line's green.
        assertEquals(Color.parseColor("#2E7D32"), ((ColorDrawable) found.get(5).findViewById(R.id.list_station_color).getBackground()).getColor());

        // Index 1 is Bharat Nagar, so the started details screen must carry that station.
        found.get(1).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityStationDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Bharat Nagar", ((BeanStation) details.getSerializableExtra("station")).getStationName());
    }

    @Test
    public void stationFilterMatchesAnyPartOfTheNameInAnyCaseAndAnEmptyQueryRestoresAll() throws Exception {
        // The beans carry only a name, which is all the filter looks at.
        ArrayList<BeanStation> stations = new ArrayList<>();
        for (String name : new String[]{"Uppal", "Nagole", "SR Nagar"}) {
            BeanStation station = new BeanStation();
            station.setStationName(name);
            stations.add(station);
        }
        AdapterStationList adapter = new AdapterStationList(stations, null);
        // "aG" matches "Nagole" and "SR Nagar" as a case-insensitive substring but not "Uppal",
        // leaving two items in their original order.
        adapter.getFilter().filter("aG");
        waitUntil(() -> adapter.getItemCount() == 2);
        assertEquals("Nagole", ((BeanStation) adapter.getItem(0)).getStationName());
        assertEquals("SR Nagar", ((BeanStation) adapter.getItem(1)).getStationName());
        adapter.getFilter().filter("xyz");
        waitUntil(() -> adapter.getItemCount() == 0);
        assertEquals(0, adapter.getItemCount());
        // An empty query brings back all three stations.
        adapter.getFilter().filter("");
        waitUntil(() -> adapter.getItemCount() == 3);
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void stationDetailsShowNameAddressNumbersAndParking() {
        // Taken from the database rather than built by hand, so the screen shows the stored
        // address, numbers and parking.
        BeanStation station = station("Uppal");
        ActivityStationDetails details = open(ActivityStationDetails.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityStationDetails.class).putExtra("station", station));
        assertEquals("Uppal", details.getTitle().toString());
        assertTrue(station.isActive());
        assertEquals("Uppal", ((TextView) details.findViewById(R.id.station_details_tv_name)).getText().toString());
        assertEquals("Address: Uppal, Hyderabad", ((TextView) details.findViewById(R.id.station_details_tv_address)).getText().toString());
        assertEquals("Landline: 040-55500029", ((TextView) details.findViewById(R.id.station_details_tv_landline)).getText().toString());
        assertEquals("Mobile: 5550100029", ((TextView) details.findViewById(R.id.station_details_tv_mobile)).getText().toString());
        assertEquals("Parking: Yes", ((TextView) details.findViewById(R.id.station_details_tv_parking)).getText().toString());
    }

    private static ActivityNearestStation nearestFrom(Location location) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow gives GPS this last known location, or none when it is null, and fine
        // location is granted before the screen opens.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return open(ActivityNearestStation.class, new Intent().putExtra("from", "dashboard"));
    }

    @Test
    public void nearestStationListsActiveStationsNearestFirst() {
        // A point for which Hitec City is the nearest station.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(17.4500);
        here.setLongitude(78.3820);
        ActivityNearestStation nearest = nearestFrom(here);
        List<String> names = texts(rows(nearest.findViewById(R.id.nearest_station_rv_station)), R.id.list_station_name);
        assertEquals(49, names.size());
        assertEquals("Hitec City", names.get(0));
        assertTrue(((TextView) nearest.findViewById(R.id.nearest_station_tv_nearest)).getText().toString().startsWith("Nearest station: Hitec City ("));
        // Walks the listed names and recomputes each distance with the same
        // Location.distanceBetween. Every distance must be at least the one before it, so ties are
        // allowed.
        float previous = 0;
        for (String name : names) {
            BeanStation station = station(name);
            float[] distance = new float[1];
            Location.distanceBetween(here.getLatitude(), here.getLongitude(),
                    Double.parseDouble(station.getLatitude()), Double.parseDouble(station.getLongitude()), distance);
            assertTrue(name, distance[0] >= previous);
            previous = distance[0];
        }
    }

    @Test
    public void nearestStationSaysSoWithoutALocationAndAsksForThePermission() {
        // With no last known location, the screen shows its no-location message.
        ActivityNearestStation nearest = nearestFrom(null);
        String noLocation = nearest.getString(R.string.nearest_station_no_location);
        assertEquals(noLocation, ((TextView) nearest.findViewById(R.id.nearest_station_tv_nearest)).getText().toString());

        // With the permission now denied and no extras, the screen still shows the message and has
        // asked for ACCESS_FINE_LOCATION.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityNearestStation asking = open(ActivityNearestStation.class, null);
        assertEquals(noLocation, ((TextView) asking.findViewById(R.id.nearest_station_tv_nearest)).getText().toString());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
    }

    /**
     * Counts the pixels of one exact colour in the drawn map, a measure of how large the shape in
     * that colour is drawn.
     */
    private static int mapPixels(View map) {
        Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(bitmap));
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                count += bitmap.getPixel(x, y) == Color.rgb(0, 121, 107) ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void metroMapHasTheFocusAndZoomsWithDpadUpAndDown() {
        // The map view is the first child of the content frame.
        ActivityMetroMap metroMap = open(ActivityMetroMap.class, null);
        View map = ((android.view.ViewGroup) metroMap.findViewById(android.R.id.content)).getChildAt(0);
        // The map must hold focus for the D-pad keys sent to the activity to reach it.
        assertTrue(map.isFocused());
        // The counts assume the mdpi qualifier set on this test: 40 by 40 at the start, 60 by 60
        // after one up, then 20 by 20 after three downs. 60 less three steps of 20 would be 0, so
        // the size stops at 20.
        assertEquals(40 * 40, mapPixels(map));
        metroMap.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(60 * 60, mapPixels(map));
        for (int i = 0; i < 3; i++) {
            metroMap.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        }
        assertEquals(20 * 20, mapPixels(map));
    }

    @Test
    public void fareChartShowsTheTokenFareBetweenThePickedStations() {
        ActivityFairChart fareChart = open(ActivityFairChart.class, null);
        Spinner from = fareChart.findViewById(R.id.fair_chart_sp_from);
        Spinner to = fareChart.findViewById(R.id.fair_chart_sp_to);
        TextView fare = fareChart.findViewById(R.id.fair_chart_tv_fare);
        List<String> names = new ArrayList<>();
        // Both spinners are assumed to list the same names, so positions found in the from list
        // are also used to select in the to list.
        for (int i = 0; i < from.getCount(); i++) {
            names.add(from.getItemAtPosition(i).toString());
        }
        assertEquals(49, names.size());

        from.setSelection(names.indexOf("Miyapur"));
        to.setSelection(names.indexOf("Hitec City"));
        // Lets the selection listeners run before the fare text is read.
        idle();
        TblRouteDetails routeDetails = new TblRouteDetails(fareChart);
        // The expected fare is read from route details for ids 1 and 40, the ids of the two
        // stations picked above.
        String token = routeDetails.getRouteDetails("1", "40").getToken();
        routeDetails.close();
        assertEquals("Token fare: " + token, fare.getText().toString());

        // With the same station on both sides the fare reads "-".
        to.setSelection(names.indexOf("Miyapur"));
        idle();
        assertEquals("Token fare: -", fare.getText().toString());
    }
}
