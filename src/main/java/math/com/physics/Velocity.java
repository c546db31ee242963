/*
 * Distance, time and velocity screen: the user enters two of the three, Start computes the third,
 * and a worker thread then slides an image across the base view while labels count distance and
 * elapsed time up to the totals. onCreate wires the same two-of-three field locking as the Ohm
 * calculator. The Start handler puts the image back at zero and calls startAction, which runs
 * Calculate, derives metres and seconds per pixel from the base view's width and launches the
 * worker. The worker and the UI thread share the running flag, thread, dist, doubletime and the
 * per-pixel ratios; each step is posted to the UI thread, which moves the image and updates the
 * labels.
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

public class Velocity extends Activity {
	EditText Edit_distance, Edit_velocity, Edit_time;
	TextView distance, velocity, time;
	ViewGroup rootLayout;

	/**
	 * Stop flag polled by the animation loop; reset, onPause and key presses clear it to end a
	 * run. Volatile so that the worker sees the change.
	 */
	volatile boolean running = true;
	/**
	 * ratio is metres per pixel and timeration seconds per pixel of the base view; dist and
	 * doubletime are the metres and seconds counted so far by the worker, reset to zero at the
	 * start of each run.
	 */
	double ratio, timeration, doubleSpeed, doubletime=0, dist=0;
	ImageView img;
	/**
	 * Latest worker thread, replaced each time startAction succeeds.
	 */
	Thread thread;
	String nm;
	 /**
	  * Width of the base view in pixels, read again by the worker on every step as the end point
	  * of the run.
	  */
	 int  baseWidth;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.velocity);
		

		MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.loadAd(adRequest);
		
		
		img = (ImageView) findViewById(R.id.uae);
		running = true;
		// An unstarted Thread, so that onPause and onKeyDown have an object to interrupt before
		// any run has begun.
		thread = new Thread();
		rootLayout = (ViewGroup) findViewById(R.id.topright);
		Edit_time = (EditText) findViewById(R.id.Edit_time);
		Edit_distance = (EditText) findViewById(R.id.Edit_distance);
		Edit_velocity = (EditText) findViewById(R.id.Edit_velocity);
		// Same locking as in the Ohm screen: with distance and time filled, the velocity field is
		// disabled; with distance and velocity filled, the time field is disabled.
		Edit_distance.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if(s.length() != 0 && Edit_time.getText().length() != 0)
				{
				Edit_velocity.setEnabled(false);
				}
				if(s.length() != 0 && Edit_velocity.getText().length() != 0)
				{
					Edit_time.setEnabled(false);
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
		 
		// With English as the default locale, String.format("%.2f") in the worker also writes a
		// dot as the decimal separator.
		Locale locale = new Locale("en"); 
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, 
		getBaseContext().getResources().getDisplayMetrics()); 
		Edit_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Hides the keyboard only once the velocity field is disabled, that is, after
				// distance and time are both filled; the ! applies to isEnabled() before the
				// comparison with true.
				if(! Edit_velocity.isEnabled()==true)
				{
				 InputMethodManager imm = (InputMethodManager) Velocity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
		 imm.hideSoftInputFromWindow(v.getWindowToken(),
		                0);
				}
			}
		});

		Edit_velocity.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
		        InputMethodManager imm = (InputMethodManager) Velocity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(v.getWindowToken(),
		                0);
			}
		});
		Edit_distance.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(! Edit_velocity.isEnabled()==true)
						{
				 InputMethodManager imm = (InputMethodManager) Velocity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
			        imm.hideSoftInputFromWindow(v.getWindowToken(),
			                0);
			}
			}
		});
		
	Edit_time.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if(s.length() != 0 && Edit_distance.getText().length() != 0)
				{
				Edit_velocity.setEnabled(false);
				}
				if(s.length() != 0 && Edit_velocity.getText().length() != 0)
				{
					Edit_distance.setEnabled(false);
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
		
		Edit_velocity.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if(s.length() != 0 && Edit_distance.getText().length() != 0)
				{
				Edit_time.setEnabled(false);
				}
				if(s.length() != 0 && Edit_time.getText().length() != 0)
				{
					Edit_distance.setEnabled(false);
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
				if ((Edit_distance.getText().toString().isEmpty() && Edit_time.getText().toString().isEmpty()) ||
				 (Edit_distance.getText().toString().isEmpty() && Edit_velocity.getText().toString().isEmpty()) ||
				  (Edit_time.getText().toString().isEmpty() && Edit_velocity.getText().toString().isEmpty()) ) {
					Toast.makeText(getApplicationContext(), "Two values required", Toast.LENGTH_LONG).show();
				}else{
					// onClick already runs on the UI thread, so this runs at once: the image is
					// back at 0 before startAction captures its position as the worker's start
					// point.
					runOnUiThread(new Runnable() {
	                    public void run() {
	                    	img.setX(0);
	                     	time.setText("");
							velocity.setText("");
	                    	startAction();
	                 }
					});
					
					// Start stays disabled until the image reaches the end of the base or reset is
					// pressed; it stays enabled when the values could not be read.
					findViewById(R.id.start).setEnabled(!running);
				}
				
			}

		});

		findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing running makes the worker's loop exit at its next check;
				// SystemClock.sleep is not cut short by the interrupt below, so the flag is what
				// stops the loop.
				running = false;
				Edit_distance.setEnabled(true);
				Edit_time.setEnabled(true);
				Edit_velocity.setEnabled(true);
				Edit_distance.setText("");
				Edit_time.setText("");
				Edit_velocity.setText("");
				time.setText("");
				velocity.setText("");
				distance.setText("");
				img.setX(0);
				findViewById(R.id.start).setEnabled(true);
				running =false;
				if(thread != null)
				{
					thread.interrupt();
				}
				img.setX(0);
				time.setText("");
				velocity.setText("");
				distance.setText("");	
				
				Edit_distance.requestFocus();
			}
		});
		
		distance = (TextView) findViewById(R.id.distance);
		time = (TextView) findViewById(R.id.time);
		velocity = (TextView) findViewById(R.id.velocity);
	}

	// Fills in whichever of distance, time and velocity is empty
	private void Calculate() {
		// Distance = velocity x time; 10 m/s for 10 s gives 100.0. Parse errors are not caught
		// here but in startAction.
		if(Edit_distance.getText().length() == 0)
		{
			double d = Double.parseDouble(Edit_velocity.getText().toString()) *
					Double.parseDouble(Edit_time.getText().toString());
			Edit_distance.setText(String.valueOf(d));
		}
		if(Edit_time.getText().length() == 0)
		{
			// Time = distance / velocity; 100 m at 10 m/s gives 10.0.
			double d = Double.parseDouble(Edit_distance.getText().toString()) /
					Double.parseDouble(Edit_velocity.getText().toString());
			Edit_time.setText(String.valueOf(d));
		}
		if(Edit_velocity.getText().length() == 0)
		{
			// Velocity = distance / time; 100 m in 10 s gives 10.0.
			double d = Double.parseDouble(Edit_distance.getText().toString()) /
					Double.parseDouble(Edit_time.getText().toString());
			Edit_velocity.setText(String.valueOf(d));
		}
	
		}
	
	private void startAction() {
		
		running = true;
		try {
			Calculate();
			// Metres per pixel: 100 m over a 500-pixel base gives 0.2. A base width of 0 makes
			// this Infinity rather than an exception.
			ratio = (Double.parseDouble(Edit_distance.getText()
					.toString())) / (findViewById(R.id.base).getWidth());
			doubleSpeed = (Double.parseDouble(Edit_velocity.getText()
					.toString()));
			
			thread = new Thread(new Runnable() {
				// The image's position, kept here and handed to the UI thread, which alone moves
				// the image.
				float x = img.getX();
				public void run() {
					double Stime;
					dist=0;
					doubletime=0;
					// Total seconds for the trip, computed again from the fields: 100 m at 10 m/s
					// gives 10 s, so timeration is 10 / 500 = 0.02 s per pixel.
					Stime = (Double.parseDouble(Edit_distance.getText()
							.toString()))
							/ (Double.parseDouble(Edit_velocity.getText()
							.toString()));
					timeration = Stime / (findViewById(R.id.base).getWidth());
					
					// Move the image one pixel per step until it reaches the end of the base
					while (running) {
						baseWidth = findViewById(R.id.base).getWidth();
						// One pixel per step. With the fixed 5 ms sleep, the on-screen pace does
						// not depend on the entered velocity; only the numbers shown do.
						x = x + 1;
						final float newX = x;
						dist =  dist + ratio;
						doubletime += timeration;
						// Copies of this step's values for the posted runnable, because the worker
						// may advance dist and doubletime before the UI thread runs it.
						final double shownDist = dist, shownTime = doubletime;
						
						// The image width is added so that the readings refer to the image's
						// leading edge. With a 50-pixel image in the example above, the final
						// total rounds to 10 s; a total of 3725 s would read 1 hr 2 min 5 sec.
						final long hours =  Math.round(doubletime+img.getWidth()*timeration) / 3600;
					    final long minutes = Math.round(doubletime+img.getWidth()*timeration) / 60 % 60;
					    final long second = Math.round(doubletime+img.getWidth()*timeration) % 60;
						
						runOnUiThread(new Runnable() {
		                    public void run() {
		                    	img.setX(newX);
		                    	// Distance to the image's leading edge: at the end x is 450 with a
		                    	// 50-pixel image, so 90 + 50 x 0.2 = 100.00 m, the entered
		                    	// distance.
		                    	distance.setText("  Distance : "+String.format("%.2f",(shownDist+img.getWidth()*ratio)) +" m");

								time.setText("  Time        : "+String.valueOf(hours)+" hr    "+
										String.valueOf(minutes)+" min "+
										String.valueOf(second)+" sec"+
										 "     ( "+String.valueOf(Math.round(shownTime+img.getWidth()*timeration)) + " sec)"  );
								velocity.setText("  Velocity   : "+Edit_velocity.getText() + " m/sec");
		                 	
		                 }
		                 });
						SystemClock.sleep(5);
						
						// The run ends when the image's right edge reaches the base's width.
						if((x+ img.getWidth()) >= baseWidth)
						{
							running = false;
							
							// Start is re-enabled through a post because the worker is not on the
							// UI thread.
							runOnUiThread(new Runnable() {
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

		} catch (Exception e) {
			// If a value cannot be parsed, no thread is started, the run flag is cleared and the
			// user is told.
			running = false;
			// Exception also covers NumberFormatException from Calculate and from the parses
			// above.
			Toast.makeText(getApplicationContext(), "Valid numbers required", Toast.LENGTH_LONG).show();
		}
	}
	 

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen stops the run and finishes the activity, so the entered values are
		// not kept when the user returns.
		running = false;
		thread.interrupt();
		finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key that reaches the activity stops a running animation. Home and Back also close
		// the screen and report the key as handled, while other keys go on to the default
		// handling.
		running = false;
		thread.interrupt();
		// The run's own end no longer comes, so Start is enabled again here.
		findViewById(R.id.start).setEnabled(true);
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_HOME:
			running = false;
			thread.interrupt();
			finish();
			return true;
		case KeyEvent.KEYCODE_BACK:
			running = false;
			   finish();
			   thread.interrupt();
			    return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
