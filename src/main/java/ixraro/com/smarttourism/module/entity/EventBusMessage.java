/*
 * Carries a single int id, fixed at construction, as an event payload.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <EventBus消息>
 */
public class EventBusMessage {
    public final int id;

    public EventBusMessage(int id) {
        this.id = id;
    }
}
