/*
 * Hosts the app's preference screen. onCreate inflates the layout, makes toolbar3 the action bar
 * with an up arrow, and places SettingsFragment. That fragment builds its preferences from
 * root_preferences and opens the rate dialog from the "feedback" entry.
 */
package com.app.statussaverforwhatsapp.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;

import com.app.statussaverforwhatsapp.R;
import com.app.statussaverforwhatsapp.bindings.SettingsActivityBinding;
import com.app.statussaverforwhatsapp.util.AppUtils;

public class SettingsActivity extends AppCompatActivity {

    SettingsActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar3);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Runs only on first creation. After a recreation the fragment manager restores the
        // fragment already in R.id.settings, and replacing it would throw away that restored
        // instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.settings, new SettingsFragment()).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen, and returning true marks the event as handled.
        finish();
        return true;
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
            // Without rating, the dialog's button sends the default feedback mail.
            findPreference("feedback").setOnPreferenceClickListener(preference -> {
                AppUtils.showRateDialog(requireActivity(), false);
                return true;
            });
        }
    }
}
