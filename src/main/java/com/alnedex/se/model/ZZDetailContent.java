package com.alnedex.se.model;

import com.alnedex.se.model.multimedia.Imgs;

import org.json.JSONObject;

/**
 * One paragraph of a ZZ news detail: its text and an optional image ("img", ZZ image keys).
 */
public class ZZDetailContent {

	private String paragraph;
	private Imgs imgs;

	public static ZZDetailContent parse(JSONObject json) {
		ZZDetailContent content = new ZZDetailContent();
		content.paragraph = json.optString("paragraph", null);
		JSONObject img = json.optJSONObject("img");
		if (img != null) {
			content.imgs = Imgs.parseZZ(img);
		}
		return content;
	}

	public String getParagraph() {
		return paragraph;
	}

	public Imgs getImgs() {
		return imgs;
	}
}
