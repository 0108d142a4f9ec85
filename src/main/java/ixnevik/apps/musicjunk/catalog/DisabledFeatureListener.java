package ixnevik.apps.musicjunk.catalog;

import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;

// DisabledFeatureListener class is used to show toast message when user clicks
// one of the disabled menu items.
final class DisabledFeatureListener implements MenuItem.OnMenuItemClickListener{

    private AcSongs activity;

    DisabledFeatureListener(AcSongs activity) {
        super();
        this.activity = activity;
    }

    /**
     * Returning true marks the click as handled, so no other handler runs for the item after the
     * toast.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Toast.makeText(activity, "This feature is disabled " +
                "in this release. Please wait for update!", Toast.LENGTH_LONG).show();
        return true;
    }
}
