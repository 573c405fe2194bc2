/*
 * Lazily builds and caches one CreatorProvider from ClassRegistry.target by reflection; on failure
 * it returns null and retries on the next call.
 */
package com.alnedex.basics.factory;

import com.alnedex.basics.config.ClassRegistry;

public class InstanceProvider {

	private static CreatorProvider instance;

	public static CreatorProvider getInstance() {
		if (instance == null) {
			try {
				// 通过反射创建已登记的实现类
				instance = (CreatorProvider) ClassRegistry.target.newInstance();
			} catch (Exception e) {
				return null;
			}
		}
		return instance;
	}
}
