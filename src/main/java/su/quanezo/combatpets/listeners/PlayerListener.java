/*
 * Bukkit event listener that ties a player's active pet to that player's combat, clicks and world
 * moves. The two damage handlers pick a target for the pet when its owner hits a living entity or
 * is hit by one, directly or through a projectile. Either handler may first cancel the hit through
 * the WorldGuard or Residence hooks. The two right-click handlers feed the pet from the owner's
 * main hand, or else open the pet menu, and answer anyone else with a horse ride or a refusal
 * message. Changing world respawns the pet, while death and quitting despawn it, and all pet state
 * is read and written through the PetManager.
 */
package su.quanezo.combatpets.listeners;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Horse;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Painting;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import ru.quanezo.rpgfood.RPGFood;
import ru.quanezo.rpgfood.manager.objects.Food;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.config.Lang;
import su.quanezo.combatpets.gui.GUI;
import su.quanezo.combatpets.hooks.Hook;
import su.quanezo.combatpets.manager.PetManager;
import su.quanezo.combatpets.manager.objects.MPet;
import su.quanezo.combatpets.manager.types.MenuType;
import su.quanezo.combatpets.nbt.NBTItem;
import su.quanezo.combatpets.nms.VersionUtils;
import su.quanezo.combatpets.utils.ParticleEffect;

public class PlayerListener implements Listener
{
	private CombatPets plugin;
	/**
	 * Cached once from the plugin, so the plugin's pet manager must already exist when this
	 * listener is constructed.
	 */
	private PetManager pm;

	public PlayerListener(CombatPets plugin)
	{
		this.plugin = plugin;
		this.pm = this.plugin.getPetManager();
	}

