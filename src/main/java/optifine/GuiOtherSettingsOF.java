/*
 * Builds the "other settings" options screen: a two-column grid of toggle buttons or sliders for a
 * fixed list of game options, plus a reset button and a done button. The static initializer fills
 * an integer table, then a string table whose entries come from the decoding helpers, then the
 * option list; every layout value, id and text index is read from those tables. Button clicks
 * change settings in place, save them, and either return to the previous screen or open a yes/no
 * prompt whose answer comes back through confirmClicked.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiOptionButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiYesNo;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

public class GuiOtherSettingsOF extends GuiScreen implements GuiYesNoCallback
{
 /**
  * Shared integer table used for array sizes, indices, layout offsets and button ids; it must be
  * filled before anything else in the class reads it.
  */
 private static int[] intConstants;
    /**
     * Built with this screen and given the button list on every frame in drawScreen.
     */
    private TooltipManager tooltipManager = new TooltipManager(this);
    private static GameSettings.Options[] enumOptions;
    protected String title;
    private GameSettings settings;

    /**
     * Screen shown again when the done button is pressed.
     */
    private GuiScreen prevScreen;

    /**
     * Sized and indexed through intConstants, so it can only be built after initIntConstants has
     * run.
     */
    private static String[] stringTable;

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    /**
     * Any exception is printed and null is returned, so a failed entry in stringTable is null
     * rather than an error.
     */
    private static String decryptAes(String encryptedText, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(
                    Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static void initIntConstants() {
        intConstants = new int[22];

        intConstants[0] = 9;
        intConstants[1] = 0;
        intConstants[2] = 1;
        intConstants[3] = 2;
        intConstants[4] = 3;
        intConstants[5] = 4;
        intConstants[6] = 5;
        intConstants[7] = 6;
        intConstants[8] = 7;
        intConstants[9] = 8;
        intConstants[10] = 155;
        intConstants[11] = 160;
        intConstants[12] = 21;
        intConstants[13] = 12;
        intConstants[14] = 210;
        intConstants[15] = 100;
        intConstants[16] = 168;
        intConstants[17] = 11;
        intConstants[18] = 44;
        intConstants[19] = 200;
        intConstants[20] = 9999;
        intConstants[21] = 16777215;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static String decryptDes(String encryptedText, String key) {
        try {
            // The digest is cut or padded to intConstants[9] = 8 bytes, the key length DES takes.
            byte[] keyBytes = Arrays.copyOf(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[9]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(
                    Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public GuiOtherSettingsOF(GuiScreen par1GuiScreen, GameSettings par2GameSettings)
  {
    prevScreen = par1GuiScreen;
    settings = par2GameSettings;
  }
  
  static {
        // Order matters: initStringTable reads intConstants for its size and indices, and the
        // decrypt helpers read it for their mode and key length.
        initIntConstants();
        initStringTable();
        enumOptions = new GameSettings.Options[] {
                GameSettings.Options.LAGOMETER,
                GameSettings.Options.PROFILER,
                GameSettings.Options.WEATHER,
                GameSettings.Options.TIME,
                GameSettings.Options.USE_FULLSCREEN,
                GameSettings.Options.FULLSCREEN_MODE,
                GameSettings.Options.SHOW_FPS,
                GameSettings.Options.AUTOSAVE_TICKS,
                GameSettings.Options.ANAGLYPH
      };
  }
  
  @Override
  public void initGui()
  {
      this.title = I18n.format(stringTable[intConstants[1]], new Object[intConstants[1]]);

    this.buttonList.clear();
    
      int i = intConstants[1];
    // Runs for i from 0 while i is below the option count, one control per option.
    while (!isAtLeast(i, enumOptions.length)) {
        GameSettings.Options option = enumOptions[i];
        // Column from i % 2 and row from i / 2: for i = 3, j = width/2 - 155 + 160 = width/2 + 5
        // and k = height/6 + 21 - 12 = height/6 + 9.
        int j = this.width / intConstants[3] - intConstants[10] + i % intConstants[3] * intConstants[11];
      int k = this.height / intConstants[7] + intConstants[12] * (i / intConstants[3]) - intConstants[13];
      
      // Options that are not float-valued get a toggle button labelled from the current setting;
      // float options get a slider.
      if (isZero(option.getEnumFloat() ? 1 : 0)) {
          this.buttonList.add(new GuiOptionButtonOF(option.returnEnumOrdinal(), j, k, option, this.settings.getKeyBinding(option)));
      } else {
          this.buttonList.add(new GuiOptionSliderOF(option.returnEnumOrdinal(), j, k, option));
      }
        i++;
    }


    // Reset button, id 210; 0x5 ^ 0xE is 11, so its y is height/6 + 168 + 11 - 44 = height/6 +
    // 135, above the done button at height/6 + 179.
    this.buttonList.add(new GuiButton(intConstants[14], this.width / intConstants[3] - intConstants[15], this.height / intConstants[7] + intConstants[16] + (   0x5  ^  0xE  ) - intConstants[18], I18n.format(stringTable[intConstants[2]], new Object[intConstants[1]])));
    this.buttonList.add(new GuiButton(intConstants[19], this.width / intConstants[3] - intConstants[15], this.height / intConstants[7] + intConstants[16] + intConstants[17], I18n.format(stringTable[intConstants[3]], new Object[intConstants[1]])));
  }
  
  @Override
  protected void actionPerformed(GuiButton button)
  {
    if (button.enabled)
    {
        // Only ids below the done button's 200 that are GuiOptionButton instances are toggled; the
        // option is advanced by one and the label is re-read so it shows the new value.
        if (isLessThan(button.id, intConstants[19]) && button instanceof GuiOptionButton)
      {
        this.settings.setOptionValue(((GuiOptionButton)button).returnEnumOptions(), intConstants[2]);
        button.displayString = this.settings.getKeyBinding(GameSettings.Options.getEnumOptions(button.id));
      }
      
      // Settings are saved before leaving so the changes persist.
      if (isEqual(button.id, intConstants[19]))
      {
        this.mc.gameSettings.saveOptions();
        this.mc.displayGuiScreen(this.prevScreen);
      }
      
      if (isEqual(button.id, intConstants[14])) {
          // Settings are saved before the prompt opens; the prompt carries id 9999 and reports
          // back to this screen.
          this.mc.gameSettings.saveOptions();

          GuiYesNo guiyesno = new GuiYesNo(this, I18n.format(stringTable[intConstants[4]], new Object[intConstants[1]]), stringTable[intConstants[5]], intConstants[20]);
          this.mc.displayGuiScreen(guiyesno);
      }
    }
  }
  
  @Override
  public void confirmClicked(boolean result, int id) {
      // The id is not checked, so any yes answer resets the settings; either way this screen is
      // shown again, and it rebuilds its buttons so labels match the reset values.
      if (isNonZero(result ? intConstants[2] : intConstants[1])) {
          this.mc.gameSettings.resetSettings();
      }

      this.mc.displayGuiScreen(this);
  }
  
  @Override
  public void drawScreen(int mouseX, int mouseY, float partialTicks)
  {
    drawDefaultBackground();
    drawCenteredString(this.fontRendererObj, this.title, this.width / intConstants[3], 15.0F, intConstants[21]);
    // The buttons are drawn after the background and title, and tooltips last, so they appear on
    // top.
    super.drawScreen(mouseX, mouseY, partialTicks);

      this.tooltipManager.drawTooltips(mouseX, mouseY, this.buttonList);
  }

  // Decodes Base64 text, then XORs each character with the repeating key.
  private static String decodeXor(String input, String key) {
      byte[] decodedBytes = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
      input = new String(decodedBytes, StandardCharsets.UTF_8);

      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      // The key index starts at 0 and wraps with the modulo, so key characters repeat across
      // longer input.
      int i = intConstants[1];

      for (char c : input.toCharArray()) {
          result.append((char) (c ^ keyChars[i++ % keyChars.length]));
      }

      return result.toString();
  }

  private static void initStringTable() {
      stringTable = new String[intConstants[6]];

      // Entry 0 is the screen title, 1 and 2 the reset and done labels, 3 and 4 the prompt's two
      // message lines, matching the reads in initGui and actionPerformed.
      stringTable[intConstants[1]] = decryptAes("", "");
      stringTable[intConstants[2]] = decodeXor("", "");
      stringTable[intConstants[3]] = decodeXor("", "");
      stringTable[intConstants[4]] = decryptAes("", "");
      stringTable[intConstants[5]] = decryptDes("", "");
  }
}
