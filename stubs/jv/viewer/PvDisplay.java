/* Stand-in for the jv geometry-viewer library, written for this project from its callers.
   A plain renderer: it projects and draws the geometry flat, with no shading, lighting or
   mouse rotation. */
package jv.viewer;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.Vector;

import jv.geom.PgPointSet;
import jv.project.PgGeometry;
import jv.project.PvDisplayIf;
import jv.vecmath.PdVector;

/**
 * Display that keeps its geometries and paints them as the selected camera sees them.
 */
public class PvDisplay extends Canvas implements PvDisplayIf {
	protected Vector m_geometries = new Vector();
	protected Color m_background = Color.lightGray;
	protected double[][] m_clip = {{-5, 5}, {-5, 5}, {-5, 5}};
	protected double[] m_boxRatio = {1, 1, 1};
	protected boolean m_bClip, m_bBoxRatio, m_bFrame, m_bAxes, m_bBndBox;
	protected int m_camera;
	/** The part of the camera's plane shown: least and greatest u, then least and greatest v. */
	protected double[] m_window = {-10, 10, -10, 10};
	protected Axes m_axes = new Axes();

	/**
	 * The axes drawn along the bounding box.
	 */
	public class Axes {
		protected int m_mode;

		public void setMode(int mode) {
			m_mode = mode;
		}

		public boolean update(Object event) {
			repaint();
			return true;
		}
	}

	public void addGeometry(PgGeometry geometry) {
		m_geometries.add(geometry);
		geometry.m_displays.add(this);
		repaint();
	}

	public void removeGeometry(PgGeometry geometry) {
		m_geometries.remove(geometry);
		geometry.m_displays.remove(this);
		repaint();
	}

	public Axes getAxes() {
		return m_axes;
	}

	public boolean update(Object event) {
		repaint();
		return true;
	}

	public void setBackgroundColor(Color color) {
		m_background = color;
	}

	public void setClipBounds(int axis, double[] bounds) {
		m_clip[axis] = bounds.clone();
	}

	public void setEnabledClipBounds(boolean enabled) {
		m_bClip = enabled;
	}

	public void setEnabledBoxRatio(boolean enabled) {
		m_bBoxRatio = enabled;
	}

	public boolean isEnabledBoxRatio() {
		return m_bBoxRatio;
	}

	public void setBoxRatio(PdVector ratio) {
		m_boxRatio = ratio.getEntries().clone();
	}

	public void selectCamera(int camera) {
		m_camera = camera;
	}

	public void showFrame(boolean show) {
		m_bFrame = show;
		repaint();
	}

	public void showAxes(boolean show) {
		m_bAxes = show;
		repaint();
	}

	public boolean isShowingAxes() {
		return m_bAxes;
	}

	public void showBndBox(boolean show) {
		m_bBndBox = show;
		repaint();
	}

	/**
	 * Point p in the camera's plane, after the box ratio.
	 */
	protected double[] view(double[] p) {
		double[] r = m_bBoxRatio ? m_boxRatio : new double[] {1, 1, 1};
		double x = p[0] * r[0], y = p[1] * r[1], z = p[2] * r[2];
		switch (m_camera) {
		case 1: return new double[] {x, y};
		case 2: return new double[] {x, z};
		case 3: return new double[] {y, z};
		default: return new double[] {0.71 * (y - x), z * 0.87 - 0.35 * (x + y)};
		}
	}

	/**
	 * Pixel of point p, whether clipped or not.
	 */
	protected Point place(double[] p) {
		double[] uv = view(p);
		double scale = Math.min(Math.max(1, getWidth()) / (m_window[1] - m_window[0]), Math.max(1, getHeight()) / (m_window[3] - m_window[2]));
		return new Point((int)Math.round(getWidth() / 2.0 + (uv[0] - (m_window[0] + m_window[1]) / 2) * scale),
			(int)Math.round(getHeight() / 2.0 - (uv[1] - (m_window[2] + m_window[3]) / 2) * scale));
	}

