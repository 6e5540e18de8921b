/*
 * Hosts a screen whose four buttons swap one of four fragments into a shared container, showing a
 * full-screen ad first when one is loaded. A banner ad loads on create, and the interstitial
 * reloads each time it is closed so a later button press can show one. On each resume the layout
 * background is reapplied from app-wide preferences. Pressing back asks for a rating until a store
 * page has opened, which is tracked by a flag in the activity's own preferences; after that, back
 * simply finishes.
 */
package com.bb.fancytextgenerator;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bb.commoncode.Constants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends BaseActivity {
	private AdView adView1;
	private InterstitialAd interstitial;
	private SharedPreferences prefs;
	private LinearLayout mainLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);		
		Button allButton = findViewById(R.id.button1);
		Button customButton = findViewById(R.id.button2);
		Button randomButton = findViewById(R.id.button3);
		Button predefinedButton=findViewById(R.id.button4);
		
		// This preferences file is named after the package and shared app-wide, unlike
		// getPreferences below, which is private to this activity. The background color is read
		// from here.
		prefs=getApplicationContext().getSharedPreferences(getApplicationContext().getPackageName(),Context.MODE_PRIVATE);
		
		mainLayout=findViewById(R.id.mainLayout);
		
		adView1=findViewById(R.id.adView1);
		AdRequest adRequest1=new AdRequest.Builder().build();
		adView1.loadAd(adRequest1);
		
		interstitial= new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				
		// Reloading on close keeps an ad ready for the next tap; without it, only the first press
		// could show one.
		interstitial.setAdListener(new AdListener(){
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		
		// First load. isLoaded stays false until it finishes, so early taps show no ad.
		requestNewInterstitial();
		
		// Starts on the all-styles fragment. Each replace drops whatever fragment the container
		// held.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.fragmentContainer, new AllStyleFragment());
		ft.commit();
	
	allButton.setOnClickListener(new View.OnClickListener(){
		@Override
		public void onClick(View v){
			displayInterstitial();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.fragmentContainer, new AllStyleFragment());
			ft.commit();
		}
	});
	
	customButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			displayInterstitial();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.fragmentContainer, new CustomStyleFragment());
			ft.commit();
		}
	});
		
	randomButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			displayInterstitial();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.fragmentContainer, new RandomStyleFragment());
			ft.commit();
		}
	});
	
	predefinedButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			displayInterstitial();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.fragmentContainer, new PresetListFragment());
			ft.commit();
		}
	});
}

@Override
public void displayInterstitial(){
	if(interstitial.isLoaded()){
		interstitial.show();
	}
}

private void requestNewInterstitial(){
	AdRequest adRequest=new AdRequest.Builder().build();
	interstitial.loadAd(adRequest);
}

private void changeBackgroundColor(){
	// Falls back to the shared default when no color has been stored under this key.
	mainLayout.setBackgroundColor(prefs.getInt("com.bb.fancytextgenerator.background",Constants.BACKGROUNDCOLOR));
}

	@Override
    public void onResume() { 
		// Runs on every return to the activity, not only after onCreate.
		changeBackgroundColor();
		super.onResume();
	}
@Override
public void onBackPressed() {
	String str="";
	SharedPreferences settings=getPreferences(Context.MODE_PRIVATE);
	// Null means the flag was never written, so no store page has opened yet.
	str=settings.getString("ratedalready", null);
	if(str==null){
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setMessage("Would You Like To Rate Fancy Text App")
		.setTitle("Rate It");
		// "NOT NOW" finishes without setting the flag, so the prompt appears again on the next
		// back press.
		builder.setPositiveButton("NOT NOW", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				finish();		
			}
		});
		builder.setNegativeButton("RATE", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				try {
					intent.setData(Uri.parse("market://details?id=com.bb.fancytextgenerator"));
					// Tries the store app URI first, then the web page; the toast shows only if
					// neither can be started.
					if (!MyStartActivity(intent)) {
						intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.bb.fancytextgenerator"));
						if (!MyStartActivity(intent)) {
							Toast.makeText(getBaseContext(), "Could not open Android market, please install the app from playstore.",
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
				// just eat the exception
				}
			}			
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}else{
		finish();
	}
}
/**
 * Returns true and marks the app as rated only when startActivity throws no
 * ActivityNotFoundException. commit writes the flag synchronously before returning.
 */
private boolean MyStartActivity(Intent aIntent) {
	try
	{
	startActivity(aIntent);
	SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = settings.edit();
	editor.putString("ratedalready", "yes");
	editor.commit();
	return true;
	}
	catch (ActivityNotFoundException e)
	{
	return false;
	}
	}
}
