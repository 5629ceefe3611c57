/*
 * Runs a timed scanning screen that fills the static runningList with the items to show next, then
 * opens RamBooster. Above API 25 a background thread copies up to 31 entries of Utils.mApps, which
 * MainActivity built and sorted, and appends each on the UI thread 300 ms apart. At or below API
 * 25 the LongOperation task lists running services (API 21 and up) or running processes, reads
 * their memory through process_memory into each item's size and ramUsedByApps, and pads the wait.
 * A single Handler drives the entry animations, the delayed scan start and the loading-text loop,
 * and onDestroy clears it.
 */
package com.solrivo.max.ram.booster.cleaner.speed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class LoadingActivity extends AppCompatActivity {

    private ImageView mScanner;
    private RelativeLayout innerAnimLay;
    private ImageView appIcon;

    private TextView processTitle;

    private ActivityManager localActivityManager;
    /**
     * Static, so it outlives this activity and still holds the collected items after finish();
     * both scan paths clear it before filling it.
     */
    public static ArrayList<RunningItem> runningList = new ArrayList<>();
    /**
     * Sum of total PSS, in kilobytes, over the processes in runningList; reset to 0 at the start
     * of each process_memory call.
     */
    public static float ramUsedByApps;

    ActivityManager manager;
    /**
     * Set only on the pre-Lollipop path; it is the starting count of the final wait loop in
     * doInBackground, so on the other paths it stays 0.
     */
    private int noOfApplications ;

    private AdView adview;
    private InterstitialAd interstitialAd;
    private TextView loadingText;
    Context context;
    List<ActivityManager.RunningAppProcessInfo> running;
    Handler handler = new Handler();
    /**
     * Written by the services loop on the background thread, holding the service currently being
     * read.
     */
    private ActivityManager.RunningServiceInfo serviceInfo;
    PackageManager mPackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        context = LoadingActivity.this;
        mScanner = findViewById(R.id.scanImg);
        innerAnimLay = findViewById(R.id.animLay);
        appIcon = findViewById(R.id.appIcon);
        processTitle = findViewById(R.id.processTitle);
        loadingText = findViewById(R.id.loadingText);
        adview = findViewById(R.id.Ads);
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adview.loadAd(adRequest);
        // Asks Utils.forInterstitialshow for an ad only when a shared interstitial exists but has
        // not finished loading; otherwise the local field stays null.
        if(Utils.interstitialAd != null && !Utils.interstitialAd.isLoaded()) {
            interstitialAd = Utils.forInterstitialshow(context);
        }
        // R.bool.isTablet picks between two resources for the same entry animation, the slow one
        // on tablets; the scanner and the inner layout share one Animation instance.
        if(context.getResources().getBoolean(R.bool.isTablet)){
            Animation mProgressbarAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottomtofix_position_slow);
            mScanner.startAnimation(mProgressbarAnim);
            innerAnimLay.startAnimation(mProgressbarAnim);
        }else {
            Animation mProgressbarAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottomtofix_position);
            mScanner.startAnimation(mProgressbarAnim);
            innerAnimLay.startAnimation(mProgressbarAnim);
        }
        // Timeline from creation: the text fades in at 500 ms, the scan starts at 2000 ms and the
        // text loop at 2500 ms, all posted to the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.postoup);
                loadingText.setVisibility(View.VISIBLE);
                loadingText.startAnimation(animation);
            }
        }, 500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // loadingRunnableOne and loadingRunnableTwo repost each other every 300 ms, so
                // this loop keeps running on the main handler until onDestroy.
                handler.post(loadingRunnableOne);
            }
        }, 2500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Above N_MR1 means API 26 and up, where the list comes from the installed apps
                // gathered by MainActivity rather than from the running services or processes read
                // by LongOperation.
                if (Build.VERSION.SDK_INT>Build.VERSION_CODES.N_MR1){
                    new Thread(OreoRunnable).start();

                }else {
                    new LongOperation().execute();

                }

            }
        },2000);

    }
    /**
     * Runs on a plain thread; each item is built and appended inside runOnUiThread, and those
     * posts run in order on the main thread, so the final openRamBooster post runs after every
     * append. With 31 apps that is about 9.3 s of sleeps after the 2 s start delay.
     */
    Runnable OreoRunnable = new Runnable() {
        @SuppressWarnings("all") public void run() {
            runningList.clear();
            // The i<=30 bound caps the copy at indexes 0 to 30, so at most 31 of the largest apps
            // are listed.
            for (int i = 0; i < Utils.mApps.size() && i<=30;i++) {

                if(i>=Utils.mApps.size())
                    break ;

                RunningItem item1 = new RunningItem();
                final int finalI = i;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Icons come from MainActivity.icons keyed by package name; a null entry,
                        // which LoadIconsTask stores for packages without a launch intent, falls
                        // back to the default launcher drawable.
                        Drawable drawable = MainActivity.icons.get(Utils.mApps.get(finalI).getPak());
                        if(drawable!=null)
                        item1.setIcon(drawable);
                        else
                            item1.setIcon(getResources().getDrawable(R.drawable.ic_launcher_background));
                        item1.setLabel(Utils.mApps.get(finalI).getLabel());
                        // The install size is cast to int before it is stored as the item's size.
                        item1.setSize((int) Utils.mApps.get(finalI).getInstallSizeKb());
                        item1.setPak(Utils.mApps.get(finalI).getPak());

                        // Every copied app starts out checked and selected.
                        item1.setChk(true);
                        item1.setSelected(true);



                        addToRunningList(finalI,item1);
                    }
                });

                try {
                    // The 300 ms pause paces the on-screen name and icon changes made by
                    // addToRunningList.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    openRamBooster();
                }
            });

        }
    };

    /**
     * Both runnables set the same string, so the visible text does not change between ticks.
     */
    public Runnable loadingRunnableOne = new Runnable()  {
        public void run() {
            loadingText.setText(getResources().getString(R.string.loading));
            handler.postDelayed(loadingRunnableTwo, 300);
        }
    };

    public Runnable loadingRunnableTwo = new Runnable()  {
        public void run() {
            loadingText.setText(getResources().getString(R.string.loading));
            handler.postDelayed(loadingRunnableOne, 300);

        }
    };
    /**
     * Must run on the UI thread because it updates views; i indexes Utils.mApps and has to match
     * item2, since the title and icon come from the list while the appended object is item2.
     */
    public void addToRunningList(int i ,RunningItem item2){
        processTitle.setText(Utils.mApps.get(i).getLabel());
        Drawable drawable = MainActivity.icons.get(Utils.mApps.get(i).getPak());
        if (drawable != null) {
            appIcon.setBackgroundDrawable(drawable);
        } else {
            appIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_launcher_background));
        }
        runningList.add(item2);
    }

    /**
     * Starts RamBooster only when at least one item was collected; with an empty list nothing is
     * started and this screen stays, as back is ignored here.
     */
    public void openRamBooster() {
        try {
            if (runningList.size()>0) {
                startActivity(new Intent(context, RamBooster.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
        } catch (Exception e) {
            Log.e("HomeScreen",
                    "LongOperation onPostExecute Exception: " + e.getMessage());
        }

    }


    /**
     * Used at or below API 25: items are gathered in doInBackground, each is shown briefly through
     * publishProgress, and onPostExecute opens RamBooster whether or not anything was collected.
     */
    public class LongOperation extends AsyncTask<String, RunningItem, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Runs on the UI thread before doInBackground, so the list starts empty for this
                // scan.
                runningList.clear();
            } catch (Exception e0) {
                Log.e("HomeScreen",
                        "LongOperation onPreExecute() Exception: "
                                + e0.getMessage());
            }

        }

        @Override
        protected String doInBackground(String... params) {
            manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            mPackManager = context.getPackageManager();

            // API 21 to 25 take the services path; below 21 the running app processes are read
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Integer.MAX_VALUE asks for every running service.
                List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
                if (services != null) {

                    for (int i = 0; i < services.size(); i++) {
                        serviceInfo = services.get(i);
                        RunningItem item = new RunningItem();

                            PackageInfo info = null;
                            try {
                                // The service's process name is looked up as a package name; a
                                // process that is not an installed package leaves info null and is
                                // skipped.
                                info = getPackageManager().getPackageInfo(serviceInfo.process, 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }

                            if (info != null
                                    && !serviceInfo.process.equalsIgnoreCase("com.solrivo.max.ram.booster.cleaner.speed")) {

                                item.setPak(serviceInfo.process);
                                // A pid of 0 means no process is running the service, so no
                                // process's memory is to be read for it and its pid stays 0.
                                item.setPid(serviceInfo.pid);
                                CharSequence TempName = null;
                                try {
                                    TempName = mPackManager.getApplicationLabel(mPackManager.getApplicationInfo(services.get(i).process, PackageManager.GET_META_DATA));
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // If the label lookup failed, String.valueOf turns the null into
                                // the text "null".
                                item.setLabel(String.valueOf(TempName));
                                try {
                                    Drawable TempIcon = mPackManager.getApplicationIcon(mPackManager.getApplicationInfo(services.get(i).process, PackageManager.GET_META_DATA));
                                    item.setIcon(TempIcon);
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }

                                // The item is kept only when Utils.duplicateCheck returns 1 for
                                // this process name.
                                int check = Utils.duplicateCheck(runningList, serviceInfo.process);

                                if (check == 1) {
                                    item.setSelected(true);
                                    runningList.add(item);
                                    try {
                                        // 100 ms between items gives onProgressUpdate time to show
                                        // each one before its 200 ms clear.
                                        Thread.sleep(100);
                                        publishProgress(item);
                                    } catch (Exception e0) {
                                        Log.i("makemachine", e0.getMessage());
                                    }

                                }

                            }
                        }

                    try {
                        // Sizes are filled only after the whole list is built, since
                        // process_memory reads every pid in runningList in one call; the 1.5 s
                        // pause then holds the screen.
                        process_memory();
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }else {
                List<ActivityManager.RunningAppProcessInfo> running = manager.getRunningAppProcesses();
                noOfApplications = running.size();
                if (running != null) {


                    for (int i = 0; i < running.size(); i++) {
                        try {
                            // Each process costs 150 ms of sleep in all, 50 ms here and 100 ms
                            // before publishing.
                            Thread.sleep(50);
                        } catch (Exception e0) {
                            Log.i("makemachine", e0.getMessage());
                        }
                        ActivityManager.RunningAppProcessInfo info = running.get(i);
                        RunningItem item = new RunningItem();
                        CharSequence temp = null;
                        item.setPak(info.processName);
                        item.setPid(info.pid);
                        item.setSelected(true);
                        try {
                            temp = mPackManager.getApplicationLabel(mPackManager.getApplicationInfo(running.get(i).processName, PackageManager.GET_META_DATA));
                        }
                        catch (PackageManager.NameNotFoundException ex){}
                        // "" + temp gives "null" when no label was found, but such items are not
                        // added below.
                        item.setLabel("" + temp);

                        try {
                            Drawable icon = mPackManager.getApplicationIcon(mPackManager.getApplicationInfo(running.get(i).processName, PackageManager.GET_META_DATA));
                            item.setIcon(icon);
                        } catch (PackageManager.NameNotFoundException e) {}

                        // Processes without a resolvable label and this app's own process are left
                        // out of the list, yet progress is still published for them.
                        if(!info.processName.equalsIgnoreCase("com.solrivo.max.ram.booster.cleaner.speed")&&temp!=null)
                                runningList.add(item);
                        try {
                            Thread.sleep(100);
                            publishProgress(item);
                        } catch (Exception e0) {
                            Log.i("makemachine", e0.getMessage());
                        }

                    }
                    try {
                        process_memory();
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
            // Pads the run with 30 ms sleeps from noOfApplications up to 100: at 0, as on the
            // services path, that is 101 sleeps, about 3 s; with 40 processes, 61 sleeps, about
            // 1.8 s; above 100 there is no pause.
            for(int i = noOfApplications ; i<=100 ; i++){
                try {
                    Thread.sleep(30);
                } catch (Exception e0) {
                    Log.i("makemachine", e0.getMessage());
                }
            }
            return "COMPLETE!";
        }

        @Override
        protected void onProgressUpdate(RunningItem... item) {
            super.onProgressUpdate(item);

            try {
                // publishProgress passes a single item, so only index 0 is read.
                RunningItem item1 = item[0];
                if (item1 != null) {
                    processTitle.setText("" + item1.getLabel());
                    appIcon.setBackgroundDrawable(item1.getIcon());
                    // The label and icon are cleared after 200 ms, giving a short flash per item.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            processTitle.setText("");
                            appIcon.setBackgroundDrawable(null);
                        }
                    },200);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                startActivity(new Intent(context,RamBooster.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            } catch (Exception e) {
                Log.e("HomeScreen",
                        "LongOperation onPostExecute Exception: " + e.getMessage());
            }
        }
    }
    /**
     * Builds a pid array in runningList order and asks ActivityManager for memory info, which
     * comes back in the same order, so entry j belongs to item j. Each total PSS value, in KB,
     * becomes that item's size and is added to ramUsedByApps: PSS values of 20000 and 35000 give
     * 55000. An empty list gives an empty array and a total of 0.
     */
    public int process_memory(){


        ramUsedByApps=0;
        Debug.MemoryInfo[] pidMemoryInfo = null;
        try {
            localActivityManager = (ActivityManager) this
                    .getSystemService(Context.ACTIVITY_SERVICE);

            int[] pids = new int[runningList.size()];
            for (int i = 0; i < runningList.size(); i++) {
                pids[i] = (int) runningList.get(i)
                        .getPid();
            }

            pidMemoryInfo = localActivityManager
                    .getProcessMemoryInfo(pids);

            for (int j = 0; j < pidMemoryInfo.length; j++) {
                ramUsedByApps = ramUsedByApps + pidMemoryInfo[j].getTotalPss();
                runningList.get(j).setSize(pidMemoryInfo[j]
                        .getTotalPss());

            }
        } catch (Throwable e1) {

        }

        // Any Throwable above is swallowed, leaving ramUsedByApps at the sum reached so far; the
        // result is always 0.
        return 0;

    }

    /**
     * Passing null removes every pending post on this handler, so a screen destroyed within its
     * first 2 s never starts the scan.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the loading-text loop, which would otherwise repost itself after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * No call to super, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
