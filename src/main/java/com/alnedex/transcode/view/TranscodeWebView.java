/*
 * A WebView that shows either a transcoded article page or the original page. transcodeWithUrl and
 * transcodeWithContentText record the URLs, format the time and pass the work to a new
 * ArticleTranscoder whose callback is a WebViewCallback. That callback stores the JSON in mJson
 * and mContent and posts to mHandler, which then calls TranscodeSuncess or TranscodeFail. On
 * success a local HTML file is loaded and can read the stored JSON through the script interface
 * AlnedexTransCode; on failure mUrl is loaded directly.
 */
package com.alnedex.transcode.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alnedex.se.tools.StringTools;
import com.alnedex.transcode.presenter.ArticleTranscoder;
import com.alnedex.transcode.presenter.AssetPaths;
import com.alnedex.transcode.presenter.TranscodeCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class TranscodeWebView extends WebView {
   /**
    * Message codes sent by WebViewCallback and dispatched by TranscodeHandler.
    */
   public static final int LOAD_SUCESS = 0;
   public static final int LOAD_FAIL = 1;

   private Context mContext;
   /**
    * mUrl is what a failed transcode loads; mOriginal is what openSource opens and getOriginalUrl
    * returns.
    */
   private String mUrl;
   private String mOriginal;
   /**
    * When set, every loadUrl here passes these headers, including for the local page.
    */
   private Map<String, String> mAdditionalHttpHeader;
   private boolean isTranscodeSucess;
   private TranscodeCallback mTranscode;
   /**
    * Written by WebViewCallback before it posts its message; read through JsObject.
    */
   String mJson;
   String mContent;
   Handler mHandler;

   public TranscodeWebView(Context context) {
      this(context, null);
   }

   public TranscodeWebView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public TranscodeWebView(Context context, AttributeSet attrs,
                           int defStyle) {
      super(context, attrs, defStyle);
      this.mTranscode = new WebViewCallback(this);
      this.mHandler = new TranscodeHandler(this);
      this.mContext = context;

      transcodeWebViewInit();
   }

   public TranscodeWebView(Context context, AttributeSet attrs,
                           int defStyle, boolean privateBrowsing) {
      super(context, attrs, defStyle, privateBrowsing);
      this.mTranscode = new WebViewCallback(this);
      this.mHandler = new TranscodeHandler(this);
      this.mContext = context;
      transcodeWebViewInit();
   }


   /**
    * Fallback for a failed or empty transcode: unblocks images, which init blocked, and loads mUrl
    * itself.
    */
   final void TranscodeFail() {
      try {
         getSettings().setBlockNetworkImage(false);
         if (mAdditionalHttpHeader != null) {
            loadUrl(mUrl, mAdditionalHttpHeader);
         } else {
            loadUrl(mUrl);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * The flag is set before loading. With no detail.html in the app's files directory, the path is
    * reset to the bundled asset; otherwise whatever path AssetPaths holds is used.
    */
   final void TranscodeSuncess() {
      isTranscodeSucess = true;
      try {
         boolean ScriptIsExists = isContextFileDirExistCSS();
         if (!ScriptIsExists) {
            AssetPaths.detailHtmlPath = "/android_asset/detail.html";
         }
         if (mAdditionalHttpHeader != null) {
            loadUrl("file://" + AssetPaths.detailHtmlPath, mAdditionalHttpHeader);
         } else {
            loadUrl("file://" + AssetPaths.detailHtmlPath);
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Values StringTools.isEmpty accepts, or that do not parse as a long such as "yesterday", come
    * back unchanged. A number is taken as seconds: waterwallTime is tried first, and only if it
    * gives nothing is it multiplied by 1000 and formatted as MM-dd HH:mm in the default time zone.
    */
   private String formatTime(final String time) {
      if (!StringTools.isEmpty(time)) {
         SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
         long timeStamp = 0l;
         try {
            timeStamp = Long.valueOf(time);
         } catch (NumberFormatException e) {
            e.printStackTrace();
            return time;
         } catch (Exception e) {
            e.printStackTrace();
            return time;
         }
         String timeStr = StringTools.waterwallTime(timeStamp);
         if(!StringTools.isNotEmpty(timeStr)){
            Date now = new Date(timeStamp * 1000);
            timeStr = sdf.format(now);
         }
         return timeStr;
      }
      return time;
   }

   /**
    * Checks for a detail.html directly inside the app's internal files directory.
    */
   private boolean isContextFileDirExistCSS() {
      String contextFileDirStr = mContext.getFilesDir().getPath();
      File f = new File(contextFileDirStr + "/detail.html");
      if (f != null && f.exists()) {
         return true;
      }
      return false;
   }

   /**
    * Network images start blocked; TranscodeWebViewClient unblocks them when a page finishes, and
    * the fallback paths unblock them before loading. JavaScript must stay enabled, since the
    * registered interface is only reachable from script.
    */
   private void transcodeWebViewInit() {
      setHorizontalScrollBarEnabled(false);
      setVerticalScrollBarEnabled(false);
      getSettings().setPluginState(WebSettings.PluginState.ON);
      getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
      getSettings().setBlockNetworkImage(true);
      getSettings().setBuiltInZoomControls(false);
      getSettings().setSupportZoom(false);
      getSettings().setDisplayZoomControls(false);
      getSettings().setUseWideViewPort(true);
      getSettings().setLoadWithOverviewMode(true);
      getSettings().setLoadsImagesAutomatically(true);
      getSettings().setJavaScriptEnabled(true);
      getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      setDrawingCacheEnabled(true);
      getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
      getSettings().setDomStorageEnabled(true);
      addJavascriptInterface(new JsObject(), "AlnedexTransCode");
      setWebViewClient(new TranscodeClient(this));
   }

   /**
    * Skips transcoding and loads url with images unblocked; both URL fields point to it
    * afterwards.
    */
   public void doNotTranscode(String url) {
      try {
         mUrl = url;
         mOriginal = url;
         getSettings().setBlockNetworkImage(false);
         if (mAdditionalHttpHeader != null) {
            loadUrl(mUrl, mAdditionalHttpHeader);
         } else {
            loadUrl(mUrl);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Returns the URL given as original rather than the one WebView tracks, so it names the source
    * article even while the local page is shown.
    */
   @Override
   public String getOriginalUrl() {
      return mOriginal;
   }

   public String getTranscodeUrl() {
      return mUrl;
   }

   public boolean isTranscodeSucess() {
      return isTranscodeSucess;
   }

   public void setAdditionalHttpHeader(Map<String, String> additionalHttpHeaders) {
      mAdditionalHttpHeader = additionalHttpHeaders;
   }

   /**
    * Runs synchronously, and transcodeContent always reports non-null info, so this path always
    * posts a success message.
    */
   public void transcodeWithContentText(String title, String source,
                                        String time, String content, String original) {
      mUrl = original;
      mOriginal = original;
      time = formatTime(time);
      ArticleTranscoder mArticleTranscoder = new ArticleTranscoder(
              mTranscode);
      mArticleTranscoder.transcodeContent(title, source, time, content);
   }

   /**
    * The fetch runs on a worker thread and the result arrives later through the Handler; if no
    * rules exist for url, the failure message is posted before this returns.
    */
   public void transcodeWithUrl(String title, String source, String time,
                                String url, String original) {
      mUrl = url;
      mOriginal =original;
      time = formatTime(time);
      ArticleTranscoder mArticleTranscoder = new ArticleTranscoder(
              mTranscode);
      mArticleTranscoder.transcodeUrl(title, source, time, url);
   }

   /**
    * Exposed to page script as AlnedexTransCode. Only methods annotated with JavascriptInterface
    * are callable, and they run on a WebView background thread, not the UI thread.
    */
   class JsObject {

      /**
       * Null until a transcode succeeds.
       */
      @JavascriptInterface
      public String getArticleinfo() {
         return mJson;
      }

      @JavascriptInterface
      public String getArticleContent() {
         return mContent;
      }

      @JavascriptInterface
      public void openSource() {
         if(mOriginal != null && !mOriginal.isEmpty()) {
            try {
               // 先从URL构建一个意图对象
               Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(mOriginal));
               // 一定要给Intent加上行为，否则跳转不过去
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               // 通过startActivity方法跳转
               mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
               e.printStackTrace();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
   }
}
