package com.qianfanyun.base.util;

import androidx.annotation.NonNull;

/**
 * The library's event bus: it forwards to the bus the app hands in at its start
 * ({@link #setListener}); until then events go nowhere. Called statically, or through INSTANCE from
 * Java code written for the Kotlin original.
 */
public class DefaultBus {

    public static final DefaultBus INSTANCE = new DefaultBus();

    private static EventBusListener listener;

    /** The app's bus. */
    public interface EventBusListener {
        void post(@NonNull Object event);

        void postSticky(@NonNull Object event);

        void register(@NonNull Object subscriber);

        void unregister(@NonNull Object subscriber);
    }

    private DefaultBus() {
    }

    public static void setListener(EventBusListener busListener) {
        listener = busListener;
    }

    public static void post(Object event) {
        if (listener != null && event != null) {
            listener.post(event);
        }
    }

    public static void register(Object subscriber) {
        if (listener != null && subscriber != null) {
            listener.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (listener != null && subscriber != null) {
            listener.unregister(subscriber);
        }
    }
}
