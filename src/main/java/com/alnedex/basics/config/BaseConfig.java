/*
 * Abstract source of a configuration Bundle; AppConfig2 builds one from a properties asset.
 */
package com.alnedex.basics.config;

import android.os.Bundle;

/**
 * 配置来源：提供给BasicsConfig.loadConfig的Bundle
 */
public abstract class BaseConfig {

	public abstract Bundle getConfigBundle();
}
