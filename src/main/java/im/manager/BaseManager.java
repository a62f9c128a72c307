package im.manager;

/**
 * Base of the IM managers: each holds per-user state that reset() clears on logout.
 */
public abstract class BaseManager {

    public abstract void reset();
}
