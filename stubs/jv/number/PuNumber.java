/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.number;

import java.util.Vector;

import jv.object.PsObject;
import jv.object.PsUpdateIf;

/**
 * Number kept within bounds, shared by PuDouble and PuInteger and shown by PuNumber_IP.
 */
public abstract class PuNumber extends PsObject {
	protected double m_value, m_default, m_min, m_max, m_line, m_page;
	protected String m_symbol;
	protected boolean m_bEnabled = true;
	/** Objects told of each change besides the parent, such as a function using this number. */
	protected Vector m_listeners = new Vector();

	public PuNumber(String name, PsUpdateIf parent) {
		setName(name);
		setParent(parent);
	}

	public void setDefBounds(double min, double max, double line, double page) {
		m_min = min;
		m_max = max;
		m_line = line;
		m_page = page;
	}

	public void setDefValue(double value) {
		m_default = value;
	}

	public void init() {
		super.init();
		m_value = m_default;
	}

	public String getSymbol() {
		return m_symbol;
	}

	public void setSymbol(String symbol) {
		m_symbol = symbol;
	}

	public void setEnabled(boolean enabled) {
		m_bEnabled = enabled;
		updatePanels();
	}

	public void addUpdateListener(PsUpdateIf listener) {
		m_listeners.add(listener);
	}

	/**
	 * Sets the value within the bounds and tells the parent and the listeners.
	 */
	public void setNumber(double value) {
		m_value = Math.max(m_min, Math.min(m_max, value));
		update(this);
	}

	public boolean update(Object event) {
		super.update(event);
		for (Object listener : m_listeners.toArray())
			((PsUpdateIf)listener).update(this);
		return true;
	}
}
