/*
 * Eager singleton that collects BandCommands in a list and subscribes itself to
 * BandConnectionHandler's status changes once a command is queued.
 */
package com.dortetec.fit.livedata;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dortetec.fit.constants.BandCommands;
import com.dortetec.fit.constants.BandStatus;

import java.util.ArrayList;

public class SendDataToBandHandler implements Observer<BandStatus> {

    private static SendDataToBandHandler handler = new SendDataToBandHandler();
    private ArrayList<BandCommands> bandCommandsList;
    private BandConnectionHandler bandConnectionHandler;

    private SendDataToBandHandler() {
        bandCommandsList = new ArrayList<>();
        bandConnectionHandler = BandConnectionHandler.getInstance();
    }

    public static SendDataToBandHandler getInstance() {
        return handler;
    }

    /**
     * Synchronized so that concurrent adds to the ArrayList are serialized; observeForever must
     * still run on the main thread and registers this observer with no lifecycle that would remove
     * it.
     */
    public synchronized void addToQueue(BandCommands bandCommands) {
        bandCommandsList.add(bandCommands);
        bandConnectionHandler.observeForever(this);
    }

    @Override
    public void onChanged(@Nullable BandStatus bandStatus) {

    }
}
