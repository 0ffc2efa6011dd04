/*
 * Keeps a process-wide stack of live Activity instances so that code without an Activity reference
 * can reach the current screen or act on all of them. Callers push an activity with addActivity
 * and drop it with removeActivity. getTopActivity reads the most recently pushed entry,
 * removeAllActivity finishes every tracked entry, and isActivityExist searches the entries by
 * class. The stack is created lazily by the first addActivity, so every other method treats a null
 * stack as empty.
 */
package com.valvanex.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import java.util.Iterator;
import java.util.Stack;

/**
 * 存放Activity
 */

public class ActivityUtils {
    /**
     * Null until the first addActivity; shared by every caller in the process.
     */
    private static Stack<Activity> mActivityStack;

    /**
     * @brief 把Activity压入栈
     * @param activity need push into the stack
     */
    public static void addActivity(Activity activity) {
        if (mActivityStack == null) {
            mActivityStack = new Stack<Activity>();
        }
        // Duplicates are kept, so pushing the same activity twice leaves two entries, and one
        // removeActivity call drops only the first.
        mActivityStack.add(activity);
    }

    /**
     * @brief remove activity
     * @param activity need remove from stack
     */
    public static void removeActivity(Activity activity) {
        if (activity != null && null != mActivityStack) {
            mActivityStack.remove(activity);
        }
    }
    
    /**
     * @brief 获取最顶部Activity
     * @return Activity On the top of the stack
     */
    public static Activity getTopActivity() {
        if(null == mActivityStack || mActivityStack.isEmpty()) {
            return null;
        }
        // The last added element is the top; unlike peek, an empty or absent stack yields null
        // instead of throwing.
        return mActivityStack.get(mActivityStack.size() - 1);
    }

    /**
     * 退出所有Activity实例
     */
    public static void removeAllActivity() {
        if (mActivityStack != null && mActivityStack.size() > 0) {
            for (Activity tmpActivity : mActivityStack) {
                // Only finishes each activity; entries stay in the stack until removeActivity is
                // called for them.
                tmpActivity.finish();
            }
        }
    }

    /**
     * clz 是否存在Activity实例
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static <T extends Activity> boolean isActivityExist(Class<T> clz) {

        if (mActivityStack != null && mActivityStack.size() > 0) {
            Iterator<Activity> iterator = mActivityStack.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                MyLog.d("clz:"+clz.getSimpleName() +"   activity :"+activity.getClass().getSimpleName());
                // Matches on simple class name only, so a subclass of clz does not count, while
                // any class with the same simple name does.
                if (clz.getSimpleName().equals(activity.getClass().getSimpleName())) {
                    return true;
                }
            }
        }
       return false;
    }
}
