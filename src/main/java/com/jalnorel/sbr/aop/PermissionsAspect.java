/*
 * Wraps a method annotated with Permissions. It finds an Activity among the method's arguments and
 * runs the method at once when every listed permission is already granted. Otherwise it requests
 * the permissions through XXPermissions and runs the method later, from the callback, only once
 * all of them are granted. One shared instance, returned by aspectOf, serves every join point.
 */
package com.jalnorel.sbr.aop;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.jalnorel.sbr.utils.LogUtils;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.List;

/**
 * 权限申请切面：先申请 {@link Permissions} 声明的权限，全部授予后再执行方法
 */
public class PermissionsAspect {

    /**
     * Holds no state, so a single instance can serve all calls.
     */
    private static final PermissionsAspect INSTANCE = new PermissionsAspect();

    public static PermissionsAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * The activity that asks is the first Activity argument of the join point. Without one the
     * method does not run.
     */
    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, Permissions permissions) throws Throwable {
        Activity activity = null;
        // The first Activity argument wins: for arguments (Context, a, b) where a and b are
        // activities, a is used.
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof Activity) {
                activity = (Activity) arg;
                break;
            }
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            LogUtils.error("Permissions: no live activity among the arguments of " + joinPoint.getSignature());
            return null;
        }
        if (XXPermissions.isGranted(activity, permissions.value())) {
            // Only on this path does the method's own return value reach the caller.
            return joinPoint.proceed();
        }
        XXPermissions.with(activity)
                .permission(permissions.value())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // 全部权限授予后才执行方法
                        if (!all) {
                            return;
                        }
                        try {
                            joinPoint.proceed();
                        } catch (Throwable throwable) {
                            // The caller has already received null, so a failure in the deferred
                            // call can only be logged, not rethrown.
                            LogUtils.error(throwable);
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        // The same toast is shown whether or not the denial is permanent.
                        ToastUtils.show("权限获取失败，请授予权限后重试");
                    }
                });
        // When a request is made, the caller gets null at once, and any result of the later call
        // is discarded.
        return null;
    }
}
