/*
 * Checks where the mod's hooks move the hit result while a carried baby fills the crosshair.
 * Aiming should reach the nearest entity or block beyond the baby, and right-clicking should reach
 * the block beyond it. Neither should act when the baby rides something other than f_91074_ or the
 * view is not first person. Helpers reset the hit to the baby before each hooked call, and the
 * tests change the world between calls.
 */
package net.telnetor.normalnpcplayer.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import loader.MixinLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// In the start's world, other's box begins at z 1.7 and the block's at z 3; the reach is 4.5.
class BabyFirstPersonMixinsTest {
    /**
     * JUnit builds a new instance for each test, so each test starts from a fresh world and its
     * changes don't carry over.
     */
    private final Minecraft minecraft = Main.world();
    private final HitResult babyHit = minecraft.f_91077_;
    private final Entity baby = ((EntityHitResult) babyHit).m_82443_();
    /**
     * Index 2 follows the order in which Main.world adds them: vehicle, baby, other.
     */
    private final Entity other = minecraft.f_91073_.entities.get(2);

    @BeforeAll
    static void loadMixins() throws Exception {
        MixinLoader.load("normalnpcplayer.mixins.json");
    }

    /**
     * Resets the hit to the baby first, so a second call in one test doesn't start from an earlier
     * result.
     */
    private HitResult aim() {
        minecraft.f_91077_ = babyHit;
        new GameRenderer().pick(1.0F);
        return minecraft.f_91077_;
    }

    private HitResult click() {
        minecraft.f_91077_ = babyHit;
        minecraft.startUseItem();
        return minecraft.f_91077_;
    }

    private static void assertHit(HitResult.Type type, double z, HitResult hit) {
        assertEquals(type, hit.m_6662_());
        assertEquals(new Vec3(0.0D, 1.62D, z), hit.m_82450_());
    }

    @Test
    void aimGoesToTheNearestOtherEntityOrBlockOnTheRay() {
        HitResult hit = aim();
        assertHit(HitResult.Type.ENTITY, 1.7D, hit);
        assertSame(other, ((EntityHitResult) hit).m_82443_());

        // The near face is now at 3.5 - 0.3 = 3.2, behind the block face at 3.
        other.pos = new Vec3(0.0D, 0.0D, 3.5D);
        assertHit(HitResult.Type.BLOCK, 3.0D, aim());
        // Outside creative, other at 3.2 is out of entity reach.
        minecraft.f_91073_.blocks.clear();
        assertHit(HitResult.Type.MISS, 4.5D, aim());
        minecraft.f_91074_.creative = true;
        assertHit(HitResult.Type.ENTITY, 3.2D, aim());
    }

    @Test
    void rightClickGoesToTheBlockBehindTheBabyPastOtherEntities() {
        // The block at 3 wins, although other's box begins nearer, at 1.7.
        assertHit(HitResult.Type.BLOCK, 3.0D, click());
        minecraft.f_91073_.blocks.clear();
        assertHit(HitResult.Type.MISS, 4.5D, click());
    }

    @Test
    void bothLeaveTheHitWhenTheBabyRidesAnotherOrNotInFirstPerson() {
        baby.vehicle = other;
        assertSame(babyHit, aim());
        assertSame(babyHit, click());

        // Puts f_91074_ back as the vehicle, so that only the camera change decides the outcome.
        baby.vehicle = minecraft.f_91074_;
        minecraft.f_91066_.cameraType = Minecraft.CameraType.THIRD_PERSON;
        assertSame(babyHit, aim());
        assertSame(babyHit, click());
    }
}
