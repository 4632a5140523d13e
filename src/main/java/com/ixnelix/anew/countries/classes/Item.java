/*
 * Shows one country's details from the ResponseModel passed as the "ex" extra, with its SVG flag
 * and a banner ad. onCreate first sets up the ad and toolbar and finds the views. It then flattens
 * the model into display strings, and only after that calls setViews, which loads the flag and
 * writes each string into its view. Languages, borders and time zones are joined into single
 * strings, while currencies, calling codes and domains show only their first entry.
 */
package com.ixnelix.anew.countries.classes;

import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.caverock.androidsvg.SVG;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixnelix.anew.countries.R;
import com.ixnelix.anew.countries.glidehelper.SvgDecoder;
import com.ixnelix.anew.countries.glidehelper.SvgDrawableTranscoder;
import com.ixnelix.anew.countries.glidehelper.SvgSoftwareLayerSetter;
import com.ixnelix.anew.countries.model.Cur;
import com.ixnelix.anew.countries.model.Language;
import com.ixnelix.anew.countries.model.ResponseModel;

import java.io.InputStream;
import java.util.ArrayList;

public class Item extends AppCompatActivity {


    private ImageView imageViewFlag;
    String flagUrl;

    private TextView nameTv;
    private TextView regionTv;
    private TextView subRegionTv;
    private TextView capitalTv;
    private TextView languageTv;
    private TextView nativeLanguageTv;
    private TextView currencyTv;
    private TextView currencySymbolTv;
    private TextView areaTv;
    private TextView populationTv;
    private TextView demonymTv;
    private TextView borderTv;
    private TextView timezoneTv;
    private TextView callTv;
    private TextView domainTv;

    private Toolbar toolbar;


    String countryName;
    String region;
    String subRegion;
    String capital;
    String languageName;
    String nativeNameOfLanguage;
    String currency;
    String currencySymbol;
    String area;
    String population;
    String demonym;
    String borders;
    String callingCodes;
    String domain;
    ArrayList<String> bordersList;
    ArrayList<String> domainList;
    String timeZonesString;
    ArrayList<String> callingCodesList;



