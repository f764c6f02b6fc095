/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.object;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Named object with a parent and inspector panels; updates refresh the panels and reach the parent.
 */
public class PsObject implements PsUpdateIf {
	protected String m_name;
	protected PsUpdateIf m_parent;
	/** Inspector panels by suffix, built by assureInspector. */
	protected Hashtable m_panels = new Hashtable();

	public void init() {
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	public void setParent(PsUpdateIf parent) {
		m_parent = parent;
	}

	/**
	 * Refreshes the inspectors, then tells the parent.
	 */
	public boolean update(Object event) {
		updatePanels();
		if (m_parent != null) m_parent.update(this);
		return true;
	}

	protected void updatePanels() {
		for (Enumeration e = m_panels.elements(); e.hasMoreElements(); )
			((PsPanel)e.nextElement()).update(this);
	}

	/**
	 * Builds once the panel whose class is this class name plus suffix (or that of the nearest
	 * superclass which has one), hands it this object as parent and keeps it.
	 */
	public PsPanel assureInspector(String type, String suffix) {
		PsPanel panel = (PsPanel)m_panels.get(suffix);
		for (Class c = getClass(); panel == null; c = c.getSuperclass()) {
			try {
				panel = (PsPanel)Class.forName(c.getName() + suffix).newInstance();
			} catch (ClassNotFoundException e) {
				continue;
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			panel.setParent(this);
			m_panels.put(suffix, panel);
		}
		return panel;
	}
}
