/*
 * Holds a Context for the band callbacks and wraps LocalBroadcastManager and Toast in helpers that
 * do nothing when the context is null; the broadcasts stay inside the app process.
 */
package com.dortetec.fit.band;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

class BaseCallback {

	Context context;

	BaseCallback(Context context) {
		this.context = context;
	}

	void register(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
		if (context != null) {
			LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter);
		}
	}

	void unregister(BroadcastReceiver broadcastReceiver) {
		if (context != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
		}
	}

	/**
	 * The string becomes the intent action, so only receivers registered with a filter for that
	 * action get it.
	 */
	void broadcast(String lbe) {
		if (context != null) {
			Intent intent = new Intent(lbe);
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		}
	}

	/**
	 * The payload travels under the "extra" key, the same key the adapters use in their bundles.
	 */
	void broadcast(String lbe, String s) {

		if(context != null) {
			Intent intent = new Intent(lbe);
			intent.putExtra("extra", s);
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		}
	}

	void toast(String s) {
		if(context != null) {
			Toast.makeText(context, s, Toast.LENGTH_LONG).show();
		}
	}
}
