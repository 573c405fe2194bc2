/*
 * CreatorProvider implementation that returns a fresh ConfigCreator each time, so create() yields
 * AppConfig2 configs.
 */
package com.alnedex.basics.factory.impl;

import com.alnedex.basics.factory.Creator;
import com.alnedex.basics.factory.CreatorProvider;

public class ConfigCreatorProvider implements CreatorProvider {
	@Override
	public Creator getCreator() {
		return new ConfigCreator();
	}
}
