/*
 * Shows the acceleration-law screen with a banner ad, and opens the Acceleration activity, which
 * solves and animates the motion, when the practical button is tapped.
 */
package math.com.physics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Acceleration_law extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acceleration_law);
		// Initializes the ads SDK before the banner's request is built and loaded.
		MobileAds.initialize(getApplicationContext(),"ca-app-pub-0000000000000000/0000000000");
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest);
		findViewById(R.id.practical).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Acceleration.class);
				startActivity(i);
			}
		});
	}


}
