/*
 * Routes list taps on AdTaskFragment by the tapped entry's type, taking the entry from adConfigs
 * at the tap position.
 */
package com.syrotec.mz.widget;

import android.view.View;
import android.widget.AdapterView;

import com.syrotec.mz.pojo.AdConfig;

class ListItemClickListener implements AdapterView.OnItemClickListener
{
	final AdTaskFragment fragment;

	ListItemClickListener(AdTaskFragment paramAdTaskFragment)
	{
		this.fragment=paramAdTaskFragment;
	}
	
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        AdConfig adConfig = this.fragment.adConfigs.get(position);
        
	        // Type "1" opens the detail screen, "5" the customer page with the user query
	        // appended, "6" the offer wall and "7" the page built from a url format. Type "4" and
	        // any other type do nothing.
	        if(adConfig.getType().equals("1")){
	        	this.fragment.openAdDetail(adConfig);
	        }
	        
	        if(adConfig.getType().equals("5")){
	        	this.fragment.openCustomerPage(adConfig);
	        }
	        
	        if(adConfig.getType().equals("4")){
	        }
	        
	        if(adConfig.getType().equals("6")){
	        	this.fragment.openOffersIfInstalled(adConfig);
	        }
	        
	        if(adConfig.getType().equals("7")){
	        	this.fragment.openCustomerPageFormatted(adConfig);
	        }
    }

}
