/*
 * Maps a numeric band id onto a model name, an image and feature flags by checking it against
 * three fixed id lists in order. It also reads an optional scan type from a text file on external
 * storage. Ids that appear in none of the lists fall back to a default name and a generic image.
 */
package com.dortetec.fit.util;

import android.os.Environment;

import com.dortetec.fit.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class DeviceUtil {

    private static int[] hugFitIds = new int[]{84, 554};
    private static int[] hugFitProIds = new int[]{580};
    private static int[] hugElanIds = new int[]{5870,570,571, 19, 100};

    /**
     * An id found in no list gets the same name as the first list, so unknown ids are shown as
     * that model.
     */
    public static String getDeviceName(int bandId) {
        for (int band: hugFitIds) if (band == bandId) return "Hug Fit";
        for (int band: hugFitProIds) if (band == bandId) return "Hug Fit Pro";
        for (int band: hugElanIds) if (band == bandId) return "Hug Elan";
        return "Hug Fit";
    }

    /**
     * isLarge picks between the large and small image of the matched list; unknown ids get a
     * generic large device image or the connected status icon.
     */
    public static int getDeviceImage(int bandId, boolean isLarge) {
        for (int band: hugFitIds) if (band == bandId) return isLarge ? R.drawable.ic_hugfit_large : R.drawable.ic_hugfit;
        for (int band: hugFitProIds) if (band == bandId) return isLarge ? R.drawable.ic_hugfitpro_large : R.drawable.ic_hugfitpro;
        for (int band: hugElanIds) if (band == bandId) return isLarge ? R.drawable.ic_hugelan_large : R.drawable.ic_hugelan;
        return isLarge ? R.drawable.ic_device_large : R.drawable.ic_connected_status;
    }

    /**
     * True only for ids in the second and third lists; ids in the first list and unknown ids
     * report no activities.
     */
    public static boolean hasActivities(int bandId) {
        for (int band: hugFitProIds) if (band == bandId) return true;
        for (int band: hugElanIds) if (band == bandId) return true;
        return false;
    }

    public static boolean isElan(int bandId) {
        boolean isElan=false;
        for (int band: hugElanIds) if (band == bandId) isElan=true;
        return isElan;
    }

    /**
     * Returns the lowercased first line of hugfit/scan.txt on external storage. If opening or
     * reading throws an IOException, the default "hug" is kept. An empty file, where readLine
     * gives null, yields an empty string.
     */
    public static String readFileForDeviceScanType() {
        String deviceTypeForScan = "hug";
        try {
            File scanFile = new File(Environment.getExternalStorageDirectory() + "/hugfit/scan.txt");
            FileInputStream fIn = new FileInputStream(scanFile);
            BufferedReader myReader = new BufferedReader( new InputStreamReader(fIn));
            deviceTypeForScan = myReader.readLine();
            myReader.close();
        }  catch (IOException e) {
            e.printStackTrace();
        }
        if (deviceTypeForScan != null) deviceTypeForScan = deviceTypeForScan.toLowerCase();
        return deviceTypeForScan != null ? deviceTypeForScan : "";
    }
}
