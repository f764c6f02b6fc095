/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.anim;

/**
 * Listener of an animation's time.
 */
public interface PsTimeListenerIf {
	boolean setTime(PsTimeEvent event);
	boolean hasAnimation();
	void setAnimation(PsAnimation animation);
	PsAnimation getAnimation();
}
