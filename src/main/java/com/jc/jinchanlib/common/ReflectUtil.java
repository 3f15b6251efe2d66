package com.jc.jinchanlib.common;

import android.app.Activity;

import java.lang.reflect.Method;

/**
 * Calls a channel adapter's public static hooks by name. A class or method that is not there is
 * logged and skipped, since not every adapter has every hook.
 */
public class ReflectUtil {

    private static final String TAG = "jcExtlog>";

    public static void invokeInitMethod(String className, String methodName, Activity pActivity) {
        try {
            Method method = Class.forName(className).getMethod(methodName, Activity.class);
            method.invoke(null, pActivity);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            CommonLogUtil.e(TAG, "[reflect] skip " + className + "." + methodName + ": " + e);
        } catch (Exception e) {
            CommonLogUtil.e(TAG, "[reflect] " + className + "." + methodName + " failed: " + e.getCause());
        }
    }

    public static void invoke(String className, String methodName) {
        try {
            Method method = Class.forName(className).getMethod(methodName);
            method.invoke(null);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            CommonLogUtil.e(TAG, "[reflect] skip " + className + "." + methodName + ": " + e);
        } catch (Exception e) {
            CommonLogUtil.e(TAG, "[reflect] " + className + "." + methodName + " failed: " + e.getCause());
        }
    }
}
