/*
 * Opens AcArtists for a tapped sub-genre. It passes the name at
 * catalog.subGenres[groupPosition][childPosition] as the "genre" extra, which selects the
 * top-artists query.
 */
package ixnevik.apps.musicjunk.catalog;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

final class GenreChildClickListener implements ExpandableListView.OnChildClickListener
{
   private AcCatalog catalog;

   GenreChildClickListener(final AcCatalog aCatalog)
   {
      catalog = aCatalog;
   }

   @Override
   public final boolean onChildClick(final ExpandableListView parent,
                                     final View v,
                                     final int groupPosition,
                                     final int childPosition,
                                     final long id)
   {
      final Intent intent = new Intent(catalog, AcArtists.class);
      intent.putExtra("genre", catalog.subGenres[groupPosition][childPosition]);
      catalog.startActivity(intent);

      // Returning false leaves the click unconsumed, so the list view's default handling still
      // runs.
      return false;
   }
}
