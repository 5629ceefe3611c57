package com.solrivo.max.ram.booster.cleaner.speed;

import android.graphics.Typeface;

/**
 * Holds the typefaces that every screen sets. They are the system's Roboto, so no font file ships.
 */
public class Application extends android.app.Application {

    public static Typeface RobotoRegular, RobotoBold, RobotoLight;

    @Override
    public void onCreate() {
        super.onCreate();
        RobotoRegular = Typeface.create("sans-serif", Typeface.NORMAL);
        RobotoBold = Typeface.create("sans-serif", Typeface.BOLD);
        RobotoLight = Typeface.create("sans-serif-light", Typeface.NORMAL);
    }
}
