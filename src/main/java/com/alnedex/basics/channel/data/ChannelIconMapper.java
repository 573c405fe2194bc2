/*
 * Maps a channel name to a bundled icon by position: the i-th entry of the default_channel_name
 * string array pairs with the i-th drawable added in loadDefaults. getInstance lazily creates one
 * shared static instance. clear drops both lists and that instance, so the next getInstance builds
 * a fresh one. The mapping holds only while the array order matches the drawable order.
 */
package com.alnedex.basics.channel.data;

import android.content.Context;

import com.alnedex.basics.R;
import com.alnedex.se.tools.StringTools;

import java.util.ArrayList;

public class ChannelIconMapper {

    private Context context;
    private ArrayList<String>  names;
    private ArrayList<Integer> iconResources;

    private static ChannelIconMapper instance = null;
    public ChannelIconMapper(Context context) {
        this.context = context;
        loadDefaults();
    }

    public static ChannelIconMapper getInstance(Context context){
        if (instance == null) {
            synchronized(ChannelIconMapper.class){
                if(instance == null){
                    instance = new ChannelIconMapper(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns 0 when the name is empty, either list is null or empty (as on this object after
     * clear), the name is absent, or its index has no drawable. For example, a 20th array name
     * would find nothing among the 19 drawables.
     */
    public int getIconResource(String name) {

        int iconResource = 0;

        if(!StringTools.isEmpty(name) && names != null && !names.isEmpty()
                && iconResources != null && !iconResources.isEmpty()) {

            int index = names.indexOf(name);

            if(index > -1 && index < iconResources.size()) {

                iconResource = iconResources.get(index);
            }
        }

        return iconResource;
    }

    /**
     * Creates both lists anew, so calling it again replaces the entries rather than appending to
     * them.
     */
    public void loadDefaults() {

        String[] defNames = context.getResources().getStringArray(R.array.default_channel_name);
        names = new ArrayList<String>();
        iconResources = new ArrayList<Integer>();

        for(int i=0; i<defNames.length; i++) {

            names.add(defNames[i]);
        }


        // The position in this sequence is the mapping; inserting or reordering an entry shifts
        // the icon of every name after it.
        iconResources.add(R.drawable.channel_auto);
        iconResources.add(R.drawable.channel_culture);
        iconResources.add(R.drawable.channel_economic);
        iconResources.add(R.drawable.channel_entertainment);
        iconResources.add(R.drawable.channel_fashion);
        iconResources.add(R.drawable.channel_female);
        iconResources.add(R.drawable.channel_food);
        iconResources.add(R.drawable.channel_hearth);
        iconResources.add(R.drawable.channel_humour);
        iconResources.add(R.drawable.channel_location);
        iconResources.add(R.drawable.channel_military);
        iconResources.add(R.drawable.channel_news);
        iconResources.add(R.drawable.channel_photo);
        iconResources.add(R.drawable.channel_recommend);
        iconResources.add(R.drawable.channel_sport);
        iconResources.add(R.drawable.channel_sub);
        iconResources.add(R.drawable.channel_auto);
        iconResources.add(R.drawable.channel_tech);
        iconResources.add(R.drawable.channel_travel);
    }

    /**
     * After clear, getIconResource on this same object returns 0 until loadDefaults runs again.
     */
    public void clear() {
        if(names != null) {
            names = null;
        }

        if(iconResources != null) {
            iconResources = null;
        }

        if(instance != null) {
            instance = null;
        }
    }
}
