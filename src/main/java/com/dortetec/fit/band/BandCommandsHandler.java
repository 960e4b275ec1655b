/*
 * A single instance, created eagerly, turns a BandCommandModel into one call on the BandManager
 * set through setBandManager. A command is dropped without notice if the model, its command or the
 * context is null, or if no manager has been set yet. CALL and SMS pass the model's two strings
 * and NOTIFICATIONS also passes its type value. USER_INFO, UNITS, UNITS_24H and SETTINGS pass the
 * context, and the other commands pass nothing.
 */
package com.dortetec.fit.band;

import android.content.Context;

import com.dortetec.fit.manager.BandManager;
import com.dortetec.fit.model.BandCommandModel;

@SuppressWarnings("ALL")
public class BandCommandsHandler {

	/**
	 * Created when the class loads, so getInstance never returns null and needs no locking.
	 */
	private static BandCommandsHandler bandConnectionHandler = new BandCommandsHandler();
	/**
	 * One manager serves every caller; each setBandManager call replaces it. It stays null until
	 * the first call, and until then every command is ignored.
	 */
	private BandManager bandManager;

	private BandCommandsHandler() {
	}

	public static BandCommandsHandler getInstance() {
		return bandConnectionHandler;
	}

	public void setBandManager(BandManager bandManager) {
		this.bandManager = bandManager;
	}

	public void sendCmdToBand(final Context context, final BandCommandModel bandCommandModel) {
		// A non-null context is required for all commands, even those whose manager call does not
		// use it.
		if (bandCommandModel == null || bandCommandModel.getBandCommands() == null || context == null) {
			return;
		}

		// A null command has already returned above, so the enum switch cannot fail on null; any
		// command without a case here has no effect.
		switch (bandCommandModel.getBandCommands()) {
			case CLOCK:
				if (bandManager != null) {
					bandManager.setClock();
				}
				break;

			case HEALTH_SYNC:
				if (bandManager != null) {
					bandManager.healthSync();
				}
				break;

			case SPORT_SYNC:
				if(bandManager != null) {
					bandManager.activitySync();
				}
				break;

			case FUNCTIONS:
				if (bandManager != null) {
					bandManager.getFunctions();
				}
				break;

			case USER_INFO:
				if (bandManager != null) {
					bandManager.syncUserInfo(context);
				}
				break;

			case UNITS:
				if (bandManager != null) {
					bandManager.syncUnit(context);
				}
				break;

			case SETTINGS:
				if (bandManager != null) {
					bandManager.settings(context);
				}
				break;

			case WRIST_SENSE:
				if (bandManager != null) {
					bandManager.wristSense();
				}
				break;

			case FIND_PHONE:
				if (bandManager != null) {
					bandManager.findPhone();
				}
				break;

			case DND:
				if (bandManager != null) {
					bandManager.dnd();
				}
				break;

			case ANTI_LOST:
				if (bandManager != null) {
					bandManager.antiLost();
				}
				break;

			case MUSIC:
				if (bandManager != null) {
					bandManager.music();
				}
				break;

			case SCREEN_MODE:
				if (bandManager != null) {
					bandManager.screenMode();
				}
				break;

			case HEART_RATE:
				if (bandManager != null) {
					bandManager.heartRate();
				}
				break;

			case STEPS:
				if (bandManager != null) {
					bandManager.steps();
				}
				break;

			case SLEEP:
				if (bandManager != null) {
					bandManager.sleep();
				}
				break;

			case ALARMS:
				if (bandManager != null) {
					bandManager.alarms();
				}
				break;

			case SEDENTARY:
				if (bandManager != null) {
					bandManager.sedentary();
				}
				break;

			case DEVICE_INFO:
				if (bandManager != null) {
					bandManager.deviceInfo();
				}
				break;

			case CALL:
				if (bandManager != null) {
					bandManager.call(bandCommandModel.getS1(), bandCommandModel.getS2());
				}
				break;

			case SMS:
				if (bandManager != null) {
					bandManager.sms(bandCommandModel.getS1(), bandCommandModel.getS2());
				}
				break;

			case NOTIFICATIONS:
				if (bandManager != null) {
					bandManager.notification(bandCommandModel.getT(), bandCommandModel.getS1(), bandCommandModel.getS2());
				}
				break;

			case USER_INFO_UNITS:
				if (bandManager != null) {
					bandManager.syncUserInfoAndUnit();
				}
				break;

			case SYNC_CONFIG:
				if (bandManager != null) {
					bandManager.syncConfig();
				}
				break;

			case LIVE_DATA:
				if(bandManager != null) {
					bandManager.liveData();
				}
				break;

			// UNITS_24H runs the same unit sync as UNITS.
			case UNITS_24H:
				if (bandManager != null) {
					bandManager.syncUnit(context);
				}
				break;

			case WEATHER:
				if(bandManager != null) {
					bandManager.weather();
				}
				break;
		}
	}
}
