/*
 * Shows the electromagnetism-laws screen with a banner ad and two buttons, one opening the Ohm
 * activity and the other the Fleming activity.
 */
package math.com.physics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ElectromahnetismLaws extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.electromahnetismlaws);
		// Initializes the ads SDK before the banner's request is built and loaded.
		MobileAds.initialize(getApplicationContext(),"ca-app-pub-0000000000000000/0000000000");
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		mAdView.loadAd(adRequest);
		// Each button starts its activity with a fresh Intent on every tap.
		findViewById(R.id.ohmpractical).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Ohm.class);
				startActivity(i);
			}
		});
		findViewById(R.id.flemingpractical).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Fleming.class);
				startActivity(i);
				}
		});
	}
}
