/*
 * Static helpers: one packs separate red, green and blue components into a color int without
 * alpha, the other maps a channel title to a fixed numeric channel id.
 */
package com.alnedex.basics.topic;

import com.alnedex.se.tools.StringTools;

public class ChannelIdUtil {
	
	//从rgb信息中，得到对应的color_int值
	public static int packRgb(int R,int G,int B){
		// Each component is shifted, then masked to its own byte, e.g. 255, 128, 0 gives 0xFF8000.
		// Out-of-range parts lose their high bits, and the alpha byte stays 0.
		return ((0xFF0000 & R<<16)| (0xFF00 & G<<8)|(0xFF & B) );
	}
	
	public static int getChannelId(String title){
		// 255 is returned for an empty title or any title not matched exactly below.
		int id = 255;
		if(StringTools.isEmpty(title)){
			return id;
		}
		if (title.equals("时事")||title.equals("时政")) {
			id =2;
		}else if (title.equals("娱乐")) {
			id =5;
		}else if (title.equals("体育")) {
			id =6;
		}else if (title.equals("军事")) {
			id =7;
		}else if (title.equals("科技")) {
			id =8;
		}else if (title.equals("财经")) {
			id =9;
		}else if (title.equals("两性")) {
			id =17;
		}else if (title.equals("美图")) {
			id =18;
		}else if (title.equals("搞笑")) {
			id =19;
		}else if (title.equals("健康")) {
			id =14;
		}else if (title.equals("美食")) {
			id =21;
		}else if (title.equals("时尚")) {
			id =15;
		}else if (title.equals("文化")) {
			id =24;
		}else if (title.equals("游戏")) {
			id =29;
		}else if (title.equals("汽车")) {
			id =30;
		}else if (title.equals("女性")) {
			id =26;
		}else if (title.equals("旅游")) {
			id =27;
		}else if (title.equals("读书")) {
			id =28;
		}
		return id;
	}
}
