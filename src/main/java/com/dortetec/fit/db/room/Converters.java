/*
 * Maps values Room cannot store directly to column types and back: a Date becomes a Long
 * millisecond timestamp, each list of entity element types becomes JSON text via Gson, a string
 * list becomes one |-joined string, and an int list goes through Room's StringUtil. Each
 * @TypeConverter reader has a matching writer, and the two must agree on the format, since the
 * text one writes is exactly what the other parses. Every list reader turns a null column into an
 * empty list rather than null.
 */
package com.dortetec.fit.db.room;

import android.arch.persistence.room.TypeConverter;
import android.arch.persistence.room.util.StringUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortetec.fit.db.room.entity.ActivityHeartRateData;
import com.dortetec.fit.db.room.entity.ActivitySpeeds;
import com.dortetec.fit.db.room.entity.HeartRateData;
import com.dortetec.fit.db.room.entity.SleepData;
import com.dortetec.fit.db.room.entity.StepsData;
import com.dortetec.fit.network.GsonUtil;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class Converters {

    /**
     * A null column stays null rather than becoming the epoch; any other value is read as
     * milliseconds since the epoch, the same unit dateToTimestamp writes.
     */
    @TypeConverter
    public static
    @Nullable
    Date fromTimestamp(@Nullable Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static
    @Nullable
    Long dateToTimestamp(@Nullable Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static List<StepsData> stringToStepsDataList(String data) {
        if (data == null) {
            // Collections.emptyList is immutable, so callers that add to this result get
            // UnsupportedOperationException.
            return Collections.emptyList();
        }
        Gson gson = GsonUtil.getGson();
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds StepsData objects rather than untyped maps; each list reader below repeats this
        // for its own type.
        Type listType = new TypeToken<List<StepsData>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String StepsDataListToString(List<StepsData> someObjects) {
        Gson gson = GsonUtil.getGson();
        // A null list is written as the JSON text null, not as an SQL NULL.
        return gson.toJson(someObjects);
    }

    @TypeConverter
    public static List<SleepData> stringToSleepDataList(String data) {
        if (data == null) {
            return Collections.emptyList();
        }
        Gson gson = GsonUtil.getGson();
        Type listType = new TypeToken<List<SleepData>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String SleepDataListToString(List<SleepData> someObjects) {
        Gson gson = GsonUtil.getGson();
        return gson.toJson(someObjects);
    }

    @TypeConverter
    public static List<HeartRateData> stringToHeartRateDataList(String data) {
        if (data == null) {
            return Collections.emptyList();
        }
        Gson gson = GsonUtil.getGson();
        Type listType = new TypeToken<List<HeartRateData>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String HeartRateDataListToString(List<HeartRateData> someObjects) {
        Gson gson = GsonUtil.getGson();
        return gson.toJson(someObjects);
    }


    @TypeConverter
    public static List<ActivityHeartRateData> stringToActivityHeartRateDataList(String data) {
        if (data == null) {
            return Collections.emptyList();
        }
        Gson gson = GsonUtil.getGson();
        Type listType = new TypeToken<List<ActivityHeartRateData>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String ActivityHeartRateDataListToString(List<ActivityHeartRateData> someObjects) {
        Gson gson = GsonUtil.getGson();
        return gson.toJson(someObjects);
    }

    @TypeConverter
    public static List<ActivitySpeeds> stringToActivitySpeedsList(String data) {
        if (data == null) {
            return Collections.emptyList();
        }
        Gson gson = GsonUtil.getGson();
        Type listType = new TypeToken<List<ActivitySpeeds>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String ActivitySpeedsListToString(List<ActivitySpeeds> someObjects) {
        Gson gson = GsonUtil.getGson();
        return gson.toJson(someObjects);
    }

    @TypeConverter
    public static List<String> stringToStringList(String data) {
        if (data == null) {
            return Collections.emptyList();
        }
        final String DELIMITER = "|";

        // Pattern.quote is needed because TextUtils.split treats its separator as a regex, where a
        // bare | would match between every character. Example: "a|b|c" gives [a, b, c] and ""
        // gives an empty array; the list from Arrays.asList is fixed-size, and an element that
        // itself contained | comes back split in two.
        return Arrays.asList(TextUtils.split(data, Pattern.quote(DELIMITER)));
    }

    @TypeConverter
    public static String StringListToString(List<String> stringList) {
        // A null list is written as an empty string, which stringToStringList reads back as an
        // empty list, so null and empty are not kept apart.
        if (stringList != null) {
            final String DELIMITER = "|";
            return TextUtils.join(DELIMITER, stringList);
        }
        return "";
    }

    @TypeConverter
    public static List<Integer> stringToIntList(String data) {
        if (data == null) {
            return Collections.emptyList();
        }

        // Splitting and joining both go through Room's StringUtil, so reader and writer share one
        // format.
        return StringUtil.splitToIntList(data);
    }

    @TypeConverter
    public static String intListToString(List<Integer> ints) {
        return StringUtil.joinIntoString(ints);
    }
}
