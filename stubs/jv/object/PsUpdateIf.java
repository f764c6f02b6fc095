/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.object;

/**
 * An object or panel that hears of updates and has a parent to pass them on to.
 */
public interface PsUpdateIf {
	boolean update(Object event);
	void setParent(PsUpdateIf parent);
}
