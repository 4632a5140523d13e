/*
 * Shows a settings screen with one switch that stores a night-mode choice in the "xyz"
 * preferences, both as the string isNightMode ("yes" or "no") and as the boolean mode. onCreate
 * loads both values, sets the switch from mode and mirrors it into the static isNightMode. Each
 * later toggle writes both keys and tells the user to restart the app.
 */
package com.ixnelix.anew.countries.classes;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.ixnelix.anew.countries.R;

public class Settings extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener{
    Toolbar toolbar;
    Switch aSwitch;
    /**
     * Static, so the current choice can be read without an instance; it is set in onCreate and
     * onCheckedChanged.
     */
    public static String isNightMode;
    Boolean mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        SharedPreferences sharedPreferences =  getSharedPreferences("xyz",MODE_PRIVATE);
        isNightMode = sharedPreferences.getString("isNightMode","no");
        mode = sharedPreferences.getBoolean("mode",false);
        toolbar = findViewById(R.id.toollBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        aSwitch = findViewById(R.id.switch1);
        aSwitch.setChecked(mode);
        // isNightMode is rebuilt from the switch, so the stored boolean mode decides if the two
        // keys disagree.
        if(aSwitch.isChecked()){
            isNightMode = "yes";
        }else{
            isNightMode = "no";
        }
        // The listener is registered only after setChecked, so applying the stored state writes
        // nothing back to preferences.
        aSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isOkay = false;
        switch (item.getItemId()) {
            // The toolbar's up arrow is handled like the back key.
            case android.R.id.home:
                onBackPressed();
                isOkay = true;
                break;
            default:
                isOkay = super.onOptionsItemSelected(item);
                break;
        }
        return isOkay;
    }



    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Both branches write the same two keys with commit, so the string and boolean stay in
        // step.
        if(b == true){
            isNightMode = "yes";
            mode = true;
            SharedPreferences sharedPreferences = getSharedPreferences("xyz",MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("isNightMode",isNightMode);
            editor.putBoolean("mode",mode);
            editor.commit();
            Toast.makeText(Settings.this,"Restart the app to see the effect",Toast.LENGTH_SHORT).show();
        }else{
            isNightMode = "no";
            mode = false;
            SharedPreferences sharedPreferences = getSharedPreferences("xyz",MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("isNightMode",isNightMode);
            editor.putBoolean("mode",mode);
            editor.commit();
            Toast.makeText(Settings.this,"Restart the app to see the effect",Toast.LENGTH_SHORT).show();
        }
    }
}
