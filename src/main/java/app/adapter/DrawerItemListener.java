/*
 * Callback through which drawer rows report the tapped destination.
 */
package app.adapter;

import app.navigation.MenuItem2;

public interface DrawerItemListener {
    void onItemSelected2(MenuItem2.MenuDestination item);
}
