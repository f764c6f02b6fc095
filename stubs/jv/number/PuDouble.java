/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.number;

import jv.object.PsUpdateIf;

/**
 * Double within bounds.
 */
public class PuDouble extends PuNumber {
	public PuDouble(String name, PsUpdateIf parent) {
		super(name, parent);
	}

	public double getValue() {
		return m_value;
	}

	public void setValue(double value) {
		setNumber(value);
	}
}
