/*
 * Runs at the start of Minecraft.startUseItem and, when f_91077_ is an entity hit on a
 * BabyNPCPlayerEntity whose m_20202_() is f_91074_, replaces it with a block ray trace along the
 * view, so the rest of startUseItem works on the block behind the baby. The callback is not
 * cancelled, so the original method body still runs afterwards.
 */
package net.telnetor.normalnpcplayer.mixin;

import net.telnetor.normalnpcplayer.entity.BabyNPCPlayerEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class BabyFirstPersonUseMixin {
    @Inject(method = "startUseItem", at = @At("HEAD"))
    private void normalnpcplayer$passRightClickThroughBaby(CallbackInfo ci) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            return;
        }
        if (!minecraft.f_91066_.m_92176_().m_90612_()) {
            return;
        }

        if (minecraft.f_91077_ instanceof EntityHitResult entityHitResult) {
            if (entityHitResult.m_82443_() instanceof BabyNPCPlayerEntity babyNPCPlayerEntity) {
                // Only m_20202_() is tested here; unlike the pick-time handlers, m_20363_ is not
                // consulted before the target is replaced.
                if (babyNPCPlayerEntity.m_20202_() != minecraft.f_91074_) {
                    return;
                }

                // Use the block behind the carried baby as the right-click target
                Vec3 cameraPos = minecraft.f_91074_.m_20299_(1.0F);
                Vec3 viewVector = minecraft.f_91074_.m_20252_(1.0F);
                double interactionRange = minecraft.f_91072_.m_105286_();
                Vec3 extendedEnd = cameraPos.m_82549_(viewVector.m_82490_(interactionRange));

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
