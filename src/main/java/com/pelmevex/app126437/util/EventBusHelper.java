package com.pelmevex.app126437.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * The login flow's own helper: a bus of its own, apart from MyApplication.getBus(), and the list of
 * the login and register screens open, so that a finished login can close them all at once.
 */
public class EventBusHelper {

    private static EventBusHelper instance;

    private final EventBus bus = new EventBus();
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized EventBusHelper getInstance() {
        if (instance == null) {
            instance = new EventBusHelper();
        }
        return instance;
    }

    /**
     * Registers the subscriber once; one without any onEvent method has nothing to receive and is
     * left off.
     */
    public void register(Object subscriber) {
        if (bus.isRegistered(subscriber)) {
            return;
        }
        try {
            bus.register(subscriber);
        } catch (EventBusException e) {
            // no onEvent methods: nothing to deliver to it
        }
    }

    public void unregister(Object subscriber) {
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public void post(Object event) {
        bus.post(event);
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every screen added and not yet removed.
     */
    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
