/*
 * Contract for objects that hand out a Creator, the BaseConfig factory.
 */
package com.alnedex.basics.factory;

public interface CreatorProvider {
	Creator getCreator();
}
