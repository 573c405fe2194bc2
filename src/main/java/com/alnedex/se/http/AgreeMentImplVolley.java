/*
 * Builds request parameter maps for a news-feed client, sends them through a VolleyHttp helper,
 * and turns each JSON reply into a model object for a DownloadCallback or Listener. Most calls
 * start from MustParam2 user parameters, add device fields and a scenario code, and keep the
 * offset returned by each feed so that feed's next call continues from it. The home feed and
 * banner feed each hold a loading flag that drops calls made while their request is outstanding.
 * The ZZ calls instead fill the map through ZZCommonParams and sign it with an MD5 token before
 * sending.
 */
package com.alnedex.se.http;

import android.content.Context;

import com.alnedex.se.biz.DeviceInfo;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.callback.ZZReuqestListener;
import com.alnedex.se.config.ApiPaths;
import com.alnedex.se.config.AppCredentials;
import com.alnedex.se.config.CheckPermissions;
import com.alnedex.se.config.JsonString;
import com.alnedex.se.logic.ExpireManager;
import com.alnedex.se.model.BannerNews;
import com.alnedex.se.model.FlowNews;
import com.alnedex.basics.http.MustParam2;
import com.alnedex.se.model.ZZCommonParams;
import com.alnedex.se.model.ZZNews;
import com.alnedex.se.model.ZZNewsDetail;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.report.ExpireTimer;
import com.alnedex.se.tools.Const;
import com.alnedex.se.tools.DeviceConfig;
import com.alnedex.se.tools.GetFileMD5;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;
import com.alnedex.se.tools.Tools;
import com.alnedex.se.tools.URLUtils;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访问网络请求接口的实现方法类
 */
public class AgreeMentImplVolley implements IAgreement
{
	/**
	 * 上下文
	 */
	private Context			 		context;

	/**
	 * 联网请求的辅助类Volley
	 */
	private VolleyHttp 				volleyHttp;

	/**
	 * 必须参数生成器
	 */
	private MustParam2 mustParam;

	/**
	 * 普通资讯流请求返回结果的offset
	 */
	String offsetQi ;

	/**
	 * 首页资讯流请求返回结果的offset
	 */
	String offsetQ ;

	/**
	 * 热点资讯请求返回结果的offset
	 */
	String offsetGetHn ;

	/**
	 * 频道资讯拉取的offset
	 */
	String offsetQcn ;


	/**
	 * banner 资讯拉取的offset
	 */
	String offsetQb;


	/**
	 *  首页资讯流 是否正在加载
	 */
	boolean qIsLoading ;


	/**
	 *  banner 资讯 是否正在加载
	 */
	boolean qbIsLoading ;


	/**
	 * 构造函数
	 *
	 * @param context 上下文
	 */
	public AgreeMentImplVolley(Context context)
	{
		super();
		this.context = context;
		// volleyHttp and mustParam are fetched once here and used by every request method below.
		volleyHttp = VolleyHttp.newInstance(context);
		mustParam = MustParam2.getInstance(context);
		// DeviceInfo and DeviceConfig device data are initialised only when
		// CheckPermissions.PERMISSION_PHONE_STATE is false, while screen size is initialised in
		// both cases.
		if (!CheckPermissions.PERMISSION_PHONE_STATE) {
			DeviceInfo.init(context);
			DeviceConfig.initDeviceData(context);
		}
		DeviceConfig.initScreenSize(context);
	}

	/**
	 * 配置参与推荐策略的数据
	 * @param map
	 */
	private synchronized void configDataCollect (Map<String , Object> map) {

		// lac and cell go in unconditionally, but wifimac is added only when a MAC is known, so
		// the server may see no wifimac key at all.
		map.put("lac", DeviceInfo.lac);
		map.put("cell", DeviceInfo.cid);
		if (StringTools.isNotEmpty(DeviceInfo.macAddress)) {
			map.put("wifimac", DeviceInfo.macAddress);
		}

		// ctype and display are fixed lists, sent the same way by every feed that calls this
		// method.
		map.put("ctype", "0,1,2,3,4,6");


		map.put("display", "2,3,6,7,8");

		// brand, mcc and mnc keys are always present because an empty string replaces a missing
		// value, and mcc and mnc are each written twice, under their plain and n-prefixed names.
		if (StringTools.isNotEmpty(DeviceInfo.getBrand())) {
			map.put("brand", DeviceInfo.getBrand());
		} else {
			map.put("brand", "");
		}

		if (StringTools.isNotEmpty(DeviceInfo.mcc)) {
			map.put("mcc", DeviceInfo.mcc);
			map.put("nmcc", DeviceInfo.mcc);
		} else {
			map.put("mcc", "");
			map.put("nmcc", "");
		}

		if (StringTools.isNotEmpty(DeviceInfo.mnc)) {
			map.put("mnc", DeviceInfo.mnc);
			map.put("nmnc", DeviceInfo.mnc);
		} else {
			map.put("mnc", "");
			map.put("nmnc", "");
		}

	}

