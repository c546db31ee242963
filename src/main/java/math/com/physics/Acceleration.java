/*
 * Solves uniformly accelerated motion, s = v·t + ½·a·t², for whichever of distance, initial
 * velocity, time and acceleration is left empty, then animates an image across the base view while
 * showing distance, time and final velocity. Text watchers disable the fourth input once three are
 * filled. Start checks that at least three fields hold text, then startAction runs Calculate on
 * the UI thread and starts a worker that moves the image one pixel every 5 ms and posts each frame
 * through runOnUiThread. The worker and the UI thread share running, thread, dist, doubletime,
 * ratio and doubleSpeed; clearing running is how a run is stopped early.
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

public class Acceleration extends Activity {
	EditText Edit_time;
	EditText Edit_acc;
	EditText Edit_distance;
	EditText Edit_velocity;
	String nm;
	TextView time;
	TextView velocity;
	TextView acc;
	TextView distanceText;
	/**
	 * Width in pixels of the base view, refreshed by the worker each step; the loop ends once the
	 * image's right edge reaches it.
	 */
	int baseWidth;
	ImageView img;
	/**
	 * Cleared by Reset, onPause and every key press. The worker checks it once per step and, when
	 * it is false, clears the form and returns. Volatile so that the worker sees the change.
	 */
	volatile boolean running=false;
	/**
	 * Initial velocity read by the worker, then replaced on the UI thread each frame by the final
	 * velocity it displays.
	 */
	double doubleSpeed;
	/**
	 * Seconds added per pixel moved: total time divided by the base width. Example: 3 s over a 600
	 * px base gives 0.005 s per step.
	 */
	double timeration;
	/**
	 * Time and distance accumulated by the worker, one timeration or ratio per step; zeroed at the
	 * start of each run.
	 */
	double doubletime=0;
	/**
	 * Metres per pixel, distance divided by base width, e.g. 24 m over 600 px gives 0.04.
	 */
	double ratio;
	double dist=0;
	ViewGroup rootLayout;
	/**
	 * Worker running the animation; onPause, onKeyDown and Reset interrupt it.
	 */
	Thread thread;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acceleration);
		// Initializes the ads SDK before the banner's request is built and loaded.
		MobileAds.initialize(getApplicationContext(),"ca-app-pub-0000000000000000/0000000000");
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest);
		
		// An unstarted placeholder, so the interrupt calls in onPause, onKeyDown and Reset have a
		// non-null target before Start is first pressed.
		thread=new Thread();
		rootLayout = (ViewGroup)findViewById(R.id.topright);
		Edit_time = (EditText)findViewById(R.id.Edit_time);
		Edit_acc = (EditText)findViewById(R.id.Edit_acc);
		Edit_distance = (EditText)findViewById(R.id.Edit_distance);
		Edit_velocity = (EditText)findViewById(R.id.Edit_velocity);
		img=(ImageView)findViewById(R.id.uae);
		// Forces an English default locale so String.format writes a dot as the decimal separator,
		// which Double.parseDouble can read back from fields Calculate has filled.
		Locale locale = new Locale("en");
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
		// Disables the fourth field once distance and two others hold text; unlike the other three
		// watchers it has no else branches, so clearing distance re-enables nothing.
		Edit_distance.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
						if(s.length() != 0&&
								Edit_time.getText().length()!=0&&Edit_acc.getText().length()!=0){
							Edit_velocity.setEnabled(false);
						}
						if(s.length() != 0&&
								Edit_velocity.getText().length()!=0&&Edit_acc.getText().length()!=0){
							Edit_time.setEnabled(false);
						}
						if(s.length() != 0&&
								Edit_velocity.getText().length()!=0&&Edit_time.getText().length()!=0){
							Edit_acc.setEnabled(false);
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
		// Hides the keyboard on any focus change of the time field, gained or lost, but only while
		// the acceleration field is disabled.
		Edit_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!Edit_acc.isEnabled()){
					InputMethodManager imm = (InputMethodManager) getSystemService(
						      Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

				}
				
			}
		});
		// Hides the keyboard whenever the acceleration field gains or loses focus, whatever the
		// other fields hold.
		Edit_acc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				InputMethodManager imm = (InputMethodManager) getSystemService(
					      Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

				}
			});	
		Edit_velocity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				InputMethodManager imm = (InputMethodManager) getSystemService(
					      Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

				}
		});
		// Works like the time field's listener, keyed on the velocity field being disabled.
		Edit_distance.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!Edit_velocity.isEnabled()){
					InputMethodManager imm = (InputMethodManager) getSystemService(
						      Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

				}
				}
		});
		// Each other field is disabled only when time and the remaining two are filled, and
		// re-enabled otherwise, so clearing time reopens all three. Example: time, velocity and
		// acceleration filled disables distance, while velocity and acceleration stay enabled
		// because distance is empty.
		Edit_time.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
						if(s.length() != 0&&
								Edit_distance.getText().length()!=0&&Edit_acc.getText().length()!=0){
							Edit_velocity.setEnabled(false);
						}
						else{
							Edit_velocity.setEnabled(true);
						}
						if(s.length() != 0&&
								Edit_velocity.getText().length()!=0&&Edit_acc.getText().length()!=0){
							Edit_distance.setEnabled(false);
						}
						else{
							Edit_distance.setEnabled(true);
						}
						if(s.length() != 0&&
								Edit_velocity.getText().length()!=0&&Edit_distance.getText().length()!=0){
							Edit_acc.setEnabled(false);
						}
						else{
							Edit_acc.setEnabled(true);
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
		
		// Same rule as the time watcher, with velocity as the field being edited.
		Edit_velocity.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
						if(s.length() != 0&&
								Edit_distance.getText().length()!=0&&Edit_acc.getText().length()!=0){
							Edit_time.setEnabled(false);
						}
						else{
							Edit_time.setEnabled(true);
						}
						if(s.length() != 0&&
								Edit_time.getText().length()!=0&&Edit_acc.getText().length()!=0){
							Edit_distance.setEnabled(false);
						}
						else{
							Edit_distance.setEnabled(true);
						}
						if(s.length() != 0&&
								Edit_time.getText().length()!=0&&Edit_distance.getText().length()!=0){
							Edit_acc.setEnabled(false);
						}
						else{
							Edit_acc.setEnabled(true);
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
		
		// Same rule again, with acceleration as the field being edited.
		Edit_acc.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
						if(s.length() != 0&&
								Edit_distance.getText().length()!=0&&Edit_velocity.getText().length()!=0){
							Edit_time.setEnabled(false);
						}
						else{
							Edit_time.setEnabled(true);
						}
						if(s.length() != 0&&
								Edit_time.getText().length()!=0&&Edit_velocity.getText().length()!=0){
							Edit_distance.setEnabled(false);
						}
						else{
							Edit_distance.setEnabled(true);
						}
						if(s.length() != 0&&
								Edit_time.getText().length()!=0&&Edit_distance.getText().length()!=0){
							Edit_velocity.setEnabled(false);
						}
						else{
							Edit_velocity.setEnabled(true);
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
                 // The six pairs cover every way two of the four fields can both be empty, so this
                 // passes only when at least three fields hold text; all four filled also passes,
                 // and Calculate then leaves them unchanged.
                 if(((Edit_distance.getText().toString().isEmpty()&&Edit_time.getText().toString().isEmpty()))||
                		 ((Edit_distance.getText().toString().isEmpty()&&Edit_velocity.getText().toString().isEmpty()))||
                		 ((Edit_time.getText().toString().isEmpty()&&Edit_velocity.getText().toString().isEmpty()))||
                		 ((Edit_distance.getText().toString().isEmpty()&&Edit_acc.getText().toString().isEmpty()))||
                		 ((Edit_time.getText().toString().isEmpty()&&Edit_acc.getText().toString().isEmpty()))||
                		 ((Edit_velocity.getText().toString().isEmpty()&&Edit_acc.getText().toString().isEmpty()))){
                	 Toast.makeText(getApplicationContext(), "Three values  are required", Toast.LENGTH_LONG).show();
                 }
                 else{
                	 // onClick already runs on the UI thread, so this Runnable runs at once,
                	 // before the button is disabled below, unless the values could not be read.
                	 runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							img.setX(0);
							time.setText("");
							velocity.setText("");
							distanceText.setText("");
							startAction();
						}
					});	
				    // running is true here only if startAction started the worker, so Start stays
				    // disabled during the animation; after a parse failure it stays enabled.
				    findViewById(R.id.start).setEnabled(!running);

                 }}		});
		findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Reset();
				}
		});
		distanceText=(TextView)findViewById(R.id.distance);
		time=(TextView)findViewById(R.id.time);
		velocity=(TextView)findViewById(R.id.velocity);
		acc=(TextView)findViewById(R.id.acc);
	}
	/**
	 * While the animation runs this only clears running and re-enables Start; the worker sees the
	 * flag on its next step and clears the form itself. When idle it clears every field, result
	 * text and the image position at once and puts focus on distance.
	 */
	private void Reset(){		
		if(running){
			running=false;
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					thread.interrupt();
					findViewById(R.id.start).setEnabled(true);		
                  
				}
			});
		}
		else {
			findViewById(R.id.start).setEnabled(true);		
			running=false;
			img.setX(0);
			Edit_distance.setText("");
			Edit_time.setText("");
			Edit_velocity.setText("");
			Edit_acc.setText("");
			Edit_distance.setEnabled(true);
			Edit_time.setEnabled(true);
			Edit_velocity.setEnabled(true);
			Edit_acc.setEnabled(true);
			time.setText("");
			acc.setText("");
			velocity.setText("");
			distanceText.setText("");
			img.setX(0);
			findViewById(R.id.start).setEnabled(true);		
            Edit_distance.requestFocus();
		}	
	}
	/**
	 * Fills each empty field from the other three, checking distance, acceleration, time and
	 * velocity in that order; a value written by an earlier branch counts as filled for later
	 * checks, so with one empty field only its branch runs. Text that does not parse throws
	 * NumberFormatException, which startAction catches.
	 */
	private void Calculate(){
		/*
		 * we must have three parameters in order to calculate the fourth one
		 */
		if(Edit_distance.getText().length()==0){
			// Example: v=2, t=3, a=4 gives 2·3 + ½·4·9 = 24, written as 24.00.
			double v=Double.parseDouble(Edit_velocity.getText().toString());
			double t=Double.parseDouble(Edit_time.getText().toString());
			double a=Double.parseDouble(Edit_acc.getText().toString());
			double tSquared=Math.pow(Double.parseDouble(Edit_time.getText().toString()), 2);
			double s=v*t+(a*tSquared*0.5f);
			Edit_distance.setText(String.format("%.2f",s));
			}
		// Both branches compute a = 2·(s − v·t)/t². Example: s=24, v=2, t=3 gives 2·18/9 = 4.0.
		if(Edit_acc.getText().length()==0){
			if(Edit_velocity.getText().length()==0){
			double numerator=(Double.parseDouble(Edit_distance.getText().toString())-(Double.parseDouble(Edit_velocity.getText().toString())*Double.parseDouble(Edit_time.getText().toString())))*2;
			double tSquared=Math.pow(Double.parseDouble(Edit_time.getText().toString()),2);
			double a=numerator/tSquared;
	        Edit_acc.setText(String.valueOf(a));
			}
			else{
				double numerator=(Double.parseDouble(Edit_distance.getText().toString())-(Double.parseDouble(Edit_velocity.getText().toString())*Double.parseDouble(Edit_time.getText().toString())))*2;
				double tSquared=Math.pow(Double.parseDouble(Edit_time.getText().toString()),2);
				double a=numerator/tSquared;
		        Edit_acc.setText(String.valueOf(a));
			}}
		// Solves s = v·t + ½·a·t² for t = (√(v² + 2·a·s) − v) / a. Example: s=24, v=2, a=4 gives
		// (√196 − 2) / 4 = 3.0.
		if(Edit_time.getText().length()==0){
			double v=Double.parseDouble(Edit_velocity.getText().toString()), a=Double.parseDouble(Edit_acc.getText().toString());
			// Doubles do not throw on division by zero: a=0 with non-negative v gives 0/0 here, so
			// NaN is written into the field.
			double time=(Math.sqrt(v*v+2*a*Double.parseDouble(Edit_distance.getText().toString()))-v)/a;
			Edit_time.setText(String.valueOf(time));
		}
		if(Edit_velocity.getText().length()==0){
			// Solves for v = (s − ½·a·t²)/t. Example: s=24, a=4, t=3 gives (24 − 18)/3 = 2.0.
			double v=((Double.parseDouble(Edit_distance.getText().toString()))-(0.5f*Double.parseDouble(Edit_acc.getText().toString())*Double.parseDouble(Edit_time.getText().toString())*Double.parseDouble(Edit_time.getText().toString())))/Double.parseDouble(Edit_time.getText().toString());
			Edit_velocity.setText(String.valueOf(v));
		}
	}
	/**
	 * Calculate runs first, so all four fields hold numbers before they are parsed here, on the UI
	 * thread, for the worker.
	 */
	private void startAction(){
		// Set before Calculate so the Start handler sees it after this returns; the catch below
		// clears it again on failure.
		running=true;
		try{
			Calculate();
			// Captured as finals for the worker, read after Calculate has filled any empty field.
			final double distance=Double.parseDouble(Edit_distance.getText().toString());
			final double Stime=Double.parseDouble(Edit_time.getText().toString());
			thread=new Thread(new Runnable() {
				// The image's position, kept here and handed to the UI thread, which alone moves
				// the image.
				float x=img.getX();
				@Override
				public void run() {
					// These fields outlive a run, so each run restarts them from zero.
					dist=0;
					doubletime=0;
					if(!Edit_velocity.getText().toString().isEmpty()){
						 doubleSpeed=Double.parseDouble(Edit_velocity.getText().toString());
					}
					else
						 doubleSpeed=0;
					do{
					// Ratios are recomputed every step from the current base width.
					ratio=distance/findViewById(R.id.base).getWidth();
					 timeration=Stime/findViewById(R.id.base).getWidth();
					 baseWidth=findViewById(R.id.base).getWidth();
					x=x+1;
					final float newX=x;
                    dist=dist+ratio;
                    doubletime=doubletime+timeration;
                    // Adding the image width measures to the image's right edge, so the totals
                    // reach the inputs as the loop ends. Example: base 600 px, image 100 px,
                    // distance 24 gives ratio 0.04; the loop stops at x=500, where shownDist is
                    // 600·0.04 = 24.
                    final double shownDist=dist+img.getWidth()*ratio, shownTime=doubletime+img.getWidth()*timeration;
                    // The elapsed time is rounded to whole seconds before integer division.
                    // Example: 3725 s gives 1 hr 2 min 5 sec.
                    final double hours=(Math.round(doubletime+img.getWidth()*timeration)/3600);
        			  final double minutes=((Math.round(doubletime+img.getWidth()*timeration)/60%60)); 
        		      final double second=(Math.round(doubletime+img.getWidth()*timeration)%60);
					// SystemClock.sleep does not throw on interrupt, so the interrupt calls
					// elsewhere do not end this loop; only the running check below does.
					SystemClock.sleep(5);
		        // Early stop: clears the form as Reset does when idle, and returns without
		        // reaching the end-of-run code after the loop.
		        if(running==false){
		        	runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							thread.interrupt();
									Edit_distance.setText("");
									Edit_time.setText("");
									Edit_velocity.setText("");
									Edit_acc.setText("");
									Edit_distance.setEnabled(true);
									Edit_time.setEnabled(true);
									Edit_velocity.setEnabled(true);
									Edit_acc.setEnabled(true);
									time.setText("");
									acc.setText("");
									velocity.setText("");
									distanceText.setText("");
									img.setX(0);
									findViewById(R.id.start).setEnabled(true);		
                     
						}
					});
		        	return;
		        }else{
                    // The posted Runnable uses this step's final copies, so later steps cannot
                    // change what this frame shows.
                    runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							img.setX(newX);
							// Rewrites the time field with the full time each frame, e.g. 3
							// becomes 3.0.
							Edit_time.setText(String.valueOf(Stime));
		    				String st= String.format("%.2f",Double.parseDouble(Edit_acc.getText().toString()));
		    				acc.setText(" Acceleration : "+st+" m/s^2");
		    				// Final velocity = v + a·t, with the elapsed time t.
		    				doubleSpeed=Double.parseDouble(Edit_velocity.getText().toString())+(shownTime*Double.parseDouble(Edit_acc.getText().toString()));
							velocity.setText("  Initial velocity : "+Edit_velocity.getText().toString()+" m/sec"+"            Final velocity : "+String.valueOf(String.format("%.2f",doubleSpeed))+" m/sec");				
							distanceText.setText("  Distance : "+String.valueOf(String.format("%.2f",shownDist)));
		    				time.setText("  Time        : "+String.valueOf((int)(hours))+" hr    "+String.valueOf((int)(minutes))+" min  "+String.valueOf((int)(second))+" sec");
	
						}
					});	

				}
					
				}while(((int)x+img.getWidth())<baseWidth);
				// Normal end: clears running and re-enables Start; the inputs keep their values,
				// so pressing Start again replays with all four filled.
				running=false;
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						thread.interrupt();
							findViewById(R.id.start).setEnabled(true);	
						}
				});
			}
			});	
		thread.start();
		}catch(Exception e){
			running=false;
			Toast.makeText(getApplicationContext(), "Valid numbers required", Toast.LENGTH_LONG).show();
		}
	}


	@Override

	protected void onPause() {

		// Leaving the screen always ends it: the worker is stopped through running and the
		// activity finishes.
		super.onPause();
		running=false;
		thread.interrupt();
		finish();   

		}
	/**
	 * HOME and BACK both finish the activity and consume the key. Other keys go to the default
	 * handling.
	 */
	@Override
	public  boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key press stops the animation before the switch, whatever the key.
		boolean handled = true;
		running=false;
		thread.interrupt();
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_HOME:
			running=false;
			thread.interrupt();
			finish();
			 break;
		case KeyEvent.KEYCODE_BACK:
			running=false;
			finish();
			thread.interrupt();
			 break;
		default:
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
