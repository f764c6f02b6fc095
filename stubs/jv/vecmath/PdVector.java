/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.vecmath;

/**
 * Vector of doubles.
 */
public class PdVector {
	protected double[] m_data;

	public PdVector(double x, double y, double z) {
		m_data = new double[] {x, y, z};
	}

	public double[] getEntries() {
		return m_data;
	}
}
