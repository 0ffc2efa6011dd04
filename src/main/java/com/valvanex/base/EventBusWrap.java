package com.valvanex.base;

/**
 * EventBus 注册入口。The app posts no events and no class has a subscriber method, so no
 * event bus library is linked and registering does nothing.
 */
public class EventBusWrap {

    public static void register(Object subscriber) {
    }

    public static void unregister(Object subscriber) {
    }
}
