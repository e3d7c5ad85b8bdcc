/*
 * Registers the test object itself with EventManager to check dispatch. Methods marked
 * EventTarget, private ones too, receive only their declared event type, and unmarked methods get
 * nothing. Registering twice still delivers once, and a handler's exception reaches the caller of
 * call. unregister stops all further delivery.
 */
package tutorial.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import tutorial.event.impl.ClientTick;
import tutorial.event.impl.EventUpdate;

public class EventManagerTest {
    private final List<Object> received = new ArrayList<Object>();

    @EventTarget
    private void onTick(ClientTick tick) {
        received.add(tick);
    }

    @EventTarget
    public void onUpdate(EventUpdate update) {
        throw new IllegalStateException("handler failed");
    }

    /**
     * Takes the same event type as onTick but lacks the annotation, so any call to it would show
     * up in received.
     */
    public void notAHandler(ClientTick tick) {
        received.add("not a handler");
    }

    @Test
    public void registeredPrivateHandlersReceiveOnlyTheirEventsUntilUnregistered() {
        EventManager.register(this);
        EventManager.register(this);
        ClientTick tick = new ClientTick();
        EventManager.call(tick);
        assertEquals(List.of(tick), received);
        assertThrows(IllegalStateException.class, () -> EventManager.call(new EventUpdate()));
        EventManager.unregister(this);
        EventManager.call(new ClientTick());
        assertEquals(1, received.size());
    }
}