	/**
	 * 配置展现场景
	 * @param map
	 * @param scene
	 */
	private synchronized void configShowScene (Map<String , Object> map , String scene) {
		// Each feed passes its own code: 6 for the home feed, 9 for normal flows, 14 for hot news,
		// 5 for banners, and 8000 plus id modulo 1000 for channels.
		map.put("scenario" , scene);
	}



	/**
	 * ---------------------打开文章--------------------
	 * 获取用户uid
	 */
	@Override
	public void getUid(
			final DownloadCallback<JSONObject> callback)
	{
		// Unlike the feed calls, uid lookup starts from addCommonParams with an empty second
		// argument and adds identifiers and screen size itself.
		Map<String,Object> map = new HashMap<String, Object>();
		mustParam.addCommonParams(map, "");

		// imi and mac are sent only when DeviceConfig holds a non-empty value for them.
		if(StringTools.isNotEmpty(DeviceConfig.imei)){
			map.put("imi", DeviceConfig.imei);
		}
		if(StringTools.isNotEmpty(DeviceConfig.mac)){
			map.put("mac", DeviceConfig.mac);
		}
		//屏幕宽高
		map.put("w", String.valueOf(DeviceConfig.getDeviceWidth()));
		map.put("h", String.valueOf(DeviceConfig.getDeviceHeight()));

		map.put("ram", "2G");

		volleyHttp.requestJsonObj(1, URLUtils.getURL(ApiPaths.getUid),
				map, new Listener<JSONObject>()
						{
							/**
							 * 数据结果的返回响应
							 */
							@Override
							public void onResponse(JSONObject json)
							{
								// A reply counts as success only when its uid field is at least
								// two characters long, and the uid is stored in mustParam before
								// the callback runs.
								if(json == null ){
									callback.onFailure(new VolleyError("获取的Uid 为空").toString());
								}else if (!StringTools.isEmpty(json.toString())&&(json.optString("uid")).length()>1){
									mustParam.setUid(json.optString("uid"));
									callback.onSuccess(json);
								}else{
									callback.onFailure(new VolleyError("行为数据").toString());
								}
							}
						}, new ErrorListener()
						{
							/**
							 * 访问错误的回调
							 */
							@Override
							public void onErrorResponse(VolleyError error)
							{
								// On a transport error the callback gets the error message, which
								// may be null, and URLUtils.change() is called after the callback
								// returns.
								LogTools.showLogB("VolleyError:"+error);
								callback.onFailure(error.getMessage());
								URLUtils.change();
							}
						},true,true);

	}

	/**
	 * Hot news uses scenario 14 and its own offsetGetHn cursor, so paging here does not move the
	 * other feeds' cursors.
	 */
	@Override
	public void queryHotNews(final DownloadCallback<FlowNews> callback,
                             int count, String mid, String lon, String lat, String prov, String street) {

		Map<String, Object> map = new HashMap<>();
		mustParam.addUserParams(map);
		configDataCollect(map);

		configShowScene(map, "14");


		// The offset is sent only after an earlier reply has set one, so the first call of each
		// feed goes without it.
		if (StringTools.isNotEmpty(offsetGetHn)) {
			map.put("offset", offsetGetHn);
		}

		map.put("num" , String.valueOf(count));

		// String.valueOf turns a null mid into the text null, while pull below still becomes 0 for
		// it.
		map.put("mid" , String.valueOf(mid));

		// pull is 0 when mid is null, empty or "0" and 1 otherwise; for example mid "8812" gives
		// pull 1.
		if(StringTools.isEmpty(mid) || "0".equals(mid)){
			map.put("pull" , 0);
		} else {
			map.put("pull" , 1);
		}

		if(StringTools.isNotEmpty(lon)) {
			map.put("lon", lon);
		}

		if(StringTools.isNotEmpty(lat)) {
			map.put("lat", lat);
		}

		if(StringTools.isNotEmpty(prov)) {
			map.put("pro", prov);
		}

		if(StringTools.isNotEmpty(street)) {
			map.put("street", street);
		}

		volleyHttp.requestJsonObj(1, URLUtils.getURL(ApiPaths.getHotNews),
				map, new Listener<JSONObject>()
						{
							@Override
							public void onResponse(JSONObject json)
							{
								LogTools.showLogB("获取到qi数据 response："+json);
								FlowNews news = FlowNews.parse(json);
								// The cursor is updated before the null check on callback, so a
								// reply advances paging even with no callback, while an error
								// reply leaves it unchanged.
								offsetGetHn = news.getOffset();
								if (callback != null) {
									callback.onSuccess(news);
								}
							}

						}, new ErrorListener()
						{
							/**
							 * 访问错误的回调
							 */
							@Override
							public void onErrorResponse(VolleyError error)
							{
								LogTools.showLogB("获取资讯列表失败:"+error);
								if (callback != null) {
									callback.onFailure(error.toString());
								}
							}
						},Const.SDK_VERSION > 4,false);

	}

