package ixnevik.apps.musicjunk.songs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ixnevik.apps.musicjunk.R;

import java.util.ArrayList;

/**
 * List adapter over Track items using the search_item row layout. It keeps the caller's list
 * itself, so the caller must call notifyDataSetChanged after changing it.
 */
public final class SongAdapter extends BaseAdapter
{
   private ArrayList songs;

   public SongAdapter(final ArrayList aSongs)
   {
      songs = aSongs;
   }

   private Track getSong(int position)
   {
      return (Track)songs.get(position);
   }

   @Override
   public final int getCount()
   {
      return songs.size();
   }

   @Override
   public final Object getItem(int arg0)
   {
      return getSong(arg0);
   }

   @Override
   public final long getItemId(int arg0)
   {
      // The id is the Track's hash code, so two tracks with equal hashes share an id.
      return ((Track)songs.get(arg0)).hashCode();
   }

   @Override
   public final View getView(final int arg0,
                             View arg1,
                             final ViewGroup arg2)
   {
      ViewHolder holder;

      // A recycled row keeps its ViewHolder in the tag, so findViewById runs only once per
      // inflated row.
      if (arg1 == null)
      {
         holder = new ViewHolder();

         LayoutInflater mInflater = LayoutInflater.from(arg2.getContext());
         arg1 = mInflater.inflate(R.layout.search_item, null);

         holder.titleView = (TextView)arg1.findViewById(R.id.tvSearchTitle);

         holder.artistView = (TextView)arg1.findViewById(R.id.tvSearchArtist);
         holder.durationView = (TextView)arg1
               .findViewById(R.id.tvSearchDuration);

         arg1.setTag(holder);
      }

      else
      {
         holder = (ViewHolder)arg1.getTag();
      }

      holder.titleView.setText(getSong(arg0).title);
      holder.artistView.setText(getSong(arg0).artist);
      holder.durationView.setText(Track.formatDuration(getSong(arg0).duration));

      return arg1;
   }
}
