/*
 * Host and path of one transcode rule; ArticleTranscodeMgr matches URLs against the host.
 */
package com.alnedex.transcode.model;

public class TranscodeItem {
	private String host;
	private String path;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
