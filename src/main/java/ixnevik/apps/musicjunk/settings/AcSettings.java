/*
 * Preference screen for theme, result count and the download and lyrics folders. onCreate applies
 * the saved theme, fills empty folder paths with the public Music directory, and wires listeners
 * that keep each summary equal to its value. A folder click launches a directory picker, and
 * onActivityResult writes the returned URI back into the matching preference.
 */
package ixnevik.apps.musicjunk.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import ixnevik.apps.musicjunk.R;

import com.a.a.f;
import com.actionbarsherlock.app.SherlockPreferenceActivity;

public class AcSettings extends SherlockPreferenceActivity implements
		Preference.OnPreferenceChangeListener {
   /**
    * Package-visible so the click listeners can dismiss these preferences' dialogs.
    */
   EditTextPreference downloadPathPref;
   EditTextPreference lyricsPathPref;
   
   private Preference.OnPreferenceClickListener downloadPathClickListener = new DownloadPathClickListener(this);
   private Preference.OnPreferenceClickListener lyricsPathClickListener = new LyricsPathClickListener(this);
   private Preference.OnPreferenceChangeListener themeChangeListener = new ThemeChangeListener(this);

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only RESULT_OK results are applied; request code 1 comes from the download picker and 2
      // from the lyrics picker, and the returned URI becomes both value and summary.
      switch (resultCode) {
      case RESULT_OK:
         switch (requestCode) {
         case 1:
            downloadPathPref.setText(data.getData().toString());
            downloadPathPref.setSummary(data.getData().toString());
            break;
         case 2:
            lyricsPathPref.setText(data.getData().toString());
            lyricsPathPref.setSummary(data.getData().toString());
            break;
         }
      case RESULT_CANCELED:
      }
   }

	@Override
	public void onCreate(Bundle savedInstanceState) {
	   // The theme is stored as a numeric string and read before super.onCreate, since setTheme
	   // must run before views are created; "0" selects Theme_Sherlock, any other number the light
	   // variant with a dark action bar.
	   int theme = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this)
            .getString("theme", "0"));
	   setTheme(theme == 0 ? R.style.Theme_Sherlock : R.style.Theme_Sherlock_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(R.string.settings);
		addPreferencesFromResource(R.xml.settings);

		ListPreference pref = (ListPreference) findPreference("theme");
		pref.setSummary(pref.getEntry());
		pref.setOnPreferenceChangeListener(themeChangeListener);

		pref = (ListPreference) findPreference("max_results");
		pref.setSummary(pref.getEntry());
		pref.setOnPreferenceChangeListener(this);
		
		downloadPathPref = (EditTextPreference) findPreference("download_path");
		// An absent or empty path becomes the file URI of the public Music directory; the lyrics
		// path below uses the same URI plus "/lyrics".
		if(downloadPathPref.getText() == null || downloadPathPref.getText().equals("")){
			downloadPathPref.setDefaultValue(Environment.
					getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toURI().toString());
			downloadPathPref.setText(Environment.
					getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toURI().toString());
		}
		downloadPathPref.setSummary(downloadPathPref.getText());
		downloadPathPref.setOnPreferenceClickListener(downloadPathClickListener);
		downloadPathPref.setOnPreferenceChangeListener(this);
		
		lyricsPathPref = (EditTextPreference) findPreference("lyrics_path");
		if(lyricsPathPref.getText() == null || lyricsPathPref.getText().equals("")){
			lyricsPathPref.setDefaultValue(Environment.
					getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toURI().toString()
					+ "/lyrics");
			lyricsPathPref.setText(Environment.
					getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toURI().toString()
					+ "/lyrics");
		}
		lyricsPathPref.setSummary(lyricsPathPref.getText());
		lyricsPathPref.setOnPreferenceClickListener(lyricsPathClickListener);
		lyricsPathPref.setOnPreferenceChangeListener(this);
	}


	/**
	 * Shared by max_results and both path preferences: the summary becomes the raw new value, so
	 * the list shows its stored value rather than its entry label; returning true lets the value
	 * be saved.
	 */
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		preference.setSummary((CharSequence) newValue);
		return true;
	}


	@Override
	protected void onStart()
	{
		super.onStart();

		f.a(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		f.a(this);
	}
}
