/*
 * Runs a long-lived Android service that owns the link to a fitness band and feeds it commands one
 * at a time. Static helpers turn calls from anywhere in the app into intents, and onStartCommand
 * dispatches their actions on the main thread. The helpers do nothing until startService sets the
 * static isRunning flag, and clear() resets it. Commands arrive as JSON and go through
 * CommandsProcessor into a 100-slot queue. A single QueueConsumer thread takes them, connecting
 * first if needed, and pauses on connectionLock or callbackLock until onChanged, CLEAR or UNLATCH
 * notifies it. A static count of ADD versus REMOVE actions decides when to connect and when to
 * schedule a delayed disconnect.
 */
package com.dortetec.fit.service;

import android.app.Service;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.dortetec.fit.band.BandCallback;
import com.dortetec.fit.band.BandCommandsHandler;
import com.dortetec.fit.band.BandConnectionCallback;
import com.dortetec.fit.band.CommandsProcessor;
import com.dortetec.fit.band.SyncBandCallback;
import com.dortetec.fit.band.SyncManager;
import com.dortetec.fit.band.SystemBroadCastReceiver;
import com.dortetec.fit.constants.BandCommands;
import com.dortetec.fit.constants.BandStatus;
import com.dortetec.fit.livedata.BandConnectionHandler;
import com.dortetec.fit.livedata.SyncHandler;
import com.dortetec.fit.manager.AppManager;
import com.dortetec.fit.manager.BandManager;
import com.dortetec.fit.model.BandCommandModel;
import com.dortetec.fit.network.GsonUtil;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.util.BandUtil;
import com.dortetec.fit.util.ConnectionNotificationsUtil;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.util.Trace;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Observes BandStatus values from BandConnectionHandler once init() registers it, and reacts to
 * connection changes in onChanged.
 */
public class FitService extends Service implements Observer<BandStatus> {
    private static final String ADD = "com.dortetec.fit.service.add";
    private static final String CONNECT = "com.dortetec.fit.service.connect";
    private static final String FRESH_CONNECT = "com.dortetec.fit.service.connect.fresh";
    private static final String DISCONNECT = "com.dortetec.fit.service.forceDisconnect";
    private static final String START = "com.dortetec.fit.service.start";
    private static final String STOP = "com.dortetec.fit.service.stop";
    private static final String SYNC_STATUS = "com.dortetec.fit.service.sync.status";
    public static final String STOP_SOUND = "com.dortetec.fit.service.sound.stop";
    private static final String REMOVE = "com.dortetec.fit.service.remove";
    private static final String UNLATCH = "com.dortetec.fit.service.unlatch";
    private static final String MSG = "com.dortetec.fit.service.msg";
    private static final String CLEAR = "com.dortetec.fit.service.clear";
    private static final String EXTRA = "extra";
    /**
     * Counts ADD actions minus REMOVE actions, and isAppOpen reports whether it is above zero. It
     * is static, so it outlives a service instance, and onCreate and reset() zero it again.
     */
    private static final AtomicInteger pool = new AtomicInteger(0);
    /**
     * Shared between CommandsProcessor, which adds, and QueueConsumer, which takes. Because the
     * capacity is 100, remainingCapacity() == 100 is how the code tests for an empty queue.
     */
    private ArrayBlockingQueue<BandCommandModel> queue = new ArrayBlockingQueue<>(100);
    private SystemBroadCastReceiver systemBroadCastReceiver;
    private SyncBandCallback syncBandCallback;
    private BandCallback bandCallback;
    private BandConnectionCallback bandConnectionCallback;
    private BandCommandsHandler bandCommandsHandler;
    private CommandsProcessor commandsProcessor;
    private BandConnectionHandler bandConnectionHandler;
    private Context context;
    private AppManager appManager;
    private BandManager bandManager;
    private QueueConsumer queueConsumer;
    /**
     * Command the consumer thread is currently sending; UNLATCH releases the wait only when its
     * deserialized command equals this value.
     */
    private BandCommands bandCommand;
    /**
     * isRunning gates every static helper and onStartCommand. isStarted is set by the CONNECT
     * action and consumed by unlockLatch, so connectionLock is notified only after a CONNECT
     * action.
     */
    private static boolean isRunning = false;
    private static boolean isStarted = false;
    /**
     * connectionLock parks the consumer while a connection is being made; callbackLock parks it
     * while a pausing command awaits its reply.
     */
    private final Object connectionLock = new Object();
    private final Object callbackLock = new Object();
    /**
     * Guarded by callbackLock. Set by UNLATCH so a callback that arrives before the consumer
     * reaches its wait still releases it.
     */
    private boolean callbackReleased = false;

