// Stand-in for the host game's font renderer (net.minecraft.*): no display here, so it prints each
// string it is asked to draw and its position. A character is 6 wide and a line 9 high.
package net.minecraft.client.gui;

public class FontRenderer {
    public int FONT_HEIGHT = 9;

    public int drawString(String text, int x, int y, int color) {
        return drawString(text, (float) x, (float) y, color, false);
    }

    public int drawStringWithShadow(String text, float x, float y, int color) {
        return drawString(text, x, y, color, true);
    }

    public int drawString(String text, float x, float y, int color, boolean dropShadow) {
        if (text == null) {
            return 0;
        }
        System.out.println("[text] \"" + text + "\" at " + (int) x + "," + (int) y);
        return (int) x + getStringWidth(text) + (dropShadow ? 1 : 0);
    }

    public int getStringWidth(String text) {
        return text == null ? 0 : text.length() * getCharWidth('a');
    }

    /**
     * Every char is 6 wide here; game glyphs vary.
     */
    public int getCharWidth(char c) {
        return 6;
    }
}
