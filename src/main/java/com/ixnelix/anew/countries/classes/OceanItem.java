/*
 * Shows one ocean's figures from the Single passed as the "ocean" extra, with a toolbar up arrow
 * and a banner ad. onCreate reads every value into a string field and then calls setValues, which
 * copies each field into its view. setValues therefore relies on both the views and the fields
 * being set first.
 */
package com.ixnelix.anew.countries.classes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixnelix.anew.countries.R;
import com.ixnelix.anew.countries.model.Single;

public class OceanItem extends AppCompatActivity {

    TextView nameTv;
    TextView areaTv;
    TextView perAreaTv;
    TextView volumeTv;
    TextView perVolumeTv;
    TextView avgDepthTv;
    TextView maxDepthTv;
    TextView coastLineTv;
    TextView marginalSeasTv;


    String name;
    String surfaceArea;
    String percentOfArea;
    String waterVolume;
    String volumePercent;
    String avgDepth;
    String maxDepth;
    String coastLine;
    String marginalSeas;

    Toolbar toolbar;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocean_item);

        //ADS
        mAdView = findViewById(R.id.adView);
        // The banner is hidden if loading fails and shown once an ad arrives. The test device id
        // comes from a string resource.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdView.setVisibility(View.GONE);
                Log.d("Fail","Failll");
            }

            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                Log.d("Success","Yahoooo!!!");
            }
        });



        //setting the tool bar

        toolbar = findViewById(R.id.toollBar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeButtonEnabled(true);
        // The up arrow sends android.R.id.home, which onOptionsItemSelected handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //finding the textviews

        nameTv = findViewById(R.id.tvoiName);
        areaTv = findViewById(R.id.tvoiArea);
        perAreaTv = findViewById(R.id.tvoiPercentOfArea);
        volumeTv = findViewById(R.id.tvoiVolumeOfWater);
        perVolumeTv = findViewById(R.id.tvoiVolumeOfWaterInPercentage);
        avgDepthTv = findViewById(R.id.tvoiAvgDepth);
        maxDepthTv = findViewById(R.id.tvoiMaxDepth);
        coastLineTv = findViewById(R.id.tvoiCoastLine);
        marginalSeasTv = findViewById(R.id.tvoimarginalSeas);


        //Getting an extra from activity using serializable

        Single single = (Single) getIntent().getSerializableExtra("ocean");

        //settings values

        name = single.getName();
        // The extra read above must be present, since every getter here is called on it.
        surfaceArea = single.getSurfaceArea();
        percentOfArea=single.getPercentOfArea();
        waterVolume=single.getWaterVolume();
        volumePercent=single.getVolumePercent();
        avgDepth=single.getAvgDepth();
        maxDepth=single.getMaxDepth();
        coastLine=single.getCoastLine();
        marginalSeas=single.getMarginalSeas();


        // Called only after both the views and the values exist.
        setValues();
    }

    //set the values to the corresponding textviews

    public void setValues(){
        // Every value is a string on Single and is shown as given, with no unit or number
        // formatting added.
        nameTv.setText(name);
        areaTv.setText(surfaceArea);
        perAreaTv.setText(percentOfArea);
        volumeTv.setText(waterVolume);
        perVolumeTv.setText(volumePercent);
        avgDepthTv.setText(avgDepth);
        maxDepthTv.setText(maxDepth);
        coastLineTv.setText(coastLine);
        marginalSeasTv.setText(marginalSeas);

    }

    //for the toolbar

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True marks the home click as handled; all other items are passed to the superclass.
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves like back and closes this screen.
                onBackPressed();
                break;
            default:
                result =  super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

}
