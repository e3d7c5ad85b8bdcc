package tutorial.mod;

import net.minecraft.client.Minecraft;

import tutorial.event.EventManager;

public class Mod {
    public String name;
    public String description;
    public Category category;
    protected Minecraft mc = Minecraft.getMinecraft();

    private boolean enabled;

    public Mod(String name, String description, Category category) {
        this.name = name;
        this.description = description;
        this.category = category;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (enabled) {
            onEnable();
        } else {
            onDisable();
        }
    }

    public void toggle() {
        setEnabled(!enabled);
    }

    // an enabled mod receives its events
    public void onEnable() {
        EventManager.register(this);
    }

    public void onDisable() {
        EventManager.unregister(this);
    }
}
