/*
 * For a group whose first sub-genre entry is "", a tap opens AcArtists directly with
 * catalog.genres[groupPosition] as the "genre" extra. Other groups only get the default expand or
 * collapse.
 */
package ixnevik.apps.musicjunk.catalog;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

final class GenreGroupClickListener implements ExpandableListView.OnGroupClickListener
{
   private AcCatalog catalog;

   GenreGroupClickListener(final AcCatalog aCatalog)
   {
      catalog = aCatalog;
   }

   @Override
   public final boolean onGroupClick(final ExpandableListView parent,
                                     final View v,
                                     final int groupPosition,
                                     final long id)
   {
      if (catalog.subGenres[groupPosition][0] == "")
      {
         final Intent intent = new Intent(catalog, AcArtists.class);
         intent.putExtra("genre", catalog.genres[groupPosition]);
         catalog.startActivity(intent);
      }

      // Returning false keeps the default expand behaviour. GenreGroupExpandListener then
      // collapses the groups that this method turned into links.
      return false;
   }
}
