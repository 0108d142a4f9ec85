/*
 * Feeds album summaries to a list or grid view, using the same it_album row layout and view ids as
 * the album list. Each row shows an AlbumSummary's title, and its cover is loaded through an
 * ImageLoader on the application context. Views are recycled through an AlbumGridViewHolder kept
 * in each row's tag.
 */
package ixnevik.apps.musicjunk.catalog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ixnevik.apps.musicjunk.R;
import ixnevik.apps.musicjunk.model.AlbumSummary;
import ixnevik.apps.musicjunk.util.ImageLoader;

import java.util.ArrayList;

// Extended BaseAdapter class for album summary list.
public final class AlbumGridAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList items;
    /**
     * Static, so every instance shares one inflater, taken from the activity of the most recent
     * constructor call.
     */
    private static LayoutInflater inflater = null;
    private ImageLoader imageLoader;

    public AlbumGridAdapter(Activity a, ArrayList list) {
        items = list;
        activity = a;
        inflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are the item's hashCode.
        return items.get(position).hashCode();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        AlbumGridViewHolder holder = null;
        // Inflates and tags a new row only when none is being recycled; a reused row keeps the
        // holder that was set for it here.
        if (vi == null) {
            vi = inflater.inflate(R.layout.it_album, null);
            holder = new AlbumGridViewHolder(this);
            holder.title = (TextView) vi.findViewById(R.id.tvAlbumTitle);
            holder.cover = (ImageView) vi.findViewById(R.id.ivAlbumAll);
            vi.setTag(holder);
        } else {
            holder = (AlbumGridViewHolder) vi.getTag();
        }
        holder.title.setText(((AlbumSummary) items.get(position)).getTitle());

        // The URL tag is reset on every bind because a recycled cover still carries the previous
        // row's URL.
        holder.cover.setTag(((AlbumSummary) items.get(position)).getImageUrl());
        imageLoader.displayImage(((AlbumSummary) items.get(position)).getImageUrl(), activity, holder.cover);
        return vi;
    }
}
