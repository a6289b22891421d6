/*
 * Handles grid taps on AdTaskFragment: the tap position indexes the fragment's adConfigs, and only
 * type "8" entries open a customer page; other types are ignored.
 */
package com.syrotec.mz.widget;

import android.view.View;
import android.widget.AdapterView;

import com.syrotec.mz.pojo.AdConfig;

class GridItemClickListener implements AdapterView.OnItemClickListener
{
	final AdTaskFragment fragment;

	GridItemClickListener(AdTaskFragment paramAdTaskFragment)
	{
		this.fragment=paramAdTaskFragment;
	}
	
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        AdConfig adConfig = this.fragment.adConfigs.get(position);
        if(adConfig.getType().equals("8")){
        	this.fragment.openCustomerPageAlt(adConfig);
        }
    }

}
