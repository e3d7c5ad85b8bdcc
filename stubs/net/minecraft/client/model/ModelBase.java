// Stand-in for the host game's class (net.minecraft.*): a model; drawn with child proportions
// unless told otherwise.
package net.minecraft.client.model;

public abstract class ModelBase {
    public boolean isChild = true;
}
