/*
 * Flattens an AdResp into one flash ad: ids, the image URL, interaction details and six tracking
 * callback URLs. parse takes the first Ads entry and its first Creative, then assigns each event
 * track's notify URL to a callback field by event type. Compared with BannerAd, it keeps no title,
 * description or logo and is not Serializable. Like BannerAd, an empty response yields a blank
 * non-null object.
 */
package com.alnedex.basics.adapi.model.adstyle;

import com.alnedex.basics.adapi.model.adresp.AdResp;
import com.alnedex.basics.adapi.model.adresp.Ads;
import com.alnedex.basics.adapi.model.adresp.Creative;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

import java.util.List;

public class FlashAd {
    private String bid;
    private String adspaceId;
    private String banner_id;
    /**
     * Filled by parse from StringTools.getOnlyIdBySysTime() on every call, not from the response.
     */
    private String notice_id;
    private int open_type;
    private String packageName;
    private int interaction_type;
    /**
     * Holds only the URL of the native image object.
     */
    private String img;
    private String jump_link;
    /**
     * The callback fields run in order from event types 2, 1, 3, 4, 5 and 6; a type with no track
     * leaves its field null.
     */
    private String click_url;
    private String show_url;
    private String open_url;
    private String download_url;
    private String install_url;
    private String active_url;
    private String phone_Num;
    private String SMS_or_EMail_Msg;
    private String EMail_Num;

    /**
     * Builds a FlashAd and never returns null. A null response or an empty ad list is logged and
     * gives an object with null strings and zero ints.
     */
    public static FlashAd parse(AdResp resp) {
        FlashAd ad = new FlashAd();

        // Reassigned to the first list entry before any read, since that branch runs only for a
        // non-empty list.
        Ads ads = new Ads();

        if (resp == null || resp.getAds() == null || resp.getAds().isEmpty()) {
            LogTools.showLogR("广告列表为空！");
        } else {
            List<Ads> as = resp.getAds();
            // The immediate break keeps only the first Ads entry.
            for (Ads p : as) {
                ads = p;
                break;
            }
            List<Creative> cre = ads.getCreative();
            // Replaced by the list's first creative; later creatives are ignored.
            Creative cv = new Creative();
            for (Creative a : cre) {
                cv = a;
                break;
            }
            ad.setBid(resp.getBid());
            ad.setAdspaceId(ads.getAdspace_id());
            ad.setBanner_id(cv.getBanner_id());
            // Calls the helper once per parse and stores its int as decimal text.
            ad.setNotice_id(Integer.toString(StringTools.getOnlyIdBySysTime()));
            ad.setOpen_type(cv.getOpen_type());
            ad.setInteraction_type(cv.getInteraction_type());
            ad.setPackageName(cv.getPackage_name());
            // Of the native content, only the image URL is taken; the title, description and logo
            // are not copied.
            ad.setImg(cv.getAdm().getNativ().getImg().getUrl());

            ad.setJump_link(cv.getInteraction_object().getUrl());
            ad.setPhone_Num(cv.getInteraction_object().getPhone());
            ad.setEMail_Num(cv.getInteraction_object().getMail());
            ad.setSMS_or_EMail_Msg(cv.getInteraction_object().getMsg());
            // Example: tracks [(2,x),(4,y),(2,z)] leave click_url as z, because later same-type
            // entries overwrite earlier ones. download_url becomes y, and the other four callbacks
            // stay null.
            for (int i = 0; i < cv.getEvent_track().size(); i++) {
                int type = cv.getEvent_track().get(i).getEvent_type();
                if (1 == type) {
                    ad.setShow_url(cv.getEvent_track().get(i).getNotify_url());
                }
                if (2 == type) {
                    ad.setClick_url(cv.getEvent_track().get(i).getNotify_url());
                }
                if (3 == type) {
                    ad.setOpen_url(cv.getEvent_track().get(i).getNotify_url());
                }
                if (4 == type) {
                    ad.setDownload_url(cv.getEvent_track().get(i).getNotify_url());
                }
                if (5 == type) {
                    ad.setInstall_url(cv.getEvent_track().get(i).getNotify_url());
                }
                if (6 == type) {
                    ad.setActive_url(cv.getEvent_track().get(i).getNotify_url());
                }
            }
        }
        return ad;
    }

    public String getActive_url() {
        return active_url;
    }

    public String getAdspaceId() {
        return adspaceId;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public String getBid() {
        return bid;
    }

    public String getClick_url() {
        return click_url;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getEMail_Num() {
        return EMail_Num;
    }

    public String getImg() {
        return img;
    }

    public String getInstall_url() {
        return install_url;
    }

    public int getInteraction_type() {
        return interaction_type;
    }

    public String getJump_link() {
        return jump_link;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public int getOpen_type() {
        return open_type;
    }

    public String getOpen_url() {
        return open_url;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPhone_Num() {
        return phone_Num;
    }

    public String getSMS_or_EMail_Msg() {
        return SMS_or_EMail_Msg;
    }

    public String getShow_url() {
        return show_url;
    }

    public void setActive_url(String active_url) {
        this.active_url = active_url;
    }

    public void setAdspaceId(String adspaceId) {
        this.adspaceId = adspaceId;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setEMail_Num(String eMail_Num) {
        EMail_Num = eMail_Num;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInstall_url(String install_url) {
        this.install_url = install_url;
    }

    public void setInteraction_type(int interaction_type) {
        this.interaction_type = interaction_type;
    }

    public void setJump_link(String jump_link) {
        this.jump_link = jump_link;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPhone_Num(String phone_Num) {
        this.phone_Num = phone_Num;
    }

    public void setSMS_or_EMail_Msg(String sMS_or_EMail_Msg) {
        SMS_or_EMail_Msg = sMS_or_EMail_Msg;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }

    @Override
    public String toString() {
        // Returns Object's identity form, not the ad's field values.
        return super.toString();
    }

}
