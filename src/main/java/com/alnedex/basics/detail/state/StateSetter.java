/*
 * Receives the like count, liked flag, comment count and expanded flag from its caller.
 */
package com.alnedex.basics.detail.state;

public interface StateSetter {
	void setLikeCount(int count);
	void setLiked(boolean isLiked);
	void setCommentCount(int count);
	void setExpanded(boolean isExpanded);
}
