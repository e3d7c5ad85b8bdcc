// Stand-in for the host game's class (net.minecraft.*): a sprite of the texture atlas, its name and
// the part of the atlas (U and V from 0 to 1) it covers.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final String iconName;
    private float minU;
    private float maxU;
    private float minV;
    private float maxV;

    protected TextureAtlasSprite(String spriteName) {
        this.iconName = spriteName;
    }

    /** Places the sprite at x, y (pixels) with the given size in an atlas of the given size. */
    public void initSprite(int atlasWidth, int atlasHeight, int x, int y, int width, int height) {
        minU = (float) x / atlasWidth;
        maxU = (float) (x + width) / atlasWidth;
        minV = (float) y / atlasHeight;
        maxV = (float) (y + height) / atlasHeight;
    }

    public float getMinU() {
        return minU;
    }

    public float getMaxU() {
        return maxU;
    }

    public float getMinV() {
        return minV;
    }

    public float getMaxV() {
        return maxV;
    }

    /** The U at u sixteenths across the sprite. */
    public float getInterpolatedU(double u) {
        return minU + (maxU - minU) * (float) u / 16.0F;
    }

    public float getInterpolatedV(double v) {
        return minV + (maxV - minV) * (float) v / 16.0F;
    }
}
