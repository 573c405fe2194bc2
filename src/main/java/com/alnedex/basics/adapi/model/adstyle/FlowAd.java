/*
 * Flattens an AdResp into one feed-style ad carrying ids, the image URL, the title text,
 * interaction details and six callback URLs. parse uses only the first Ads entry and its first
 * Creative, and sorts event tracks into callback fields by event type. Unlike BannerAd and
 * FlashAd, it returns null for an empty response. The class is Serializable and has no description
 * or logo fields.
 */
package com.alnedex.basics.adapi.model.adstyle;

import com.alnedex.basics.adapi.model.adresp.AdResp;
import com.alnedex.basics.adapi.model.adresp.Ads;
import com.alnedex.basics.adapi.model.adresp.Creative;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

import java.io.Serializable;
import java.util.List;

public class FlowAd implements Serializable {

    /**
     * A fixed stream id keeps serialized instances readable across recompiles; changing it breaks
     * reading earlier streams.
     */
    private static final long serialVersionUID = 7638382185143051235L;

    private String bid; // 请求ID
    private String adspaceId;//广告原ID
    private String banner_id; //广告图片ID
    /**
     * parse fills this on every call from StringTools.getOnlyIdBySysTime(), as decimal text.
     */
    private String notice_id; // 自定义请求ID
    private int open_type;// 打开方式
    private String packageName;// 包名
    private int interaction_type; // 邮件 url 电话 短信  软件下载
    private String title; // 标题
    private String img; // 图片地址
    private String jump_link; // 广告跳转链接
    /**
     * Filled from event types 2, 1, 3, 4, 5 and 6 for these six fields in order; a missing type
     * leaves its field null.
     */
    private String click_url; // 点击回调
    private String show_url; // 曝光回调
    private String open_url;//打开回调
    private String download_url;// 软件下载回调

    private String install_url;// 软件安装回调
    private String active_url;// 软件激活回调

    private String phone_Num;// 短信或电话号码
    private String SMS_or_EMail_Msg;// 短信或邮件 展示的主题
    private String EMail_Num;// 邮件的号码


    /**
     * Returns null, not a blank object, when resp is null or has no ads, so callers must
     * null-check the result.
     */
    public static FlowAd parse(AdResp resp) {
        FlowAd ad = new FlowAd();

        // Reassigned to the first list entry before any read, since this branch requires a
        // non-empty list.
        Ads ads = new Ads();
        if (resp != null && resp.getAds() != null && !resp.getAds().isEmpty()) {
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
            ad.setNotice_id(Integer.toString(StringTools.getOnlyIdBySysTime()));
            ad.setOpen_type(cv.getOpen_type());
            ad.setInteraction_type(cv.getInteraction_type());
            ad.setPackageName(cv.getPackage_name());
            // Reduces the native image to its URL and the title to its text.
            ad.setImg(cv.getAdm().getNativ().getImg().getUrl());
            ad.setTitle(cv.getAdm().getNativ().getTitle().getText());
            ad.setJump_link(cv.getInteraction_object().getUrl());
            ad.setPhone_Num(cv.getInteraction_object().getPhone());
            ad.setEMail_Num(cv.getInteraction_object().getMail());
            ad.setSMS_or_EMail_Msg(cv.getInteraction_object().getMsg());
            // Example: tracks [(1,a),(1,b),(3,c)] end with show_url b, since a later same-type
            // entry overwrites an earlier one, and open_url c. Types outside 1 to 6 change
            // nothing.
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
        } else {
            LogTools.showLogR("广告列表为空！");
            // The log line and this null are how parse reports an empty response.
            ad = null;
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

    public String getTitle() {
        return title;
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

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Returns Object's identity form (class name and hash), not the ad's fields.
        return super.toString();
    }

}
