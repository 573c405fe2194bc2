/*
 * Contract for fetching five ad styles and for sending event urls. Each getter pairs a callback
 * typed by its ad model with a request body string and an error listener. Methods return at once,
 * and results arrive later through the callback.
 */
package com.alnedex.basics.adapi.http;

import com.alnedex.basics.adapi.model.adstyle.BannerAd;
import com.alnedex.basics.adapi.model.adstyle.FlashAd;
import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.basics.adapi.model.adstyle.InterstitialAd;
import com.alnedex.basics.adapi.model.adstyle.TextAd;
import com.alnedex.se.callback.DownloadCallback;
import com.android.volley.Response;

/**
 * For the ad getters, requestJson is the request body POSTed to the ad endpoint, and results arrive
 * through the callback.
 */
public interface IAdAgreement {
	void getBannerAd(final DownloadCallback<BannerAd> callback,String requestJson, final Response.ErrorListener listener);
	
	void getFlashAd(final DownloadCallback<FlashAd> callback,String requestJson, final Response.ErrorListener listener);
	
	void getFlowAd(final DownloadCallback<FlowAd> callback,String requestJson, final Response.ErrorListener listener);
	
	void getInterstitialAd(final DownloadCallback<InterstitialAd> callback,String requestJson, final Response.ErrorListener listener);
	
	void getTextAd(final DownloadCallback<TextAd> callback,String requestJson, final Response.ErrorListener listener);
	
	/**
	 * The url is requested as given; in AdAgreementImpl this is a GET whose reply is only logged,
	 * and a null errorListener is allowed.
	 */
	void upLoadEvent(String url, final Response.ErrorListener errorListener);
}
