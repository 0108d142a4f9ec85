package ixnevik.apps.musicjunk.catalog;

import android.os.AsyncTask;
import android.widget.Toast;

import ixnevik.apps.musicjunk.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONObject;

// TrackInfoTask class is used to fetch album of current song from LastFM server.
// If succeeds, all songs in that album are shown in a list for user to browse.
final class TrackInfoTask extends AsyncTask {

    private AcSongs activity;

    TrackInfoTask(AcSongs activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {

        // Dialog 0 stays up until AlbumInfoTask removes it. If this lookup fails or finds no album,
        // it is removed here instead.
        activity.showDialog(0);
    }

    @Override
    protected final Object doInBackground(final Object... args) {
        return fetchTrackAlbumTitle();
    }

    @Override
    protected final void onPostExecute(final Object result) {
        String albumTitle = (String) result;
        if (albumTitle != null) {
            if (!albumTitle.equals("")) {
                // activity.album was set by the background fetch, so the subtitle shows the title
                // that was looked up.
                activity.getSupportActionBar().setSubtitle(activity.album);
                // fetch album tracks using album title fetched above
                new AlbumInfoTask(activity).execute("");
            } else {
                // The track is on no album, so there are no album tracks to list.
                activity.removeDialog(0);
                Toast.makeText(activity,
                        activity.getString(R.string.not_found), Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.removeDialog(0);
            if (activity.errorCode == 0) {
                Toast.makeText(activity,
                        activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
            if (activity.errorCode == 1) {
                Toast.makeText(activity,
                        activity.getString(R.string.not_found), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Stores the found title in activity.album, which AlbumInfoTask then puts in its query.
     * Returns null on failure, with the cause in errorCode: 0 for a timeout, 1 otherwise.
     */
    private String fetchTrackAlbumTitle() {
        String albumTitle = null;
        BufferedReader in = null;
        try {
            URL url = new URL("http://ws.audioscrobbler.com/2.0/" +
                    "?method=track.getinfo&format=json" +
                    "&api_key=YOUR_LASTFM_API_KEY&" +
                    "artist=" + URLEncoder.encode(activity.artist, "UTF-8") +
                    "&track=" + URLEncoder.encode(activity.track, "UTF-8") +
                    "&autocorrect=0");
            URLConnection urlConn = url.openConnection();
            urlConn.setConnectTimeout(15000);
            urlConn.setReadTimeout(15000);
            in = new BufferedReader(new InputStreamReader(
                    urlConn.getInputStream()));

            // Only the first line of the reply is parsed, so the body must arrive on one line.
            JSONObject jso = new JSONObject(in.readLine());
            jso = jso.getJSONObject("track");
            jso = jso.getJSONObject("album");
            activity.album = jso.getString("title");
            albumTitle = activity.album;
        } catch (SocketTimeoutException e) {
            activity.errorCode = 0;
        } catch (Exception ex) {
            activity.errorCode = 1;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return albumTitle;
    }

}
