/*
 * One click listener serves many screens: the opcode fixed at construction picks a switch branch,
 * and that branch casts the stored target to the type it expects and acts on it. The branches open
 * other activities, including store pages with a web fallback, start a security break, record an
 * agreement, request permissions and submit ratings. The largest branch starts a manual database
 * update from the status screen. A target whose type does not match its opcode fails with
 * ClassCastException only when the view is clicked. The update branch reads and sets the static
 * SharedState.isUpdating flag and hands its work to coroutines in GlobalScope, so onClick returns
 * without waiting for them.
 */
package app.clicks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.core.LicenceHelper;
import app.core.NsLookupCoroutine;
import app.core.UpdateScheduler;

import callfilter.app.AskActivity;
import callfilter.app.CoinActivity;
import callfilter.app.DbUpdateSetActivity;
import callfilter.app.DisableSecurityActivity;
import callfilter.app.HelpDefaultApp10;
import callfilter.app.HelpUsActivity;
import callfilter.app.PassiveModeActivity;
import callfilter.app.R;
import callfilter.app.addReview_negative;
import callfilter.app.addReview_positive;
import callfilter.app.ui.bwlist.addBWActivity;
import callfilter.app.ui.status.DatabaseDownload;
import callfilter.app.ui.status.StatusFragment;

import com.google.android.material.search.SearchView;

import java.io.File;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import scheduling.DatabaseStatus;
import scheduling.JobScheduling;
import shared.SharedState;

public final class DispatchClickListener implements View.OnClickListener {
   /**
    * Selects the branch: 0 to 9 have their own cases, and every other value, negative ones
    * included, falls to the default branch, which treats the target as a SearchView.
    */
   public final int opcode;
   /**
    * Held as Object so one listener class can serve unrelated screens; each branch casts it to its
    * own type.
    */
   public final Object target;

   public DispatchClickListener(int opcode, Object target) {
      this.opcode = opcode;
      this.target = target;
   }

