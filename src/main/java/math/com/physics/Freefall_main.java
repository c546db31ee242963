/*
 * Animates a free fall from a distance or a time the user types, with acceleration fixed at 9.8
 * and initial velocity shown as 0. Text watchers enable and disable the input boxes so that, while
 * the velocity box holds its label, typing in distance or time disables the other. Start checks
 * the input, then startAction fills in the missing value with Calculate and launches a worker
 * thread. The worker moves the image one pixel per step, scales distance and time to the fall
 * field's height, and posts each position and reading to the UI thread. The volatile running flag,
 * shared with Reset, onPause and onKeyDown, can end the loop early, and Start and Reset are
 * enabled again when it ends.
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

public class Freefall_main extends Activity {
	// Volatile so that the worker sees Back, Home or a pause clear it.
	volatile boolean running = true;
	ImageView img;
	/**
	 * Replaced by each startAction and read by onPause, onKeyDown and Reset to interrupt the
	 * current run.
	 */
	Thread thread;
	/**
	 * Seconds elapsed in the animation, advanced by timeration on each one-pixel step of the
	 * worker.
	 */
	double doubletime = 0;
	TextView time;
	/**
	 * Metres fallen so far, advanced by ratio on each one-pixel step.
	 */
	double dist = 0;
	String nm;
	EditText Edit_distance;
	EditText Edit_time;
	EditText Edit_velocity;
	EditText Edit_acc;
	TextView distanceText;
	ViewGroup rootLayout;
	TextView acc;
	TextView velocity;
	TextView finalvelocity;
	double doubleSpeed;
	/**
	 * Metres per pixel: the full distance divided by the fall field's height, recomputed on every
	 * step.
	 */
	double ratio;
	/**
	 * Seconds per pixel: the full time divided by the field's height, so distance and time reach
	 * their full values together as the image reaches the bottom.
	 */
	double timeration;
	int fieldHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.freefall_main);
		MobileAds.initialize(getApplicationContext(),
				"ca-app-pub-0000000000000000/0000000000");
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// An unstarted Thread, so thread is non-null when onPause or onKeyDown interrupts it
		// before the first run.
		thread = new Thread();
		rootLayout = (ViewGroup) findViewById(R.id.topright);
		Edit_time = (EditText) findViewById(R.id.Edit_time);
		Edit_acc = (EditText) findViewById(R.id.Edit_acc);
		Edit_distance = (EditText) findViewById(R.id.Edit_distance);
		Edit_velocity = (EditText) findViewById(R.id.Edit_velocity);
		img = (ImageView) findViewById(R.id.uae);

		// While the velocity box holds its label text, any text in distance disables the time box
		// and clearing distance enables it again, so time becomes the value Calculate works out.
		Edit_distance.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() != 0 && Edit_time.getText().length() != 0) {
					Edit_velocity.setEnabled(false);
				}
				if (s.length() != 0 && Edit_velocity.getText().length() != 0) {
					Edit_time.setEnabled(false);
				} else {
					Edit_time.setEnabled(true);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		Edit_time
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {

						InputMethodManager imm = (InputMethodManager) Freefall_main.this
								.getSystemService(Context.INPUT_METHOD_SERVICE);

						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

					}

				});
		// Forces an English default locale so String.format writes decimals with a point, which
		// Double.parseDouble can read back. Under a locale that writes 19,60, the distance
		// Calculate formats would fail to parse.
		Configuration config = new Configuration();
		Locale locale = new Locale("en");
		Locale.setDefault(locale);
		config.locale = locale;

		this.getBaseContext()
				.getResources()
				.updateConfiguration(
						config,
						this.getBaseContext().getResources()
								.getDisplayMetrics());
		// Hides the soft keyboard only while the acceleration box is disabled.
		Edit_acc.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (Edit_acc.isEnabled() == false) {
					InputMethodManager imm = (InputMethodManager) Freefall_main.this
							.getSystemService(Context.INPUT_METHOD_SERVICE);

					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
		});
		Edit_velocity.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				InputMethodManager imm = (InputMethodManager) Freefall_main.this
						.getSystemService(Context.INPUT_METHOD_SERVICE);

				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			}
		});
		// Mirrors the distance watcher: text in time disables distance while velocity holds its
		// label, so Calculate works out distance instead.
		Edit_time.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() != 0 && Edit_distance.getText().length() != 0) {
					Edit_velocity.setEnabled(false);
				}
				if (s.length() != 0 && Edit_velocity.getText().length() != 0) {
					Edit_distance.setEnabled(false);
				} else {
					Edit_distance.setEnabled(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});
		// The label keeps the velocity box non-empty, so Calculate skips its velocity branch, and
		// 9.8 is the acceleration used in every formula.
		Edit_velocity.setEnabled(false);
		Edit_velocity.setText("Initial velocity = 0");
		Edit_acc.setText("9.8");
		Edit_acc.setEnabled(false);
		// Fires when Reset rewrites the label. Reset clears distance and time first, so both boxes
		// end up enabled.
		Edit_velocity.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() != 0 && Edit_distance.getText().length() != 0) {
					Edit_time.setEnabled(false);
				} else {
					Edit_time.setEnabled(true);
				}
				if (s.length() != 0 && Edit_time.getText().length() != 0) {
					Edit_distance.setEnabled(false);
				} else {
					Edit_distance.setEnabled(true);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rejects the input when distance and time are both empty, or when three of the
				// four fields are empty at once.
				if ((Edit_distance.getText().toString().isEmpty()
						&& Edit_time.getText().toString().isEmpty())
						|| (Edit_distance.getText().toString().isEmpty()
								&& Edit_velocity.getText().toString().isEmpty() && Edit_acc
								.getText().toString().isEmpty())
						|| (Edit_time.getText().toString().isEmpty()
								&& Edit_velocity.getText().toString().isEmpty() && Edit_acc
								.getText().toString().isEmpty())
						|| (Edit_time.getText().toString().isEmpty()
								&& Edit_velocity.getText().toString().isEmpty() && Edit_distance
								.getText().toString().isEmpty())) {
					Toast.makeText(getApplicationContext(),
							"Three values  are required", Toast.LENGTH_LONG).show();
				} else {
					// onClick runs on the UI thread, where runOnUiThread runs the action at once,
					// so startAction has set running before the setEnabled calls below.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							img.setY(0);
							time.setText("");
							velocity.setText("");
							distanceText.setText("");
							startAction();
						}
					});
					// Start and Reset stay disabled until the worker thread finishes and
					// re-enables them on the UI thread; they stay enabled when the values could
					// not be read.
					findViewById(R.id.start).setEnabled(!running);
					findViewById(R.id.reset).setEnabled(!running);
				}

			}
		});
		findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Reset();
			}
		});
		distanceText = (TextView) findViewById(R.id.distance);
		time = (TextView) findViewById(R.id.time);
		velocity = (TextView) findViewById(R.id.velocity);
		finalvelocity = (TextView) findViewById(R.id.finalvelocity);
		acc = (TextView) findViewById(R.id.acc);
	}

	/**
	 * Stops any run by clearing running, which the worker checks on every step, and restores every
	 * box to its starting text and enabled state. The velocity label is written after distance and
	 * time are cleared, so its watcher leaves both boxes enabled.
	 */
	private void Reset() {
		running = false;
		Edit_distance.setEnabled(true);
		Edit_time.setEnabled(true);
		Edit_velocity.setEnabled(false);
		Edit_distance.setText("");
		Edit_time.setText("");
		Edit_velocity.setText("Initial velocity = 0");
		Edit_acc.setEnabled(false);
		Edit_acc.setText("9.8");
		time.setText("");
		acc.setText("");
		velocity.setText("");
		finalvelocity.setText("");
		distanceText.setText("");
		img.setY(0);
		findViewById(R.id.start).setEnabled(true);
		running = false;
		// SystemClock.sleep in the worker does not end on interrupt, so the running flag cleared
		// above is what stops the loop.
		if (thread != null) {
			thread.interrupt();
		}
		img.setY(0);
		time.setText("");
		velocity.setText("");
		distanceText.setText("");
		Edit_distance.requestFocus();
	}

	/**
	 * Fills in whichever of distance, time and velocity is empty, from d = v0·t + a·t²/2 with v0
	 * taken as 0 for the first two. The checks run in order, so a distance worked out first feeds
	 * the later ones. For example, a 9.8 and t 2 give d = 9.8·4/2 = 19.60, and d 19.6 gives t =
	 * sqrt(2·19.6/9.8) = 2.0. A box that does not parse throws NumberFormatException, which
	 * startAction catches.
	 */
	private void Calculate() {
		if (Edit_distance.getText().length() == 0) {

			double d = Double.parseDouble(Edit_acc.getText().toString())
					* Math.pow(
							Double.parseDouble(Edit_time.getText().toString()),
							2) / 2;
			Edit_distance.setText(String.format("%.2f", d));
		}
		if (Edit_time.getText().length() == 0) {
			double tSquared = Double.parseDouble(Edit_distance.getText().toString())
					* 2 / Double.parseDouble(Edit_acc.getText().toString());
			double t = Math.sqrt(tSquared);
			Edit_time.setText(String.valueOf(t));
		}
		if (Edit_velocity.getText().length() == 0) {
			// Solves d = v0·t + a·t²/2 for v0. It is skipped while the velocity box holds its
			// label.
			double v = (Double.parseDouble(Edit_distance.getText().toString()) - 0.5
					* Double.parseDouble(Edit_time.getText().toString())
					* Double.parseDouble(Edit_time.getText().toString())
					* Double.parseDouble(Edit_acc.getText().toString()))
					/ Double.parseDouble(Edit_time.getText().toString());
			Edit_velocity.setText(String.valueOf(v));
		}
	}

	/**
	 * Calculate runs on the UI thread before the worker starts, and distance and time are read here,
	 * so the worker gets both already filled in.
	 */
	private void startAction() {
		// Set before the worker starts so that the Start handler's setEnabled(!running) disables
		// both buttons. The catch below clears it again.
		running = true;
		try {
			Calculate();
			final double distance = Double.parseDouble(Edit_distance.getText().toString());
			final double Stime = Double.parseDouble(Edit_time.getText().toString());
			thread = new Thread(new Runnable() {
				// The image's position, kept here and handed to the UI thread, which alone moves
				// the image.
				float y = img.getY();
				@Override
				public void run() {
					dist = 0;
					doubletime = 0;
					if (Edit_velocity.getText().toString().isEmpty()) {
						doubleSpeed = 0;
					} else {
						doubleSpeed = 0;
					}
					// Move the image one pixel per step, scaling distance and
					// time to the height of the fall field.
					do {
						// For example, 19.6 m over a 980 px field gives 0.02 m per pixel.
						ratio = distance
								/ (findViewById(R.id.fallfield).getHeight());
						timeration = Stime
								/ (findViewById(R.id.fallfield).getHeight());
						fieldHeight = (findViewById(R.id.fallfield).getHeight());
						y = y + 1;
						final float newY = y;
						dist += ratio;
						doubletime += timeration;
						// Snapshots for the UI runnable, because the worker keeps changing dist
						// and doubletime before that runnable runs.
						final double shownDist = dist, shownTime = doubletime;
						// Adding the image height counts the image's bottom edge as the fallen
						// position. Time is rounded to whole seconds, and min is the minutes past
						// the hour. For example, 3725 s shows 1 hr, 2 min, 5 sec.
						double hr = Math.round(doubletime + (img.getHeight() * timeration)) / 3600L, min = Math.round(doubletime + (img
								.getHeight() * timeration)) / 60L % 60L, sec = Math.round(doubletime + (img
								.getHeight() * timeration)) % 60L;
						// Roughly one step per millisecond. This sleep does not end on interrupt.
						SystemClock.sleep(1);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								img.setY(newY);
								Edit_time.setText(String.valueOf(Stime));
								acc.setText(" Acceleration : "
										+ String.valueOf(String
												.format("%.2f",
														Double.parseDouble(Edit_acc
																.getText()
																.toString())))
										+ " m/s^2");
								// v = a·t using the elapsed time. For example, 2 s at 9.8 shows
								// 19.60.
								doubleSpeed = 0
										+ (shownTime
												+ (img.getHeight() * timeration))
										* (Double.parseDouble(Edit_acc
												.getText().toString()));
								velocity.setText("Initial velocity : 0 m/s");
								finalvelocity.setText("Final velocity :"
										+ String.valueOf(String.format(
												"%.2f", doubleSpeed))
										+ " m/sec");
								// Adding the image height times ratio counts the image's own
								// height, so the last step shows the full distance. On a 1000 px
								// field with a 100 px image starting at 0, the loop ends at y 900,
								// and 900·ratio + 100·ratio equals the distance.
								distanceText.setText("  Distance : "
										+ String.valueOf(String.format("%.2f",
												(shownDist + img.getHeight()
														* ratio))));
								time.setText("  Time   : " + (int) hr + " hr"
										+ "   " + (int) min + " min" + "  "
										+ (int) sec + " sec");
							}
						});
					} while (running && (y + img.getHeight()) < findViewById(
							R.id.fallfield).getHeight());
					running = false;
					// Buttons are re-enabled on the UI thread once the image's bottom edge reaches
					// the bottom of the field, or the run is stopped.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							thread.interrupt();
							findViewById(R.id.start).setEnabled(true);
							findViewById(R.id.reset).setEnabled(true);
						}
					});
				}
			});
			thread.start();
		} catch (Exception e) {
			// Reached when a box does not parse as a number. Clearing running here leaves Start
			// and Reset enabled.
			running = false;
			Toast.makeText(getApplicationContext(), "Valid numbers required",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any pause stops the run and finishes the activity, so it never resumes in the middle of
		// an animation.
		running = false;
		thread.interrupt();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Any key press stops a run before the switch. Only Home and Back also finish the
		// activity; other keys go to the default handling.
		running = false;
		thread.interrupt();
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
