/*
 * Animates a first-law demonstration. On Start, a worker thread moves two images right one pixel
 * per step; the pusher halts at the block while the object keeps going until its right edge
 * reaches the base's width. The worker keeps the positions and posts them to the UI thread on each
 * step. The volatile running flag, shared with Reset, onPause and onKeyDown, ends the loop. Start
 * is disabled during a run and enabled again when the object reaches the end, on Reset, or on any
 * key press.
 */
package math.com.physics;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Newton1 extends Activity {
	// Volatile so that the worker sees Reset, a pause or a key clear it.
	volatile boolean running = true;
	ImageView pusher;
	Thread thread;
	double doubletime = 0;
	TextView time;
	double dist = 0;
	ImageView obj, block;
	String nm;
	EditText Edit_distance;
	EditText Edit_time;
	EditText Edit_velocity;
	TextView distance;
	TextView velocity;
	double doubleSpeed;
	double ratio;
	double timeration;
	int X;
	ViewGroup rootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newton1);
		MobileAds.initialize(getApplicationContext(),
				"ca-app-pub-0000000000000000/0000000000");
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		pusher = (ImageView) findViewById(R.id.uae);
		obj = (ImageView) findViewById(R.id.obj);
		block = (ImageView) findViewById(R.id.block);
		running = true;
		// An unstarted Thread, so onPause and onKeyDown can interrupt it before the first run.
		thread = new Thread();
		rootLayout = (ViewGroup) findViewById(R.id.topright);
		findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onClick runs on the UI thread, so this runs at once: Reset puts both images back
				// at x 0 and stops any run, then startAction begins a new one.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Reset();
						startAction();
					}
				});
				// Comes after Reset, which enables Start, so the button stays disabled for the
				// run.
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
	 * Clears running so the worker's loop ends at its next check, and moves both images back to
	 * the left edge. Start is enabled so a new run can begin.
	 */
	private void Reset() {
		running = false;
		pusher.setX(0);
		obj.setX(0);
		findViewById(R.id.start).setEnabled(true);
		running = false;
		if (thread != null) {
			thread.interrupt();
		}
		pusher.setX(0);
		obj.setX(0);
	}

	private void startAction() {
		running = true;
		try {
			thread = new Thread(new Runnable() {
				// The images' positions and the block's, kept here and handed to the UI thread,
				// which alone moves the images.
				float pusherX = pusher.getX(), objX = obj.getX(), blockX = block.getX();
				@Override
				public void run() {
					dist = 0;
					while (running) {
						// Both images advance one pixel per step, roughly one per millisecond with
						// the sleep below. Without the clamp below, the pusher would run past the
						// block, so a block at x 600 holds a 100 px pusher at x 500.
						pusherX = pusherX + 1;
						objX = objX + 1;
						dist += ratio;
						doubletime += timeration;
						SystemClock.sleep(1);
						// The pushing image stops at the block; the object keeps moving.
						if (((int) pusherX + pusher.getWidth()) >= (int) blockX)
							pusherX = (int) blockX - pusher.getWidth();
						// Copies for the UI runnable, which runs after the worker has moved on.
						final float newPusherX = pusherX, newObjX = objX;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								pusher.setX(newPusherX);
								obj.setX(newObjX);
							}
						});
						// The run ends when the object's right edge reaches the base's width. With
						// a 1080 px base and an 80 px object, that happens at objX 1000.
						if (((int) objX + obj.getWidth()) >= findViewById(
								R.id.base).getWidth()) {
							running = false;
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Start is enabled on the UI thread, since only that thread
									// may change views.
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
		} catch (Exception e) {
			running = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any pause stops the run and finishes the activity.
		running = false;
		thread.interrupt();
		finish();
	}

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
		}
		return handled;
	}
}
