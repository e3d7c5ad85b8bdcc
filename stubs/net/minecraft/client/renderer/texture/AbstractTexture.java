// Stand-in for the host game's class (net.minecraft.*): a texture with its GL name, made on first use.
package net.minecraft.client.renderer.texture;

import org.lwjgl.opengl.GL11;

import wellevia.client.MultiTexID;

public abstract class AbstractTexture implements ITextureObject {
    protected int glTextureId = -1;
    public MultiTexID multiTex;

    public int getGlTextureId() {
        if (glTextureId == -1) {
            glTextureId = GL11.glGenTextures();
        }
        return glTextureId;
    }

    /** The texture's base, normal and specular GL names (the shader pipeline's). */
    public MultiTexID getMultiTexID() {
        if (multiTex == null) {
            multiTex = new MultiTexID(getGlTextureId(), GL11.glGenTextures(), GL11.glGenTextures());
        }
        return multiTex;
    }
}
