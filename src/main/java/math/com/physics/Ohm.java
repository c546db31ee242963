/*
 * Ohm's-law calculator screen: the user types two of current, resistance and voltage, and Start
 * fills in the third and writes all three, with units, into the result labels. The views named
 * distance, time and velocity hold current, resistance and voltage, as the labels set in onCreate
 * show. Text watchers on the inputs disable the remaining field once two are filled, and Reset
 * re-enables and clears everything. All wiring happens in onCreate, and Calculate is called only
 * from the Start handler after it has checked that at least two fields hold text.
 */
package math.com.physics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

public class Ohm extends Activity  {
	/**
	 * Edit_distance takes current in amperes, Edit_time resistance in ohms and Edit_velocity
	 * voltage in volts; the TextViews on the next line are the matching result labels.
	 */
	EditText Edit_distance, Edit_velocity,	Edit_time;
	TextView distance, velocity,	time;
	ViewGroup rootLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ohm);
		
		// Starts the Mobile Ads SDK before the banner below requests an ad.
		MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		rootLayout = (ViewGroup) findViewById(R.id.topright);
		Edit_time = (EditText) findViewById(R.id.Edit_time);
		Edit_distance = (EditText) findViewById(R.id.Edit_distance);
		Edit_velocity = (EditText) findViewById(R.id.Edit_velocity);
		// Forces English as the default locale and pushes it into this context's resources, so
		// resources resolve as English whatever the device language.
		Locale locale = new Locale("en"); 
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, 
		getBaseContext().getResources().getDisplayMetrics()); 
		 
		// Once current and one other field hold text, the third field is disabled; for example,
		// typing a current with resistance already filled locks the voltage field. Watchers only
		// ever disable fields; only Reset enables them again.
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

		// Hides the soft keyboard on every focus change of the voltage field, gained or lost,
		// since hasFocus is not checked; the resistance listener below does the same.
		Edit_velocity.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
		        InputMethodManager imm = (InputMethodManager) Ohm.this.getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(v.getWindowToken(),
		                0);
			}
		});
		Edit_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				 InputMethodManager imm = (InputMethodManager) Ohm.this.getSystemService(Context.INPUT_METHOD_SERVICE);
			        imm.hideSoftInputFromWindow(v.getWindowToken(),
			                0);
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
		
		distance = (TextView) findViewById(R.id.distance);
		time = (TextView) findViewById(R.id.time);
		velocity = (TextView) findViewById(R.id.velocity);
		// Label prefixes shown before any result; Calculate and Reset write them with the same
		// padding.
		time.setText("  Resistance :");
		velocity.setText("  Voltage    :");
		distance.setText("  Current    :");

		findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// True when two or more fields are empty, that is, when fewer than two values are
				// given. With all three filled, Calculate changes no field and only copies the
				// values into the labels.
				if ((Edit_distance.getText().toString().isEmpty() && Edit_time.getText().toString().isEmpty()) || 
						(Edit_distance.getText().toString().isEmpty() && Edit_velocity.getText().toString().isEmpty())
						|| (Edit_time.getText().toString().isEmpty() && Edit_velocity.getText().toString().isEmpty()) ) {
					Toast.makeText(getApplicationContext(), "Two values required", Toast.LENGTH_LONG).show();
				} else {
					try {
						Calculate();
					} catch (NumberFormatException e) {
						// Double.parseDouble throws this on text that is not a number.
						Toast.makeText(getApplicationContext(), "Valid numbers required", Toast.LENGTH_LONG).show();
					}
				}
			}
		});

		findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				// Fields are enabled before being cleared; clearing fires the watchers, but with
				// empty text none of them disables anything.
				Edit_distance.setEnabled(true);
				Edit_time.setEnabled(true);
				Edit_velocity.setEnabled(true);
				Edit_distance.setText("");
				Edit_time.setText("");
				Edit_velocity.setText("");
				time.setText("");
				velocity.setText("");
				distance.setText("");
				time.setText("  Resistance :");
				velocity.setText("  Voltage    :");
				distance.setText("  Current    :");
				Edit_distance.requestFocus();
			}
		});
	}
	// Fills in whichever of current, resistance and voltage is empty
	private void Calculate() {
		// The checks run in order, and a field filled by an earlier branch counts as non-empty
		// later, so with two inputs exactly one branch runs. Non-numeric text throws
		// NumberFormatException, which the Start button reports; a zero divisor gives Infinity or
		// NaN instead of throwing.
		if(Edit_distance.getText().length() == 0)
		{
			// Current = voltage / resistance; for example, 12 V and 4 ohm give 3.0, which is
			// written back into the current field.
			double d = Double.parseDouble(Edit_velocity.getText().toString()) /
					Double.parseDouble(Edit_time.getText().toString());
			Edit_distance.setText(String.valueOf(d));
		}
		if(Edit_time.getText().length() == 0)
		{
			// Resistance = voltage / current; 12 V at 3 A gives 4.0.
			double d = Double.parseDouble(Edit_velocity.getText().toString()) /
					Double.parseDouble(Edit_distance.getText().toString());
			Edit_time.setText(String.valueOf(d));
		}
		if(Edit_velocity.getText().length() == 0)
		{
			// Voltage = current x resistance; 3 A through 4 ohm gives 12.0.
			double d = Double.parseDouble(Edit_distance.getText().toString()) *
					Double.parseDouble(Edit_time.getText().toString());
			Edit_velocity.setText(String.valueOf(d));
		}
	
			// The labels copy the field text, so typed values appear as typed and computed ones in
			// String.valueOf form, such as 3.0.
			distance.setText("  Current    : "+Edit_distance.getText() + " Amp");
			velocity.setText("  Voltage    : "+Edit_velocity.getText() + " volt");
			time.setText("  Resistance : "+Edit_time.getText() + " ohm");
		}
}
