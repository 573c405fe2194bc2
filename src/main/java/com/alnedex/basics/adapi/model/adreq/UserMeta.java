package com.alnedex.basics.adapi.model.adreq;

/**
 * 类描述：用户扩展信息，目前不采集
 */
public class UserMeta {
}
