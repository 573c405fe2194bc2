/*
 * Flattens an ad-server response (AdResp) into one text ad that carries a title, interaction
 * targets and per-event report URLs. The static parse method uses only the first Ads entry and its
 * first Creative. It copies the ids and interaction fields, generates a notice id on the device,
 * and routes each event-track entry to one of six report URL fields by its event type. Every other
 * member is a plain accessor with no validation, so the object is meant to be read after parse has
 * filled it.
 */
package com.alnedex.basics.adapi.model.adstyle;

import com.alnedex.basics.adapi.model.adresp.AdResp;
import com.alnedex.basics.adapi.model.adresp.Ads;
import com.alnedex.basics.adapi.model.adresp.Creative;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

import java.util.Iterator;
import java.util.List;

/**
 * 文本广告对象
 */
public class TextAd
{
    private String bid; // 请求 id
    private String adspaceId; // 广告位 ID
    private String banner_id; // 广告样式 ID
    private String notice_id; // 通知 id
    private String packageName; // 应用包名
    /**
     * Taken from the creative without interpretation, like interaction_type below.
     */
    private int open_type; // 打开类型
    private int interaction_type; // 交互类型
    private String title; // 广告标题

    private String jump_link; // 链接跳转
    private String phone_Num; // 电话号码
    private String EMail_Num; // 邮件地址
    private String SMS_or_EMail_Msg; // 短信或邮件内容

    /**
     * The six report URLs from here on map to event types 1 to 6 in this order and remain null
     * when the creative lists no entry of that type.
     */
    private String show_url; // 展现上报地址
    private String click_url; // 点击上报地址
    private String open_url; // 打开上报地址
    private String download_url; // 下载上报地址
    private String install_url; // 安装上报地址
    private String active_url; // 激活上报地址

    /**
     * Always returns a new TextAd. A null response, a null ad list or an empty ad list all lead to
     * a logged message and an object with null strings and zero ints.
     */
    public static TextAd parse(AdResp adResp)
    {
        TextAd ad = new TextAd();
        Ads ads = new Ads();
        if (null == adResp || null == adResp.getAds() || adResp.getAds().isEmpty())
        {
            LogTools.showLogR("广告列表为空！");
            return ad;
        } else
        {
            List<Ads> AdsList = adResp.getAds();
            Ads ss = new Ads();
            // 只取第一个广告
            Iterator<Ads> adsIterator = AdsList.iterator();
            // Only the first ad is read; any further ads in the response are skipped.
            if (adsIterator.hasNext())
            {
                ss = adsIterator.next();
            }
            List<Creative> CreativeList = ss.getCreative();
            Creative s = new Creative();
            // 只取第一个创意
            Iterator<Creative> creativeIterator = CreativeList.iterator();
            // With no creatives, s remains the default-constructed Creative and every field below
            // is read from it.
            if (creativeIterator.hasNext())
            {
                s = creativeIterator.next();
            }
            ad.setBid(adResp.getBid());
            ad.setAdspaceId(ss.getAdspace_id());
            ad.setBanner_id(s.getBanner_id());
            // Not part of the response: an int from StringTools is converted to its decimal string
            // and used as the notice id.
            ad.setNotice_id(Integer.toString(StringTools.getOnlyIdBySysTime()));
            ad.setOpen_type(s.getOpen_type());
            ad.setInteraction_type(s.getInteraction_type());
            ad.setPackageName(s.getPackage_name());
            // Walks adm, then the native block, then the title object, and reads its text; a null
            // at any step throws NullPointerException.
            ad.setTitle(s.getAdm().getNativ().getTitle().getText()); // 广告标题
            // These four values share one interaction object, which must be present.
            ad.setJump_link(s.getInteraction_object().getUrl()); // link
            ad.setPhone_Num(s.getInteraction_object().getPhone()); // 电话号码
            ad.setEMail_Num(s.getInteraction_object().getMail()); // 邮件地址
            ad.setSMS_or_EMail_Msg(s.getInteraction_object().getMsg()); // 短信
            // Every entry is checked against all six types, so a later entry overwrites an earlier
            // one of the same type. For example, entries of type 1 with URLs x then y leave
            // show_url as y. Unknown types are ignored.
            for (int i = 0; i < s.getEvent_track().size(); i++)
            {
                int event_type = s.getEvent_track().get(i).getEvent_type();
                if (1 == event_type)
                {
                    ad.setShow_url(s.getEvent_track().get(i).getNotify_url());
                }
                if (2 == event_type)
                {
                    ad.setClick_url(s.getEvent_track().get(i).getNotify_url());
                }
                if (3 == event_type)
                {
                    ad.setOpen_url(s.getEvent_track().get(i).getNotify_url());
                }
                if (4 == event_type)
                {
                    ad.setDownload_url(s.getEvent_track().get(i).getNotify_url());
                }
                if (5 == event_type)
                {
                    ad.setInstall_url(s.getEvent_track().get(i).getNotify_url());
                }
                if (6 == event_type)
                {
                    ad.setActive_url(s.getEvent_track().get(i).getNotify_url());
                }
            }
            return ad;
        }
    }
    
