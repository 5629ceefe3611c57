/*
 * Used by MainActivity.sortbysize; for sizes 500 and 200 compare returns -1, so the 500 item sorts
 * first.
 */
package com.solrivo.max.ram.booster.cleaner.speed;

import java.util.Comparator;

public class ItemSizeCompare implements Comparator<RunningItem> {

    // Sorts in descending order of size
    @Override
    public int compare(RunningItem lhs, RunningItem rhs) {
        // Equal sizes return 0, so the stable Collections.sort keeps their input order.
        if (lhs.getInstallSizeKb() == rhs.getInstallSizeKb()) {
            return 0;
        } else if (lhs.getInstallSizeKb() < rhs.getInstallSizeKb()) {
            return 1;
        } else {
            return -1;
        }
    }


}
