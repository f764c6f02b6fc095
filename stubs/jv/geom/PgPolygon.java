/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.geom;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import jv.viewer.PvDisplay;

/**
 * Polyline through the vertices; edge i joins vertex i to vertex i+1.
 */
public class PgPolygon extends PgPointSet {
	protected Color[] m_edgeColor = new Color[0];
	protected Color m_globalEdgeColor = Color.black;
	protected boolean m_bShowEdgeColors;
	protected double m_edgeSize = 1;

	/**
	 * Each edge takes the colour of the vertex it starts at.
	 */
	public void makeEdgeFromVertexColors() {
		m_edgeColor = new Color[Math.max(0, m_vertex.length - 1)];
		for (int i = 0; i < m_edgeColor.length; i++) m_edgeColor[i] = m_vertexColor[i];
	}

	public Color getEdgeColor(int i) {
		return m_edgeColor[i];
	}

	public void showEdgeColors(boolean show) {
		m_bShowEdgeColors = show;
	}

	public void setGlobalEdgeSize(double size) {
		m_edgeSize = size;
	}

	/**
	 * Draws the edges, each in its colour where edge colours are shown; a clipped edge is left out.
	 */
	public synchronized void paint(Graphics g, PvDisplay display) {
		((Graphics2D)g).setStroke(new BasicStroke((float)m_edgeSize));
		for (int i = 0; i + 1 < m_vertex.length; i++) {
			Point p = display.toScreen(m_vertex[i].getEntries()), q = display.toScreen(m_vertex[i + 1].getEntries());
			if (p == null || q == null) continue;
			g.setColor(m_bShowEdgeColors && i < m_edgeColor.length ? m_edgeColor[i] : m_globalEdgeColor);
			g.drawLine(p.x, p.y, q.x, q.y);
		}
		((Graphics2D)g).setStroke(new BasicStroke());
		super.paint(g, display);
	}
}
