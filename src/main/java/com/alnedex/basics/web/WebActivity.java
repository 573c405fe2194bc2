/*
 * Shows one web page in a WebView with a custom header, a progress bar and a more menu. onCreate
 * sets the layout, then initData finds the views and wires the header buttons (initLayout) before
 * configuring the WebView and reading the intent (initView), and the URL is loaded only in
 * onResume. The package's listener classes hold this activity and read its package-private fields
 * url, webView, header, detailCallback and progressBar directly. Back, from the header button or
 * the hardware key, walks web history and shows a close text, and it finishes the activity when
 * history is empty.
 */
package com.alnedex.basics.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alnedex.basics.R;
import com.alnedex.basics.base.BaseFragmentActivity;
import com.alnedex.basics.detail.DetailHeaderView;
import com.alnedex.basics.detail.ui.view.NewsDetailHeader;
import com.alnedex.basics.detail.ui.view.TopMorePopupWindow;
import com.alnedex.basics.ui.SwipeBackLayout;
import com.alnedex.basics.util.TimeUtils;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.tools.DensityUtil;
import com.alnedex.se.tools.LogTools;

public class WebActivity extends BaseFragmentActivity {

    /**
     * Target page address from the "url" extra; loaded in onResume and used by the menu's open and
     * copy actions.
     */
    String url;
    WebView webView;
    NewsDetailHeader header;

    private LinearLayout webParent;
    private TopMorePopupWindow moreMenu;

    /**
     * Bridge for header and menu actions: bindHeader opens the more menu and hideHeader reloads
     * the page.
     */
    DetailHeaderView detailCallback = null;
    ProgressBar progressBar = null;

    @Override
    protected void initLayout() {
        webParent = ((LinearLayout) findViewById(R.id.web_parent));
        webView = (WebView) findViewById(R.id.webview);
        header = (NewsDetailHeader)findViewById(R.id.web_header);
        header.setLeftClickListener(new BackClickListener(WebActivity.this));
        header.setRightClickListener(new MoreClickListener(WebActivity.this));

        detailCallback = new DetailCallback();
        progressBar = (ProgressBar) findViewById(R.id.web_load);
    }

    /**
     * The popup is built once on first use and reused; each call reapplies the animation and shows
     * it anchored to the top right of the header.
     */
    public void showMoreMenu(NewsDetailHeader header) {
        if (moreMenu == null) {
            moreMenu = new TopMorePopupWindow(WebActivity.this, new MoreMenuListener(WebActivity.this));
        }

        moreMenu.setAnimationStyle(R.style.web_more_setting_anim_style);
        moreMenu.showAtLocation(header, Gravity.TOP | Gravity.RIGHT, 0, DensityUtil.dip2px(WebActivity.this, 73));
        moreMenu.update();
    }

    @SuppressWarnings("deprecation")
    public void copyToClipboard(String text) {
        // Nothing is copied or toasted once the activity is finishing.
        if ((this == null) || (isFinishing()))
            return;
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Empty or null text is not copied, but the success toast below still shows.
        if (!TextUtils.isEmpty(text))
            clipboard.setText(text);
        ToastHelper.showToast(WebActivity.this, getResources().getString(R.string.copy_success));
    }

    @SuppressWarnings("deprecation")
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        // The url is only stored here; loading waits for onResume.
        url = intent.getStringExtra("url");
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            // Images load automatically only from KitKat on; older versions start with automatic
            // image loading off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                settings.setLoadsImagesAutomatically(true);
            } else {
                settings.setLoadsImagesAutomatically(false);
            }
            settings.setJavaScriptEnabled(true);
            settings.setBlockNetworkImage(false);
            //开启javascript
            settings.setJavaScriptEnabled(true);
            //支持插件
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setUseWideViewPort(true);
            //设置默认加载的可视范围是大视图
            settings.setLoadWithOverviewMode(true);
            //设置默认编码
            settings.setDefaultTextEncodingName("utf-8");
            //设置内置的缩放控件。若为false，则该WebView不可缩放
            settings.setBuiltInZoomControls(false);
            settings.setSupportZoom(false);
            settings.setDisplayZoomControls(false);
            settings.setUseWideViewPort(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


            //设置缓存
            settings.setAppCacheEnabled(true);
            // Cached resources are used whenever present, even if expired, and the network only
            // when nothing is cached.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);

            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            settings.setAllowFileAccess(true);
            // These two setters exist only from Jelly Bean, so older versions keep their defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
            }
            settings.setDisplayZoomControls(false);

            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setDrawingCacheEnabled(true);

            webView.setWebViewClient(new WebPageClient(WebActivity.this));

            webView.setWebChromeClient(new ProgressChromeClient(WebActivity.this));

            // Downloads are handed to other apps through DownloadHandler instead of being fetched
            // inside the WebView.
            webView.setDownloadListener(new DownloadHandler());
        }


        // The title row is shown only when the intent carries a "title" extra; otherwise the
        // header keeps its default state.
        if (intent.getStringExtra("title") != null) {
            header.setHeaderTvVisible(true);
            header.setTitleText(intent.getStringExtra("title"));
        }

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Layout must come first: initView configures webView and fills header, both of which are
        // found in initLayout.
        initLayout();
        initListener();
        initView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before initData, since the findViewById calls in initLayout
        // need the inflated layout.
        setContentView(R.layout.activity_web);
        initData();
        new SwipeBackLayout(this);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        // Detaching children and destroying the WebView frees its resources; nulling the field
        // makes onResume and this method skip it later, and any exception is only printed so
        // super.onDestroy still runs.
        try {
            if (null != webView) {
                LogTools.showLog("wf", "onDestroy 销毁webView");
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK; this branch always returns true, so the default back
        // handling never runs for it.
        if (keyCode == 4) {
            if (webView.canGoBack()) {
                webView.goBack();
                // Unlike the header back button, the close text here gets a FinishClickListener;
                // both end by finishing the activity.
                header.showCloseText(getString(R.string.close_text), new FinishClickListener(WebActivity.this));
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loads only when isNotBlank accepts url and the WebView has no current URL yet, so a
        // later resume keeps the page already shown.
        if (TimeUtils.isNotBlank(url) && null != webView && null == webView.getUrl()) {
            webView.loadUrl(url);
        }
    }

    /**
     * Passes each download URL to another app with an ACTION_VIEW intent.
     */
    private class DownloadHandler implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {

            // Audio and video keep their MIME type on the intent so a matching player can be
            // chosen; anything else is opened by URI alone.
            if (mimetype.contains("audio") || mimetype.contains("video")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);

                startActivity(intent);
            } else {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }

    }

    /**
     * Only the two hooks this screen uses do anything; showLoading and addHeaderView are empty.
     */
    private class DetailCallback implements DetailHeaderView {

        @Override
        public void showLoading() {

        }

        @Override
        public void addHeaderView(View header) {

        }

        @Override
        public void bindHeader(NewsDetailHeader header) {
            showMoreMenu(header);
        }

        @Override
        public void hideHeader() {
            // Reached from the menu's refresh action, so refreshing reloads the current page.
            webView.reload();
        }

        public DetailCallback() {
        }
    }
}
