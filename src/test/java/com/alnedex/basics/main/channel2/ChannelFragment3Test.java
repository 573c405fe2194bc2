/*
 * Tests the Local tab. local() runs the location service the main screen asked for, opens tab 1
 * and waits until the weather city has text. The test then checks the located city, the weather
 * range, the local news, and the city name and code sent to the weather and local-news requests.
 */
package com.alnedex.basics.main.channel2;

import static com.alnedex.basics.main.ui.MainActivityTest.launch;
import static com.alnedex.basics.main.ui.MainActivityTest.list;
import static com.alnedex.basics.main.ui.MainActivityTest.tab;
import static com.alnedex.basics.main.ui.MainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnedex.AppTest;
import com.alnedex.basics.main.ui.MainActivity;
import com.alnedex.basics.main.ui.MainActivityTest;

import org.junit.Test;

import standin.StandInServer;

/** The Local tab: the located city's weather and news. */
public class ChannelFragment3Test extends AppTest {

    /** Starts the location service the main screen asked for, then opens the Local tab. */
    public static ChannelFragment3 local(MainActivity a) {
        // The location service runs before tab 1 is opened; the wait below then holds until
        // weatherCity has text.
        MainActivityTest.runLocationService();
        ChannelFragment3 f = (ChannelFragment3) tab(a, 1);
        waitFor("the weather", () -> f.weatherCity != null && f.weatherCity.getText().length() > 0);
        return f;
    }

    @Test
    public void locatedCityGivesItsWeatherAndLocalNews() {
        ChannelFragment3 f = local(launch());
        assertEquals("北京", f.city.getCity_name());
        assertEquals("北京", f.weatherCity.getText().toString());
        assertTrue(f.weatherName.getText().toString().contains("18-29"));
        assertTrue(texts(list(f)).contains("北京地铁新线开通试运营"));
        // The weather request sends the city name.
        assertEquals("北京", StandInServer.requests("ht_wea").get(0).get("city"));
        // The local-news request sends the city code rather than the name, as icity.
        assertEquals(f.city.getCity_code(), StandInServer.requests("ht_loc").get(0).get("icity"));
    }
}
