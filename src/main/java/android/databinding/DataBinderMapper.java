/*
 * Maps layout identifiers to view-binding objects, and binding-variable indexes to their names.
 * getLayoutId turns a view tag such as "layout/dialog_gps_0" into an R.layout id. getDataBinder
 * takes that id plus an inflated root view and calls the matching binding class's static bind
 * method. convertBrIdToString turns an integer index into a variable name through the static
 * InnerBrLookup table. getLayoutId and the single-view getDataBinder handle the same 69 layouts,
 * so a tag that resolves to a nonzero id always reaches a bind call there; an unknown tag or id
 * gives 0 or null rather than an exception.
 */
package android.databinding;

import com.dortetec.fit.R;
import com.dortetec.fit.databinding.ActivityCameraBinding;
import com.dortetec.fit.databinding.ActivityDashboardBinding;
import com.dortetec.fit.databinding.ActivityLeaderboardBinding;
import com.dortetec.fit.databinding.ActivityOtherBinding;
import com.dortetec.fit.databinding.ActivitySignInRegisterBinding;
import com.dortetec.fit.databinding.ActivitySportSummaryBinding;
import com.dortetec.fit.databinding.ActivitySummaryBinding;
import com.dortetec.fit.databinding.DialogAlarmAlertBinding;
import com.dortetec.fit.databinding.DialogAskForPermissionBinding;
import com.dortetec.fit.databinding.DialogAskForRetryBinding;
import com.dortetec.fit.databinding.DialogBluetoothWarningBinding;
import com.dortetec.fit.databinding.DialogCalorieBurnChartBinding;
import com.dortetec.fit.databinding.DialogChangeMobileBinding;
import com.dortetec.fit.databinding.DialogChangePinBinding;
import com.dortetec.fit.databinding.DialogFindPhoneBinding;
import com.dortetec.fit.databinding.DialogForgotPinBinding;
import com.dortetec.fit.databinding.DialogGoalSetBinding;
import com.dortetec.fit.databinding.DialogGpsBinding;
import com.dortetec.fit.databinding.DialogImageSelectBinding;
import com.dortetec.fit.databinding.DialogInternetWarningBinding;
import com.dortetec.fit.databinding.DialogLoadingBinding;
import com.dortetec.fit.databinding.DialogNetworkErrorBinding;
import com.dortetec.fit.databinding.DialogPickContactPhoneNumberBinding;
import com.dortetec.fit.databinding.DialogResetPinBinding;
import com.dortetec.fit.databinding.DialogUiErrorBinding;
import com.dortetec.fit.databinding.DialogUiWarningBinding;
import com.dortetec.fit.databinding.FragmentAlarmBinding;
import com.dortetec.fit.databinding.FragmentAlarmListBinding;
import com.dortetec.fit.databinding.FragmentBleScanBinding;
import com.dortetec.fit.databinding.FragmentDashboardBinding;
import com.dortetec.fit.databinding.FragmentDndBinding;
import com.dortetec.fit.databinding.FragmentFriendsRequestsBinding;
import com.dortetec.fit.databinding.FragmentImageCropBinding;
import com.dortetec.fit.databinding.FragmentLeaderboardBinding;
import com.dortetec.fit.databinding.FragmentLeaderboardUserBinding;
import com.dortetec.fit.databinding.FragmentLeaderboardViewpagerBinding;
import com.dortetec.fit.databinding.FragmentMusicBinding;
import com.dortetec.fit.databinding.FragmentNewSportBinding;
import com.dortetec.fit.databinding.FragmentNotificationsBinding;
import com.dortetec.fit.databinding.FragmentRegisterBinding;
import com.dortetec.fit.databinding.FragmentRegistrationOtpBinding;
import com.dortetec.fit.databinding.FragmentRegistrationUserDetailsBinding;
import com.dortetec.fit.databinding.FragmentSearchFriendsBinding;
import com.dortetec.fit.databinding.FragmentSedentaryAlertBinding;
import com.dortetec.fit.databinding.FragmentSettingsBinding;
import com.dortetec.fit.databinding.FragmentSignInBinding;
import com.dortetec.fit.databinding.FragmentSignInRegisterBinding;
import com.dortetec.fit.databinding.FragmentUserBinding;
import com.dortetec.fit.databinding.FragmentUserInfoBinding;
import com.dortetec.fit.databinding.MusicControlItemBinding;
import com.dortetec.fit.databinding.NavHeaderDashboardBinding;
import com.dortetec.fit.databinding.ViewAlarmListBinding;
import com.dortetec.fit.databinding.ViewBarChartBinding;
import com.dortetec.fit.databinding.ViewBleLayoutBinding;
import com.dortetec.fit.databinding.ViewCountryCodePickerBinding;
import com.dortetec.fit.databinding.ViewCountryLayoutBinding;
import com.dortetec.fit.databinding.ViewDashboardGridBinding;
import com.dortetec.fit.databinding.ViewFriendPendingRequestBinding;
import com.dortetec.fit.databinding.ViewFriendRequestBinding;
import com.dortetec.fit.databinding.ViewLeaderBoardChartBinding;
import com.dortetec.fit.databinding.ViewLeaderboardHeaderBinding;
import com.dortetec.fit.databinding.ViewLineChartBinding;
import com.dortetec.fit.databinding.ViewMobileNumberBinding;
import com.dortetec.fit.databinding.ViewNotificationLayoutBinding;
import com.dortetec.fit.databinding.ViewSettingsGridBinding;
import com.dortetec.fit.databinding.ViewSportLayoutBinding;
import com.dortetec.fit.databinding.ViewSportSummaryGridBinding;
import com.dortetec.fit.databinding.ViewSummaryGridBinding;
import com.dortetec.fit.databinding.ViewUserDataBinding;

