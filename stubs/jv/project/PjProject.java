/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.project;

import jv.anim.PsAnimation;
import jv.anim.PsTimeEvent;
import jv.anim.PsTimeListenerIf;
import jv.object.PsObject;
import jv.viewer.PvDisplay;

/**
 * Project showing its geometries in the display its viewer gives it.
 */
public class PjProject extends PsObject implements PsTimeListenerIf {
	protected PvDisplay m_display;
	protected PsAnimation m_animation;
	protected PgGeometry m_selected;

	public PjProject(String name) {
		setName(name);
	}

	public void start() {
	}

	public PvDisplayIf getDisplay() {
		return m_display;
	}

	public void setDisplay(PvDisplay display) {
		m_display = display;
	}

	public void addGeometry(PgGeometry geometry) {
		m_display.addGeometry(geometry);
	}

	public void selectGeometry(PgGeometry geometry) {
		m_selected = geometry;
	}

	public void removeGeometry(PgGeometry geometry) {
		m_display.removeGeometry(geometry);
		if (m_selected == geometry) m_selected = null;
	}

	public void fitDisplays() {
		m_display.fit();
	}

	/**
	 * Repaints the display, then does what every object does.
	 */
	public boolean update(Object event) {
		m_display.update(this);
		return super.update(event);
	}

	public boolean hasAnimation() {
		return m_animation != null;
	}

	public PsAnimation getAnimation() {
		return m_animation;
	}

	public void setAnimation(PsAnimation animation) {
		m_animation = animation;
	}

	public boolean setTime(PsTimeEvent event) {
		return false;
	}
}
