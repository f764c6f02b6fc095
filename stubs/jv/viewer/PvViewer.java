/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.viewer;

import java.applet.Applet;
import java.awt.Frame;

import jv.object.PsPanel;
import jv.project.PjProject;
import jv.project.PvDisplayIf;

/**
 * Viewer with one display for its projects.
 */
public class PvViewer {
	protected PvDisplay m_display = new PvDisplay();
	protected PjProject m_project;

	public PvViewer(Applet applet, Frame frame) {
	}

	/**
	 * Gives the project the display.
	 */
	public void addProject(PjProject project) {
		project.setDisplay(m_display);
	}

	public void selectProject(PjProject project) {
		m_project = project;
	}

	public PvDisplayIf getDisplay() {
		return m_display;
	}

	/**
	 * The selected project's panel.
	 */
	public PsPanel getPanel(int which) {
		return m_project.assureInspector("Info", "_IP");
	}

	public void start() {
		m_project.start();
	}

	public void stop() {
		if (m_project.hasAnimation()) m_project.getAnimation().stop();
	}

	public void destroy() {
		stop();
	}
}
