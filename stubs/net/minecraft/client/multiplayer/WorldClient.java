// Stand-in for the host game's class (net.minecraft.*): the small flat local world a player joins.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
}
