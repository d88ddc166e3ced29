// Stand-in of the game's entity.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public Vec3 pos = new Vec3(0.0D, 0.0D, 0.0D);
    public Vec3 look = new Vec3(0.0D, 0.0D, 1.0D);
    public double width = 0.6D;
    public double height = 1.8D;
    public double eyeHeight = 1.62D;
    public Entity vehicle;
    public boolean pickable = true;
    public boolean alive = true;
    public boolean spectator;
    public boolean creative;
    public float pickRadius;

    public Entity m_20202_() {
        return vehicle;
    }

    public boolean m_20363_(Entity passenger) {
        return passenger.vehicle == this;
    }

    /**
     * partialTick is ignored: the eye is pos raised by eyeHeight, where the game interpolates
     * between the last and the current tick's position.
     */
    public Vec3 m_20299_(float partialTick) {
        return pos.m_82549_(new Vec3(0.0D, eyeHeight, 0.0D));
    }

    public Vec3 m_20252_(float partialTick) {
        return look.m_82541_();
    }

    public boolean m_6087_() {
        return pickable;
    }

    public boolean m_6084_() {
        return alive;
    }

    public boolean m_5833_() {
        return spectator;
    }

    public boolean m_7500_() {
        return creative;
    }

    public AABB m_20191_() {
        return new AABB(pos.m_82549_(new Vec3(-width / 2, 0.0D, -width / 2)), pos.m_82549_(new Vec3(width / 2, height, width / 2)));
    }

    public float m_6143_() {
        return pickRadius;
    }
}
