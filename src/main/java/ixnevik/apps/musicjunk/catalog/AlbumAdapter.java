/*
 * Feeds albums to a list view. Each row shows an Album's title and hands its image URL to an
 * ImageLoader built on the application context. Rows reuse their views through an AlbumViewHolder
 * stored in the view's tag, so binding a row only updates its text and image.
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
import ixnevik.apps.musicjunk.model.Album;
import ixnevik.apps.musicjunk.util.ImageLoader;

import java.util.ArrayList;

// Extended BaseAdapter class for album list.
public final class AlbumAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList items;
    /**
     * Static, so every AlbumAdapter shares one inflater; each constructor replaces it with one
     * from its own activity.
     */
    private static LayoutInflater inflater = null;
    private ImageLoader imageLoader;

    public AlbumAdapter(Activity a, ArrayList list) {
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
        // Ids come from the item's hashCode, so two equal albums get the same id.
        return items.get(position).hashCode();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        AlbumViewHolder holder = null;
        // A null convertView means there is no row to recycle, so a row is inflated and tagged
        // with its holder; otherwise the tag already holds the holder.
        if (vi == null) {
            vi = inflater.inflate(R.layout.it_album, null);
            holder = new AlbumViewHolder(this);
            holder.title = (TextView) vi.findViewById(R.id.tvAlbumTitle);
            holder.cover = (ImageView) vi.findViewById(R.id.ivAlbumAll);
            vi.setTag(holder);
        } else {
            holder = (AlbumViewHolder) vi.getTag();
        }
        holder.title.setText(((Album) items.get(position)).getTitle());
        // The tag is reset on every bind because a recycled cover still carries the previous row's
        // URL.
        holder.cover.setTag(((Album) items.get(position)).getImageUrl());
        imageLoader.displayImage(((Album) items.get(position)).getImageUrl(), activity, holder.cover);
        return vi;
    }
}
