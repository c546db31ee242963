/*
 * Opens one of two free-fall screens: one button starts Freefall and the other starts
 * Freefall_main, and the screen also loads a banner ad.
 */
package math.com.physics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class FreeFallLaw extends Activity
{
	String name;
	boolean running=true;
	Thread thread;
	ViewGroup rootLayout;
	ImageView image,flame;
	int posX;
	double dist=0.0;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.freefalllaw);

		// for ads

		MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		findViewById(R.id.practical2).setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v)
				{
					// The application context can start the activity here because the intent names
					// the class explicitly.
					Intent i=new Intent(getApplicationContext(),Freefall.class);
					startActivity(i);
				}
			});
		
		findViewById(R.id.practical1).setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v)
				{
					Intent i=new Intent(getApplicationContext(),Freefall_main.class);
					startActivity(i);
				}
			});
	}
	
}
