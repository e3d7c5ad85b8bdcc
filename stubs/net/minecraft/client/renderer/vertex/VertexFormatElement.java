// Stand-in for the host game's class (net.minecraft.*): an element of a vertex format.
package net.minecraft.client.renderer.vertex;

public class VertexFormatElement {
    public enum EnumType {
        FLOAT, UBYTE, BYTE, USHORT, SHORT, UINT, INT
    }
}
