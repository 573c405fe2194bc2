package com.alnedex.basics.enums;

public enum DownloadStatus {
	NOT_DOWNLOADED, //未下载
	HAS_INSTALL,	//已经安装
	FINISH_DOWNLOAD,//下载完成
	NOT_NEW_DOWNLOAD,
	FAIL_DOWNLOAD,//下载失败
	
}
