/*
 * Draws a custom menu screen with four buttons: world selection, multiplayer, options and
 * shutdown. Behind them are a full-screen background texture, a translucent side panel, a scaled
 * client name and a version string. The static initializer fills the constants table and then the
 * labels table. Button ids, positions, colours, the texture path and the button text are all read
 * from these two tables. Label text is produced by two decoders: a repeating-key XOR over Base64
 * text, and DES decryption keyed by a digest of a passphrase.
 */
package tutorial.ui;

import java.awt.Color;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSelectWorld;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import tutorial.Tutorial;

public class TutorialMainMenu extends GuiScreen
{
	/**
	 * Integer table read in place of literal ids, coordinates, colours and sizes throughout the
	 * class; filled once by initConstants.
	 */
	private static int[] constants;

	private static void initConstants() {
		constants = new int[15];
		constants[0] = (8 + 66 - -2 + 133 ^ 131 + 88 - 145 + 62) & (67 + 40 - -83 + 26 ^ 128 + 80 - 83 + 4 ^ -" ".length());
		constants[1] = 25 + 36 - 28 + 187;
		constants[2] = (0x19 ^ 0x5D) + (0x12 ^ 0x28) - -(0x3B ^ 0x10) + " ".length();
		constants[3] = -" ".length();
		constants[4] = -(0x20 ^ 0x2A);
		constants[5] = " ".length();
		constants[6] = 0x8D ^ 0x87;
		constants[7] = "  ".length();
		constants[8] = 0x9B ^ 0x96 ^ (0xBF ^ 0x9A);
		constants[9] = 0x3C ^ 0x21 ^ (0x11 ^ 0x3);
		constants[10] = "   ".length();
		constants[11] = 41 + 54 - 36 + 72 ^ 27 + 116 - 139 + 131;
		constants[12] = 0xB7 ^ 0xA8 ^ (0xAF ^ 0x93);
		constants[13] = 0xBD ^ 0xB1 ^ (0x25 ^ 0x2C);
		constants[14] = 79 + 128 - 192 + 140 ^ 119 + 54 - 81 + 55;
	}

	private static String[] labels;

	static {
		// initLabels and both decoders index into constants, so constants must be built first.
		initConstants();
		initLabels();
	}

	@Override
	protected void actionPerformed(GuiButton button) throws IOException {
		// Each id compared here is the id initGui gave one button. A matching click opens that
		// screen and passes this menu as the screen to return to.
		if (isEqual(button.id, constants[5]))
		{
			mc.displayGuiScreen(new GuiSelectWorld(this));
		}

		if (isEqual(button.id, constants[7]))
		{
			mc.displayGuiScreen(new GuiMultiplayer(this));
		}

		if (isEqual(button.id, constants[10]))
		{
			mc.displayGuiScreen(new GuiOptions(this, mc.gameSettings));
		}

		if (isEqual(button.id, constants[11]))
		{
			mc.shutdown();

		}

		super.actionPerformed(button);
	}

	private static boolean isEqual(int i, int i1) {
		return i == i1;
	}

	@Override
	public void initGui()
	{
		// All buttons share one x position and sit at fixed offsets from half the screen height.
		// Each button's id is also the index of its text in labels.
		buttonList.add(new GuiButton(constants[5], constants[6], height / constants[7] - constants[8], labels[constants[5]]));
		buttonList.add(new GuiButton(constants[7], constants[6], height / constants[7] - constants[9], labels[constants[7]]));
		buttonList.add(new GuiButton(constants[10], constants[6], height / constants[7] + constants[6], labels[constants[10]]));
		buttonList.add(new GuiButton(constants[11], constants[6], height / constants[7] + constants[12], labels[constants[11]]));

		super.initGui();
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks)
	{

		GL11.glColor4f(1F, 1F, 1F, 1F);
		// labels[constants[0]] is the background texture path. Passing width and height as both
		// draw size and texture size stretches it over the whole screen.
		mc.getTextureManager().bindTexture(new ResourceLocation(labels[constants[0]]));
		drawModalRectWithCustomSizedTexture(constants[0], constants[0], 0F, 0F, width, height, width, height);

		// Panel from the left edge to x = constants[1], full height, black with alpha
		// constants[2].
		Gui.drawRect(constants[0], constants[0], constants[1], height,
			new Color(constants[0], constants[0], constants[0], constants[2]).getRGB());

		// The push/pop pair keeps the 3x scale off the version text and the buttons drawn
		// afterwards.
		GlStateManager.pushMatrix();

		// Moving to the centre, scaling, then moving back makes the scale grow about the screen
		// centre instead of the top-left corner.
		GlStateManager.translate(width / 2F, height / 2F, 0F);
		GlStateManager.scale(3F, 3F, 1F);
		GlStateManager.translate(-(width / 2F), -(height / 2F), 1F);
		drawCenteredString(mc.fontRendererObj, Tutorial.INSTANCE.NAME, width / 2F - 78F,
			height / 2F - 25F - mc.fontRendererObj.FONT_HEIGHT,
			constants[3]);

		GlStateManager.popMatrix();

		// Drawn at normal size, after popMatrix has restored the transform.
		drawCenteredString(mc.fontRendererObj, Tutorial.INSTANCE.VERSION, width / 2F - 140F,
			height / 2F - 95F - mc.fontRendererObj.FONT_HEIGHT,
			constants[4]);

		// super draws the buttons over the background.
		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	/**
	 * Hashes the key with MessageDigest and keeps the first constants[14] bytes as the DES key. It
	 * then runs the Base64-decoded input through the cipher in mode constants[7] and returns the
	 * result as UTF-8 text. Any exception is printed, and the method returns null.
	 */
	private static String decryptDes(String input, String key) {
		String result = null;
		try
		{
			byte[] arr = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec password = new SecretKeySpec(Arrays.copyOf(arr, constants[14]), "DES");
			Cipher c = Cipher.getInstance("DES");
			c.init(constants[7], password);
			byte[] base64Decoded = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
			result = new String(c.doFinal(base64Decoded), StandardCharsets.UTF_8);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Base64-decodes the input to text, then XORs each character with the key character at the
	 * same position modulo the key length. For example, key "ab" over three characters uses a, b,
	 * a.
	 */
	private static String xorDecode(String input, String key) {
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder output = new StringBuilder();
		char[] decryptKey = key.toCharArray();
		// position and i start equal and advance together.
		int position = constants[0];
		int i = constants[0];
		char[] encrypted = input.toCharArray();
		int length = encrypted.length;
		while (isLessThan(i, length)) {
			char c = encrypted[i];
			output.append((char) (c ^ decryptKey[position % decryptKey.length]));
			position++;
			i++;
		}
		return String.valueOf(output);
	}

	private static boolean isLessThan(int i, int i1) {
		return i < i1;
	}

	private static void initLabels() {
		// The array is sized by constants[13]. Entries are stored at the indexes the menu later
		// reads: constants[0] for the texture path, and each button id for that button's text.
		labels = new String[constants[13]];
		labels[constants[0]] = xorDecode("", "");
		labels[constants[5]] = xorDecode("", "");
		labels[constants[7]] = decryptDes("", "");
		labels[constants[10]] = decryptDes("", "");
		labels[constants[11]] = xorDecode("", "");
	}
}
