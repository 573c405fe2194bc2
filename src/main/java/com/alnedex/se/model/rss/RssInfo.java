/*
 * Describes one RSS feed: its id, category id, name, URL, intro, subscriber count, subscription
 * flag, sort position and subscription time. Equality and hashing use only the id, so two objects
 * with the same id match in sets and maps whatever their other fields hold. The subscription time
 * is kept as formatted text and is filled with the current time on first read if empty. Parcelling
 * writes and reads nine fields in one fixed order, with RssInfoCreator as the CREATOR.
 */
package com.alnedex.se.model.rss;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnedex.se.model.annotation.Table;
import com.alnedex.se.tools.StringTools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Table(name = "rssInfo")
public class RssInfo implements Parcelable {
    /**
     * Values for isSubs; a new instance starts at 0, which equals NOT_SUBS.
     */
    public static final int IS_SUBS = 1;
    public static final int NOT_SUBS = 0;
    private int id;
    private int typeId;
    private String name;
    private String url;
    private String itr;
    private int snum;
    private int isSubs;
    private int sort;
    private String subTime;

    public RssInfo() {
        super();
    }

    /**
     * @param rssName 相应rss的名字
     * @param rssUrl  相应rss的网址
     * @param rssDes  相应rss的简介
     */
    public RssInfo(int id, int rssTypeId, String rssName, String rssUrl, String rssDes,
                   int rssSubNum) {
        // isSubs, sort and subTime are left at 0, 0 and null.
        super();
        this.id = id;
        this.typeId = rssTypeId;
        this.name = rssName;
        this.url = rssUrl;
        this.itr = rssDes;
        this.snum = rssSubNum;
    }

    public RssInfo(Parcel p) {
        this.id = p.readInt();
        this.typeId = p.readInt();
        this.name = p.readString();
        this.url = p.readString();
        this.itr = p.readString();
        this.snum = p.readInt();
        this.isSubs = p.readInt();
        this.sort = p.readInt();
        this.subTime = p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal. A null or non-RssInfo argument fails instanceof and is
        // unequal. Otherwise only the ids are compared.
        if (this != o) {
            if (o instanceof RssInfo) {
                int rssId = ((RssInfo) o).getId();
                if (rssId != this.getId()) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the id alone.
        return id;
    }

    public int getId() {
        return id;
    }

    public int getIsSubs() {
        return isSubs;
    }

    /**
     * @return 该rss的简介
     */
    public String getItr() {
        return itr;
    }

    /**
     * @return 该rss的名字
     */
    public String getName() {
        return name;
    }

    /**
     * @return 该rss被订阅的数目
     */
    public int getSnum() {
        return snum;
    }

    public int getSort() {
        return sort;
    }

    public String getSubTime() {
        // This getter has a side effect: an empty time is replaced by now and kept, so later reads
        // return that same stamp.
        if (StringTools.isEmpty(subTime)) {
            updateSubTime();
        }
        return subTime;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * @return 该rss的url
     */
    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSubs(int isSubs) {
        this.isSubs = isSubs;
    }

    /**
     * @param itr the intro to set
     */
    public void setItr(String itr) {
        this.itr = itr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSnum(int snum) {
        this.snum = snum;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSubTime(long time) {
        // time is milliseconds since the epoch, rendered with millisecond precision in the default
        // time zone, the same pattern updateSubTime uses.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        this.subTime = sdf.format(new Date(time));
    }

    public void setSubTime(String subTime) {
        this.subTime = subTime;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void updateSubTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        subTime = sdf.format(new Date());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(typeId);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(itr);
        dest.writeInt(snum);
        dest.writeInt(isSubs);
        dest.writeInt(sort);
        // Writes the raw field, not getSubTime, so an unset time travels as null and is filled
        // only when read after unparcelling.
        dest.writeString(subTime);
    }

    public static final Parcelable.Creator<RssInfo> CREATOR = new RssInfoCreator();
}
