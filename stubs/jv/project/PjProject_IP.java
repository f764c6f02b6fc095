/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.project;

import jv.object.PsPanel;
import jv.object.PsUpdateIf;

/**
 * Inspector panel of a project.
 */
public class PjProject_IP extends PsPanel {
	protected PjProject m_project;

	public void setParent(PsUpdateIf parent) {
		super.setParent(parent);
		m_project = (PjProject)parent;
	}
}
