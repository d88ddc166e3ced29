/*
 * Swaps an entity hit on a BabyNPCPlayerEntity linked to f_91074_ for a block ray trace along the
 * same view, so whatever reads f_91077_ afterwards sees the block behind the baby. A null field
 * among those checked first, a failed m_90612_ test or any other kind of hit leaves f_91077_
 * untouched.
 */
package net.telnetor.normalnpcplayer.mixin;

import net.telnetor.normalnpcplayer.entity.BabyNPCPlayerEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public abstract class BabyFirstPersonInteractionMixin {
    private void normalnpcplayer$passRightClickThroughOwnBaby(float partialTick, CallbackInfo ci) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            return;
        }
        if (!minecraft.f_91066_.m_92176_().m_90612_()) {
            return;
        }
        if (minecraft.f_91077_ instanceof EntityHitResult entityHitResult) {
            if (entityHitResult.m_82443_() instanceof BabyNPCPlayerEntity babyNPCPlayerEntity) {
                // Both tests must pass: the baby's m_20202_() must be f_91074_ itself and m_20363_
                // must accept it; otherwise the original entity hit is kept.
                if (babyNPCPlayerEntity.m_20202_() != minecraft.f_91074_ || !minecraft.f_91074_.m_20363_(babyNPCPlayerEntity)) {
                    return;
                }

                // Replace the baby hit with whatever block lies behind it
                double interactionRange = minecraft.f_91072_.m_105286_();
                Vec3 cameraPos = minecraft.f_91074_.m_20299_(partialTick);
                Vec3 viewVector = minecraft.f_91074_.m_20252_(partialTick);
                Vec3 extendedEnd = cameraPos.m_82549_(viewVector.m_82490_(interactionRange));
                // Fluid.NONE lets the trace pass through fluids and OUTLINE tests block outline
                // shapes; the result may be a MISS, and even a miss still replaces the baby hit.
                BlockHitResult blockHit = minecraft.f_91073_.m_45547_(new ClipContext(
                        cameraPos,
                        extendedEnd,
                        ClipContext.Block.OUTLINE,
                        ClipContext.Fluid.NONE,
                        minecraft.f_91074_
                ));
                minecraft.f_91077_ = blockHit;
            }
        }
    }
}
