/*
 * Finds the device's location, turns it into an address, then fetches weather for that address and
 * reports the result to a WeatherUpdateListener. When fetchWeather has no address yet, it sets
 * pendingFetch and connects the location API client. onConnected then uses the last fused
 * location, falling back to the saved one and, only if both are missing, to
 * TencentLocationManager. A found position goes to FetchAddressIntentService; its answer arrives
 * in AddressResultReceiver, which stores the address, disconnects the client and runs the pending
 * fetch. Once an address exists, fetchWeather starts a WeatherFetchTask, and onWeatherFetched
 * forwards the result and clears the fetching flag.
 */
package com.lanvalio.alwp.weather;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.lanvalio.alwp.weather.bean.GeoAddress;
import com.lanvalio.alwp.weather.bean.WeatherBean;
import com.lanvalio.alwp.weather.fetch.WeatherFetchCallback;
import com.lanvalio.alwp.weather.fetch.WeatherFetchTask;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class WeatherWorker implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
		WeatherFetchCallback, TencentLocationListener{

	/**
	 * Holds the position used for the address lookup; onConnected or onLocationChanged sets it
	 * before it is sent to the address service.
	 */
	public Location location;
	/**
	 * Stays null until the first address result arrives; while it is null, fetchWeather takes the
	 * location path instead of fetching.
	 */
	public GeoAddress address;
	/**
	 * Set while a WeatherFetchTask runs, so overlapping fetchWeather calls on this worker do
	 * nothing until onWeatherFetched clears it.
	 */
	private boolean fetching = false;
	private WeatherUpdateListener listener;
	private Context context;
	private AddressResultReceiver addressReceiver;
	GoogleApiClient apiClient;
	private TencentLocationManager locationManager;
	/**
	 * Records that a fetch was asked for before an address existed, so the address callback knows
	 * to run it.
	 */
	boolean pendingFetch = false;
	
	public WeatherWorker(Context context, WeatherUpdateListener listener) {
		this.context = context;
		this.listener = listener;
		addressReceiver = new AddressResultReceiver(new Handler());
		buildApiClient();
	}
	
	/**
	 * Builds a Location from the saved GeoAddress, or returns null when nothing has been saved.
	 */
	private Location lastKnownLocation(){
		GeoAddress geo = LocationPrefs.loadLocation();
		Location lastLocation = geo == null ? null : new Location("passive");
		if(geo != null){
			lastLocation = new Location("");
			lastLocation.setLatitude(geo.latitude);
			lastLocation.setLongitude(geo.longitude);
		}
		return lastLocation;
	}
	
	private class AddressResultReceiver extends ResultReceiver {
		public AddressResultReceiver(Handler handler) {
			super(handler);
		}

		/**
		 * resultCode 0 counts as success: the address is read from the bundle, saved through
		 * LocationPrefs and used from then on. Any other code falls back to the saved address,
		 * which may be null.
		 */
		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			if(resultCode == 0) {
				address = new GeoAddress();
				Address ad = resultData.getParcelable("com.lanvalio.alwp.weather.RESULT_DATA_KEY");
				address.latitude = (float) ad.getLatitude();
				address.longitude = (float) ad.getLongitude();
				address.city = ad.getLocality();
				LocationPrefs.saveLocation(address);
			} else {
				address = LocationPrefs.loadLocation();
			}
			// The client is needed only to get a location, so it is disconnected once an address
			// answer arrives.
			if(apiClient.isConnected()) apiClient.disconnect();
			// Runs the fetch that was deferred while the address was missing, then clears the
			// flag.
			if(pendingFetch){
				fetchWeather();
				pendingFetch = false;
			}
		}
	}

	/**
	 * Tries the fused provider's last fix first, then the saved location, then a fresh request to
	 * TencentLocationManager. Without a geocoder, a toast is shown and no address lookup starts.
	 */
	@Override
	public void onConnected(Bundle bundle) {
		location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
		if(location == null){
			location = lastKnownLocation();
		}
		if(location != null){
			if (!Geocoder.isPresent()) {
				Toast.makeText(context, R.string.no_geocoder_available, Toast.LENGTH_LONG).show();
				return;
			}
			startAddressService();
		} else {
			requestTencentLocation();
		}
	}

	/**
	 * Reconnects at once; no fetch is retried here.
	 */
	@Override
	public void onConnectionSuspended(int i) {
		Log.i("WeatherWorker", "Connection suspended");
		apiClient.connect();
	}

	/**
	 * A failed connection falls back to the other location provider.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.i("WeatherWorker", "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
		requestTencentLocation();
	}
	
	/**
	 * error 0 means success, and the coordinates are cast to float before being stored. On failure
	 * only the saved location is loaded, and no address lookup starts from here. Updates are
	 * removed on every path, so each request handles a single fix.
	 */
	@Override
	public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
		if (error == 0) {
		    // 定位成功
			location = new Location(LocationManager.NETWORK_PROVIDER);
			location.setLatitude((float) tencentLocation.getLatitude());
			location.setLongitude((float) tencentLocation.getLongitude());
			if (!Geocoder.isPresent()) {
				Toast.makeText(context, R.string.no_geocoder_available, Toast.LENGTH_LONG).show();
				locationManager.removeUpdates(this);
				return;
			}
			startAddressService();
		} else {
		    // 定位失败
			location = lastKnownLocation();
			if(location == null) 
			Toast.makeText(context, R.string.location_failed, Toast.LENGTH_SHORT).show();
		}
		locationManager.removeUpdates(this);
	}
	
	@Override
	public void onStatusUpdate(String s, int i, String ss) {}

	/**
	 * Builds the client without connecting it; fetchWeather connects it when an address is needed.
	 */
	protected synchronized void buildApiClient() {
		apiClient = new GoogleApiClient.Builder(context)
				.addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
	}
	

	/**
	 * Results arrive in onLocationChanged, which removes this listener after the first one.
	 */
	public void requestTencentLocation(){
		TencentLocationRequest request = TencentLocationRequest.create();
		request.setRequestLevel(3);
		locationManager = TencentLocationManager.getInstance(context);
		locationManager.requestLocationUpdates(request, this);
	}

	/**
	 * synchronized so two callers cannot both pass the fetching check and start two tasks on this
	 * worker.
	 */
	public synchronized void fetchWeather(){
		if(!fetching) {
			if(address == null){
				pendingFetch = true;
				apiClient.connect();
			} else {
				fetching = true;
				new WeatherFetchTask(context, address, this).start();
			}
		}
	}

	/**
	 * Only refreshes the notification with the new bean; nothing is stored here.
	 */
	private void saveWeather(WeatherBean weather){
		WeatherNotification.showNotification(context, weather);
	}
	
	/**
	 * A non-null result updates the notification before the listener is told. The listener also
	 * receives null results, and fetching is cleared last.
	 */
	@Override
	public void onWeatherFetched(WeatherBean weather) {
		if(weather != null) saveWeather(weather);
		listener.onWeatherUpdated(weather);
		fetching = false;
	}

	/**
	 * The receiver and the location travel as intent extras. The receiver's Handler was created on
	 * the thread that built this worker, so address results run on that thread.
	 */
	protected void startAddressService() {
		Intent intent = new Intent(context, FetchAddressIntentService.class);
		intent.putExtra("com.lanvalio.alwp.weather.RECEIVER", addressReceiver);
		intent.putExtra("com.lanvalio.alwp.weather.LOCATION_DATA_EXTRA", location);
		context.startService(intent);
	}

}
