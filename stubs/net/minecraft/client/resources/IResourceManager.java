// Stand-in for the host game's interface (net.minecraft.*): resources by location.
package net.minecraft.client.resources;

import java.io.IOException;

import net.minecraft.util.ResourceLocation;

public interface IResourceManager {
    /** The resource, or FileNotFoundException when there is none. */
    IResource getResource(ResourceLocation location) throws IOException;
}
