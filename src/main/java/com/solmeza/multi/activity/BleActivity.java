package com.solmeza.multi.activity;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.view.View;

import com.solmeza.multi.ble.AppBleListener;
import com.solmeza.multi.entity.BleDevice;
import com.solmeza.multi.entity.SportData;
import com.solmeza.multi.nativedatabase.BasicInfos;
import com.solmeza.multi.nativedatabase.FunctionInfos;
import com.solmeza.multi.nativedatabase.HealthHeartRate;
import com.solmeza.multi.nativedatabase.HealthHeartRateAndItems;
import com.solmeza.multi.nativedatabase.HealthSport;
import com.solmeza.multi.nativedatabase.HealthSportAndItems;
import com.solmeza.multi.nativedatabase.healthSleep;
import com.solmeza.multi.nativedatabase.healthSleepAndItems;
import com.solmeza.multi.nativeprotocol.ProtocolListener;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.BleScanTool;
import com.solmeza.multi.util.DebugLog;

/**
 * Base of the SDK demo screens. From create to destroy the screen gets the band's link, scan and
 * protocol callbacks, all on the main thread. Subclasses override the ones they use; the link
 * events, onSysEvt and onClick are left to them.
 */
public abstract class BleActivity extends Activity implements View.OnClickListener, AppBleListener,
		BleScanTool.ScanDeviceListener, ProtocolListener {

	/**
	 * Binds the band once its services are found; the demo's only bind request. It is kept apart
	 * from the screen's own callbacks, which the subclasses override without calling super.
	 */
	private AppBleListener binder = new AppBleListener() {
		@Override
		public void onBlueToothError(int error) {
		}

		@Override
		public void onBLEConnecting(String address) {
		}

		@Override
		public void onBLEConnected(BluetoothGatt gatt) {
		}

		@Override
		public void onServiceDiscover(BluetoothGatt gatt, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				ProtocolUtils.getInstance().setBind();
			}
		}

		@Override
		public void onDataSendTimeOut(byte[] data) {
		}

		@Override
		public void onBLEDisConnected(String address) {
		}

		@Override
		public void onBLEConnectTimeOut() {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The casts pick the overload, since this screen is both kinds of listener.
		ProtocolUtils.getInstance().setBleListener((AppBleListener) this);
		ProtocolUtils.getInstance().setBleListener((ProtocolListener) this);
		ProtocolUtils.getInstance().setBleListener(binder);
		BleScanTool.getInstance().addScanDeviceListener(this);
	}

	@Override
	protected void onDestroy() {
		BleScanTool.getInstance().removeScanDeviceListener(this);
		ProtocolUtils.getInstance().removeListener(binder);
		ProtocolUtils.getInstance().removeListener((ProtocolListener) this);
		ProtocolUtils.getInstance().removeListener((AppBleListener) this);
		super.onDestroy();
	}

	@Override
	public void onBlueToothError(int error) {
	}

	@Override
	public void onBLEConnecting(String address) {
	}

	@Override
	public void onServiceDiscover(BluetoothGatt gatt, int status) {
	}

	@Override
	public void onDataSendTimeOut(byte[] data) {
	}

	@Override
	public void onBLEConnectTimeOut() {
	}

	@Override
	public void onFind(BleDevice device) {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onWriteDataToBle(byte[] command) {
	}

	@Override
	public void onDeviceInfo(BasicInfos basicInfos) {
	}

	@Override
	public void onFuncTable(FunctionInfos functionInfos) {
	}

	@Override
	public void onHealthSport(HealthSport healthSport, HealthSportAndItems healthSportAndItems) {
	}

	@Override
	public void onSleepData(healthSleep healthSleep, healthSleepAndItems healthSleepAndItems) {
		DebugLog.d("sleep " + healthSleep.year + "-" + healthSleep.month + "-" + healthSleep.day + ", "
				+ healthSleep.getTotalSleepMinutes() + " min");
	}

	@Override
	public void onHealthHeartRate(HealthHeartRate healthHeartRate, HealthHeartRateAndItems healthHeartRateAndItems) {
	}

	@Override
	public void onSportData(SportData sportData) {
	}

	@Override
	public void onLiveData(int totalStep, int totalCalories, int totalDistances, int totalActiveTime, int heartRate) {
	}
}
