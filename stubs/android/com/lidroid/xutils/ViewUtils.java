// Stand-in for xUtils 2 (com.lidroid.xutils) ViewUtils, which no registry serves:
// fills every @ViewInject field the target's class declares by reflection with the view of that
// id, found in the activity or in the given root view (the app's superclasses declare none).
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	public static void inject(Object handler, View root) {
		for (Field field : handler.getClass().getDeclaredFields()) {
			ViewInject inject = field.getAnnotation(ViewInject.class);
			if (inject == null) {
				continue;
			}
			try {
				field.setAccessible(true);
				field.set(handler, root.findViewById(inject.value()));
			} catch (Exception e) {
				// xUtils logs a field it cannot fill and goes on with the others
				Log.e("ViewUtils", "cannot inject " + field, e);
			}
		}
	}
}
