/*
 * Runs a motion demonstration. The user fills in two of three fields (distance, time and
 * velocity), the missing one is computed, and a worker thread slides three images right one pixel
 * per step along the base view until img reaches its far end. Text watchers disable the third
 * field once two are filled, and only Reset enables them again. The volatile running flag is the
 * stop signal shared by the worker and the UI handlers. The worker never moves views itself but
 * posts each new position to the UI thread.
 */
package math.com.physics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

public class Newton2 extends Activity {
    ViewGroup rootLayout;
    /**
     * Loop flag for the worker thread. Clearing it is what ends the animation, because
     * SystemClock.sleep ignores interrupts. Volatile so that the worker sees the change.
     */
    volatile boolean running = true;
    /**
     * Worker of the most recent run; each startAction replaces it with a new one.
     */
    Thread thread;
    /**
     * Readouts that show the entered values while the images move; looked up at the end of
     * onCreate.
     */
    TextView distance, time, velocity;
    /**
     * dist and doubletime are per-run totals the worker grows on every step. ratio is the entered
     * distance per pixel of base width, timeration is the travel time per pixel, and doubleSpeed
     * is the parsed velocity.
     */
    double doubletime = 0, dist = 0, ratio, timeration, doubleSpeed;
    ImageView  img, acc, man_push;
    /**
     * The three inputs; after Start, whichever field was empty holds the value Calculate derived.
     */
    EditText Edit_time, Edit_distance, Edit_velocity;
    String nm;
    /**
     * Width of the base view, re-read by the worker on every step and used as the right-hand limit
     * of the run.
     */
    int baseWidth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newton2);
        // Initializes the Google Mobile Ads SDK and requests one banner for the adView.
        MobileAds.initialize(this.getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        img   = (ImageView) findViewById(R.id.uae);
        acc   = (ImageView) findViewById(R.id.acc);
        man_push   = (ImageView) findViewById(R.id.man_push);
        running = true;
        // Unstarted placeholder, so onPause and onKeyDown can call interrupt even before the first
        // run.
        thread = new Thread();
        rootLayout = (ViewGroup)findViewById(R.id.topright);
        Edit_time     = (EditText) findViewById(R.id.Edit_time);
        Edit_distance = (EditText) findViewById(R.id.Edit_distance);
        Edit_velocity = (EditText) findViewById(R.id.Edit_velocity);

        // Sets the process default locale to English and applies it to this context's resources,
        // so later resource lookups use English.
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // Together with the watchers on Edit_time and Edit_velocity, this one leaves at most two
        // fields editable. Whenever a field gets text while one of the other two also has text,
        // the remaining field is disabled. Typing 10 here while time holds 2 disables velocity.
        // Clearing text re-enables nothing.
        Edit_distance.addTextChangedListener(new TextWatcher() {
                                                 @Override
                                                 public void afterTextChanged(Editable editable) {
                                                 }

                                                 @Override
                                                 public void beforeTextChanged(CharSequence s, int start,
                                                     int count, int after) {
                                                 }

                                                 @Override
                                                 public void onTextChanged(CharSequence s, int start,
                                                                           int before, int count) {

                                                     if (s.length() != 0) {
                                                         if (Edit_time.getText().length()!=0) {
                                                             Edit_velocity.setEnabled(false);
                                                         }
                                                     }
                                                     if (s.length() != 0) {
                                                         if (Edit_velocity.getText().length() != 0) {
                                                             Edit_time.setEnabled(false);
                                                         }
                                                     }
                                                 }
                                             }
        );
        // Hides the soft keyboard on every focus change of the velocity field, gained or lost,
        // since the focused flag is not checked.
        Edit_velocity.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            public void onFocusChange(View view, boolean focused){
                InputMethodManager imm = (InputMethodManager)Newton2.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
        // Hides the keyboard for the distance field only once velocity is disabled, which happens
        // after distance and time have both held text.
        Edit_distance.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            public void onFocusChange(View view, boolean focused){
                if (!Edit_velocity.isEnabled()) {
                    InputMethodManager imm = (InputMethodManager) Newton2.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        // As for velocity, any focus change on the time field hides the keyboard.
        Edit_time.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            public void onFocusChange(View view, boolean focused){
                InputMethodManager imm = (InputMethodManager)Newton2.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
        // Same rule seen from the time field: time plus distance disables velocity, and time plus
        // velocity disables distance.
        Edit_time.addTextChangedListener(new TextWatcher() {
                                                 @Override
                                                 public void afterTextChanged(Editable editable) {
                                                 }

                                                 @Override
                                                 public void beforeTextChanged(CharSequence s, int start,
                                                                               int count, int after) {
                                                 }

                                                 @Override
                                                 public void onTextChanged(CharSequence s, int start,
                                                                           int before, int count) {

                                                     if (s.length() != 0) {
                                                         if (Edit_distance.getText().length() != 0) {
                                                             Edit_velocity.setEnabled(false);
                                                         }
                                                     }
                                                     if (s.length() != 0) {
                                                         if (Edit_velocity.getText().length() != 0) {
                                                             Edit_distance.setEnabled(false);
                                                         }
                                                     }
                                                 }
                                             }
        );
        // Velocity plus distance disables time, and velocity plus time disables distance.
        Edit_velocity.addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void afterTextChanged(Editable editable) {
                                                }

                                                @Override
                                                public void beforeTextChanged(CharSequence s, int start,
                                                                              int count, int after) {
                                                }

                                                @Override
                                                public void onTextChanged(CharSequence s, int start,
                                                                          int before, int count) {

                                                    if (s.length() != 0) {

                                                        if (Edit_distance.getText().length()!=0) {
                                                            Edit_time.setEnabled(false);
                                                        }
                                                    }
                                                    if (s.length() != 0) {
                                                        if (Edit_time.getText().length()!=0) {
                                                            Edit_distance.setEnabled(false);
                                                        }
                                                    }
                                                }
                                            }
        );
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Refuses to start when any two of the three fields are empty, so at least two
                // must hold text. With distance 5 and the other two blank, the second clause is
                // true and only the toast appears.
                if ((Edit_distance.getText().toString().isEmpty() && Edit_time.getText().toString().isEmpty()) ||
                        (Edit_distance.getText().toString().isEmpty() && Edit_velocity.getText().toString().isEmpty()) ||
                        (Edit_time.getText().toString().isEmpty() && Edit_velocity.getText().toString().isEmpty())) {
                    Toast.makeText(getApplicationContext(), "Two values required", Toast.LENGTH_LONG).show();
                } else {
                // onClick already runs on the UI thread, so this runnable runs at once and
                // startAction starts before the button below is disabled, or left enabled when
                // the values could not be read.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Starting layout, left to right: man_push at x 0, then img, then acc.
                        img.setX(man_push.getWidth());
                        acc.setX(man_push.getWidth() + img.getWidth());
                        man_push.setX(0);
                        time.setText("");
                        velocity.setText("");
                        distance.setText("");

                        startAction();
                    }
                });

                // The button stays disabled until img reaches the end of the base or reset is
                // pressed.
                findViewById(R.id.start).setEnabled(!running);
            }
            }
        });
        // Stops any run by clearing the flag, then returns the screen to its first state: all
        // fields enabled and empty, readouts blank and the images in their starting layout.
        findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                running = false;
                Edit_distance.setEnabled(true);
                Edit_time.setEnabled(true);
                Edit_velocity.setEnabled(true);
                // Emptying the fields fires their watchers, but empty text disables nothing, so
                // the enabling above stands.
                Edit_distance.setText("");
                Edit_time.setText("");
                Edit_velocity.setText("");
                time.setText("");
                velocity.setText("");
                distance.setText("");
               img.setX(man_push.getWidth());
                acc.setX(man_push.getWidth()+img.getWidth());
                man_push.setX(0);

                findViewById(R.id.start).setEnabled(true);
                running = false;
                if (thread!=null) {
                    thread.interrupt();
                }

                img.setX(man_push.getWidth());
                acc.setX(man_push.getWidth()+img.getWidth());
                man_push.setX(0);
                time.setText("");
                velocity.setText("");
                distance.setText("");
            Edit_distance.requestFocus();
            }
        });
        // Looked up last in onCreate. The click handlers and the worker read these only after
        // onCreate has returned, so they are set by then.
        distance = (TextView) findViewById(R.id.distance);
        time = (TextView) findViewById(R.id.time);
        velocity = (TextView) findViewById(R.id.velocity);
    }

    /**
     * Fills the one empty field from the other two with d = v·t, t = d/v or v = d/t, and writes
     * the result back as text. Start has already made sure at most one field is empty; with none
     * empty, nothing changes. Velocity 4 and time 2.5 give distance 10.0. Writing the result fires
     * that field's watcher, which disables both other fields. Non-numeric text makes parseDouble
     * throw, and startAction catches the exception.
     */
    private void Calculate() {

        if (Edit_distance.getText().length()==0) {
            // This local dist shadows the field of the same name and leaves it untouched.
            double dist = Double.parseDouble(Edit_velocity.getText().toString()) * Double.parseDouble(Edit_time.getText().toString());
            Edit_distance.setText(String.valueOf(dist));
        }
        if (Edit_time.getText().length()==0) {
            double dist = Double.parseDouble(Edit_distance.getText().toString()) / Double.parseDouble(Edit_velocity.getText().toString());
            Edit_time.setText(String.valueOf(dist));
        }
        if (Edit_velocity.getText().length()==0) {
            double dist = Double.parseDouble(Edit_distance.getText().toString()) / Double.parseDouble(Edit_time.getText().toString());
            Edit_velocity.setText(String.valueOf(dist));
        }

    }
    /**
     * Sets the flag, completes the inputs, derives per-pixel steps from the base width and starts
     * a fresh worker. Any exception while reading the numbers goes to the catch below instead.
     * Must run on the UI thread, because Calculate writes to the fields and the worker's start
     * positions are read from the views here.
     */
    private void startAction() {

        running = true;

        try {
            Calculate();
            // Distance covered per pixel of base width: distance 300 over a base 600 px wide gives
            // 0.5 per step.
            ratio = Double.parseDouble(Edit_distance.getText().toString())/(findViewById(R.id.base).getWidth());
            doubleSpeed = Double.parseDouble(Edit_velocity.getText().toString());
            thread = new Thread(new Runnable() {
                // The images' positions, kept here and handed to the UI thread, which alone moves
                // the images.
                float manX = man_push.getX(), accX = acc.getX(), imgX = img.getX();
                @Override
                public void run() {
                    // The totals restart from zero for each run.
                    dist = 0;
                    doubletime = 0;
                    // Total travel time d/v, spread over the base width as timeration. Distance
                    // 300 and velocity 50 give 6, which is 0.01 per pixel on a 600 px base.
                    double Stime = Double.parseDouble(Edit_distance.getText().toString())/Double.parseDouble(Edit_velocity.getText().toString());
                    timeration = (Stime)/(findViewById(R.id.base).getWidth());
                    while (running) {
                        baseWidth = findViewById(R.id.base).getWidth();
                        // All three images move by the same single pixel, so their spacing stays
                        // fixed.
                        manX = manX+1;
                        accX = accX+1;
                        imgX = imgX+1;
                        final float newManX = manX, newAccX = accX, newImgX = imgX;

                        // Each step adds one pixel's share, so after n steps dist is n·ratio and
                        // doubletime is n·timeration.
                        dist = dist+(ratio);
                        doubletime = doubletime+(timeration);


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                man_push.setX(newManX);
                                acc.setX(newAccX);
                                img.setX(newImgX);

                                // Shows the distance, time and velocity field texts under the
                                // labels Force, Mass and Acceleration, in that order.
                                distance.setText("  Force : "+Edit_distance.getText()+" N (kg.m/s^2)");
                                time.setText("  Mass  : "+Edit_time.getText()+" kg ");
                                velocity.setText("  Acceleration   : "+Edit_velocity.getText()+ " m/sec^2");

                            }
                        });
                        // About 5 ms per pixel, roughly 200 px per second before posting overhead.
                        // The entered values do not change this pace.
                        SystemClock.sleep(5);
                        // The run ends once img's right edge reaches the base width. The start
                        // button is then enabled again on the UI thread.
                        if ((int)(imgX)+img.getWidth() >= baseWidth) {
                            // With a 600 px base and man_push and img each 100 px wide, img starts
                            // at x 100 and the run ends at x 500, after 400 steps or about 2 s.
                            running = false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    thread.interrupt();
                                    findViewById(R.id.start).setEnabled(true);
                                }
                            });
                            break;
                        }
                    }
                }
            });
            thread.start();
        }

        catch (Exception e) {
            // A parse failure ends up here with the flag cleared, so no animation runs, and the
            // user is told.
            running = false;
            Toast.makeText(getApplicationContext(), "Valid numbers required", Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Stops the run and closes the screen whenever it is paused, so it is not kept in the
     * background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        running = false;
        thread.interrupt();
        finish();
    }
    /**
     * Any key press stops the current run and enables Start. Home and Back also close the screen
     * and report the key as handled; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        running = false;
        thread.interrupt();
        // The run's own end no longer comes, so Start is enabled again here.
        findViewById(R.id.start).setEnabled(true);
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_HOME:
                running = false;
                thread.interrupt();
                finish();
                break;
            case KeyEvent.KEYCODE_BACK:
                running = false;
                finish();
                thread.interrupt();
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

}