	/**
	 * Same request shape as queryHotNews, but with scenario 9, the queryInfoList path and the
	 * offsetQi cursor.
	 */
	@Override
	public void queryNormalFlows(final DownloadCallback<FlowNews> callback,
								 int count, String mid, String lon, String lat, String prov, String street) {

		Map<String, Object> map = new HashMap<>();
		mustParam.addUserParams(map);
		configDataCollect(map);

		configShowScene(map, "9");

		if (StringTools.isNotEmpty(offsetQi)) {
			map.put("offset", offsetQi);
		}

		map.put("num" , String.valueOf(count));

		map.put("mid" , String.valueOf(mid));

		if(StringTools.isEmpty(mid) || "0".equals(mid)){
			map.put("pull" , 0);
		} else {
			map.put("pull" , 1);
		}

		if(StringTools.isNotEmpty(lon)) {
			map.put("lon", lon);
		}

		if(StringTools.isNotEmpty(lat)) {
			map.put("lat", lat);
		}

		if(StringTools.isNotEmpty(prov)) {
			map.put("pro", prov);
		}

		if(StringTools.isNotEmpty(street)) {
			map.put("street", street);
		}

		volleyHttp.requestJsonObj(1, URLUtils.getURL(ApiPaths.queryInfoList),
				map, new Listener<JSONObject>()
						{
							@Override
							public void onResponse(JSONObject json)
							{
								LogTools.showLogB("获取到qi数据 response："+json);
								FlowNews news = FlowNews.parse(json);
								// The offset saved here is sent on the next normal-flow call.
								offsetQi = news.getOffset();
								if (callback != null) {
									callback.onSuccess(news);
								}
							}

						}, new ErrorListener()
						{
							/**
							 * 访问错误的回调
							 */
							@Override
							public void onErrorResponse(VolleyError error)
							{
								LogTools.showLogB("获取资讯列表失败:"+error);
								if (callback != null) {
									callback.onFailure(error.toString());
								}
							}
						},Const.SDK_VERSION > 4,false);

	}

	/**
	 * Passes null for all location fields and delegates to the nine-argument overload, which in
	 * turn passes a null uid.
	 */
	@Override
	public void queryFlows(final DownloadCallback<FlowNews> callback,
                           int count, int flag, boolean isCache, int pull)
	{
		queryFlows(callback, count, flag, isCache, null, null, null, null, pull);
	}


	public void queryFlows(final DownloadCallback<FlowNews> callback,
                           int count, int flag, boolean isCache, String uid, int pull)
	{
		// This overload sets the uid on mustParam even when it is null or empty, whereas the
		// ten-argument form sets it only when it is non-empty.
		mustParam.setUid(uid);
		queryFlows(callback, count, flag, isCache, pull);
	}


	public void queryFlows(final DownloadCallback<FlowNews> callback,
                           final int count,
                           final int flag, final boolean isCache, final String lon, final String lat, final String prov, final String street, int pull)
	{
		// A null uid here means mustParam keeps whatever uid it already holds.
		queryFlows(callback, count, flag, isCache, null, lon, lat, prov, street, pull);
	}

