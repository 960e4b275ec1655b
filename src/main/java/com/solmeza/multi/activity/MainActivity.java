/*
 * Runs the scan-and-bind screen. Resuming the screen starts a filtered scan. Scan callbacks add
 * devices to a sorted list on the main thread. Tapping a row selects the device and shows the bind
 * button, which stops scanning, locks the UI and connects through ProtocolUtils. A later system
 * event either saves the device address and opens TestActivity, or resets the selection so the
 * user can try again. The adapter's binding flag and checkDevice field are the state that the
 * scan, the click handlers and the protocol callbacks share.
 */
package com.solmeza.multi.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.dortetec.fit.R;
import com.solmeza.multi.adapter.DeviceAdapter;
import com.solmeza.multi.entity.BleDevice;
import com.solmeza.multi.nativeprotocol.ProtocolError;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.share.BleSharedPreferences;
import com.solmeza.multi.util.BleScanTool;
import com.solmeza.multi.util.DebugLog;
import com.solmeza.multi.util.GsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

public class MainActivity extends BleActivity {
	/**
	 * Passed to every filtered start and stop of a scan in scanDevice.
	 */
	public static final UUID RX_SERVICE_UUID = UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb");// service_data

	private Button btn_refresh, btn_bound; // 刷新  绑定
	private ListView lv_devices; // 显示刷到设备的ListView
	/**
	 * Used only to switch Bluetooth on in checkBluethoothConection, and null-checked there before
	 * use.
	 */
	private BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	private DeviceAdapter mAdapter; // 适配器
	private BleScanTool sTool = BleScanTool.getInstance();
	private ArrayList<BleDevice> mDeviceList = new ArrayList<BleDevice>(); // 数据源
	/**
	 * Created with the activity on the main thread, so runnables posted from scan and protocol
	 * callbacks run where views may be touched.
	 */
	private Handler mHandler = new Handler();
	private boolean isBindSuccess = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();
		setListener();
	}


	private void initView() {
		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		btn_bound = (Button) findViewById(R.id.btn_bound);
		mAdapter = new DeviceAdapter(mDeviceList, this);
		lv_devices = (ListView) findViewById(R.id.lv_devices);
		lv_devices.setAdapter(mAdapter);
	}


	private void setListener() {
		btn_refresh.setOnClickListener(this);
		btn_bound.setOnClickListener(this);
		lv_devices.setOnItemClickListener(mDeviceChoiceListener);
		sTool.addScanDeviceListener(mScanDeviceListener); // 扫描监听

	}

	@Override
	protected void onResume() {
		super.onResume();
		// binding stays true from the bind press until a failed event resets it, so returning to
		// the screen mid-connection does not clear the list or the selection.
		if (!mAdapter.binding) {
			scanBleDevice(); // 首次进入跟返回时会调用
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		DebugLog.d("onPause()");
		// Stops a running scan when the screen is left; onResume starts a new one.
		if (sTool.isScanning()) {
			scanDevice(false);
		}
	}

	/**
	 * 一系列检查后开启扫描
	 */
	private void scanBleDevice() {
		if (checkBluethoothConection()) { // 判断是否支持BLE,以及蓝牙是否开启
			// Clears old results and stops any scan before starting, so a device seen in the
			// previous round is not listed twice; a new scan starts only if the tool then reports
			// it is idle.
			mDeviceList.clear(); // 列表清空
			mAdapter.notifyDataSetChanged();
			scanDevice(false);
			if (!sTool.isScanning()) { // 正在扫描不要开启扫描
				// The selection is dropped and the bind button hidden, because the list the
				// selection came from was just emptied.
				mAdapter.checkDevice = null;
				btn_bound.setVisibility(View.GONE);
				scanDevice(true);
			}
		}
	}

	/**
	 * 扫描
	 */
	private void scanDevice(boolean isScan) {
		// onFinish logs the end of this scan as 8 s after its start.
		sTool.scanLeDeviceByService(isScan, RX_SERVICE_UUID, 8000);
	}

	/**
	 * 确保能更新UI
	 */
	private void scanFinished() {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// Toasts only when nothing was found; refresh is re-enabled in either case.
				if (mDeviceList.size() == 0) {
					Toast.makeText(MainActivity.this, "没有发现BLE设备。。。", Toast.LENGTH_SHORT).show();
				}
				btn_refresh.setEnabled(true);
			}
		});
	}

	/**
	 * 显示扫描到的设备
	 */
	private void showList(final BleDevice device) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				mDeviceList.add(device);
				// Re-sorts on every insert using BleDevice's natural order, so rows stay ordered
				// as devices arrive.
				Collections.sort(mDeviceList);
				mAdapter.notifyDataSetChanged();
				lv_devices.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 检查蓝牙状态
	 */
	private boolean checkBluethoothConection() {
		boolean isAvailable = false;
		// When Bluetooth is off, it is switched on without a prompt and false is returned, so no
		// scan starts until the next onResume or refresh press; BLE support is checked only once
		// Bluetooth is on.
		if (!sTool.isBluetoothOpen()) {
			Toast.makeText(MainActivity.this, "请先打开蓝牙", Toast.LENGTH_SHORT).show();
			// 直接打开蓝牙
			if (adapter != null && !adapter.isEnabled()) {
				adapter.enable(); // 不弹提示框，暴力开启
			}
		} else if (!sTool.isSupportBLE()) {
			Toast.makeText(MainActivity.this, "该手机不支持蓝", Toast.LENGTH_SHORT).show();
		} else {
			isAvailable = true;
		}
		return isAvailable;
	}

	private AdapterView.OnItemClickListener mDeviceChoiceListener = new AdapterView.OnItemClickListener() {

		// Previous pick, compared by reference, so rows are redrawn only when a different device
		// is tapped.
		private BleDevice oldDevice;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Taps are ignored while binding so the target cannot change during a connection.
			if (!mAdapter.binding) {
				mAdapter.checkDevice = (BleDevice) parent.getItemAtPosition(position);
				DebugLog.d("被选中的设备：  " + GsonUtil.obj2JsonString(mAdapter.checkDevice));
				if (oldDevice != mAdapter.checkDevice) {
					mAdapter.notifyDataSetChanged();
				}
				btn_bound.setVisibility(View.VISIBLE);
				oldDevice = mAdapter.checkDevice;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_refresh :
				btn_bound.setVisibility(View.GONE);
				scanBleDevice();
				break;
			case R.id.btn_bound :
				// checkDevice is non-null here because the bind button only becomes visible after
				// a tap sets it, and scanBleDevice hides the button when it clears the selection.
				scanDevice(false);
				isBindSuccess = false;
				mAdapter.binding = true;
				mAdapter.notifyDataSetChanged();
				btn_refresh.setEnabled(false);
				btn_bound.setEnabled(false);
				ProtocolUtils.getInstance().connect(mAdapter.checkDevice.mDeviceAddress); // 连接设备
				break;
		}
	}

	private void close() {
		sTool.removeScanDeviceListener(mScanDeviceListener);
		if (sTool.isScanning()) {
			// Stops the scan through the unfiltered call, after the listener is removed so no late
			// results reach the list.
			sTool.scanLeDevice(false, 8000);
		}
	}

	@Override
	protected void onDestroy() {
		close();
		super.onDestroy();
	}

	// ======================================扫描回调===========================================

	private BleScanTool.ScanDeviceListener mScanDeviceListener = new BleScanTool.ScanDeviceListener() {

		@Override
		public void onFinish() {
			DebugLog.d("8s后结束扫描, 扫描到的设备个数为：" + mDeviceList.size());
			scanFinished();
		}

		@Override
		public void onFind(BleDevice device) {
			DebugLog.d("扫描到设备 device = " + GsonUtil.obj2JsonString(device));
			showList(device);
		}
	};


	// ========================================协议回调=======================================

	@Override
	public void onBLEConnected(BluetoothGatt gatt) {
		DebugLog.d("蓝牙已连接");
	}

	@Override
	public void onBLEDisConnected(String address) {

	}

	// --------------------------------------------回调调用----------------------------------------

	@Override
	public void onServiceDiscover(BluetoothGatt gatt, int status) {
		DebugLog.d("status = " + status);
		// Only logs and schedules an empty runnable; binding is decided in onSysEvt.
		if (status == BluetoothGatt.GATT_SUCCESS) {
			DebugLog.d("开始绑定...");
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {

				}
			}, 200);
		}
	}

	@Override
	public void onSysEvt(int evt_base, int evt_type, int error, int value) {
		// Any system event whose error maps to SUCCESS counts as a successful bind; evt_base,
		// evt_type and value are not checked. The address is saved on the callback thread before
		// the UI work is posted.
		if (ProtocolError.valueOf(error) == ProtocolError.SUCCESS) {
			DebugLog.d("绑定成功");
			BleSharedPreferences.getInstance().setBindDeviceAddr(mAdapter.checkDevice.mDeviceAddress);
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					isBindSuccess = true;
					Toast.makeText(MainActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
					startActivity(new Intent(MainActivity.this, TestActivity.class));
					// Finishing removes the scan screen, so Back from TestActivity does not return
					// to it.
					finish();
				}
			});
		} else {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					updateButton();
				}
			});
		}
	}

	private void updateButton() {
		// Returns the screen to its state with nothing selected while keeping the found devices,
		// so another device can be chosen.
		mAdapter.checkDevice = null;
		mAdapter.binding = false;
		mAdapter.notifyDataSetChanged();
		btn_refresh.setEnabled(true);
		btn_bound.setEnabled(true);
		btn_refresh.setVisibility(View.VISIBLE);
		btn_bound.setVisibility(View.GONE);
	}

}
