/*
 * Maps the About screen's menu rows to fragment actions by position: 0 introduction, 1 contact, 2
 * feedback, 3 FAQ, 4 download; other positions do nothing.
 */
package com.syrotec.mz.widget;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener
{
	final AboutSyrotecFragment fragment;

	MenuItemClickListener(AboutSyrotecFragment paramAboutSyrotecFragment)
	{
		this.fragment = paramAboutSyrotecFragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		switch (position) {
		case 0:
			this.fragment.openIntroduction();
			break;
		case 1:
			this.fragment.openContactUs();
			break;
		case 2:
			this.fragment.openFeedback();
			break;
		case 3:
			this.fragment.openFaq();
			break;
		case 4:
			// This is the last case, so it ends the switch without a break.
			this.fragment.startDownload();
				
		}
	}
}