	/**
	 * Pixel of point p, or null where p is undefined or clipped.
	 */
	public Point toScreen(double[] p) {
		for (int a = 0; a < 3; a++)
			if (Double.isNaN(p[a]) || Double.isInfinite(p[a]) || m_bClip && (p[a] < m_clip[a][0] || p[a] > m_clip[a][1])) return null;
		return place(p);
	}

	/**
	 * Bounds of the vertices shown, within the clip bounds where clipping is on, or null for none.
	 */
	protected double[][] shownBounds() {
		double inf = Double.POSITIVE_INFINITY;
		double[][] b = {{inf, inf, inf}, {-inf, -inf, -inf}};
		for (Object g : m_geometries.toArray()) {
			double[][] gb = ((PgPointSet)g).getBounds();
			for (int a = 0; a < 3; a++) {
				b[0][a] = Math.min(b[0][a], gb[0][a]);
				b[1][a] = Math.max(b[1][a], gb[1][a]);
			}
		}
		for (int a = 0; a < 3; a++) {
			if (m_bClip) {
				b[0][a] = Math.max(b[0][a], m_clip[a][0]);
				b[1][a] = Math.min(b[1][a], m_clip[a][1]);
			}
			if (b[0][a] > b[1][a]) return null;
		}
		return b;
	}

	/**
	 * Corner k of the box b, its bits choosing min or max of x, y and z.
	 */
	protected static double[] corner(double[][] b, int k) {
		return new double[] {b[k & 1][0], b[(k >> 1) & 1][1], b[(k >> 2) & 1][2]};
	}

	/**
	 * Fits the window to what the display shows.
	 */
	public void fit() {
		double[][] b = shownBounds();
		if (b == null) return;
		double inf = Double.POSITIVE_INFINITY;
		double[] w = {inf, -inf, inf, -inf};
		for (int k = 0; k < 8; k++) {
			double[] uv = view(corner(b, k));
			w[0] = Math.min(w[0], uv[0]);
			w[1] = Math.max(w[1], uv[0]);
			w[2] = Math.min(w[2], uv[1]);
			w[3] = Math.max(w[3], uv[1]);
		}
		for (int i = 0; i < 4; i += 2) {
			double margin = Math.max(0.05 * (w[i + 1] - w[i]), 0.5);
			w[i] -= margin;
			w[i + 1] += margin;
		}
		m_window = w;
		repaint();
	}

	/**
	 * A picture of what the display paints.
	 */
	public Image getImage() {
		BufferedImage image = new BufferedImage(Math.max(1, getWidth()), Math.max(1, getHeight()), BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(m_background);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		double[][] b = shownBounds();
		if (b != null && (m_bBndBox || m_bAxes)) {
			for (int k = 0; k < 8; k++)
				for (int a = 0; a < 3; a++) {
					int j = k | (1 << a);
					Point p = place(corner(b, k)), q = place(corner(b, j));
					g.setColor(Color.gray);
					if (j != k && (m_bBndBox || m_bAxes && k == 0)) g.drawLine(p.x, p.y, q.x, q.y);
					g.setColor(Color.black);
					if (m_bAxes && k == 0) g.drawString("xyz".charAt(a) + " " + (float)corner(b, j)[a], q.x, q.y);
				}
		}
		for (int a = 0; m_bFrame && a < 3; a++) {
			double[] end = new double[3];
			end[a] = (m_window[1] - m_window[0]) / 8;
			Point o = place(new double[3]), p = place(end);
			g.setColor(new Color[] {Color.red, Color.green, Color.blue}[a]);
			g.drawLine(o.x, o.y, p.x, p.y);
			g.drawString("xyz".substring(a, a + 1), p.x, p.y);
		}
		for (Object geometry : m_geometries.toArray()) ((PgGeometry)geometry).paint(g, this);
		g.dispose();
		return image;
	}

	public void paint(Graphics g) {
		g.drawImage(getImage(), 0, 0, null);
	}

	public void update(Graphics g) {
		paint(g);
	}
}
