/*
 * Parses weather JSON into a ContentInfo and keeps a list of up to three recent cities in
 * ObjectStore under the key "city_list". saveCityToList loads the stored list through
 * loadCityList, updates it and writes it back.
 */
package com.alnedex.basics.util;

import android.content.Context;

import com.alnedex.basics.city.model.CityItem;
import com.alnedex.basics.main.model.ContentInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherCityUtil {


    public static ContentInfo parseWeather(Context context, JSONObject jsonObject) {
        ContentInfo weather = new ContentInfo();
        // 天气信息
        if (jsonObject.has("data")) {
            try {
                JSONObject weatherData = (JSONObject) jsonObject.get("data");
                // Weather fields are stored in ContentInfo's general setters: wea to title, tmp to
                // url, low to author, high to publishTime, rc to summary, rl to imageUrl and url
                // to source. Code that reads the result must use the same mapping.
                if (weatherData.has("wea")) {
                    weather.setTitle(weatherData.getString("wea"));
                }
                if (weatherData.has("tmp")) {
                    weather.setUrl(weatherData.getString("tmp"));
                }
                if (weatherData.has("low")) {
                    weather.setAuthor(weatherData.getString("low"));
                }
                if (weatherData.has("high")) {
                    weather.setPublishTime(weatherData.getString("high"));
                }
                if (weatherData.has("rc")) {
                    weather.setSummary(weatherData.getString("rc"));
                }
                if (weatherData.has("rl")) {
                    weather.setImageUrl(weatherData.getString("rl"));
                }
                if (weatherData.has("url")) {
                    weather.setSource(weatherData.getString("url"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return weather;
    }

    public static ArrayList<CityItem> loadCityList(Context context){
        ObjectStore mObjectStore = new ObjectStore(context);
        ArrayList<CityItem> mItems = null;
        try {
            // This returns null when nothing has been saved or when loading or the unchecked cast
            // fails.
            mItems = (ArrayList<CityItem>) mObjectStore.load("city_list");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mItems;
    }

    /**
     * Keeps recent cities newest first, with unique names and at most three. For example, saving B
     * into [A, B, C] gives [B, A, C], and saving D gives [D, A, B, C], trimmed to [D, A, B].
     */
    public static void saveCityToList(Context context,CityItem cityItem){
        ArrayList<CityItem> cityItemArrayList = loadCityList(context);
        if(cityItemArrayList != null && cityItemArrayList.size()>0){
            for(int i=0;i<cityItemArrayList.size();i++){
                // Cities are matched by name only; the first match is removed so the city can move
                // to the front.
                if(cityItem.getCity_name().equals(cityItemArrayList.get(i).getCity_name())){
                    cityItemArrayList.remove(i);
                    break;
                }
            }
            cityItemArrayList.add(0, cityItem);
            // A stored list holds at most three cities, so adding one goes over by at most one,
            // and a single removal restores the limit.
            if(cityItemArrayList.size()>3){
                cityItemArrayList.remove(3);
            }
        }else{
            // A missing, unreadable or empty stored list starts over with just this city.
            cityItemArrayList = new ArrayList<CityItem>();
            cityItemArrayList.add(cityItem);
        }

        ObjectStore mObjectStore = new ObjectStore(context);
        try {
            mObjectStore.save(cityItemArrayList, "city_list");
        } catch (Exception e) {
            // A failed save is only printed, so the caller is not told and the old stored list
            // remains.
            e.printStackTrace();
        }
    }

}
