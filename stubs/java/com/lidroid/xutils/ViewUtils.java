/*
 * Replacement for xUtils 2's ViewUtils, which no registry serves here. Written from its callers:
 * inject sets every @ViewInject field of the handler (static and private ones too) to the view
 * with that id, and makes every @OnClick method (private too) run on a click of its views.
 */
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewUtils {

    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void inject(final Object handler, View root) {
        for (Class<?> type = handler.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject != null) {
                    try {
                        field.setAccessible(true);
                        field.set(handler, root.findViewById(inject.value()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            for (final Method method : type.getDeclaredMethods()) {
                OnClick click = method.getAnnotation(OnClick.class);
                if (click == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : click.value()) {
                    View view = root.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    method.invoke(handler, v);
                                } catch (Exception e) {
                                    throw new IllegalStateException(e);
                                }
                            }
                        });
                    }
                }
            }
        }
    }
}
