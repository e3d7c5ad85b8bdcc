package tutorial.mod;

import java.util.ArrayList;

import tutorial.mod.impl.TestMod;
import tutorial.mod.impl.ToggleSprint;

public class ModManager
{
    public ArrayList<Mod> mods = new ArrayList<Mod>();

    public TestMod testMod;
    public ToggleSprint toggleSprint;

    public ModManager()
    {
        mods.add(testMod = new TestMod());
        mods.add(toggleSprint = new ToggleSprint());
    }
}
