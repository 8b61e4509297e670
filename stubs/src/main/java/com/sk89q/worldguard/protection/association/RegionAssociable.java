// Stand-in for WorldGuard's subject of a region query (a member/owner); queries here pass null.
package com.sk89q.worldguard.protection.association;

public interface RegionAssociable {
}
