/*
 * Groups RSS feeds under categories. parse makes one category per "rsstype" entry, each with an
 * empty list. It then appends each "rss" feed to the list of every category whose id equals the
 * feed's typeid, raising that category's rssNum. The returned map is keyed by the category objects
 * themselves. Subscriptions are counted separately in subsNum through sbsRss and delRss, and the
 * unsubscribed count is derived from both counters.
 */
package com.alnedex.se.model.rss;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.ArrayMap;

import com.alnedex.se.config.JsonString;
import com.alnedex.se.model.annotation.Table;
import com.alnedex.se.model.annotation.Transient;
import com.alnedex.se.tools.LogTools;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "rssType")
@TargetApi(Build.VERSION_CODES.KITKAT)
public class RssByType {
    private int id;
    private int typeId;
    private String name;
    private int sort;
    private String logoUrl;

    @Transient
    private int subsNum;
    @Transient
    private int rssNum;
    @Transient
    private boolean isSelect = false;

    /**
     * Returns null for a null argument, but a JSONException from a missing key or a wrong type
     * reaches the caller.
     */
    public static ArrayMap<RssByType, ArrayList<RssInfo>> parse(JSONObject js) throws JSONException {

        if (js == null) {
            return null;
        }

        ArrayMap<RssByType, ArrayList<RssInfo>> rssByRss = new ArrayMap<RssByType, ArrayList<RssInfo>>(10);
        JSONArray typeArray = js.getJSONArray("rsstype");
        LogTools.i("@@typeArrayF", typeArray.toString());

        LogTools.i("@@jsonObjectF", js.toString());
        for (int i = 0; i < typeArray.length(); i++) {
            ArrayList<RssInfo> rssArray = new ArrayList<RssInfo>(10);
            JSONObject rssObject = typeArray.getJSONObject(i);
            // Only id, name and logoUrl are filled here; typeId and sort stay 0.
            RssByType rss = new RssByType();
            int id = rssObject.getInt(JsonString.ID_KEY);
            String name = rssObject.getString(JsonString.NAME_KEY);
            String logoUrl = rssObject.getString("logourl");
            rss.setId(id);
            rss.setName(name);
            rss.setLogoUrl(logoUrl);
            // equals and hashCode are not overridden, so each new instance is a distinct key even
            // when two types share an id. Later lookups must use these same instances, as the get
            // below does with the iterated key.
            rssByRss.put(rss, rssArray);
        }

        JSONArray rssArray = js.getJSONArray("rss");
        for (int i = 0; i < rssArray.length(); i++) {
            JSONObject itemObject = rssArray.getJSONObject(i);
            RssInfo rssInfo = new RssInfo();
            int id = itemObject.getInt(JsonString.ID_KEY);
            int typeId = itemObject.getInt("typeid");
            int issubs = itemObject.getInt("issubs");
            String url = itemObject.getString("url");
            String name = itemObject.getString(JsonString.NAME_KEY);
            rssInfo.setId(id);
            rssInfo.setName(name);
            rssInfo.setTypeId(typeId);
            rssInfo.setIsSubs(issubs);
            rssInfo.setUrl(url);
            LogTools.i("@@", issubs + "@@");
            // Scans every key for each feed, so the cost grows with types times feeds. A feed
            // whose typeid matches no type is silently dropped.
            Set<RssByType> rssKeySet = rssByRss.keySet();
            for (RssByType typeByRss : rssKeySet) {
                if (typeByRss.getId() == typeId) {
                    typeByRss.setRssNum(typeByRss.getRssNum() + 1);

                    ArrayList<RssInfo> rssList = rssByRss.get(typeByRss);
                    rssList.add(rssInfo);
                }
            }

        }

        return rssByRss;
    }

    public void sbsRss() {
        subsNum++;
    }

    public void delRss() {
        subsNum--;
    }

    public int getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public int getRssNum() {
        return rssNum;
    }

    public int getSort() {
        return sort;
    }

    public int getSubsNum() {
        return subsNum;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * Example: rssNum 5 and subsNum 2 give 3. No bounds are kept, so extra delRss calls can push
     * the result above rssNum.
     */
    public int getUnSubsNum() {
        return rssNum - subsNum;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssNum(int rssNum) {
        this.rssNum = rssNum;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSubsNum(int subsNum) {
        this.subsNum = subsNum;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
