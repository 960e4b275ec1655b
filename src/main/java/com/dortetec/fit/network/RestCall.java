package com.dortetec.fit.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import com.google.gson.reflect.TypeToken;
import com.dortetec.fit.BuildConfig;
import com.dortetec.fit.R;
import com.dortetec.fit.databinding.DialogAskForRetryBinding;
import com.dortetec.fit.databinding.DialogLoadingBinding;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.viewmodels.request.SignInRequest;
import com.dortetec.fit.viewmodels.response.SignInResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Authenticator;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Route;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Runs one Retrofit call and reports it to a NetworkListener: headers() first, then success() for
 * 2xx, fail() with the server's error list for any other status, or failure() when no response came.
 * A background RestCall never shows a dialog; otherwise a failed connection asks the user to retry.
 */
public class RestCall<T> {

    private static final String ACCESS_TOKEN = "accessToken";
    private static final String SESSION_ID = "session_id";

    private static OkHttpClient client;
    private static String baseUrl;
    private static RestServices sessionServices;
    private static RestServices plainServices;

    private Context context;
    private boolean isBackground;
    private Call<T> call;
    private Dialog loadingDialog;

    public RestCall(Context context) {
        this(context, false);
    }

    public RestCall(Context context, boolean isBackground) {
        this.context = context;
        this.isBackground = isBackground;
    }

    /**
     * With renewSession, a 401 first renews the session with the stored phone and PIN and repeats
     * the call once; without it (sign-in and the calls that carry their own credentials) the 401 is
     * reported as it is. The base URL is the "fit.ws.url" system property when set.
     */
    public static synchronized RestServices getRestServices(boolean renewSession) {
        String url = System.getProperty("fit.ws.url", BuildConfig.WEB_SERVICE_URL);
        if (client == null || !url.equals(baseUrl)) {
            baseUrl = url;
            client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            return chain.proceed(withSession(chain.request()));
                        }
                    })
                    .build();
            plainServices = create(client);
            sessionServices = create(client.newBuilder().authenticator(new Authenticator() {
                @Override
                public Request authenticate(Route route, okhttp3.Response response) throws IOException {
                    // Only once per call: a second 401 goes back to the caller.
                    if (response.priorResponse() != null || !renew()) {
                        return null;
                    }
                    return withSession(response.request());
                }
            }).build());
        }
        return renewSession ? sessionServices : plainServices;
    }

    private static RestServices create(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                .build()
                .create(RestServices.class);
    }

    /**
     * Adds the stored session headers; a request made before sign-in goes without them.
     */
    private static Request withSession(Request request) {
        Request.Builder builder = request.newBuilder();
        String accessToken = AppPreference.getInstance().getString(ACCESS_TOKEN);
        String sessionId = AppPreference.getInstance().getString(SESSION_ID);
        if (!StringUtil.isEmpty(accessToken)) {
            builder.header(ACCESS_TOKEN, accessToken);
        }
        if (!StringUtil.isEmpty(sessionId)) {
            builder.header(SESSION_ID, sessionId);
        }
        return builder.build();
    }

    /**
     * Signs in again with POST registry/users/renew and stores the new session headers. Runs on
     * OkHttp's thread, so it waits for the answer.
     */
    private static boolean renew() throws IOException {
        String mobile = AppPreference.getInstance().getString("user_phone");
        String pin = AppPreference.getInstance().getString("user_pass");
        if (StringUtil.isEmpty(mobile) || StringUtil.isEmpty(pin)) {
            return false;
        }
        Response<SignInResponse> response = plainServices.renew(new SignInRequest(mobile, pin, AppUtil.getAppId())).execute();
        String accessToken = response.headers().get(ACCESS_TOKEN);
        if (!response.isSuccessful() || StringUtil.isEmpty(accessToken)) {
            return false;
        }
        AppPreference.getInstance().putString(ACCESS_TOKEN, accessToken);
        AppPreference.getInstance().putString(SESSION_ID, response.headers().get(SESSION_ID));
        return true;
    }

    public void execute(Call<T> call, NetworkListener<T> listener) {
        execute(call, false, listener);
    }

    public void execute(Call<T> call, boolean showLoading, NetworkListener<T> listener) {
        enqueue(call, showLoading, 0, listener);
    }

    /**
     * A failed connection is tried again up to retries more times before it is reported.
     */
    public void execute(Call<T> call, int retries, NetworkListener<T> listener) {
        enqueue(call, false, retries, listener);
    }

    /**
     * Cancels the running call; its listener hears nothing more.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
        dismissLoading();
    }

    private void enqueue(final Call<T> call, final boolean showLoading, final int retries, final NetworkListener<T> listener) {
        this.call = call;
        if (showLoading) {
            showLoading();
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                dismissLoading();
                listener.headers(asMap(response.headers()));
                if (response.isSuccessful()) {
                    listener.success(response.body());
                } else {
                    listener.fail(response.code(), readErrors(response));
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                dismissLoading();
                if (c.isCanceled()) {
                    return;
                }
                if (retries > 0) {
                    enqueue(c.clone(), showLoading, retries - 1, listener);
                } else if (!isBackground && isActive()) {
                    askForRetry(c, showLoading, listener);
                } else {
                    listener.failure();
                }
            }
        });
    }

    /**
     * Header names are case-insensitive, so the map is too.
     */
    private static Map<String, String> asMap(Headers headers) {
        Map<String, String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0; i < headers.size(); i++) {
            map.put(headers.name(i), headers.value(i));
        }
        return map;
    }

    /**
     * The error body is a JSON array of NetworkError; anything else gives an empty list.
     */
    private static List<NetworkError> readErrors(Response<?> response) {
        List<NetworkError> errors = null;
        try {
            errors = GsonUtil.getGson().fromJson(response.errorBody().string(), new TypeToken<ArrayList<NetworkError>>() {
            }.getType());
        } catch (Exception e) {
            // Not a list of errors.
        }
        return errors != null ? errors : new ArrayList<NetworkError>();
    }

    private boolean isActive() {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    private void showLoading() {
        if (!isActive() || loadingDialog != null) {
            return;
        }
        loadingDialog = new Dialog(context);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        DialogLoadingBinding dialogLoadingBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_loading, null, false);
        loadingDialog.setContentView(dialogLoadingBinding.getRoot());
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /**
     * Retry sends the same request again; cancel reports failure().
     */
    private void askForRetry(final Call<T> failed, final boolean showLoading, final NetworkListener<T> listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        DialogAskForRetryBinding dialogAskForRetryBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_ask_for_retry, null, false);
        dialog.setContentView(dialogAskForRetryBinding.getRoot());
        dialogAskForRetryBinding.setCallback(new AskForRetryListener() {
            @Override
            public void retry() {
                dialog.dismiss();
                enqueue(failed.clone(), showLoading, 0, listener);
            }

            @Override
            public void cancel() {
                dialog.dismiss();
                listener.failure();
            }
        });
        dialog.show();
    }
}
