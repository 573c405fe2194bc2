/*
 * Shows one news item in a web view inside a scroll view, with a header, a bottom bar, recommended
 * items, hot comments and ads around it. onCreate reads the intent extras into fields and builds
 * the views and controllers through initLayout. It then registers comment observers and calls
 * loadContent, which asks the detail loader for the article and related items and schedules
 * comment loading. The loaders answer through the inner callback classes, which update shared
 * fields such as loadProgress, hasComments, loadFinished, newsDetail and commentCount and post
 * message codes to the handler. onPause reports the furthest read share, and onDestroy tears down
 * the web view, controllers and observers.
 */
package com.alnedex.basics.detail.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.adapi.AdApiMgr;
import com.alnedex.basics.adapi.model.adstyle.BannerAd;
import com.alnedex.basics.adapi.model.adstyle.TextAd;
import com.alnedex.basics.base.BaseActivity;
import com.alnedex.basics.config.AdConfig;
import com.alnedex.basics.common.BasicsConfig;
import com.alnedex.basics.detail.CommentView;
import com.alnedex.basics.detail.DetailHeaderView;
import com.alnedex.basics.detail.NewsDetailView;
import com.alnedex.basics.detail.adapter.CommentAdapter;
import com.alnedex.basics.detail.adapter.RecommendAdapter;
import com.alnedex.basics.detail.model.Comment;
import com.alnedex.basics.detail.presenter.CommentController;
import com.alnedex.basics.detail.presenter.DetailActionController;
import com.alnedex.basics.detail.presenter.DetailWebController;
import com.alnedex.basics.detail.presenter.NewsDetailLoader;
import com.alnedex.basics.detail.ui.view.DetailScrollView;
import com.alnedex.basics.detail.ui.view.DetailWebView;
import com.alnedex.basics.detail.ui.view.NewsDetailHeader;
import com.alnedex.basics.ui.NonScrollableListView;
import com.alnedex.basics.ui.RefreshHintView;
import com.alnedex.basics.ui.SwipeBackLayout;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.basics.util.TimeUtils;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.FlowNewsinfo;
import com.alnedex.se.model.ZZDetailContent;
import com.alnedex.se.model.ZZNewsDetail;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.report.ZZReportAgent;
import com.alnedex.se.tools.DensityUtil;
import com.alnedex.se.tools.DeviceConfig;
import com.alnedex.se.tools.GetFileMD5;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

import java.util.ArrayList;
import java.util.Observer;

/**
 * WebView视图详情
 *
 */
@SuppressLint("HandlerLeak")
public class NewsDetailWebViewActivity extends BaseActivity {

    /**
     * Assigned to this in onCreate before initLayout runs, because every loader and controller
     * built in initListener receives it.
     */
    Context context = null;
    private DetailWebView webView = null;
    private LinearLayout webViewParent = null;
    private NewsDetailLoader contentLoader = null;
    private DetailWebController webContentLoader = null;
    private DetailActionController commentDataLoader = null;
    CommentController commentController = null;
    NewsDetailHeader header = null;
    private ProgressBar progressBar = null;
    private NonScrollableListView recommendList = null;
    private View recommendHeader = null;
    private NonScrollableListView commentList = null;
    private RelativeLayout footTitleLayout = null;
    private View commentHeader = null;
    private TextView commentHeaderText;
    View footBar = null;
    private TextView commentText = null;
    private ImageView commentCountIcon = null;
    private NewsDetailView webViewCallback = null;
    CommentView commentCallback = null;
    DetailHeaderView headerCallback = null;
    DetailScrollView scrollView = null;
    LinearLayout footLayout;
    /**
     * Set true by WebViewCallback.hideLoading on the failure path and back to false by
     * HeaderCallback.hideHeader; some paths post message 104 only while it is false.
     */
    boolean loadFinished = false;
    /**
     * Last percent passed to WebViewCallback.onCommentCount; showTopAd shows the banner at once
     * only when this is 100, and setCommentAdapter posts 104 only when it is at least 100.
     */
    private int loadProgress;
    /**
     * Becomes true the first time setCommentAdapter runs and is never reset here; the paths that
     * post message 104 all require it.
     */
    private boolean hasComments = false;
    boolean contentReady = false;
    /**
     * DetailHandler receives codes 101 from showLoadError, 102 from showLoading and 104 after
     * content and comments are in, plus the delayed comment-loading Runnable; onDestroy drops
     * everything still queued.
     */
    Handler handler = new DetailHandler(this);
    /**
     * The same observer instances are registered in registerObservers and unregistered in
     * onDestroy, so they must stay final in practice and not be replaced.
     */
    private Observer commitCommentObserver = new CommentObserver(this);
    private Observer praiseCommentObserver = new LikeCountObserver(this);

