// Stand-in of the game's BlockHitResult.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
    /**
     * No face or block position here, unlike the game's.
     */
    public BlockHitResult(Type type, Vec3 location) {
        super(type, location);
    }
}
