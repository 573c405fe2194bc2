/*
 * Holds one user comment on a news item. fromJson builds it from a server JSON object, the detail
 * screen reads it through getters, and it moves between activities as a Parcelable. writeToParcel
 * writes nine fields in a fixed order that CommentCreator.readComment reads back in the same
 * order, so the two must change together.
 */
package com.alnedex.basics.detail.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * comment 相关实体类
 * </p>
 */
public class Comment implements Parcelable {

	String id;// 评论id
	String uName;// 评论者昵称
	String uHurl;// 评论者头像
	String content;// 评论内容
	long tm;// 评论时间
	int like;// 点赞数
	/**
	 * title and commnum are never filled by fromJson; they stay null and 0 unless set through a
	 * setter or read from a parcel.
	 */
	String title;
	int commnum;
	/**
	 * isLike and flagPosition are not written to the parcel, so a copy rebuilt by CommentCreator
	 * has both at 0.
	 */
	private int isLike;// 是否点赞了

	int currentState = -1;
	private long flagPosition;

	/**
	 * Android looks up this public static field by the name CREATOR when unparceling a Comment,
	 * for example through getParcelableExtra.
	 */
	public static final Parcelable.Creator<Comment> CREATOR = new CommentCreator();

	/**
	 * id, like, tm and content are required: getLong, getInt and getString throw JSONException
	 * when a key is missing, and that exception reaches the caller. A null argument raises a
	 * RuntimeException instead.
	 */
	public static Comment fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			throw new RuntimeException("jsonObject don't be null");
		}
		LogTools.showLog("comment", "comment json:" + jsonObject);
		// 评论id
		long id = jsonObject.getLong("id");
		// 点赞数量
		int like = jsonObject.getInt("like");
		// 发表时间
		long tm = jsonObject.getLong("tm");

		// 昵称
		String uname = "";
		// uname and uhurl are optional and default to empty. An empty value leaves the field null
		// rather than empty, because the setter below is skipped.
		if (jsonObject.has("uname")) {
			 uname = jsonObject.getString("uname");
		}
		
		// 头像
		String uhurl = "";
		if (jsonObject.has("uhurl")) {
			uhurl = jsonObject.getString("uhurl");
		}
		
		// 评论内容
		String content = jsonObject.getString("content");


		Comment comment = new Comment();

		comment.setId(String.valueOf(id));
		comment.setLike(like);
		comment.setContent(content);
		comment.setTm(tm);
		
		if (StringTools.isNotEmpty(uname)) {
			try {
				// Names arrive URL-encoded, so "a+b%21" decodes to "a b!". A malformed escape such
				// as a trailing % throws IllegalArgumentException, and every failure keeps the raw
				// string.
				comment.setuName(URLDecoder.decode(uname, "utf-8"));
			}catch (UnsupportedEncodingException e){
				LogTools.showLogA("uname decode fail");
				comment.setuName(uname);
			}catch (IllegalArgumentException e) {
				LogTools.showLogA("uname decode fail");
				comment.setuName(uname);
			} catch (Exception e) {
				LogTools.showLogA("uname decode fail");
				comment.setuName(uname);
			}
		}
		
		if (StringTools.isNotEmpty(uhurl)) {
			try {
				comment.setuHurl(URLDecoder.decode(uhurl, "utf-8"));
			} catch (Exception e) {
				LogTools.showLogA("uname decode fail");
				comment.setuHurl(uhurl);
			}
		}
		return comment;
	}

	/**
	 * 是否为同一条评论
	 */
	public boolean isSameComment(Object obj) {
		// Matches on id, content and time only. Two copies that differ in like count or
		// currentState still count as the same comment: like 3 versus 4 gives true here but false
		// from equals.
		if (obj instanceof Comment){
			Comment other = (Comment)obj;
			return (TextUtils.equals(other.id, this.id) && other.content.equals(this.content) && other.tm == this.tm);
		}

		return false;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		// Compares every field except isLike, and TextUtils.equals treats two nulls as equal.
		if (o instanceof Comment) {
			Comment com = (Comment) o;
			return com.commnum == this.commnum && TextUtils.equals(com.title, this.title) && TextUtils.equals(com.id, this.id) && TextUtils.equals(com.uName, this.uName)

					&& TextUtils.equals(com.uHurl, this.uHurl) && TextUtils.equals(com.content, this.content)


					&& com.tm == this.tm

					&& com.like == this.like

					&& com.flagPosition == this.flagPosition

					&& com.currentState == this.currentState;

		}
		return false;
	}

	public int getCommnum() {
		return commnum;
	}

	public String getContent() {
		return content;
	}

	public int getCurrentState() {
		return currentState;
	}

	public long getFlagPosition() {
		return flagPosition;
	}

	public String getId() {
		return id;
	}

	public int getIsLike() {
		return isLike;
	}

	public int getLike() {
		return like;
	}

	public String getTitle() {
		return title;
	}

	public long getTm() {
		return tm;
	}

	public String getuHurl() {
		return uHurl;
	}

	public String getuName() {
		return uName;
	}

	public void setCommnum(int commnum) {
		this.commnum = commnum;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCurrentState(int currentState) {
		this.currentState = currentState;
	}

	public void setFlagPosition(long flagPosition) {
		this.flagPosition = flagPosition;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsLike(int isLike) {
		this.isLike = isLike;
	}

	public void setLike(int like) {
		this.like = like;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTm(long tm) {
		this.tm = tm;
	}

	public void setuHurl(String uHurl) {
		this.uHurl = uHurl;
	}

	public void setuName(String uName) {
		this.uName = uName;
	}

	@Override
	public String toString(){
		return  this.uName+ this.content ;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is title, id, uName, uHurl, content, tm, like, commnum, currentState;
		// readComment must read the same types in this order.
		dest.writeString(title);
		dest.writeString(id);
		dest.writeString(uName);
		dest.writeString(uHurl);
		dest.writeString(content);
		dest.writeLong(tm);
		dest.writeInt(like);
		dest.writeInt(commnum);
		dest.writeInt(currentState);
	}

}
