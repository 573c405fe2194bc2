/*
 * Turns feed items (FlowNewsinfo) into ZZNewsinfo records and opens the screens a news item leads
 * to: RSS info, the detail web view, comments or an external browser. The two converters share one
 * field mapping, which stores display and link type as hex-style strings such as "0x00000001".
 * NewsClickListener and getDetailIntent read the link type back through TimeUtils.parseHex.
 * getDetailIntent builds its intent from a converted record, and openNewsDetail only starts that
 * intent. NewsClickListener reports each accepted click through ZZReportAgent, then chooses
 * between the in-app detail page and the browser.
 */
package com.alnedex.basics.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import com.alnedex.basics.R;
import com.alnedex.basics.application.PiFlowApplication;
import com.alnedex.basics.comment.ui.MoreCommentActivity;
import com.alnedex.basics.detail.ui.NewsDetailWebViewActivity;
import com.alnedex.basics.rss.model.RssInfo;
import com.alnedex.basics.rss.ui.RssInfoActivity;
import com.alnedex.basics.util.TimeUtils;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.model.FlowNewsinfo;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.report.ZZReportAgent;
import com.alnedex.se.tools.StringTools;

import java.util.ArrayList;
import java.util.List;

public class NewsHelper {

    /**
     * Maps one feed item field by field. Null in gives null out, which getDetailIntent relies on
     * to return null. Both publish time and server time come from getTm(), rendered as text with
     * String.valueOf.
     */
    public static ZZNewsinfo toZZNewsinfo(FlowNewsinfo resource){
        ZZNewsinfo newsinfo;
        if(resource == null){
            newsinfo = null;
        }else{
            newsinfo = new ZZNewsinfo();
            newsinfo.setContent_id(resource.getId());
            newsinfo.setContent_type("0x00000001");
            newsinfo.setTitle(resource.getTitle());
            newsinfo.setUrl(resource.getLinkUrl());
            newsinfo.setPublish_time(String.valueOf(resource.getTm()));
            newsinfo.setServer_time(String.valueOf(resource.getTm()));
            newsinfo.setCpack(resource.getCpack());
            newsinfo.setSource(resource.getSrc());
            // Banner 1 becomes display "0x00000008"; any other banner value gives display
            // "0x00000001".
            if(resource.getBanner() == 1){
                newsinfo.setDisplay("0x00000008");
            }else {
                newsinfo.setDisplay("0x00000001");
            }

            // A label containing "热" anywhere sets flag "2", and only the exact label "视频" sets
            // flag "4". Blank or other labels leave the flag unset.
            if(TimeUtils.isNotBlank(resource.getLable())){
                if(resource.getLable().indexOf("热") != -1) {
                    newsinfo.setFlag("2");
                }else if("视频".equals(resource.getLable())){
                    newsinfo.setFlag("4");
                }
            }

            // A positive link type is appended to "0x0000000", so 2 becomes "0x00000002". With no
            // positive link type, action 6 maps to "0x00000008" and any other action maps to
            // "0x00000001".
            if(resource.getLinkType() > 0){
                newsinfo.setLink_type("0x0000000"+resource.getLinkType());
            }else{
                if(resource.getAction()==6){
                    newsinfo.setLink_type("0x00000008");
                }else{
                    newsinfo.setLink_type("0x00000001");
                }
            }

            newsinfo.setImgs(resource.getImages());
        }

        return newsinfo;
    }

