/*
 * Creator implementation that returns a new AppConfig2 as the BaseConfig on each create call.
 */
package com.alnedex.basics.factory.impl;

import com.alnedex.basics.config.AppConfig2;
import com.alnedex.basics.config.BaseConfig;
import com.alnedex.basics.factory.Creator;

public class ConfigCreator implements Creator{

	@Override
	public BaseConfig create() {
		return new AppConfig2();
	}

}
