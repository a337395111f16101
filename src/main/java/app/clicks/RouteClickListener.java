/*
 * Uses the same dispatch scheme as the other listeners: a constructor-fixed opcode selects a
 * branch, and that branch casts the untyped target to the screen it serves. The branches add a
 * number to the list, start a one-hour break, open the rules page, open the store listing with a
 * web fallback, submit ratings, forward a phone number to the positive review screen and show a
 * data saver dialog. A mismatched target type fails with ClassCastException at click time.
 */
package app.clicks;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import bwlist.BwEntry;
import bwlist.BwListRepository;

import callfilter.app.AskActivity;
import callfilter.app.DisableSecurityActivity;
import callfilter.app.HelpPrivacy;
import callfilter.app.HelpUsActivity;
import callfilter.app.R;
import callfilter.app.addReview_negative;
import callfilter.app.addReview_positive;
import callfilter.app.addReview_question;
import callfilter.app.ui.status.StatusFragment;

public final class RouteClickListener implements View.OnClickListener {
   public final int opcode;
   public final Object target;

   public RouteClickListener(int opcode, Object target) {
      this.opcode = opcode;
      this.target = target;
   }

   @Override
   public void onClick(View view) {
      switch (opcode) {
      case 0:
         // Adds the number from the intent to the list and closes the screen
         {
            final AskActivity owner = (AskActivity) this.target;
            final Context applicationContext = owner.getApplicationContext();
            final BwListRepository repository = new BwListRepository(applicationContext);
            final Intent intent = owner.getIntent();
            String phone;
            // A missing intent or extra becomes an empty string, so an entry is added even when no
            // number was passed.
            if (intent == null || (phone = intent.getStringExtra("phone")) == null) {
               phone = "";
            }
            // The entry is stored with type 2, while case 0 of the dispatch listener opens the add
            // screen with type 1.
            final BwEntry entry = new BwEntry(phone, 2, "", null);
            repository.add(entry, owner.getApplicationContext());
            Toast.makeText(owner.getApplicationContext(), owner.getString(R.string.sAskAddedBwToast), Toast.LENGTH_SHORT).show();
            // The toast is shown from the application context, so it stays visible after finish
            // closes the screen.
            owner.finish();
            return;
         }
      // The break length 3,600,000 equals 60 × 60 × 1000, one hour in milliseconds.
      case 1:
          // One hour
          ((DisableSecurityActivity) this.target).startBreak(3600000L);
         return;

      case 2:
         {
            final HelpPrivacy owner = (HelpPrivacy) this.target;
            // The rules address comes from a string resource, so each translation can point to its
            // own page.
            final Uri parse = Uri.parse(owner.getString(R.string.sHelpRulesUrl));
            final Intent intent = new Intent("android.intent.action.VIEW", parse);
            owner.startActivity(intent);
            return;
         }
      case 3:
         // Opens the store page, falling back to the web page without a store app
         {
            final HelpUsActivity owner2 = (HelpUsActivity) this.target;
            boolean storeMissing = false;
            final Uri parse2 = Uri.parse("market://details?id=callfilter.app");
            final Intent intent2 = new Intent("android.intent.action.VIEW", parse2);
            // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it as a separate task.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
               owner2.startActivity(intent2);
            }
            catch (ActivityNotFoundException ex) {
                // A flag records the failure, and the web page is started after the try instead of
                // inside the catch.
                storeMissing = true;
            }
            if (!storeMissing) {
               return;
            }
            final Uri parse3 = Uri.parse("https://play.google.com/store/apps/details?id=callfilter.app");
            owner2.startActivity(new Intent("android.intent.action.VIEW", parse3));
            return;
         }
      case 4:
         {
            final addReview_negative owner4 = (addReview_negative) this.target;
            owner4.submitRating(2);
            return;
         }
      case 5:
         {
            final addReview_positive owner5 = (addReview_positive) this.target;
            owner5.submitRating(6);
            return;
         }
      case 6:
         {
            addReview_question owner8 = (addReview_question) this.target;
            // The phone extra, which may be null, is forwarded unchanged to the positive review
            // screen.
            String phone = owner8.getIntent().getStringExtra("phone");
            Intent reviewIntent = new Intent(owner8, addReview_positive.class);
            reviewIntent.putExtra("phone", phone);
            owner8.startActivity(reviewIntent);
            return;
         }
      case 7:
         {
            final Fragment owner10 = (StatusFragment) this.target;
            final Context context = owner10.getContext();
            // The dialog has only an OK button with a null listener, so pressing it just dismisses
            // the dialog.
            new AlertDialog.Builder(context).setTitle(owner10.getString(R.string.data_saver_header)).setMessage(owner10.getString(R.string.data_saver_helptext)).setNegativeButton(android.R.string.ok, null).setIcon(android.R.drawable.ic_dialog_info).show();
            return;
         }
      // Every opcode outside 0 to 7 reaches this branch.
      default:
         ((com.google.android.material.textfield.l_2) this.target).u();
         return;
      }
   }

}
