/*
 * Finds and reconnects to the stored band over BLE and mirrors link events into
 * BandConnectionHandler status and BandPreference flags. connect() starts a scan when
 * ProtocolUtils allows one; onFind takes the first result that matches the stored address and
 * reconnect() connects to it. If no match turns up, onFinish rescans up to three more times and
 * then reports NOT_IN_RANGE. Connection timeouts are counted, and after more than two the code
 * rescans, disconnects, or soft-unpairs and rescans, depending on the "soft_unpair" flag and
 * whether the app is open. No callbacks arrive until start() registers this object, and stop()
 * detaches it.
 */
package com.dortetec.fit.band;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.widget.Toast;

import com.dortetec.fit.R;
import com.dortetec.fit.constants.BandStatus;
import com.dortetec.fit.livedata.BandConnectionHandler;
import com.dortetec.fit.manager.BandManager;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.service.FitService;
import com.dortetec.fit.util.BandUtil;
import com.dortetec.fit.util.ConnectionNotificationsUtil;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.util.Trace;
import com.solmeza.multi.ble.AppBleListener;
import com.solmeza.multi.entity.BleDevice;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.BleScanTool;

@SuppressWarnings("ALL")
public class BandConnectionCallback extends BaseCallback implements AppBleListener, BleScanTool.ScanDeviceListener {
	private BandManager bandManager;
	/**
	 * Makes only the first matching scan result trigger reconnect; connect() clears it for the
	 * next cycle.
	 */
	private boolean discovered = false;
	/**
	 * Caps both the timeout count and the number of scan retries.
	 */
	private static final int MAX_RETRY_COUNT = 2;
	/**
	 * Counts connection timeouts since the last connect(); nothing else resets it.
	 */
	private int retryCount = 0;
	/**
	 * A value of -1 means no retry cycle is running, so onFinish ignores scans that connect() did
	 * not start; connect() sets it to 0 and each rescan adds 1.
	 */
	private int searchRetryCount = -1;

	public BandConnectionCallback(Context context, BandManager bandManager) {
		super(context);
		this.bandManager = bandManager;
	}

	public void connect() {
		Trace.i(String.valueOf(ProtocolUtils.getInstance().canScan()));
		// When a scan cannot start, nothing happens and the flags and counters keep their old
		// values.
		if (!ProtocolUtils.getInstance().canScan()) {

			//if the app is open notify about search
			if (FitService.isAppOpen()) {
				Toast.makeText(context, R.string.searching_for_band, Toast.LENGTH_LONG).show();
			}

			//reset discovered
			discovered = false;
			retryCount = 0;
			searchRetryCount = 0;
			ProtocolUtils.getInstance().scanDevices();
		}
	}

	/**
	 * Status becomes FAILED when no address is stored, or when connectBand returns false or could
	 * not be called because there is no manager.
	 */
	private void reconnect() {
		Trace.a();
		String bleAddress = BandUtil.getBTAddress();
		if (!StringUtil.isEmpty(bleAddress)) {
			boolean isConnected = false;
			if (bandManager != null) {
				isConnected = bandManager.connectBand(bleAddress);
			}
			if (isConnected) {

				//if the app is open notify about connection
				if (FitService.isAppOpen()) {
					Toast.makeText(context, R.string.connecting_to_band, Toast.LENGTH_LONG).show();
				}

			} else {

				BandConnectionHandler.getInstance().setStatus(BandStatus.FAILED);
			}


		} else {
			BandConnectionHandler.getInstance().setStatus(BandStatus.FAILED);
		}

	}

	public void start() {
		ProtocolUtils.getInstance().setScanDeviceListener(this);
		ProtocolUtils.getInstance().setBleListener(this);
	}

	public void stop() {
		ProtocolUtils.getInstance().removeScanDeviceListener(this);
		ProtocolUtils.getInstance().removeListener(this);
	}


	@Override
	public void onBlueToothError(int i) {
		Trace.e(String.valueOf(i));
	}

	@Override
	public void onBLEConnecting(String s) {
		Trace.a();
		ConnectionNotificationsUtil.connecting(context);
	}

