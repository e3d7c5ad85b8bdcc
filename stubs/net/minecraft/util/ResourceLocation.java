// Stand-in for the host game's class (net.minecraft.*), not the game itself: only what the client calls.
package net.minecraft.util;

public class ResourceLocation {
    protected final String resourceDomain;
    protected final String resourcePath;

    public ResourceLocation(String domain, String path) {
        this.resourceDomain = domain == null || domain.isEmpty() ? "minecraft" : domain.toLowerCase();
        // A null path is kept here; the game rejects it.
        this.resourcePath = path;
    }

    /** "domain:path", or a path in the "minecraft" domain. */
    public ResourceLocation(String name) {
        this(name.indexOf(':') >= 0 ? name.substring(0, name.indexOf(':')) : null, name.substring(name.indexOf(':') + 1));
    }

    public String getResourceDomain() {
        return resourceDomain;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    @Override
    public String toString() {
        return resourceDomain + ":" + resourcePath;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
