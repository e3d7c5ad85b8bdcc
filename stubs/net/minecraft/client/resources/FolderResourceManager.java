// Stand-in for the host game's resource manager (net.minecraft.*): the files
// assets/<domain>/<path> under a folder (the game directory).
package net.minecraft.client.resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import net.minecraft.util.ResourceLocation;

public class FolderResourceManager implements IResourceManager {
    private final File folder;

    public FolderResourceManager(File folder) {
        this.folder = folder;
    }

    public IResource getResource(ResourceLocation location) throws FileNotFoundException {
        final File file = new File(folder, "assets/" + location.getResourceDomain() + "/" + location.getResourcePath());
        if (!file.isFile()) {
            throw new FileNotFoundException(location.toString());
        }
        return () -> new FileInputStream(file);
    }
}
