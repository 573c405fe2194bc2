/*
 * Holds the four codes of the serving cell tower as ints behind plain accessors. Each starts at 0
 * and no setter checks its value, so the caller must set the required codes.
 */
package com.alnedex.basics.adapi.model.adreq;

/**
 * 类描述：基站信息
 */

public class SCell {
    private int MNC;// (必需) int 移动网络码
    private int MCC;// (必需) int 移动国家码，例如460代表中国
    private int LAC;// (必需) int 位置区域码，基站代码
    private int CID;// (必需) int 基站识别号，基站代码

    public int getCID() {
        return CID;
    }

    public int getLAC() {
        return LAC;
    }

    public int getMCC() {
        return MCC;
    }

    public int getMNC() {
        return MNC;
    }

    public void setCID(int CID) {
        this.CID = CID;
    }

    public void setLAC(int LAC) {
        this.LAC = LAC;
    }

    public void setMCC(int MCC) {
        this.MCC = MCC;
    }

    public void setMNC(int MNC) {
        this.MNC = MNC;
    }
}
