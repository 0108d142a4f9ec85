/*
 * Shows the chosen theme's label by using the new value as an index into R.array.themes, so "1"
 * selects the second label. The theme itself changes only when AcSettings.onCreate runs again.
 */
package ixnevik.apps.musicjunk.settings;

import android.preference.Preference;

import ixnevik.apps.musicjunk.R;

final class ThemeChangeListener implements Preference.OnPreferenceChangeListener{
   private AcSettings settings;
   ThemeChangeListener(AcSettings settings){
      this.settings = settings;
   }
   @Override
   public final boolean onPreferenceChange(Preference preference, Object newValue) {
      String[] themes_list = settings.getResources().getStringArray(R.array.themes);
      preference.setSummary(themes_list[Integer.parseInt((String) newValue)]);
      return true;
   }   
}
