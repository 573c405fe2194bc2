/*
 * Keeps the font size choice as a small index under the "fontSize" key and maps it to a text size.
 * setFontSize writes the index, and getFontSizeValue reads it back through getStoredFontSize,
 * which passes 1 as the fallback argument.
 */
package com.alnedex.basics.setting.config;

import android.content.Context;

import com.alnedex.se.tools.Tools;

public class FontSizeSetting {

	private static FontSizeSetting instance  = null;
	private Context context;
	
	private FontSizeSetting(Context context){
		this.context = context;
	}
	
	public static FontSizeSetting getInstance(Context context){
		if(instance == null){
			instance = new FontSizeSetting(context);
		}
		return instance;
	}
	
	public static void setFontSize(Context context, int value){
		Tools.setInformain("fontSize", value, context);
	}
	
	public int getStoredFontSize(Context context){
		int storeValue = Tools.getInformain("fontSize", 
				1, context);
		return storeValue;
	}
	
	public int getFontSizeValue(Context context){
		int size = 17;
		int storeValue = getStoredFontSize(context);
		// Index 0 gives 15, 1 gives 16 and 3 gives 18; 2 or any other value falls through to 17.
		switch(storeValue){
		case 0:
			size = 15;
			break;
		case 1:
			size = 16;
			break;
		case 3:
			size = 18;
			break;
		}
		return size;
	}
}
