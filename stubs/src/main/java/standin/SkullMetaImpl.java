// Stand-in for CraftBukkit's skull meta: a player head's owner name and game profile (the plugin sets the
// profile field by reflection to give the head a texture).
package standin;

import java.util.Map;
import java.util.Objects;

import org.bukkit.inventory.meta.SkullMeta;

import com.mojang.authlib.GameProfile;

public class SkullMetaImpl extends ItemMetaImpl implements SkullMeta {
	private String owner;
	private GameProfile profile;

	void copyFrom(SkullMetaImpl m) {
		owner = m.owner;
		profile = m.profile;
	}

	void read(Map<String, Object> m) {
		if (m.get("skull-owner") != null) owner = m.get("skull-owner").toString();
	}

	/**
	 * Always true here; Bukkit returns false for names over 16 characters.
	 */
	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty() && owner == null && profile == null;
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && Objects.equals(owner, ((SkullMetaImpl) o).owner) && Objects.equals(profile, ((SkullMetaImpl) o).profile);
	}

	@Override
	public int hashCode() {
		return super.hashCode() * 31 + Objects.hashCode(owner);
	}

	@Override
	public Map<String, Object> serialize() {
		Map<String, Object> m = super.serialize();
		if (owner != null) m.put("skull-owner", owner);
		return m;
	}
}
