/*
 * Keeps an in-memory record of article and comment id pairs as one comma-separated string, and
 * answers whether a given pair was added. For example, addRecord("12","34") appends "c12_34,".
 * Nothing is persisted.
 */
package com.alnedex.basics.detail.comment;

import com.alnedex.se.tools.StringTools;

/**
 * 评论功能使用的记录
 */
public class CommentRecord {
	private static CommentRecord instance = null;
	
	private StringBuilder records = new StringBuilder();
	
	private CommentRecord() {}
	
	public static CommentRecord getInstance() {
		if (instance == null) {
			synchronized (CommentRecord.class) {
				if (instance == null) {
					instance = new CommentRecord();
				}
			}
		}
		return instance;
	}
	
	public void addRecord(String articleId, String commentId) {
		if (StringTools.isEmpty(articleId)) {
			return;
		}
		// A null commentId is appended as the text "null", but hasRecord never matches it because
		// it rejects empty ids.
		records.append("c").append(articleId).append("_").append(commentId).append(",");
	}
	
	public boolean hasRecord(String articleId, String commentId) {
		return !StringTools.isEmpty(articleId) && !StringTools.isEmpty(commentId) && 
				!StringTools.isEmpty(records.toString()) && records.toString().contains("c"+articleId+"_"+commentId+",");
	}
}
