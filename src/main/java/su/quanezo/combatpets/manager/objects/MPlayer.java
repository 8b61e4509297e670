/*
 * Holds one player's record: a uuid string, a name, last login as a long, and a map of their pets.
 * addPet, hasPet and getPetById lowercase the name before using it as a key, so lookups through
 * them ignore case.
 */
package su.quanezo.combatpets.manager.objects;

import java.util.HashMap;

public class MPlayer {
	
	private String uuid;
	private String name;
	private long login;
	private HashMap<String, MPlayerPet> pets;
	
	public MPlayer(String uuid, String name, long last_login, HashMap<String, MPlayerPet> all_pets){
		this.setUUID(uuid);
		this.setName(name);
		this.setLastLogin(last_login);
		this.setAllPets(all_pets);
	}

	public String getUUID() {
		return uuid;
	}

	public void setUUID(String uuid) {
		this.uuid = uuid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getLastLogin() {
		return login;
	}

	public void setLastLogin(long last_login) {
		this.login = last_login;
	}

	public HashMap<String, MPlayerPet> getAllPets() {
		return pets;
	}

	/**
	 * Takes the map as is without lowercasing its keys, so a mixed-case key set here is missed by
	 * hasPet and getPetById.
	 */
	public void setAllPets(HashMap<String, MPlayerPet> all_pets) {
		this.pets = all_pets;
	}
	
	public void addPet(String name, MPlayerPet playerpet){
		pets.put(name.toLowerCase(), playerpet);
	}
	
	public boolean hasPet(String name){
		return pets.containsKey(name.toLowerCase());
	}
	
	public MPlayerPet getPetById(String name){
		return pets.get(name.toLowerCase());
	}
}
