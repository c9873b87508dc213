/*
 * Callback with one method that receives an int for the item to delete.
 */
package com.zalnoto.olivetree.interfaces;

public interface ItemRemove {
    void ItemDelete(int i);
}
