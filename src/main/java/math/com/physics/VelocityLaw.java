/*
 * Shows the velocity_law layout with a banner ad, and opens the Velocity animation screen when the
 * practical button is pressed.
 */
package math.com.physics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class VelocityLaw extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.velocity_law);
		

		MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
findViewById(R.id.practical).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starts Velocity on top of this activity; because Back there calls finish, the
				// user returns here.
				Intent intent = new Intent(getApplicationContext(), Velocity.class);
				startActivity(intent);
			}
		});
	}
}
