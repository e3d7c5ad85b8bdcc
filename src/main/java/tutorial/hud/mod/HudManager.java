package tutorial.hud.mod;

import java.util.ArrayList;

import tutorial.hud.mod.impl.FPSMod;
import tutorial.hud.mod.impl.TargetHUD;
import tutorial.hud.mod.impl.TestMod;

public class HudManager {
    public ArrayList<HudMod> hudMods = new ArrayList<HudMod>();

    public HudManager() {
        hudMods.add(new FPSMod());
        hudMods.add(new TargetHUD());
        hudMods.add(new TestMod());
    }
}
