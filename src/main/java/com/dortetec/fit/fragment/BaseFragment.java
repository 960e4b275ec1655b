package com.dortetec.fit.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dortetec.fit.activity.BaseActivity;
import com.dortetec.fit.db.room.AppDatabase;
import com.dortetec.fit.permission.Permission;
import com.dortetec.fit.permission.PermissionCallback;

/**
 * Base of every screen fragment. resume() and pause() run while the fragment is the one in front:
 * FragmentStackHandler hides the fragments below the top one, and a hidden fragment is paused.
 * A pager page is resumed again when it becomes the visible page.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected AppDatabase appDatabase;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        appDatabase = AppDatabase.getDatabase(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            if (hidden) {
                pause();
            } else {
                resume();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !isHidden()) {
            resume();
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    public void start() {
    }

    public void stop() {
    }

    /**
     * The root takes the taps that reach no other view, and such a tap closes the keyboard.
     */
    protected void observeClick(View view) {
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(context);
            }
        });
    }

    /**
     * Asks through the host activity, which receives the system's answer.
     */
    public void requestPermission(Permission permission, PermissionCallback permissionCallback) {
        ((BaseActivity) getActivity()).requestPermission(permission, permissionCallback);
    }

    public void snackBarView(String message) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).snackBarView(message);
        }
    }

    public void toastView(String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    public void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            View view = activity.getCurrentFocus();
            if (view == null) {
                view = activity.getWindow().getDecorView();
            }
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void syncedAfterPaired() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).syncedAfterPaired();
        }
    }
}
