/*
 * Runs the flight booking path against a local FlightServer started once per run, which the app
 * reaches through the mytour.flight property. pickAirport opens the ListPort picker from a field
 * and feeds its result back by hand. search uses it on one page of the tools screen to reach the
 * flight list. The first test then takes a fare, gets a booking, adds a passenger and places an
 * order, checking what the flight server recorded. The server and its three flights are static and
 * persist across tests, so bookings and orders are compared with counts taken just before.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorridex.mytour.Activity.ListPort;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderTools;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Air.AirDetailsActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Air.AirInputOrderActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Air.AirPeopleActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Air.AirSearchListActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Air.AirTicketFrag;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.TrainTicketFrag;
import com.dorridex.mytour.Bean.AirPort;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import backend.AppServer;
import flight.FlightServer;

/** Flights: the tools screen's flight pages → airports (ListPort), search, fares, passenger, order, against the flight stand-in. */
public class ToolsFlightTest extends AppTestBase {
    /**
     * This server is created and filled only once. Its bookings and orders lists keep growing
     * across tests.
     */
    static FlightServer flights;

    @Before
    public void startFlights() throws Exception {
        if (flights == null) {
            flights = new FlightServer("YOUR_API_KEY", "YOUR_API_TOKEN");
            // The value returned by start() is used as the port. The property gives the full
            // address of the /api/router endpoint.
            System.setProperty("mytour.flight", "http://127.0.0.1:" + flights.start() + "/api/router");
            // Two flights go from HGH to CTU and one goes back. The prices 900 and 1100 are the
            // fares the detail screen shows.
            flights.flight("MU5401", "东方航空", "HGH", "CTU", "08:10", "11:00", 900);
            flights.flight("CA4501", "国际航空", "HGH", "CTU", "13:20", "16:05", 1100);
            flights.flight("CZ3401", "南方航空", "CTU", "HGH", "09:00", "11:30", 950);
        }
    }

    /** Taps a field that opens ListPort and picks the city's row, handing the result back as the picker does. */
    static void pickAirport(ProviderTools tools, View field, String city) throws Exception {
        // The field starts ListPort for a result. Robolectric does not run that activity, so the
        // test builds it from the recorded intent.
        field.performClick();
        Intent pick = shadowOf(tools).getNextStartedActivityForResult().intent;
        ListPort ports = Robolectric.buildActivity(ListPort.class, pick).setup().get();
        ListView portList = (ListView) ports.findViewById(R.id.country_lvcountry);
        waitUntil(() -> portList.getAdapter().getCount() > 0);
        // This search has no upper bound, so the city must be in the port list.
        int row = 0;
        while (!city.equals(((AirPort) portList.getAdapter().getItem(row)).getCityName())) {
            row++;
        }
        portList.performItemClick(ToolsHotelTest.row(portList, row), row, 0);
        assertTrue(ports.isFinishing());
        // The picker's result code and intent are delivered back to the tools screen, which writes
        // the city into the field that asked.
        shadowOf(tools).receiveResult(pick, shadowOf(ports).getResultCode(), shadowOf(ports).getResultIntent());
        assertEquals(city, ((TextView) field).getText().toString());
    }

    /** The flight list as a helper opens it from a flight page of the tools screen, between two picked cities. */
    static AirSearchListActivity search(AppServer.User user, int pageIndex, Class<?> kind, String from, String to) throws Exception {
        ProviderTools tools = ToolsHotelTest.tools(user);
        ((ViewPager) tools.findViewById(R.id.tools_viewpage)).setCurrentItem(pageIndex, false);
        View page = ToolsHotelTest.page(tools, kind);
        pickAirport(tools, page.findViewById(R.id.from), from);
        pickAirport(tools, page.findViewById(R.id.to), to);
        page.findViewById(R.id.search).performClick();
        return follow(tools, AirSearchListActivity.class);
    }

