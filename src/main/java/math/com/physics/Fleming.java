/*
 * Animates a wire image moving up or down on a background thread, a short run at a time. Each
 * start button first calls Reset, which stops and joins the last worker and puts the wire back at
 * its start height. It then shows the drawable for the chosen direction and launches a worker
 * through startAction. The worker moves the wire in 2 px steps and posts each new position to the
 * UI thread. The running flag is shared: the worker clears it itself when done, and Reset, onPause
 * and onKeyDown clear it to stop early.
 */
package math.com.physics;

import android.app.Activity;
import android.content.Context;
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

public class Fleming extends Activity
{
	String name;
	// Volatile so that the worker sees Reset, a pause or a key clear it.
	volatile boolean running=true;
	Thread thread;
	ViewGroup rootLayout;
	ImageView image;
	int posX;
	String dir;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fleming);

		// for ads

		MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		image=(ImageView)findViewById(R.id.uae);
		running=true;
		// An unstarted placeholder, so onPause and onKeyDown can interrupt it before any run has
		// begun.
		thread = new Thread();
		rootLayout=(ViewGroup)findViewById(R.id.topright);
		
		findViewById(R.id.startup).setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v)
				{
					runOnUiThread(new Runnable(){

							@Override
							public void run()
							{
								// Reset must come first, because it sets the plain wire drawable
								// that the directional one below then replaces, and it stops any
								// worker still moving the wire.
								Reset();
								dir="up";
								Context con=getApplicationContext();
								int resid=con.getResources().getIdentifier("wireup","drawable",con.getPackageName());
								image.setImageResource(resid);
								startAction();
							}
						});
				}
			});

			findViewById(R.id.startdown).setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v)
					{
						runOnUiThread(new Runnable(){

								@Override
								public void run()
								{
									Reset();
									dir="down";
									Context con=getApplicationContext();
									int resid=con.getResources().getIdentifier("wiredown","drawable",con.getPackageName());
									image.setImageResource(resid);
									startAction();
								}
							});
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
				Context con=getApplicationContext();
				int resid=con.getResources().getIdentifier("wire","drawable",con.getPackageName());
				image.setImageResource(resid);
				running=false;
				// Each run starts from the same height: with a parent 600 px tall the wire sits at
				// 200, and an up run ends at 130.
				image.setY(findViewById(R.id.wireparent).getHeight()/3);
				running=false;
				if(thread!=null){
					thread.interrupt();
					// Waits for the last run's worker to see the flag, so that it cannot go on
					// beside the next run or clear that run's flag.
					try{
						thread.join();
					}catch(InterruptedException e){
					}
				}
			}
	private void startAction()
	{
		// Set before the worker starts, so its loop does not see the false left by Reset and exit
		// at once.
		running=true;
		try
		{
			thread=new Thread(new Runnable(){
					// Counts the steps. At 35 steps of 2 px, the wire ends 70 px from where it
					// started.
					int steps=0;
					// The wire's position, kept here and handed to the UI thread, which alone
					// moves the wire.
					float pos=image.getY();
					@Override
					public void run()
					{
						// moves the wire 35 steps in the chosen direction
						while(running){
							
							if(dir=="up"){
								pos=pos-2;
							}
							else{
								pos=pos+2;
							}
							// A fresh final copy per step gives each posted update its own value
							// instead of reading the changing field later.
							final float newPos=pos;
							runOnUiThread(new Runnable(){

									@Override
									public void run()
									{
										image.setY(newPos);
									}
								});
							steps++;
							SystemClock.sleep(1);
							// Checked after the increment, so the loop moves exactly 35 times
							// unless the flag is cleared first.
							if(steps==35){
								running=false;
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
		// Stops the worker and closes the screen, so an animation is never left running behind a
		// paused activity.
		running=false;
		thread.interrupt();
		finish();

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Any key stops the animation. Home and back also close the screen and report the key as
		// handled, and other keys go to the default handling.
		boolean handled=true;
		running=false;
		thread.interrupt();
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
