// Stand-in for the host game's enum (net.minecraft.*): the six faces of a block.
package net.minecraft.util;

public enum EnumFacing {
    DOWN("down"),
    UP("up"),
    NORTH("north"),
    SOUTH("south"),
    WEST("west"),
    EAST("east");

    private final String name;

    EnumFacing(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
