/*
 * Static helpers for pet entities. equalsByAll checks whether a live LivingEntity's visible traits
 * agree with a pet definition, and equipPet copies a player pet's stored equipment map onto an
 * entity's slots. loadDefaultPets copies the bundled .yml pet files into the data folder's pets
 * directory when that directory does not exist yet. The plugin instance is read once, when the
 * class is first used, and the version checks go through it.
 */
package su.quanezo.combatpets.manager;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Ageable;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Zombie;
import org.bukkit.entity.ZombieVillager;
import org.bukkit.inventory.ItemStack;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.manager.objects.MPet;
import su.quanezo.combatpets.manager.objects.MPlayerPet;
import su.quanezo.combatpets.manager.types.EquipmentType;
import su.quanezo.combatpets.nms.VersionUtils;
import su.quanezo.combatpets.utils.ResourceExtractor;

public class PetUtils {

	/**
	 * Captured once when the class is first initialized, so it holds whatever
	 * CombatPets.getInstance returned at that moment.
	 */
	private static CombatPets plugin = CombatPets.getInstance();

	/**
	 * Entity ids whose pet classes are built with the (World, boolean) constructor of a flying pet.
	 */
	public static List<String> flying = Arrays.asList("bat", "blaze", "ender_dragon", "vex", "wither");
	
	/**
	 * Returns false at the first trait that differs and true when none does; each check applies
	 * only when the entity is of that type. The age checks are one-sided: an adult Ageable fails
	 * only against a baby pet, and a baby Zombie fails only against an adult pet. Colour, style,
	 * type and profession compare enum names with the pet's strings while ignoring case, e.g. a
	 * RED sheep matches a pet colour of "red".
	 */
	@SuppressWarnings("deprecation")
	public static boolean equalsByAll(LivingEntity en, MPet pet) {
		
		if (en instanceof Ageable && ((Ageable) en).isAdult() && pet.isBaby())
			return false;

		if (en instanceof Zombie && ((Zombie) en).isBaby() && !pet.isBaby()) 
			return false;

        if (en instanceof Sheep) {
            if (!((Sheep) en).getColor().name().equalsIgnoreCase(pet.getColor()))
                return false;
        }
			
		if (en instanceof Creeper && ((Creeper) en).isPowered() && !pet.isCharged())
			return false;
		
		if (en instanceof Horse) {
			if (!((Horse) en).getColor().name().equalsIgnoreCase(pet.getColor()))
				return false;
			if (!((Horse) en).getStyle().name().equalsIgnoreCase(pet.getStyle()))
				return false;
		}
		
		if (en instanceof Rabbit) {
			if (!((Rabbit) en).getRabbitType().name().equalsIgnoreCase(pet.getType()))
				return false;
		}
			
		if (en instanceof Villager) {
			if (!((Villager) en).getProfession().name().equalsIgnoreCase(pet.getProfession()))
				return false;
		}
		
		// Only checked when the running server version is reported higher than the named one, and
		// likewise for the Parrot check below.
		if (plugin.ver().isHigher(VersionUtils.Version.v1_10_R1)){
			if (en instanceof ZombieVillager) {
				if (!((ZombieVillager) en).getVillagerProfession().name().equalsIgnoreCase(pet.getProfession()))
					return false;
			}
		}
		
		if (plugin.ver().isHigher(VersionUtils.Version.v1_11_R1)){
			if (en instanceof Parrot) {
				if (!((Parrot) en).getVariant().name().equalsIgnoreCase(pet.getColor()))
					return false;
			}
		}

        if (en instanceof Ocelot) {
            if (!((Ocelot) en).getCatType().name().equalsIgnoreCase(pet.getType())) {
                return false;
            }
        }
		
		// Slime size is compared as an exact integer, unlike the name checks above.
		if (en instanceof Slime){
			if (((Slime) en).getSize() != pet.getSize())
				return false;
		}
        return true;
	}
	
	/**
	 * Walks every EquipmentType and sets the matching slot from the pet's map; a type with no
	 * entry yields null from the map, and that null is passed straight to the setter.
	 */
	public static void equipPet(LivingEntity pet, MPlayerPet petData){
		for (EquipmentType type : EquipmentType.values()){
			ItemStack item = petData.getEquipment().get(type);
			
			switch (type) {
			case HELMET:
				pet.getEquipment().setHelmet(item);
				break;
			case CHESTPLATE:
				pet.getEquipment().setChestplate(item);
				break;
			case LEGGINGS:
				pet.getEquipment().setLeggings(item);
				break;
			case BOOTS:
				pet.getEquipment().setBoots(item);
				break;
			case OFFHAND:
				pet.getEquipment().setItemInOffHand(item);
				break;
			case MAINHAND:
				pet.getEquipment().setItemInMainHand(item);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Extraction runs only when the pets folder is missing, so files deleted from an existing
	 * folder are not restored. The regex limits copied resources to names ending in .yml, and an
	 * IOException is only printed. Both File expressions point at the same pets directory.
	 */
	public static void loadDefaultPets(){
		File petsFolder = new File(CombatPets.getInstance().getDataFolder() + "/pets/");
		
		if (!petsFolder.exists()){
			ResourceExtractor re = new ResourceExtractor(CombatPets.getInstance(),
					new File(CombatPets.getInstance().getDataFolder() + File.separator + "pets"), "pets", ".*\\.(yml)$");
			try {
				re.extract();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
