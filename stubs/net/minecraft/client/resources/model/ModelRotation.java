// Stand-in for the host game's enum (net.minecraft.*): a whole-model rotation; X0_Y0 is none.
package net.minecraft.client.resources.model;

public enum ModelRotation {
    /**
     * Only X0_Y0 here; the game also has the other 90-degree steps about X and Y.
     */
    X0_Y0;
}
