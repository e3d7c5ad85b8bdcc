/*
 * Builds the client's main object: a static block fills an int lookup table, then a string table
 * whose entries are decoded or decrypted from Base64 text, and only then creates INSTANCE.
 * INSTANCE must come last because the instance initializer reads name, version and author text
 * from those tables. startup then creates the event, config, mod and HUD managers, loads the
 * config, registers for events and starts Discord rich presence. After that, onTick reacts to key
 * presses on each client tick, and shatdown saves the config and undoes the registration.
 */
package tutorial;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;

import tutorial.event.EventManager;
import tutorial.event.EventTarget;
import tutorial.event.impl.ClientTick;
import tutorial.hud.HUDConfigScreen;
import tutorial.hud.mod.HudManager;
import tutorial.mod.ModManager;
import tutorial.util.config.Config;

public class Tutorial {
		/*
		init String & int Arrays
	*/
	private static int[] intTable;
	private static String[] stringTable;
	/**
	 * NAMEVER joins NAME and VERSION around the entry at intTable[3]; if a decryption failed, the
	 * text null appears in its place.
	 */
	public String NAMEVER, NAME, VERSION, AUTHOR;
	public EventManager eventManager;
	public HudManager hudManager;
	public ModManager modManager;
	public Minecraft mc;
	public Config config;
	public DiscordRP discordRP;
	
	/**
	 * Created once in the static block, after both tables are filled.
	 */
	public static Tutorial INSTANCE;
	
	static {
		//fill the lookup tables before anything reads them
		initIntTable();
		initStringTable();
		//set INSTANCE
		INSTANCE = new Tutorial();
	}
	
	{
		// Runs for each new Tutorial before any constructor body, so stringTable must already hold
		// entries at these indices.
		NAME = stringTable[intTable[0]];
		VERSION = stringTable[intTable[1]];
		AUTHOR = stringTable[intTable[2]];
		NAMEVER = NAME + stringTable[intTable[3]] + VERSION;
		mc = Minecraft.getMinecraft();
	}
	
	public void startup() {
		//init EventManager & managers & config
		eventManager = new EventManager();
		config = new Config();
		modManager = new ModManager();
		hudManager = new HudManager();
		
		//load config
		config.loadModConfig();
		System.out.println(stringTable[intTable[4]] + NAMEVER + stringTable[intTable[5]] + AUTHOR);
		//register
		EventManager.register(this);
		//discord rich presence
		discordRP = new DiscordRP();
		discordRP.start();
	}
	
	@EventTarget
	public void onTick(ClientTick tick) {
		if (mc.gameSettings.TEST_MOD.isPressed()) {
			modManager.testMod.toggle();
		}
		if (mc.gameSettings.HUD_CONFIG.isPressed()) {
			mc.displayGuiScreen(new HUDConfigScreen());
		}
		if (mc.gameSettings.keyBindSprint.isPressed()) {
			modManager.toggleSprint.toggle();
		}
		if (mc.gameSettings.CLICK_GUI.isPressed()) {
			mc.displayGuiScreen(new HUDConfigScreen());
		}
	}
	
	/**
	 * Reverses startup: it saves the config, stops rich presence and unregisters, so startup must
	 * have run first.
	 */
	public void shatdown() {
		//shutdown
		System.out.println(NAMEVER + stringTable[intTable[6]]);
		//config
		config.saveModConfig();
		//discord rich presence
		discordRP.shutdown();
		//unregister
		EventManager.unregister(this);
	}
	private static void initIntTable() {
		// Indices 1 to 3 hold 1, 2 and 3, taken from the lengths of strings of that many spaces.
		// Index 2 also serves as the Cipher.init mode, where 2 is Cipher.DECRYPT_MODE. Index 7
		// sets the size of stringTable, and index 8 sets the DES key length.
		intTable = new int[9];
		//store the different ints here, digits obfuscated too!
		intTable[0] = (72 + 105 - 153 + 106 ^ 13 + 50 - -5 + 68) & (0x3c ^ 0xc ^ (0x5c ^ 0x66) ^ -" ".length());
		intTable[1] = " ".length();
		intTable[2] = "  ".length();
		intTable[3] = "   ".length();
		intTable[4] = 0xa2 ^ 0xa6;
		intTable[5] = 0x16 ^ 0x3d ^ (0xaf ^ 0x81);
		intTable[6] = 0x36 ^ 0x30;
		intTable[7] = 68 + 29 - 41 + 77 ^ 19 + 107 - 53 + 57;
		intTable[8] = 0x4f ^ 0x23 ^ (0x6a ^ 0xe);
	}
	private static void initStringTable() {
		// Both the table size and each slot index are read from intTable, so initIntTable must run
		// first; a failed decryption leaves null in its slot.
		stringTable = new String[intTable[7]];
		//store the different strings here
		stringTable[intTable[0]] = decryptCipher("", "");
		stringTable[intTable[1]] = xorDecode("", "");
		stringTable[intTable[2]] = xorDecode("", "");
		stringTable[intTable[3]] = decryptDes("", "");
		stringTable[intTable[4]] = xorDecode("", "");
		stringTable[intTable[5]] = xorDecode("", "");
		stringTable[intTable[6]] = xorDecode("", "");
	}
	/**
	 * Plain less-than test used as the loop condition in xorDecode.
	 */
	private static boolean isLessThan(int left, int right) {
		return left < right;
	}
	/**
	 * Base64-decodes the input as UTF-8 text, then XORs each character with a key character chosen
	 * by pos modulo the key length. pos and index start equal and rise together, so with a
	 * three-character key the character at index 4 uses key[4 % 3] = key[1].
	 */
	private static String xorDecode(String string, String key) {
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int pos = intTable[0];
		char[] dataChars = string.toCharArray();
		int length = dataChars.length;
		int index = intTable[0];
		while (isLessThan(index, length)) {
			char ch = dataChars[index];
			sb.append((char)(ch ^ keyChars[pos % keyChars.length]));
			++pos;
			++index;
		}
		return sb.toString();
	}
	/**
	 * Hashes the key with MessageDigest and uses the whole digest as the secret key. It decrypts
	 * the Base64-decoded input and reads the result as UTF-8; any exception is printed and yields
	 * null.
	 */
	private static String decryptCipher(String encoded, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intTable[2], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	private static String decryptDes(String encoded, String key) {
		try {
			// Arrays.copyOf cuts the digest to intTable[8] bytes before it becomes the DES key.
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[8]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intTable[2], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
