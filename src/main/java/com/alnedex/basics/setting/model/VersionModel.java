/*
 * Plain data holder for a version-check response, filled through setters and read by the update
 * callbacks and presenter. SilentCheckCallback treats code 200 with a non-empty url as an
 * available update, and startUpdateTip passes desc, url and vcode on to UpdateTipActivity.
 */
package com.alnedex.basics.setting.model;

public class VersionModel {

	private int code;
	private String desc;
	private int force;
	private String md5;
	private String size;
	private String srcString;
	private String upv;
	private String url;
	/**
	 * Sent to UpdateTipActivity as a decimal string extra under "id", so 12 becomes "12".
	 */
	private int vcode;
	public int getCode() {
        return code;
    }
    public String getDesc() {
        return desc;
    }
    public int getForce() {
        return force;
    }
    public String getMd5() {
        return md5;
    }
    public String getSize() {
        return size;
    }
    public String getSrcString() {
        return srcString;
    }
    public String getUpv() {
        return upv;
    }
    public String getUrl() {
        return url;
    }
    public int getVcode() {
        return vcode;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public void setForce(int force) {
        this.force = force;
    }
    public void setMd5(String md5) {
        this.md5 = md5;
    }
    public void setSize(String size) {
        this.size = size;
    }
    public void setSrcString(String srcString) {
        this.srcString = srcString;
    }
    public void setUpv(String upv) {
        this.upv = upv;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public void setVcode(int vcode) {
        this.vcode = vcode;
    }

}
