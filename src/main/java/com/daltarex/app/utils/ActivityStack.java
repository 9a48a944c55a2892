/*
 * Process-wide registry of opened activities, held as weak references. Screens call pushActivity
 * in onCreate. Later, popAllActivityExceptOne finishes every live entry whose class differs from
 * the given one and drops cleared references along the way.
 */
package com.daltarex.app.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 记录打开的界面，以便一次关闭除某个界面以外的所有界面
 */
public class ActivityStack {
	private static ActivityStack instance;
	// 弱引用：已经销毁的界面不会因为留在栈里而无法回收
	private LinkedList<WeakReference<Activity>> activities = new LinkedList<WeakReference<Activity>>();

	private ActivityStack() {
	}

	/**
	 * Created lazily; synchronized so that concurrent first calls share one instance.
	 */
	public static synchronized ActivityStack getScreenManager() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void pushActivity(Activity activity) {
		activities.add(new WeakReference<Activity>(activity));
	}

	/**
	 * 关闭栈中除cls以外的所有界面
	 */
	public void popAllActivityExceptOne(Class<?> cls) {
		Iterator<WeakReference<Activity>> iterator = activities.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next().get();
			if (activity == null) {
				// Cleared references are pruned here. Entries of the kept class stay in the list
				// for a later call.
				iterator.remove();
			} else if (!activity.getClass().equals(cls)) {
				activity.finish();
				iterator.remove();
			}
		}
	}
}