    // 广告
    AdApiMgr adApiMgr;
    /**
     * Top banner whose show-tracking URL has not been reported yet; it is nulled after reporting
     * so the impression is sent once.
     */
    BannerAd pendingTopAd;
    /**
     * Read in onCommentCount: the top ad image is made visible at 100 percent only when this is
     * true.
     */
    boolean topAdPending;
    RelativeLayout netErrorLayout;
    private ImageView topAdImage;

    private DownloadCallback<BannerAd> topAdCallback;
    private DownloadCallback<BannerAd> bottomAdCallback;
    private DownloadCallback<TextAd> textAdCallback;
    RecommendAdapter recommendAdapter;
    /**
     * Text ad held until showRecommend appends it to the recommend list; it is nulled there so it
     * is added and reported at most once.
     */
    ZZNewsinfo pendingTextAdItem;
    /**
     * Holds the like count from onPraiseResult and is incremented by CommentCallback.hideLoading;
     * setFavorCount displays it.
     */
    int commentCount;
    private LinearLayout commentLayout, noHotCommentStub, noCommentStub;
    /**
     * Set in showHeader from the detail's allow_comment value; while false, a zero count in
     * onPraiseResult shows the no-hot-comment stub.
     */
    private boolean commentEnabled;
    // 下载类广告
    private ImageView downloadAdImage;
    private TextView downloadAdTitle;
    private TextView downloadAdDesc;
    private LinearLayout downloadAdButton;
    /**
     * MD5 of imei, bundle id and current time, built once in initView and shared by the three ad
     * requests in initData.
     */
    private String requestId;

    // 入参
    private int scenario;
    String contentId, contentType;
    private String url, cpack;
    /**
     * Selects the loading path in showNewsDetail: 2 uses the intent URL or the built HTML, 1 or 4
     * transcode the detail's own URL, other values load nothing from there.
     */
    private int linkType;
    private String fromContentId, fromContentType;
    String contentTitle, contentSrc, contentTime;
    private TextView favorCountText;
    /**
     * Set by both showHeader and showNewsDetail; HeaderCallback.addHeaderView reads it to decide
     * whether commenting is allowed.
     */
    ZZNewsDetail newsDetail;
    RefreshHintView loadingView;

    /**
     * 获取详情页阅读分段进度，并记录到变量中
     */
    private int loadProgress2 = 0;
    /**
     * Computes how much of the article has been seen: visible bottom (scroll height minus header
     * height plus scrollY) over the web content height, as a percentage. Example: scroll view
     * 1600, header 200, scrollY 400, content 3600 gives 100 * 1800 / 3600 = 50.
     */
    void updateReadProportion(int scrollY) {
        // 屏幕底端坐标 - 详情页头部坐标 + 滚动距离，超过100按100计
        int proportion = 100;
        int scH = scrollView.getHeight();
        int headerH = header.getHeight();
        int out = 0;
        // When the content height is not positive the second clause is skipped, out stays 0 and 0
        // is taken; when out exceeds 100 the proportion stays at 100.
        if ((webViewParent.getHeight() <= 0) ||
                ((out = (int) ((100f * (scH - headerH + scrollY) / webViewParent.getHeight())))
                <= 100)) {
            proportion = out;
        }
        // Only raises the stored value, so scrolling back up never lowers the reported share.
        if (proportion > loadProgress2) {
            loadProgress2 = proportion;
        }
    }

    /**
     * Receives results from CommentController and updates the comment list, the foot title and the
     * count shown in the bottom bar.
     */
    private class CommentCallback implements CommentView {

        @Override
        public void onPraiseResult(int newLikeCount) {
            // A count of 0 hides the foot title and, when commenting is disabled, shows the
            // no-hot-comment stub; any other count shows the title and hides the stub.
            // setFavorCount hides the number itself for 0.
            commentCount = newLikeCount;
            if (commentCount == 0) {
                footTitleLayout.setVisibility(View.GONE);
                setFavorCount(String.valueOf(newLikeCount));
                if (!commentEnabled) {
                    noHotCommentStub.setVisibility(View.VISIBLE);
                }
            } else {
                footTitleLayout.setVisibility(View.VISIBLE);
                setFavorCount(String.valueOf(newLikeCount));
                noHotCommentStub.setVisibility(View.GONE);
            }
        }

