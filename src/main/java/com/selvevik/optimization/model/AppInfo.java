/*
 * Describes one app: its label, icon, package name and click count. fromPackage fills it from
 * PackageManager, and ClickStats sorts lists of it through compareTo. It can be parcelled, but
 * only label and clicks are written, so the icon and package name are null after createFromParcel.
 */
package com.selvevik.optimization.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public final class AppInfo implements Parcelable, Comparable {

    private String label;
    private long clicks;
    private Drawable icon;
    private String packageName;

    public AppInfo() {
    }

    /**
     * When the package is not found, the exception is caught and the returned object has a null
     * label, icon and package name and 0 clicks.
     */
    public static AppInfo fromPackage(Context context, String packageName) {
        AppInfo app = new AppInfo();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            app.label = String.valueOf(pi.applicationInfo.loadLabel(pm));
            app.icon = pi.applicationInfo.loadIcon(pm);
            app.clicks = 0;
            app.packageName = packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return app;
    }

    /**
     * Reads in the same order writeToParcel writes: the string, then the long. Changing one
     * requires changing the other.
     */
    protected AppInfo(Parcel in) {
        label = in.readString();
        clicks = in.readLong();
    }

    // orders by click count, highest first
    public int compareClicks(AppInfo o) {
        // Example: with this.clicks=2 and o.clicks=7 the result is 1, so o sorts before this.
        return clicks < o.clicks ? 1 : (clicks == o.clicks ? 0 : -1);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setClicks(long clicks) {
        this.clicks = clicks;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException when given anything other than an AppInfo.
        AppInfo other = (AppInfo) o;
        return compareClicks(other);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeLong(clicks);
    }

    @SuppressWarnings("unused")
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    public long getClicks() {
        return clicks;
    }
}
