/*
 * Turns a search response JSON object into a result with a status code, a list of news items and a
 * more-pages flag; the presenter callbacks read the items to decide what to show.
 */
package com.alnedex.basics.search.model;

import com.alnedex.se.model.FlowNewsinfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果
 */
public class SearchResult {


    private int                     code;
    private ArrayList<FlowNewsinfo> items;
    private int                     hasMore;

    /**
     * The object must not be null; code is required, while hasdt and data are optional. With no
     * data key the result gets an empty list, and with no hasdt hasMore stays 0. On a
     * JSONException the error is printed and the partly filled result is returned with code 0 and
     * items null, because both are set only after the loop.
     */
    public static SearchResult parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            throw new RuntimeException("jsonObject don't be null");
        }
        SearchResult resultBean = new SearchResult();
        try {
            int code = jsonObject.getInt("code");
            ArrayList<FlowNewsinfo> items = new ArrayList<>(10);
            if (jsonObject.has("hasdt")) {
                resultBean.setHasMore(jsonObject.getInt("hasdt"));
            }
            if (jsonObject.has("data")) {
                JSONArray array = jsonObject.getJSONArray("data");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    items.add(FlowNewsinfo.parse(object));
                }
            }
            resultBean.setCode(code);
            resultBean.setItems(items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultBean;
    }


    public int getHasMore() {
        return hasMore;
    }


    public void setCode(int code) {
        this.code = code;
    }

    public void setItems(ArrayList<FlowNewsinfo> items) {
        this.items = items;
    }

    public ArrayList<FlowNewsinfo> getItems() {
        return items;
    }


    public void setHasMore(int i) {
        hasMore = i;
    }
}
