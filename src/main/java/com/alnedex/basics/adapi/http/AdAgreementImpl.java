/*
 * Requests ads of five styles from the ad server and fires event urls by GET. Each ad getter
 * builds two listeners. The response listener turns the reply JSONObject back into text, binds it
 * to AdResp with Gson, converts it with that style's parse method and hands the model to the
 * callback. The error listener forwards the Volley error message. Both listeners and the request
 * body go to the shared AdVolleyHttp, which queues the request, so callbacks fire later, after the
 * getter has returned.
 */
package com.alnedex.basics.adapi.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alnedex.basics.adapi.AdsConst;
import com.alnedex.basics.adapi.model.adresp.AdResp;
import com.alnedex.basics.adapi.model.adstyle.BannerAd;
import com.alnedex.basics.adapi.model.adstyle.FlashAd;
import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.basics.adapi.model.adstyle.InterstitialAd;
import com.alnedex.basics.adapi.model.adstyle.TextAd;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Fetches each ad style by POSTing to AdsConst.ALNEDEX_AD_API_URL and turning the JSON reply into
 * the matching ad model. Replies reach the DownloadCallback, which may be null.
 */
public class AdAgreementImpl implements IAdAgreement {

	/**
	 * Built once from the constructor's Context; every getter and upLoadEvent sends through it, so
	 * they share its request queue.
	 */
	AdVolleyHttp adVolleyHttp;

	public AdAgreementImpl(Context context) {
		adVolleyHttp = new AdVolleyHttp(context);
	}

