/*
 * An entity type that adds no fields or methods to Entity.
 */
package net.telnetor.normalnpcplayer.entity;

import net.minecraft.world.entity.Entity;

public class BabyNPCPlayerEntity extends Entity {
}
