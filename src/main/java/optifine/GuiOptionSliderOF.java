/*
 * Slider for one GameSettings option that keeps the option it was built with and returns it
 * through IOptionControl, so shared code such as tooltips can find a control's option.
 */
package optifine;

import net.minecraft.client.gui.GuiOptionSlider;
import net.minecraft.client.settings.GameSettings;

public class GuiOptionSliderOF extends GuiOptionSlider implements IOptionControl {
    private GameSettings.Options option = null;

    public GuiOptionSliderOF(int id, int x, int y, GameSettings.Options option) {
        super(id, x, y, option);
        this.option = option;
    }

    @Override
    public GameSettings.Options getOption() {
        return this.option;
    }
}
