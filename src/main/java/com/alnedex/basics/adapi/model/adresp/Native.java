/*
 * Holds a creative's native display content: description text, an image object, a logo string and
 * a title object. BannerAd reads all four, FlowAd reads the image and title, and FlashAd reads the
 * image only.
 */
package com.alnedex.basics.adapi.model.adresp;

public class Native {
    private String desc;
    private Img img;
    private String logo;
    private Title title;

    public String getDesc() {
        return desc;
    }

    public Img getImg() {
        return img;
    }

    public String getLogo() {
        return logo;
    }

    public Title getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImg(Img img) {
        this.img = img;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTitle(Title title) {
        this.title = title;
    }
}
