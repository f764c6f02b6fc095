/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.project;

import java.awt.Graphics;
import java.util.Vector;

import jv.object.PsObject;
import jv.viewer.PvDisplay;

/**
 * Geometry shown in displays; its update makes every display showing it repaint.
 */
public class PgGeometry extends PsObject {
	/** Displays showing this geometry. */
	public Vector m_displays = new Vector();

	public boolean update(Object event) {
		for (Object display : m_displays.toArray()) ((PvDisplay)display).update(this);
		return super.update(event);
	}

	/**
	 * Paints this geometry in the display.
	 */
	public void paint(Graphics g, PvDisplay display) {
	}
}
