/*
 * Holds the hot-label response: an int code, a source string and a list of entries, each with an
 * int type and a name; HotSearchViewGroup.setData reads the list and each entry's name to build
 * one label per entry.
 */
package com.alnedex.basics.search.model;

import java.util.List;

public class SearchHotModel {

    private int code;
    private String    srcString;

    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {

        return data;
    }

    public String getSrcString() {
        return srcString;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setSrcString(String srcString) {
        this.srcString = srcString;
    }

    /**
     * One hot label; setData turns each entry into one label with hname as its text.
     */
    public static class DataEntity {
        private int    type;
        private String hname;

        public String getHname() {
            return hname;
        }

        public int getType() {
            return type;
        }

        public void setHname(String hname) {
            this.hname = hname;
        }

        public void setType(int type) {
            this.type = type;
        }

    }
}
