/*
 * Forwards ad requests and tracking URLs to one AdApiBiz, built from a Context when the manager is
 * constructed. Callers normally go through getInstance, which creates the shared manager on the
 * first call and returns that same one afterwards. Each get method passes its arguments unchanged
 * to the matching AdApiBiz method and returns nothing, so the DownloadCallback typed for that ad
 * format is the only handle the caller hands over for the outcome.
 */
package com.alnedex.basics.adapi;

import android.content.Context;

import com.alnedex.basics.adapi.biz.AdApiBiz;
import com.alnedex.basics.adapi.model.adreq.Gps;
import com.alnedex.basics.adapi.model.adstyle.BannerAd;
import com.alnedex.basics.adapi.model.adstyle.FlashAd;
import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.basics.adapi.model.adstyle.InterstitialAd;
import com.alnedex.basics.adapi.model.adstyle.TextAd;
import com.alnedex.se.callback.DownloadCallback;

public class AdApiMgr {

    /**
     * Set once in the constructor and used by every forwarding method.
     */
    private AdApiBiz adApiBiz;

    /**
     * Shared manager, built from the Context passed on the first getInstance call.
     */
    private static AdApiMgr instance;

    /**
     * Public, so code can still build extra managers, each with its own AdApiBiz, beside the
     * shared one.
     */
    public AdApiMgr(Context ctx) {
        this.adApiBiz = AdApiBiz.newInstance(ctx);
    }

    /**
     * Synchronized so concurrent first calls cannot create two managers; once the instance exists,
     * the ctx of later calls is ignored.
     */
    public static synchronized AdApiMgr getInstance(Context ctx) {
        if (null == instance) {
            instance = new AdApiMgr(ctx);
        }
        return instance;
    }

    public void getInterstitialAd(DownloadCallback<InterstitialAd> callback, String requestId, String appId, String channelId, String adspaceId, int width, int height, Gps gps){
        adApiBiz.getInterstitialAd(callback, requestId, appId, channelId, adspaceId, width, height, gps);
    }

    public void getFlashAd(DownloadCallback<FlashAd> callback, String requestId, String appId, String channelId, String adspaceId, int width, int height, Gps gps){
        adApiBiz.getFlashAd(callback, requestId, appId, channelId, adspaceId, width, height, gps);
    }

    /**
     * The banner request is the only one that takes an interaction type.
     */
    public void getBannerAd(DownloadCallback<BannerAd> callback, String requestId, String appId, String channelId, String adspaceId, int interactionType, int width, int height, Gps gps){
        adApiBiz.getBannerAd(callback, requestId, appId, channelId, adspaceId, interactionType, width, height, gps);
    }

    public void getTextAd(DownloadCallback<TextAd> callback, String requestId, String appId, String channelId, String adspaceId, int width, int height, Gps gps){
        adApiBiz.getTextAd(callback, requestId, appId, channelId, adspaceId, width, height, gps);
    }

    public void getFlowAd(DownloadCallback<FlowAd> callback, String requestId, String appId, String channelId, String adspaceId, int width, int height, Gps gps){
        adApiBiz.getFlowAd(callback, requestId, appId, channelId, adspaceId, width, height, gps);
    }

    public void uploadEventTrack(String trackUrl) {
        adApiBiz.uploadEventTrack(trackUrl);
    }

}
