package tutorial.event.impl;

// Posted by the game on every client tick.
public class ClientTick {
    public ClientTick() {
    }
}