	@Override
	public void onBLEConnected(BluetoothGatt bluetoothGatt) {
		Trace.a();
		// A successful link clears both pending-reconnect flags.
		BandPreference.getInstance().remove("soft_unpair");
		BandPreference.getInstance().remove("scan_connect");
		BandConnectionHandler.getInstance().setStatus(BandStatus.CONNECTED);

		//store the MAC, as a temporary one while not bound
		if (bluetoothGatt != null) {
			// The address is stored as "mac_address" once the band is bound, and as
			// "mac_address_temp" before that.
			if (ProtocolUtils.getInstance().getBindStatus()) {
				BandPreference.getInstance().putString("mac_address", bluetoothGatt.getDevice().getAddress());
			} else {
				BandPreference.getInstance().putString("mac_address_temp", bluetoothGatt.getDevice().getAddress());
			}
		}
	}

	@Override
	public void onServiceDiscover(BluetoothGatt bluetoothGatt, int i) {
		Trace.a();
		BandConnectionHandler.getInstance().setStatus(BandStatus.SERVICE_DISCOVERED);

		// The bind sequence runs only when BandUtil.bind() is false: sync preferences reset,
		// settings sync flagged, bind requested. The address goes up once the band accepts.
		if (bluetoothGatt == null || BandUtil.bind()) {
			return;
		}

		BandPreference.getInstance().resetSyncPref();
		BandPreference.getInstance().putBoolean("settings_sync", true);
		ProtocolUtils.getInstance().setBind();
	}

	@Override
	public void onDataSendTimeOut(byte[] bytes) {

	}

	@Override
	public void onBLEDisConnected(String s) {
		Trace.a();
		BandConnectionHandler.getInstance().setStatus(BandStatus.DISCONNECTED);
	}

	@Override
	public void onBLEConnectTimeOut() {
		Trace.i(String.valueOf(retryCount));

		// "fresh_connect" is a one-shot flag: the first timeout removes it and broadcasts dialog
		// close and timeout, and this timeout is not counted.
		if (BandPreference.getInstance().getBoolean("fresh_connect")) {
			BandPreference.getInstance().remove("fresh_connect");
			broadcast("dialog.close");

			//timeout event
			broadcast("connection.timeout");

		} else {

			retryCount++;

			// Timeouts 1 and 2 do nothing; the third makes the count 3, which is above 2, and
			// starts recovery. The count is only reset by a connect() that actually starts a scan,
			// so any timeout after that keeps triggering recovery.
			if (retryCount > MAX_RETRY_COUNT) {
				if (BandPreference.getInstance().getBoolean("soft_unpair", false)) {
					//scan again
					connect();

				} else {

					if (!FitService.isAppOpen()) {
						//normal timeout disconnect
						if(bandManager != null) {
							bandManager.disconnect();
						}

					} else {
						bandManager.softUnpair();
						connect();
					}
				}

			}
		}

	}

	@Override
	public void onFind(final BleDevice bleDevice) {

		// A null device is ignored.
		if (bleDevice == null || retryCount < 0) {
			return;
		}

		final String bleAddress = BandUtil.getBTAddress();
		Trace.i("BLE Address : " + bleAddress + " : " + bleDevice.mDeviceAddress);
		// A result is used only when a stored address exists and matches it, and only once per
		// cycle.
		if (!discovered && !StringUtil.isEmpty(bleAddress)
				&& StringUtil.isEquals(bleAddress, bleDevice.mDeviceAddress, true)) {

			discovered = true;
			reconnect();
		}
	}

	@Override
	public void onFinish() {

		Trace.i(String.valueOf(discovered));

		// Runs only while a retry cycle started by connect() is active and nothing has matched.
		// Counts 0, 1 and 2 each start another scan, so there are three rescans after the first
		// scan.
		if (searchRetryCount >= 0 && !discovered) {
			Trace.i("Scan retry " + searchRetryCount);
			if (searchRetryCount <= MAX_RETRY_COUNT) {
				searchRetryCount++;
				ProtocolUtils.getInstance().scanDevices();

			} else {

				BandConnectionHandler.getInstance().setStatus(BandStatus.NOT_IN_RANGE);
				// Setting -1 ends the cycle, so later scan ends are ignored until connect() starts
				// a new one.
				searchRetryCount = -1;
			}
		}
	}
}
