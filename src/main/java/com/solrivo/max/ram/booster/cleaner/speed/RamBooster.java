/*
 * Shows the RAM booster screen. It lists the apps in LoadingActivity.runningList in a
 * RecyclerView, where a tap toggles an app's selection, and animates the used RAM, free RAM and a
 * percentage arc toward values read from ActivityManager and /proc/meminfo. progressWheelAnimation
 * computes the targets and starts three Timers whose tasks post step runnables to the UI thread.
 * Each runnable moves its figure by one unit per tick and cancels its own timer once it passes the
 * target; ramUsedFigure and ramFreeFigure carry the shown figure from one run to the next. Clicks
 * lead to settings, battery saver or the boost screen, and onDestroy cancels the timers.
 */
package com.solrivo.max.ram.booster.cleaner.speed;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class RamBooster extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView runningRecycler;
    private Runnable runner, usedRunner, freeRunner;
    private Handler handler;
    private RamBoosterAdapter rAdaptor, adapter;
    RunningItem app;
    TextView tvRunningAppsCount;
    TextView tvRamUsedByApps;
    TextView noItemTxt;
    TextView ramUsed;
    /**
     * Used share of total memory, 0 to 100, set by progressWheelAnimation and used as the target
     * the arc steps toward.
     */
    public int ramPercentage = 0;
    private Timer timer, ramUsedTimer, ramFreeTimer;
    /**
     * Indices into LoadingActivity.runningList, not item references. onCreate fills it with every
     * index, taps add or remove entries, getMemorySize and dismiss read it, and dismiss empties
     * it.
     */
    ArrayList<Integer> mSelectedPositions = new ArrayList<>();
    Context context;
    boolean isBackOfCardShowing = true, wait;
    private ArcProgress ram_progress;
    private Button boostNow;
    private ImageView appIcon, appImg1, appImg2, appImg3, appImg4;
    TextView ramFree;
    private LayoutInflater mInflater;
    /**
     * Used RAM in MB, computed as total MB minus available MB. It is the target for the used
     * counter.
     */
    private long ramused;
    private long availableMegs;
    /**
     * Last used figure written to the screen; 0 means nothing has been counted yet, so upRamUsed
     * counts on from usedProgress instead.
     */
    private int ramUsedFigure;
    private int ramFreeFigure;
    private int progress = 0;
    private int usedProgress = 0;
    private int freeProgress = 0;
    /**
     * Total RAM in MB, set only when getTotalMemory reads /proc/meminfo successfully.
     */
    private int total_memory;
    private int processSize = 0;
    private int forCheckSize = 0;
    AnimationDrawable anim, loadAnimation;
    ActionBar mActionBar;
    private RelativeLayout appLay, MainLay, SettingLay, batteryBoostLay, settingLay, rocketLay;
    private ImageView rocketImg, rocketFogImg, rocketSmoke, snowImg1;
    /**
     * Static, so it lives as long as the process. Each dismiss call appends to it and then removes
     * every item it holds from runningList.
     */
    public static ArrayList<RunningItem> removedRunningList = new ArrayList<>();
    private Animation pulse, shakeAnim;
    private Animation heatbeatAnim;
    private Animation tickShakeAnim;
    private Animation rotation;
    private Animation topToBottomDown;
    private Animation bottomTopAnimation;
    private Animation toMidAnimation;
    private Animation toptoFixposAnim;
    private Animation fromMidAnimation;
    private Animation grow_from_middle;
    private Animation upwordAnim;
    private Animation topToBottmFog;
    private Animation fadeIn;
    private Animation fadeOut;
    private Animation alphaAnim;
    private Animation bottomToUp;
    private AdView adview;
    private InterstitialAd interstitialAd;

    private RelativeLayout bottomHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ram_booster);
        context = RamBooster.this;
        // Default preferences; onClick reads the last battery boost time from them.
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        editor = pref.edit();
        mInflater = LayoutInflater.from(this);
        handler = new Handler();

        /*
            Init Views
         */
        tvRunningAppsCount = findViewById(R.id.running_apps_count);
        tvRamUsedByApps = findViewById(R.id.ram_used_by_apps);
        ramUsed = findViewById(R.id.ram_used);
        noItemTxt = findViewById(R.id.noItemTxt);
        noItemTxt.setVisibility(View.GONE);

        bottomHeader = findViewById(R.id.bottomHeader);

        ram_progress = findViewById(R.id.ram_progress);
        ramFree = findViewById(R.id.ram_free);
        appIcon = findViewById(R.id.appIcon);
        SettingLay = findViewById(R.id.settingLay);
        batteryBoostLay = findViewById(R.id.batteryBoostLay);

        SettingLay.setOnClickListener(this);
        batteryBoostLay.setOnClickListener(this);
        SettingLay.setVisibility(View.VISIBLE);

        appLay = findViewById(R.id.appLay);
        MainLay = findViewById(R.id.mainLay);

        // Set Application Icon
        try {

            appImg1 = findViewById(R.id.appImg1);
            appImg2 = findViewById(R.id.appImg2);
            appImg3 = findViewById(R.id.appImg3);
            appImg4 = findViewById(R.id.appImg4);

            appImg1.setImageDrawable(LoadingActivity.runningList.get(0).getIcon());
            appImg2.setImageDrawable(LoadingActivity.runningList.get(1).getIcon());
            appImg3.setImageDrawable(LoadingActivity.runningList.get(2).getIcon());
            appImg4.setImageDrawable(LoadingActivity.runningList.get(3).getIcon());
        }catch (Exception e){
            Log.d("RamBooster","Set AppLay Images Exception: "+e.getMessage());
        }

        //Banner Ad Show
        adview = findViewById(R.id.Ads);
        // The banner is made visible only from onAdLoaded, so a failed load leaves it as the
        // layout defines it.
        adview.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        adview.loadAd(new AdRequest.Builder().build());


        // A local interstitial is requested only when the shared Utils.interstitialAd exists but
        // has not loaded; otherwise the field stays null.
        if (Utils.interstitialAd!=null && !Utils.interstitialAd.isLoaded()) {
                interstitialAd = Utils.forInterstitialshow(context); // to load interstitial
        }


        /*
            boost now button (element of cardview)
         */

        boostNow = findViewById(R.id.btn_boost_now);
        boostNow.setTypeface(Application.RobotoRegular);
        boostNow.setOnClickListener(this);

        /*
          Init Recycler view
         */
        runningRecycler = findViewById(R.id.runningList);
        runningRecycler.setLayoutManager(new LinearLayoutManager(context));
        rAdaptor = new RamBoosterAdapter(context);
        runningRecycler.setAdapter(rAdaptor);

        // A tap flips the item's selected flag, then mirrors the new state into mSelectedPositions
        // so the list and the flags agree.
        runningRecycler.addOnItemTouchListener(new RecyclerTouchListener(context, runningRecycler, new ClickListener() {
            public void onClick(View view, final int position) {

                RunningItem app = LoadingActivity.runningList.get(position);
                if (app.isSelected()) {
                    app.setSelected(false);
                } else {
                    app.setSelected(true);
                }
                if (app.isSelected()) {
                    mSelectedPositions.add(position);
                } else {
                    // The Integer cast makes this call remove(Object), dropping the value equal to
                    // position rather than the element at that index.
                    mSelectedPositions.remove((Integer) position);
                }
                // Rebinds every row so each checkbox is redrawn from isSelected.
                rAdaptor.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bottomHeader.setElevation(10);
        }
        /*
          add all postion to selectedPositions
         */
        for (int i = 0; i < LoadingActivity.runningList.size(); i++) {
            mSelectedPositions.add(i);
        }
        totalAppsCount = mSelectedPositions.size();
        tvRunningAppsCount.setText(LoadingActivity.runningList.size() + "");
        // The animation targets are computed one second after creation. The app icon row also
        // appears after one second and the boost button after two, by which time the animations
        // below have been loaded.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressWheelAnimation();
            }
        }, 1000);
        /*
            Animation
         */
        bottomTopAnimation = AnimationUtils.loadAnimation(this, R.anim.bottomtop);
        grow_from_middle = AnimationUtils.loadAnimation(context, R.anim.grow_from_middle);
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        pulse = AnimationUtils.loadAnimation(this, R.anim.pulse);
        heatbeatAnim = AnimationUtils.loadAnimation(this, R.anim.heart_beat);
        tickShakeAnim = AnimationUtils.loadAnimation(this, R.anim.tick_shake);

        //TypeFace RobotoRegular
        TextView ramUsedLabel, ramFreeLabel, runningAppsCountLabel, insText;
        ramUsedLabel = findViewById(R.id.ram_used_label);
        ramFreeLabel = findViewById(R.id.ram_free_label);
        runningAppsCountLabel = findViewById(R.id.running_apps_count_label);
        insText = findViewById(R.id.insText);

        ramUsed.setTypeface(Application.RobotoRegular);
        noItemTxt.setTypeface(Application.RobotoRegular);
        ramFree.setTypeface(Application.RobotoRegular);
        tvRunningAppsCount.setTypeface(Application.RobotoRegular);
        tvRamUsedByApps.setTypeface(Application.RobotoRegular);
        ramUsedLabel.setTypeface(Application.RobotoRegular);
        ramFreeLabel.setTypeface(Application.RobotoRegular);
        runningAppsCountLabel.setTypeface(Application.RobotoRegular);
        insText.setTypeface(Application.RobotoRegular);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boostNow.setAnimation(bottomTopAnimation);
                boostNow.startAnimation(bottomTopAnimation);
                boostNow.setVisibility(View.VISIBLE);
            }
        }, 2000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                appLay.setAnimation(grow_from_middle);
                appLay.startAnimation(grow_from_middle);
                appLay.setVisibility(View.VISIBLE);
            }
        }, 1000);

    }

    /**
     * Runs on the UI thread once per ramFreeTimer tick and raises the free figure by 1 MB until it
     * passes availableMegs, keeping the figure shown in ramFreeFigure for the next tick. It then
     * cancels the timer and stores availableMegs in ramFreeFigure.
     */
    public Runnable upRamFree = new Runnable() {
        @Override
        public void run() {
            // On the first run ramFreeFigure is 0, so counting starts from freeProgress. Later
            // runs continue from the last shown figure. For example, availableMegs 1500 needs
            // about 1500 ticks of 5 ms, roughly 7.5 s.
            if (ramFreeFigure == 0) {
                freeProgress = freeProgress + 1;
            } else {
                freeProgress = ramFreeFigure + 1;
            }
            if (freeProgress <= availableMegs) {
                ramFree.setText(freeProgress + "");
                ramFreeFigure = freeProgress;
            } else {
                ramFreeTimer.cancel();
                ramFreeFigure = (int) availableMegs;
            }
        }
    };
    /**
     * Steps the free figure down by 1 MB per tick while it stays at or above availableMegs. For
     * example, shown 1200 with a target of 1150 takes 50 ticks, then the timer is cancelled and
     * the figure snaps to 1150. When figure and target are equal, the first tick cancels at once.
     */
    public Runnable downRamFree = new Runnable() {
        @Override
        public void run() {
            freeProgress = ramFreeFigure - 1;
            if (freeProgress >= availableMegs) {
                ramFree.setText(freeProgress + "");
                ramFreeFigure = freeProgress;
            } else {
                ramFreeTimer.cancel();
                ramFreeFigure = (int) availableMegs;
            }
        }
    };
    /**
     * Counts the used figure up by 1 MB per tick toward ramused; ramUsedFigure keeps the figure
     * shown, so the next tick counts on from it and the next run can choose between counting up
     * and counting down.
     */
    public Runnable upRamUsed = new Runnable() {
        @Override
        public void run() {
            if (ramUsedFigure == 0) {
                usedProgress = usedProgress + 1;
            } else {
                usedProgress = ramUsedFigure + 1;
            }
            if (usedProgress <= ramused) {
                ramUsed.setText(usedProgress + "");
                ramUsedFigure = usedProgress;
            } else {
                ramUsedTimer.cancel();
                ramUsedFigure = (int) ramused;
            }
        }
    };
    /**
     * Mirror of downRamFree for the used figure. It decrements from ramUsedFigure and cancels
     * ramUsedTimer once the value drops below ramused, then stores ramused as the shown figure.
     */
    public Runnable downRamUsed = new Runnable() {
        @Override
        public void run() {
            usedProgress = ramUsedFigure - 1;
            if (usedProgress >= ramused) {
                ramUsed.setText(usedProgress + "");
                ramUsedFigure = usedProgress;
            } else {
                ramUsedTimer.cancel();
                ramUsedFigure = (int) ramused;
            }
        }
    };

    /**
     * Reads the arc's current progress on each tick, so it continues from wherever a previous run
     * stopped. For example, going from 0 to 63 takes 63 ticks of 50 ms after a 100 ms delay, about
     * 3.3 s.
     */
    final Runnable upRamPercentage = new Runnable() {
        @Override
        public void run() {
            progress = ram_progress.getProgress() + 1;
            if (progress <= ramPercentage) {
                ram_progress.setProgress(progress);
            } else {
                timer.cancel();
            }
        }
    };
    /**
     * Lowers the arc by one per tick until the next step would fall below ramPercentage, then
     * cancels the shared timer.
     */
    final Runnable downRamPercentage = new Runnable() {
        public void run() {
            progress = ram_progress.getProgress() - 1;
            if (progress >= ramPercentage) {
                ram_progress.setProgress(progress);
            } else {
                timer.cancel();
            }
        }
    };

    /**
     * Called one second after onCreate and again from dismiss. It recomputes all three targets,
     * picks a direction for each figure and starts fresh timers.
     */
    void progressWheelAnimation() {

        ramused = getTotalMemory() - this.available();
        ramUsed.setText(ramused + "");
        ramFree.setText(availableMegs + "");
        // ramused is a long, so the product is computed in long and truncated by integer division.
        // For example, total 3800 and available 1400 give used 2400, and 240000 / 3800 = 63.
        ramPercentage = (int) (100 * ramused / total_memory);

        // The direction is chosen by comparing the last shown figure with the new target. A figure
        // equal to the target takes the down runnable, which stops on its first tick.
        if (ramUsedFigure < ramused)
            usedRunner = upRamUsed;
        else usedRunner = downRamUsed;

        if (ramFreeFigure < availableMegs)
            freeRunner = upRamFree;
        else freeRunner = downRamFree;

        if (ramPercentage > ram_progress.getProgress())
            runner = upRamPercentage;
        else runner = downRamPercentage;


        // TimerTask runs on a background thread; runOnUiThread hands each step to the UI thread,
        // because the runnables touch views. The runnable is read from its field on every tick.
        timer = new Timer();
        int delay = 100; // initial delay in ms
        int period = 50; // repeat period in ms
        timer.schedule(new TimerTask() {
            public void run() {
                runOnUiThread(runner);
            }
        }, delay, period);
        ramUsedTimer = new Timer();
        int delay1 = 10; // initial delay in ms
        int period1 = 5; // repeat period in ms
        ramUsedTimer.schedule(new TimerTask() {
            public void run() {
                runOnUiThread(usedRunner);
            }
        }, delay1, period1);
        ramFreeTimer = new Timer();
        int delay2 = 10; // initial delay in ms
        int period2 = 5; // repeat period in ms
        ramFreeTimer.schedule(new TimerTask() {
            public void run() {
                runOnUiThread(freeRunner);
            }
        }, delay2, period2);
    }


    /**
     * Treats the input as kilobytes. For example, 2560 becomes 2.5, which the int cast prints as
     * "2 MB"; 3145728 prints as "3 GB"; anything under 1024 stays in KB.
     */
    private String formatSize(float size) {
        String suffix;
        if (size >= 1024) {
            size /= 1024;
            if (size >= 1024) {
                size /= 1024;
                suffix = "GB";
            } else {
                suffix = "MB";
            }
        } else {
            suffix = "KB";
        }
        return String.format(Locale.US, "%d %s", (int) size, suffix);
    }

    /**
     * Removes the selected apps in two passes. Items are first collected by position and then
     * removed by reference, so removing an earlier item cannot shift the positions of later ones.
     */
    public void dismiss(ArrayList<Integer> pos) {

        for (Integer i : pos
                ) {
            try {
                removedRunningList.add(LoadingActivity.runningList.get(i));
            } catch (Exception e) {
                // A position outside the current list is logged and skipped.
                Log.e("Exception", " Dismiss Exception" + e.getMessage());
            }
        }
        for (RunningItem r : removedRunningList
                ) {
            try {
                // List.remove(Object) returns false, without throwing, for items removed by an
                // earlier call.
                LoadingActivity.runningList.remove(r);
            } catch (Exception e) {
                Log.e("Exception", "Exception" + e.getMessage());
            }
        }
        rAdaptor.notifyDataSetChanged();
        mSelectedPositions.clear();
        // Recomputes memory figures after the removal and animates from the shown values toward
        // the new targets.
        progressWheelAnimation();
        wait = false;

        // Once the list is empty, the "no items" text is hidden and then revealed 800 ms later
        // with the grow animation.
        if (LoadingActivity.runningList.size() == 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    noItemTxt.setVisibility(View.GONE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            noItemTxt.setVisibility(View.VISIBLE);
                            noItemTxt.startAnimation(grow_from_middle);
                        }
                    }, 800);
                }
            });
        }
    }

    public long available() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is in bytes; dividing by 1048576 gives whole MB, truncated. For example,
        // 1610612736 bytes gives 1536.
        availableMegs = memoryInfo.availMem / 1048576L;
        return availableMegs;
    }

    /**
     * Reads only the first line of /proc/meminfo, the MemTotal line in kB. It splits on
     * whitespace, takes the number and divides by 1024. For example, 3891234 kB gives 3800 MB.
     */
    public long getTotalMemory() {
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            String s = br.readLine();
            String[] tokens = s.split("\\s+");
            total_memory = Integer.valueOf(tokens[1]) / 1024;
            br.close();
            // Only IOException is caught. In that case the method returns -1 and total_memory
            // keeps its previous value.
            return total_memory;
        } catch (IOException e) {
        }
        return -1;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settingLay:
                Log.d("Setting", "Click completed");
                try {
                    Intent settingIntent = new Intent(context, SettingActivity.class);
                    startActivity(settingIntent); // Start Setting Activity
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out); // Slide Animation Transition
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.batteryBoostLay:

                long batteryTime = System.currentTimeMillis();
                long lastTimeBatteryBoosted = pref.getLong(Utils.CheckStateOfAlreadyBatteryBoost, 0);

                // 120000 ms is two minutes. A stored time of 0, the default when no boost was
                // recorded, always passes the check.
                if (batteryTime - 120000 >= lastTimeBatteryBoosted) { // Check State Of Already Battery Boost
                    Intent saverModeIntent = new Intent(context, SaverMode.class);
                    startActivity(saverModeIntent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    Toast.makeText(context, getString(R.string.batteryAlreadyBoosted), Toast.LENGTH_LONG).show(); // Battery boosted less than two minutes ago
                }

                break;
            case R.id.btn_boost_now:
                // On API 23 and later, boosting requires the app to be allowed to write system
                // settings. Otherwise Utils.permissionDialog is shown and no boost starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (Settings.System.canWrite(context)) {
                        startBoost();
                    } else {
                        Utils.permissionDialog(context, 0);
                    }
                } else {
                    startBoost();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Sums getSize over the selected positions. Positions outside the list are logged and skipped,
     * and a position listed twice is counted twice.
     */
    public float getMemorySize() {
        float selectedSize = 0;
        for (int i = 0; i < mSelectedPositions.size(); i++) {
            try {
                selectedSize += LoadingActivity.runningList.get(mSelectedPositions.get(i)).getSize();
            } catch (Exception e) {
                Log.e("", "" + e.getMessage());
            }
        }
        return selectedSize;
    }

    /**
     * Reads LoadingActivity.runningList directly on every bind and count, so any change to that
     * list must be followed by a notify call.
     */
    public class RamBoosterAdapter extends RecyclerView.Adapter<RamBoosterAdapter.MyViewHolder> {
        Context context;
        LayoutInflater mInflator;

        public RamBoosterAdapter(Context context) {
            this.context = context;
            mInflator = LayoutInflater.from(this.context);
        }

        @Override
        public RamBoosterAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            // Inflating with a null parent means the row root's layout_ attributes are not
            // applied.
            View view = mInflator.inflate(R.layout.ramitem, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RamBoosterAdapter.MyViewHolder holder, int position) {
            final RunningItem runningItem = LoadingActivity.runningList.get(position);
            holder.title.setText(runningItem.getLabel());
            holder.appSize.setText(RamBooster.this.formatSize(runningItem.getSize()));
            holder.icon.setBackgroundDrawable(runningItem.getIcon());

            // Both branches are needed because holders are recycled; without the else, a reused
            // row would keep a stale check.
            if (runningItem.isSelected()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return LoadingActivity.runningList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView title;
            private final ImageView icon;
            private final TextView appSize;
            private final CheckBox checkBox;

            public MyViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.app_title);
                icon = view.findViewById(R.id.app_icon);
                appSize = view.findViewById(R.id.app_size);
                checkBox = view.findViewById(R.id.check_box);

                title.setTypeface(Application.RobotoRegular);
                appSize.setTypeface(Application.RobotoRegular);
            }
        }
    }


    /**
     * Recyclerview item click
     */

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Static, so it holds no reference to the activity. It turns raw touches into item clicks
     * through a GestureDetector.
     */
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private RamBooster.ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final RamBooster.ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report the up event of a
                    // single tap, which is what triggers clickListener.onClick below.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are forwarded to onLongClick, which the activity leaves empty.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Every touch is fed to the detector here. Exceptions thrown by the click handler,
            // such as a stale position, are caught and logged.
            try {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                    clickListener.onClick(child, rv.getChildPosition(child));
                }
            }catch (Exception exception){
                Log.e("","RamBoosterActivity onInterceptTouchEvent Exception: "+exception.getMessage());
            }
            // Returning false leaves the event to the RecyclerView, so scrolling still works.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer fields stay null until progressWheelAnimation first runs, one second after
        // creation. If the activity is destroyed earlier, the NullPointerException is caught here.
        try {
            timer.cancel();
            ramUsedTimer.cancel();
            ramFreeTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {

        // Back does not finish the activity directly. Only the dialog's "not now" button does.
        exitDialog();
    }

    public void startBoost() {
        Intent intent = new Intent(this,
                BoostActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Finishing this screen means going back from BoostActivity does not return to it.
        finish();
    }


    float cm;
    public int checkBack;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String memoryCleaned;
    private RelativeLayout notnowBtn;

    /**
     * Builds a new dialog on each back press and rebinds the dialog fields to its views. The star
     * row and the rate button both open the rating link and close the dialog. "More apps" opens
     * its link and leaves the dialog open, and "not now" finishes the activity.
     */
    public void exitDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.exit_dialog, null);
        /*
            init some views here
         */
        notnowBtn = v.findViewById(R.id.notnowlay);
        ratelay = v.findViewById(R.id.ratelay);
        moreAppbtn = v.findViewById(R.id.freeapplay);
        starLayMain= v.findViewById(R.id.starLay);

        rateStarImage1 = v.findViewById(R.id.star1);
        rateStarImage2 = v.findViewById(R.id.star2);
        rateStarImage3 = v.findViewById(R.id.star3);
        rateStarImage4 = v.findViewById(R.id.star4);
        rateStarImage5 = v.findViewById(R.id.star5);

        handImg= v.findViewById(R.id.handImg);

        //      TextViews
        tit = v.findViewById(R.id.textView3);
        bodytxt = v.findViewById(R.id.textView4);
        moreapps = v.findViewById(R.id.textView5);
        minimize = v.findViewById(R.id.textView7);
        exit = v.findViewById(R.id.textView6);

        tit.setTypeface(Application.RobotoBold);
        bodytxt.setTypeface(Application.RobotoRegular);
        moreapps.setTypeface(Application.RobotoBold);
        minimize.setTypeface(Application.RobotoBold);
        exit.setTypeface(Application.RobotoBold);

        Animation animZoomInOutView =  AnimationUtils.loadAnimation(context, R.anim.zoom_in_out);
        handImg.startAnimation(animZoomInOutView);

        starLayMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rateUsLink)));
                startActivity(i);
                dialog.cancel();
            }
        });

        ratelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rateUsLink)));
                startActivity(i);
                dialog.cancel();
            }
        });
        notnowBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // finish() runs first, then the dialog is cancelled.
                finish();
                dialog.cancel();
            }
        });
        moreAppbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.moreAppsLink)));
                startActivity(i);
            }
        });

        dialog.setContentView(v);
        dialog.show();
    }

    //dialog
    private RelativeLayout ratelay, starLayMain,moreAppbtn;
    private ImageView handImg,rateStarImage,rateStarImage1, rateStarImage2, rateStarImage3, rateStarImage4, rateStarImage5;
    TextView tit, bodytxt, moreapps, minimize,exit;
    /**
     * Number of positions added to mSelectedPositions in onCreate, which equals the list size at
     * that time.
     */
    private int totalAppsCount;
}
