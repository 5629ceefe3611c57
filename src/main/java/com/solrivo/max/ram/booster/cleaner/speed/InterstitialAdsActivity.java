/*
 * Reads a flag from the launching intent, shows the interstitial held in Utils.interstitialAd when
 * it has loaded, and ties moving on to OptimizeActivity either to that ad's close event or, with
 * no loaded ad, to the moment of creation. Each path that starts OptimizeActivity also calls
 * finish(), so this screen does not stay under it on the back stack.
 */
package com.solrivo.max.ram.booster.cleaner.speed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the shared interstitial ad. Only when the extra equals 1 does closing the ad, or finding
 * none loaded, open OptimizeActivity and finish this screen.
 */
public class InterstitialAdsActivity extends Activity {
    Context context;
    private int stateValue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_ads);
        context = this;
        try {
        // A missing key reads as 0, so no navigation happens; an intent without extras throws a
        // NullPointerException here, which is caught below before any ad is shown.
        stateValue = getIntent().getExtras().getInt(Utils.SaveStateOfReturnActivity);
                if (Utils.interstitialAd!=null && Utils.interstitialAd.isLoaded()) {
                    Utils.interstitialAd.show();
                    Utils.interstitialAd
                            .setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    // Any other value leaves the user on this screen after the ad
                                    // closes.
                                    if (stateValue==1)
                                    {
                                        startActivity(new Intent(InterstitialAdsActivity.this,OptimizeActivity.class));
                                        finish();
                                    }
                                }
                            });
                }
                else if (stateValue==1)
                {
                    startActivity(new Intent(InterstitialAdsActivity.this,OptimizeActivity.class));
                    finish();
                }
        }
        catch(IllegalStateException ise)
        {
            ise.printStackTrace();
        }
        catch (NullPointerException npe)
        {
            npe.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
