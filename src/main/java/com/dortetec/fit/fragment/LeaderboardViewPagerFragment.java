/*
 * Shows one leaderboard page, picked by the "extra" argument, in a recycler view, and on the
 * friends page adds a floating button menu for adding friends from contacts, searching and viewing
 * requests. onCreateView binds the layout, then init sets up the list, unit flag and menu, and
 * readArgs builds and runs the leaderboard; init must come first because each leaderboard is
 * constructed with metric. Adding a friend runs requestForContacts, the system contact picker,
 * onActivityResult, contactPicked and finally addFriend, which sends the request through
 * AddFriendModel and toasts on success. Whether the menu is open lives only in the visibility of
 * the bound views, which the fab click and hide both change.
 */
package com.dortetec.fit.fragment;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.LeaderboardActivity;
import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.databinding.FragmentLeaderboardViewpagerBinding;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.dialog.PickContactPhoneNumberDialog;
import com.dortetec.fit.leaderboard.BaseLeaderboard;
import com.dortetec.fit.leaderboard.FriendsLeaderboard;
import com.dortetec.fit.leaderboard.GlobalLeaderboard;
import com.dortetec.fit.leaderboard.NearMeLeaderboard;
import com.dortetec.fit.listener.LeaderboardListener;
import com.dortetec.fit.model.HealthInfo;
import com.dortetec.fit.permission.AskForPermissionDialog;
import com.dortetec.fit.permission.AskForPermissionListener;
import com.dortetec.fit.permission.Permission;
import com.dortetec.fit.permission.PermissionCallback;
import com.dortetec.fit.util.DrawableUtil;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.viewmodels.AddFriendModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LeaderboardViewPagerFragment extends BaseFragment {

  /**
   * Request code passed to the contact picker and matched in onActivityResult to route the result
   * to contactPicked.
   */
  private static final int REQUEST_CONTACT_PICK = 27;

  public interface FriendsLeaderboardListener {

    void status(boolean withFriends);
  }

  public interface PickNumber {

    void pick(String phoneNumber);
  }

  /**
   * Handed only to FriendsLeaderboard, which calls it to show the search view when withFriends is
   * true and remove it from the layout otherwise.
   */
  private FriendsLeaderboardListener friendsLeaderboardListener =
      new FriendsLeaderboardListener() {
        @Override
        public void status(boolean withFriends) {
          fragmentLeaderboardViewpagerBinding.search.setVisibility(
              withFriends ? View.VISIBLE : View.GONE);
        }
      };

  private FragmentLeaderboardViewpagerBinding fragmentLeaderboardViewpagerBinding;
  private BaseLeaderboard baseLeaderboard;
  /**
   * Unit flag given to each leaderboard: 1 for the metric system, 2 for any other system, and left
   * at 0 when no health_info record is stored.
   */
  private int metric;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    fragmentLeaderboardViewpagerBinding =
        DataBindingUtil.inflate(
            inflater, R.layout.fragment_leaderboard_viewpager, container, false);
    observeClick(fragmentLeaderboardViewpagerBinding.getRoot());
    init();
    readArgs();
    return fragmentLeaderboardViewpagerBinding.getRoot();
  }

  /**
   * Re-runs the query only for the friends page; global and near-me pages, or a page with no
   * leaderboard yet, ignore the call.
   */
  public void refresh() {
    if (baseLeaderboard != null && baseLeaderboard instanceof FriendsLeaderboard) {
      baseLeaderboard.execute();
    }
  }

  private void init() {
    fragmentLeaderboardViewpagerBinding.recyclerView.setHasFixedSize(true);
    fragmentLeaderboardViewpagerBinding.recyclerView.setLayoutManager(
        new LinearLayoutManager(context));

    HealthInfo healthInfo = PaperDB.getInstance().get().read("health_info");
    if (healthInfo != null) {
      metric = healthInfo.getSystem() == EnumConstants.MeasuringSystem.METRIC ? 1 : 2;
    }

    fragmentLeaderboardViewpagerBinding.fab.setImageDrawable(
        DrawableUtil.getDrawableFromString(
            context, getString(R.string.fa_plus), getResources().getDimension(R.dimen._25ssp)));
    fragmentLeaderboardViewpagerBinding.fab.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The menu's visibility is read once before anything changes, so every branch below
            // decides from the state before this click: opening from GONE shows the dimmed
            // background, the close icon and the jump_from_down animation, and closing reverses
            // all three.
            int isMenuVisible = fragmentLeaderboardViewpagerBinding.menu.getVisibility();
            fragmentLeaderboardViewpagerBinding.fabBackground.setVisibility(
                isMenuVisible == View.GONE ? View.VISIBLE : View.GONE);
            fragmentLeaderboardViewpagerBinding.fab.setImageDrawable(
                DrawableUtil.getDrawableFromString(
                    context,
                    fragmentLeaderboardViewpagerBinding.menu.getVisibility() == View.GONE
                        ? getString(R.string.fa_close)
                        : getString(R.string.fa_plus),
                    getResources().getDimension(R.dimen._25ssp)));
            Animation animation =
                AnimationUtils.loadAnimation(
                    getContext(),
                    isMenuVisible == View.VISIBLE ? R.anim.jump_to_down : R.anim.jump_from_down);
            fragmentLeaderboardViewpagerBinding.menu.startAnimation(animation);
            fragmentLeaderboardViewpagerBinding.menu.setVisibility(
                isMenuVisible != View.GONE ? View.GONE : View.VISIBLE);
          }
        });

    // Tapping the dimmed background closes the menu the same way the menu actions do.
    fragmentLeaderboardViewpagerBinding.fabBackground.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            hide();
          }
        });

    // Exposes leaderboardListener to the layout's data binding, which is where addFriend,
    // searchFromList and myRequests are invoked.
    fragmentLeaderboardViewpagerBinding.setCallback(leaderboardListener);
  }

  /**
   * Each action closes the menu first; the last two cast context to LeaderboardActivity, so this
   * fragment must be hosted there.
   */
  private LeaderboardListener leaderboardListener =
      new LeaderboardListener() {

        @Override
        public void addFriend() {
          hide();
          requestForContacts();
        }

        @Override
        public void searchFromList() {
          hide();
          ((LeaderboardActivity) context).showSearch();
        }

        @Override
        public void myRequests() {
          hide();
          ((LeaderboardActivity) context).showFriendRequests();
        }
      };

  /**
   * Resets the menu to closed without animation: background and menu gone, icon back to plus.
   */
  private void hide() {
    fragmentLeaderboardViewpagerBinding.fabBackground.setVisibility(View.GONE);
    fragmentLeaderboardViewpagerBinding.fab.setImageDrawable(
        DrawableUtil.getDrawableFromString(
            context, getString(R.string.fa_plus), getResources().getDimension(R.dimen._25ssp)));
    fragmentLeaderboardViewpagerBinding.menu.setVisibility(View.GONE);
  }

  private void readArgs() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // getInt returns 0 when the key is missing, so a bundle without "extra" gives the global
      // page; values other than 0 to 2 leave baseLeaderboard unchanged.
      switch (bundle.getInt("extra")) {
        case 0:
          baseLeaderboard = new GlobalLeaderboard(context, metric, getLifecycle());
          fragmentLeaderboardViewpagerBinding.fab.setVisibility(View.GONE);
          break;
        case 1:
          baseLeaderboard =
              new FriendsLeaderboard(context, metric, friendsLeaderboardListener, getLifecycle());
          // Only the friends page shows the add button that opens the menu.
          fragmentLeaderboardViewpagerBinding.fab.setVisibility(View.VISIBLE);
          break;
        case 2:
          baseLeaderboard = new NearMeLeaderboard(context, metric, getLifecycle());
          fragmentLeaderboardViewpagerBinding.fab.setVisibility(View.GONE);
          break;
      }
    }
    // Runs the first load right after creation; later reloads come only through refresh, and only
    // for the friends page.
    if (baseLeaderboard != null) {
      baseLeaderboard.setRecyclerView(fragmentLeaderboardViewpagerBinding.recyclerView);
      baseLeaderboard.execute();
    }
  }

  private void requestForContacts() {
    // Opens the contact picker only once CONTACTS is granted; otherwise AskForPermissionDialog is
    // shown, whose ask action calls this method again so the user can retry as often as they
    // choose, while deny ends the flow.
    requestPermission(
        Permission.CONTACTS,
        new PermissionCallback() {
          @Override
          public void onPermissionResult(boolean isGranted, boolean neverAskAgain) {
            if (isGranted) {
              Intent contactPickerIntent =
                  new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
              startActivityForResult(contactPickerIntent, REQUEST_CONTACT_PICK);
            } else {
              new AskForPermissionDialog(
                      context,
                      getString(R.string.contacts_permission_for_friends),
                      neverAskAgain,
                      new AskForPermissionListener() {
                        @Override
                        public void ask() {
                          requestForContacts();
                        }

                        @Override
                        public void deny() {}
                      })
                  .show();
            }
          }
        });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // super.onActivityResult is called exactly once on every path; contactPicked runs only for
    // REQUEST_CONTACT_PICK with RESULT_OK, so a cancelled pick does nothing else.
    switch (requestCode) {
      case REQUEST_CONTACT_PICK:
        switch (resultCode) {
          case Activity.RESULT_OK:
            contactPicked(data);
            super.onActivityResult(requestCode, resultCode, data);
            return;
          default:
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  private void contactPicked(Intent data) {
    // A set, so numbers that differ only in spaces, hyphens or parentheses collapse to one entry
    // after normalizing: "(012) 345-678" and "012 345 678" both become "012345678".
    Set<String> phoneList = new HashSet<>();
    Cursor cur = null;
    Cursor pCur = null;
    try {
      ContentResolver cr = context.getContentResolver();
      Uri uri = data.getData();

      if (uri != null) {
        cur = cr.query(uri, null, null, null, null);
      }

      if (cur != null) {
        // Only the first row of the picked contact is used; its _ID keys the phone-number query
        // below as a bound selection argument.
        cur.moveToFirst();
        String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));

        pCur =
            cr.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[] {id},
                null);
        if (pCur != null) {
          while (pCur.moveToNext()) {
            String tempPhone =
                pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            if (!StringUtil.isEmpty(tempPhone)) {
              tempPhone =
                  tempPhone
                      .replaceAll("\\s+", "")
                      .replaceAll("-", "")
                      .replaceAll("\\(", "")
                      .replaceAll("\\)", "");
              phoneList.add(tempPhone);
            }
          }
        }
      }
      // Several numbers need the user to choose, but the dialog is shown only while the fragment
      // is attached; when detached with several numbers, neither branch matches and the not-found
      // snackbar is shown.
      if (phoneList.size() > 1 && getActivity() != null) {
        List<String> phonesList = new ArrayList<>();
        phonesList.addAll(phoneList);
        new PickContactPhoneNumberDialog(
                context,
                phonesList,
                new PickNumber() {
                  @Override
                  public void pick(String phoneNumber) {
                    addFriend(phoneNumber);
                  }
                })
            .show();
      } else if (phoneList.size() == 1) {

        String phone =
            phoneList
                .iterator()
                .next()
                .replaceAll("\\s+", "")
                .replaceAll("-", "")
                .replaceAll("\\(", "")
                .replaceAll("\\)", "");
        addFriend(phone);
      } else {
        snackBarView(getString(R.string.mobile_number_not_found));
      }
    } catch (Exception e) {
      e.printStackTrace();
      snackBarView(getString(R.string.not_able_to_retrieve_contact));
    } finally {
      if (pCur != null) {
        pCur.close();
      }
      if (cur != null) {
        cur.close();
      }
    }
  }

  public void addFriend(String number) {
    // Strips leading zeros, but the (?!$) lookahead keeps the last character, so "0" stays "0"
    // instead of becoming empty, while "0044123" becomes "44123".
    String formattedNumber = number.replaceFirst("^0+(?!$)", "");
    // A "+" is prefixed unless already present or the string is empty: "44123" becomes "+44123",
    // "+44123" is unchanged and "" stays "".
    String input =
        formattedNumber.length() > 0 && !"+".equals(formattedNumber.substring(0, 1))
            ? "+" + formattedNumber
            : formattedNumber;

    AddFriendModel addFriendModel = new AddFriendModel();
    // The result is observed with this fragment as lifecycle owner, so updates stop once it is
    // destroyed; only a true value shows the success toast, while false or null show nothing.
    addFriendModel
        .run(context, input)
        .getData()
        .observe(
            this,
            new Observer<Boolean>() {
              @Override
              public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                  toastView(getString(R.string.friend_request_successfully_sent));
                }
              }
            });
  }
}
