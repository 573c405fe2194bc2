/*
 * Binds rows for the indexed city list: the superclass receives the layout and items, and bindView
 * fills each row's name text from the item's display text.
 */
package com.alnedex.basics.city.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.city.model.CityItem;
import com.alnedex.basics.city.widget.IndexedItem;
import com.alnedex.basics.city.widget.ItemAdapter;

import java.util.List;

public class CityAdapter extends ItemAdapter {

	public CityAdapter(Context context, int layoutResID, List<CityItem> contentItems) {
		super(context, layoutResID, contentItems);
		
	}
	
	@Override
	public void bindView(View view, IndexedItem item, int position){
		
		// The name view is looked up inside the row's info container, so the row layout must nest
		// cityName under infoRowContainer.
		TextView text = (TextView)view.findViewById(R.id.infoRowContainer).findViewById(R.id.cityName);
		text.setText(item.getDisplayInfo());
		
	}

}
