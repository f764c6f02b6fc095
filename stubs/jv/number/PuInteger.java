/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.number;

import jv.object.PsUpdateIf;

/**
 * Integer within bounds.
 */
public class PuInteger extends PuNumber {
	public PuInteger(String name, PsUpdateIf parent) {
		super(name, parent);
	}

	public int getValue() {
		return (int)m_value;
	}

	public void setValue(int value) {
		setNumber(value);
	}

	public void setNumber(double value) {
		super.setNumber(Math.round(value));
	}
}
