/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.geom;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

import jv.project.PgGeometry;
import jv.vecmath.PdVector;
import jv.viewer.PvDisplay;

/**
 * Vertices in space, with colours and vector fields on them.
 */
public class PgPointSet extends PgGeometry {
	protected PdVector[] m_vertex = new PdVector[0];
	protected Color[] m_vertexColor;
	protected boolean m_bShowVertices = true, m_bShowVertexColors;
	protected Vector m_vectorFields = new Vector();

	/**
	 * The stand-in keeps three coordinates whatever the dimension.
	 */
	public PgPointSet(int dimension) {
	}

	public PgPointSet() {
	}

	public int getNumVertices() {
		return m_vertex.length;
	}

	public void setNumVertices(int num) {
		PdVector[] vertex = new PdVector[num];
		for (int i = 0; i < num; i++) vertex[i] = i < m_vertex.length ? m_vertex[i] : new PdVector(0, 0, 0);
		m_vertex = vertex;
		if (m_vertexColor != null) assureVertexColors();
	}

	public PdVector getVertex(int i) {
		return m_vertex[i];
	}

	public void setVertex(int i, double x, double y, double z) {
		m_vertex[i] = new PdVector(x, y, z);
	}

	public void assureVertexColors() {
		if (m_vertexColor == null || m_vertexColor.length != m_vertex.length)
			m_vertexColor = new Color[m_vertex.length];
	}

	public Color getVertexColor(int i) {
		return m_vertexColor[i];
	}

	public void setVertexColor(int i, Color color) {
		m_vertexColor[i] = color;
	}

	public void showVertices(boolean show) {
		m_bShowVertices = show;
	}

	public void showVertexColors(boolean show) {
		m_bShowVertexColors = show;
	}

	/**
	 * Adds the field and repaints the displays showing this point set.
	 */
	public void addVectorField(PgVectorField field) {
		m_vectorFields.add(field);
		for (Object display : m_displays.toArray()) ((PvDisplay)display).update(this);
	}

	public PgVectorField getVectorField(int i) {
		return (PgVectorField)m_vectorFields.get(i);
	}

	public void removeAllVectorFields() {
		m_vectorFields.clear();
	}

	/**
	 * Least and greatest coordinates of the vertices; the least stays above the greatest where
	 * there are none. Undefined coordinates are passed over.
	 */
	public double[][] getBounds() {
		double inf = Double.POSITIVE_INFINITY;
		double[][] bounds = {{inf, inf, inf}, {-inf, -inf, -inf}};
		for (PdVector v : m_vertex)
			for (int a = 0; a < 3; a++) {
				if (v.getEntries()[a] < bounds[0][a]) bounds[0][a] = v.getEntries()[a];
				if (v.getEntries()[a] > bounds[1][a]) bounds[1][a] = v.getEntries()[a];
			}
		return bounds;
	}

	/**
	 * Paints the vertices, if shown, and the vector fields.
	 */
	public synchronized void paint(Graphics g, PvDisplay display) {
		for (int i = 0; m_bShowVertices && i < m_vertex.length; i++) {
			Point p = display.toScreen(m_vertex[i].getEntries());
			if (p == null) continue;
			g.setColor(m_bShowVertexColors && m_vertexColor[i] != null ? m_vertexColor[i] : Color.black);
			g.fillRect(p.x - 1, p.y - 1, 3, 3);
		}
		for (Object field : m_vectorFields.toArray()) ((PgVectorField)field).paint(g, display);
	}
}
