/*
 * Plain data holder for one content item: eight String fields, each with its own getter and setter
 * and no validation, so any field may be null or empty until it is set. Nothing is computed or
 * parsed here; values come back exactly as stored.
 */
package com.alnedex.basics.main.model;

import java.io.Serializable;

/**
 * Serializable works for the whole object because every field is a String, which is itself
 * serializable.
 */
public class ContentInfo implements Serializable {
    private String title;
    private String url;
    private String author;
    /**
     * Kept as raw text; no date format is checked or enforced here.
     */
    private String publishTime;
    private String summary;
    private String imageUrl;
    private String source;
    private String category;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