   @Override
   public void onClick(View view) {
      switch (opcode) {
      case 0:
         {
             // Forwards the incoming phone extra, which may be null, to addBWActivity with type 1.
             final AskActivity owner = (AskActivity)this.target;
            final String string2 = owner.getIntent().getStringExtra("phone");
            final Intent intent = new Intent(owner, addBWActivity.class);
            intent.putExtra("phone", string2);
            intent.putExtra("type", 1);
            owner.startActivity(intent);
            return;
         }
      case 1:
          // Opens the publisher page in the store, falling back to the web page
         {
            final Context owner2 = (CoinActivity)this.target;
            try {
               owner2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:ExamplePublisher")));
            }
            catch (ActivityNotFoundException ex) {
               owner2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/search?q=pub:ExamplePublisher")));
            }

            return;
         }
      case 2:
         {
            final Context owner = (DbUpdateSetActivity)this.target;
            // The application context only names the component; the start itself runs on the
            // activity.
            owner.startActivity(new Intent(owner.getApplicationContext(), CoinActivity.class));
            return;
         }
      // The argument 28,800,000 equals 8 × 3,600,000, eight hours counted in milliseconds.
      case 3:
          // Eight hours
    	      ((DisableSecurityActivity) this.target).startBreak(28800000L);
    	   return;
      case 4:
          // Stores the agreement and returns an ok result
         {
          final HelpDefaultApp10 owner = (HelpDefaultApp10)this.target;
          SharedPreferences isA = owner.getSharedPreferences("agreement", Context.MODE_PRIVATE);
          // Both the put and the apply are guarded by the same null check on the editor, so a
          // missing preferences object writes nothing but still returns the result below.
          SharedPreferences.Editor edit = isA != null ? isA.edit() : null;
          if (edit != null) {
            edit.putBoolean("isAgreed", true);
          }
          if (edit != null) {
             // apply updates the in-memory preferences at once and writes to disk in the
             // background, so later reads in this process already see isAgreed.
             edit.apply();
          }
          Intent intent_result = new Intent();
          intent_result.putExtra("result", "ok");
          // The activity that started this one for a result receives RESULT_OK with the extra
          // result=ok, and finish then closes the help screen.
          owner.setResult(Activity.RESULT_OK, intent_result);
          owner.finish();
          return;
         }
      case 5:
         {
            final Context owner3 = (HelpUsActivity)this.target;
            try {
               // Uses the same fallback as case 1: if no store app handles the market scheme, the
               // catch opens the web search instead.
               owner3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:ExamplePublisher")));
            }
            catch (ActivityNotFoundException ex2) {
               owner3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/search?q=pub:ExamplePublisher")));
            }
            return;
         }
      case 6:
          // Requests the overlay and phone state permissions
         {
    	      PassiveModeActivity owner4 = (PassiveModeActivity) this.target;
    
    	      // Without the overlay permission, this opens the system overlay settings page for
    	      // this package, started for result with request code 68.
    	      if (!Settings.canDrawOverlays(owner4)) {
    		      Intent overlayIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + owner4.getPackageName()));
    		      // setIntent replaces the activity's own intent, so any later getIntent call on
    		      // this screen returns the settings intent, not the one that launched it.
    		      owner4.setIntent(overlayIntent);
    		      owner4.startActivityForResult(owner4.getIntent(), 68);
    	      }
    
    	      if (owner4.checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
    		      // Both branches send the same request with code 67, so the result arrives the
    		      // same way whether or not a rationale is due.
    		      if (owner4.shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE")) {
    			      owner4.requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 67);
    		      } else {
    			      owner4.requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 67);
    		      }
    	      }
    
    	      if (Settings.canDrawOverlays(owner4)) {
    		      owner4.checkSelfPermission("android.permission.READ_PHONE_STATE");
    	      }
    	       // Runs right away: permission requests and the settings screen are asynchronous, so
    	       // the state is refreshed before the user has answered either one.
    	       owner4.refreshState();
    	   return;
         }
      case 7:
         {
            final addReview_negative owner5 = (addReview_negative)this.target;
            // The fixed ratings differ by listener: the negative screen gets 5, 2 or 1 and the
            // positive screen 3, 6 or 7, depending on which listener class and opcode was wired to
            // the button.
            owner5.submitRating(5);
            return;
         }
      case 8:
         {
            final addReview_positive owner6 = (addReview_positive)this.target;
            owner6.submitRating(3);
            return;
         }
      case 9:
          // Reschedules the periodic update and starts a manual database download
         {
             StatusFragment owner7 = (StatusFragment)this.target;
             Context context = owner7.requireContext();
             // Both handles open the same "Settings" file: prefs supplies updateTime and settings
             // supplies isSubscribed.
             SharedPreferences prefs = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
             SharedPreferences settings = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
             // Update interval in hours
             int hours;
             // Subscribers use their stored updateTime, which defaults to 24; everyone else always
             // gets 8 hours.
             if (settings != null ? settings.getBoolean("isSubscribed", false) : false) {
                 hours = 24;
                 if (prefs != null) {
                     hours = prefs.getInt("updateTime", 24);
                 }
             } else {
                 hours = 8;
             }
             // hours * 60 * 60 is computed as an int and then widened by 1000L: 24 gives
             // 86,400,000 ms and 8 gives 28,800,000 ms.
             long interval = hours * 60 * 60 * 1000L;
             // The job is cancelled and scheduled again with this interval before the updating
             // check, so it happens even when a download is already running.
             JobScheduling.cancel(owner7.requireContext());
             JobScheduling.schedule(owner7.requireContext(), interval);
             // The button is disabled for the whole click; this handler re-enables it only on the
             // already-updating and no-context paths, and on the download path it stays disabled.
             owner7.binding.updateButton.setEnabled(false);
             owner7.binding.updateButton.setClickable(false);

            // The flag is set to true before any coroutine is launched, so a second click that
            // arrives during an update takes this branch.
            if (SharedState.isUpdating) {
                owner7.binding.statusText.setText(owner7.getString(R.string.sStatusAlreadyUpdating));
                owner7.binding.updateButton.setEnabled(true);
                owner7.binding.updateButton.setClickable(true);
            } else {
                SharedState.isUpdating = true;
                DatabaseStatus status = new DatabaseStatus(owner7.requireContext());
                // The result chooses both the archive URL and dataName: a full archive with
                // "zzdata" or a delta archive with "dddata".
                boolean fullDownload = status.needsFullDownload();
                UpdateScheduler scheduler = new UpdateScheduler(owner7.getContext());
                CoroutineScope scope = GlobalScope.INSTANCE;
                String dataName;
                String url;
                if (fullDownload) {
                    // The lookup coroutine is launched the same way on both branches; GlobalScope
                    // ties it to no fragment lifecycle, and launch returns at once.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NsLookupCoroutine(scheduler, null));
                    // The scheduler's subscription state picks the premium archive or the free
                    // archive.
                    url = scheduler.isSubscribed() ? "https://api.dataserver.example:61980/mainpremium.zip"
                            : "https://api.dataserver.example:61980/iidata6.zip";
                    dataName = "zzdata";
                } else {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NsLookupCoroutine(scheduler, null));
                    url = scheduler.isSubscribed() ? "https://api.dataserver.example:61980/deltapremium.zip"
                            : "https://api.dataserver.example:61980/dddata.zip";
                    dataName = "dddata";
                }

                int index;
                try {
                    // IntRange(0, 10000) includes both ends, so the index is 0 to 10000 and a name
                    // such as "tempData4821" results. The range is never empty, which is the case
                    // nextInt rejects with IllegalArgumentException.
                    index = RandomKt.nextInt(Random.Default, new IntRange(0, 10000));
                } catch (IllegalArgumentException e) {
                    throw new NoSuchElementException(e.getMessage());
                }

                String name = "tempData" + index;
                Context cacheContext = owner7.getContext();
                // With no context this reads "null/". The download below starts only when
                // getContext() is non-null.
                String cacheDir = (new StringBuilder()).append(cacheContext != null ? cacheContext.getCacheDir() : null).append('/').toString();
                Context filesContext = owner7.getContext();
                // String.valueOf turns a missing files directory into the text "null".
                String filesPath = String.valueOf(filesContext != null ? filesContext.getFilesDir() : null);
                Context dirContext = owner7.getContext();
                File filesDir = dirContext != null ? dirContext.getFilesDir() : null;
                // The licence server check runs only with an attached context and an active
                // subscription; missing token or order values become empty strings.
                if (owner7.getContext() != null) {
                    Context licenceContext;
                    LicenceHelper licence = new LicenceHelper(licenceContext = owner7.requireContext());
                    if (licenceContext.getSharedPreferences("Settings", Context.MODE_PRIVATE).getBoolean("isSubscribed", false)) {
                        SharedPreferences subscription = owner7.requireContext().getSharedPreferences("Settings", Context.MODE_PRIVATE);
                        String token = subscription.getString("token", "");
                        String tokenValue = token == null ? "" : token;
                        String order = subscription.getString("order", "");
                        licence.launchServerCheck(1, tokenValue, order == null ? "" : order);
                    }
                }

                if (owner7.getContext() == null) {
                    owner7.binding.statusText.setText(owner7.getString(R.string.sStatusAlreadyUpdating));
                    owner7.binding.updateButton.setEnabled(true);
                    owner7.binding.updateButton.setClickable(true);
                } else {
                    owner7.binding.statusText.setText(owner7.getString(R.string.sStatusConecting));

                    String loadingText = owner7.getString(R.string.sAutoUpdateLoading);
                    String ofText = owner7.getString(R.string.sAutoUpdateOf);
                    String kbytesText = owner7.getString(R.string.sAutoUpdateKbytes);
                    Integer dataVersion = 1088;
                    // For example, "en-US"; when the country is empty the value reads "en-".
                    String locale = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
                    if (locale == null) {
                        locale = "nn";
                    }

                    StringBuilder keyBuilder = new StringBuilder();
                    SharedPreferences security = owner7.requireContext().getSharedPreferences("Security", Context.MODE_PRIVATE);
                    String key;
                    if (security != null) {
                        key = security.getString("key", "");
                    } else {
                        key = null;
                    }
                    // The stored Security key, or an empty one, is joined to the locale with "--":
                    // a key K gives "K--en-US".
                    String keyWithLocale = keyBuilder.append(key != null ? key : "").append("--").append(locale).toString();

                    // DatabaseDownload gets the URL, the temporary file name and paths, the
                    // progress strings and the fragment, all gathered above; it is launched in
                    // GlobalScope, so the click returns while the download runs.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DatabaseDownload(url, cacheDir, name, dataVersion, keyWithLocale,
                            loadingText, ofText, kbytesText, owner7, filesDir, dataName, filesPath, fullDownload, status, null));
                }
            }
            return;
         }
      default:
          // Clears the search text
         {
            // The cast runs for any opcode outside 0 to 9, so a target that is not a SearchView
            // fails here.
            final SearchView owner8 = (SearchView)this.target;
            owner8.x_2.setText("");
            owner8.d();
            return;
         }
      }

   }

}
