/*
 * Starts the transcode configuration fetch on a new thread, but only while ArticleTranscodeMgr
 * holds a null or empty item list; otherwise the call does nothing.
 */
package com.alnedex.transcode.config;

import android.content.Context;

import com.alnedex.transcode.model.ArticleTranscodeMgr;

public class AlnedexTranscode {
	public static synchronized void initTranscodeConfig(Context context,String mPImp){
		if(ArticleTranscodeMgr.getInstance().getArticleTranscodeItemsArray() == null 
				|| ArticleTranscodeMgr.getInstance().getArticleTranscodeItemsArray().size() == 0){

			new Thread(new ConfigFetchTask(context,mPImp)).start();
		}
	}
}
