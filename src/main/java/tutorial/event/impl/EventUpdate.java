package tutorial.event.impl;

// Posted by the game on every update of the player.
public class EventUpdate {
    public EventUpdate() {
    }
}
