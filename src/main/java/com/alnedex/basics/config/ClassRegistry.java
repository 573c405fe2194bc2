/*
 * Holds one mutable static class reference, set to ConfigCreatorProvider by default.
 */
package com.alnedex.basics.config;

import com.alnedex.basics.factory.impl.ConfigCreatorProvider;

/**
 * 登记InstanceProvider通过反射创建的实现类
 */
public class ClassRegistry {
	public static Class<?> target = ConfigCreatorProvider.class;
}