    /**
     * Zeroes the open-app count, so isAppOpen returns false and the next ADD connects again.
     */
    public static void reset() {
        pool.set(0);
    }

    /**
     * Builds every collaborator but starts none of them; starting happens in init() on the START
     * action. commandsProcessor and queueConsumer get the same queue, and BandCommandsHandler gets
     * the same BandManager the connection callback uses.
     */
    @Override
    public void onCreate() {
        Trace.a();
        super.onCreate();
        context = this;
        pool.set(0);
        bandManager = BandManager.getInstance();
        appManager = AppManager.getInstance();
        bandConnectionCallback = new BandConnectionCallback(context, bandManager);
        bandCommandsHandler = BandCommandsHandler.getInstance();
        bandCommandsHandler.setBandManager(bandManager);
        commandsProcessor = new CommandsProcessor(queue);
        bandConnectionHandler = BandConnectionHandler.getInstance();
        syncBandCallback = new SyncBandCallback(context);
        systemBroadCastReceiver = new SystemBroadCastReceiver(context);
        bandCallback = new BandCallback(context, appManager);
        queueConsumer = new QueueConsumer(queue);
        ConnectionNotificationsUtil.startForeground(context);
    }

    /**
     * Runs clear() before dropping references, because clear() still needs the callbacks and
     * handler to stop them and to wake the consumer.
     */
    @Override
    public void onDestroy() {
        Trace.a();
        clear();
        bandManager = null;
        appManager = null;
        bandConnectionCallback = null;
        bandCommandsHandler = null;
        commandsProcessor = null;
        bandConnectionHandler = null;
        syncBandCallback = null;
        systemBroadCastReceiver = null;
        bandCallback = null;
        super.onDestroy();
    }

    /**
     * Gives a bound client the running service instance.
     */
    private class FitBinder extends Binder {
        public FitService getService() {
            return FitService.this;
        }
    }

    private final IBinder mBinder = new FitBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public static boolean isAppOpen() {
        return pool.get() > 0;
    }

