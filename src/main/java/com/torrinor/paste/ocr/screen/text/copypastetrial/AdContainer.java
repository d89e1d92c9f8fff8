/*
 * A LinearLayout that, when setupAd is called, builds one AdView using the ad unit ID read from
 * its XML attributes, requests an ad and adds the view as its only child. Setup is skipped when no
 * active network exists, when AllScans.hideAds is set, or when a child is already present, so
 * repeated calls never stack banners. The listener's d callback plays a shake animation on the
 * banner.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdContainer extends LinearLayout {

	/**
	 * Stays null until setupAd creates the view, so startAdAnimation must not run before that.
	 */
	public AdView adView = null;
	Context context = null;
	AdListener adListener = null;
	/**
	 * Replaced in the constructor by the first attribute of the styled AdContainer attributes.
	 */
	String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	public AdContainer(Context ctx,AttributeSet attributeSet) {
		super(ctx, attributeSet);
        this.context=ctx;
        TypedArray a = ctx.obtainStyledAttributes(attributeSet, Styleable.AdContainer, 0, 0);
        try {
            adUnitId = a.getString(0);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            a.recycle();
        }
	}
	
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // Any non-null active network counts as available.
	    return activeNetworkInfo != null;
	}
	
	public void startAdAnimation(){
		
		// The shake animation is played only on API level 11 or later.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Animation animShake = AnimationUtils.loadAnimation(context, R.anim.shakeanim);
			adView.startAnimation(animShake);
		}
	}
	
	public void setupAd(){
		// Only add a banner when online, ads are not hidden and none is shown yet
		if(isNetworkAvailable() && !AllScans.hideAds && getChildCount()==0){
			// Reserves the container's height from the same size value given to the AdView below.
			this.setMinimumHeight(AdSize.j.a(context));
			adView = new AdView(context);
			adView.setAdUnitId(adUnitId);
			adView.setAdSize(AdSize.j);
			AdRequest adRequest = new AdRequest.Builder().
					build();
			
			adView.loadAd(adRequest);
			LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
	        adView.setLayoutParams(layoutParams);
			adListener=new AdListener(){

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
				}

				@Override
				public void d() {
					startAdAnimation();
					Log.i("TEST", "onAdLoaded: "+adView.getMediationAdapterClassName());
					super.d();
				}
				
			};
			adView.setAdListener(adListener);
			// Leaves the new banner as the container's only child.
			this.removeAllViews();
			this.addView(adView);
		}
	}
	
}