    /**
     * Applies the same mapping as toZZNewsinfo to each element in order, except that server_time
     * is the current clock rather than the item's time. A null list yields an empty list, never
     * null. Each element must be non-null because it is dereferenced directly.
     */
    public static ArrayList<ZZNewsinfo> toZZNewsinfoList(List<FlowNewsinfo> resource){
        ArrayList<ZZNewsinfo> newsinfo= new ArrayList<ZZNewsinfo>(3);
        // Only the null check filters here: size() is never negative, so an empty list just skips
        // the loop.
        if(null != resource && resource.size() >= 0){
            for(FlowNewsinfo info:resource){
                ZZNewsinfo news = new ZZNewsinfo();
                news.setContent_id(info.getId());
                news.setContent_type("0x00000001");
                news.setTitle(info.getTitle());
                news.setUrl(info.getLinkUrl());
                news.setPublish_time(String.valueOf(info.getTm()));
                // Every item converted in one call is stamped with roughly the same conversion
                // moment, unlike toZZNewsinfo, which copies getTm().
                news.setServer_time(String.valueOf(System.currentTimeMillis()));
                news.setCpack(info.getCpack());
                news.setSource(info.getSrc());
                if(info.getBanner() == 1){
                    news.setDisplay("0x00000008");
                }else {
                    news.setDisplay("0x00000001");
                }
                if(TimeUtils.isNotBlank(info.getLable())){
                    if(info.getLable().indexOf("热") != -1) {
                        news.setFlag("2");
                    }else if("视频".equals(info.getLable())){
                        news.setFlag("4");
                    }
                }

                news.setImgs(info.getImages());

                if(info.getLinkType() > 0){
                    news.setLink_type("0x0000000"+info.getLinkType());
                }else{
                    if(info.getAction()==6){
                        news.setLink_type("0x00000008");
                    }else{
                        news.setLink_type("0x00000001");
                    }
                }

                newsinfo.add(news);
            }
        }

        return newsinfo;
    }


