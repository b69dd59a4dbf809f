/*
 * Creates and manages one banner ad and one interstitial ad for a host activity. showBanner or
 * showSecondaryBanner builds an AdView, attaches it to a caller-supplied RelativeLayout and starts
 * loading it. The pause, resume and destroy calls forward the activity's lifecycle to the most
 * recently created banner. An interstitial must be loaded with loadInterstitial before
 * showInterstitial can display anything.
 */
package com.lanvalio.alwp.weather;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdHelper {
	
	/**
	 * The activity handed to every ad view and interstitial this helper builds.
	 */
	private Activity activity;
	/**
	 * Only the latest banner is kept, so after a second show call the lifecycle methods reach only
	 * the newest view.
	 */
	private AdView bannerView;
	private InterstitialAd interstitialView;
	
	public AdHelper(Activity activity) {
		this.activity = activity;
	}
	
	public void showBanner(RelativeLayout adContainer){
		showBannerWithUnit(adContainer, "YOUR_BANNER_AD_UNIT_ID");
	}
	
	public void showSecondaryBanner(RelativeLayout adContainer){
		showBannerWithUnit(adContainer, "YOUR_SECONDARY_BANNER_AD_UNIT_ID");
	}
	
	/**
	 * Builds a full-width, horizontally centered banner, adds it to the container and starts an
	 * asynchronous load.
	 */
	public void showBannerWithUnit(RelativeLayout adContainer, String unitId){
		bannerView = new AdView(activity);
		bannerView.setAdUnitId(unitId);
		bannerView.setAdSize(AdSize.g);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		bannerView.setLayoutParams(params);
		adContainer.addView(bannerView);
		                       
		AdRequest request = new AdRequest.Builder()
			.addTestDevice("YOUR_TEST_DEVICE_ID")
			.build();
		bannerView.loadAd(request);
	}
	
	public void loadInterstitial(){
		interstitialView = new InterstitialAd(activity);
		interstitialView.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		AdRequest request = new AdRequest.Builder()
			.addTestDevice("YOUR_TEST_DEVICE_ID")
			.build();
		interstitialView.loadAd(request);
	}
	
	/**
	 * Does nothing unless loadInterstitial ran earlier and its load has finished, so a call made
	 * too early is dropped without any error.
	 */
	public void showInterstitial(){
		if (interstitialView != null && interstitialView.isLoaded()) {
			interstitialView.show();
		}
	}
	
	/**
	 * Each lifecycle method does nothing while no banner has been created yet.
	 */
	public void resumeBanner(){
		if(bannerView != null) bannerView.resume();
	}
	
	public void pauseBanner(){
		if(bannerView != null) bannerView.pause();
	}
	
	public void destroyBanner(){
		if(bannerView != null) bannerView.destroy();
	}
}
