/*
 * Decides which BandCommandModel items go into a shared bounded queue. A command is admitted only
 * when "band_sync" is set, when it has no command type, or when it is SYNC_CONFIG. A command
 * marked once is skipped if one of the same type is already waiting. If the queue or the model is
 * null, nothing happens.
 */
package com.dortetec.fit.band;

import com.dortetec.fit.constants.BandCommands;
import com.dortetec.fit.model.BandCommandModel;
import com.dortetec.fit.network.GsonUtil;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.util.Trace;

import java.util.concurrent.ArrayBlockingQueue;

@SuppressWarnings("ALL")
public class CommandsProcessor {

	private ArrayBlockingQueue<BandCommandModel> queue;

	public CommandsProcessor(ArrayBlockingQueue<BandCommandModel> queue) {
		this.queue = queue;
	}

	public void addToQueue(BandCommandModel bandCommandModel) {
		// Add command to the queue
		if (queue != null && bandCommandModel != null) {
			if (BandPreference.getInstance().getBoolean("band_sync") ||
					bandCommandModel.getBandCommands() == null || bandCommandModel.getBandCommands() == BandCommands.SYNC_CONFIG) {

				boolean add = true;
				if (bandCommandModel.isOnce()) {

					// Only the command type is compared, so a once command is dropped even if its
					// strings differ from the queued one. The loop keeps scanning after a match,
					// but the result is the same.
					for (BandCommandModel bcm : queue) {
						if (bcm.getBandCommands() == bandCommandModel.getBandCommands()) {
							add = false;
						}
					}
				}

				if (add) {
					try {
						Trace.i(GsonUtil.getGson().toJson(bandCommandModel));
						// ArrayBlockingQueue.add throws when the queue is full; the catch below
						// means a full queue drops the command without notice.
						queue.add(bandCommandModel);
					} catch (Exception e) {
						//Do nothing
					}
				}
			}
		}
	}
}