    /**
     * Sends START only once per isRunning cycle and sets the flag right after, so the START intent
     * and every later helper intent pass the isRunning check in onStartCommand. On Android O and
     * later a foreground start is used, and onCreate follows it by calling
     * ConnectionNotificationsUtil.startForeground.
     */
    public static void startService(Context context) {
        if (!isRunning) {
            Intent starter = new Intent(context, FitService.class);
            starter.setAction(START);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(starter);
            } else {
                context.startService(starter);
            }
            isRunning = true;
        }
    }

    /**
     * Like every helper below, it sends an intent only while isRunning is true; otherwise the
     * request is silently dropped.
     */
    public static void stopService(Context context) {
        if (isRunning) {
            Intent starter = new Intent(context, FitService.class);
            starter.setAction(STOP);
            context.startService(starter);
        }
    }

    /**
     * Called from the consumer thread to report whether commands are being processed; the main
     * thread then stores the value in SyncHandler.
     */
    private static void setStatus(Context context, boolean status) {
        if (isRunning) {
            Intent starter = new Intent(context, FitService.class);
            starter.setAction(SYNC_STATUS);
            starter.putExtra(EXTRA, status);
            context.startService(starter);
        }
    }

    public static void stopSound(Context context) {
        if (isRunning) {
            Intent starter = new Intent(context, FitService.class);
            starter.setAction(STOP_SOUND);
            context.startService(starter);
        }
    }

    public static void add(Context context) {
        if (isRunning) {
            Intent starter = new Intent(context, FitService.class);
            starter.setAction(ADD);
            context.startService(starter);
        }
    }

    public static void remove(Context context) {
        if (isRunning) {
            Intent starter = new Intent(context, FitService.class);
            starter.setAction(REMOVE);
            context.startService(starter);
        }
    }

    /**
     * The command is sent as JSON and compared in onStartCommand with the one in flight, so a
     * reply for a different command does not release the consumer.
     */
    public static void unlatch(Context context, BandCommands bandCommands) {
        if (isRunning) {
            Intent starter = new Intent(context, FitService.class);
            starter.setAction(UNLATCH);
            starter.putExtra(EXTRA, GsonUtil.getGson().toJson(bandCommands));
            context.startService(starter);
        }
    }

    /**
     * The true extra marks the disconnect as forced. onStartCommand ignores a forced disconnect
     * while isAppOpen is true, whereas disconnect(Context) always proceeds.
     */
    public static void forceDisconnect(Context context) {
        if (isRunning) {
            Intent starter = new Intent(context, FitService.class);
            starter.setAction(DISCONNECT);
            starter.putExtra(EXTRA, true);
            context.startService(starter);
        }
    }

    public static void disconnect(Context context) {
        if (isRunning) {
            Intent starter = new Intent(context, FitService.class);
            starter.setAction(DISCONNECT);
            context.startService(starter);
        }
    }


    /**
     * bt is the band address used by the FRESH_CONNECT branch; an empty value makes that branch do
     * nothing.
     */
    public static void freshConnect(Context context, String bt) {
        if (isRunning) {
            Intent starter = new Intent(context, FitService.class);
            starter.setAction(FRESH_CONNECT);
            starter.putExtra(EXTRA, bt);
            context.startService(starter);
        }
    }

    public static void connect(Context context) {
        if (isRunning) {
            Intent starter = new Intent(context, FitService.class);
            starter.setAction(CONNECT);
            context.startService(starter);
        }
    }

    public static void clearQueue(Context context) {
        if (isRunning) {
            Intent intent = new Intent(context, FitService.class);
            intent.setAction(CLEAR);
            context.startService(intent);
        }
    }

    /**
     * The model travels as a JSON string extra and is rebuilt in the MSG branch before it reaches
     * the queue.
     */
    public static void addMsgToQueue(Context context, BandCommandModel bandCommandModel) {
        if (isRunning) {
            Intent intent = new Intent(context, FitService.class);
            intent.setAction(MSG);
            intent.putExtra(EXTRA, GsonUtil.getGson().toJson(bandCommandModel));
            context.startService(intent);
        }
    }

    /**
     * Dispatches on the intent action on the main thread. A null intent, which START_STICKY allows
     * when the system recreates the service, is ignored, as is any intent while isRunning is
     * false.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && isRunning) {
            // Logs every extra as key=value lines between dashed separators; this is for tracing
            // only.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Set<String> keys = bundle.keySet();
                Iterator<String> it = keys.iterator();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("\n");
                stringBuilder.append("-------------------------------------------------------------\n");
                while (it.hasNext()) {
                    String key = it.next();
                    stringBuilder.append(key).append("=").append(bundle.get(key)).append("\n");
                }
                stringBuilder.append("-------------------------------------------------------------\n");
                Trace.i(stringBuilder.toString());
            }
            if (START.equals(intent.getAction())) {
                Trace.i(intent.getAction());
                init();
            } else if (STOP.equals(intent.getAction())) {
                Trace.i(intent.getAction());
                // STOP stops the system receiver and tears everything down through clear(), then
                // removes the foreground notification and ends the service.
                if (systemBroadCastReceiver != null)
                    systemBroadCastReceiver.stop();
                clear();
                stopForeground(true);
                stopSelf();
            } else if (ADD.equals(intent.getAction())) {
                // Only the first ADD, taking the count from 0 to 1, connects; later ADDs just
                // count. For example, ADD, ADD, REMOVE leaves the count at 1 with no disconnect.
                if (pool.incrementAndGet() == 1)
                    connect();
                Trace.i(intent.getAction() + " " + pool.get());
            } else if (REMOVE.equals(intent.getAction())) {
                // When the count is already 0 it is not decremented, so it cannot go negative, and
                // disconnect() is still requested. Otherwise only the REMOVE that brings the count
                // to 0 requests it.
                if (pool.get() == 0 || pool.decrementAndGet() == 0) {
                    disconnect();
                }
                Trace.i(intent.getAction() + " " + pool.get());
            } else if (MSG.equals(intent.getAction())) {
                Trace.i(intent.getAction());
                String json = intent.getStringExtra(EXTRA);
                if (json != null) {
                    // A null result from Gson, such as for a JSON null, is skipped.
                    BandCommandModel bandCommandModel = GsonUtil.getGson().fromJson(json, BandCommandModel.class);
                    if (bandCommandModel != null) {
                        commandsProcessor.addToQueue(bandCommandModel);
                    }
                }
            } else if (CLEAR.equals(intent.getAction())) {
                Trace.i(intent.getAction());
                if (queue != null) {
                    // Wakes the consumer from either wait before emptying the queue; the command
                    // the consumer already took is not affected by queue.clear().
                    synchronized (callbackLock) {
                        callbackLock.notify();
                    }
                    synchronized (connectionLock) {
                        connectionLock.notify();
                    }
                    queue.clear();
                }
            } else if (FRESH_CONNECT.equals(intent.getAction())) {
                Trace.i(intent.getAction());
                String address = intent.getStringExtra(EXTRA);
                // After a successful connectBand the fresh_connect flag is saved. On failure,
                // local broadcasts tell the UI to close its dialog and report the bind failure.
                if (!StringUtil.isEmpty(address) && bandManager != null) {
                    if (bandManager.connectBand(address)) {
                        BandPreference.getInstance().putBoolean("fresh_connect", true);
                    } else {
                        broadcast("dialog.close");
                        broadcast("bind.failed");
                    }
                }
            } else if (CONNECT.equals(intent.getAction())) {
                Trace.i(intent.getAction());
                // isStarted is set before connecting so that the CONNECTED or DISCONNECTED status
                // that follows wakes a consumer parked on connectionLock.
                if (bandConnectionCallback != null) {
                    isStarted = true;
                    bandConnectionCallback.connect();
                }
            } else if (DISCONNECT.equals(intent.getAction())) {
                Trace.i(intent.getAction());
                // Without the extra, force is false, so a plain DISCONNECT always runs; a forced
                // one runs only when no ADD is outstanding. The runnable is removed and then
                // posted, so at most one disconnect is pending, and it runs without the 60-second
                // delay.
                boolean force = intent.getBooleanExtra(EXTRA, false);
                if (!force || !isAppOpen()) {
                    handler.removeCallbacks(disconnectRunnable);
                    handler.post(disconnectRunnable);
                }
            } else if (UNLATCH.equals(intent.getAction())) {
                Trace.i(intent.getAction());
                String json = intent.getStringExtra(EXTRA);
                if (json != null) {
                    BandCommands bandCommands = GsonUtil.getGson().fromJson(json, BandCommands.class);
                    // Gson returns the enum constant, so == matches only when the reply is for the
                    // command the consumer is sending.
                    if (bandCommands != null && bandCommand == bandCommands) {
                        synchronized (callbackLock) {
                            callbackReleased = true;
                            callbackLock.notify();
                        }
                    }
                }
            } else if (STOP_SOUND.equals(intent.getAction())) {
                // Forwarded only while the callback still exists, that is, before onDestroy drops
                // it.
                if (bandCallback != null) {
                    bandCallback.stopSound();
                }
            } else if (SYNC_STATUS.equals(intent.getAction())) {
                // Delivered by setStatus from the consumer thread; SyncHandler is updated here, on
                // the main thread.
                boolean status = intent.getBooleanExtra(EXTRA, false);
                Trace.i(intent.getAction() + " : " + status);
                SyncHandler.getInstance().setStatus(status);
            }
        }
        return START_STICKY;
    }

    /**
     * Created with the service instance on the thread that constructs it, so disconnectRunnable
     * runs there even when the consumer thread posts it.
     */
    private Handler handler = new Handler();

    /**
     * Disconnects the band unless onDestroy has already dropped bandManager.
     */
    private Runnable disconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (bandManager != null) {
                bandManager.disconnect();
            }
        }
    };

    /**
     * Single worker thread. It runs until it takes a STOP command or clear() interrupts it, and
     * cannot be restarted afterwards.
     */
    private class QueueConsumer extends Thread {
        private ArrayBlockingQueue<BandCommandModel> queue;

        QueueConsumer(ArrayBlockingQueue<BandCommandModel> queue) {
            this.queue = queue;
        }

        @Override
        public void run() {
            while (true) {
                // An empty queue means the consumer is about to block in take(), so it reports
                // that nothing is being processed.
                if (queue.remainingCapacity() == 100) {
                    setStatus(context, false);
                }
                try {
                    BandCommandModel bandCommandModel = queue.take();
                    // The command has already left the queue here, so the status is reported as
                    // busy while it is handled.
                    setStatus(context, true);
                    Trace.i("Queue size : " + String.valueOf(queue.remainingCapacity()));
                    if (bandCommandModel == null) {
                        continue;
                    }
                    // STOP ends the loop, and with it the thread, for good.
                    if (bandCommandModel.getBandCommands() == BandCommands.STOP) {
                        break;
                    }
                    // With no connection, the consumer asks for one through a CONNECT intent. It
                    // then sleeps until unlockLatch, a DISCONNECTED status, CLEAR or clear()
                    // notifies connectionLock.
                    if (!BandUtil.isConnectionAvailable()) {
                        connect(context);
                        synchronized (connectionLock) {
                            connectionLock.wait();
                        }
                    }
                    // Checked again after the wait: if there is still no connection, the command
                    // taken above is dropped.
                    if (BandUtil.isConnectionAvailable()) {
                        // A pending delayed disconnect is cancelled while a command is being sent.
                        handler.removeCallbacks(disconnectRunnable);
                        bandCommand = bandCommandModel.getBandCommands();
                        if (bandCommand != null) {
                            boolean skip = false;
                            // A positive TTL makes a command expire TTL ms after its time stamp.
                            // With time 1000, TTL 5000 and now 7000, 7000 - 6000 = 1000 > 0, so it
                            // is skipped; at exactly 6000 the difference is 0 and it is still
                            // sent.
                            if (bandCommand.getTtl() > 0) {
                                if ((System.currentTimeMillis() - (bandCommandModel.getTime() + bandCommand.getTtl())) > 0) {
                                    skip = true;
                                }
                            }
                            if (!skip) {
                                // Cleared before sending so that a release left over from an
                                // earlier command cannot skip this command's wait.
                                synchronized (callbackLock) {
                                    callbackReleased = false;
                                }
                                if (bandCommandsHandler != null) {
                                    bandCommandsHandler.sendCmdToBand(context, bandCommandModel);
                                }
                                Trace.i(bandCommandModel.getBandCommands().toString());
                                // Commands whose pause() is true wait for a release through
                                // UNLATCH, a DISCONNECTED status, CLEAR or clear(). All other
                                // commands get a 2-second gap before the next one.
                                if (bandCommandModel.getBandCommands().pause()) {
                                    Trace.i("call back latched");
                                    synchronized (callbackLock) {
                                        if (!callbackReleased) {
                                            callbackLock.wait();
                                        }
                                    }
                                    Trace.i("call back unlatched");
                                } else {
                                    sleep(2000);
                                }
                            }

                        }
                        // After each command, if no ADD is outstanding, a delayed disconnect is
                        // requested.
                        if (!isAppOpen()) {
                            disconnect();
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    /**
     * Replaces any pending disconnect, then schedules one in 60 seconds only if the music
     * preference is off and the queue is empty. Otherwise the connection is kept and the state is
     * just logged.
     */
    private void disconnect() {
        handler.removeCallbacks(disconnectRunnable);
        if (!AppPreference.getInstance().getBoolean("music", false) && queue.remainingCapacity() == 100) {
            Trace.a();
            handler.postDelayed(disconnectRunnable, 60 * 1000);
        } else {
            Trace.i("Music On " + AppPreference.getInstance().getBoolean("music", false));
            Trace.i("Sync " + SyncHandler.getInstance().getStatus());
        }
    }

    /**
     * Sends an action-only intent through LocalBroadcastManager, so only receivers inside this app
     * get it.
     */
    private void broadcast(String event) {
        if (context != null) {
            Intent intent = new Intent(event);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * A pending delayed disconnect is cancelled in every case. A connection is started only when
     * none exists, the callback still exists and a band address is stored.
     */
    private void connect() {
        Trace.a();
        handler.removeCallbacks(disconnectRunnable);
        if (!BandUtil.isConnectionAvailable() && bandConnectionCallback != null && !StringUtil.isEmpty(BandUtil.getBTAddress())) {
            bandConnectionCallback.connect();
        }
    }

    /**
     * Releases both consumer waits and ends the consumer thread first, and clears isRunning last
     * so that later helper calls send nothing.
     */
    private void clear() {
        synchronized (callbackLock) {
            callbackLock.notify();
        }
        synchronized (connectionLock) {
            connectionLock.notify();
        }
        if (queueConsumer != null) {
            queueConsumer.interrupt();
        }
        // Any pending disconnect is dropped before the callbacks are stopped.
        handler.removeCallbacks(disconnectRunnable);
        if (bandConnectionCallback != null) {
            bandConnectionCallback.stop();
        }
        if (bandCallback != null) {
            bandCallback.stop();
        }
        if (syncBandCallback != null) {
            syncBandCallback.stop();
        }
        if (bandConnectionHandler != null) {
            // Stops onChanged from receiving further statuses after teardown.
            bandConnectionHandler.removeObserver(this);
        }
        if (context != null) {
            ConnectionNotificationsUtil.remove(context);
            WeatherJobService.stop(context);
            SyncBandJobService.stop(context);
            LocationUpdateService.stop(context);
        }
        isRunning = false;
    }

    /**
     * Runs on the START action: starts the callbacks and receiver built in onCreate, subscribes to
     * band statuses, then starts the consumer thread and the three helper services.
     */
    private void init() {
        if (bandConnectionCallback != null) {
            bandConnectionCallback.start();
        }
        if (systemBroadCastReceiver != null) {
            systemBroadCastReceiver.start();
        }
        if (syncBandCallback != null) {
            syncBandCallback.start();
        }
        if (bandCallback != null) {
            bandCallback.start();
        }
        if (bandConnectionHandler != null) {
            bandConnectionHandler.observeForever(this);
        }
        if (queueConsumer != null) {
            queueConsumer.start();
        }
        WeatherJobService.start(context);
        SyncBandJobService.start(context);
        LocationUpdateService.start(context);

    }

    /**
     * CONNECTED and DISCONNECTED both release a consumer waiting for a connection; DISCONNECTED
     * also empties the queue and releases a consumer waiting for a reply.
     */
    @Override
    public void onChanged(@Nullable BandStatus bandStatus) {
        if (bandStatus != null) {
            Trace.i(bandStatus.name());
            switch (bandStatus) {
                case CONNECTED:
                    long fullSyncTime = BandPreference.getInstance().getLong("full_sync_time");
                    // DEVICE_INFO is queued only when a full sync time has been recorded and some
                    // ADD is outstanding.
                    if (fullSyncTime > 0 && pool.get() > 0) {
                        BandCommandModel bandCommandModel = new BandCommandModel(BandCommands.DEVICE_INFO);
                        addMsgToQueue(context, bandCommandModel);
                    }
                    ConnectionNotificationsUtil.connectedForeground(context);
                    unlockLatch();
                    break;
                case DISCONNECTED:
                    // Queued commands are discarded, music is stopped and its flag removed, and
                    // syncing is reported as off.
                    queue.clear();
                    ProtocolUtils.getInstance().stopMusic();
                    AppPreference.getInstance().remove("music");
                    SyncHandler.getInstance().setStatus(false);
                    ConnectionNotificationsUtil.disconnectedForeground(context);
                    unlockLatch();
                    synchronized (callbackLock) {
                        callbackLock.notify();
                    }
                    break;
                case FAILED:
                    // The bind-failed broadcasts go out only when BandUtil.bind() returns false.
                    if (!BandUtil.bind()) {
                        broadcast("dialog.close");
                        broadcast("bind.failed");
                    }
                    SyncHandler.getInstance().setStatus(false);
                    break;
                case SYNC_ALL:
                    SyncManager.getInstance().sync(context, true);
                    break;
                case CONFIG_DONE:
                    // The sync with false runs only while some ADD is outstanding, whereas
                    // SYNC_ALL always requests a sync with true.
                    if (isAppOpen()) {
                        SyncManager.getInstance().sync(context, false);
                    }
                    break;
            }
        }
    }

    /**
     * Notifies connectionLock at most once per CONNECT action by clearing isStarted, so later
     * status changes do not notify it.
     */
    private void unlockLatch() {
        if (isStarted) {
            isStarted = false;
            synchronized (connectionLock) {
                connectionLock.notify();
            }
        }
    }
}
