/*
 * Reads the saved night mode, builds the countries screen and asks the countries API for the whole
 * list in a background call whose Retrofit callback comes back on the main thread. A
 * RecyclerAdapter is created and attached only when that call succeeds. The search box's
 * TextWatcher passes each text change to that adapter's filter, so typing before the list arrives
 * does nothing. A failed or unsuccessful call shows a toast with the cause instead. The options
 * menu swaps the oceans fragment into the container, or starts the quiz or Settings activity.
 */
package com.ixnelix.anew.countries;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnelix.anew.countries.adapter.RecyclerAdapter;
import com.ixnelix.anew.countries.classes.Fragment_Ocean;
import com.ixnelix.anew.countries.classes.QuizCapitalActivity;
import com.ixnelix.anew.countries.classes.Settings;
import com.ixnelix.anew.countries.model.ResponseModel;
import com.ixnelix.anew.countries.retrohelper.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: the countries list with its search box, and a menu to the oceans, the quiz and
 * Settings.
 */
public class MainActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private EditText searchEt;
    private RecyclerView mRecyclerView;
    /**
     * Stays null until onResponse gets a successful response; the search listener checks it before
     * filtering.
     */
    private RecyclerAdapter recyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The night mode that Settings saved must be set before the theme is applied.
        SharedPreferences sharedPreferences = getSharedPreferences("xyz", MODE_PRIVATE);
        // The file "xyz" and key "mode" are the ones Settings writes. A missing key reads as
        // false, so a first start is always in day mode.
        AppCompatDelegate.setDefaultNightMode(sharedPreferences.getBoolean("mode", false)
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toollBar);
        setSupportActionBar(toolbar);

        mRecyclerView = findViewById(R.id.rvCountries);
        // A vertical list; a RecyclerView without a layout manager lays out no rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        searchEt = findViewById(R.id.etSearch);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing to filter until the countries have come.
                if (recyclerAdapter != null) {
                    // Filtering is asynchronous: the filter computes results off the main thread
                    // and publishes them later, so the item count changes only after this returns.
                    recyclerAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // ApiClient builds a new Retrofit each time, reading the base URL property at that moment.
        // enqueue runs the request off the main thread and delivers the callback on it, so the
        // callback can touch views directly.
        ApiClient.getApiInterface().fetchCountrylist().enqueue(new Callback<List<ResponseModel>>() {
            @Override
            public void onResponse(Call<List<ResponseModel>> call, Response<List<ResponseModel>> response) {
                if (response.isSuccessful()) {
                    // response.body() is the Gson-parsed list, and the new adapter starts with all
                    // of it.
                    recyclerAdapter = new RecyclerAdapter(response.body());
                    mRecyclerView.setAdapter(recyclerAdapter);
                } else {
                    // A non-2xx status, for example 404, shows "Error : 404" and leaves the list
                    // with no adapter.
                    Toast.makeText(MainActivity.this, "Error : " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ResponseModel>> call, Throwable t) {
                // Connection and parsing failures end here, for example when no server is
                // listening. The menu still works because nothing else waits on the list.
                Toast.makeText(MainActivity.this, "Error : " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the item as handled; any other id goes to the superclass.
        switch (item.getItemId()) {
            case R.id.oceans:
                // Back takes the oceans away again.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, new Fragment_Ocean())
                        .addToBackStack(null)
                        .commit();
                return true;
            case R.id.quiz:
                startActivity(new Intent(this, QuizCapitalActivity.class));
                return true;
            case R.id.settings:
                startActivity(new Intent(this, Settings.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