        @Override
        public void setCommentAdapter(CommentAdapter adapter) {
            // 显示评论list
            if (!hasComments) {
                hasComments = true;
            }
            // The comment section is revealed lazily, the first time an adapter arrives.
            if (commentLayout != null && commentLayout.getVisibility() != View.VISIBLE) {
                commentLayout.setVisibility(View.VISIBLE);
            }
            commentList.setAdapter(adapter);
            commentList.setVisibility(View.VISIBLE);
            // The list stays disabled, as set in initListener, so it is only shown as part of the
            // page.
            commentList.setEnabled(false);
            // Posts 104 here only if the page already reached 100 percent and the failure path has
            // not run; otherwise onLoadComplete or showNewsDetail posts it later.
            if (loadProgress >= 100 && !loadFinished && hasComments) {
                handler.sendEmptyMessageDelayed(104, 500);
            }
        }

        @Override
        public void onCommentPosted(String repliesCount) {
            // Comment view 出现
            if (commentHeader == null) {
                // The header row is inflated and added once; later calls only change its text. It
                // is added as not selectable so taps on it are not treated as item clicks.
                commentHeader = LayoutInflater.from(context).inflate(
                        R.layout.news_detail_list_comment_header, null);
                commentHeaderText = (TextView) commentHeader.findViewById(R.id.news_list_header_text);
                commentList.addHeaderView(commentHeader, null, false);
            }
            // An empty count string falls back to the hot-comment title resource.
            if (StringTools.isEmpty(repliesCount)) {
                commentHeaderText.setText(getResources().getString(R.string.news_detail_hot_comment));
            } else {
                commentHeaderText.setText(repliesCount);
            }
        }

        @Override
        public void onCommentsEmpty() {
            // A hidden list means nothing has been shown yet, so the empty-state hook runs;
            // otherwise focus moves to the visible list.
            if (commentList != null) {
                if (commentList.getVisibility() != View.VISIBLE) {
                    onNoComment();
                } else {
                    commentList.requestFocus();
                }
            }
        }

        public void onNoComment() {
        }

        @Override
        public void onRefresh() {
            // Opens the reply dialog for this content's id and type.
            if (commentController != null) {
                commentController.showReplyDialog(contentId, contentType);
            }
        }

