/*
 * Drops a rocket image and a flame image from the top of a container on a background thread until
 * the flame reaches the base. The start button moves both 3 px per step, and the other start
 * button slows the flame to 1 px per step. Each start calls Reset, then sets resist, then calls
 * startAction, whose worker posts positions to the UI thread. The worker holds the rocket on the
 * base and ends the run once the flame lands. Both start buttons stay disabled until that end, a
 * Reset or a key press.
 */
package math.com.physics;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Freefall extends Activity
{
	String name;
	// Volatile so that the worker sees Reset, a pause or a key clear it.
	volatile boolean running=true;
	Thread thread;
	ViewGroup rootLayout;
	ImageView rocket,flame;
	int posX;
	double dist=0.0;
	boolean resist=false;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.freefall);

		// for ads

		MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		rocket=(ImageView)findViewById(R.id.rocket);
		flame=(ImageView)findViewById(R.id.flame);
		running=true;
		// An unstarted placeholder, so Reset, onPause and onKeyDown can interrupt it before any
		// run exists.
		thread = new Thread();
		rootLayout=(ViewGroup)findViewById(R.id.topright);
		
		findViewById(R.id.start).setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v)
				{
					runOnUiThread(new Runnable(){

							@Override
							public void run()
							{
								Reset();
								// Set before startAction, so the new worker reads the right mode
								// from its first step.
								resist=false;
								startAction();
							}
						});
					// Called from the UI thread, runOnUiThread runs at once, so Reset's
					// re-enabling happens first and these lines leave both starts disabled for the
					// run.
					findViewById(R.id.start).setEnabled(false);
					findViewById(R.id.start_no).setEnabled(false);
				}
			});
		
		findViewById(R.id.start_no).setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v)
				{
					runOnUiThread(new Runnable(){

							@Override
							public void run()
							{
								Reset();
								resist=true;
								startAction();
							}
						});
						findViewById(R.id.start).setEnabled(false);
					findViewById(R.id.start_no).setEnabled(false);
				}
			});
		
		findViewById(R.id.reset).setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v)
				{
					Reset();
				}
			});
	}
	private void Reset(){
		// Clearing the flag ends the old worker's loop at its next check, and the images go back
		// to the top of the container.
		running=false;
		rocket.setY(0);
		flame.setY(0);
		findViewById(R.id.start_no).setEnabled(true);
		findViewById(R.id.start).setEnabled(true);
		running=false;
		if(thread!=null){
			thread.interrupt();
		}
	}
	private void startAction()
	{
		running=true;
		try
		{
			thread=new Thread(new Runnable(){
					// The images' positions, kept here and handed to the UI thread, which alone
					// moves the images.
					float rocketY=rocket.getY(), flameY=flame.getY();
					@Override
					public void run()
					{
						while(running){
							if(resist){
								// With resist the flame drops a third as fast: after 100 steps the
								// rocket has moved 300 px and the flame 100.
								rocketY=rocketY+3;
								flameY=flameY+1;
						    }
							else {
								rocketY=rocketY+3;
								flameY=flameY+3;
							}
							SystemClock.sleep(2);
							// keep the rocket resting on the base once it reaches it
							if(rocketY+rocket.getHeight() >= findViewById(R.id.topright).getHeight()-findViewById(R.id.base).getHeight() ){
							     // With a container 800 px tall, a base 100 px tall and a rocket
							     // 50 px tall, the rocket stops at 650, so its bottom rests at
							     // 700.
							     rocketY=findViewById(R.id.topright).getHeight()-findViewById(R.id.base).getHeight()-rocket.getHeight();
							}
							final float newRocketY=rocketY, newFlameY=flameY;
							runOnUiThread(new Runnable(){

									@Override
									public void run()
									{
										rocket.setY(newRocketY);
										flame.setY(newFlameY);
									}
								});
							// stop when the flame reaches the base
							if(flameY+flame.getHeight() >= findViewById(R.id.topright).getHeight()-findViewById(R.id.base).getHeight() ){
								 // With the same sizes and a flame 40 px tall, the run ends once
								 // the flame's Y reaches 660. Without resist this happens after
								 // the rocket has already been held on the base.
								 running=false;
								 // The worker must not touch views, so the start buttons are
								 // re-enabled on the UI thread.
								 runOnUiThread(new Runnable(){

										 @Override
										 public void run()
										 {
											 thread.interrupt();
											 findViewById(R.id.start).setEnabled(true);
											 findViewById(R.id.start_no).setEnabled(true);
										 }
									 });
								 break;
							}
						}
					}
				});
			thread.start();
		}
		catch (Exception e)
		{
			// If creating or starting the worker fails, the flag is cleared so no later code
			// treats a run as active.
			running=false;
		}
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		// Stops the fall and closes the screen, so no worker keeps posting updates for a paused
		// activity.
		running=false;
		thread.interrupt();
		finish();
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled=true;
		running=false;
		thread.interrupt();
		// The fall's own end no longer comes, so both starts are enabled again here.
		findViewById(R.id.start).setEnabled(true);
		findViewById(R.id.start_no).setEnabled(true);
		// Home and back also close the screen and report the key as handled, and other keys go to
		// the default handling.
		switch (event.getKeyCode())
		{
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
				handled= super.onKeyDown(keyCode,event);
				break;
		}
		return handled;
	}
	
	

}
