/*
 * Data holder for one transcoded article, passed to Gson by ArticleTranscoder and TranscodeWorker.
 * Gson serializes fields, so the JSON keys are the field names mTitle, mSource, mTime, mUrl and
 * mContent. mTime and mUrl have no accessors, so their values reach only the JSON.
 */
package com.alnedex.transcode.presenter;

public class ArticleAfterTranscodeInfo {
    protected String mTitle;
    private String mSource;
    private String mTime;
    private String mUrl;
    protected String mContent;

    public ArticleAfterTranscodeInfo(String title, String source, String time,
                                     String url, String content) {
        mTitle = title;
        mSource = source;
        mTime = time;
        mUrl = url;
        mContent = content;
    }

    public String getArticleSource() {
        return mSource;
    }

    public String getContent() {
        return mContent;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setArticleSource(String source) {
        mSource = source;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
