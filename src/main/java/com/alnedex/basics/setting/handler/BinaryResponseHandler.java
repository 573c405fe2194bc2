/*
 * Accepts an HTTP response only when it carries a JPEG or PNG body, and delivers the bytes through
 * the handler's message queue. handleResponse checks the Content-Type header, buffers the entity
 * into a byte array and posts either a success message (code 4) or a failure message (code 1).
 * handleMessage later unpacks these on the thread serving this handler. It calls dispatchSuccess,
 * which reaches onSuccess and then the onData hook, or dispatchFailure.
 */
package com.alnedex.basics.setting.handler;

import android.os.Message;

import java.io.IOException;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;

public class BinaryResponseHandler extends ResponseHandler {
	
	/**
	 * Each entry is used as a regular expression that must match the whole header value, so
	 * "image/png" matches but "image/png; charset=x" does not.
	 */
	private static String[] allowedContentTypes = new String[] {"image/jpeg", "image/png"};

	//~~~~~~~~~~~~~回调
	
	/**
	 * 回调方法：回调请求之后获取的二进制数据
	 * @param statusCode
	 * @param binaryData
	 */
	public void onSuccess(int statusCode, byte[] binaryData) {
		onData(binaryData);
	}

	/**
	 * 回调方法：回调请求一个响应
	 * @param binaryData
	 */
	public void onData(byte[] binaryData) {
	}

	//~~~~~~~~~~~~~回调分发给主线程
	
	/**
	 * 请求成功之后发送消息给主线程
	 * @param statusCode
	 * @param binaryData
	 */
	protected void sendSuccess(int statusCode, byte[] binaryData) {
		// The status code and bytes are packed into one Object array; handleMessage unpacks them
		// in the same order.
		sendMessage(obtainMessage(4, 
				new Object[] { Integer.valueOf(statusCode), binaryData }));
	}
	
	/**
	 * 主线程回调：真正的回调方法
	 * @param statusCode
	 * @param responseBody
	 */
	protected void dispatchSuccess(int statusCode, byte[] responseBody) {
		onSuccess(statusCode, responseBody);
	}
	
	//~~~~~~~~~~~~~主线程消息处理
	
	@Override
	protected void handleMessage(Message msg) {
		Object[] response;
		switch(msg.what){
		case 4:
			response = ((Object[]) msg.obj);
			dispatchSuccess(
					((Integer) response[0]).intValue(),
					(byte[]) response[1]);
			break;
		case 1:
			response = ((Object[]) msg.obj);
			// A failure body, if present, becomes a String in the platform default charset before
			// dispatch.
			dispatchFailure((Throwable) response[0],
					response[1] != null ? new String((byte[]) response[1]) : null);
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}
	
	//~~~~~~~~~~~~~~请求失败
	
	@Override
	protected void onFailure(Throwable error, byte[] responseBody){
		sendMessage(obtainMessage(1, new Object[] { error,
				responseBody }));
	}
	
	//~~~~~~~~~~~~~~处理请求响应
	
	@Override
	protected void handleResponse(HttpResponse response) {
		byte[] responseBody = null;
		StatusLine status = response.getStatusLine();
		Header[] contentTypeHeaders = response.getHeaders("Content-Type");
		// Zero or several Content-Type headers fail at once, without reading the body.
		if( contentTypeHeaders.length != 1 ){
			onFailure((Throwable)new HttpResponseException(
					status.getStatusCode(),
					"None, or more than one, Content-Type Header found!"),
					(byte[])null);
		}else{
			Header contentTypeHeader = contentTypeHeaders[0];
			boolean foundAllowedContentType = false;
			for (String anAllowedContentType : allowedContentTypes) {
				if (Pattern.matches(anAllowedContentType, contentTypeHeader.getValue())) {
					foundAllowedContentType = true;
				}
			}
			if (!foundAllowedContentType) {
				onFailure((Throwable)new HttpResponseException(	
						status.getStatusCode(),
						"Content-Type not allowed!"),
						(byte[])null);
			}else{
				//解析
				try {
					HttpEntity entity = response.getEntity();
					HttpEntity temp = entity != null ? new BufferedHttpEntity(entity):null;
					responseBody = EntityUtils.toByteArray(temp);
				} catch (IOException e) {
					onFailure(e, (byte[])null);
					return;
				}
				
				// A status of 300 or above fails even after the body is read, and that body is
				// passed along with the error.
				if(status.getStatusCode()>=300){
					onFailure(new HttpResponseException(	
							status.getStatusCode(),
							status.getReasonPhrase()), responseBody);
				}else{
					sendSuccess(status.getStatusCode(), responseBody);
				}
			}
		}
	}

}
