/*
 * Holds one visit to a content page, read from or written to the detail table. The superclass
 * value is the scenario. enterTime and exitTime are millisecond times, and their difference
 * becomes the reported stay in seconds.
 */
package com.alnedex.se.report;

class DetailEvent extends IntValueHolder
{

    String contentId;

    String cpack;

    long enterTime;

    long exitTime;

    /**
     * Highest completion recorded for the visit. EventCache only ever raises it, and the assembler
     * fills a completion object only when it is above zero.
     */
    int proportion;

    String fromContentId;

    String fromContentType;

    DetailEvent(int value, String contentId, String cpack, long enterTime, long exitTime, int proportion, String fromContentId, String fromContentType)
    {
        super(value);
        this.contentId = contentId;
        this.cpack = cpack;
        this.enterTime = enterTime;
        this.exitTime = exitTime;
        this.proportion = proportion;
        this.fromContentId = fromContentId;
        this.fromContentType = fromContentType;
    }

    @Override
    public String toString() {
        return "DetailEvent{" +
                "contentId=" + contentId +
                ", cpack='" + cpack + '\'' +
                ", enterTime=" + enterTime +
                ", exitTime=" + exitTime +
                ", proportion=" + proportion +
                ", fromContentId=" + fromContentId +
                ", fromContentType='" + fromContentType + '\'' +
                '}';
    }
}
