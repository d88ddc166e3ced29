// Stand-in of the game's renderer: its own pick's hit is already in f_91077_.
package net.minecraft.client.renderer;

import loader.MixinLoader;

public class GameRenderer {
    public void pick(float partialTick) {
        MixinLoader.run(this, "pick", "TAIL", partialTick);
    }
}
