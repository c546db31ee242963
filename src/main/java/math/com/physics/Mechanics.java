/*
 * Menu screen that loads a banner ad into the mechanics layout and opens the velocity,
 * acceleration or free-fall screen from its three buttons.
 */
package math.com.physics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Mechanics extends ActionBarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mechanics);
		MobileAds.initialize(getApplicationContext(),
				"ca-app-pub-0000000000000000/0000000000");
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Each listener builds an explicit Intent that names the target class, so the system
		// starts that activity directly, above this menu.
		findViewById(R.id.velocity).setOnClickListener(new View.OnClickListener() {public void onClick(View v) {Intent i = new Intent(getApplicationContext(), VelocityLaw.class);startActivity(i);}});
		findViewById(R.id.acceleration).setOnClickListener(new View.OnClickListener() {public void onClick(View v) {Intent i = new Intent(getApplicationContext(), Acceleration_law.class);startActivity(i);}});
		findViewById(R.id.freefall).setOnClickListener(new View.OnClickListener() {public void onClick(View v) {Intent i = new Intent(getApplicationContext(), FreeFallLaw.class);startActivity(i);}});
	}
}