	/**
	 * 首页资讯流接口
	 */
	public void queryFlows(final DownloadCallback<FlowNews> callback,
                           final int count,
                           final int flag, final boolean isCache, String uid, final String lon, final String lat, final String prov, final String street, int pull)
	{

		LogTools.showLog("zjj","queryFlows qisloading :"+qIsLoading);

		// A call made while a home request is outstanding returns at once without calling its
		// callback, so the caller gets neither success nor failure for it.
		if(qIsLoading){
			LogTools.showLog("zjj","queryFlows qisloading !!!!");
			return ;
		}

		// The flag is set before the map is built and cleared only in the response and error
		// listeners.
		qIsLoading = true;

		Map<String, Object> map = new HashMap<>();
		if (StringTools.isNotEmpty(uid)) {
			mustParam.setUid(uid);
		}
		mustParam.addUserParams(map);
		// 配置下收集的设备数据
		configDataCollect(map);

		// The home feed is scenario 6 with the offsetQ cursor, and pull is taken from the caller
		// instead of being derived from a mid.
		configShowScene(map, "6");


		if (StringTools.isNotEmpty(offsetQ)) {

			map.put("offset", offsetQ);
		}

		map.put("num" , String.valueOf(count));

		map.put("pull" , pull);

		// The JsonString strategy key is sent with the value 6.
		map.put(JsonString.STRATEGY_KEY, 6);

		if(StringTools.isNotEmpty(lon)) {
			map.put("lon", lon);
		}

		if(StringTools.isNotEmpty(lat)) {
			map.put("lat", lat);
		}

		if(StringTools.isNotEmpty(prov)) {
			map.put("pro", prov);
		}

		if(StringTools.isNotEmpty(street)) {
			map.put("street", street);
		}

		volleyHttp.requestJsonObj(1, URLUtils.getURL(ApiPaths.queryHome),
				map, new Listener<JSONObject>()
						{
							@Override
							public void onResponse(JSONObject json)
							{

								FlowNews news = FlowNews.parse(json);
								offsetQ = news.getOffset();
								// Either value of isCache hands the parsed page to the callback in
								// the same way.
								if (isCache) {
									if (callback != null) {
										callback.onSuccess(news);
									}

								} else {
									if (callback != null) {
										callback.onSuccess(news);
									}
								}

								// Clearing the flag here and in the error listener lets the next
								// queryFlows call through.
								qIsLoading = false;

							}

						}, new ErrorListener()
						{

							@Override
							public void onErrorResponse(VolleyError error)
							{
								LogTools.showLogB("获取资讯列表失败:"+error);
								if (callback != null) {
									callback.onFailure(error.toString());
								}
								qIsLoading = false;
							}
						},Const.SDK_VERSION > 4,false);

	}

