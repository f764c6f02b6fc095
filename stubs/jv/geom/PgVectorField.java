/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.geom;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

import jv.project.PgGeometry;
import jv.vecmath.PdVector;
import jv.viewer.PvDisplay;

/**
 * One vector at each vertex of its geometry, drawn from the vertex.
 */
public class PgVectorField extends PgGeometry {
	protected PgPointSet m_geometry;
	protected PdVector[] m_vector = new PdVector[0];
	protected Color[] m_vectorColor;
	protected Color m_globalVectorColor = Color.black;
	protected boolean m_bShowArrows, m_bShowIndividualMaterial;

	/**
	 * The stand-in keeps three coordinates whatever the dimension.
	 */
	public PgVectorField(int dimension, int numVectors) {
		setNumVectors(numVectors);
	}

	public PgPointSet getGeometry() {
		return m_geometry;
	}

	public void setGeometry(PgPointSet geometry) {
		m_geometry = geometry;
	}

	public int getNumVectors() {
		return m_vector.length;
	}

	public void setNumVectors(int num) {
		m_vector = new PdVector[num];
		for (int i = 0; i < num; i++) m_vector[i] = new PdVector(0, 0, 0);
		if (m_vectorColor != null) assureVectorColors();
	}

	public PdVector getVector(int i) {
		return m_vector[i];
	}

	public void setVector(int i, double x, double y, double z) {
		m_vector[i] = new PdVector(x, y, z);
	}

	public void assureVectorColors() {
		m_vectorColor = new Color[m_vector.length];
	}

	/**
	 * With its own material the field is drawn in its own colours, else in black.
	 */
	public void showIndividualMaterial(boolean show) {
		m_bShowIndividualMaterial = show;
	}

	public void showVectorArrows(boolean show) {
		m_bShowArrows = show;
	}

	public void setGlobalVectorColor(Color color) {
		m_globalVectorColor = color;
	}

	/**
	 * Draws each vector as a line from its vertex, with an arrow head where arrows are shown.
	 */
	public synchronized void paint(Graphics g, PvDisplay display) {
		for (int i = 0; i < m_vector.length && i < m_geometry.getNumVertices(); i++) {
			double[] base = m_geometry.getVertex(i).getEntries(), v = m_vector[i].getEntries();
			Point p = display.toScreen(base), q = display.toScreen(new double[] {base[0] + v[0], base[1] + v[1], base[2] + v[2]});
			if (p == null || q == null) continue;
			Color own = m_vectorColor != null && m_vectorColor[i] != null ? m_vectorColor[i] : m_globalVectorColor;
			g.setColor(m_bShowIndividualMaterial ? own : Color.black);
			g.drawLine(p.x, p.y, q.x, q.y);
			if (m_bShowArrows) {
				double angle = Math.atan2(q.y - p.y, q.x - p.x), head = 0.3 * p.distance(q);
				for (double side = -0.4; side <= 0.4; side += 0.8)
					g.drawLine(q.x, q.y, (int)(q.x - head * Math.cos(angle + side)), (int)(q.y - head * Math.sin(angle + side)));
			}
		}
	}
}
