// Something the stand-in server advances once per tick (each world, for its entities).
package standin;

public interface Tickable {
	void tick();
}
