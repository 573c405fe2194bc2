/*
 * Factory contract whose single method builds and returns a BaseConfig.
 */
package com.alnedex.basics.factory;

import com.alnedex.basics.config.BaseConfig;

public interface Creator {

	BaseConfig create();

}
