/*
 * Runs after GameRenderer.pick and, when the picked target is a BabyNPCPlayerEntity whose
 * m_20202_() is f_91074_ and that m_20363_ accepts, redoes the pick without that baby. A block
 * trace and an entity scan cover the same segment from cameraPos, and the nearer of the block and
 * the closest counted entity becomes f_91077_. Any other target, or a null field among those
 * checked, leaves f_91077_ as pick set it.
 */
package net.telnetor.normalnpcplayer.mixin;

import java.util.Optional;

import net.telnetor.normalnpcplayer.entity.BabyNPCPlayerEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public abstract class BabyFirstPersonTargetMixin {
    @Inject(method = "pick", at = @At("TAIL"))
    private void normalnpcplayer$skipOwnPassengerTarget(float partialTick, CallbackInfo ci) {
        Minecraft minecraft = Minecraft.m_91087_();
        // f_91072_ is checked here as well because m_105286_ is read from it below.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null || minecraft.f_91072_ == null) {
            return;
        }
        if (!minecraft.f_91066_.m_92176_().m_90612_()) {
            return;
        }
        if (minecraft.f_91077_ instanceof EntityHitResult entityHitResult) {
            if (entityHitResult.m_82443_() instanceof BabyNPCPlayerEntity babyNPCPlayerEntity) {
                if (babyNPCPlayerEntity.m_20202_() != minecraft.f_91074_ || !minecraft.f_91074_.m_20363_(babyNPCPlayerEntity)) {
                    return;
                }

                // Re-pick the target, ignoring the baby carried by the player
                Vec3 cameraPos = minecraft.f_91074_.m_20299_(partialTick);
                Vec3 viewVector = minecraft.f_91074_.m_20252_(partialTick).m_82541_();
                double interactionRange = minecraft.f_91072_.m_105286_();
                Vec3 extendedEnd = cameraPos.m_82549_(viewVector.m_82490_(interactionRange));

                HitResult blockHit = minecraft.f_91073_.m_45547_(new ClipContext(
                        cameraPos,
                        extendedEnd,
                        ClipContext.Block.OUTLINE,
                        ClipContext.Fluid.NONE,
                        minecraft.f_91074_
                ));

                EntityHitResult nearestEntityHit = null;
                double nearestEntityDistance = Double.MAX_VALUE;
                // The box spans the whole segment and is grown by 1.0 on each side, so the query
                // also returns entities whose own box lies just beside it; the exact per-entity
                // test follows.
                AABB searchBox = new AABB(cameraPos, extendedEnd).m_82400_(1.0D);

                for (Entity entity : minecraft.f_91073_.m_6249_(
                        minecraft.f_91074_,
                        searchBox,
                        candidate -> candidate.m_6087_() && candidate.m_6084_() && candidate != babyNPCPlayerEntity && !candidate.m_5833_()
                )) {
                    // Each box is grown by the entity's own m_6143_() margin before the segment is
                    // clipped against it; an empty result means the segment misses that box.
                    AABB hitBox = entity.m_20191_().m_82400_(entity.m_6143_());
                    Optional<Vec3> clip = hitBox.m_82371_(cameraPos, extendedEnd);
                    if (clip.isEmpty()) {
                        continue;
                    }

                    // Squared, as blockDistance; outside creative, only entities within 3 blocks count.
                    double distance = cameraPos.m_82557_(clip.get());
                    // Example: with candidates at squared distances 16 then 4, the 16 is skipped
                    // unless m_7500_() is true and the 4 is kept; a later equal distance never
                    // replaces the current one, since the test is strict.
                    if (distance < nearestEntityDistance && (distance <= 9.0D || minecraft.f_91074_.m_7500_())) {
                        nearestEntityDistance = distance;
                        nearestEntityHit = new EntityHitResult(entity, clip.get());
                    }
                }

                // With no entity counted, the block result stands even if it is a miss.
                if (nearestEntityHit == null) {
                    minecraft.f_91077_ = blockHit;
                    return;
                }

                // A block MISS counts as infinitely far, so any counted entity wins; otherwise
                // ties go to the entity, e.g. entity 4 against block 4 keeps the entity, while
                // entity 9 against block 6.25 takes the block.
                double blockDistance = blockHit.m_6662_() == HitResult.Type.MISS ? Double.MAX_VALUE : cameraPos.m_82557_(blockHit.m_82450_());
                minecraft.f_91077_ = nearestEntityDistance <= blockDistance ? nearestEntityHit : blockHit;
            }
        }
    }
}
