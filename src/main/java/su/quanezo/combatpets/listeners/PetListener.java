package su.quanezo.combatpets.listeners;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.config.Config;
import su.quanezo.combatpets.manager.PetManager;
import su.quanezo.combatpets.manager.PlayerManager;
import su.quanezo.combatpets.manager.objects.MPet;
import su.quanezo.combatpets.manager.types.PetAttribute;
import su.quanezo.combatpets.manager.types.PetCatchType;
import su.quanezo.combatpets.manager.types.PetExpGainType;
import su.quanezo.combatpets.nbt.NBTItem;

/**
 * Pet eggs, catching, the pets' fights (PVP rule, defense, experience) and the death of a pet.
 */
public class PetListener implements Listener {

	private CombatPets plugin;
	private PetManager pm;
	private PlayerManager plm;

	public PetListener(CombatPets plugin) {
		this.plugin = plugin;
		this.pm = plugin.getPetManager();
		this.plm = plugin.getPlayerManager();
	}

	/**
	 * A right-click with an egg adds its pet and uses up one egg; the egg is never placed.
	 */
	@EventHandler
	public void onEgg(PlayerInteractEvent e) {
		if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		ItemStack item = e.getItem();
		if (item == null || item.getType() == Material.AIR) return;
		NBTItem nbt = new NBTItem(item);
		if (!nbt.hasKey("MP_ID")) return;
		// Cancelled for any item with MP_ID, even one whose pet id is unknown, so an egg is never
		// placed or used normally.
		e.setCancelled(true);

		MPet pet = this.pm.getPetById(nbt.getString("MP_ID"));
		if (pet == null) return;
		Player p = e.getPlayer();
		// Checked before adding. An egg is used up only when the player did not already own that
		// pet.
		boolean had = this.plm.getPlayerData(p).hasPet(pet.getId());
		this.plm.addNewPetToPlayer(pet, p);
		if (!had) item.setAmount(item.getAmount() - 1);
	}

	/**
	 * The active pet that dealt the damage, itself or through its projectile, or null.
	 */
	private LivingEntity getAttackingPet(EntityDamageByEntityEvent e) {
		Entity damager = e.getDamager();
		// A projectile counts as the pet's when the pet shot it. A shooter that is not an Entity
		// is skipped.
		if (damager instanceof Projectile && ((Projectile) damager).getShooter() instanceof Entity) {
			damager = (Entity) ((Projectile) damager).getShooter();
		}
		if (damager instanceof LivingEntity && this.pm.isActivePet((LivingEntity) damager)) {
			return (LivingEntity) damager;
		}
		return null;
	}

	@EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
	public void onPetPvp(EntityDamageByEntityEvent e) {
		// Runs at LOW, so handlers that ignore cancelled events skip the hit. Only damage to
		// players is blocked, and pets still fight mobs and other pets.
		if (!this.plugin.getCM().getCFG().pvp && e.getEntity() instanceof Player && getAttackingPet(e) != null) {
			e.setCancelled(true);
		}
	}

	/**
	 * Each point of the pet's DEFENSE takes one point off the damage it takes.
	 */
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onPetDefense(EntityDamageEvent e) {
		if (!(e.getEntity() instanceof LivingEntity) || !this.pm.isActivePet((LivingEntity) e.getEntity())) return;
		double defense = this.pm.getActivePetAttr((LivingEntity) e.getEntity(), PetAttribute.DEFENSE);
		// Runs at HIGH, after lower-priority changes to the damage. Example: 6 damage against 2.5
		// DEFENSE leaves 3.5, and damage never drops below 0.
		e.setDamage(Math.max(0D, e.getDamage() - defense));
	}

	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPetHit(EntityDamageByEntityEvent e) {
		LivingEntity pet = getAttackingPet(e);
		if (pet == null || !(e.getEntity() instanceof LivingEntity)) return;
		LivingEntity victim = (LivingEntity) e.getEntity();
		PetExpGainType type = this.plugin.getCM().getCFG().g_petexpgaintype;
		// MONITOR runs last, so the damage seen is final. With HIT every hit gives experience;
		// otherwise only a hit at least as large as the victim's remaining health does.
		if (type == PetExpGainType.HIT || e.getDamage() >= victim.getHealth()) {
			this.pm.preaddActivePetExp(victim, pet);
		}
	}

	/**
	 * A mob hit with the catch item (HIT), or by a player's projectile (SHOOT), can be caught once
	 * its health is down to the configured percent of its maximum.
	 */
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onCatch(EntityDamageByEntityEvent e) {
		if (!(e.getEntity() instanceof LivingEntity) || e.getEntity() instanceof Player) return;
		Config cfg = this.plugin.getCM().getCFG();
		Player p = null;
		// Only the configured catch type is checked. HIT needs a direct hit with the catch item in
		// the main hand, and SHOOT needs a projectile shot by a player.
		if (cfg.g_petcatchtype == PetCatchType.HIT && e.getDamager() instanceof Player) {
			p = (Player) e.getDamager();
			if (!cfg.g_petCatchItem.isSimilar(p.getInventory().getItemInMainHand())) return;
		} else if (cfg.g_petcatchtype == PetCatchType.SHOOT && e.getDamager() instanceof Projectile
				&& ((Projectile) e.getDamager()).getShooter() instanceof Player) {
			p = (Player) ((Projectile) e.getDamager()).getShooter();
		}
		if (p == null) return;

		LivingEntity mob = (LivingEntity) e.getEntity();
		// Example: with 20 max health and a catch health of 25, the mob must be at 5 or below. The
		// health is read before this hit's damage is applied.
		if (mob.getHealth() > mob.getMaxHealth() * cfg.g_petcatchhealth / 100D) return;
		if (!this.pm.canBeCatched(mob)) return;
		MPet pet = this.pm.getEntityAsBasePet(mob);
		if (pet == null) return;
		this.pm.tryCatch(mob, pet, p);
	}

	/**
	 * A dead pet is despawned with its 0 health saved, and drops nothing. With PetPermaDie the
	 * owner loses it.
	 */
	@EventHandler
	public void onPetDeath(EntityDeathEvent e) {
		LivingEntity pet = e.getEntity();
		if (!this.pm.isActivePet(pet)) return;
		// Drops and dropped experience are cleared, so a pet's death gives nothing.
		e.getDrops().clear();
		e.setDroppedExp(0);

		// The owner and id are read before the despawn. The stored owner must be a UUID string,
		// and an offline owner gives null here.
		Player owner = Bukkit.getPlayer(UUID.fromString(this.pm.getActivePetOwner(pet)));
		String id = this.pm.getActivePetId(pet);
		this.pm.despawnActivePet(pet);
		if (this.plugin.getCM().getCFG().g_permaDie) {
			this.plm.delPetFromPlayer(owner, id);
		}
	}
}
