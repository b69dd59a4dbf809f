/*
 * Resolves a Location passed in an Intent to at most one Address using the platform Geocoder on
 * the IntentService worker thread, then reports the outcome to a ResultReceiver supplied by the
 * caller. onHandleIntent reads the receiver and location extras and runs the lookup. Every outcome
 * goes through sendResult, which puts the Address, or null on failure, into a Bundle. The receiver
 * field is set at the start of each intent, so sendResult works only after that assignment
 * succeeds.
 */
package com.lanvalio.alwp.weather;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 根据经纬度获取地址
 */
public class FetchAddressIntentService extends IntentService {

	/**
	 * Set again for each intent. sendResult uses it without a null check, so it must be non-null
	 * before any result is sent.
	 */
	protected ResultReceiver receiver;

	public FetchAddressIntentService() {
		// The name passed to super becomes the name of the worker thread.
		super("fetch-address");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String errorMessage = "";

		receiver = intent.getParcelableExtra("com.lanvalio.alwp.weather.RECEIVER");

		// Check if receiver was properly registered.
		if (receiver == null) {
			Log.wtf("fetch-address", "No receiver received. There is nowhere to send the results.");
			// With no receiver there is nowhere to send a result, so the intent is dropped without
			// calling sendResult. That call would fail on the null field.
			return;
		}

		Location location = intent.getParcelableExtra("com.lanvalio.alwp.weather.LOCATION_DATA_EXTRA");

		// Check if the location was passed.
		if (location == null) {
			errorMessage = getString(R.string.no_location_data_provided);
			Log.wtf("fetch-address", errorMessage);
			sendResult(1, null);
			return;
		}

		// Translate location to address
		Geocoder geocoder = new Geocoder(this, Locale.getDefault());

		// Address found using the Geocoder.
		List<Address> addresses = null;

		try {
			// Asks for at most one match. A lookup that finds nothing leaves addresses null or
			// empty, and the check below handles both.
			addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
		} catch (IOException ioException) {
			// Catch network or other I/O problems.
			errorMessage = getString(R.string.service_not_available);
			Log.e("fetch-address", errorMessage, ioException);
		} catch (IllegalArgumentException illegalArgumentException) {
			// Catch invalid latitude or longitude values.
			errorMessage = getString(R.string.invalid_lat_long_used);
			Log.e("fetch-address", errorMessage + ". " +
					"Latitude = " + location.getLatitude() +
					", Longitude = " +
					location.getLongitude(), illegalArgumentException);
		}

		// This runs after a caught exception, where errorMessage is already set and addresses is
		// still null, and after a lookup that found nothing. The isEmpty test keeps the specific
		// exception message instead of replacing it with the generic no-address text.
		if (addresses == null || addresses.size() == 0) {
			if (errorMessage.isEmpty()) {
				errorMessage = getString(R.string.no_address_found);
				Log.e("fetch-address", errorMessage);
			}
			sendResult(1, null);
		} else {
			Address address = addresses.get(0);
			Log.i("fetch-address", getString(R.string.address_found) + ":" + address.toString());
			// Only the first address is sent, with code 0. Every failure path sends code 1 with a
			// null address.
			sendResult(0, address);
		}

	}

	/**
	 * Sends a result code (0 = success, 1 = failure) and the address to the receiver.
	 */
	private void sendResult(int resultCode, Address address) {
		Bundle bundle = new Bundle();
		// On failure the key is still stored, mapped to null, so a receiver reading it gets null
		// rather than an address.
		bundle.putParcelable("com.lanvalio.alwp.weather.RESULT_DATA_KEY", address);
		receiver.send(resultCode, bundle);
	}
}
