/*
 * Plain data holder with getters and setters for a result code, nick, headerurl and an integer id;
 * it has no logic of its own.
 */
package com.alnedex.basics.detail.model;

public class CommentResult {

	private int code;
	private String nick;
	private String headerurl;
	private int id;
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public String getNick() {
		return nick;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public String getHeaderurl() {
		return headerurl;
	}
	public void setHeaderurl(String headerurl) {
		this.headerurl = headerurl;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

}
