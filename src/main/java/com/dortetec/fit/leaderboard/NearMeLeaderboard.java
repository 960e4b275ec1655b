/*
 * Builds the near-me tab from leaderboard entries around the device's last known location. execute
 * first shows the PaperDB copy, then requests coarse location permission through the hosting
 * LeaderboardActivity. It reads the last location and sends it as lat and lng to the server call.
 * When that call reports completion, the rows are rebuilt from PaperDB and user bitmaps are filled
 * from the image cache or downloaded. There is no header row, and nothing is refreshed from the
 * server when permission is refused or no location is available.
 */
package com.dortetec.fit.leaderboard;

import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.dortetec.fit.R;
import com.dortetec.fit.activity.LeaderboardActivity;
import com.dortetec.fit.adapter.LeaderboardAdapter;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.model.Leaderboard;
import com.dortetec.fit.model.LeaderboardData;
import com.dortetec.fit.model.LeaderboardSteps;
import com.dortetec.fit.permission.AskForPermissionDialog;
import com.dortetec.fit.permission.AskForPermissionListener;
import com.dortetec.fit.permission.Permission;
import com.dortetec.fit.permission.PermissionCallback;
import com.dortetec.fit.viewmodels.GetNearMeLeaderboardModel;
import com.dortetec.fit.viewmodels.GetUserImageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class NearMeLeaderboard implements BaseLeaderboard, LifecycleOwner {

    private Context context;

    private Lifecycle lifecycle;

    private ArrayList<Leaderboard> list = new ArrayList<>();

    private LeaderboardAdapter leaderboardAdapter;

    /**
     * Bitmaps keyed by image id, shared with the adapter and filled as cache hits or downloads
     * come in.
     */
    private ConcurrentHashMap<Long, Bitmap> imageList = new ConcurrentHashMap<>();

    public NearMeLeaderboard(Context context, int viewMore, Lifecycle lifecycle) {
        this.context = context;
        this.lifecycle = lifecycle;

        leaderboardAdapter = new LeaderboardAdapter(context, viewMore, list, imageList);

        // mFusedLocationClient is declared further down, but it is created here once, before any
        // getLocation call needs it.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    @Override
    public void callServer(@Nullable Map<String, String> params) {
        GetNearMeLeaderboardModel getNearMeLeaderboardModel = new GetNearMeLeaderboardModel(2);
        // params carries the lat and lng strings built in getLocation. A non-null Integer only
        // signals completion, and the rows are reread from PaperDB.
        getNearMeLeaderboardModel.run(context, params).getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer != null) {
                    getFromDB();
                }
            }
        });
    }

    @Override
    public void getFromDB() {
        // Clearing lets this run for the initial cache load and again after each server result
        // without duplicating rows.
        if (list.size() > 0) {
            list.clear();
        }

        LeaderboardData leaderboardData = PaperDB.getInstance().get().read("near_me_leader_board", null);

        // A missing cache or steps list leaves the list empty, with no placeholder row.
        if (leaderboardData != null) {
            ArrayList<LeaderboardSteps> leaderboardSteps = leaderboardData.getSteps();

            if (leaderboardSteps != null) {
                for (LeaderboardSteps obj : leaderboardSteps) {

                    if (obj != null && obj.getWeekData() != null) {
                        // The total is the sum of the weekData values; for example, 1200 and 800
                        // give 2000. It is set before the in-place sort so the sort sees it.
                        int total = 0;
                        TreeMap<String, Long> weekData = obj.getWeekData();
                        for (Map.Entry<String, Long> entry : weekData.entrySet()) {
                            total += entry.getValue();
                        }
                        obj.setTotal(total);
                    }
                }
                Collections.sort(leaderboardSteps);

                for (LeaderboardSteps obj : leaderboardSteps) {
                    list.add(new Leaderboard(3, obj));
                }
            }
        }
        leaderboardAdapter.notifyDataSetChanged();

        // Image loading follows publication, so downloaded bitmaps appear through later adapter
        // refreshes.
        getUserImages(leaderboardData);
    }

    private void getUserImages(LeaderboardData leaderboardData) {
        if (leaderboardData != null) {
            ArrayList<LeaderboardSteps> leaderboardSteps = leaderboardData.getSteps();
            if (leaderboardSteps != null) {
                for (LeaderboardSteps obj : leaderboardSteps) {
                    // The image id must be positive. A cache hit goes straight into the shared
                    // map, and a miss starts a download that saves to both caches.
                    if (obj != null && obj.getImageId() > 0) {
                        Bitmap bitmap = PaperDB.getImage(obj.getImageId());
                        if (bitmap == null) {
                            GetUserImageModel getUserImageModel = new GetUserImageModel();
                            getUserImageModel.run(context, String.valueOf(obj.getImageId())).getData().observe(this, new Observer<Bitmap>() {
                                @Override
                                public void onChanged(@Nullable Bitmap bitmap) {
                                    if (bitmap != null) {
                                        imageList.put(obj.getImageId(), bitmap);
                                        PaperDB.saveImage(obj.getImageId(), bitmap);
                                        leaderboardAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        } else {
                            imageList.put(obj.getImageId(), bitmap);
                        }
                    }
                }
                // This refresh covers the cache hits found synchronously.
                leaderboardAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(leaderboardAdapter);
    }

    @Override
    public void execute() {
        // Cached rows are shown before the permission and location steps, which may never reach
        // the server.
        getFromDB();
        getLocation();
    }

    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * context must be a LeaderboardActivity, since both the permission request and the success
     * listener cast it to that type.
     */
    private void getLocation() {
        ((LeaderboardActivity) context).requestPermission(Permission.COARSE_LOCATION, new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted, boolean permanentlyDenied) {
                // The dialog is shown only when the callback reports a refusal and the system
                // check agrees. If either one says granted, the location is read.
                if (!granted && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    new AskForPermissionDialog(context, context.getString(R.string.location_permission_required_for_find_people_near_u), permanentlyDenied, new AskForPermissionListener() {
                        @Override
                        public void ask() {
                            // Retrying re-enters getLocation, so the request and the dialog can
                            // repeat until permission is granted or deny is chosen.
                            getLocation();
                        }

                        // Deny only shows a toast pointing to settings, and the tab keeps its
                        // cached rows.
                        @Override
                        public void deny() {
                            ((LeaderboardActivity) context).toastView(context.getString(R.string.location_permission_required_for_find_people_near_u_in_settings));
                        }
                    }).show();
                } else {
                    // getLastLocation can succeed with a null location, and then no request is
                    // made. The listener is scoped to the activity, so it is removed when the
                    // activity stops.
                    mFusedLocationClient.getLastLocation()
                            .addOnSuccessListener((LeaderboardActivity) context, new OnSuccessListener<Location>() {
                                @Override
                                public void onSuccess(Location location) {
                                    if (location != null) {
                                        Map<String, String> params = new HashMap<>();
                                        // Coordinates are sent as decimal strings; for example,
                                        // 51.5 and -0.12 become "51.5" and "-0.12".
                                        params.put("lat", String.valueOf(location.getLatitude()));
                                        params.put("lng", String.valueOf(location.getLongitude()));
                                        callServer(params);
                                    }
                                }
                            });
                }
            }
        });
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Returns the host lifecycle, so every observer registered with this owner is dropped when
        // that lifecycle is destroyed.
        return lifecycle;
    }
}
