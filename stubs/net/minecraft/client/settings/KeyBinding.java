// Stand-in for the host game's key binding (net.minecraft.*): a press counts once for isPressed()
// and holds the key down until it is released.
package net.minecraft.client.settings;

public class KeyBinding {
    private final String keyDescription;
    private final int keyCode;
    private boolean pressed;
    private int pressTime;

    /**
     * The game's constructor also takes a category name.
     */
    public KeyBinding(String description, int keyCode) {
        this.keyDescription = description;
        this.keyCode = keyCode;
    }

    public boolean isPressed() {
        if (pressTime == 0) {
            return false;
        }
        --pressTime;
        return true;
    }

    public boolean isKeyDown() {
        return pressed;
    }

    public void setPressed(boolean down) {
        if (down) {
            ++pressTime;
        }
        pressed = down;
    }

    public String getKeyDescription() {
        return keyDescription;
    }

    public int getKeyCode() {
        return keyCode;
    }
}
