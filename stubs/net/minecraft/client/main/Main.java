// Stand-in of the game's start: loads the mod's mixins, builds a small world and runs both jobs.
package net.minecraft.client.main;

import java.util.List;

import loader.MixinLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.telnetor.normalnpcplayer.entity.BabyNPCPlayerEntity;

public class Main {
    /**
     * Unlike the game's main, which reads launch options and starts the client, this loads the
     * mixins, builds one fixed world and prints both results.
     */
    public static void main(String[] args) throws Exception {
        MixinLoader.load("normalnpcplayer.mixins.json");
        Minecraft minecraft = world();
        HitResult babyHit = minecraft.f_91077_;
        new GameRenderer().pick(1.0F);
        print("aim", minecraft.f_91077_);
        minecraft.f_91077_ = babyHit;
        minecraft.startUseItem();
        print("right-click", minecraft.f_91077_);
    }

    // From (0, 1.62, 0) along +z: the carried baby, under the crosshair, another entity, a block.
    public static Minecraft world() {
        Minecraft minecraft = new Minecraft();
        Level level = minecraft.f_91073_ = new Level();
        BabyNPCPlayerEntity baby = new BabyNPCPlayerEntity();
        baby.pos = new Vec3(0.0D, 1.0D, 0.4D);
        baby.vehicle = minecraft.f_91074_ = new Entity();
        Entity other = new Entity();
        other.pos = new Vec3(0.0D, 0.0D, 2.0D);
        level.entities.addAll(List.of(baby.vehicle, baby, other));
        level.blocks.add(new AABB(new Vec3(-0.5D, 1.0D, 3.0D), new Vec3(0.5D, 2.0D, 4.0D)));
        minecraft.f_91077_ = new EntityHitResult(baby, new Vec3(0.0D, 1.62D, 0.1D));
        return minecraft;
    }

    private static void print(String job, HitResult hit) {
        System.out.println(job + ": " + hit.m_6662_() + " at " + hit.m_82450_() + (hit instanceof EntityHitResult entityHit ? ", " + entityHit.m_82443_().getClass().getSimpleName() : ""));
    }
}
