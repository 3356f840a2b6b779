/*
 * A menu item listener that passes the stored item's value to the store's click handler.
 */
package app.ui.overlay;

import android.view.MenuItem;

import menu.ContextMenuItem;

public final class MenuItemDispatchListener implements MenuItem.OnMenuItemClickListener {
    public final ContextMenuItem store;
    public final AdLoadHost.AdLoadData item;

    public MenuItemDispatchListener(ContextMenuItem store, AdLoadHost.AdLoadData item) {
        this.store = store;
        this.item = item;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        store.onClick.invoke(item.value);
        // Returning true tells Android that the click was handled, so no other handler runs for
        // it.
        return true;
    }
}
