package com.dortetec.fit.viewmodels;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.dortetec.fit.network.RestCall;
import com.dortetec.fit.network.RestServices;

/**
 * A = value posted to observers, B = REST response type, C = run() input, D = the model itself.
 * renewSession is true for the calls made for a signed-in user (a 401 renews the session and
 * repeats the call) and false for sign-in, registration and the calls that carry their own
 * credentials. errorCode is what the Integer models post on failure.
 */
public abstract class BaseAndroidViewModel<A, B, C, D> extends ViewModel implements LifecycleObserver {

    protected MutableLiveData<A> data = new MutableLiveData<>();
    protected int errorCode;
    protected RestCall<B> restCall;
    protected RestServices restServices;

    public BaseAndroidViewModel(boolean renewSession) {
        restServices = RestCall.getRestServices(renewSession);
    }

    public BaseAndroidViewModel(boolean renewSession, int errorCode) {
        this(renewSession);
        this.errorCode = errorCode;
    }

    public LiveData<A> getData() {
        return data;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (restCall != null) {
            restCall.cancel();
        }
    }

    public abstract D run(Context context, C input);
}
