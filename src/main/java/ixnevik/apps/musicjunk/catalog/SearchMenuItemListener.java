/*
 * Menu item handler that calls onSearchRequested on the catalog activity and returns true to mark
 * the click as handled.
 */
package ixnevik.apps.musicjunk.catalog;

import com.actionbarsherlock.view.MenuItem;

final class SearchMenuItemListener implements MenuItem.OnMenuItemClickListener
{
   private AcCatalog catalog;

   SearchMenuItemListener(final AcCatalog aCatalog)
   {
      catalog = aCatalog;
   }

   @Override
   public final boolean onMenuItemClick(final MenuItem menuItem)
   {
      catalog.onSearchRequested();

      return true;
   }
}