/**
 * Package-private, so only code in the android.databinding package can reach it. Apart from the
 * constant below it has no fields, so one instance can serve any number of lookups in any order.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 21;

  /**
   * Takes no arguments and sets nothing, since every lookup works only from its parameters and the
   * static key table.
   */
  public DataBinderMapper() {
  }

  /**
   * Resolves layoutId by exact value: each case passes the already-inflated view and the component
   * to the static bind of the binding class for that layout, and returns whatever that call gives.
   * The view must be the root of the layout named by layoutId, because the bind method is chosen
   * from the id alone and nothing here checks the view against it. An id with no case, including 0
   * from a failed getLayoutId, leaves the switch and gets null.
   */
  public android.databinding.ViewDataBinding getDataBinder(
      android.databinding.DataBindingComponent bindingComponent, android.view.View view,
      int layoutId) {
    // Switch labels must be constant expressions, so each R.layout value used here is a
    // compile-time int, and two equal values would not compile; each id therefore selects at most
    // one branch. The cases run in alphabetical order of layout name only for reading, and since
    // matching is by value, reordering them changes nothing.
    switch(layoutId) {
                // Example: getLayoutId("layout/activity_camera_0") returns
                // R.layout.activity_camera, and passing that id here with the same root view
                // returns ActivityCameraBinding.bind(view, bindingComponent).
                case R.layout.activity_camera:
                    return ActivityCameraBinding.bind(view, bindingComponent);
                case R.layout.activity_dashboard:
                    return ActivityDashboardBinding.bind(view, bindingComponent);
                case R.layout.activity_leaderboard:
                    return ActivityLeaderboardBinding.bind(view, bindingComponent);
                case R.layout.activity_other:
                    return ActivityOtherBinding.bind(view, bindingComponent);
                case R.layout.activity_sign_in_register:
                    return ActivitySignInRegisterBinding.bind(view, bindingComponent);
                case R.layout.activity_sport_summary:
                    return ActivitySportSummaryBinding.bind(view, bindingComponent);
                case R.layout.activity_summary:
                    return ActivitySummaryBinding.bind(view, bindingComponent);
                // The dialog_ cases run from here to dialog_ui_warning. A new layout needs its own
                // case here, its binding import and a matching tag branch in getLayoutId; without
                // the tag branch its tag maps to 0, and without the case here its id gives null.
                case R.layout.dialog_alarm_alert:
                    return DialogAlarmAlertBinding.bind(view, bindingComponent);
                case R.layout.dialog_ask_for_permission:
                    return DialogAskForPermissionBinding.bind(view, bindingComponent);
                case R.layout.dialog_ask_for_retry:
                    return DialogAskForRetryBinding.bind(view, bindingComponent);
                case R.layout.dialog_bluetooth_warning:
                    return DialogBluetoothWarningBinding.bind(view, bindingComponent);
                case R.layout.dialog_calorie_burn_chart:
                    return DialogCalorieBurnChartBinding.bind(view, bindingComponent);
                case R.layout.dialog_change_mobile:
                    return DialogChangeMobileBinding.bind(view, bindingComponent);
                case R.layout.dialog_change_pin:
                    return DialogChangePinBinding.bind(view, bindingComponent);
                case R.layout.dialog_find_phone:
                    return DialogFindPhoneBinding.bind(view, bindingComponent);
                case R.layout.dialog_forgot_pin:
                    return DialogForgotPinBinding.bind(view, bindingComponent);
                case R.layout.dialog_goal_set:
                    return DialogGoalSetBinding.bind(view, bindingComponent);
                case R.layout.dialog_gps:
                    return DialogGpsBinding.bind(view, bindingComponent);
                case R.layout.dialog_image_select:
                    return DialogImageSelectBinding.bind(view, bindingComponent);
                case R.layout.dialog_internet_warning:
                    return DialogInternetWarningBinding.bind(view, bindingComponent);
                case R.layout.dialog_loading:
                    return DialogLoadingBinding.bind(view, bindingComponent);
                case R.layout.dialog_network_error:
                    return DialogNetworkErrorBinding.bind(view, bindingComponent);
                case R.layout.dialog_pick_contact_phone_number:
                    return DialogPickContactPhoneNumberBinding.bind(view, bindingComponent);
                case R.layout.dialog_reset_pin:
                    return DialogResetPinBinding.bind(view, bindingComponent);
                case R.layout.dialog_ui_error:
                    return DialogUiErrorBinding.bind(view, bindingComponent);
                case R.layout.dialog_ui_warning:
                    return DialogUiWarningBinding.bind(view, bindingComponent);
                // Layouts whose names share a prefix, such as fragment_leaderboard,
                // fragment_leaderboard_user and fragment_leaderboard_viewpager, are separate
                // constants, and each binds through its own class; none falls back to another.
                case R.layout.fragment_alarm:
                    return FragmentAlarmBinding.bind(view, bindingComponent);
                case R.layout.fragment_alarm_list:
                    return FragmentAlarmListBinding.bind(view, bindingComponent);
                case R.layout.fragment_ble_scan:
                    return FragmentBleScanBinding.bind(view, bindingComponent);
                // activity_dashboard, fragment_dashboard and nav_header_dashboard are three
                // distinct layouts with three distinct bindings; the shared word in their names
                // does not link them here.
                case R.layout.fragment_dashboard:
                    return FragmentDashboardBinding.bind(view, bindingComponent);
                case R.layout.fragment_dnd:
                    return FragmentDndBinding.bind(view, bindingComponent);
                case R.layout.fragment_friends_requests:
                    return FragmentFriendsRequestsBinding.bind(view, bindingComponent);
                case R.layout.fragment_image_crop:
                    return FragmentImageCropBinding.bind(view, bindingComponent);
                case R.layout.fragment_leaderboard:
                    return FragmentLeaderboardBinding.bind(view, bindingComponent);
                case R.layout.fragment_leaderboard_user:
                    return FragmentLeaderboardUserBinding.bind(view, bindingComponent);
                case R.layout.fragment_leaderboard_viewpager:
                    return FragmentLeaderboardViewpagerBinding.bind(view, bindingComponent);
                case R.layout.fragment_music:
                    return FragmentMusicBinding.bind(view, bindingComponent);
                case R.layout.fragment_new_sport:
                    return FragmentNewSportBinding.bind(view, bindingComponent);
                case R.layout.fragment_notifications:
                    return FragmentNotificationsBinding.bind(view, bindingComponent);
                case R.layout.fragment_register:
                    return FragmentRegisterBinding.bind(view, bindingComponent);
                case R.layout.fragment_registration_otp:
                    return FragmentRegistrationOtpBinding.bind(view, bindingComponent);
                case R.layout.fragment_registration_user_details:
                    return FragmentRegistrationUserDetailsBinding.bind(view, bindingComponent);
                case R.layout.fragment_search_friends:
                    return FragmentSearchFriendsBinding.bind(view, bindingComponent);
                case R.layout.fragment_sedentary_alert:
                    return FragmentSedentaryAlertBinding.bind(view, bindingComponent);
                case R.layout.fragment_settings:
                    return FragmentSettingsBinding.bind(view, bindingComponent);
                case R.layout.fragment_sign_in:
                    return FragmentSignInBinding.bind(view, bindingComponent);
                case R.layout.fragment_sign_in_register:
                    return FragmentSignInRegisterBinding.bind(view, bindingComponent);
                case R.layout.fragment_user:
                    return FragmentUserBinding.bind(view, bindingComponent);
                case R.layout.fragment_user_info:
                    return FragmentUserInfoBinding.bind(view, bindingComponent);
                // music_control_item and nav_header_dashboard sit between the fragment and view
                // groups only because of alphabetical order; they bind like every other case.
                case R.layout.music_control_item:
                    return MusicControlItemBinding.bind(view, bindingComponent);
                case R.layout.nav_header_dashboard:
                    return NavHeaderDashboardBinding.bind(view, bindingComponent);
                // The view_ cases, through view_user_data, cover the remaining layouts. Each
                // branch returns, so no case falls through into the next.
                case R.layout.view_alarm_list:
                    return ViewAlarmListBinding.bind(view, bindingComponent);
                case R.layout.view_bar_chart:
                    return ViewBarChartBinding.bind(view, bindingComponent);
                case R.layout.view_ble_layout:
                    return ViewBleLayoutBinding.bind(view, bindingComponent);
                case R.layout.view_country_code_picker:
                    return ViewCountryCodePickerBinding.bind(view, bindingComponent);
                case R.layout.view_country_layout:
                    return ViewCountryLayoutBinding.bind(view, bindingComponent);
                case R.layout.view_dashboard_grid:
                    return ViewDashboardGridBinding.bind(view, bindingComponent);
                case R.layout.view_friend_pending_request:
                    return ViewFriendPendingRequestBinding.bind(view, bindingComponent);
                case R.layout.view_friend_request:
                    return ViewFriendRequestBinding.bind(view, bindingComponent);
                case R.layout.view_leader_board_chart:
                    return ViewLeaderBoardChartBinding.bind(view, bindingComponent);
                case R.layout.view_leaderboard_header:
                    return ViewLeaderboardHeaderBinding.bind(view, bindingComponent);
                case R.layout.view_line_chart:
                    return ViewLineChartBinding.bind(view, bindingComponent);
                case R.layout.view_mobile_number:
                    return ViewMobileNumberBinding.bind(view, bindingComponent);
                case R.layout.view_notification_layout:
                    return ViewNotificationLayoutBinding.bind(view, bindingComponent);
                case R.layout.view_settings_grid:
                    return ViewSettingsGridBinding.bind(view, bindingComponent);
                case R.layout.view_sport_layout:
                    return ViewSportLayoutBinding.bind(view, bindingComponent);
                case R.layout.view_sport_summary_grid:
                    return ViewSportSummaryGridBinding.bind(view, bindingComponent);
                case R.layout.view_summary_grid:
                    return ViewSummaryGridBinding.bind(view, bindingComponent);
                case R.layout.view_user_data:
                    return ViewUserDataBinding.bind(view, bindingComponent);
        }
    // Reached only when layoutId matches no case, for example 0 or the id of a layout not listed
    // above. Callers then get null instead of an exception and must check for it.
    return null;
  }

  /**
   * This overload returns null for every layout id and every view array. A caller that passes
   * several root views therefore never gets a binding from this class; only the single-view
   * overload above binds anything.
   */
  android.databinding.ViewDataBinding getDataBinder(
      android.databinding.DataBindingComponent bindingComponent, android.view.View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Turns a view tag into a layout id in two steps: the tag's String.hashCode picks a case, then
   * String.equals confirms the full text, because different strings can share a hash. Each
   * accepted tag has the form "layout/<layout name>_0". Any other text returns 0, including the
   * same name with another suffix or without the "layout/" prefix. Example: "layout/dialog_gps_0"
   * reaches case -1934913815, equals succeeds, and R.layout.dialog_gps is returned.
   */
  int getLayoutId(String tag) {
    // A null tag returns 0 before hashCode is called, since calling hashCode on null would throw
    // NullPointerException; 0 is also the result for any unmatched tag.
    if (tag == null) {
      return 0;
    }
    // Computed once and switched on, so each lookup costs one hash and at most one equals
    // comparison rather than one comparison per known tag.
    final int code = tag.hashCode();
    switch(code) {
      // Case labels are listed in ascending numeric order, and each label has exactly one tag
      // string, so no two tags here share a bucket.
      case -2109747826: {
        // The equals check guards against a different tag that happens to have this same hash.
        // Such a tag skips the return, breaks out of this block and ends at the final return 0.
        if(tag.equals("layout/view_bar_chart_0")) {
          return com.dortetec.fit.R.layout.view_bar_chart;
        }
        break;
      }
      case -2073833770: {
        // The whole string must match, not just its start, for
        // R.layout.dialog_pick_contact_phone_number to be returned, however long the tag is.
        if(tag.equals("layout/dialog_pick_contact_phone_number_0")) {
          return com.dortetec.fit.R.layout.dialog_pick_contact_phone_number;
        }
        break;
      }
      case -1949947197: {
        if(tag.equals("layout/dialog_image_select_0")) {
          return com.dortetec.fit.R.layout.dialog_image_select;
        }
        break;
      }
      case -1934913815: {
        if(tag.equals("layout/dialog_gps_0")) {
          return com.dortetec.fit.R.layout.dialog_gps;
        }
        break;
      }
      case -1859361365: {
        if(tag.equals("layout/dialog_ask_for_retry_0")) {
          return com.dortetec.fit.R.layout.dialog_ask_for_retry;
        }
        break;
      }
      case -1854838310: {
        if(tag.equals("layout/activity_dashboard_0")) {
          return com.dortetec.fit.R.layout.activity_dashboard;
        }
        break;
      }
      case -1774626175: {
        if(tag.equals("layout/dialog_internet_warning_0")) {
          return com.dortetec.fit.R.layout.dialog_internet_warning;
        }
        break;
      }
      case -1725734442: {
        if(tag.equals("layout/activity_other_0")) {
          return com.dortetec.fit.R.layout.activity_other;
        }
        break;
      }
      case -1572656356: {
        if(tag.equals("layout/dialog_forgot_pin_0")) {
          return com.dortetec.fit.R.layout.dialog_forgot_pin;
        }
        break;
      }
      case -1558282341: {
        if(tag.equals("layout/fragment_dashboard_0")) {
          return com.dortetec.fit.R.layout.fragment_dashboard;
        }
        break;
      }
      case -1480762983: {
        if(tag.equals("layout/fragment_search_friends_0")) {
          return com.dortetec.fit.R.layout.fragment_search_friends;
        }
        break;
      }
      case -1471823079: {
        if(tag.equals("layout/dialog_goal_set_0")) {
          return com.dortetec.fit.R.layout.dialog_goal_set;
        }
        break;
      }
      case -1443495152: {
        if(tag.equals("layout/view_sport_summary_grid_0")) {
          return com.dortetec.fit.R.layout.view_sport_summary_grid;
        }
        break;
      }
      case -1408939092: {
        if(tag.equals("layout/activity_summary_0")) {
          return com.dortetec.fit.R.layout.activity_summary;
        }
        break;
      }
      case -1157826244: {
        if(tag.equals("layout/fragment_ble_scan_0")) {
          return com.dortetec.fit.R.layout.fragment_ble_scan;
        }
        break;
      }
      case -1136753772: {
        if(tag.equals("layout/dialog_ui_warning_0")) {
          return com.dortetec.fit.R.layout.dialog_ui_warning;
        }
        break;
      }
      case -1019664188: {
        // Matching is exact, so "layout/fragment_leaderboard_user_0" and
        // "layout/fragment_leaderboard_viewpager_0" never match here even though they begin with
        // the same text; each has its own case further down.
        if(tag.equals("layout/fragment_leaderboard_0")) {
          return com.dortetec.fit.R.layout.fragment_leaderboard;
        }
        break;
      }
      case -985484679: {
        if(tag.equals("layout/view_line_chart_0")) {
          return com.dortetec.fit.R.layout.view_line_chart;
        }
        break;
      }
      case -981910768: {
        if(tag.equals("layout/dialog_change_mobile_0")) {
          return com.dortetec.fit.R.layout.dialog_change_mobile;
        }
        break;
      }
      case -936599263: {
        if(tag.equals("layout/activity_camera_0")) {
          return com.dortetec.fit.R.layout.activity_camera;
        }
        break;
      }
      case -917247305: {
        if(tag.equals("layout/view_dashboard_grid_0")) {
          return com.dortetec.fit.R.layout.view_dashboard_grid;
        }
        break;
      }
      case -887968695: {
        if(tag.equals("layout/fragment_friends_requests_0")) {
          return com.dortetec.fit.R.layout.fragment_friends_requests;
        }
        break;
      }
      case -748217218: {
        if(tag.equals("layout/fragment_register_0")) {
          return com.dortetec.fit.R.layout.fragment_register;
        }
        break;
      }
      case -740346714: {
        if(tag.equals("layout/fragment_user_0")) {
          return com.dortetec.fit.R.layout.fragment_user;
        }
        break;
      }
      case -455374559: {
        if(tag.equals("layout/fragment_dnd_0")) {
          return com.dortetec.fit.R.layout.fragment_dnd;
        }
        break;
      }
      case -432272331: {
        if(tag.equals("layout/view_leaderboard_header_0")) {
          return com.dortetec.fit.R.layout.view_leaderboard_header;
        }
        break;
      }
      case -410423577: {
        if(tag.equals("layout/fragment_alarm_list_0")) {
          return com.dortetec.fit.R.layout.fragment_alarm_list;
        }
        break;
      }
      case -386699851: {
        if(tag.equals("layout/view_leader_board_chart_0")) {
          return com.dortetec.fit.R.layout.view_leader_board_chart;
        }
        break;
      }
      case -299119621: {
        if(tag.equals("layout/dialog_loading_0")) {
          return com.dortetec.fit.R.layout.dialog_loading;
        }
        break;
      }
      case -296669696: {
        if(tag.equals("layout/fragment_registration_otp_0")) {
          return com.dortetec.fit.R.layout.fragment_registration_otp;
        }
        break;
      }
      case -277886802: {
        // Only the exact text matches here; "layout/fragment_sign_in_register_0" has a different
        // hash and is handled under its own case, returning a different layout id.
        if(tag.equals("layout/fragment_sign_in_0")) {
          return com.dortetec.fit.R.layout.fragment_sign_in;
        }
        break;
      }
      case -177930775: {
        if(tag.equals("layout/dialog_change_pin_0")) {
          return com.dortetec.fit.R.layout.dialog_change_pin;
        }
        break;
      }
      case -54146577: {
        if(tag.equals("layout/fragment_notifications_0")) {
          return com.dortetec.fit.R.layout.fragment_notifications;
        }
        break;
      }
      case -28827095: {
        if(tag.equals("layout/fragment_user_info_0")) {
          return com.dortetec.fit.R.layout.fragment_user_info;
        }
        break;
      }
      case 83918316: {
        if(tag.equals("layout/fragment_music_0")) {
          return com.dortetec.fit.R.layout.fragment_music;
        }
        break;
      }
      case 107456420: {
        if(tag.equals("layout/dialog_reset_pin_0")) {
          return com.dortetec.fit.R.layout.dialog_reset_pin;
        }
        break;
      }
      case 109403054: {
        if(tag.equals("layout/dialog_ask_for_permission_0")) {
          return com.dortetec.fit.R.layout.dialog_ask_for_permission;
        }
        break;
      }
      case 145905324: {
        if(tag.equals("layout/view_friend_pending_request_0")) {
          return com.dortetec.fit.R.layout.view_friend_pending_request;
        }
        break;
      }
      case 208603139: {
        if(tag.equals("layout/fragment_leaderboard_viewpager_0")) {
          return com.dortetec.fit.R.layout.fragment_leaderboard_viewpager;
        }
        break;
      }
      case 220362255: {
        if(tag.equals("layout/fragment_image_crop_0")) {
          return com.dortetec.fit.R.layout.fragment_image_crop;
        }
        break;
      }
      case 271845754: {
        if(tag.equals("layout/view_user_data_0")) {
          return com.dortetec.fit.R.layout.view_user_data;
        }
        break;
      }
      case 495692770: {
        if(tag.equals("layout/view_mobile_number_0")) {
          return com.dortetec.fit.R.layout.view_mobile_number;
        }
        break;
      }
      case 557619828: {
        if(tag.equals("layout/view_ble_layout_0")) {
          return com.dortetec.fit.R.layout.view_ble_layout;
        }
        break;
      }
      case 586297369: {
        if(tag.equals("layout/view_country_layout_0")) {
          return com.dortetec.fit.R.layout.view_country_layout;
        }
        break;
      }
      case 640170209: {
        // activity_sport_summary and view_sport_summary_grid are distinct tags with distinct
        // hashes, so each returns only its own layout id.
        if(tag.equals("layout/activity_sport_summary_0")) {
          return com.dortetec.fit.R.layout.activity_sport_summary;
        }
        break;
      }
      case 713163478: {
        if(tag.equals("layout/fragment_sign_in_register_0")) {
          return com.dortetec.fit.R.layout.fragment_sign_in_register;
        }
        break;
      }
      case 721860436: {
        if(tag.equals("layout/view_friend_request_0")) {
          return com.dortetec.fit.R.layout.view_friend_request;
        }
        break;
      }
      case 763634491: {
        if(tag.equals("layout/view_sport_layout_0")) {
          return com.dortetec.fit.R.layout.view_sport_layout;
        }
        break;
      }
      case 776976965: {
        if(tag.equals("layout/music_control_item_0")) {
          return com.dortetec.fit.R.layout.music_control_item;
        }
        break;
      }
      case 822718002: {
        if(tag.equals("layout/view_alarm_list_0")) {
          return com.dortetec.fit.R.layout.view_alarm_list;
        }
        break;
      }
      case 887167683: {
        if(tag.equals("layout/dialog_calorie_burn_chart_0")) {
          return com.dortetec.fit.R.layout.dialog_calorie_burn_chart;
        }
        break;
      }
      case 926381357: {
        if(tag.equals("layout/dialog_alarm_alert_0")) {
          return com.dortetec.fit.R.layout.dialog_alarm_alert;
        }
        break;
      }
      case 1063117751: {
        if(tag.equals("layout/activity_sign_in_register_0")) {
          return com.dortetec.fit.R.layout.activity_sign_in_register;
        }
        break;
      }
      case 1117800958: {
        if(tag.equals("layout/fragment_settings_0")) {
          return com.dortetec.fit.R.layout.fragment_settings;
        }
        break;
      }
      case 1183528979: {
        if(tag.equals("layout/fragment_sedentary_alert_0")) {
          return com.dortetec.fit.R.layout.fragment_sedentary_alert;
        }
        break;
      }
      case 1208658075: {
        // fragment_registration_user_details and fragment_registration_otp share a prefix but sit
        // under different hash cases, and each equals check compares the full tag.
        if(tag.equals("layout/fragment_registration_user_details_0")) {
          return com.dortetec.fit.R.layout.fragment_registration_user_details;
        }
        break;
      }
      case 1215661194: {
        if(tag.equals("layout/dialog_bluetooth_warning_0")) {
          return com.dortetec.fit.R.layout.dialog_bluetooth_warning;
        }
        break;
      }
      case 1338139091: {
        if(tag.equals("layout/view_country_code_picker_0")) {
          return com.dortetec.fit.R.layout.view_country_code_picker;
        }
        break;
      }
      case 1406822966: {
        if(tag.equals("layout/dialog_network_error_0")) {
          return com.dortetec.fit.R.layout.dialog_network_error;
        }
        break;
      }
      case 1419237451: {
        if(tag.equals("layout/dialog_find_phone_0")) {
          return com.dortetec.fit.R.layout.dialog_find_phone;
        }
        break;
      }
      case 1693992104: {
        if(tag.equals("layout/fragment_leaderboard_user_0")) {
          return com.dortetec.fit.R.layout.fragment_leaderboard_user;
        }
        break;
      }
      case 1752858435: {
        if(tag.equals("layout/activity_leaderboard_0")) {
          return com.dortetec.fit.R.layout.activity_leaderboard;
        }
        break;
      }
      case 1761861824: {
        if(tag.equals("layout/dialog_ui_error_0")) {
          return com.dortetec.fit.R.layout.dialog_ui_error;
        }
        break;
      }
      case 1814822206: {
        if(tag.equals("layout/view_settings_grid_0")) {
          return com.dortetec.fit.R.layout.view_settings_grid;
        }
        break;
      }
      case 1833735450: {
        if(tag.equals("layout/view_notification_layout_0")) {
          return com.dortetec.fit.R.layout.view_notification_layout;
        }
        break;
      }
      case 1847131060: {
        if(tag.equals("layout/nav_header_dashboard_0")) {
          return com.dortetec.fit.R.layout.nav_header_dashboard;
        }
        break;
      }
      case 1964946652: {
        if(tag.equals("layout/fragment_new_sport_0")) {
          return com.dortetec.fit.R.layout.fragment_new_sport;
        }
        break;
      }
      case 2044768024: {
        if(tag.equals("layout/fragment_alarm_0")) {
          return com.dortetec.fit.R.layout.fragment_alarm;
        }
        break;
      }
      case 2078899877: {
        if(tag.equals("layout/view_summary_grid_0")) {
          return com.dortetec.fit.R.layout.view_summary_grid;
        }
        break;
      }
    }
    // Reached for an empty string, an unknown name, a wrong suffix or a hash match that failed
    // equals. Android resource ids are never 0, so this result cannot be mistaken for a real
    // layout, and passing it to getDataBinder gives null.
    return 0;
  }

  /**
   * Returns the name stored at index id in InnerBrLookup.sKeys, or null when id is outside 0 to
   * length minus 1. With the 41 entries listed there, id 0 gives "_all", id 40 gives "ver", and id
   * 41 or -1 gives null.
   */
  String convertBrIdToString(int id) {
    // Both bounds are checked before indexing, so an out-of-range id returns null instead of
    // throwing ArrayIndexOutOfBoundsException. The upper bound follows the array length, so adding
    // names keeps the check correct.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // Index and name line up only by array position: inserting a name earlier in the list shifts
    // every later index. For example, a new entry placed before "user" would move "user" from 38
    // to 39.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Nested and private, so sKeys is reachable only from this class. Under Java class
   * initialization, the array is built when InnerBrLookup is first used, which here is the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Names are stored in ascending character order with "_all" at index 0. Each is kept exactly
     * as written, so "leaderbaord" at 19 and "leaderboard" at 20 are separate entries with
     * separate indexes.
     */
    static String[] sKeys = new String[] {
      "_all"
      ,"activeMins"
      ,"activity"
      ,"alarm"
      ,"battery"
      ,"button"
      ,"callback"
      ,"color"
      ,"dashboardInfo"
      ,"data"
      ,"device"
      ,"dnd"
      ,"error"
      ,"friend"
      ,"goal"
      ,"image"
      ,"imageAvailable"
      ,"info"
      ,"lastSync"
      ,"leaderbaord"
      ,"leaderboard"
      ,"message"
      ,"metric"
      ,"music"
      ,"networkError"
      ,"notification"
      ,"playerSelected"
      ,"scope"
      ,"sedentary"
      ,"settingsInfo"
      ,"show"
      ,"sport"
      ,"summary"
      ,"summaryDate"
      ,"summaryScope"
      ,"target"
      ,"text"
      ,"title"
      ,"user"
      ,"userDataErrorHolder"
      ,"ver"};
  }
}
