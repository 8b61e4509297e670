// Stand-in for the server's PathfinderGoalSelector: b holds every goal with its priority, c the
// running ones. Each tick, by priority (lower first): a running goal goes on while b() holds, an
// idle one starts when a() holds, unless a goal already chosen this tick shares a mutex bit;
// then every running goal's e() runs.
package net.minecraft.server.VERSION;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PathfinderGoalSelector {
	private final Set<Item> b = new LinkedHashSet<>();
	private final Set<Item> c = new LinkedHashSet<>();

	private static class Item {
		final int priority;
		final PathfinderGoal goal;

		Item(int priority, PathfinderGoal goal) {
			this.priority = priority;
			this.goal = goal;
		}
	}

	public void a(int priority, PathfinderGoal goal) {
		b.add(new Item(priority, goal));
	}

	void tick() {
		List<Item> all = new ArrayList<>(b);
		all.sort(Comparator.comparingInt(i -> i.priority));
		int used = 0;
		for (Item i : all) {
			boolean running = c.contains(i);
			boolean go = b.contains(i) && (i.goal.mutex & used) == 0 && (running ? i.goal.b() : i.goal.a());
			if (go) {
				used |= i.goal.mutex;
				if (!running) {
					c.add(i);
					i.goal.c();
				}
			} else if (running) {
				c.remove(i);
				i.goal.d();
			}
		}
		for (Item i : all) if (c.contains(i)) i.goal.e();
	}
}
