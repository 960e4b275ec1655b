/*
 * Binds the dashboard layout to typed view fields and one int variable, battery. The constructor
 * maps 27 slots, casts each slot to its field and forces a first rebind. Later, setBattery or
 * setVariable mark the battery bit dirty and request a rebind. executeBindings then passes the
 * current battery value to the text view in slot 1 through HugFitBindings.setDashboardBattery
 * whenever either dirty bit is set. The static id table ties 25 view ids to slots 2 through 26.
 */
package com.dortetec.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.dortetec.fit.binding.HugFitBindings;

public class ActivityDashboardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Defaults to 0, so the first rebind after construction passes 0 to the battery binding unless
     * setBattery runs first.
     */
    @Nullable
    private int mBattery;
    @NonNull
    public final ImageView back;
    @NonNull
    public final LinearLayout bottomSheet;
    @NonNull
    public final ImageView connection;
    @NonNull
    public final ImageView dashboardIcon;
    @NonNull
    public final LinearLayout dashboardLayout;
    @NonNull
    public final TextView dashboardText;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ImageView healthProfile;
    @NonNull
    public final FrameLayout helpLayout;
    @NonNull
    public final Button helpOk;
    @NonNull
    public final FrameLayout homeContainer;
    @NonNull
    public final ImageView leaderboardIcon;
    @NonNull
    public final LinearLayout leaderboardLayout;
    @NonNull
    public final TextView leaderboardText;
    /**
     * Slots 0 and 1 are missing from the id table, so they stay private; slot 1 is the text view
     * that shows the battery.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final ImageView menu;
    @NonNull
    public final NavigationView navView;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final ImageView sportIcon;
    @NonNull
    public final LinearLayout sportLayout;
    @NonNull
    public final TextView sportText;
    @NonNull
    public final ImageView sync;
    @NonNull
    public final LinearLayout syncBatteryStatus;
    @NonNull
    public final TextView tabBadge;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Bit value 1 marks a battery change and bit value 2 marks invalidateAll; zero means nothing
     * is pending.
     */
    private long mDirtyFlags;

    public ActivityDashboardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The 27 slots are 0 to 26, one more than the highest index in sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[4];
        this.bottomSheet = (LinearLayout) bindings[13];
        this.connection = (ImageView) bindings[8];
        this.dashboardIcon = (ImageView) bindings[15];
        this.dashboardLayout = (LinearLayout) bindings[14];
        this.dashboardText = (TextView) bindings[16];
        this.drawerLayout = (DrawerLayout) bindings[2];
        this.healthProfile = (ImageView) bindings[11];
        this.helpLayout = (FrameLayout) bindings[25];
        this.helpOk = (Button) bindings[26];
        this.homeContainer = (FrameLayout) bindings[12];
        this.leaderboardIcon = (ImageView) bindings[21];
        this.leaderboardLayout = (LinearLayout) bindings[20];
        this.leaderboardText = (TextView) bindings[23];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tags that mapping used to find slots 0 and 1.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.menu = (ImageView) bindings[5];
        this.navView = (NavigationView) bindings[24];
        this.optionsLayout = (LinearLayout) bindings[7];
        this.sportIcon = (ImageView) bindings[18];
        this.sportLayout = (LinearLayout) bindings[17];
        this.sportText = (TextView) bindings[19];
        this.sync = (ImageView) bindings[10];
        this.syncBatteryStatus = (LinearLayout) bindings[9];
        this.tabBadge = (TextView) bindings[22];
        this.toolbar = (Toolbar) bindings[3];
        this.toolbarTitle = (TextView) bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, dropping any pending battery bit. executeBindings tests both bits,
            // so the battery value is still pushed.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 is the battery variable, the same id setBattery passes to notifyPropertyChanged.
        // The value must be a non-null Integer, since null fails when unboxed and other types fail
        // the cast. Any other id returns false.
        if (4 == variableId) {
            this.setBattery((Integer) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setBattery(int Battery) {
        // Stores the value, sets bit 1 under the lock, notifies listeners of property 4 and asks
        // for a rebind. Setting the same value again still triggers a rebind.
        this.mBattery = Battery;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    public int getBattery() {
        return this.mBattery;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Mask 3 covers both bits. After construction the flags are 2, 2 & 3 is nonzero, and the
        // default 0 is pushed. After setBattery(80) the flags are 1, and 80 is pushed.
        int battery = this.mBattery;
        if ((dirtyFlags & 3L) != 0L) {
            HugFitBindings.setDashboardBattery(this.mboundView1, battery);
        }
    }

    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil when a parent is given. The parentless overloads below
        // inflate detached and pass through bind's tag check instead.
        return (ActivityDashboardBinding) DataBindingUtil.inflate(inflater, R.layout.activity_dashboard, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_dashboard, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDashboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDashboardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged layout/activity_dashboard_0; anything else, null included,
        // throws a RuntimeException naming the tag.
        if (!"layout/activity_dashboard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityDashboardBinding(bindingComponent, view);
        }
    }

    static {
        // Each id's slot must match its cast in the constructor: drawer_layout goes to 2, and
        // bindings[2] becomes the DrawerLayout.
        SparseIntArray ids = new SparseIntArray();
        ids.put(R.id.drawer_layout, 2);
        ids.put(R.id.toolbar, 3);
        ids.put(R.id.back, 4);
        ids.put(R.id.menu, 5);
        ids.put(R.id.toolbar_title, 6);
        ids.put(R.id.optionsLayout, 7);
        ids.put(R.id.connection, 8);
        ids.put(R.id.sync_battery_status, 9);
        ids.put(R.id.sync, 10);
        ids.put(R.id.health_profile, 11);
        ids.put(R.id.home_container, 12);
        ids.put(R.id.bottom_sheet, 13);
        ids.put(R.id.dashboard_layout, 14);
        ids.put(R.id.dashboard_icon, 15);
        ids.put(R.id.dashboard_text, 16);
        ids.put(R.id.sport_layout, 17);
        ids.put(R.id.sport_icon, 18);
        ids.put(R.id.sport_text, 19);
        ids.put(R.id.leaderboard_layout, 20);
        ids.put(R.id.leaderboard_icon, 21);
        ids.put(R.id.tab_badge, 22);
        ids.put(R.id.leaderboard_text, 23);
        ids.put(R.id.nav_view, 24);
        ids.put(R.id.help_layout, 25);
        ids.put(R.id.help_ok, 26);
        sViewsWithIds = ids;
    }
}
