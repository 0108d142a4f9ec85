/*
 * Collapses any group right after it expands when its first sub-genre entry is "", so the groups
 * that GenreGroupClickListener opens as artist lists never stay open.
 */
package ixnevik.apps.musicjunk.catalog;

import android.widget.ExpandableListView;

final class GenreGroupExpandListener implements ExpandableListView.OnGroupExpandListener
{
   private AcCatalog catalog;

   GenreGroupExpandListener(final AcCatalog aCatalog)
   {
      catalog = aCatalog;
   }

   @Override
   public final void onGroupExpand(final int groupPosition)
   {
      if (catalog.subGenres[groupPosition][0] == "")
      {
         catalog.genreList.collapseGroup(groupPosition);
      }
   }
}
