/*
 * Runs a timed capital-city quiz in which a country name is shown with four capitals and the
 * player taps one. onCreate wires the views and loads the saved best score. When a network is
 * reported, it also subscribes to the "capitals" node, whose children fill countries. The start
 * button calls refresh and timerStart once. Each option tap scores plus or minus one, locks the
 * options through the matching xClicked method and, 500 ms later, calls refresh for the next
 * question. When the timer finishes, the score is shown in a dialog and saved if it beats the
 * best, and the activity closes after Ok.
 */
package com.ixnelix.anew.countries.classes;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ixnelix.anew.countries.R;
import com.ixnelix.anew.countries.model.Model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class QuizCapitalActivity extends AppCompatActivity {
    /**
     * Scratch copy of countries that refresh uses to gather wrong answers; it is empty between
     * calls because refresh clears it at its end.
     */
    List<Model> countriesCopy = new ArrayList<Model>();
    List<String> myList = new ArrayList<>();
    FirebaseDatabase firebaseDatabase;
    DatabaseReference databaseReference;
    Random random;
    TextView questionTv, optaTv, optbTv, optcTv, optdTv, scoreTv, timerTV, highScoreTv;
    Button button;
    /**
     * Capital of the current question; every option handler and xClicked method compares option
     * text to it with equals, so it must match a Model capital exactly.
     */
    String answer;
    /**
     * score rises or falls by one per tap, so it can go below zero; highScore mirrors the stored
     * best.
     */
    int score = 0, highScore = 0;
    AlertDialog.Builder alertBuilder;
    ProgressDialog progressDialog;
    CountDownTimer timer;
    /**
     * Milliseconds left in the round; onTick keeps it current, so a countdown started again
     * resumes from here rather than from 60000.
     */
    long timeLeft = 60000;
    ValueEventListener valueEventListener;
    InterstitialAd interstitialAd;
    private AdView mAdView;
    List<Model> countries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_capital);
        // The interstitial is requested now so that it may be ready when the game-over dialog's Ok
        // handler checks isLoaded.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.test_ad_int));
        AdRequest intAdRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
        interstitialAd.loadAd(intAdRequest);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
        mAdView.loadAd(adRequest);
        // The banner is hidden if its request fails and shown once it loads.
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdView.setVisibility(View.GONE);
                Log.d("Fail", "Failll");
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mAdView.setVisibility(View.VISIBLE);
                Log.d("Success", "Yahoooo!!!");
            }
        });
        random = new Random();
        questionTv = findViewById(R.id.question);
        optaTv = findViewById(R.id.tvA);
        optbTv = findViewById(R.id.tvB);
        optcTv = findViewById(R.id.tvC);
        optdTv = findViewById(R.id.tvD);
        scoreTv = findViewById(R.id.tvScore);
        button = findViewById(R.id.btnRefresh);
        timerTV = findViewById(R.id.tvTimer);
        highScoreTv = findViewById(R.id.tvHighScore);
        // "MyInt" in "data" is the same key the timer's onFinish writes the new best score to.
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        highScore = sharedPreferences.getInt("MyInt", 0);
        highScoreTv.setText("High Score : " + highScore);
        alertBuilder = new AlertDialog.Builder(this);
        progressDialog = new ProgressDialog(this);
        countries = new ArrayList<Model>();
        // Options stay disabled until the first refresh, so no tap can be scored before a question
        // exists.
        optionsUnclickable();
        databaseReference = FirebaseDatabase.getInstance().getReference().child("capitals");
        if (isOnline()) {
            loadCapitals();
        } else {
            // With no network no data is requested, so the start button is disabled and refresh is
            // never reached with an empty countries list.
            button.setEnabled(false);
            Toast.makeText(this, "Check internet connection", Toast.LENGTH_SHORT).show();
        }
        // The button disables itself after the first press, so one activity runs one round with
        // one timer.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
                timerStart();
                button.setEnabled(false);
            }
        });
        Log.d("ANS", "" + answer);
        optaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is worth +1 if the text equals answer and −1 otherwise; for example,
                // right, wrong, right gives 1.
                if (optaTv.getText().toString().equals(answer)) {
                    score++;
                    optaTv.setBackgroundColor(Color.GREEN);

                } else {
                    score--;
                    optaTv.setBackgroundColor(Color.RED);
                }
                // Locking all options here keeps a second tap from scoring the same question
                // during the 500 ms delay.
                aClicked();
                // The delay leaves the green and red marks visible before refresh resets them to
                // white and draws a new question; the score label is updated only then.
                optaTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                        scoreTv.setText(String.valueOf(score));
                        Log.d("SCORE", "" + score);
                    }
                }, 500);


            }
        });
        // Options B, C and D repeat A's scoring, lock-and-mark step and delayed refresh, each
        // calling its own xClicked method.
        optbTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optbTv.getText().toString().equals(answer)) {
                    score++;
                    optbTv.setBackgroundColor(Color.GREEN);
                } else {
                    score--;
                    optbTv.setBackgroundColor(Color.RED);
                }
                bClicked();
                optbTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                        scoreTv.setText(String.valueOf(score));
                        Log.d("SCORE", "" + score);
                    }
                }, 500);


            }
        });
        optcTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optcTv.getText().toString().equals(answer)) {

                    score++;
                    optcTv.setBackgroundColor(Color.GREEN);
                } else {
                    score--;
                    optcTv.setBackgroundColor(Color.RED);
                }
                cClicked();
                optcTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                        scoreTv.setText(String.valueOf(score));
                        Log.d("SCORE", "" + score);
                    }
                }, 500);


            }
        });
        optdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optdTv.getText().toString().equals(answer)) {

                    score++;
                    optdTv.setBackgroundColor(Color.GREEN);
                } else {
                    score--;
                    optdTv.setBackgroundColor(Color.RED);
                }
                dClicked();

                optdTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                        scoreTv.setText(String.valueOf(score));
                        Log.d("SCORE", "" + score);
                    }
                }, 500);


            }
        });
    }

    public void loadCapitals() {
        // The dialog cannot be cancelled, so the screen stays blocked until onDataChange or
        // onCancelled dismisses it.
        progressDialog.setMessage("Loading. Please wait ... ...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The listener fires on the first load and again on every later change, and each time it
        // refills countries with all children; onDestroy removes it.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                progressDialog.dismiss();
                countries.clear();
                for (DataSnapshot snap : dataSnapshot.getChildren()) {
                    Model model = snap.getValue(Model.class);
                    Log.d("TAG", "" + model.getName());
                    countries.add(model);

                }
                Log.d("Size of countries", "" + countries.size());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressDialog.dismiss();
                // Nothing was loaded, so, as offline, no round can start.
                button.setEnabled(false);
                Toast.makeText(QuizCapitalActivity.this, "Error : " + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Draws a new question: picks a random country, takes its capital as answer, and fills the
     * four options with that capital plus three others drawn at random from the remaining
     * countries, in shuffled order. With n countries there are n − 1 wrong candidates, and at
     * least nine countries are needed because slots 0, 5 and 7 of the shuffled candidate indices
     * are read.
     */
    public void refresh() {
        optionsClickable();
        optaTv.setBackgroundColor(Color.WHITE);
        optbTv.setBackgroundColor(Color.WHITE);
        optcTv.setBackgroundColor(Color.WHITE);
        optdTv.setBackgroundColor(Color.WHITE);
        List<String> restCapitalsOptions = new ArrayList<>();
        List<String> options = new ArrayList<>();
        Log.d("main size", "" + countries.size());
        // countriesCopy starts empty and receives countries in the same order, so index n below
        // names the same country in both lists.
        for (Model model : countries) {

            countriesCopy.add(model);

        }
        Log.d("copy size", "" + countriesCopy.size());
        // nextInt throws on an empty list; the start button is disabled on the offline and error
        // paths, where nothing is loaded.
        int n = random.nextInt(countries.size());
        String question = countries.get(n).getName();
        answer = countries.get(n).getCapital();
        // Removing the chosen country keeps its own entry out of the wrong options.
        countriesCopy.remove(n);
        Log.d("copy size 2 remove", "" + countriesCopy.size());
        for (int i = 0; i < countriesCopy.size(); i++) {
            restCapitalsOptions.add(countriesCopy.get(i).getCapital());
        }
        // Shuffling index positions and reading fixed slots picks three distinct candidates: with
        // 9 candidates shuffled to [4,0,8,2,7,1,6,3,5], slots 0, 5 and 7 choose candidates 4, 1
        // and 3.
        List<Integer> wrongs = new ArrayList<>();
        for (int i = 0; i < restCapitalsOptions.size(); i++) {
            wrongs.add(i);
        }
        Collections.shuffle(wrongs);
        options.add(answer);
        options.add(restCapitalsOptions.get(wrongs.get(0)));
        options.add(restCapitalsOptions.get(wrongs.get(5)));
        options.add(restCapitalsOptions.get(wrongs.get(7)));

        // answer is always options[0]; shuffling positions 0 to 3 places it on a random one of the
        // four views.
        List<Integer> solution = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            solution.add(i);
        }
        Collections.shuffle(solution);
        questionTv.setText(question);
        optaTv.setText(options.get(solution.get(0)));
        optbTv.setText(options.get(solution.get(1)));
        optcTv.setText(options.get(solution.get(2)));
        optdTv.setText(options.get(solution.get(3)));
        // Clearing here restores the empty-copy state the next call depends on.
        countriesCopy.clear();
    }

    /**
     * Starts a countdown from timeLeft; onResume calls it again after onPause has cancelled the
     * previous countdown, so the round continues from the last tick.
     */
    public void timerStart() {
        // 60000 ms in 1000 ms ticks, or what a paused round had left; l / 1000 is integer
        // division, so 59999 ms shows as 59.
        timer = new CountDownTimer(timeLeft, 1000) {
            @Override
            public void onTick(long l) {
                timeLeft = l;
                timerTV.setText("seconds remaining: " + l / 1000);
            }

            @Override
            public void onFinish() {
                // Clearing timer tells onResume not to start a new countdown once the round is
                // over.
                timer = null;
                alertBuilder.setMessage("Your score : " + score);
                // The dialog cannot be dismissed without Ok, whose handler shows the interstitial
                // if it has loaded and then finishes the activity.
                alertBuilder.setCancelable(false);
                alertBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                        finish();
                    }
                });
                alertBuilder.show();
                Log.d("HSPD", "" + highScore);
                Log.d("sc", "" + score);
                // Only a strictly higher score is stored; commit writes synchronously to the same
                // key that onCreate reads.
                if (score > highScore) {
                    highScore = score;
                    SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("MyInt", highScore);
                    editor.commit();
                    Log.d("HSPD 2", "" + highScore);
                }
            }
        }.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The round's clock stops on pause and onResume starts it again with the time left.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // timer is null before the first round starts and after it finishes, so only a round that
        // was running when paused resumes.
        if (timer != null) {
            timerStart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // valueEventListener stays null when no load was started because the device was offline,
        // so nothing is removed then.
        if (valueEventListener != null) {
            databaseReference.removeEventListener(valueEventListener);
        }
    }

    /**
     * Disables all four option views; onCreate calls it before any question exists.
     */
    public void optionsUnclickable() {
        optaTv.setEnabled(false);
        optbTv.setEnabled(false);
        optcTv.setEnabled(false);
        optdTv.setEnabled(false);
    }

    /**
     * Called by refresh, re-enabling the options that an xClicked method locked after the previous
     * tap.
     */
    public void optionsClickable() {
        optaTv.setEnabled(true);
        optbTv.setEnabled(true);
        optcTv.setEnabled(true);
        optdTv.setEnabled(true);
    }

    /**
     * After A is picked, all options are locked and the right one, if it is not A, is marked
     * green; bClicked, cClicked and dClicked do the same for their option.
     */
    public void aClicked() {
        optaTv.setEnabled(false);
        optbTv.setEnabled(false);
        optcTv.setEnabled(false);
        optdTv.setEnabled(false);
        if (optbTv.getText().toString().equals(answer)) {
            optbTv.setBackgroundColor(Color.GREEN);
        }
        if (optcTv.getText().toString().equals(answer)) {
            optcTv.setBackgroundColor(Color.GREEN);
        }
        if (optdTv.getText().toString().equals(answer)) {
            optdTv.setBackgroundColor(Color.GREEN);
        }
    }

    public void bClicked() {
        optbTv.setEnabled(false);
        optaTv.setEnabled(false);
        optcTv.setEnabled(false);
        optdTv.setEnabled(false);
        if (optaTv.getText().toString().equals(answer)) {
            optaTv.setBackgroundColor(Color.GREEN);
        }
        if (optcTv.getText().toString().equals(answer)) {
            optcTv.setBackgroundColor(Color.GREEN);
        }
        if (optdTv.getText().toString().equals(answer)) {
            optdTv.setBackgroundColor(Color.GREEN);
        }
    }

    public void cClicked() {
        optcTv.setEnabled(false);
        optbTv.setEnabled(false);
        optaTv.setEnabled(false);
        optdTv.setEnabled(false);
        if (optbTv.getText().toString().equals(answer)) {
            optbTv.setBackgroundColor(Color.GREEN);
        }
        if (optaTv.getText().toString().equals(answer)) {
            optaTv.setBackgroundColor(Color.GREEN);
        }
        if (optdTv.getText().toString().equals(answer)) {
            optdTv.setBackgroundColor(Color.GREEN);
        }
    }

    public void dClicked() {
        optdTv.setEnabled(false);
        optbTv.setEnabled(false);
        optcTv.setEnabled(false);
        optaTv.setEnabled(false);
        if (optbTv.getText().toString().equals(answer)) {
            optbTv.setBackgroundColor(Color.GREEN);
        }
        if (optcTv.getText().toString().equals(answer)) {
            optcTv.setBackgroundColor(Color.GREEN);
        }
        if (optaTv.getText().toString().equals(answer)) {
            optaTv.setBackgroundColor(Color.GREEN);
        }
    }

    /**
     * Returns true when the active network is connected or still connecting; a null NetworkInfo
     * means there is no active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        Log.d("TAG", "BACK PreSSeD");
    }
}
