/*
 * Robolectric tests of the route screen, which is opened with a source and a destination station
 * id. They cover its stop list tab, its timing tab, and the older route and timing fragments
 * hosted on it, and then the path finder, the station-sequence query and the timing query on their
 * own. The screen tests go through openRoute, which builds the activity and waits for the timing
 * list's adapter. The rows and texts helpers then read the row views that were bound. Stop and
 * change counts come from static text views on ActivityRoute, so each test reads them right after
 * opening the screen it checks. Expected values follow the bundled data: trip 5 to 8 stays on one
 * line, and trip 5 to 40 changes at Ameerpet.
 */
package com.normeria;

import static com.normeria.AppTestSupport.idle;
import static com.normeria.AppTestSupport.rows;
import static com.normeria.AppTestSupport.texts;
import static com.normeria.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.controller.dijkstra_algo.Edge;
import com.normeria.controller.dijkstra_algo.PathFinder;
import com.normeria.controller.dijkstra_algo.Vert;
import com.normeria.model.bean.BeanInBetweenStation;
import com.normeria.model.bean.BeanStation;
import com.normeria.model.bean.BeanTiming;
import com.normeria.model.db_helper.TblRouteDetails;
import com.normeria.model.db_helper.TblTiming;
import com.normeria.view.activity.ActivityRoute;
import com.normeria.view.activity.ActivityStationDetails;
import com.normeria.view.fragement.FragmentRoute;
import com.normeria.view.fragement.FragmentTiming;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    /**
     * Colours expected on the line segments drawn above and below a stop row: PURPLE for the first
     * line of the 5 to 40 trip, GREEN for the line after the interchange.
     */
    private static final int PURPLE = Color.parseColor("#7B1FA2"), GREEN = Color.parseColor("#2E7D32");

    /** ActivityRoute as the dashboard's Search opens it. */
    private static ActivityRoute openRoute(String source, String destination) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityRoute.class)
                .putExtra("SourceStation", source).putExtra("DestinationStation", destination);
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before the wait begins.
        ActivityRoute route = Robolectric.buildActivity(ActivityRoute.class, intent).setup().get();
        // The timing list has no adapter until its departures are loaded, so waiting here keeps
        // callers from reading an empty list.
        waitUntil(() -> timingList(route.getWindow().getDecorView()).getAdapter() != null);
        return route;
    }

    /**
     * Takes any root view, either a decor view or a hosted fragment's view, so the same lookup
     * serves the activity and the older fragments.
     */
    private static RecyclerView stopList(View root) {
        return root.findViewById(R.id.fragment_route_rv_station_list);
    }

    private static RecyclerView timingList(View root) {
        return root.findViewById(R.id.fragment_timing_rv_time_list);
    }

    /**
     * Expects the segment's background to be a ColorDrawable; any other drawable fails the cast
     * and so fails the test.
     */
    private static int color(View line) {
        return ((ColorDrawable) line.getBackground()).getColor();
    }

    private static int icon(View row) {
        // The shadow records which resource the drawable was created from, so icons are compared
        // as R.mipmap ids rather than as pixels.
        return shadowOf(((ImageView) row.findViewById(R.id.list_route_img_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void routeTabListsTheStopsOfATripOnOneLine() throws Exception {
        ActivityRoute route = openRoute("5", "8");
        List<View> stops = rows(stopList(route.getWindow().getDecorView()));
        assertEquals(Arrays.asList("Balanagar", "Moosapet", "Bharat Nagar", "Erragadda"), texts(stops, R.id.list_route_station_name));
        assertEquals(Arrays.asList("1", "2", "3", "4"), texts(stops, R.id.list_route_station_number));
        assertEquals("4", ActivityRoute.tvStation.getText().toString());
        assertEquals("0", ActivityRoute.tvChange.getText().toString());
        // Both ends of the trip carry the square icon and the stops in between carry the round
        // one.
        assertEquals(Arrays.asList(R.mipmap.ic_square, R.mipmap.ic_round, R.mipmap.ic_round, R.mipmap.ic_square),
                Arrays.asList(icon(stops.get(0)), icon(stops.get(1)), icon(stops.get(2)), icon(stops.get(3))));
        // The first row hides its upper segment and the last row hides its lower one, so the drawn
        // line stops at the trip's ends.
        assertEquals(View.INVISIBLE, stops.get(0).findViewById(R.id.list_route_line_top).getVisibility());
        assertEquals(View.INVISIBLE, stops.get(3).findViewById(R.id.list_route_line_bottom).getVisibility());
        assertEquals(PURPLE, color(stops.get(1).findViewById(R.id.list_route_line_bottom)));
    }

    @Test
    public void routeTabChangesLineOnceThroughTheInterchange() throws Exception {
        ActivityRoute route = openRoute("5", "40");
        List<View> stops = rows(stopList(route.getWindow().getDecorView()));
        assertEquals(Arrays.asList("Balanagar", "Moosapet", "Bharat Nagar", "Erragadda", "ESI Hospital", "SR Nagar",
                "Ameerpet", "Madhura Nagar", "Yousufguda", "Jubilee Hills", "Peddamma Gudi", "Madhapur", "Durgam Cheruvu",
                "Hitec City"), texts(stops, R.id.list_route_station_name));
        assertEquals("14", ActivityRoute.tvStation.getText().toString());
        assertEquals("1", ActivityRoute.tvChange.getText().toString());
        // Index 6 is Ameerpet, the seventh stop. Its upper segment has the arriving line's colour
        // and its lower segment the colour of the line taken after the change.
        View interchange = stops.get(6);
        assertEquals(PURPLE, color(interchange.findViewById(R.id.list_route_line_top)));
        assertEquals(GREEN, color(interchange.findViewById(R.id.list_route_line_bottom)));

        // A row click starts the details screen, passing the row's BeanStation as the Serializable
        // extra "station".
        interchange.performClick();
        Intent details = shadowOf(route).getNextStartedActivity();
        assertEquals(ActivityStationDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Ameerpet", ((BeanStation) details.getSerializableExtra("station")).getStationName());
    }

    /** On a phone set to Korean, whose AM/PM markers are not the data's. */
    @Test
    @Config(qualifiers = "ko")
    public void timingTabShowsDeparturesAtTheSourceAllOrFromNowOn() throws Exception {
        // The Korean locale gives the device different AM/PM markers, yet the rows must still read
        // "AM" and "PM" as in the data.
        ActivityRoute route = openRoute("5", "8");
        View root = route.getWindow().getDecorView();
        List<String> all = texts(rows(timingList(root)), R.id.list_timing_tv_time);
        // Line 1 leaves its terminus every 20 minutes from 06:00 AM; station 5 is 8 minutes on.
        assertEquals(51, all.size());
        // Rows are 20 minutes apart from 06:08, so index 18 is 06:08 plus 360 minutes, 12:08 PM,
        // and index 50 is 06:08 plus 1000 minutes, 22:48, shown as 10:48 PM.
        assertEquals("06:08 AM", all.get(0));
        assertEquals("12:08 PM", all.get(18));
        assertEquals("10:48 PM", all.get(50));

        // "Now" comes from the device clock while the test runs, as minutes since midnight.
        Calendar now = Calendar.getInstance();
        int nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Parsed with Locale.ENGLISH because the row texts use English markers. Only the hour and
        // minute of the parsed time are used.
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        // Two rounds show that switching between now-onwards and all works again after the first
        // switch back.
        for (int round = 0; round < 2; round++) {
            RadioButton nowOnwards = root.findViewById(R.id.rbNowOnwards);
            nowOnwards.performClick();
            List<String> upcoming = texts(rows(timingList(root)), R.id.list_timing_tv_time);
            // The upcoming list must be the tail of the full list, in the same order, with only
            // the earlier departures dropped.
            assertEquals(all.subList(all.size() - upcoming.size(), all.size()), upcoming);
            for (String time : all) {
                Calendar at = Calendar.getInstance();
                at.setTime(format.parse(time));
                int minutes = at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE);
                // A shown time may not be before now. A dropped time may be at most one minute
                // after now, to allow for the clock ticking between the screen's filtering and
                // this check. With now at 14:30 (870), a dropped 14:31 passes and a dropped 14:32
                // fails.
                assertTrue(time, upcoming.contains(time) ? minutes >= nowMinutes : minutes <= nowMinutes + 1);
            }
            ((RadioButton) root.findViewById(R.id.rbAll)).performClick();
            assertEquals(all, texts(rows(timingList(root)), R.id.list_timing_tv_time));
        }
    }

    @Test
    public void timingTabLoadsOnTheNewScreenWhenTheDeviceTurnsWhileLoading() throws Exception {
        // The executor only collects the loads instead of running them, so they are still pending
        // when the activity is recreated.
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityRoute.class)
                .putExtra("SourceStation", "5").putExtra("DestinationStation", "8");
        ActivityController<ActivityRoute> controller = Robolectric.buildActivity(ActivityRoute.class, intent).setup();
        // recreate() destroys the activity and builds a new one while its loads are pending, as a
        // screen rotation would.
        controller.recreate();
        // An index loop rather than a for-each, so runnables added to the list while earlier ones
        // run are also run, without a ConcurrentModificationException.
        for (int i = 0; i < loads.size(); i++) {
            loads.get(i).run();
        }
        // Lets the main thread handle whatever the finished loads posted back.
        idle();
        // The rebuilt activity must show all 51 departures, not the screen that was destroyed.
        assertEquals(51, rows(timingList(controller.get().getWindow().getDecorView())).size());
    }

    /** FragmentRoute and FragmentTiming, the older forms, hosted on the route screen. */
    private static View host(ActivityRoute route, Fragment fragment) throws Exception {
        // commitNow() adds the fragment at once, so getView() already returns its view when the
        // wait starts.
        route.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // For a route fragment the stop-list lookup is true at once, so the timing lookup, which
        // finds no list in that view, is never reached. For a timing fragment the wait lasts until
        // its list has an adapter.
        waitUntil(() -> fragment.getView().findViewById(R.id.fragment_route_rv_station_list) != null
                || timingList(fragment.getView()).getAdapter() != null);
        return fragment.getView();
    }

    @Test
    public void olderRouteAndTimingFragmentsGiveTheSameStopsAndTimes() throws Exception {
        for (String[] trip : new String[][]{{"5", "40"}, {"40", "11"}, {"8", "5"}}) {
            ActivityRoute route = openRoute(trip[0], trip[1]);
            View root = route.getWindow().getDecorView();
            List<String> stops = texts(rows(stopList(root)), R.id.list_route_station_name);
            // The stop names, change count and times come from the route screen first, as the
            // reference for the older fragments.
            String changes = ActivityRoute.tvChange.getText().toString();
            List<String> times = texts(rows(timingList(root)), R.id.list_timing_tv_time);

            assertEquals(stops, texts(rows(stopList(host(route, new FragmentRoute()))), R.id.list_route_station_name));
            // Hosting the older route fragment must leave the shared change count as the screen
            // set it.
            assertEquals(changes, ActivityRoute.tvChange.getText().toString());
            // Timing fragments are compared only on trips that end at station 40.
            if (trip[1].equals("40")) {
                assertEquals(times, texts(rows(timingList(host(route, new FragmentTiming()))), R.id.list_timing_tv_time));
            }
        }
        // Line 2 towards its first terminus: trains from 49 to 28, 18 minutes on to station 40
        List<String> times = texts(rows(timingList(host(openRoute("40", "30"), new FragmentTiming()))), R.id.list_timing_tv_time);
        // 51 departures, the first at 06:00 plus the 18 minutes, giving 06:18 AM.
        assertEquals(51, times.size());
        assertEquals("06:18 AM", times.get(0));
    }

    @Test
    public void pathFinderTakesTheFewestStopsAndWalksBackToTheSource() {
        // a to b to c to d costs 3 with unit weights, but there is a shortcut from a to d and an
        // edge from d on to c. Vertex e has no edges.
        Vert a = new Vert("a"), b = new Vert("b"), c = new Vert("c"), d = new Vert("d"), lonely = new Vert("e");
        a.addNeighbour(new Edge(1.0, a, b));
        b.addNeighbour(new Edge(1.0, b, c));
        c.addNeighbour(new Edge(1.0, c, d));
        a.addNeighbour(new Edge(1.0, a, d));
        d.addNeighbour(new Edge(1.0, d, c));
        PathFinder pathFinder = new PathFinder();
        // ShortestP sets a distance on each vertex it reaches from a. getShortestP then rebuilds a
        // path from the vertex back to the source.
        pathFinder.ShortestP(a);
        // d is reached directly at cost 1 rather than through b and c at cost 3.
        assertEquals(Arrays.asList(a, d), pathFinder.getShortestP(d));
        // c costs 2 by either a, b, c or a, d, c. Since both tie, only the path length of 3
        // vertices is checked, not which path.
        assertEquals(2.0, c.getDist(), 0.0);
        assertEquals(3, pathFinder.getShortestP(c).size());
        // A vertex the search never reached gives a path holding only itself.
        assertEquals(Arrays.asList(lonely), pathFinder.getShortestP(lonely));
    }

    /**
     * Destination comes before source, the order getAllStationListBetween takes them in. The
     * helper is closed before the ids are returned.
     */
    private static List<String> sequences(String destination, String source) {
        TblRouteDetails routeDetails = new TblRouteDetails(RuntimeEnvironment.getApplication());
        List<String> ids = new ArrayList<>();
        for (BeanInBetweenStation sequence : routeDetails.getAllStationListBetween(destination, source)) {
            ids.add(sequence.getSeqID());
        }
        routeDetails.close();
        return ids;
    }

    @Test
    public void stationSequencesHoldingATripWithAndWithoutTheInterchange() {
        // A trip on one line gives one sequence id. Trip 5 to 40 crosses lines and gives both 1
        // and 2, and trips between 40 and 11 give 2 in either direction.
        assertEquals(Arrays.asList("1"), sequences("8", "5"));
        assertEquals(Arrays.asList("1", "2"), sequences("40", "5"));
        assertEquals(Arrays.asList("1"), sequences("11", "5"));
        assertEquals(Arrays.asList("2"), sequences("11", "40"));
        assertEquals(Arrays.asList("2"), sequences("40", "11"));
    }

    @Test
    public void metroTimingMovesEachDepartureOnByTheOffset() {
        TblTiming timing = new TblTiming(RuntimeEnvironment.getApplication());
        // A null offset leaves the departures as stored, while "30" moves each one 30 minutes
        // later.
        List<BeanTiming> unmoved = timing.getMetroTiming("1", "27", null);
        List<BeanTiming> moved = timing.getMetroTiming("1", "27", "30");
        List<BeanTiming> backwards = timing.getMetroTiming("49", "28", "0");
        List<BeanTiming> none = timing.getMetroTiming("1", "49", "0");
        timing.close();
        assertEquals("06:00 AM", unmoved.get(0).getFromTime());
        assertEquals("06:30 AM", moved.get(0).getFromTime());
        // Index 17 is 06:00 plus 340 minutes, 11:40 AM. Moved by 30 minutes it becomes 12:10 PM,
        // so the shift also carries the AM/PM marker over noon.
        assertEquals("11:40 AM", unmoved.get(17).getFromTime());
        assertEquals("12:10 PM", moved.get(17).getFromTime());
        // Index 50 is 06:00 plus 1000 minutes, 22:40, and moved by 30 minutes it becomes 11:10 PM.
        assertEquals("11:10 PM", moved.get(50).getFromTime());
        assertEquals("49", backwards.get(0).getFromStationID());
        // A pair of stations with no departures gives an empty list.
        assertEquals(0, none.size());
    }
}
