/*
 * Uses the same opcode-and-target dispatch as the other click listeners: each branch casts the
 * target to one screen and opens help links, starts a three-hour break, shares the store link,
 * submits ratings or picks a help screen by Android version. The default branch opens a SearchView
 * by hand. It returns early when the view is already shown or showing. Otherwise it sets the
 * SHOWING state, rebuilds the toolbar menu from the search bar, copies the bar's text and hides
 * the root view. The rest of the transition is posted to run after the next layout pass.
 */
package app.clicks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.a1_2;
import androidx.appcompat.widget.b1_2;

import callfilter.app.AskActivity;
import callfilter.app.DbUpdateSetActivity;
import callfilter.app.DisableSecurityActivity;
import callfilter.app.HelpDefaultApp10;
import callfilter.app.HelpDefaultApp79;
import callfilter.app.HelpPrivacy;
import callfilter.app.HelpUsActivity;
import callfilter.app.PassiveModeActivity;
import callfilter.app.R;
import callfilter.app.addReview_negative;
import callfilter.app.addReview_positive;
import callfilter.app.ui.status.StatusFragment;

import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;

public final class ShareNavClickListener implements View.OnClickListener {
   public final int opcode;
   public final Object target;

   public ShareNavClickListener(int opcode, Object target) {
      this.opcode = opcode;
      this.target = target;
   }

   @Override
   public void onClick(View view) {
      switch (opcode) {
      case 0:
         {
             final AskActivity owner = (AskActivity) this.target;
              // Hands a new addReview_positive instance to the ask screen's openReview.
              owner.openReview(new addReview_positive());
             return;
         }
      case 1:
          {
             final DbUpdateSetActivity owner2 = (DbUpdateSetActivity) this.target;
             owner2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(owner2.getString(R.string.db_help_link))));
             return;
          }
      // The break length 10,800,000 equals 3 × 3,600,000, three hours in milliseconds.
      case 2:
          // Three hours
          ((DisableSecurityActivity) this.target).startBreak(10800000L);
          return;
      case 3:
          {
              final HelpDefaultApp10 owner3 = (HelpDefaultApp10) this.target;
              owner3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(owner3.getString(R.string.sHelpPrivacyUrl))));
              return;
          }
      case 4:
          // Opens the default app help that matches the Android version
         {
            final HelpPrivacy privacy = (HelpPrivacy) this.target;
            // Below API 29 the older help screen opens; API 29 and above, Android 10 onward, opens
            // HelpDefaultApp10.
            privacy.startActivity(Build.VERSION.SDK_INT < 29 ? new Intent(privacy, HelpDefaultApp79.class)
                    : new Intent(privacy, HelpDefaultApp10.class));
            // finish takes the privacy screen off the back stack, so Back from the help screen
            // does not return to it.
            privacy.finish();
            return;
         }
      case 5:
          // Shares the store link as plain text
         {
            final Context context = (HelpUsActivity) this.target;
            final Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=callfilter.app");
            intent.setType("text/plain");
            // ACTION_SEND with text/plain is started directly, without a chooser, so the system
            // decides how to offer share targets.
            context.startActivity(intent);
            return;
         }
      case 6:
         {
            final PassiveModeActivity owner6 = (PassiveModeActivity) this.target;
            owner6.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(owner6.getString(R.string.db_help_link))));
            return;
         }
      case 7:
         {
            final addReview_negative owner5 = (addReview_negative)this.target;
            owner5.submitRating(1);
            return;
         }
      case 8:
         {
            final addReview_positive owner4 = (addReview_positive)this.target;
            owner4.submitRating(7);
            return;
         }
      case 9:
         {
            final Intent intent = new Intent();
            // Uses the same version split as case 4, but it starts from the fragment and leaves
            // the status screen open.
            if (Build.VERSION.SDK_INT < 29) {
               intent.setClass(((StatusFragment)this.target).getContext(), HelpDefaultApp79.class);
            }
            else {
               intent.setClass(((StatusFragment)this.target).getContext(), HelpDefaultApp10.class);
            }
            ((StatusFragment)this.target).startActivity(intent);
            return;
         }
      default:
          // Opens the search view unless it is already shown or showing
         {
            final SearchView owner7 = (SearchView) this.target;
            // Both SHOWN and SHOWING return early, so repeated clicks during or after opening do
            // not restart the transition.
            if (owner7.M.equals(SearchView.TransitionState.SHOWN)) {
               return;
            }
            if (owner7.M.equals(SearchView.TransitionState.SHOWING)) {
               return;
            }
            final com.google.android.material.search.n_2 helper = owner7.C;
            final SearchBar searchBar = helper.m;
            final View rootView = helper.c;
            final SearchView searchView = helper.a;
            // With a search bar, its menu and text are copied into the search view; without one,
            // only the delayed and posted steps below run.
            if (searchBar != null) {
               if (searchView.c()) {
                  searchView.d();
               }
               searchView.setTransitionState(SearchView.TransitionState.SHOWING);
               final Toolbar toolbar = helper.g;
               final Menu menu = toolbar.getMenu();
               // The toolbar menu is cleared before inflating, so items do not pile up across
               // repeated openings.
               if (menu != null) {
                  menu.clear();
               }
               if (helper.m.getMenuResId() != -1 && searchView.I) {
                  toolbar.l(helper.m.getMenuResId());
                  final ViewGroup menuView = com.google.android.material.internal.u_2.a(toolbar);
                  if (menuView != null) {
                     // Each copied menu item is made neither clickable nor focusable, so the menu
                     // is shown but does not respond to input.
                     for (int i = 0; i < menuView.getChildCount(); ++i) {
                        final View child = menuView.getChildAt(i);
                        child.setClickable(false);
                        child.setFocusable(false);
                        child.setFocusableInTouchMode(false);
                     }
                  }
                  toolbar.setVisibility(View.VISIBLE);
               }
               else {
                  toolbar.setVisibility(View.GONE);
               }
               final EditText editText = helper.i;
               editText.setText(helper.m.getText());
               // The cursor is placed after the copied text: for "abc" the selection lands at 3.
               editText.setSelection(editText.getText().length());
               // INVISIBLE keeps the root in layout while it is hidden, so the posted step can run
               // once it has been measured.
               rootView.setVisibility(View.INVISIBLE);
               rootView.post(new androidx.activity.b_2(5, helper));
            } else {
                if (searchView.c()) {
                    // This step runs 150 ms later, after the current frame, rather than
                    // immediately.
                    searchView.postDelayed(new a1_2(1, searchView), 150L);
                }
                rootView.setVisibility(View.INVISIBLE);
                rootView.post(new b1_2(3, helper));
            }
            // The view is made modal for accessibility on both paths, whether or not a search bar
            // exists.
            owner7.setModalForAccessibility(true);
            return;
         }
      }
   }
}