    ArrayList<Language> languages;
    ArrayList<String> timeZones;
    ArrayList<Cur> currencies;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);


        //ADS

        mAdView = findViewById(R.id.adView);
        // The device id for test ads comes from a string resource. The listener hides the banner
        // when a load fails and shows it once an ad has loaded.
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

        // Enables the up arrow; its android.R.id.home click is turned into a back press in
        // onOptionsItemSelected.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        //finding the textview and imageview

        imageViewFlag = findViewById(R.id.ivFlag);
        nameTv = findViewById(R.id.tviName);
        regionTv= findViewById(R.id.tviRegion);
        subRegionTv = findViewById(R.id.tviSubRegion);
        capitalTv = findViewById(R.id.tviCapital);
        languageTv = findViewById(R.id.tviLanguageName);
        nativeLanguageTv = findViewById(R.id.tviLanguageNativeName);
        currencyTv = findViewById(R.id.tviCurrency);
        currencySymbolTv = findViewById(R.id.tviCurrencySymbol);
        areaTv = findViewById(R.id.tviArea);
        populationTv = findViewById(R.id.tviPopulation);
        demonymTv = findViewById(R.id.tviDemonym);
        borderTv = findViewById(R.id.tviBorder);
        timezoneTv = findViewById(R.id.tviTimeZone);
        callTv = findViewById(R.id.tviCallingCode);
        domainTv = findViewById(R.id.tviDomain);




        //Getting an extra from activity using serilaizable



        ResponseModel model = (ResponseModel) getIntent().getSerializableExtra("ex");

        // Every field below is taken from the model read just above, so the intent must carry the
        // "ex" extra or this call fails on null.
        flagUrl = model.getFlag();
        countryName = model.getName();
        region = model.getRegion();
        subRegion = model.getSubregion();
        capital = model.getCapital();
       languages= model.getLanguages();

        int i;

        // Every name is followed by ", ", the last one included, so English and French give
        // "English, French, ".
        StringBuilder stringBuilder = new StringBuilder();
        for (i=0;i<languages.size();i++){
            stringBuilder.append(languages.get(i).getName()+", ");
        }
        languageName = stringBuilder.toString();


        // Same join over the native names, in the same order as the names above.
        StringBuilder stringBuilderTwo = new StringBuilder();
        for (i=0;i<languages.size();i++){
            stringBuilderTwo.append(languages.get(i).getNativeName()+", ");
        }
        nativeNameOfLanguage = stringBuilderTwo.toString();

        currencies = model.getCurrencies();
        // Assumes at least one currency; only the first currency's name and symbol are shown.
        currency = currencies.get(0).getName();
        currencySymbol = currencies.get(0).getSymbol();

        area=model.getArea();
        population = model.getPopulation();
        demonym = model.getDemonym();
        bordersList = model.getBorders();

        // Borders are joined the same way, with a trailing separator; an empty border list gives
        // an empty string.
        StringBuilder borderBuilder = new StringBuilder();
        for (i=0;i<bordersList.size();i++){
            borderBuilder.append(bordersList.get(i)+", ");
        }
        borders = borderBuilder.toString();

        timeZones=model.getTimezones();

        StringBuilder timeZonesBuilder = new StringBuilder();
        for (i=0;i<timeZones.size();i++){
            timeZonesBuilder.append(timeZones.get(i)+", ");
        }
        timeZonesString = timeZonesBuilder.toString();

        callingCodesList = model.getCallingCodes();


        // Unlike currencies and domains, an empty calling-code list is tolerated here.
        // callingCodes stays null, and the calling-code view ends up with no text.
        try {
            callingCodes = callingCodesList.get(0);
        }catch (IndexOutOfBoundsException e){

        }


        domainList = model.getTopLevelDomain();
        // Assumes at least one top-level domain and shows only the first.
        domain = domainList.get(0);


        // Runs last, once every string field above has been set.
        setViews();
    }

    public void setViews(){
        //setting the url image to the view

        GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;

        // Uses the same SVG pipeline as the country list: the Uri is read as a stream, decoded to
        // an SVG, transcoded to a PictureDrawable and drawn into the flag view.
        requestBuilder = Glide.with(Item.this)
                .using(Glide.buildStreamModelLoader(Uri.class, this), InputStream.class)
                .from(Uri.class)
                .as(SVG.class)
                .transcode(new SvgDrawableTranscoder(), PictureDrawable.class)
                .sourceEncoder(new StreamEncoder())
                .cacheDecoder(new FileToStreamDecoder<SVG>(new SvgDecoder())).decoder(new SvgDecoder())
                .listener(new SvgSoftwareLayerSetter<Uri>());


        requestBuilder
                // the fetched SVG data is not cached on disk
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(Uri.parse(flagUrl))
                .into(imageViewFlag);

        //SETTING ALL THE OTHER VALUES TO THEIR CORRSPONDING FIELD


        nameTv.setText(countryName);
        regionTv.setText(region);
        subRegionTv.setText(subRegion);
        capitalTv.setText(capital);
        languageTv.setText(languageName);
        nativeLanguageTv.setText(nativeNameOfLanguage);
        currencyTv.setText(currency);
        currencySymbolTv.setText(currencySymbol);
        // Area and population are already strings on the model and are shown as given.
        areaTv.setText(area);
        populationTv.setText(population);
        demonymTv.setText(demonym);
        borderTv.setText(borders);
        timezoneTv.setText(timeZonesString);
        callTv.setText(callingCodes);
        domainTv.setText(domain);
    }

    //toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defaults to true so that a handled home click reports the event as consumed.
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like the back button and returns to the previous screen.
                onBackPressed();
                break;
            default:
                result =  super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }


}
