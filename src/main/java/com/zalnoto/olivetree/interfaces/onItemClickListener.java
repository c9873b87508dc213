/*
 * Declares three int constants valued 0 to 2, a click callback taking two ints and a
 * selection-count callback.
 */
package com.zalnoto.olivetree.interfaces;

public interface onItemClickListener {
    int ADD_NEW_SCHOOL = 0;
    int CHANGE_IMAGE = 1;
    int STUDENT_SELECT = 2;
    void onListItemClick(int clickId, int value);

    void onListItemSelectionCounter(int count);
}
