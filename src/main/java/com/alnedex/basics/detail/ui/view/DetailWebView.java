/*
 * A WebView for detail pages that sets up JavaScript, caching, a single-column layout and no zoom
 * when it is constructed. It then watches its own measured height and tells a NewsDetailView when
 * the content has loaded. setView supplies that view, and onMeasure checks it for null on every
 * pass.
 */
package com.alnedex.basics.detail.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;

import com.alnedex.basics.detail.NewsDetailView;
import com.alnedex.se.tools.LogTools;
import com.alnedex.transcode.view.TranscodeWebView;

@SuppressLint("SetJavaScriptEnabled")
public class DetailWebView extends TranscodeWebView {

    /**
     * maxHeight is the tallest height seen so far, and resizeCount counts how many times that
     * height grew.
     */
    int currentHeight;
    int maxHeight;
    int resizeCount;

    private NewsDetailView detailCallback;

    public DetailWebView(Context context) {
    	super(context);
    	initSettings(context);
    }
	
    private void initSettings(Context context) {
		WebSettings settings = this.getSettings();
		// Images load automatically only from KitKat on; on earlier versions this setup leaves
		// automatic image loading off.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			settings.setLoadsImagesAutomatically(true);
		} else {
			settings.setLoadsImagesAutomatically(false);
		}

		settings.setJavaScriptEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDefaultTextEncodingName("utf-8");
		// 设置缩放
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setDisplayZoomControls(false);
		// 打开页面时， 自适应屏幕
		this.getSettings().setUseWideViewPort(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// The database cache and the application cache share one directory under the app's private
		// files directory.
		String cacheDirPath = context.getFilesDir().getAbsolutePath()+"/webcache";
		LogTools.showLogH("cacheDirPath="+cacheDirPath);
		//设置数据库缓存路径
		settings.setDatabasePath(cacheDirPath); 
		//设置 Application Caches 缓存目录
		settings.setAppCachePath(cacheDirPath); 
		settings.setAppCacheEnabled(true);
		// 有缓存时使用缓存，否则从网络加载
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		// 支持 DOM Storage
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setAllowFileAccess(true);
		settings.setDisplayZoomControls(false);
				
		setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);

		setDrawingCacheEnabled(true);
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		LogTools.showLog("dev","-----DetailWebView onMeasure width:"+getMeasuredWidth()+" height:"+getMeasuredHeight());

    	// This reads the height left by the previous measure pass, because super.onMeasure runs
    	// afterwards. Example: heights of 0, 600, 600 and 1800 raise resizeCount at 600 and at
    	// 1800, so the callback fires on 1800 and never again, since the count then moves past 2.
    	currentHeight=getMeasuredHeight();
    	if(currentHeight>maxHeight){
    		maxHeight=currentHeight;
    		resizeCount++;
    		// 高度第二次增长时通知回调
    		if(resizeCount==2){
    			if(detailCallback!=null)
    				detailCallback.onLoadComplete();
    		}
    	}
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

	public void setView(NewsDetailView callback) {
		detailCallback=callback;
	}


}