    public String getActive_url()
    {
        return active_url;
    }

    public String getAdspaceId()
    {
        return adspaceId;
    }

    public String getBanner_id()
    {
        return banner_id;
    }

    public String getBid()
    {
        return bid;
    }

    public String getClick_url()
    {
        return click_url;
    }

    public String getDownload_url()
    {
        return download_url;
    }

    public String getEMail_Num()
    {
        return EMail_Num;
    }

    public String getInstall_url()
    {
        return install_url;
    }

    public int getInteraction_type()
    {
        return interaction_type;
    }

    public String getJump_link()
    {
        return jump_link;
    }

    public String getNotice_id()
    {
        return notice_id;
    }

    public int getOpen_type()
    {
        return open_type;
    }

    public String getOpen_url()
    {
        return open_url;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public String getPhone_Num()
    {
        return phone_Num;
    }

    public String getSMS_or_EMail_Msg()
    {
        return SMS_or_EMail_Msg;
    }

    public String getShow_url()
    {
        return show_url;
    }

    public String getTitle()
    {
        return title;
    }

    public void setActive_url(String active_url)
    {
        this.active_url = active_url;
    }

    public void setAdspaceId(String adspaceId)
    {
        this.adspaceId = adspaceId;
    }

    public void setBanner_id(String banner_id)
    {
        this.banner_id = banner_id;
    }

    public void setBid(String bid)
    {
        this.bid = bid;
    }

    public void setClick_url(String click_url)
    {
        this.click_url = click_url;
    }

    public void setDownload_url(String download_url)
    {
        this.download_url = download_url;
    }

    public void setEMail_Num(String eMail_Num)
    {
        EMail_Num = eMail_Num;
    }

    public void setInstall_url(String install_url)
    {
        this.install_url = install_url;
    }

    public void setInteraction_type(int interaction_type)
    {
        this.interaction_type = interaction_type;
    }

    public void setJump_link(String jump_link)
    {
        this.jump_link = jump_link;
    }

    public void setNotice_id(String notice_id)
    {
        this.notice_id = notice_id;
    }

    public void setOpen_type(int open_type)
    {
        this.open_type = open_type;
    }

    public void setOpen_url(String open_url)
    {
        this.open_url = open_url;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    public void setPhone_Num(String phone_Num)
    {
        this.phone_Num = phone_Num;
    }

    public void setSMS_or_EMail_Msg(String sMS_or_EMail_Msg)
    {
        SMS_or_EMail_Msg = sMS_or_EMail_Msg;
    }

    public void setShow_url(String show_url)
    {
        this.show_url = show_url;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public String toString()
    {
        // Uses Object.toString, giving the class name and hash code rather than the title or URLs.
        return super.toString();
    }
}
