package com.valvanex.app;

import android.app.Activity;
import android.app.Application;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * Application：初始化 Hawk，记录存活的 Activity，可按类名关闭
 */
public class MyApp extends Application {

    public static MyApp Instance;

    // ActivityUtils keeps its stack private, so finishing by class name needs this list.
    private final List<Activity> activityList = new ArrayList<>();

    public static MyApp getApplication() {
        return Instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Instance = this;
        Hawk.init(this).build();
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Removes the activity from the list and finishes it. BaseActivity calls this from its own
     * onDestroy, where there is nothing left to finish.
     */
    public void finishActivity(Activity activity) {
        activityList.remove(activity);
        if (!activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * 关闭该类名（getSimpleName）的所有 Activity
     */
    public void finishActivity(String simpleName) {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                finishActivity(activity);
            }
        }
    }
}
