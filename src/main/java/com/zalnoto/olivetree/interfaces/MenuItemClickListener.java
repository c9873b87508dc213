/*
 * Menu click callback with two overloads, one adding an int named resID.
 */
package com.zalnoto.olivetree.interfaces;

public interface MenuItemClickListener {
        void onMenuItemClick(int position, String name);
        void onMenuItemClick(int position, String name,int resID);
}
