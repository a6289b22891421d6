/*
 * Holds one row's menu items in a plain list. getMenuItems returns that same list, so changes a
 * caller makes to it change the menu.
 */
package com.syrotec.mz.widget.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one row's menu, in the order they were added; that order gives the item index.
 */
public class SwipeMenu {
	private List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		menuItems.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return menuItems;
	}
}
