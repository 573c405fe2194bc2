/*
 * Models one news detail response as a plain bean, and parse builds it from a JSONObject. Five
 * top-level string keys are read unconditionally. Five more are copied only when present. The
 * optional paragraphs array becomes an ordered list of ZZDetailContent. A JSONException at any
 * step makes parse return null instead of a partly filled object.
 */
package com.alnedex.se.model;

import com.alnedex.se.model.multimedia.ZZVideo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZZNewsDetail {

	private String code;
	private String error_msg;
	private String server_time;
	private String cpack;
	private String upack;
	private String allow_comment;
	private ZZVideo headVideo;
	private String share_url;
    private String favorite;
    private String url; // 原始地址
    private String headimage; // 新闻头图地址
    /**
     * Stays null when the response has no paragraphs key; an empty array gives an empty list
     * instead.
     */
    private ArrayList<ZZDetailContent> detailContents;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getError_msg() {
		return error_msg;
	}

	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}

	public String getServer_time() {
		return server_time;
	}

	public void setServer_time(String server_time) {
		this.server_time = server_time;
	}

	public String getCpack() {
		return cpack;
	}

	public void setCpack(String cpack) {
		this.cpack = cpack;
	}

	public String getAllow_comment() {
		return allow_comment;
	}

	public void setAllow_comment(String allow_comment) {
		this.allow_comment = allow_comment;
	}

	public ArrayList<ZZDetailContent> getDetailContents() {
		return detailContents;
	}

	public void setDetailContents(ArrayList<ZZDetailContent> detailContents) {
		this.detailContents = detailContents;
	}

	public ZZVideo getHeadVideo() {
		return headVideo;
	}

	public void setHeadVideo(ZZVideo headVideo) {
		this.headVideo = headVideo;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public String getUpack() {
		return upack;
	}

	public void setUpack(String upack) {
		this.upack = upack;
	}
	
	public String getFavorite() {
		return favorite;
	}

	public void setFavorite(String favorite) {
		this.favorite = favorite;
	}
	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getHeadimage() {
		return headimage;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	/**
	 * Returns null on failure, so callers must check the result before use.
	 */
	public static ZZNewsDetail parse(JSONObject object) {
		ZZNewsDetail m_detail = new ZZNewsDetail();
		try {
			// getString throws JSONException when a key is absent, so code, error_msg,
			// server_time, cpack and allow_comment are effectively required.
			m_detail.setCode(object.getString("code"));
			m_detail.setError_msg(object.getString("error_msg"));

			m_detail.setServer_time(object.getString("server_time"));
			m_detail.setCpack(object.getString("cpack"));
			m_detail.setAllow_comment(object.getString("allow_comment"));

			// Each optional key is guarded with has, so a missing key leaves its field null rather
			// than failing the parse.
			if (object.has("upack")) {
				m_detail.setUpack(object.getString("upack"));
			}
			
			if (object.has("share_url")) {
				m_detail.setShare_url(object.getString("share_url"));
			}
			
			if (object.has("favorite")) {
				m_detail.setFavorite(object.getString("favorite"));
			}
			
			if (object.has("url")) {
				m_detail.setUrl(object.getString("url"));
			}
			
			if (object.has("headimage")) {
				m_detail.setHeadimage(object.getString("headimage"));
			}
			
            if(object.has("paragraphs")){
            	
            	JSONArray jsonArray = object.getJSONArray("paragraphs");
                int len = jsonArray.length();
                ArrayList<ZZDetailContent> contents = new ArrayList<ZZDetailContent>();
                for (int i = 0; i < len; i++) {
                    // getJSONObject throws for any non-object element, which discards the whole
                    // detail. List order follows the array order.
                    JSONObject obj = jsonArray.getJSONObject(i);
                    contents.add(ZZDetailContent.parse(obj));
                }
                m_detail.setDetailContents(contents);
            }
			
		} catch (JSONException e) {
			e.printStackTrace();
			// Discards the partly built detail so no half-parsed object is returned.
			m_detail = null;
		}
		return m_detail;
	}
}
