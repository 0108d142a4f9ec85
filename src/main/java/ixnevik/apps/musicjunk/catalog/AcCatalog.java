package ixnevik.apps.musicjunk.catalog;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ExpandableListView;

import ixnevik.apps.musicjunk.R;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The genre catalogue the app starts on. Tapping a genre without sub-genres, or a sub-genre, opens
 * its artists; the Search item opens the system search, which hands the query to AcSearch.
 */
public class AcCatalog extends SherlockActivity
{
   String[] genres = { "Rock", "Electronic", "Jazz", "Folk", "Pop" };

   /**
    * subGenres[i] lists the sub-genres of genres[i]; {""} marks a genre that has none.
    */
   String[][] subGenres = { { "Indie Rock", "Punk" }, { "House", "Ambient" }, { "" }, { "" }, { "" } };

   ExpandableListView genreList;

   @Override
   public void onCreate(final Bundle savedInstanceState)
   {
      super.setTheme(Integer.parseInt(PreferenceManager
                                            .getDefaultSharedPreferences(this)
                                            .getString("theme", "0")) == 0 ? R.style.Theme_Sherlock
                                                                         : R.style.Theme_Sherlock_Light_DarkActionBar);
      super.onCreate(savedInstanceState);
      setContentView(R.layout.ac_catalog);

      genreList = (ExpandableListView)findViewById(R.id.elvGenres);
      genreList.setAdapter(new SectionedListAdapter(this, genres, subGenres));
      genreList.setOnGroupClickListener(new GenreGroupClickListener(this));
      genreList.setOnChildClickListener(new GenreChildClickListener(this));
      genreList.setOnGroupExpandListener(new GenreGroupExpandListener(this));
   }

   @Override
   public boolean onCreateOptionsMenu(final Menu menu)
   {
      menu.add(R.string.search)
            .setOnMenuItemClickListener(new SearchMenuItemListener(this))
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
      return true;
   }

   @Override
   protected void onStart()
   {
      super.onStart();

      com.a.a.f.a(this, "YOUR_FLURRY_API_KEY");
   }

   @Override
   protected void onStop()
   {
      super.onStop();

      com.a.a.f.a(this);
   }
}