	/**
	 * Returns as soon as the request is queued, and the callback hears the outcome later. A null
	 * callback is allowed: the request still goes out and the reply is only logged.
	 */
	@Override
	public void getBannerAd(final DownloadCallback<BannerAd> callback, String requestJson, Response.ErrorListener listener) {

		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				LogTools.showLog("AdLog", "获取到Ads 数据：" + response);

				// A new Gson for each reply; the JSONObject is turned back into a string so Gson
				// can bind it to the AdResp model.
				Gson gson = new Gson();
				try {
					AdResp adResp = gson.fromJson(response.toString(), AdResp.class);
					BannerAd bannerAd = BannerAd.parse(adResp);
					LogTools.showLog("AdLog", "gson.fromJson adResp：" + adResp);
					// The banner from parse goes to onSuccess without a null check, unlike in
					// getFlowAd.
					if (callback != null) {
						callback.onSuccess(bannerAd);
					}
				} catch (JsonSyntaxException e) {
					// Gson throws JsonSyntaxException when the reply does not fit AdResp; its
					// message becomes the failure reason.
					LogTools.showLogB("getAds 解析异常：" + e.getMessage());
					if (callback != null) {
						callback.onFailure(e.getMessage());
					}
				}
			}
		};

		// Network failures, timeouts and error status codes arrive here; the Volley message, which
		// may be null, becomes the failure reason.
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				LogTools.showLog("AdLog", "获取Ads 失败  error:" + error.getMessage());
				if (callback != null) {
					callback.onFailure(error.getMessage());
				}

			}
		};

		// The requestJson argument is sent as the POST body, not as the address. The endpoint is always
		// AdsConst.ALNEDEX_AD_API_URL, and the request is neither gzipped nor cached.
		adVolleyHttp.requestAdJsonObj(Request.Method.POST, AdsConst.ALNEDEX_AD_API_URL, requestJson, responseListener, errorListener, false, false);
	}

	/**
	 * Same path as getBannerAd, with FlashAd.parse building the model.
	 */
	@Override
	public void getFlashAd(final DownloadCallback<FlashAd> callback, String requestJson, Response.ErrorListener errorListener) {

		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				LogTools.showLog("AdLog", "获取到Ads 数据：" + response);

				Gson gson = new Gson();
				try {
					AdResp adResp = gson.fromJson(response.toString(), AdResp.class);
					FlashAd flashAd = FlashAd.parse(adResp);
					LogTools.showLog("AdLog", "gson.fromJson adResp：" + adResp);
					if (callback != null) {
						callback.onSuccess(flashAd);
					}
				} catch (JsonSyntaxException e) {
					LogTools.showLogB("getAds 解析异常：" + e.getMessage());
					if (callback != null) {
						callback.onFailure(e.getMessage());
					}
				}
			}
		};

		Response.ErrorListener errorLis = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				LogTools.showLog("AdLog", "获取Ads 失败  error:" + error.getMessage());
				if (callback != null) {
					callback.onFailure(error.getMessage());
				}
			}
		};

		// Same as the banner request: the requestJson argument becomes the POST body sent to the fixed ad
		// endpoint.
		adVolleyHttp.requestAdJsonObj(Request.Method.POST, AdsConst.ALNEDEX_AD_API_URL, requestJson, responseListener, errorLis, false, false);
	}

	/**
	 * Same path as getBannerAd with FlowAd.parse, but a null result from parse counts as a
	 * failure.
	 */
	@Override
	public void getFlowAd(final DownloadCallback<FlowAd> callback, String requestJson, Response.ErrorListener errorListener) {

		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				LogTools.showLog("AdLog", "获取到Ads 数据：" + response);

				Gson gson = new Gson();
				try {
					AdResp adResp = gson.fromJson(response.toString(), AdResp.class);
					FlowAd flowAd = FlowAd.parse(adResp);
					LogTools.showLog("AdLog", "gson.fromJson adResp：" + adResp);
					// Success needs both a callback and a non-null flow ad; with a callback but a
					// null ad, the else branch reports failure instead.
					if (callback != null && flowAd != null) {
						callback.onSuccess(flowAd);
					} else if (callback != null) {
						// The reason is null here because an empty result has no exception message
						// to pass on.
						callback.onFailure(null);
					}
				} catch (JsonSyntaxException e) {
					LogTools.showLogB("getAds 解析异常：" + e.getMessage());
					if (callback != null) {
						callback.onFailure(e.getMessage());
					}
				}
			}
		};

		Response.ErrorListener errorLis = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				LogTools.showLog("AdLog", "获取Ads 失败  error:" + error.getMessage());
				if (callback != null) {
					callback.onFailure(error.getMessage());
				}
			}
		};

		// The requestJson argument becomes the POST body sent to the fixed ad endpoint.
		adVolleyHttp.requestAdJsonObj(Request.Method.POST, AdsConst.ALNEDEX_AD_API_URL, requestJson, responseListener, errorLis, false, false);
	}

	/**
	 * Same path as getBannerAd, with InterstitialAd.parse building the model.
	 */
	@Override
	public void getInterstitialAd(final DownloadCallback<InterstitialAd> callback, String requestJson, Response.ErrorListener errorListener) {

		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				LogTools.showLog("AdLog", "获取到Ads 数据：" + response);

				Gson gson = new Gson();
				try {
					AdResp adResp = gson.fromJson(response.toString(), AdResp.class);
					InterstitialAd interstitialAd = InterstitialAd.parse(adResp);
					LogTools.showLog("AdLog", "gson.fromJson adResp：" + adResp);
					if (callback != null) {
						callback.onSuccess(interstitialAd);
					}
				} catch (JsonSyntaxException e) {
					// Only a log line here: for a reply that does not fit AdResp, the callback
					// receives neither onSuccess nor onFailure.
					LogTools.showLogB("getAds 解析异常：" + e.getMessage());
				}
			}
		};

		Response.ErrorListener errorLis = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				LogTools.showLog("AdLog", "获取Ads 失败  error:" + error.getMessage());
				if (callback != null) {
					callback.onFailure(error.getMessage());
				}
			}
		};

		// The requestJson argument becomes the POST body sent to the fixed ad endpoint.
		adVolleyHttp.requestAdJsonObj(Request.Method.POST, AdsConst.ALNEDEX_AD_API_URL, requestJson, responseListener, errorLis, false, false);
	}

	/**
	 * Same path as getInterstitialAd, with TextAd.parse building the model, including the log-only
	 * handling of a reply that does not fit AdResp.
	 */
	@Override
	public void getTextAd(final DownloadCallback<TextAd> callback, String requestJson, Response.ErrorListener errorListener) {

		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				LogTools.showLog("AdLog", "获取到Ads 数据：" + response);

				Gson gson = new Gson();
				try {
					AdResp adResp = gson.fromJson(response.toString(), AdResp.class);
					TextAd textAd = TextAd.parse(adResp);
					LogTools.showLog("AdLog", "gson.fromJson adResp：" + adResp);
					if (callback != null) {
						callback.onSuccess(textAd);
					}
				} catch (JsonSyntaxException e) {
					LogTools.showLogB("getAds 解析异常：" + e.getMessage());
				}
			}
		};

		Response.ErrorListener errorLis = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				LogTools.showLog("AdLog", "获取Ads 失败  error:" + error.getMessage());
				if (callback != null) {
					callback.onFailure(error.getMessage());
				}
			}
		};

		// The requestJson argument becomes the POST body sent to the fixed ad endpoint.
		adVolleyHttp.requestAdJsonObj(Request.Method.POST, AdsConst.ALNEDEX_AD_API_URL, requestJson, responseListener, errorLis, false, false);
		
	}

	/**
	 * Sends a GET to the given url and only logs the reply.
	 */
	@Override
	public void upLoadEvent(String url, Response.ErrorListener errorLis) {
		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				LogTools.showLog("AdLog", "获取upLoadEvent onResponse："+response);
			}
		};
		
		// A null listener is replaced with one that logs the error, so a failed upload at least
		// leaves a log line.
		if(errorLis == null){
			
			errorLis = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					LogTools.showLog("AdLog", "获取upLoadEvent onErrorResponse："+error);
				}
			};
		}
		
		// GET builds an AdJsonObjGetRequest, whose retry policy rewrites an isRetry marker in the
		// url; the null body argument is not used for GET.
		adVolleyHttp.requestAdJsonObj(Request.Method.GET, url, null, responseListener, errorLis, false, false);
	}

}
