/*
 * Records a selected item with its type, level and view; the constructor stores the arguments as
 * given.
 */
package com.zenbezo;

import android.view.View;

public class RTSelectedItem {
    public String Type;
    public int Level;
    public Object Item;
    public View AssociatedView;

    public RTSelectedItem(String _type, int _level, Object _item ,View _view ) {
        Type = _type;
        Level = _level;
        Item = _item;
        AssociatedView = _view;
    }

}