        @Override
        public void hideLoading() {
            // 评论+1
            commentCount++;
            // One more comment was posted, so the shown count goes up by one.
            setFavorCount(String.valueOf(commentCount));
            // Once a header has been added, the list's adapter is the header-wrapping adapter and
            // its count includes the header row, so more than 1 means at least one real row
            // besides it.
            int count = commentList.getAdapter().getCount();
            if (commentList != null && count > 1) {
                footTitleLayout.setVisibility(View.VISIBLE);
                noHotCommentStub.setVisibility(View.GONE);
            } else {
                footTitleLayout.setVisibility(View.GONE);
                noHotCommentStub.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Receives events from NewsDetailLoader, DetailWebController and the web view, and drives
     * progress, content, recommend list and bottom bar.
     */
    class WebViewCallback implements NewsDetailView {
        /**
         * Explicit reference to the outer activity for code that holds this callback.
         */
        final NewsDetailWebViewActivity activity = NewsDetailWebViewActivity.this;

        @Override
        public void onLoadFailed() {
            // 隐藏进度条
            if (progressBar != null) {
                // Only the progress bar is hidden; other views keep their state.
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void showLoading() {
            if (webView != null) {
                webView.setVisibility(View.GONE);
            }
            progressBar.setVisibility(View.GONE);
            footLayout.setVisibility(View.GONE);
            if (topAdImage != null) {
                topAdImage.setVisibility(View.GONE);
            }
            handler.sendEmptyMessage(102);
        }

        @Override
        public void onLoadComplete() {
            if (loadingView != null && loadingView.getVisibility() != View.GONE) {
                loadingView.setVisibility(View.GONE);
            }
            // Does nothing for message 104 if the failure path already set loadFinished or no
            // comments have arrived.
            if (!loadFinished && hasComments) {
                handler.sendEmptyMessageDelayed(104, 500);
            }
        }

        @Override
        public void onCommentCount(int percent) {
            // 设置进度
            if (netErrorLayout != null && percent == 0) {
                netErrorLayout.setVisibility(View.GONE);
                netErrorLayout.removeAllViews();
            }
            loadProgress = percent;
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(percent);
                // When loading reaches 100 and a top ad is waiting, the image is shown and its
                // impression reported once.
                if (percent == 100 && topAdPending && topAdImage != null) {
                    topAdImage.setVisibility(View.VISIBLE);
                    if (pendingTopAd != null) {
                        adApiMgr.uploadEventTrack(pendingTopAd.getShow_url());
                        pendingTopAd = null;
                    }
                }
            }
        }

        @Override
        public void showNewsDetail(ZZNewsDetail news) {
            // 设置详情页内容
            webView.setVisibility(View.VISIBLE);
            newsDetail = news;
            String jsData = buildContentHtml(news);
            LogTools.showLogM("getjsData:" + jsData);
            // With linkType 2, contentType is parsed with TimeUtils.parseHex. A type other than 2,
            // 4 or 5 renders the built HTML together with the intent's title, source, time and
            // URL. A blank type or types 2, 4, 5 transcode the intent URL; for example "5" parses
            // to 5 and takes transcodeUrl.
            if (linkType == 2) {
                if (webView != null) {
                    // 内容类型为2、4、5时改用url转码
                    if (TimeUtils.isNotBlank(contentType) && (TimeUtils.parseHex(contentType) != 2)
                            && (TimeUtils.parseHex(contentType) != 4)
                            && (TimeUtils.parseHex(contentType) != 5)) {
                        webView.transcodeWithContentText(contentTitle, contentSrc, contentTime, jsData, url);
                    } else {
                        webContentLoader.transcodeUrl(contentTitle, contentSrc,
                                contentTime, url);// 使用intent传入的url
                    }
                }
                if (loadingView != null && loadingView.getVisibility() != View.GONE) {
                    loadingView.setVisibility(View.GONE);
                }
                if (hasComments) {
                    handler.sendEmptyMessageDelayed(104, 500);
                }

            } else {
                // Any exception while starting the transcode is printed, and the loading view is
                // still hidden and message 104 still posted.
                try {
                    if ((webContentLoader != null) &&
                            (linkType == 1 || linkType == 4)
                            ) {
                        webContentLoader.transcodeUrl(contentTitle, contentSrc, contentTime, newsDetail.getUrl());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (loadingView != null && loadingView.getVisibility() != View.GONE) {
                    loadingView.setVisibility(View.GONE);
                }
                if (hasComments) {
                    handler.sendEmptyMessageDelayed(104, 500);
                }
            }
        }

        @Override
        public void showRecommend(final ArrayList<ZZNewsinfo> news, ArrayList<Object> cpackObj) {
            // A null list leaves the recommend view unchanged, while an empty one hides it.
            if (news == null) return;
            if (news.size() == 0) {
                recommendList.setVisibility(View.GONE);
            } else {
                // 设置推荐列表
                addRecommendHeader(cpackObj);
                recommendList.setVisibility(View.VISIBLE);
                recommendList.setOnItemClickListener(new FeedItemClickListener(this, news));


                // 如果feed中没信息流广告插入一条文字广告
                if (news != null && news.size() > 0 && pendingTextAdItem != null
                        && news.get(news.size() - 1).getAdObject() == null) {
                    news.add(pendingTextAdItem);
                    TextAd ad = (TextAd) pendingTextAdItem.getAdObject();
                    adApiMgr.uploadEventTrack(ad.getShow_url());
                    pendingTextAdItem = null;
                }


                // A new adapter is built on each call, so the list always shows exactly the items
                // passed here.
                recommendAdapter = new RecommendAdapter(context, news, contentId, contentType);
                recommendList.setAdapter(recommendAdapter);

            }
        }

        /**
         * Inflates the shared list-header layout once, sets the recommend title and adds it as a
         * non-selectable header.
         */
        public void addRecommendHeader(ArrayList<Object> cpackObj) {
            if (recommendHeader == null) {
                recommendHeader = LayoutInflater.from(context).inflate(
                        R.layout.news_detail_list_comment_header, null);
                TextView tv = (TextView) recommendHeader.findViewById(R.id.news_list_header_text);
                tv.setText(getResources().getString(R.string.news_detail_recommend_title));
                recommendList.addHeaderView(recommendHeader, null, false);
                recommendList.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void showHeader(ZZNewsDetail newsDetail) {
            NewsDetailWebViewActivity.this.newsDetail = newsDetail;

            // The bottom bar and its gradient become visible only once header data has arrived.
            footBar.setVisibility(View.VISIBLE);
            findViewById(R.id.news_detail_foot_bar_gradient).setVisibility(View.VISIBLE);

            ImageView shareIcon = (ImageView) findViewById(R.id.detail_share_iv);
            shareIcon.setOnClickListener(new ShareIntentClickListener(this, newsDetail));

            ImageView moreIcon = (ImageView) findViewById(R.id.detail_more_iv);
            moreIcon.setVisibility(View.VISIBLE);
            moreIcon.setOnClickListener(new HeaderClickListener(this));

            ImageView commentIcon = (ImageView) findViewById(R.id.detail_comment_count_iv);
            commentIcon.setOnClickListener(new CommentClickListener(this));

            if (commentText != null) {
                // An empty or "0" allow_comment disables commenting: plain label, no-comment stub
                // hidden. Any other value enables it, shows the no-comment stub and hides the
                // no-hot-comment stub.
                if (StringTools.isEmpty(newsDetail.getAllow_comment()) || ("0".equals(newsDetail.getAllow_comment()))) {
                    commentText.setText(getString(R.string.detail_comment_name));
                    noCommentStub.setVisibility(View.GONE);
                    commentEnabled = false;
                } else {
                    commentText.setText(getString(R.string.comm_enable_commenting));
                    noCommentStub.setVisibility(View.VISIBLE);
                    noHotCommentStub.setVisibility(View.GONE);
                    commentEnabled = true;
                }
                commentText.setOnClickListener(new CommentEnableClickListener(this, newsDetail));
            }
        }

        @Override
        public void hideLoading() {
            loadFinished = true;
            showLoadError();
        }

    }

    /**
     * Receives callbacks from DetailActionController for text size, the bottom settings panel, the
     * more menu and reloading.
     */
    private class HeaderCallback implements DetailHeaderView {

        @Override
        public void showLoading() {
            // After the text zoom changes, the scroll view is laid out again so it measures the
            // new content height.
            if (webContentLoader != null) {
                webContentLoader.applyTextZoom();
                if (scrollView != null) {
                    scrollView.requestLayout();
                }
            }
        }

        @Override
        public void addHeaderView(View header) {
            if (commentDataLoader != null) {
                // 详情不允许评论时传0，否则传1
                int allowComment = newsDetail != null
                        && (StringTools.isEmpty(newsDetail.getAllow_comment())
                        || "0".equals(newsDetail.getAllow_comment())) ? 0 : 1;
                // contentType is parsed as hexadecimal, so "10" becomes 16.
                int contentType32 = TimeUtils.parseHex(contentType);
                commentDataLoader.showBottomSettings(header, contentType32, allowComment);
            }
        }

        @Override
        public void bindHeader(NewsDetailHeader headerView) {
            if (commentDataLoader == null || headerView == null) return;
            commentDataLoader.showMoreMenu(headerView, url);
        }

        @Override
        public void hideHeader() {
            // Reload path: clears the finished flag, marks content ready, hides the loading view
            // and requests everything again.
            loadFinished = false;
            contentReady = true;
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            loadContent();
        }

    }

    /**
     * Called from onCreate and HeaderCallback.hideHeader. It hides the footer, requests the detail
     * and related items, and starts loading comments 500 ms later through the handler, so the
     * handler's queue must still be alive.
     */
    final void loadContent() {
        footLayout.setVisibility(View.GONE);
        if (contentLoader != null) {
            contentLoader.loadDetail(scenario, contentId);
            contentLoader.loadRelevant(328447, contentId);
        }
        if (commentController != null && handler != null) {
            handler.postDelayed(new LoadCommentsRunnable(this), 500);
        }
    }

    /**
     * Inflates the top banner stub when it is found and sizes the image to full width by 56 dp. If
     * loading is already at 100 it shows at once and reports its impression; otherwise
     * onCommentCount shows it later.
     */
    void showTopAd(final BannerAd ad) {
        final ViewStub s = (ViewStub) findViewById(R.id.news_detail_top_ad);
        if (s != null) {
            s.inflate();
            topAdImage = (ImageView) findViewById(R.id.news_detail_top_ad_img);
            if (loadProgress == 100) {
                topAdImage.setVisibility(View.VISIBLE);
                adApiMgr.uploadEventTrack(ad.getShow_url());
                pendingTopAd = null;
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(this,56));
            topAdImage.setLayoutParams(layoutParams);
            // The image URL gets "&type=webp" appended, which assumes it already has a query
            // string.
            ImageLoader2.loadImage(this, topAdImage, ad.getImg()+"&type=webp", "centerCrop", -1);

            topAdImage.setOnClickListener(new BannerClickListener(this, ad));
        }
    }

    /**
     * Inflates the download ad stub when it is found. Title and description are set only when
     * non-empty, so layout defaults stay otherwise. The impression is reported as soon as the ad
     * is bound.
     */
    final void showDownloadAd(final BannerAd ad) {
        final ViewStub s = (ViewStub) findViewById(R.id.news_detail_download_ad);
        if (s != null) {
            s.inflate();
            downloadAdImage = (ImageView) findViewById(R.id.v_banner_ad_img);
            downloadAdTitle = ((TextView) findViewById(R.id.v_banner_ad_title));
            downloadAdDesc = ((TextView) findViewById(R.id.v_banner_ad_introduction));
            downloadAdButton = ((LinearLayout) findViewById(R.id.v_banner_ad_dwon));
            if (StringTools.isNotEmpty(ad.getTitle())) {
                downloadAdTitle.setText(ad.getTitle());
            }
            if (StringTools.isNotEmpty(ad.getDesc())) {
                downloadAdDesc.setText(ad.getDesc());
            }
            downloadAdButton.setOnClickListener(new AdClickListener(this, ad));

            ImageLoader2.loadImage(this, downloadAdImage, ad.getImg()+"&type=webp", "centerCrop", -1);
            adApiMgr.uploadEventTrack(ad.getShow_url());
        }
    }

    /**
     * Concatenates each content block's paragraph, then an img tag for its image URL, and skips
     * null blocks. Example: paragraph "<p>a</p>" with image "u" gives <p>a</p><img src="u">. A
     * null detail or empty content list gives "".
     */
    public String buildContentHtml(ZZNewsDetail news) {
        String jsData;
        if (news == null || news.getDetailContents() == null || news.getDetailContents().size() == 0) {
            jsData = "";
        } else {
            StringBuilder stringBuffer = new StringBuilder("");
            for (ZZDetailContent detailInfo : news.getDetailContents()) {
                if (detailInfo != null && StringTools.isNotEmpty(detailInfo.getParagraph())) {
                    stringBuffer.append(detailInfo.getParagraph().toString());
                }
                if (detailInfo != null && detailInfo.getImgs() != null && TimeUtils.isNotBlank(detailInfo.getImgs().getUrl())) {
                    stringBuffer.append("<img src=\"" + detailInfo.getImgs().getUrl() + "\">");
                }
            }
            String tmp = stringBuffer.toString();
            if (tmp.startsWith("<p><p>　　<CENTER> </p><p>")) {
            }
            // Order matters: the two full-width spaces and the trailing space around an upper-case
            // CENTER tag are first folded into the bare tag, so the next line removes the indent
            // along with it.
            tmp = tmp.replaceAll("　　<CENTER> ", "<CENTER>");
            tmp = tmp.replaceAll("<CENTER>", "");
            tmp = tmp.replaceAll("</CENTER>", "");
            tmp = tmp.replaceAll("<center>", "");
            tmp = tmp.replaceAll("</center>", "");
            jsData = tmp;
        }
        return jsData;
    }

    @Override
    protected void initLayout() {
        initListener();
        initView();
        initData();
    }

    /**
     * The left button closes the page and the right button opens the comment bar.
     */
    private void initHeader() {
        header = (NewsDetailHeader) findViewById(R.id.news_detail_header);
        header.setLeftClickListener(new CloseClickListener(this));
        ImageView rightBtn = (ImageView) header.findViewById(com.alnedex.basics.R.id.right_btn);
        rightBtn.setOnClickListener(new CommentBarClickListener(this));
    }

    private void showLoadError() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.GONE);
        footLayout.setVisibility(View.GONE);
        if (topAdImage != null) {
            topAdImage.setVisibility(View.GONE);
        }
        // Code 101 asks the handler to show the load-error state after the content views are
        // hidden.
        handler.sendEmptyMessage(101);
    }

    /**
     * count must be a decimal integer string, and an empty string does nothing. Zero hides the
     * text. The right margin shrinks as digits grow: under 10 gives 8 dp, under 100 gives 5 dp,
     * under 1000 gives 2 dp. From 1000 to 9999 the text becomes "999+" with no margin, so "1500"
     * shows "999+".
     */
    public void setFavorCount(String count){
        if(StringTools.isEmpty(count)){
            return;
        }
        int temp = Integer.parseInt(count);
        if(temp == 0){
            favorCountText.setVisibility(View.GONE);
        }
        else{
            favorCountText.setText(count);
            favorCountText.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) favorCountText.getLayoutParams();
            if(temp < 10){
                lp.rightMargin = DensityUtil.dip2px(context, 8);
                favorCountText.setLayoutParams(lp);
            }
            else if(temp < 100){
                lp.rightMargin = DensityUtil.dip2px(context, 5);
                favorCountText.setLayoutParams(lp);
            }
            else if(temp < 1000){
                lp.rightMargin = DensityUtil.dip2px(context, 2);
                favorCountText.setLayoutParams(lp);
            }else if(temp < 10000){
                favorCountText.setText("999+");
                lp.rightMargin = DensityUtil.dip2px(context, 0);
                favorCountText.setLayoutParams(lp);
            }
        }
    }

    /**
     * Uses commentCountIcon, so it must run after initLayout. The key strings must match those in
     * onDestroy.
     */
    private void registerObservers() {
        RetryClickListener retryClickListener = new RetryClickListener(this);
        commentCountIcon.setOnClickListener(retryClickListener);
        BasicsConfig.getInstance().getDataManager().registerObserver("commit_comment_success", commitCommentObserver);
        BasicsConfig.getInstance().getDataManager().registerObserver("parise_comment_success", praiseCommentObserver);
    }

    /**
     * The request id hashes device id, bundle id and current time, so each page opening gets its
     * own id.
     */
    @Override
    protected void initView() {
        // [广告] 初始化广告管理器，获取数据回调
        this.adApiMgr = new AdApiMgr(this);
        String imei = DeviceConfig.imei;
        String bundleId = "com.alnedex.basics";
        long timeStamp = System.currentTimeMillis();
        String md5Str = imei + bundleId + timeStamp;
        this.requestId = GetFileMD5.getMD5Str(md5Str);
        topAdCallback = new BannerCallback(this);
        bottomAdCallback = new BannerLoadCallback(this);
        textAdCallback = new TextAdCallback(this);
    }

    /**
     * The web view is built with the application context and added to its parent by code.
     * Callbacks are created before the controllers that receive them, and contentId and
     * contentType must already be read from the intent.
     */
    @Override
    protected void initListener() {
        // 视图滚动监听
        this.scrollView = (DetailScrollView) findViewById(R.id.news_detail_scrollview);
        this.scrollView.setOnScrollListener(new ScrollListener(this));
        // web页面
        webViewParent = (LinearLayout) findViewById(R.id.webview_parent);
        webView = new DetailWebView(getApplicationContext());
        webViewParent.addView(webView);
        webViewCallback = new WebViewCallback();
        webView.setView(webViewCallback);
        contentLoader = new NewsDetailLoader(context, webViewCallback);
        webContentLoader = new DetailWebController(context, webViewCallback, webView);
        // 顶部详情栏
        headerCallback = new HeaderCallback();
        commentDataLoader = new DetailActionController(context, headerCallback, contentId, contentType);
        commentCallback = new CommentCallback();
        commentController = new CommentController(context, commentCallback);
        initHeader();
        footBar = findViewById(R.id.news_detail_foot_bar);
        commentText = (TextView) findViewById(R.id.detail_comment_tv);
        commentCountIcon = (ImageView) findViewById(R.id.detail_comment_count_iv);
        favorCountText = (TextView) findViewById(R.id.detail_favor_tv);
// 进度条
        progressBar = (ProgressBar) findViewById(R.id.web_load);
        // 底部推荐
        footLayout = (LinearLayout) findViewById(R.id.layout_detail_foot_id);
        commentList = (NonScrollableListView) findViewById(R.id.mCommentList);
        commentList.setEnabled(false);
        footTitleLayout = (RelativeLayout) findViewById(R.id.foot_title_text);
        footTitleLayout.setOnClickListener(new ShareClickListener(this));
        // 页脚推荐列表
        recommendList = (NonScrollableListView) findViewById(R.id.mRecommentList);
        // 加载错误
        loadingView = (RefreshHintView) findViewById(R.id.loading_view);
        loadingView.setOnClickRefreshListener(new RefreshHintListener(this));
        netErrorLayout = (RelativeLayout) findViewById(R.id.net_error_layout);
        netErrorLayout.setVisibility(View.GONE);
        // 无评论
        commentLayout = (LinearLayout) findViewById(R.id.comment_layout_part);
        noHotCommentStub = (LinearLayout) findViewById(R.id.hotcomment_no_shafa_stub);
        noHotCommentStub.setOnClickListener(new CommentEnabledClickListener(this));
        noCommentStub = (LinearLayout) findViewById(R.id.hotcomment_no_comment_stub);
    }

    /**
     * All three ad requests share requestId and report through the callbacks built in initView:
     * top banner, text ad for the recommend list, and download banner.
     */
    @Override
    protected void initData() {
        // [广告] 获取横幅广告，获取信息流文字广告，获取下载广告
        adApiMgr.getBannerAd(topAdCallback, requestId, AdConfig.adAppId, "qiyequdaogongban", AdConfig.adDetailTopBanner, 0, 1080, 170, null);
        adApiMgr.getTextAd(textAdCallback, requestId, AdConfig.adAppId, "qiyequdaogongban", AdConfig.adDetailTextId, 1080, 276, null);
        adApiMgr.getBannerAd(bottomAdCallback, requestId, AdConfig.adAppId, "qiyequdaogongban", AdConfig.adDetailDownId, 3, 1080, 186, null);
    }

    /**
     * Missing int extras default to 0 and missing strings to null; scenario 0 disables the
     * reporting in onResume and onPause.
     */
    public void readIntent() {
        Intent intent = getIntent();
        if (intent == null) finish();

        scenario = intent.getIntExtra("scenario", 0);
        contentId = intent.getStringExtra("content_id");
        contentType = intent.getStringExtra("content_type");
        cpack = intent.getStringExtra("cpack");
        url = intent.getStringExtra("url");
        linkType = intent.getIntExtra("link_type", 0);
        fromContentId = intent.getStringExtra("from_content_id");
        fromContentType = intent.getStringExtra("from_content_type");
        contentTitle = intent.getStringExtra("content_title");
        contentSrc = intent.getStringExtra("content_src");
        contentTime = intent.getStringExtra("content_time");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 101) {
            Comment comment = data.getParcelableExtra("extra_comment");
            if (commentController != null) {
                commentController.likeComment(comment);
                commentController.likeReply(comment);
            }
        }
    }

    /**
     * 打开评论详情，点赞结果由onActivityResult带回
     */
    public void openCommentDetail(Comment comment) {
        FlowNewsinfo newsinfo = new FlowNewsinfo();
        newsinfo.setId(contentId);
        newsinfo.setType(TimeUtils.parseHex(contentType));
        newsinfo.setTitle(contentTitle);
        Intent intent = new Intent(this, NewsCommDetailActivity.class);
        intent.putExtra("extra_comment", comment);
        intent.putExtra("extra_info", newsinfo);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail_webview_layout);

        // 开启硬件加速
        try {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
            LogTools.showLogH(e.toString());
        }

        // Must be set before initLayout, since the controllers receive it.
        context = this;
        readIntent();
        new SwipeBackLayout(this);
        // A failure while building the layout is logged, and the page is closed.
        try {
            initLayout();
        } catch (Exception e) {
            LogTools.showLogH("Exception e : " + e.toString());
            LogTools.showLogH("android 5.1 or 6.0's webview may be throws NameNotFoundException");
            finish();
            return;
        }
        // Runs only after layout built successfully, because it uses views found there.
        registerObservers();

        loadContent();
    }

    @Override
    protected void onDestroy() {
        if (webViewParent != null) {
            if (webView != null) {
                webViewParent.removeView(webView);
            }
            webViewParent = null;
        }
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.clearCache(true);
            webView.destroy();
        }
        // Drops queued messages and the delayed comment Runnable so they cannot run after
        // teardown.
        handler.removeCallbacksAndMessages(null);
        if (commentController != null) {
            commentController.release();
            commentController = null;
        }
        if (commentDataLoader != null) {
            // Lets the action controller save collection state before it is released.
            commentDataLoader.commitCollectionState();
            commentDataLoader = null;
        }
        if (this.webContentLoader != null) {
            this.webContentLoader.destroy();
            this.webContentLoader = null;
        }
        if (contentLoader != null) {
            contentLoader.detach();
            contentLoader = null;
        }
        webViewCallback = null;
        commentCallback = null;
        headerCallback = null;
        // Unregisters with the same keys and instances used in registerObservers.
        BasicsConfig.getInstance().getDataManager().unregisterObserver("commit_comment_success", commitCommentObserver);
        BasicsConfig.getInstance().getDataManager().unregisterObserver("parise_comment_success", praiseCommentObserver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean r = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            r = true;
        } else {
            r = super.onKeyDown(keyCode, event);
        }
        return r;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        if (commentController != null) {
            commentController.cancelDialog();
        }
        // 上报本次阅读比例并发送退出详情页事件
        if (scenario != 0 && !StringTools.isEmpty(contentId) && StringTools.isNotEmpty(cpack)) {
            updateReadProportion(0);
            ZZReportAgent.onDetailReadingProportion(this, scenario, contentId, loadProgress2);
            ZZReportAgent.onDetailExit(this, scenario, contentId, this.cpack, fromContentId, fromContentType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        if (scenario != 0 && !StringTools.isEmpty(contentId)) {
            ZZReportAgent.onDetailEnter(this, scenario, contentId);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (commentController != null) {
            commentController.dismissCommentDialog();
        }
    }

}
