/*
 * Runs a test screen, reached after a successful bind, that triggers protocol requests and
 * local-database queries from buttons. Each button checks Bluetooth where needed, then posts its
 * work to the main handler with a 200 ms delay, and the results go to the debug log. Connection
 * callbacks post title and toast updates to the same handler. onDestroy clears every pending post.
 * Back sends the task to the background instead of closing the screen.
 */
package com.solmeza.multi.activity;

import android.bluetooth.BluetoothGatt;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.dortetec.fit.R;
import com.solmeza.multi.entity.BleDevice;
import com.solmeza.multi.nativedatabase.BasicInfos;
import com.solmeza.multi.nativedatabase.FunctionInfos;
import com.solmeza.multi.nativedatabase.HealthHeartRate;
import com.solmeza.multi.nativedatabase.HealthHeartRateItem;
import com.solmeza.multi.nativedatabase.healthSleep;
import com.solmeza.multi.nativedatabase.healthSleepAndItems;
import com.solmeza.multi.nativeprotocol.ProtocolEvt;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.BleScanTool;
import com.solmeza.multi.util.ByteDataConvertUtil;
import com.solmeza.multi.util.DebugLog;

import java.util.Date;
import java.util.List;
import java.util.Random;

public class TestActivity extends BleActivity {

	/**
	 * Main-thread handler; all delayed button work and UI updates from callbacks go through it,
	 * and onDestroy empties it.
	 */
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		setListener();
		// Turns the music switch on, then requests its state back.
		ProtocolUtils.getInstance().setMusicOnoff(true);
		ProtocolUtils.getInstance().getMusicOnoff();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-checks Bluetooth each time the screen returns; when it is off, the title and a toast
		// report it.
		isAvailable();
	}

	private void setListener() {
		findViewById(R.id.btn_functable).setOnClickListener(this);
		findViewById(R.id.btn_sport_data).setOnClickListener(this);
		findViewById(R.id.btn_heartrate_data).setOnClickListener(this);
		findViewById(R.id.btn_sleep_data).setOnClickListener(this);
		findViewById(R.id.btn_reconnect).setOnClickListener(this);
		findViewById(R.id.btn_sync_data).setOnClickListener(this);
		findViewById(R.id.btn_test).setOnClickListener(this);
		findViewById(R.id.btn_device_info).setOnClickListener(this);
	}

	// 返回 [min, max] 范围内的随机数
	public int getStep() {
		int max = 2000;
		int min = 20;
		Random random = new Random();
		// nextInt(2000) gives 0..1999, and the remainder by 1981 with 20 added gives 20..2000; for
		// example, 1990 gives 1990 % 1981 = 9, then 29.
		return random.nextInt(max) % (max - min + 1) + min;
	}

	public int getCount() {
		int max = 200;
		int min = 20;
		Random random = new Random();
		// Same formula as getStep: nextInt(200) gives 0..199, and the remainder by 181 with 20
		// added gives 20..200; for example, 190 gives 9, then 29.
		return random.nextInt(max) % (max - min + 1) + min;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_functable :
				if (isAvailable()) {
					DebugLog.d("开始获取功能表...");
					// The function-table request is sent 200 ms after the click.
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							ProtocolUtils.getInstance().getFunctionInfos();
						}
					}, 200);
				}
				break;
			case R.id.btn_sport_data :

				if (isAvailable()) {
					// Reads the function table stored in the local database rather than asking the
					// device, and logs its alarm count.
					DebugLog.d("function" + ProtocolUtils.getInstance().getFunctionInfosByDb().getAlarmCount()); // 数据库获取方式
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {

						}
					}, 200);
				}
				break;
			case R.id.btn_heartrate_data :
				DebugLog.d("开始...");
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// Inserts 99 identical heart-rate items under the current bind id, all
						// with the same fixed values and date.
						for (int i = 0; i < 99; i++) {
							HealthHeartRateItem item = new HealthHeartRateItem(ProtocolUtils.getInstance().getBindId(), false,
									5, 78, new Date(2016 - 1900, 7, 6));
							ProtocolUtils.getInstance().addHealthRateItem(item);
						}

					}
				}, 200);

				break;

			case R.id.btn_test :
				byte[] b = ByteDataConvertUtil.StringToByte("哈哈","utf-8");
				DebugLog.d("byte=" +b.toString());
				break;

			case R.id.btn_device_info :
				DebugLog.d("开始...");
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						DebugLog.d("isHeartRateUpLoad = "
								+ ProtocolUtils.getInstance().getHeartRateItemIsUpLoad(new Date(2016 - 1900, 7, 6)));
					}
				}, 200);
				break;

			case R.id.btn_sleep_data :
				DebugLog.d("开始...");
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// Despite the button id, this lists all stored heart-rate history and logs
						// each record.
						List<HealthHeartRate> heartRates = ProtocolUtils.getInstance().getAllHealthRate(); // 获取心率表所有的历史数据数据
						for (int i = 0; i < heartRates.size(); i++) {
							DebugLog.d("test" + heartRates.get(i).toString());
						}
					}
				}, 200);
				break;

			case R.id.btn_reconnect :
				// Only checks that Bluetooth is on before logging.
				if (isBluetoothOpen()) {
					DebugLog.d("开始重连...");
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {

						}
					}, 200);
				}
				break;
			case R.id.btn_sync_data :
				if (isAvailable()) {
					DebugLog.d("开始同步数据...");
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {

						}
					}, 200);
				}
				break;
			default :
				break;
		}

	}

	/**
	 * When Bluetooth is off, sets the title and shows a toast, then returns false; isBluetoothOpen
	 * below has the same logic.
	 */
	private boolean isAvailable() {
		boolean isAvailable = false;
		if (!BleScanTool.getInstance().isBluetoothOpen()) {
			setTitle("蓝牙未打开");
			Toast.makeText(TestActivity.this, "蓝牙未打开", Toast.LENGTH_SHORT).show();
		} else {
			isAvailable = true;
		}
		return isAvailable;
	}

	private boolean isBluetoothOpen() {
		boolean isBluetoothOpen = false;
		if (!BleScanTool.getInstance().isBluetoothOpen()) {
			setTitle("蓝牙未打开");
			Toast.makeText(TestActivity.this, "蓝牙未打开", Toast.LENGTH_SHORT).show();
		} else {
			isBluetoothOpen = true;
		}
		return isBluetoothOpen;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		DebugLog.d("onNewIntent=========");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops every pending runnable, so delayed protocol or database work cannot run after the
		// activity is gone.
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * The body is supplied through JNI by native code.
	 */
	public native int TimerHandler(int id);


	// ===============================回调====================================//

	@Override
	public void onWriteDataToBle(byte[] command) {
		// Logs each outgoing command as a hex string.
		DebugLog.d("收到回调后，发送命令: " + ByteDataConvertUtil.bytesToHexString(command));
	}

	@Override
	public void onFind(BleDevice device) {
		Log.d("device_address=====", device.mDeviceAddress);

	}

	@Override
	public void onFinish() {
		Log.d("onfinish==========", "finish");

	}

	@Override
	public void onDeviceInfo(BasicInfos basedInfo) {

	}

	@Override
	public void onFuncTable(FunctionInfos functable) {

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onBLEDisConnected(String address) {
		DebugLog.d("蓝牙已断开");
		// Posted because the title and toast must be changed on the main thread.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				setTitle("蓝牙已断开");
				Toast.makeText(TestActivity.this, "蓝牙已断开", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onBLEConnecting(String address) {
		DebugLog.d("蓝牙正在连接...");
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				setTitle("蓝牙正在连接...");
			}
		});
	}

	@Override
	public void onBLEConnected(BluetoothGatt gatt) {
		DebugLog.d("蓝牙已连接");
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				setTitle("蓝牙已连接");
				Toast.makeText(TestActivity.this, "蓝牙已连接", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onSysEvt(int evt_base, int evt_type, int error, int value) {
		// Logs only when a successful event is the config-sync-complete type; every other event is
		// ignored.
		if (error == ProtocolUtils.SUCCESS) {
			if (evt_type == ProtocolEvt.SYNC_EVT_CONFIG_SYNC_COMPLETE.toIndex()) {
				Log.d("config=======", "同步信息成功");
			}
		}
	}

	/**
	 * Each timer callback only logs its id and, for start, its timeout in milliseconds.
	 */
	public void callBackTimerCrate(int id) {
		DebugLog.d("callBackTimerCrate ,id = " + id);
	}

	public void callBackTimerStart(int id, int timeOutMs) {
		DebugLog.d("callBackTimerStart ,id = " + id + " ,ms = " + timeOutMs);
	}

	public void callBackTimerStop(int id) {
		DebugLog.d("callBackTimerStop ,id = " + id);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("tag", "stop");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("tag", "paus");
	}

	/**
	 * 参数keyCode 跟KeyEnvent的keyCode 对应
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK :
				// Sends the whole task to the background instead of finishing, so this activity
				// survives; returning true stops default Back handling for this key.
				moveTaskToBack(false);
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void startActivitySafely(Intent intent) {
		// Starts in a new task; if no activity matches or permission is denied, a toast is shown
		// instead of crashing.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
		} catch (SecurityException e) {
			Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSleepData(healthSleep healthSleep, healthSleepAndItems healthSleepAndItems) {
		// The parent handler runs first, then the sleep item list is logged.
		super.onSleepData(healthSleep, healthSleepAndItems);
		Log.d("healthSleep=======================", healthSleepAndItems.items + "");

	}

}
