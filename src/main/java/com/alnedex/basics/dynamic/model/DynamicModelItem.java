/*
 * Read-only record with image, name, description and url, and no setters, so values come only
 * through reflection or deserialization. The serialVersionUID is fixed at 1, so serialized copies
 * stay readable while the fields stay compatible.
 */
package com.alnedex.basics.dynamic.model;

import java.io.Serializable;

/**
 * 动态入口的单个条目，Gson 从 entrances[] 填充
 */
public class DynamicModelItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String img;
	private String name;
	private String desc;
	private String url;

	public String getImg() {
		return img;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getUrl() {
		return url;
	}

}
