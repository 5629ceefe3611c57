/*
 * Shows a five-page guide pager with a banner ad and, above API 25, prepares the installed-app
 * data that LoadingActivity later reads. It fills Utils.mApps from loadInstalledApps, hands an
 * array copy to LoadIconsTask, which fills the static icons map by package name in the background,
 * and then swaps Utils.mApps for a copy sorted by install size. The begin button opens
 * LoadingActivity and finishes this screen.
 */
package com.solrivo.max.ram.booster.cleaner.speed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.common.collect.Lists;

import github.chenupt.multiplemodel.viewpager.ModelPagerAdapter;
import github.chenupt.multiplemodel.viewpager.PagerModelManager;
import github.chenupt.springindicator.SpringIndicator;
import github.chenupt.springindicator.viewpager.ScrollerViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    private static final boolean INCLUDE_SYSTEM_APPS = false;


    private InterstitialAd interstitialAd;

    private AdView adview;

    ScrollerViewPager viewPager;

    PackageInfo packageInfo;

    private RelativeLayout nextBtn;
    Handler handler = new Handler();

    Context context;
    private int checkVal=0;
    /**
     * Static map from package name to launcher icon, replaced by a new HashMap each time
     * LoadIconsTask runs; values may be null.
     */
    public static Map<String, Drawable> icons;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
         context = MainActivity.this;
        viewPager = findViewById(R.id.view_pager);

        SpringIndicator indicator = findViewById(R.id.indicator);

        nextBtn = findViewById(R.id.begin_button);

        PagerModelManager manager = new PagerModelManager();

        // getBgRes and getTitles each supply five entries, one per guide page.
        manager.addCommonFragment(GuideFragment.class, getBgRes(), getTitles());

        ModelPagerAdapter adapter =  new ModelPagerAdapter(getSupportFragmentManager(), manager);
        viewPager.setAdapter(adapter);
        viewPager.fixScrollSpeed();


        adview = findViewById(R.id.Ads);

        // The banner is made visible only after an ad loads.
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
        if(Utils.interstitialAd != null && !Utils.interstitialAd.isLoaded()) {
            interstitialAd = Utils.forInterstitialshow(context);
        }

        // Above N_MR1 (API 26 and up) the installed-app list is built here; on older versions
        // LoadingActivity reads running services or processes instead and this list is not built.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.N_MR1){
            try {
                // clear() empties the old list object before the reference is replaced, so
                // anything still holding that object sees it empty.
                Utils.mApps.clear();
                Utils.mApps = loadInstalledApps(INCLUDE_SYSTEM_APPS);
                // The task receives an array copy of the unsorted list; icons are keyed by package
                // name, so the later reorder does not affect lookups.
                new LoadIconsTask().execute(Utils.mApps.toArray(new RunningItem[0]));
                // Largest getInstallSizeKb() first. LoadingActivity reads at most the first 31
                // entries in this order.
                Utils.mApps = sortbysize(Utils.mApps);


            }
            catch (NumberFormatException nfe){
                nfe.printStackTrace();
            }
            catch (NullPointerException npe){
                npe.printStackTrace();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        else {
            gotoNext();
        }
        indicator.setViewPager(viewPager);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchActivity();
            }
        });



    }

    private List<String> getTitles() {
        return Lists.newArrayList("1", "2", "3","4","5");
    }

    private List<Integer> getBgRes() {
        return Lists.newArrayList(1, 2, 3,4,5);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    private void gotoNext()
    {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


            }
        }, 50);
    }

    /**
     * Starts LoadingActivity with a slide transition and finishes, so back from the scan does not
     * return here; overridePendingTransition takes effect because it directly follows
     * startActivity.
     */
    public void switchActivity(){

        try {
            startActivity(new Intent(context, LoadingActivity.class));
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            finish();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }


    /**
     * Builds one item per installed package: label, package name, APK path and formatted APK size.
     * This app's own package, and any package that fails to read, is left out.
     */
    private ArrayList<RunningItem> loadInstalledApps(boolean includeSystemApps) {
        ArrayList<RunningItem> apps = new ArrayList<>();

        PackageManager manager = getPackageManager();

        // Flag 0 requests no extra package details; only the package name and applicationInfo
        // fields are read.
        List<PackageInfo> packages = manager.getInstalledPackages(0);
        RunningItem app = null;
        for (int i = 0; i < packages.size(); i++) {
            try {
                // packageInfo is the activity field, so after the loop it holds the last package
                // read.
                packageInfo = packages.get(i);
                app = new RunningItem();
                app.setLabel(packageInfo.applicationInfo.loadLabel(manager).toString());
                app.setPak(packageInfo.packageName);
                app.setInstallDir(packageInfo.applicationInfo.sourceDir);
                // The size is stored as the formatted text from calculateSize, for example "5.0
                // MB".
                app.setInstallSize(calculateSize(app.getInstallDir()));
                // Added only once the whole package was read, so a failed read adds no item.
                if(!packageInfo.packageName.equals("com.solrivo.max.ram.booster.cleaner.speed"))
                    apps.add(app);
            }
            catch (NumberFormatException nfe){
                nfe.printStackTrace();
            }
            catch (NullPointerException npe){
                npe.printStackTrace();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        return apps;
    }
    /**
     * Reads the APK file length and scales it in 1024 steps: 5,242,880 bytes gives "5.0 MB", 2,048
     * gives "2 KB", 1,536 rounds to "2 KB", and exactly 1,024 stays "1024 Bytes" because each test
     * is strictly greater. A missing file gives "0 Bytes".
     */
    private String calculateSize(String installDir) {
        File file = new File(installDir);

        double size = 0;
        double value = 0;
        String unit = "Bytes";

        if (file.exists()) {
            size = file.length();
            value = size;

            // 1024 * 1024 * 1024 is 1,073,741,824 and fits in an int, so the products do not
            // overflow before the comparison with the double.
            if (size > 1024 * 1024 * 1024) {
                value = size / (1024 * 1024 * 1024);
                unit = "GB";
            } else if (size > 1024 * 1024) {
                value = size / (1024 * 1024);
                unit = "MB";
            } else if (size > 1024) {
                value = size / 1024;
                unit = "KB";
            }
        }

        // One decimal place for files larger than 1 MB
        return (size > 1024 * 1024) ? String.format(Locale.US, "%.1f %s", value, unit)
                                    : String.format(Locale.US, "%.0f %s", value, unit);
    }

    /**
     * ArrayList.clone makes a shallow copy, so the passed list keeps its order while both lists
     * share the same RunningItem objects.
     */
    public static ArrayList<RunningItem> sortbysize(ArrayList<RunningItem> arrayList) {
        ArrayList<RunningItem> sorted = (ArrayList<RunningItem>) arrayList.clone();
        Collections.sort(sorted, new ItemSizeCompare());

        return sorted;
    }

    /**
     * Runs off the UI thread and writes the static icons map that LoadingActivity reads on API 26
     * and up.
     */
    private class LoadIconsTask extends AsyncTask<RunningItem, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(RunningItem... apps) {
            icons = new HashMap<>();
            PackageManager manager = getApplicationContext().getPackageManager();
            for (RunningItem app : apps) {
                Drawable drawable = null;
                String packageName = app.getPak();
                try {
                    // Packages without a launcher activity give a null intent; their entry is
                    // stored as null, which LoadingActivity replaces with a default drawable.
                    Intent i = manager.getLaunchIntentForPackage(packageName);
                    if (i != null) {
                        drawable = manager.getActivityIcon(i);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("ERROR", "Unable to find icon for package '" + packageName + "': " + e.getMessage());
                }
                icons.put(app.getPak(), drawable);
            }
            return null;
        }

        // Invoked on the UI thread when the work on the background thread completes
        @Override
        protected void onPostExecute(Void voids) {

            // Records completion by setting checkVal to 1; gotoNext is called only when checkVal
            // is already 2 at this point.
            if(checkVal==2)
            {
                gotoNext();
            }
            checkVal=1;

        }
    }
}