    /**
     * Starts RssInfoActivity only when given an Activity; any other context is ignored with no
     * feedback. The RssInfo travels under "rss_info", and FLAG_ACTIVITY_NEW_TASK is added.
     */
    public static void openRssInfo(Context context, RssInfo rssInfo) {
        if(context instanceof Activity) {
            Intent intent = new Intent(context, RssInfoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("rss_info", rssInfo);
            context.startActivity(intent);
        }
    }

    /**
     * A null feed item makes getDetailIntent return null, so nothing starts.
     */
    public static void openNewsDetail(Context context, FlowNewsinfo newsinfo) {
        Intent intent = getDetailIntent(context, newsinfo);
        if(intent == null){
            return;
        }
        context.startActivity(intent);
    }



    /**
     * commentCount goes out under "comm_count" and commentAllowed under "is_comm". newsinfo must also be
     * Parcelable, or the cast throws.
     */
    public static void openComments(Context context, FlowNewsinfo newsinfo, int commentCount, int commentAllowed) {
        Intent intent = new Intent(context, MoreCommentActivity.class);
        intent.putExtra("extra_info", (Parcelable) newsinfo);
        intent.putExtra("comm_count", commentCount);
        intent.putExtra("is_comm", commentAllowed);
        context.startActivity(intent);
    }

    /**
     * Detail page intent with the extras NewsClickListener sends for link types 1, 2 and 4; null
     * for null input.
     */
    public static Intent getDetailIntent(Context context, FlowNewsinfo newsinfo){
        ZZNewsinfo info = toZZNewsinfo(newsinfo);
        if(info == null){
            return null;
        }
        // Unlike NewsClickListener, this method does not check the link type and adds no scenario
        // or from_content_* extras. Every non-null item therefore targets the web view, including
        // items the listener would send to a browser.
        Intent intent = new Intent(context, NewsDetailWebViewActivity.class);
        intent.putExtra("content_id",info.getContent_id());
        intent.putExtra("content_type",info.getContent_type());
        intent.putExtra("cpack",info.getCpack());
        // link_type goes out as the parsed int, not as the hex string.
        intent.putExtra("link_type",TimeUtils.parseHex(info.getLink_type()));
        intent.putExtra("url",info.getUrl());
        intent.putExtra("content_title",info.getTitle());
        intent.putExtra("content_src",info.getSource());
        // content_time carries the publish time, which is getTm() as text.
        intent.putExtra("content_time",info.getPublish_time());
        return intent;
    }


    /**
     * Click handler for one converted news item. The constructor chosen fixes sourceType: 1
     * reports the click without origin fields, and 2 reports fromContentId/fromContentType and
     * also adds them to detail intents. The context must be an Activity for anything to open.
     */
    public static class NewsClickListener implements View.OnClickListener{

        private Context context;
        private ZZNewsinfo newsinfo;
        private int scenario;
        private String fromContentId;
        private String fromContentType;
        /**
         * Time of the last accepted click. It starts at 0, so the first click always passes the
         * debounce.
         */
        private long lastClickTime;

        private int  sourceType;


        /**
         * Sets sourceType 1; fromContentId and fromContentType stay null.
         */
        public NewsClickListener(Context context, ZZNewsinfo newsinfo,int scenario){
            this.context = context;
            this.newsinfo = newsinfo;
            this.scenario = scenario;
            this.sourceType = 1;
        }

        /**
         * @param fromContentId    来源Id
         * @param fromContentType  来源type
         * @param scenario         场景
         */
        public NewsClickListener(Context context, ZZNewsinfo newsinfo, String fromContentId, String fromContentType, int scenario){
            this.context = context;
            this.newsinfo = newsinfo;
            this.fromContentId = fromContentId;
            this.fromContentType = fromContentType;
            this.scenario = scenario;
            // sourceType 2 makes openNewsItem forward the origin id and type both in the report
            // and in the detail intent.
            this.sourceType = 2;
        }



        @Override
        public void onClick(View v) {
            // A click counts only if more than 1000 ms have passed since the last accepted one,
            // and only accepted clicks move lastClickTime. With an accept at 5000, clicks at 5800
            // or 6000 are dropped and a click at 6001 opens the item. Math.abs also lets a click
            // through if the clock moved back by more than a second.
            if(Math.abs(System.currentTimeMillis() - lastClickTime) > 1000){
                lastClickTime = System.currentTimeMillis();

                openNewsItem();
            }
        }

        /**
         * Can be called directly, which skips the debounce. Does nothing for a null item. With a
         * non-Activity context it only shows a toast and reports nothing.
         */
        public void openNewsItem() {



            if(newsinfo != null) {

                if(!(context instanceof  Activity)){
                    ToastHelper.showToast(context, "context is not an activity");
                }else {

                    // The click is reported before any navigation, so it counts even when the
                    // branch below ends in the failure toast. The constructors only ever set
                    // sourceType to 1 or 2.
                    if(sourceType == 1){
                        ZZReportAgent.onItemClick(PiFlowApplication.getInstance(),scenario,newsinfo.getContent_id(),newsinfo.getCpack(),null,null);
                    }else if(sourceType == 2){
                        ZZReportAgent.onItemClick(PiFlowApplication.getInstance(),scenario,newsinfo.getContent_id(),newsinfo.getCpack(),fromContentId,fromContentType);
                    }

                    // Types 1, 2 and 4 open the in-app detail page; 8 and every other value go to
                    // the external browser.
                    int linkType = TimeUtils.parseHex(newsinfo.getLink_type());
                    switch (linkType) {
                        case 1:
                            // Type 1 needs both a content id and a URL; types 2 and 4 below need
                            // only the content id.
                            if(TimeUtils.isNotBlank(newsinfo.getContent_id())&& StringTools.isNotEmpty(newsinfo.getUrl())) {
                                Intent intent = new Intent(context, NewsDetailWebViewActivity.class);
                                intent.putExtra("scenario",scenario);
                                intent.putExtra("content_id",newsinfo.getContent_id());
                                intent.putExtra("content_type",newsinfo.getContent_type());
                                intent.putExtra("cpack",newsinfo.getCpack());
                                // This is the same value as linkType, so it is 1 in this branch.
                                intent.putExtra("link_type",TimeUtils.parseHex(newsinfo.getLink_type()));
                                intent.putExtra("url",newsinfo.getUrl());
                                intent.putExtra("content_title",newsinfo.getTitle());
                                intent.putExtra("content_src",newsinfo.getSource());
                                intent.putExtra("content_time",newsinfo.getPublish_time());
                                // Origin extras are added only for the second constructor;
                                // otherwise the detail page gets no from_content_* keys.
                                if(sourceType == 2) {
                                    intent.putExtra("from_content_id", fromContentId);
                                    intent.putExtra("from_content_type",fromContentType);
                                }

                                context.startActivity(intent);

                            }else{
                                // Shown when the required id or URL is blank.
                                ToastHelper.showToast(context,context.getApplicationContext().getString(R.string.goto_detail_fail));
                            }

                            break;
                        case 2:
                            // Builds the same extras as type 1; only the precondition differs.
                            if(TimeUtils.isNotBlank(newsinfo.getContent_id())) {
                                Intent intent = new Intent(context, NewsDetailWebViewActivity.class);
                                intent.putExtra("scenario",scenario);
                                intent.putExtra("content_id",newsinfo.getContent_id());
                                intent.putExtra("content_type",newsinfo.getContent_type());
                                intent.putExtra("cpack",newsinfo.getCpack());
                                intent.putExtra("link_type",TimeUtils.parseHex(newsinfo.getLink_type()));
                                intent.putExtra("url",newsinfo.getUrl());
                                intent.putExtra("content_title",newsinfo.getTitle());
                                intent.putExtra("content_src",newsinfo.getSource());
                                intent.putExtra("content_time",newsinfo.getPublish_time());
                                if(sourceType == 2) {
                                    intent.putExtra("from_content_id", fromContentId);
                                    intent.putExtra("from_content_type",fromContentType);
                                }
                                context.startActivity(intent);
                            }else{
                                ToastHelper.showToast(context,context.getApplicationContext().getString(R.string.goto_detail_fail));
                            }

                            break;
                        case 4:
                            // Identical to the type 2 branch.
                            if(TimeUtils.isNotBlank(newsinfo.getContent_id())) {
                                Intent intent = new Intent(context, NewsDetailWebViewActivity.class);
                                intent.putExtra("scenario",scenario);
                                intent.putExtra("content_id",newsinfo.getContent_id());
                                intent.putExtra("content_type",newsinfo.getContent_type());
                                intent.putExtra("cpack",newsinfo.getCpack());
                                intent.putExtra("link_type",TimeUtils.parseHex(newsinfo.getLink_type()));
                                intent.putExtra("url",newsinfo.getUrl());
                                intent.putExtra("content_title",newsinfo.getTitle());
                                intent.putExtra("content_src",newsinfo.getSource());
                                intent.putExtra("content_time",newsinfo.getPublish_time());
                                if(sourceType == 2) {
                                    intent.putExtra("from_content_id", fromContentId);
                                    intent.putExtra("from_content_type",fromContentType);
                                }
                                context.startActivity(intent);
                            }else{
                                ToastHelper.showToast(context,context.getApplicationContext().getString(R.string.goto_detail_fail));
                            }
                            break;
                        case 8:
                            // 打开外部浏览器
                            if(StringTools.isNotEmpty(newsinfo.getUrl())) {
                                // Any exception from startActivity, such as no app handling the
                                // URL, is caught and turned into the same failure toast.
                                // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
                                try {
                                    Intent netintent = new Intent();
                                    netintent.setAction("android.intent.action.VIEW");
                                    netintent.setData(Uri.parse(newsinfo.getUrl()));
                                    netintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(netintent);

                                }catch (Exception e){
                                    e.printStackTrace();
                                    ToastHelper.showToast(context, context.getApplicationContext().getString(R.string.goto_detail_fail));
                                }
                            }else{
                                ToastHelper.showToast(context,context.getApplicationContext().getString(R.string.goto_detail_fail));
                            }
                            break;
                        // Every unlisted link type, such as 0 or 3, gets the same browser handling
                        // as type 8.
                        default:
                            // 打开外部浏览器
                            if(StringTools.isNotEmpty(newsinfo.getUrl())) {
                                try {
                                    Intent netintent = new Intent();
                                    netintent.setAction("android.intent.action.VIEW");
                                    netintent.setData(Uri.parse(newsinfo.getUrl()));
                                    netintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(netintent);

                                }catch (Exception e){
                                    e.printStackTrace();
                                    ToastHelper.showToast(context, context.getApplicationContext().getString(R.string.goto_detail_fail));
                                }
                            }else{
                                ToastHelper.showToast(context,context.getApplicationContext().getString(R.string.goto_detail_fail));
                            }
                            break;

                    }
                }
            }
        }


    }


}
