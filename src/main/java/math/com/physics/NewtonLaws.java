/*
 * Shows the Newton's laws menu with a banner ad and opens one of three practice screens, Newton1,
 * Newton2 or Newton3, from the buttons practical1 to practical3. Each click builds an explicit
 * Intent for the chosen class and starts it, leaving this screen underneath.
 */
package math.com.physics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class NewtonLaws extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newtonslaws);
        MobileAds.initialize(this.getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        findViewById(R.id.practical1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the target class is taken from the application context. startActivity is
                // called on this activity, so no new-task flag is needed.
                Intent i = new Intent(getApplicationContext(), Newton1.class);
                startActivity(i);
            }
        });

        findViewById(R.id.practical2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Newton2.class);
                startActivity(i);
            }
        });
        findViewById(R.id.practical3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Newton3.class);
                startActivity(i);
            }
        });
    }
}
