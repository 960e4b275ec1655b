// Stands in for the Fotoapparat camera library and the camera it drives (a device, not served by any
// registry): the loggers.
package io.fotoapparat.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class LoggersKt {

    private LoggersKt() {
    }

    /**
     * Passes each message to all the given loggers.
     */
    public static Logger loggers(final Logger... loggers) {
        return new Logger() {
            @Override
            public void log(String message) {
                for (Logger logger : loggers) {
                    logger.log(message);
                }
            }
        };
    }

    public static Logger logcat() {
        return new Logger() {
            @Override
            public void log(String message) {
                Log.d("Fotoapparat", message);
            }
        };
    }

    /**
     * Appends each message as a line to fotoapparat.txt in the app's cache directory.
     */
    public static Logger fileLogger(Context context) {
        final File file = new File(context.getCacheDir(), "fotoapparat.txt");
        return new Logger() {
            @Override
            public void log(String message) {
                try (FileWriter writer = new FileWriter(file, true)) {
                    writer.write(message + "\n");
                } catch (IOException e) {
                    Log.w("Fotoapparat", "log file: " + e.getMessage());
                }
            }
        };
    }
}
