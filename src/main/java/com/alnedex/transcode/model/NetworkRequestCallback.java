/*
 * Receives the outcome of the configuration request. A response is handed to a new worker thread.
 * A failure loads the local configuration into ArticleTranscodeMgr. It also stores and reads the
 * configuration hash in the "settings" preferences.
 */
package com.alnedex.transcode.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import com.alnedex.se.tools.URLUtils;
import com.alnedex.transcode.presenter.AssetPaths;

public class NetworkRequestCallback {

	private static final String mSpKey = "transcode_hash";

	Context mContext;

	public NetworkRequestCallback(Context context) {
		mContext = context;
	}

	public void onSuccess(JSONObject response) {
		new Thread(new ConfigUpdateTask(this, response)).start();
	}

	public void onFailure(String message) {
		parserLocalConfigFile();
	}

	final void parserLocalConfigFile() {
		TranscodeResourceLoader loader = new TranscodeResourceLoader(mContext);
		String path = loader.getHtmlPath();
		// AssetPaths is pointed at the downloaded HTML only when that file is present; otherwise
		// the existing path stays.
		if (new File(path).exists()) {
			AssetPaths.detailHtmlPath = path;
		}
		TranscodeConfigParser parser = new TranscodeConfigParser();
		ArrayList<TranscodeItem> _mArticleTranscodeItems = parser.loadArticles(mContext.getApplicationContext());
		ArticleTranscodeMgr.getInstance().setArticleTranscodeItemsArray(_mArticleTranscodeItems);
	}

	final void saveTranscodeHash(int hash) {
		Context context = mContext.getApplicationContext();

		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences("settings", Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor e = sp.edit();
			e.putInt(mSpKey, hash);
			// commit writes synchronously, so the hash is stored before this method returns.
			e.commit();
		}
	}

	public int getTranscodeHash() {
		Context context = mContext.getApplicationContext();
		// -100 is returned when no hash has been saved yet or when the application context is
		// null.
		int hash = -100;
		if (context != null) {
			hash = context.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt(mSpKey, hash);
		}
		return hash;
	}

	public String getRequestUrl() {
		String url = URLUtils.getOperateURL("ht_template_config");
		return url;
	}

	/**
	 * 获取请求参数
	 */
	public String getRequestParam() {
		// The same key that ConfigFetchTask uses for the hash parameter.
		String param = "hash";
		return param;
	}
}
