// Stand-in of the game's world: solid blocks, as boxes, and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    public final List<AABB> blocks = new ArrayList<>();
    public final List<Entity> entities = new ArrayList<>();

    /**
     * The block and fluid modes go unread, so every box stops the ray; the game's clip uses them
     * to pick which shapes count.
     */
    public BlockHitResult m_45547_(ClipContext context) {
        BlockHitResult hit = new BlockHitResult(HitResult.Type.MISS, context.to());
        for (AABB block : blocks) {
            Vec3 clip = block.m_82371_(context.from(), context.to()).orElse(context.to());
            if (context.from().m_82557_(clip) < context.from().m_82557_(hit.m_82450_())) {
                hit = new BlockHitResult(HitResult.Type.BLOCK, clip);
            }
        }
        return hit;
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return entities.stream().filter(entity -> entity != except && entity.m_20191_().intersects(box) && filter.test(entity)).toList();
    }
}