    @Test
    public void helperSearchesFlightsPicksAFareAndOrdersForAPassenger() throws Exception {
        AirSearchListActivity list = search(registered(2421, "13600240021", "secret1"), 3, AirTicketFrag.class, "杭州", "成都");
        ListView found = ((PullToRefreshListView) list.findViewById(R.id.ptrv)).getRefreshableView();
        // The two HGH→CTU flights give four rows, and the single CTU→HGH flight gives three in the
        // other test. Each flight therefore adds one row to two fixed rows, and position 1 holds
        // the first flight.
        waitUntil(() -> found.getAdapter().getCount() == 4);
        assertTrue(texts(ToolsHotelTest.row(found, 1)).contains("MU5401"));
        found.performItemClick(ToolsHotelTest.row(found, 1), 1, 0);

        AirDetailsActivity detail = follow(list, AirDetailsActivity.class);
        ListView fares = (ListView) detail.findViewById(R.id.lv_level);
        waitUntil(() -> fares.getAdapter() != null);
        View economy = ToolsHotelTest.row(fares, 0);
        // The economy row shows MU5401's price of 900 as ￥900.
        assertTrue(texts(economy).contains("￥900"));
        economy.findViewById(R.id.level_button_select).performClick();

        // The bookings count is taken before the order screen opens. Opening that screen must make
        // exactly one booking call.
        int booked = flights.bookings.size();
        AirInputOrderActivity input = follow(detail, AirInputOrderActivity.class);
        waitUntil(() -> flights.bookings.size() == booked + 1);
        // The private field booking is read by reflection, because the screen fills in its times
        // only after it has been set.
        Field booking = AirInputOrderActivity.class.getDeclaredField("booking");
        booking.setAccessible(true);
        waitUntil(() -> booking.get(input) != null);
        assertEquals("08:10", ((TextView) input.findViewById(R.id.fromtime)).getText().toString());
        // The view with id fromtime shows the departure time 08:10, and the view with id fromdate
        // shows the arrival time 11:00.
        assertEquals("11:00", ((TextView) input.findViewById(R.id.fromdate)).getText().toString());

        input.findViewById(R.id.people).performClick();
        // The passenger screen is started for a result. The test builds it, fills in the name and
        // ID number, confirms, and hands the result back to the order screen itself.
        Intent passengerIntent = shadowOf(input).getNextStartedActivityForResult().intent;
        AirPeopleActivity passenger = Robolectric.buildActivity(AirPeopleActivity.class, passengerIntent).setup().get();
        ((EditText) passenger.findViewById(R.id.tv_air_people_name)).setText("孙游");
        ((EditText) passenger.findViewById(R.id.tv_air_people_card)).setText("330100199001011234");
        passenger.findViewById(R.id.btn_makesure).performClick();
        shadowOf(input).receiveResult(passengerIntent, shadowOf(passenger).getResultCode(), shadowOf(passenger).getResultIntent());

        ((EditText) input.findViewById(R.id.item2)).setText("钱游");
        ((EditText) input.findViewById(R.id.item3)).setText("1360024002");
        // The 10-digit contact number is rejected with the 手机号不正确 toast, and no order reaches the
        // server.
        input.findViewById(R.id.ok).performClick();
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.item3)).setText("13600240021");
        int ordered = flights.orders.size();
        input.findViewById(R.id.ok).performClick();
        // With the 11-digit number, exactly one new order arrives. It lists the entered passenger
        // and the contact mobile, and the order number it carries later appears in a toast.
        waitUntil(() -> flights.orders.size() == ordered + 1);
        Map<String, Object> order = flights.orders.get(ordered);
        assertEquals(Arrays.asList("孙游"), order.get("passengers"));
        assertEquals("13600240021", order.get("contactMob"));
        waitUntil(() -> ShadowToast.getTextOfLatestToast().contains((String) order.get("orderNo")));
    }

    @Test
    public void theOtherFlightPageSearchesThePickedAirports() throws Exception {
        // Page 2 holds TrainTicketFrag. Its search also opens the flight list, here for the single
        // CTU→HGH flight.
        AirSearchListActivity list = search(registered(2422, "13600240022", "secret1"), 2, TrainTicketFrag.class, "成都", "杭州");
        ListView found = ((PullToRefreshListView) list.findViewById(R.id.ptrv)).getRefreshableView();
        waitUntil(() -> found.getAdapter().getCount() == 3);
        assertTrue(texts(ToolsHotelTest.row(found, 1)).contains("CZ3401"));
    }
}
