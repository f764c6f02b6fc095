/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.geom;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

import jv.number.PdColor;
import jv.vecmath.PdVector;
import jv.viewer.PvDisplay;

/**
 * Point set whose elements are polygons given by vertex indices.
 */
public class PgElementSet extends PgPointSet {
	protected int[][] m_element = new int[0][];
	protected Color[] m_elementColor;
	protected PdVector[] m_elementNormal, m_vertexNormal;
	protected boolean m_bShowEdges = true, m_bShowElementColors;
	protected Color m_edgeColor = Color.black;

	public PgElementSet(int dimension) {
		super(dimension);
	}

	public PgElementSet() {
	}

	public int getNumElements() {
		return m_element.length;
	}

	public void setNumElements(int num) {
		m_element = new int[num][];
		if (m_elementColor != null) assureElementColors();
	}

	public int[] getElement(int i) {
		return m_element[i];
	}

	public void setElement(int i, int[] vertices) {
		m_element[i] = vertices;
	}

	/**
	 * Joins the grid whose vertex i*nv + j is row i, column j into (nu-1)(nv-1) quadrilaterals.
	 */
	public void makeQuadrConn(int nu, int nv) {
		setNumElements((nu - 1) * (nv - 1));
		int e = 0;
		for (int i = 0; i < nu - 1; i++)
			for (int j = 0; j < nv - 1; j++)
				m_element[e++] = new int[] {i*nv + j, (i+1)*nv + j, (i+1)*nv + j + 1, i*nv + j + 1};
	}

	public void makeElementNormals() {
		m_elementNormal = new PdVector[m_element.length];
		for (int e = 0; e < m_element.length; e++) {
			double[] n = new double[3];
			int[] el = m_element[e];
			for (int k = 0; k < el.length; k++) {
				double[] p = m_vertex[el[k]].getEntries(), q = m_vertex[el[(k + 1) % el.length]].getEntries();
				for (int a = 0; a < 3; a++)
					n[a] += (p[(a+1)%3] - q[(a+1)%3]) * (p[(a+2)%3] + q[(a+2)%3]);
			}
			m_elementNormal[e] = unit(n);
		}
	}

	/**
	 * Vertex normals as the mean of the normals of the elements about each vertex.
	 */
	public void makeVertexNormals() {
		double[][] sum = new double[m_vertex.length][3];
		for (int e = 0; e < m_element.length; e++)
			for (int v : m_element[e])
				for (int a = 0; a < 3; a++) sum[v][a] += m_elementNormal[e].getEntries()[a];
		m_vertexNormal = new PdVector[m_vertex.length];
		for (int v = 0; v < m_vertex.length; v++) m_vertexNormal[v] = unit(sum[v]);
	}

	protected static PdVector unit(double[] n) {
		double len = Math.sqrt(n[0]*n[0] + n[1]*n[1] + n[2]*n[2]);
		return len == 0 ? new PdVector(0, 0, 0) : new PdVector(n[0]/len, n[1]/len, n[2]/len);
	}

	/**
	 * Centre of element e, scaled to 0..1 within the bounds of the vertices on each axis.
	 */
	protected double[] scaledCentre(int e, double[][] bounds) {
		double[] c = new double[3];
		for (int v : m_element[e])
			for (int a = 0; a < 3; a++) c[a] += m_vertex[v].getEntries()[a] / m_element[e].length;
		for (int a = 0; a < 3; a++) {
			double range = bounds[1][a] - bounds[0][a];
			c[a] = range > 0 ? Math.max(0, Math.min(1, (c[a] - bounds[0][a]) / range)) : 0.5;
		}
		return c;
	}

	/**
	 * Element colours red, green and blue from the x, y and z of their centres.
	 */
	public void makeElementColorsFromXYZ() {
		assureElementColors();
		double[][] bounds = getBounds();
		for (int e = 0; e < m_element.length; e++) {
			double[] c = scaledCentre(e, bounds);
			m_elementColor[e] = new Color((float)c[0], (float)c[1], (float)c[2]);
		}
	}

	/**
	 * Element colours with hue from the z of their centres.
	 */
	public void makeElementColorsFromZHue() {
		assureElementColors();
		double[][] bounds = getBounds();
		for (int e = 0; e < m_element.length; e++)
			m_elementColor[e] = PdColor.hsv2rgb((int)(scaledCentre(e, bounds)[2] * 255), 255, 255);
	}

	public void assureElementColors() {
		if (m_elementColor == null || m_elementColor.length != m_element.length)
			m_elementColor = new Color[m_element.length];
	}

	public Color getElementColor(int i) {
		return m_elementColor[i];
	}

	public void showElementColors(boolean show) {
		m_bShowElementColors = show;
	}

	public void showEdges(boolean show) {
		m_bShowEdges = show;
	}

	public void setGlobalEdgeColor(Color color) {
		m_edgeColor = color;
	}

	/**
	 * Fills the elements in their colours and outlines them when edges are shown; an element with
	 * a clipped vertex is left out.
	 */
	public synchronized void paint(Graphics g, PvDisplay display) {
		for (int e = 0; e < m_element.length; e++) {
			Polygon poly = new Polygon();
			for (int v : m_element[e]) {
				Point p = display.toScreen(m_vertex[v].getEntries());
				if (p == null) break;
				poly.addPoint(p.x, p.y);
			}
			if (poly.npoints < m_element[e].length) continue;
			if (m_bShowElementColors && m_elementColor[e] != null) {
				g.setColor(m_elementColor[e]);
				g.fillPolygon(poly);
			}
			if (m_bShowEdges) {
				g.setColor(m_edgeColor);
				g.drawPolygon(poly);
			}
		}
		super.paint(g, display);
	}
}
