package com.alnedex.basics.city.ui;

import static com.alnedex.basics.main.ui.MainActivityTest.launch;
import static com.alnedex.basics.main.ui.MainActivityTest.list;
import static com.alnedex.basics.main.ui.MainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.alnedex.AppTest;
import com.alnedex.basics.R;
import com.alnedex.basics.city.model.CityItem;
import com.alnedex.basics.main.channel2.ChannelFragment3Test;
import com.alnedex.basics.main.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.StandInServer;

/** The city picker as the Local tab's city name opens it. */
public class CityListActivityTest extends AppTest {

    static CityListActivity open(MainActivity a, Fragment local) {
        local.getView().findViewById(R.id.weather_city).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        CityListActivity c = Robolectric.buildActivity(CityListActivity.class, picker).setup().get();
        waitFor("the city list", () -> c.listView.getAdapter() != null && c.listView.getAdapter().getCount() >= 44);
        return c;
    }

    static List<String> search(CityListActivity c, String query) {
        c.searchInput.setText(query);
        waitFor("results for " + query, () -> c.searchMode && !c.searchResults.isEmpty());
        List<String> names = new ArrayList<>();
        for (CityItem city : c.searchResults) {
            names.add(city.getCity_name());
        }
        return names;
    }

    @Test
    public void searchByNamePinyinAndInitials() {
        MainActivity a = launch();
        CityListActivity c = open(a, ChannelFragment3Test.local(a));
        assertTrue(search(c, "广州").contains("广州"));
        assertTrue(search(c, "guangzhou").contains("广州"));
        assertTrue(search(c, "gz").contains("广州"));
        assertTrue(search(c, "xiamen").contains("厦门")); // 厦 read as in the place name
        assertTrue(search(c, "xm").contains("厦门"));
        c.searchInput.setText("无此城市");
        waitFor("no results", () -> c.searchMode && c.searchResults.isEmpty() && c.findViewById(R.id.city_empty_view).isShown());
    }

    @Test
    public void pickedCityAndThenTheCurrentOneReloadTheLocalTab() {
        MainActivity a = launch();
        Fragment local = ChannelFragment3Test.local(a);
        CityListActivity c = open(a, local);
        search(c, "上海");
        c.listView.performItemClick(null, c.listView.getHeaderViewsCount(), 0);
        assertTrue(c.isFinishing());
        waitFor("Shanghai news", () -> texts(list(local)).contains("上海外滩灯光秀周末上演"));
        assertEquals("上海", StandInServer.requests("ht_wea").get(StandInServer.requests("ht_wea").size() - 1).get("city"));
        CityListActivity again = open(a, local);
        ((ViewGroup) again.listView.getChildAt(0)).getChildAt(0).performClick();
        waitFor("Beijing news", () -> texts(list(local)).contains("北京地铁新线开通试运营"));
        assertEquals("北京", StandInServer.requests("ht_wea").get(StandInServer.requests("ht_wea").size() - 1).get("city"));
    }
}
