package com.solrivo.max.ram.booster.cleaner.speed;

import android.graphics.drawable.Drawable;

/**
 * One app as the scan lists it: label, package, process id, size in kB and icon, with its
 * selection on the RAM booster screen. Installed apps also carry their APK path and size.
 */
public class RunningItem {
    private String label, pak, installDir;
    private long pid;
    private int size;
    private float installSizeKb;
    private Drawable icon;
    private boolean selected, chk;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPak() {
        return pak;
    }

    public void setPak(String pak) {
        this.pak = pak;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setChk(boolean chk) {
        this.chk = chk;
    }

    public String getInstallDir() {
        return installDir;
    }

    public void setInstallDir(String installDir) {
        this.installDir = installDir;
    }

    /**
     * Takes the text that MainActivity.calculateSize makes, such as "1.5 MB", "2 KB" or "1024
     * Bytes", and keeps it in kB for getInstallSizeKb(). A number that does not parse throws
     * NumberFormatException.
     */
    public void setInstallSize(String installSize) {
        String[] parts = installSize.split(" ");
        float value = Float.parseFloat(parts[0]);
        switch (parts[1]) {
            case "GB":
                installSizeKb = value * 1024 * 1024;
                break;
            case "MB":
                installSizeKb = value * 1024;
                break;
            case "KB":
                installSizeKb = value;
                break;
            default:
                installSizeKb = value / 1024;
        }
    }

    /**
     * The install size in kB.
     */
    public float getInstallSizeKb() {
        return installSizeKb;
    }
}