	public void queryFlowsJson(final DownloadCallback<JSONObject> callback , int count , int pgn){
		// Raw home-feed request with only user parameters, num and the page number pgn: no device
		// data, scenario, offset or loading guard, and the JSON reply is passed on unparsed.
		Map<String , Object> map = new HashMap<>();
		mustParam.addUserParams(map);
		map.put("num" , String.valueOf(count));
		map.put("pgn" , String.valueOf(pgn));

		volleyHttp.requestJsonObj(1, URLUtils.getURL(ApiPaths.queryHome), map,
				new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						callback.onSuccess(response);
					}
				}, new ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{
						LogTools.showLogB("获取资讯列表失败:"+error);
						callback.onFailure(error.toString());
					}
				},Const.SDK_VERSION > 4,false);

	}


	/**
	 * 频道接口
	 */
	public void queryChannelFlows(final DownloadCallback<FlowNews> callback
			, int count, int id , String mid)
	{

		Map<String, Object> map = new HashMap<>();

		// The scenario comes from the channel id: id 1023 gives 23 + 8000 = 8023, id 5 gives 8005,
		// and a negative id such as -5 gives 7995 because Java's remainder keeps the sign.
		String scene = (id % 1000 + 8000) + "";

		mustParam.addUserParams(map);
		// 配置下收集的设备数据
		configDataCollect(map);

		configShowScene(map, scene);

		// offsetQcn is one field shared by every channel id, so switching channels sends the
		// cursor left by the previous channel.
		if (StringTools.isNotEmpty(offsetQcn)) {
			map.put("offset", offsetQcn);
		}

		if(StringTools.isEmpty(mid) || "0".equals(mid)){
			map.put("pull" , 0);
		} else {
			map.put("pull" , 1);
		}

		map.put("num" , String.valueOf(count));

		map.put("id" , String.valueOf(id));

		map.put("mid" , mid);

		LogTools.showLogH("请求频道资讯 id： " + id + " scene:" + scene);

		volleyHttp.requestJsonObj(1, URLUtils.getURL(ApiPaths.queryChannelNews),
				map, new Listener<JSONObject>()
						{
							@Override
							public void onResponse(JSONObject json)
							{
								LogTools.showLogH("请求频道资讯 ： " + json.toString());

								if (callback != null) {
									// When the reply has a num field equal to 0, or one that
									// cannot be read as an int, the callback gets failure "null"
									// and offsetQcn keeps its old value; a reply without num is
									// always parsed as a page.
									if(json.has("num")) {
										int num = 0;

										try {
											// getInt throws JSONException for a non-numeric value,
											// and the empty catch leaves num at 0, which routes to
											// the failure branch.
											num = json.getInt("num");
										} catch (JSONException e) {

										}

										if( num == 0) {
											callback.onFailure("null");
										} else {
											FlowNews news = FlowNews.parse(json);
											offsetQcn = news.getOffset();
											callback.onSuccess(news);
										}

									} else {
										FlowNews news = FlowNews.parse(json);
										offsetQcn = news.getOffset();
										callback.onSuccess(news);
									}
								}


							}

						}, new ErrorListener()
						{

							@Override
							public void onErrorResponse(VolleyError error)
							{
								if (callback != null) {
									callback.onFailure(error.toString());
								}
							}
						},Const.SDK_VERSION > 4,false);

	}


	/**
	 * banner 资讯接口
	 */
	@Override
	public void queryBannerFlows(final DownloadCallback<BannerNews> callback
			, int count, String mid, String lon, String lat, String pro, String street, int pull)
	{

		// Banners have their own qbIsLoading guard, so a banner call can run alongside a home-feed
		// call, but a second banner call returns without touching its callback.
		if(qbIsLoading){
			LogTools.showLog("zjj","queryFlows qisloading !!!!");
			return ;
		}

		qbIsLoading = true;

		Map<String, Object> map = new HashMap<>();


		mustParam.addUserParams(map);
		// 配置下收集的设备数据
		configDataCollect(map);

		// Banners use scenario 5, the queryBookmarks path, the offsetQb cursor and the same
		// strategy value 6 as the home feed.
		configShowScene(map, "5");

		if (StringTools.isNotEmpty(offsetQb)) {
			map.put("offset", offsetQb);
		}


		map.put("pull" , pull);


		map.put("num" , String.valueOf(count));

		map.put(JsonString.STRATEGY_KEY, 6);

		if(StringTools.isNotEmpty(lon)) {
			map.put("lon", lon);
		}

		if(StringTools.isNotEmpty(lat)) {
			map.put("lat", lat);
		}

		if(StringTools.isNotEmpty(pro)) {
			map.put("pro", pro);
		}

		if(StringTools.isNotEmpty(street)) {
			map.put("street", street);
		}


		volleyHttp.requestJsonObj(1, URLUtils.getURL(ApiPaths.queryBookmarks),
				map, new Listener<JSONObject>()
						{
							@Override
							public void onResponse(JSONObject json)
							{
								LogTools.showLogB("获取到bannerNews数据："+json);

									BannerNews news = BannerNews.parse(json);
								// offsetQb is updated whether or not a callback was supplied.
								offsetQb = news.getOffset();
									if(callback != null){
										callback.onSuccess(news);
									}

								qbIsLoading = false;
							}

						}, new ErrorListener()
						{

							@Override
							public void onErrorResponse(VolleyError error)
							{
								LogTools.showLogB("获取banner资讯列表失败:"+error);
								if (callback != null) {
									callback.onFailure(error.toString());
								}

								qbIsLoading = false;
							}
						},Const.SDK_VERSION > 4,false);

	}

	/**
	 * ---------------------上传接口--------------------
	 * 上传行为数据接口
	 */
	public void upPer(JSONArray info, final Listener<JSONObject> listener, String host)
	{
		// The JSONArray is serialised into the single info field and posted to the host URL given
		// by the caller, and failures are only logged, so the caller's listener hears of success
		// alone.
		Map<String, Object> map = new HashMap<>();
		mustParam.addUserParams(map);
		map.put("info", info.toString());
		LogTools.showLogB("上传的json："+info.toString());

		volleyHttp.requestJsonObj(1, host, map,
				listener, new ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{
						LogTools.showLogB("VolleyError:"+error);
					}
				},Const.SDK_VERSION > 4,false);

	}



	/**
	 * Same upload as the overload above, with lon and lat added only when non-empty.
	 */
	public void upPer(JSONArray info, final Listener<JSONObject> listener, String host, String lon, String lat)
	{
		Map<String, Object> map = new HashMap<>();
		mustParam.addUserParams(map);
		map.put("info", info.toString());
		LogTools.showLogB("上传的json："+info.toString());

		if (StringTools.isNotEmpty(lon)) {
			map.put("lon", lon);
		}

		if (StringTools.isNotEmpty(lat)) {
			map.put("lat", lat);
		}

		volleyHttp.requestJsonObj(1, host, map,
				listener, new ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{
						LogTools.showLogB("VolleyError:"+error);
					}
				},Const.SDK_VERSION > 4,false);

	}

	public void getUiConfig(String chash, final DownloadCallback<JSONObject> callback) {
		// Sends chash with the user parameters to the operate URL and returns the raw JSON, while
		// errors pass only the error message, which may be null.
		Map<String,Object> params = new HashMap<String, Object>();
		mustParam.addUserParams(params);
		params.put("chash", chash);

		volleyHttp.requestJsonObj(1, URLUtils.getOperateURL(ApiPaths.htSdkUi),
				params, new Listener<JSONObject>()
						{

							@Override
							public void onResponse(JSONObject json)
							{
								callback.onSuccess(json);
							}

						}, new ErrorListener()
						{

							@Override
							public void onErrorResponse(VolleyError error)
							{
								callback.onFailure(error.getMessage());

							}
						},Const.SDK_VERSION > 4,false);

	}

	public void getChannelList(final DownloadCallback<JSONObject> callback, int chash) {
		Map<String,Object> params = new HashMap<String, Object>();
		mustParam.addUserParams(params);
		// chash arrives as an int and is sent as text, together with the fixed type channelsdk.
		params.put("chash", String.valueOf(chash));
		params.put("type", "channelsdk");
		volleyHttp.requestJsonObj(1, URLUtils.getOperateURL(ApiPaths.htQcs),
				params, new Listener<JSONObject>()
						{

							@Override
							public void onResponse(JSONObject json)
							{
								callback.onSuccess(json);
							}

						}, new ErrorListener()
						{

							@Override
							public void onErrorResponse(VolleyError error)
							{
								callback.onFailure(error.getMessage());

							}
						},Const.SDK_VERSION > 4,false);

	}

	public void getH5WebSourceStr(final DownloadCallback<String> callback, String url, Map<String, String> params) {

		// No common or user parameters are added: the caller's url and params go out unchanged,
		// and the reply is handled as a plain string rather than JSON.
		volleyHttp.requestString(0, url,
				params, new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// The callback runs before the content is logged.
						callback.onSuccess(response);
						LogTools.showLogB("取到的H5的 内容:" + response );

					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						LogTools.showLogB("VolleyError:" + error );

						callback.onFailure(error.getMessage());

					}
				},false,true);


	}


	public void updateDetailDuration(String info, Listener<JSONObject> uploadInfo){
		// info arrives already serialised, the caller's listener handles success, and errors are
		// only logged.
		Map<String, Object> map = new HashMap<>();
		mustParam.addUserParams(map);
		map.put("info", info);
		LogTools.showLogA("detailDurationJson info:"+info);
		volleyHttp.requestJsonObj(1, URLUtils.getURL(ApiPaths.updateClickTime),
				map, uploadInfo, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						LogTools.showLogB("VolleyError:"+error);
					}
				},Const.SDK_VERSION > 4,false);
	}

	public VolleyHttp getVolleyHttp() {
		// Exposes the shared VolleyHttp helper so other code can send requests through the same
		// instance.
		return volleyHttp;
	}

	public void getZZNews(final Context context, int scenario, int count, int contentType, int display, int linkType, final DownloadCallback<ZZNews<ZZNewsinfo>> callback, int operation) {
		Map<String , Object> map = new HashMap<>();
		map.put("operation", String.valueOf(operation));
		// scenario is sent as the string from intToHexString rather than as a decimal number.
		map.put("scenario", ZZCommonParams.intToHexString(scenario));
		map.put("count", String.valueOf(count));
		map.put("content_type", StringTools.getContentValue(contentType));
		map.put("display", StringTools.getContentValue(display));
		map.put("link_type", StringTools.getContentValue(linkType));
		map.put("mode", String.valueOf(ZZCommonParams.mode));

		ZZCommonParams.mappingParams(map);
		// mapSecretData must run after every other put, because the tk it adds is computed from
		// the map's data and request_time values at that moment.
		mapSecretData(map);
		volleyHttp.requestJsonObj(1, URLUtils.getZZURL(ApiPaths.infoList),
				map, new Listener<JSONObject>()
				{

					@Override
					public void onResponse(JSONObject response)
					{
						if(response == null){
							callback.onFailure("response is null");
						}else{
							LogTools.showLogB("getZZNews response:"+response);
							ZZNews<ZZNewsinfo> news = ZZNews.parse(response);
							// Only code "200" counts as success, and any other or missing code
							// sends the whole response text to onFailure.
							if (StringTools.isNotEmpty(news.getCode()) && "200".equals(news.getCode())) {
								if (StringTools.isNotEmpty(news.getUpack()) && StringTools.isNotEmpty(news.getUpack())) {
									// upack is kept in the static ZZCommonParams.upack and also
									// saved under key upack in the report_data_sdk preferences.
									ZZCommonParams.upack = news.getUpack();
									Tools.saveStringToSharedPreference(context, "report_data_sdk", "upack", news.getUpack());
								}
								if (StringTools.isNotEmpty(news.getT_expire_c())) {
									// t_expire_c must parse as a long and is saved to
									// ExpireManager before ExpireTimer; on NumberFormatException
									// both are skipped but the success callback still runs.
									try {
										ExpireManager.getInstance().saveExpireTime(context, Long.valueOf(news.getT_expire_c()).longValue());
										ExpireTimer.getInstance(context).setExpireTime(Long.valueOf(news.getT_expire_c()).longValue());
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
								// A ZZReuqestListener also gets a reset flag that is true only
								// when reset equals "1", while a plain DownloadCallback gets just
								// the news.
								if (callback instanceof ZZReuqestListener) {
									((ZZReuqestListener) callback)
											.onSuccess(news, StringTools.isNotEmpty(news.getReset()) && "1".equals(news.getReset()));
								} else {
									callback.onSuccess(news);
								}
							} else {
								callback.onFailure("response is :" + response.toString());
							}
							if (news != null && StringTools.isNotEmpty(news.getReset()) && news.getReset().equals("1")) {}
						}
					}

				}, new ErrorListener()
				{

					@Override
					public void onErrorResponse(VolleyError error)
					{
						// Transport errors report the same text as a null response, so the two
						// cases look alike to the callback.
						callback.onFailure("response is null");

					}
				},false,false);
	}

	private void mapSecretData(Map map){
		/* tk = md5(app_secret:data:request_time) */

		StringBuilder stringBuilder = new StringBuilder();
		// data must be a String or the cast throws ClassCastException, and a missing or empty data
		// becomes an empty middle part.
		String request_data = (String) map.get("data");
		String nameValuePairs = StringTools.isEmpty(request_data)? "" : request_data;

		// tk is the MD5 of appSecret, data and request_time joined by colons; with empty data the
		// input reads secret::time, and a missing request_time is appended as the text null.
		stringBuilder.append(AppCredentials.appSecret).append(":").append(nameValuePairs)
				.append(":").append(map.get("request_time"));

		String tk = GetFileMD5.getMD5Str(stringBuilder.toString());

		// tk is put into the same map, so the request must be sent with that map after this call.
		map.put("tk", tk);
	}

	/**
	 * mode comes from the caller here rather than from ZZCommonParams.mode, and a 200 reply always
	 * reaches onSuccess with false as its second argument.
	 */
	public void getZZNewsDetailRelevant(int scenario, String contentId, int contentType, int display, int linkType, int mode, final ZZReuqestListener<ZZNews<ZZNewsinfo>> callback) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("scenario", ZZCommonParams.intToHexString(scenario));
		map.put("content_id", String.valueOf(contentId));
		map.put("content_type", StringTools.getContentValue(contentType));
		map.put("link_type", StringTools.getContentValue(linkType));
		map.put("display", StringTools.getContentValue(display));
		map.put("mode", String.valueOf(mode));
		ZZCommonParams.mappingParams(map);
		mapSecretData(map);

		volleyHttp.requestJsonObj(1, URLUtils.getZZURL(ApiPaths.infoRelevant),
				map, new Listener<JSONObject>()
						{

							@Override
							public void onResponse(JSONObject response)
							{
								if(response == null){
									callback.onFailure("response is null");
								}else{
									LogTools.showLogB("getNewsDetail response:"+response);
									// A null result, a null code and a non-200 code each give a
									// distinct failure message.
									ZZNews searchResult = ZZNews.parse(response);
									if(searchResult == null){
										callback.onFailure("relevant is null");
									} else {
										if (searchResult.getCode() == null) {
											callback.onFailure("relevant's code is null");
										}else{
											if(!"200".equals(searchResult.getCode())){
												callback.onFailure("searchResult's code " + searchResult.getCode());
											}else{
												callback.onSuccess(searchResult , false);
											}
										}
									}
								}
							}

						}, new ErrorListener()
						{

							@Override
							public void onErrorResponse(VolleyError error)
							{
								callback.onFailure("getNewsDetail error:"+error.getMessage());
							}
						},false,false);
	}

	public void getZZNewsDetail(int scenario, String contentId, final DownloadCallback<ZZNewsDetail> callback) {

		// Only scenario and content_id are added before the common mapping and token, and the
		// parsed detail is passed on without any response-code check.
		HashMap<String, Object> map = new HashMap<>();

		map.put("scenario", ZZCommonParams.intToHexString(scenario));
		map.put("content_id", String.valueOf(contentId));

		ZZCommonParams.mappingParams(map);
		mapSecretData(map);

		volleyHttp.requestJsonObj(1, URLUtils.getZZURL(ApiPaths.infoDetail),
				map, new Listener<JSONObject>()
						{

							@Override
							public void onResponse(JSONObject response)
							{
								if(response == null){
									callback.onFailure("response is null");
								}else{
									LogTools.showLogB("getNewsDetail response:"+response);
									ZZNewsDetail newsDetail = ZZNewsDetail.parse(response);
									callback.onSuccess(newsDetail);
								}
							}

						}, new ErrorListener()
						{

							@Override
							public void onErrorResponse(VolleyError error)
							{
								callback.onFailure("getNewsDetail error:"+error.getMessage());
							}
						},false,false);
	}

	public void getZZSearchNews(int scenario, String keyword, int count, int offset, int contentType, int display, int linkType, final ZZReuqestListener<ZZNews<ZZNewsinfo>> callback) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("scenario", ZZCommonParams.intToHexString(scenario));
		// String.valueOf turns a null keyword into the text null.
		map.put("keyword", String.valueOf(keyword));
		map.put("content_type", StringTools.getContentValue(contentType));
		map.put("link_type", StringTools.getContentValue(linkType));
		map.put("display", StringTools.getContentValue(display));
		map.put("count", String.valueOf(count));
		// offset here is the caller's int, not one of the stored feed cursors.
		map.put("offset", String.valueOf(offset));

		ZZCommonParams.mappingParams(map);
		mapSecretData(map);

		volleyHttp.requestJsonObj(1, URLUtils.getZZURL(ApiPaths.infoSearch),
				map, new Listener<JSONObject>()
						{

							@Override
							public void onResponse(JSONObject response)
							{
								if(response == null){
									callback.onFailure("response is null");
								}else{
									LogTools.showLogB("getZZSearchNews response:"+response);
									ZZNews searchResult = ZZNews.parse(response);
									if(searchResult == null){
										callback.onFailure("searchResult is null");
									} else {
										if (searchResult.getCode() == null) {
											callback.onFailure("searchResult's code is null");
										}else{
											if(!"200".equals(searchResult.getCode())){
												callback.onFailure("searchResult's code " + searchResult.getCode());
											}else{
												//0 有更多资讯；1 没有更多资讯；
												boolean isMore = false;
												try {
													if(response.has("no_more")){
														int no_more = response.getInt("no_more");
														switch(no_more){
															case 0:
																isMore = true;
																break;
															case 1:
																isMore = false;
																break;
														}
													}
												} catch (Exception e) {
													isMore = false;
													e.printStackTrace();
												}
												callback.onSuccess(searchResult , isMore);
											}
										}
									}
								}
							}

						}, new ErrorListener()
						{

							@Override
							public void onErrorResponse(VolleyError error)
							{
								callback.onFailure("getNewsDetail error:"+error.getMessage());
							}
						},false,false);
	}

}
