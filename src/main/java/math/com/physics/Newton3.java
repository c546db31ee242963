/*
 * Start puts the rocket and flame back in their resting place, shows the flame drawable and starts
 * a worker thread that raises both images, posting each new y to the UI thread. Reset, a key press
 * and the end of a flight re-enable Start. onPause and key presses also stop the worker through
 * the volatile running flag, the only signal the worker checks.
 */
package math.com.physics;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Rocket screen: the rocket and the flame below it. On start both rise one pixel per step until
 * the flame is fully above the top of its parent.
 */
public class Newton3 extends Activity {
    ViewGroup rootLayout;
    // Volatile so that the worker sees Reset, a pause or a key clear it.
    volatile boolean running = true;
    Thread thread;
    double dist = 0;
    ImageView  rocket, flame;
    String nm;
    int X;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newton3);
        MobileAds.initialize(this.getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        rocket   = (ImageView) findViewById(R.id.rocket);
        flame = (ImageView) findViewById(R.id.flame);

        running = true;
        // Unstarted placeholder, so Reset, onPause and onKeyDown can interrupt before the first
        // flight.
        thread = new Thread();
        rootLayout = (ViewGroup)findViewById(R.id.topright);


        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the flag so a running worker stops, and it restores both images
                // before startAction reads their positions.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                           Reset();
                        startAction();

                    }
                });

                // The runnable above has already run, because this handler is on the UI thread.
                // This disable therefore comes after Reset's enable, and Start ends disabled.
                findViewById(R.id.start).setEnabled(false);

            }
        });
        findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reset();

            }
        });

    }
    /**
     * Puts the flame directly on the base and the rocket directly on the flame. With parent 1000,
     * base 100, flame 50 and rocket 200 px high, the flame goes to y 850 and the rocket to y 650.
     */
    private void Reset() {
        running = false;
        rocket.setY(findViewById(R.id.topright).getHeight()-findViewById(R.id.base).getHeight()-flame.getHeight()- rocket.getHeight());
        // Looks up the drawable named noimage by name at run time; startAction swaps it back to
        // the one named flame.
        int imageResource = getApplicationContext().getResources().getIdentifier("noimage", "drawable", getApplicationContext().getPackageName());
        flame.setImageResource(imageResource);
        flame.setY(findViewById(R.id.topright).getHeight()-findViewById(R.id.base).getHeight()-flame.getHeight());
        findViewById(R.id.start).setEnabled(true);
        running = false;
        if (thread!=null) {
            thread.interrupt();
        }

    }
    private void startAction() {
        int imageResource = getApplicationContext().getResources().getIdentifier("flame", "drawable", getApplicationContext().getPackageName());
        flame.setImageResource(imageResource);
        running = true;
        try {
            thread = new Thread(new Runnable() {
                // The images' positions, kept here and handed to the UI thread, which alone moves
                // the images.
                float rocketY = rocket.getY(), flameY = flame.getY();
                @Override
                public void run() {
                    dist = 0;
                    while (running) {

                        // Both images rise by the same pixel, so the flame stays attached under
                        // the rocket.
                        rocketY = rocketY - 1;

                        flameY = flameY - 1;
                        final float newRocketY = rocketY, newFlameY = flameY;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rocket.setY(newRocketY);
                                flame.setY(newFlameY);
                            }
                        });


                        // 3 ms per pixel, about 333 px per second before overhead.
                        SystemClock.sleep(3);
                        // The flight ends once the flame's bottom edge reaches the parent's top. A
                        // flame at y 850 and 50 px high takes 900 steps, about 2.7 s.
                        if ((int)(flameY) +flame.getHeight() <= 0) {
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
            // No message is shown; the flag is simply cleared.
            running = false;
        }

    }
    /**
     * Stops the flight and closes the screen whenever it is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        running = false;
        thread.interrupt();
        finish();
    }
    /**
     * Any key press stops the flight and enables Start. Home and Back also close the screen; other
     * keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        running = false;
        thread.interrupt();
        // The flight's own end no longer comes, so Start is enabled again here.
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
