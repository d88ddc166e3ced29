// Stand-in of the game's AABB: an axis-aligned box.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
    private final double[] min;
    private final double[] max;

    public AABB(Vec3 a, Vec3 b) {
        min = new double[] {Math.min(a.x(), b.x()), Math.min(a.y(), b.y()), Math.min(a.z(), b.z())};
        max = new double[] {Math.max(a.x(), b.x()), Math.max(a.y(), b.y()), Math.max(a.z(), b.z())};
    }

    public AABB m_82400_(double amount) {
        return new AABB(new Vec3(min[0] - amount, min[1] - amount, min[2] - amount), new Vec3(max[0] + amount, max[1] + amount, max[2] + amount));
    }

    public boolean intersects(AABB other) {
        for (int axis = 0; axis < 3; axis++) {
            // Boxes that only touch count as intersecting here, where the game's AABB compares
            // with strict < on each axis and so needs real overlap.
            if (other.max[axis] < min[axis] || other.min[axis] > max[axis]) {
                return false;
            }
        }
        return true;
    }

    // Empty when the segment misses the box or starts inside it.
    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        Vec3 delta = to.m_82549_(from.m_82490_(-1.0D));
        double[] start = {from.x(), from.y(), from.z()};
        double[] step = {delta.x(), delta.y(), delta.z()};
        double enter = Double.NEGATIVE_INFINITY;
        double exit = 1.0D;
        for (int axis = 0; axis < 3; axis++) {
            double near = (min[axis] - start[axis]) / step[axis];
            double far = (max[axis] - start[axis]) / step[axis];
            enter = Math.max(enter, Math.min(near, far));
            exit = Math.min(exit, Math.max(near, far));
        }
        return enter >= 0.0D && enter <= exit ? Optional.of(from.m_82549_(delta.m_82490_(enter))) : Optional.empty();
    }
}
