package com.dortetec.fit;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dortetec.fit.util.EncryptionUtil;
import com.dortetec.fit.widget.Pinview;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What a user does on the sign-in screens: find a fragment, type into fields and PIN boxes, press
 * a button by its label.
 */
class SignInScreens {

    private static final int first = new Random().nextInt(10000);
    private static final AtomicInteger used = new AtomicInteger();

    /**
     * A valid US number no other test uses, as typed into the national field, e.g. "2015550123".
     */
    static String newNational() {
        return "201555" + String.format("%04d", (first + used.getAndIncrement()) % 10000);
    }

    static String e164(String national) {
        return "+1" + national;
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return (F) find(activity.getSupportFragmentManager(), type);
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
            Fragment child = fragment.getHost() != null ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * The view of the given type under root: the first one, or the n-th in layout order.
     */
    static <T extends View> T view(View root, Class<T> type, int n) {
        int[] left = {n};
        return type.cast(find(root, type, left));
    }

    private static View find(View view, Class<?> type, int[] left) {
        if (type.isInstance(view) && left[0]-- == 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, left);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Presses the shown view labelled with the string resource.
     */
    static void click(View root, int label) {
        // A user's tap comes a moment after typing, once the screen has caught up.
        AppRun.idle(100);
        View view = labelled(root, RuntimeEnvironment.getApplication().getString(label));
        if (view == null) {
            throw new AssertionError("no view labelled " + RuntimeEnvironment.getApplication().getString(label));
        }
        view.performClick();
    }

    private static View labelled(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                || text.equals(view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = labelled(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Types the digits into the boxes one by one.
     */
    static void type(Pinview pinview, String digits) {
        for (int i = 0; i < digits.length(); i++) {
            view(pinview, EditText.class, i).setText(String.valueOf(digits.charAt(i)));
        }
    }

    static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
    }

    /**
     * An SMS as the phone's radio hands it to the app: one GSM SMS-DELIVER PDU from an
     * alphanumeric sender, text in the 7-bit alphabet (letters, digits, spaces and .,: only).
     */
    static Intent sms(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre
        pdu.write(0x04); // SMS-DELIVER
        pdu.write((sender.length() * 7 + 3) / 4); // address length in semi-octets
        pdu.write(0xD0); // alphanumeric address
        pdu.write(pack7(sender), 0, pack7(sender).length);
        pdu.write(0x00); // protocol id
        pdu.write(0x00); // 7-bit alphabet
        pdu.write(new byte[]{0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7); // time stamp
        pdu.write(text.length());
        pdu.write(pack7(text), 0, pack7(text).length);
        return new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()})
                .putExtra("format", "3gpp");
    }

    private static byte[] pack7(String text) {
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int septet = text.charAt(i) & 0x7F;
            int bit = i * 7;
            packed[bit / 8] |= (byte) (septet << (bit % 8));
            if (bit % 8 > 1) {
                packed[bit / 8 + 1] |= (byte) (septet >> (8 - bit % 8));
            }
        }
        return packed;
    }

    /**
     * Captures what the backend prints (its SMS and calls) from now on; System.out still gets it.
     */
    static ByteArrayOutputStream output() {
        final ByteArrayOutputStream captured = new ByteArrayOutputStream();
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                captured.write(b);
                out.write(b);
            }
        }, true));
        return captured;
    }

    /**
     * An account on the backend stand-in as another install of the app sets it up.
     */
    static class Account {
        final String mobile;
        String token;

        Account(String mobile) {
            this.mobile = mobile;
        }

        Account register(String pin) {
            call("POST", "users", "{\"name\":\"Ann Lee\",\"mobile\":\"" + mobile + "\",\"password\":\""
                    + EncryptionUtil.encrypt(pin) + "\",\"email\":\"ann@example.com\"}");
            return this;
        }

        Account signIn(String pin) {
            call("POST", "registry/users", "{\"mobile\":\"" + mobile + "\",\"password\":\""
                    + EncryptionUtil.encrypt(pin) + "\",\"appId\":\"HFother\"}");
            return this;
        }

        /**
         * Enters the code the backend sent last.
         */
        Account verify() {
            call("POST", "registry/activationcodes/users", "{\"codes\":{\"mobile\":\"" + AppRun.lastCode(mobile) + "\"}}");
            return this;
        }

        /**
         * Sends the JSON body; fails unless the backend answers 2xx.
         */
        void call(String method, String path, String json) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("fit.ws.url") + path).openConnection();
                connection.setRequestMethod(method);
                connection.setRequestProperty("Content-Type", "application/json");
                if (token != null) {
                    connection.setRequestProperty("accessToken", token);
                }
                connection.setDoOutput(true);
                connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
                if (connection.getResponseCode() / 100 != 2) {
                    throw new AssertionError(method + " " + path + ": " + connection.getResponseCode());
                }
                if (connection.getHeaderField("accessToken") != null) {
                    token = connection.getHeaderField("accessToken");
                }
                connection.disconnect();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The dialog in front, or null.
     */
    static View dialog() {
        // Shown a moment ago: let it draw before the user reads or types.
        AppRun.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }
}
