/*
 * Installs the generated subscriber index into the default EventBus before any registration, and
 * keeps EventBus away from objects that could not be registered. register and unregister both call
 * installIndex first, then ask hasSubscriberMethod whether the object's class chain declares any
 * @Subscribe method, and only then touch EventBus.getDefault(). EventBus throws on register for a
 * class with no subscriber methods, so such objects are skipped quietly. The per-class answer is
 * cached in a concurrent map shared by all callers.
 */
package com.jalnorel.sbr.helper;

import com.jalnorel.sbr.MyEventBusIndex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * desc   : EventBus 管理类，注册前先装入订阅索引
 */
public final class EventBusManager {

    /** 每个类是否有 @Subscribe 方法（含父类） */
    private static final Map<Class<?>, Boolean> SUBSCRIBE_CACHE = new ConcurrentHashMap<>();

    /**
     * Set once the install has been tried, whether it worked or not, so later calls skip the lock;
     * volatile so the unlocked first check sees a write made on another thread.
     */
    private static volatile boolean installed;

    /**
     * Installs the generated index into the default bus once. If the default bus was already made
     * by an earlier getDefault() call, EventBus refuses the install and that bus is kept.
     */
    private static void installIndex() {
        if (installed) {
            return;
        }
        // The second check inside the lock stops two threads that both passed the first check from
        // building and installing a default bus twice.
        synchronized (EventBusManager.class) {
            if (installed) {
                return;
            }
            try {
                EventBus.builder()
                        .addIndex(new MyEventBusIndex())
                        .installDefaultEventBus();
            } catch (EventBusException e) {
                // The error is only printed, so registration still goes on with whatever default
                // bus already exists.
                e.printStackTrace();
            }
            installed = true;
        }
    }

    /**
     * 注册事件总线，没有订阅方法的类直接跳过
     */
    public static void register(Object subscriber) {
        // Has to come before the first EventBus.getDefault() below, because that call creates a
        // default bus without the index and a later install is then refused.
        installIndex();
        if (!hasSubscriberMethod(subscriber.getClass())) {
            return;
        }
        // The isRegistered check makes a second register call for the same object do nothing.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * 注销事件总线
     */
    public static void unregister(Object subscriber) {
        installIndex();
        if (!hasSubscriberMethod(subscriber.getClass())) {
            return;
        }
        // Unregistering an object that was never registered is skipped the same way.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Looks through the class and its superclasses up to the framework ones, as EventBus does.
     */
    private static boolean hasSubscriberMethod(Class<?> clazz) {
        // Keyed by the concrete class, so each subclass gets its own entry; two threads may scan
        // the same class at once, which only repeats the same work.
        Boolean cached = SUBSCRIBE_CACHE.get(clazz);
        if (cached != null) {
            return cached;
        }
        boolean result = false;
        // Walks up through superclasses and stops at the first one whose name has a platform
        // prefix, so a subclass of android.app.Activity is scanned only through the app's own
        // classes.
        for (Class<?> c = clazz; c != null && !isSystemClass(c.getName()); c = c.getSuperclass()) {
            // getDeclaredMethods includes private methods, so a @Subscribe method of any
            // visibility counts here.
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    result = true;
                    break;
                }
            }
            if (result) {
                break;
            }
        }
        SUBSCRIBE_CACHE.put(clazz, result);
        return result;
    }

    /**
     * Matches on the name prefix only, e.g. "androidx.fragment.app.Fragment" is treated as a
     * system class.
     */
    private static boolean isSystemClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.");
    }

    /**
     * 索引中登记的订阅方法，收到本类事件时不做处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusManager event) {}
}
