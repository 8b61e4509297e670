// Stand-in for CraftBukkit's CraftEventFactory: builds the Bukkit events for this version's server
// entities and fires them through the plugin manager.
package org.bukkit.craftbukkit.VERSION.event;

import java.util.List;

import net.minecraft.server.VERSION.Entity;
import net.minecraft.server.VERSION.EntityLiving;
import net.minecraft.server.VERSION.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike CraftBukkit's, these events carry no damage cause, damage modifiers, target reason or
 * death message. Each is built from the entities and the amount alone, then fired and returned for
 * the caller to read.
 */
public class CraftEventFactory {
	private static <T extends Event> T call(T event) {
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	public static EntityToggleGlideEvent callToggleGlideEvent(EntityLiving entity, boolean gliding) {
		return call(new EntityToggleGlideEvent((LivingEntity) entity.getBukkitEntity(), gliding));
	}

	// EntityDamageByEntityEvent when an entity hit (the attacker or its projectile), else EntityDamageEvent.
	public static EntityDamageEvent callEntityDamageEvent(EntityLiving victim, Entity hitter, float amount) {
		return call(hitter != null
				? new EntityDamageByEntityEvent(hitter.getBukkitEntity(), victim.getBukkitEntity(), amount)
				: new EntityDamageEvent(victim.getBukkitEntity(), amount));
	}

	public static EntityDeathEvent callEntityDeathEvent(EntityLiving victim, List<ItemStack> drops) {
		return call(victim instanceof EntityPlayer
				? new PlayerDeathEvent((Player) victim.getBukkitEntity(), drops)
				: new EntityDeathEvent((LivingEntity) victim.getBukkitEntity(), drops));
	}

	public static EntityTargetEvent callEntityTargetEvent(Entity entity, EntityLiving target) {
		return call(new EntityTargetEvent(entity.getBukkitEntity(), target == null ? null : target.getBukkitEntity()));
	}
}