	/**
	 * HIGHEST priority with ignoreCancelled means hits already cancelled by other listeners never
	 * retarget the pet, though this handler can still cancel a hit itself.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onPlayerAttack(EntityDamageByEntityEvent e)
	{
		Entity victim = e.getEntity();
		if (!(victim instanceof LivingEntity)) return;
		// Armor stands count only when they carry OWNER metadata, the mark the armor-stand menu
		// handler treats as a pet's passenger stand, and plain stands are ignored.
		if ((victim instanceof ArmorStand) && (!victim.hasMetadata("OWNER"))) return;
		if ((victim instanceof Boat)) return;
		if ((victim instanceof Minecart)) return;
		if ((victim instanceof ItemFrame)) return;
		if ((victim instanceof Painting)) return;

		Player player;
		// The attacker must be a player or a projectile shot by a player, so a hit from a mob or a
		// dispenser arrow leaves the event untouched.
		if ((e.getDamager() instanceof Player))
		{
			player = (Player)e.getDamager();
		}
		else
		{
			// Get damager and owner from projectile
			if (!(e.getDamager() instanceof Projectile)) return;
			Projectile proj = (Projectile)e.getDamager();
			if (!(proj.getShooter() instanceof Player)) return;
			player = (Player)proj.getShooter();
		}

		// Return if player hasn't active pet
		if (pm.getActivePlayerPet(player) == null) return;

		// Get pet and target from event
		LivingEntity petOfPlayer = pm.getActivePlayerPet(player);
		// The cast holds because victims that are not living entities returned earlier.
		LivingEntity target = (LivingEntity)victim;

		// Check WorldGuard, Residence regions
		if ((Hook.WORLD_GUARD.isEnabled()) && (!this.plugin.getHM().getWG().canFights(target, player)))
		{
			// A region refusal cancels the player's own hit as well, not just the pet's
			// retargeting.
			e.setCancelled(true);
			return;
		}
		if ((Hook.RESIDENCE.isEnabled()) && (!this.plugin.getHM().getResidence().canFights(target, player)))
		{
			e.setCancelled(true);
			return;
		}

		// Set pet target
		pm.setActivePetTarget(petOfPlayer, target);
	}

	/**
	 * Mirror of onPlayerAttack with the owner as the victim, so in a player-versus-player hit both
	 * handlers fire: if A hits B, A's pet targets B and B's pet targets A.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onPlayerTakeDamage(EntityDamageByEntityEvent e)
	{
		// Return if victim isn't a player
		if (!(e.getEntity() instanceof Player)) return;
		Player p = (Player)e.getEntity();

		// Return if player hasn't active pet
		if (pm.getActivePlayerPet(p) == null) return;

		// Get damager and owner from event
		LivingEntity damager;
		// Any living damager counts, including another player or another pet, and for projectiles
		// the living shooter becomes the target.
		if ((e.getDamager() instanceof LivingEntity))
		{
			damager = (LivingEntity)e.getDamager();
		}
		else
		{
			// Get damager and owner from projectile
			if (!(e.getDamager() instanceof Projectile)) return;
			Projectile proj = (Projectile)e.getDamager();
			if (!(proj.getShooter() instanceof LivingEntity)) return;
			damager = (LivingEntity)proj.getShooter();
		}

		// Check WorldGuard, Residence regions
		if ((Hook.WORLD_GUARD.isEnabled())  && (!plugin.getHM().getWG().canFights(p, damager)))
		{
			// canFights is called with the victim first and the attacker second, the same order
			// onPlayerAttack uses.
			e.setCancelled(true);
			return;
		}
		if ((Hook.RESIDENCE.isEnabled()) && (!plugin.getHM().getResidence().canFights(p, damager)))
		{
			e.setCancelled(true);
			return;
		}

		// Get pet and set target
		LivingEntity petOfPlayer = pm.getActivePlayerPet(p);
		// The target is set only after both region checks pass.
		pm.setActivePetTarget(petOfPlayer, damager);
	}

	/**
	 * Runs when a player right-clicks an armor stand and follows the same feed-or-menu flow as
	 * onMenu, with a redirect first for passenger stands.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onArmorStandMenu(PlayerArmorStandManipulateEvent e)
	{
		Entity rightClicked = e.getRightClicked();
		if (!(rightClicked instanceof LivingEntity)) return;
		LivingEntity pet = (LivingEntity)rightClicked;

		// Check if clicked entity is an ArmorStand pet passenger and then get owner pet if is
		if ((rightClicked instanceof ArmorStand) && (rightClicked.hasMetadata("OWNER")))
		{
			// For a marked stand the owner UUID is read from the stand itself, and the owner's
			// active pet replaces it as the subject.
			Player p = Bukkit.getPlayer(UUID.fromString(pm.getActivePetOwner(pet)));
			// From here on pet means the owner's real pet, so feeding, the menu and the ownership
			// check all act on it rather than on the stand.
			pet = pm.getActivePlayerPet(p);
		}

		// Check if player clicked on Pet
		if (pm.isActivePet(pet))
		{
			// Any click on an active pet is cancelled, owner or not, which stops the vanilla stand
			// manipulation.
			e.setCancelled(true);
			Player p = e.getPlayer();
			// The stored owner is a UUID string and is compared case-insensitively.
			String playerUUID = p.getUniqueId().toString();

			// Check if player clicked on his own Pet
			if (pm.getActivePetOwner(pet).equalsIgnoreCase(playerUUID))
			{
				// Give food to pet if needed
				ItemStack itemInHand = p.getInventory().getItemInMainHand();
				// An empty hand skips feeding and falls through to open the menu.
				if (itemInHand != null && itemInHand.getType() != Material.AIR)
				{
					MPet mainPet = pm.getPetById(pm.getActivePetId(pet));
					double hunger = pm.getActivePetHunger(pet);

					// Check is item is correct and can be eaten
					if (hunger < mainPet.getHungerMax())
					{
						// If use RPGFood plugin
						if (Hook.RPGFOOD.isEnabled())
						{
							NBTItem nbtItem = new NBTItem(itemInHand);
							// With RPGFood hooked, only an item whose RF_ID tag matches the pet's
							// food id is eaten, and the material path below is not tried.
							if (nbtItem.hasKey("RF_ID") && nbtItem.getString("RF_ID").equalsIgnoreCase(mainPet.getHungerFoodId()))
							{
								String foodId = nbtItem.getString("RF_ID");
								Food food = RPGFood.instance.getFoodManager().getFoodById(foodId);

								// Apply food boosts, regen
								pet.setHealth(Math.min(pet.getHealth() + food.getHealth(), pet.getMaxHealth()));
								// Health and hunger both clamp to their maximum, so hunger 15 plus
								// food hunger 10 with a maximum of 20 gives 20.
								pm.setActivePetHunger(pet, Math.min(hunger + food.getHunger(), mainPet.getHungerMax()));
								for (String s : food.getPotions())
								{
									// Potion entries read as name, level and duration separated by
									// colons, and unknown effect names are skipped.
									String[] sa = s.split(":");
									PotionEffectType type = PotionEffectType.getByName(sa[0].toUpperCase());
									if (type == null) continue;
									// Levels are one-based, so a level of 2 gives amplifier 1 and
									// a level of 0 clamps to 0, and passing true forces the effect
									// over one the pet already has.
									int amplifier = Math.max(0, Integer.parseInt(sa[1]) - 1);
									int duration = Integer.parseInt(sa[2]);
									pet.addPotionEffect(new PotionEffect(type, duration, amplifier), true);
								}
								// Display food particles
								for (String s : food.getParticles())
								{
									// Particle entries read as a name, three spread offsets and a
									// count separated by spaces, with speed fixed at 0.1 and a
									// view range of 50.
									String[] sa = s.split(" ");
									ParticleEffect.valueOf(sa[0].toUpperCase())
											.display((float) Double.parseDouble(sa[1]),
													(float) Double.parseDouble(sa[2]),
													(float) Double.parseDouble(sa[3]),
													0.1F, Integer.parseInt(sa[4]), pet.getLocation(), 50.0D);
								}
								// Display food sound
								try
								{
									// An unknown sound name makes Sound.valueOf throw, and the
									// empty catch lets the feed still finish.
									p.playSound(pet.getLocation(), Sound.valueOf(food.getSound().toUpperCase()), 0.8F, 0.8F);
								}
								catch (IllegalArgumentException e1)
								{
								}

								// Remove eaten item
								itemInHand.setAmount(itemInHand.getAmount() - 1);
								// Returning after one item is taken keeps the menu closed on a
								// successful feed.
								return;
							}
						}
						// If not use RPGFood plugin
						else if (itemInHand.getType().name().equalsIgnoreCase(mainPet.getHungerFoodType()))
						{
							// Without RPGFood, the material name must match case-insensitively,
							// and a configured food name must equal the display name exactly,
							// while an empty name accepts any item of that material.
							boolean hasName = (itemInHand.hasItemMeta()) && (itemInHand.getItemMeta().hasDisplayName())
									&& (!mainPet.getHungerFoodName().isEmpty())
									&& (itemInHand.getItemMeta().getDisplayName().equals(mainPet.getHungerFoodName()));
							boolean needNoName = mainPet.getHungerFoodName().isEmpty();
							if (hasName || needNoName)
							{
								// Apply food boost for nutrition level
								pm.setActivePetHunger(pet, Math.min(hunger + mainPet.getHungerFoodSatur(), mainPet.getHungerMax()));

								// The sound and particle names are used exactly as configured,
								// with no upper-casing.
								p.playSound(pet.getLocation(), Sound.valueOf(mainPet.getHungerFoodSound()), 0.8F, 0.8F);
								ParticleEffect.valueOf(mainPet.getHungerFoodEffect())
										.display(0.1F, 0.2F, 0.1F, 0.1F, 10, pet.getEyeLocation(), 30.0D);

								// Remove eaten item
								itemInHand.setAmount(itemInHand.getAmount() - 1);
								return;
							}
						}
					}
				}

				// OPEN PET MENU
				if (plugin.getGUIManager().getGUIByType(MenuType.PET_MENU) == null) return;
				// Each click builds a fresh GUI from the PET_MENU template for this pet, and with
				// no such menu configured the click only cancels.
				p.openInventory(new GUI(plugin.getGUIManager().getGUIByType(MenuType.PET_MENU)).build(pet));
			}
			else
			{
				// A non-owner can ride a horse pet that has exactly one passenger, on server
				// versions above 1_10_R1, and every other case gets the not-your-pet message.
				if ((plugin.ver().isHigher(VersionUtils.Version.v1_10_R1))
						&& ((pet instanceof Horse))
						&& (pet.getPassengers().size() == 1))
				{
					pet.addPassenger(p);
					return;
				}
				p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_NotYour.toMsg());
			}
		}
	}

	/**
	 * Same flow as onArmorStandMenu for ordinary entity right-clicks. Clicks here are not
	 * redirected from a passenger stand to the pet.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onMenu(PlayerInteractEntityEvent e)
	{
		Entity rightClicked = e.getRightClicked();
		if (!(rightClicked instanceof LivingEntity)) return;
		LivingEntity pet = (LivingEntity)rightClicked;

		// Check if player clicked on Pet
		if (pm.isActivePet(pet))
		{
			// Cancelling blocks the vanilla interaction with the pet for every clicker, including
			// the owner.
			e.setCancelled(true);
			Player p = e.getPlayer();
			String playerUUID = p.getUniqueId().toString();

			// Check if player clicked on his own Pet
			if (pm.getActivePetOwner(pet).equalsIgnoreCase(playerUUID))
			{
				// Give food to pet if needed
				ItemStack itemInHand = p.getInventory().getItemInMainHand();
				// Feeding runs as in onArmorStandMenu: empty hand goes to the menu, and a full pet
				// is never fed.
				if (itemInHand != null && itemInHand.getType() != Material.AIR)
				{
					MPet mainPet = pm.getPetById(pm.getActivePetId(pet));
					double hunger = pm.getActivePetHunger(pet);

					// Check is item is correct and can be eaten
					if (hunger < mainPet.getHungerMax())
					{
						// If use RPGFood plugin
						if (Hook.RPGFOOD.isEnabled())
						{
							NBTItem nbtItem = new NBTItem(itemInHand);
							// Only an item whose RF_ID tag equals the pet's food id is eaten here.
							if (nbtItem.hasKey("RF_ID") && nbtItem.getString("RF_ID").equalsIgnoreCase(mainPet.getHungerFoodId()))
							{
								String foodId = nbtItem.getString("RF_ID");
								Food food = RPGFood.instance.getFoodManager().getFoodById(foodId);

								// Apply food boosts, regen
								pet.setHealth(Math.min(pet.getHealth() + food.getHealth(), pet.getMaxHealth()));
								pm.setActivePetHunger(pet, Math.min(hunger + food.getHunger(), mainPet.getHungerMax()));
								for (String s : food.getPotions())
								{
									String[] sa = s.split(":");
									PotionEffectType type = PotionEffectType.getByName(sa[0].toUpperCase());
									if (type == null) continue;
									// A potion entry with a level of 3 gives amplifier 2 for the
									// given duration in ticks.
									int amplifier = Math.max(0, Integer.parseInt(sa[1]) - 1);
									int duration = Integer.parseInt(sa[2]);
									pet.addPotionEffect(new PotionEffect(type, duration, amplifier), true);
								}
								// Display food particles
								for (String s : food.getParticles())
								{
									// Entry layout is name, offsets x y z, then count.
									String[] sa = s.split(" ");
									ParticleEffect.valueOf(sa[0].toUpperCase())
											.display((float) Double.parseDouble(sa[1]),
													(float) Double.parseDouble(sa[2]),
													(float) Double.parseDouble(sa[3]),
													0.1F, Integer.parseInt(sa[4]), pet.getLocation(), 50.0D);
								}
								// Display food sound
								try
								{
									p.playSound(pet.getLocation(), Sound.valueOf(food.getSound().toUpperCase()), 0.8F, 0.8F);
								}
								catch (IllegalArgumentException e1)
								{
								}

								// Remove eaten item
								itemInHand.setAmount(itemInHand.getAmount() - 1);
								return;
							}
						}
						// If not use RPGFood plugin
						else if (itemInHand.getType().name().equalsIgnoreCase(mainPet.getHungerFoodType()))
						{
							// A configured display name must match exactly, and an empty
							// configured name accepts any item of the right material.
							boolean hasName = (itemInHand.hasItemMeta()) && (itemInHand.getItemMeta().hasDisplayName())
									&& (!mainPet.getHungerFoodName().isEmpty())
									&& (itemInHand.getItemMeta().getDisplayName().equals(mainPet.getHungerFoodName()));
							boolean needNoName = mainPet.getHungerFoodName().isEmpty();
							if (hasName || needNoName)
							{
								// Apply food boost for nutrition level
								pm.setActivePetHunger(pet, Math.min(hunger + mainPet.getHungerFoodSatur(), mainPet.getHungerMax()));

								p.playSound(pet.getLocation(), Sound.valueOf(mainPet.getHungerFoodSound()), 0.8F, 0.8F);
								ParticleEffect.valueOf(mainPet.getHungerFoodEffect())
										.display(0.1F, 0.2F, 0.1F, 0.1F, 10, pet.getEyeLocation(), 30.0D);

								// Remove eaten item
								itemInHand.setAmount(itemInHand.getAmount() - 1);
								return;
							}
						}
					}
				}

				// OPEN PET MENU
				if (plugin.getGUIManager().getGUIByType(MenuType.PET_MENU) == null) return;
				p.openInventory(new GUI(plugin.getGUIManager().getGUIByType(MenuType.PET_MENU)).build(pet));
			}
			else
			{
				// Here rightClicked and pet are the same entity, so the horse check matches the
				// pet itself.
				if ((plugin.ver().isHigher(VersionUtils.Version.v1_10_R1))
						&& ((rightClicked instanceof Horse))
						&& (pet.getPassengers().size() == 1))
				{
					pet.addPassenger(p);
					return;
				}
				p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_NotYour.toMsg());
			}
		}
	}

	/**
	 * Moving to another world despawns the active pet and spawns the same pet id for the player
	 * there.
	 */
	@EventHandler
	public void onWorld(PlayerChangedWorldEvent e)
	{
		Player p = e.getPlayer();
		if (this.pm.hasActivePet(p))
		{
			LivingEntity pet = this.pm.getActivePlayerPet(p);
			// The id is read before despawning, while the live entity can still be looked up.
			String petId = this.pm.getActivePetId(pet);
			this.pm.despawnActivePet(pet);
			this.pm.spawnPet(petId, p);
		}
	}

	/**
	 * Death despawns the active pet with no respawn.
	 */
	@EventHandler
	public void onDeath(PlayerDeathEvent e)
	{
		Player p = e.getEntity();
		if (this.pm.getActivePlayerPet(p) != null)
		{
			this.pm.despawnActivePet(this.pm.getActivePlayerPet(p));
		}
	}

	/**
	 * Quitting despawns the active pet the same way.
	 */
	@EventHandler
	public void onQuit(PlayerQuitEvent e)
	{
		Player p = e.getPlayer();
		if (this.pm.getActivePlayerPet(p) != null)
		{
			this.pm.despawnActivePet(this.pm.getActivePlayerPet(p));
		}
	}
}
