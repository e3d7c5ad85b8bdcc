/*
 * A GUI button bound to one EnumShaderOption, whose id is the option's ordinal. Its label is the
 * option's localized name, then a separator string, then the option's current value read from
 * Shaders static config. The label is fixed at construction, so callers must call updateButtonText
 * after changing a Shaders setting. As in CustomTexture, the static initializer fills intTable
 * before initStrings decrypts the separator into stringTable[0].
 */
package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.resources.I18n;

public class GuiButtonEnumShaderOption extends GuiButton {
   private EnumShaderOption enumShaderOption;
   private static String[] stringTable;
   private static int[] intTable;

   static {
      initIntTable();
      initStrings();
   }

   public GuiButtonEnumShaderOption(EnumShaderOption option, int x, int y, int width, int height) {
      // getButtonText is static because it runs inside the super call, before enumShaderOption is
      // assigned.
      super(option.ordinal(), x, y, width, height, getButtonText(option));
      this.enumShaderOption = option;
   }

   private static String getButtonText(EnumShaderOption option) {
      // An empty argument array (intTable[0] is 0) formats the resource key with no substitutions.
      String label = I18n.format(option.getResourceKey(), new Object[intTable[0]]) + stringTable[intTable[0]];
      // Each case picks the formatter that matches that setting's type, e.g. ANTIALIASING goes
      // through toStringAa and on/off flags through toStringOnOff. The two OLD_ options show their
      // stored user value directly.
      switch(option) {
         case ANTIALIASING:
            return label + GuiShaders.toStringAa(Shaders.configAntialiasingLevel);
         case NORMAL_MAP:
            return label + GuiShaders.toStringOnOff(Shaders.configNormalMap);
         case SPECULAR_MAP:
            return label + GuiShaders.toStringOnOff(Shaders.configSpecularMap);
         case RENDER_RES_MUL:
            return label + GuiShaders.toStringQuality(Shaders.configRenderResMul);
         case SHADOW_RES_MUL:
            return label + GuiShaders.toStringQuality(Shaders.configShadowResMul);
         case HAND_DEPTH_MUL:
            return label + GuiShaders.toStringHandDepth(Shaders.configHandDepthMul);
         case CLOUD_SHADOW:
            return label + GuiShaders.toStringOnOff(Shaders.configCloudShadow);
         case OLD_HAND_LIGHT:
            return label + Shaders.configOldHandLight.getUserValue();
         case OLD_LIGHTING:
            return label + Shaders.configOldLighting.getUserValue();
         case TWEAK_BLOCK_DAMAGE:
            return label + GuiShaders.toStringOnOff(Shaders.configTweakBlockDamage);
         case SHADOW_CLIP_FRUSTRUM:
            return label + GuiShaders.toStringOnOff(Shaders.configShadowClipFrustrum);
         default:
            // Options without a case of their own are read generically through
            // Shaders.getEnumShaderOption.
            return label + Shaders.getEnumShaderOption(option);
      }
   }

   public void updateButtonText() {
      this.displayString = getButtonText(this.enumShaderOption);
   }

   public EnumShaderOption getEnumShaderOption() {
      return this.enumShaderOption;
   }

   // Decrypts a Base64 Blowfish ciphertext with a key derived from the hashed passphrase
   private static String decryptBlowfish(String encrypted, String key) {
      try {
         MessageDigest digest = MessageDigest.getInstance("");
         // Unlike the DES helper in CustomTexture, this uses the full digest as the Blowfish key,
         // without truncation.
         SecretKeySpec keySpec = new SecretKeySpec(
            digest.digest(key.getBytes(StandardCharsets.UTF_8)),
            "Blowfish"
         );
         Cipher cipher = Cipher.getInstance("Blowfish");
         // intTable[4] is 2, the value of Cipher.DECRYPT_MODE.
         cipher.init(intTable[4], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // Errors are printed and null is returned, which the label concatenation then shows as
         // "null".
         e.printStackTrace();
         return null;
      }
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static void initStrings() {
      // intTable[1] is 1, so the table has a single slot, which holds the separator.
      stringTable = new String[intTable[1]];
      stringTable[intTable[0]] = decryptBlowfish("", "");
   }

   private static void initIntTable() {
      intTable = new int[19];
      intTable[0] = 0;
      intTable[1] = 1;
      intTable[2] = 0x78 ^ 0x7F;
      intTable[3] = 6;
      intTable[4] = 2;
      intTable[5] = 8;
      intTable[6] = 0x69 ^ 0x60;
      intTable[7] = 0x31 ^ 0x35;
      intTable[8] = 0xBB ^ 0xB1;
      intTable[9] = 0x67 ^ 0x6B;
      intTable[10] = 5;
      intTable[11] = 3;
      intTable[12] = 0x29 ^ 0x39;
      intTable[13] = 0xB7 ^ 0xA6;
      intTable[14] = 28 ^ 14;
      intTable[15] = 0x99 ^ 0x94;
      intTable[16] = 14;
      intTable[17] = 15;
      intTable[18] = 11;
   }
}
