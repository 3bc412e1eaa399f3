/*
 * Keeps one shared instance whose list collects every activity given to addActivityToList, in call
 * order, duplicates and nulls included, and never removes any.
 */
package com.fentazo;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's activities in one list.
 */
public class ActivityListUtil {
    private static final ActivityListUtil instence = new ActivityListUtil();
    private final List<Activity> activityList = new ArrayList<>();

    public static ActivityListUtil getInstence() {
        return instence;
    }

    public void addActivityToList(Activity activity) {
        activityList.add(activity);
    }
}
