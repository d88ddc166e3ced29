// Stand-in of the game's client.
package net.minecraft.client;

import loader.MixinLoader;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static Minecraft instance;
    public Entity f_91074_;
    public Level f_91073_;
    public GameMode f_91072_ = new GameMode();
    public Options f_91066_ = new Options();
    public HitResult f_91077_;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /**
     * Here this only runs the handlers at its head; the game's method goes on to use the held
     * item.
     */
    public void startUseItem() {
        MixinLoader.run(this, "startUseItem", "HEAD");
    }

    public static class GameMode {
        public float reach = 4.5F;

        public float m_105286_() {
            return reach;
        }
    }

    public static class Options {
        public CameraType cameraType = CameraType.FIRST_PERSON;

        public CameraType m_92176_() {
            return cameraType;
        }
    }

    public enum CameraType {
        FIRST_PERSON, THIRD_PERSON;

        public boolean m_90612_() {
            return this == FIRST_PERSON;
        }
    }
}
