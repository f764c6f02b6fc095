/*
 * Drives the Grapher from end to end through a UserWindow. Each test picks a graph type, presses a
 * button, ticks a checkbox or types into a field of the viewer's panel as a user would. It then
 * checks the resulting geometry's vertices, elements and colours, or the display's pixels and
 * screen positions. Every test gets a fresh window from the field initializer, which is disposed
 * afterwards, so tests share no state. Small helpers turn vertices into coordinates, distances and
 * on-screen checks.
 */
package Grapher.Viewer;

import static org.junit.Assert.*;

import Grapher.geom.PgGraph_CP;
import Grapher.geom.PgPCurve_CP;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import jv.anim.PsTimeEvent;
import jv.geom.PgElementSet;
import jv.geom.PgPointSet;
import jv.geom.PgPolygon;
import jv.geom.PgVectorField;

import org.junit.After;
import org.junit.Test;

/**
 * The jobs of the Grapher, each started from the program's window.
 */
public class JobsTest {
	/**
	 * JUnit builds a new instance for each test method, so each test starts the program afresh in
	 * its own frame.
	 */
	private final UserWindow w = new UserWindow();

	@After
	public void close() {
		// Disposing the frame releases it, so windows from earlier tests do not pile up.
		w.frame.dispose();
	}

	private static double[] v(PgPointSet g, int i) {
		return g.getVertex(i).getEntries();
	}

	/**
	 * Distance from the origin, with z counted, unlike the hypot used for the axis of a cylinder.
	 */
	private static double radius(double[] p) {
		return Math.sqrt(p[0]*p[0] + p[1]*p[1] + p[2]*p[2]);
	}

	/** Every vertex of g lies at the radius from the origin (or from the z axis). */
	private static void assertRadius(PgPointSet g, double radius, boolean aboutZ, double tolerance) {
		// More than 100 vertices are required, so a surface that came out empty or nearly empty
		// cannot pass trivially.
		assertTrue(g.getNumVertices() > 100);
		for (int i = 0; i < g.getNumVertices(); i++) {
			double[] p = v(g, i);
			// With aboutZ the distance is from the z axis, for example (3, 4, 7) gives 5;
			// otherwise it is the full distance from the origin.
			assertEquals(radius, aboutZ ? Math.hypot(p[0], p[1]) : radius(p), tolerance);
		}
	}

	@Test
	public void startShowsDisplayAndPanel() {
		assertEquals(800, w.frame.getWidth());
		assertEquals(550, w.frame.getHeight());
		assertSame(w.display, ((BorderLayout)w.applet.getLayout()).getLayoutComponent(BorderLayout.CENTER));
		for (String label : new String[] {"Graph", "Bounds", "Start", "Zoom Fit", "Remove Selected", "Copy to Clipboard"})
			assertNotNull(label, w.find(w.panel, java.awt.Button.class, label));
		assertNotNull(w.find(w.panel, Label.class, "New graph:"));
		assertNotNull(w.find(w.panel, Label.class, "Select Existing:"));
		assertEquals(9, w.panel.m_cNew.getItemCount());
		assertEquals("-3", w.panel.m_tmin.getText());
		assertEquals("3", w.panel.m_tmax.getText());
		// Painting into an offscreen image must finish without throwing.
		w.applet.paint(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB).getGraphics());
		assertTrue(w.applet.getAppletInfo().contains("Name: Grapher.Viewer.PaViewer"));
	}

	@Test
	public void surfaceOfZ() {
		PgElementSet g = (PgElementSet)w.add("z=f(x,y) Surface");
		assertEquals("Func1", w.panel.m_selector.getSelectedItem());
		assertTrue(w.panel.cps.getComponent(0) instanceof PgGraph_CP);
		assertEquals("x^2+y^2", w.field(w.panel.cps, "z =").getText());
		for (String label : new String[] {"a", "b", "c", "x min", "y max"}) assertNotNull(w.field(w.panel.cps, label));
		// A grid of 20 points per axis gives 20*20 = 400 vertices and 19*19 = 361 quads.
		assertEquals(400, g.getNumVertices());
		// Vertex 0 is the corner (-5, -5), where x^2+y^2 gives 25 + 25 = 50.
		assertArrayEquals(new double[] {-5, -5, 50}, v(g, 0), 1e-9);
		// Vertex 39 is i = 1, j = 19 with index i*20 + j, so x is one step of 10/19 above -5 and y
		// is the top value 5.
		assertArrayEquals(new double[] {-5 + 10/19., 5, Math.pow(-5 + 10/19., 2) + 25}, v(g, 39), 1e-9);
		assertEquals(361, g.getNumElements());
		// Element 0 goes around the first grid cell through vertices 0, 20, 21, 1.
		assertArrayEquals(new int[] {0, 20, 21, 1}, g.getElement(0));
		// Elements 0 and 180 lie at different heights, so their colours must differ.
		assertNotEquals(g.getElementColor(0), g.getElementColor(180));
	}

	@Test
	public void parametricSurface() {
		PgElementSet g = (PgElementSet)w.add("Parametric Surface");
		assertEquals("PSurf1", w.panel.m_selector.getSelectedItem());
		// Each parameter has 20 points from 0 to 2 pi, a step of 2 pi / 19; vertex 3*20 + 5 is
		// step 3 of the first parameter and step 5 of the second.
		double d = 2 * Math.PI / 19;
		assertArrayEquals(new double[] {3*d * Math.cos(5*d), 3*d * Math.sin(5*d), 5*d}, v(g, 3*20 + 5), 1e-9);
		assertEquals(361, g.getNumElements());
		assertEquals(4, g.getElement(100).length);
		// After the frame shrinks, the New graph choice and the last button must still lie within
		// the panel.
		w.frame.setSize(800, 520);
		w.frame.validate();
		for (Component c : new Component[] {w.panel.m_cNew, w.find(w.panel, Button.class, "Copy to Clipboard")})
			assertTrue(new Rectangle(w.panel.getSize()).contains(SwingUtilities.convertRectangle(c.getParent(), c.getBounds(), w.panel)));
	}

	@Test
	public void parametricCurve() {
		PgPolygon g = (PgPolygon)w.add("Parametric Curve");
		assertEquals("PCurve1", w.panel.m_selector.getSelectedItem());
		// 100 vertices from 0 to 2 pi give a parameter step of 2 pi / 99 along the helix (cos t,
		// sin t, t).
		assertEquals(100, g.getNumVertices());
		for (int i = 0; i < 99; i++) {
			double t = 2 * Math.PI * i / 99;
			assertArrayEquals(new double[] {Math.cos(t), Math.sin(t), t}, v(g, i), 1e-9);
			Color c = g.getVertexColor(i);
			// Hue follows the parameter from 0 toward 1 along the curve, to within 0.02.
			assertEquals(i / 99., Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null)[0], 0.02);
		}
	}

	@Test
	public void implicitSurfaceAndNewEquation() {
		PgElementSet g = (PgElementSet)w.add("Implicit Surface");
		assertEquals("ImpSurf1", w.panel.m_selector.getSelectedItem());
		// The first text field under the config panel holds the equation.
		TextField eqn = w.find(w.panel.cps, TextField.class, null);
		assertEquals("x^2+y^2+z^2=16", eqn.getText());
		// Vertices are interpolated along grid edges, so they lie within 0.1 of the sphere of
		// radius 4 rather than exactly on it.
		assertRadius(g, 4, false, 0.1);
		// Triangles share no vertices: each element owns three vertices of its own.
		assertEquals(3 * g.getNumElements(), g.getNumVertices());
		assertEquals(3, g.getElement(0).length);
		// An equation without = is taken as equal to zero, which here gives radius 3.
		w.type(eqn, "x^2+y^2+z^2-9");
		assertRadius(g, 3, false, 0.1);
		// Leaving the field applies its text just as Enter does.
		w.leave(eqn, "x^2+y^2+z^2=4");
		assertRadius(g, 2, false, 0.1);
	}

	@Test
	public void implicitCylindrical() {
		PgPointSet g = w.add("Implicit Cylindrical");
		assertEquals("ImpCyl1", w.panel.m_selector.getSelectedItem());
		// The distance from the z axis must be 4 to within 1e-9, far tighter than the 0.1 allowed
		// for the Cartesian sphere.
		assertRadius(g, 4, true, 1e-9);
	}

	@Test
	public void implicitSpherical() {
		PgPointSet g = w.add("Implicit Spherical");
		assertEquals("ImpSph1", w.panel.m_selector.getSelectedItem());
		assertRadius(g, 4, false, 1e-9);
	}

	/** The vectors of f are l times (-y, x, z) at the vertices of g. */
	private static void assertVectors(PgVectorField f, PgPointSet g, double l) {
		assertEquals(g.getNumVertices(), f.getNumVectors());
		for (int i = 0; i < g.getNumVertices(); i++) {
			double[] p = v(g, i);
			// At (x, y, z) the expected vector is l(-y, x, z); for example l = 0.1 at (1, 2, 3)
			// gives (-0.2, 0.1, 0.3).
			assertArrayEquals(new double[] {-l * p[1], l * p[0], l * p[2]}, f.getVector(i).getEntries(), 1e-9);
		}
	}

	@Test
	public void vectorField() {
		PgPointSet g = w.add("Vector Field");
		assertEquals("VF1", w.panel.m_selector.getSelectedItem());
		// 343 = 7^3 grid points.
		assertEquals(343, g.getNumVertices());
		// Index 13 = 0*49 + 1*7 + 6, so x is at its minimum, y is one step of 10/6 up, and z is at
		// its maximum of 5.
		assertArrayEquals(new double[] {-5, -5 + 10/6., 5}, v(g, 13), 1e-9);
		assertVectors(g.getVectorField(0), g, 0.1);
	}

	@Test
	public void vectorFieldOnSelected() {
		PgPointSet g = w.add("z=f(x,y) Surface");
		w.choose(w.panel.m_cNew, "Vector Field on Selected");
		assertEquals("VF on Func1", w.panel.m_selector.getSelectedItem());
		PgVectorField f = (PgVectorField)w.graph("VF on Func1");
		// The field is attached to the surface as its first vector field.
		assertSame(f, g.getVectorField(0));
		assertVectors(f, g, 0.1);
	}

	@Test
	public void vectorFieldOnSelectedIsRefused() {
		// With no graph selected, nothing is added.
		w.choose(w.panel.m_cNew, "Vector Field on Selected");
		assertTrue(w.project.m_graphs.isEmpty());
		w.add("Vector Field");
		// A vector field is not accepted as a base, so the count stays at one.
		w.choose(w.panel.m_cNew, "Vector Field on Selected");
		assertEquals(1, w.project.m_graphs.size());
		assertEquals(1, w.panel.m_selector.getItemCount());
	}

	@Test
	public void selectExisting() {
		PgPointSet g = w.add("z=f(x,y) Surface");
		w.add("Parametric Curve");
		assertTrue(w.panel.cps.getComponent(0) instanceof PgPCurve_CP);
		w.choose(w.panel.m_selector, "Func1");
		// Selecting Func1 again brings back that graph's own config inspector.
		assertSame(g.assureInspector("Config", "_CP"), w.panel.cps.getComponent(0));
	}

	@Test
	public void editFunction() {
		PgPointSet g = w.add("z=f(x,y) Surface");
		TextField z = w.field(w.panel.cps, "z =");
		w.type(z, "a*x+y");
		// Here a is 1, so a*x+y at (-5, -5) gives -10.
		assertArrayEquals(new double[] {-5, -5, -10}, v(g, 0), 1e-9);
		w.leave(z, "x*y");
		assertEquals(25, v(g, 0)[2], 1e-9);
		w.type(z, "x+time");
		// The time is 2 at this point, which gives -5 + 2.
		assertEquals(-5 + 2, v(g, 0)[2], 1e-9);
		// Setting the project's time recomputes the surface, because its expression mentions time.
		w.project.setTime(new PsTimeEvent(0.5));
		assertEquals(-5 + 0.5, v(g, 0)[2], 1e-9);
	}

	@Test
	public void malformedExpressionKeepsTheLastGoodOne() {
		PgPointSet g = w.add("Parametric Curve");
		TextField x = w.field(w.panel.cps, "x =");
		// Neither a syntax error nor an unknown function replaces the last good expression,
		// cos(t), so x at t = 0 stays 1.
		w.type(x, "cos(t)+*");
		w.type(x, "undefined(t)");
		assertEquals(1, v(g, 0)[0], 1e-9);
		w.type(x, "1/t");
		// 1/t at t = 0 yields NaN rather than an error; at vertex 1, x equals 1/z because z is
		// still t.
		assertTrue(Double.isNaN(v(g, 0)[0]));
		assertEquals(1 / v(g, 1)[2], v(g, 1)[0], 1e-9);
	}

	@Test
	public void parameters() {
		PgPointSet g = w.add("Parametric Surface");
		w.type(w.field(w.panel.cps, "z ="), "a*u+b*v+c");
		w.type(w.field(w.panel.cps, "a"), "2");
		w.leave(w.field(w.panel.cps, "c"), "-3");
		double d = 2 * Math.PI / 19;
		// Vertex 3*20+5 has u = 3d and v = 5d, so the value is 2*3d + 5d - 3, with b at 1.
		assertEquals(2 * 3*d + 5*d - 3, v(g, 3*20 + 5)[2], 1e-9);
	}

	@Test
	public void domainBounds() {
		PgElementSet g = (PgElementSet)w.add("z=f(x,y) Surface");
		// An x discretisation of 5 with 20 points in y gives 5*20 = 100 vertices and 4*19 = 76
		// quads.
		w.type(w.field(w.panel.cps, "x discr"), "5");
		assertEquals(100, g.getNumVertices());
		assertEquals(76, g.getNumElements());
		w.type(w.field(w.panel.cps, "y min"), "0");
		assertArrayEquals(new double[] {-5, 0, 25}, v(g, 0), 1e-9);
		// A minimum above the maximum of 5 is clamped to 0.01 below it and shown as 4.99.
		w.type(w.field(w.panel.cps, "x min"), "6");
		assertEquals("4.99", w.field(w.panel.cps, "x min").getText());
		assertEquals(4.99, v(g, 0)[0], 1e-9);
		w.type(w.field(w.panel.cps, "y max"), "-6");
		// Likewise, a y max below the minimum of 0 becomes 0.01, which is the y of the last
		// vertex.
		assertEquals(0.01, v(g, 99)[1], 1e-9);
	}

	@Test
	public void domainSliceEdgesAndColour() {
		PgElementSet g = (PgElementSet)w.add("z=f(x,y) Surface");
		int[] before = w.pixels();
		// The x slice leaves 40 vertices, and the one at index 20 has x = 0.1.
		w.click("Show x slice", true);
		assertEquals(40, g.getNumVertices());
		assertEquals(0.1, v(g, 20)[0], 1e-9);
		w.click("Show x slice", false);
		assertEquals(400, g.getNumVertices());
		assertEquals(5, v(g, 399)[0], 1e-9);
		Color xyz = g.getElementColor(0);
		// Switching to Z hue and then back to XYZ must restore the exact original colour.
		w.click("Z", true);
		assertNotEquals(xyz, g.getElementColor(0));
		w.click("XYZ", true);
		assertEquals(xyz, g.getElementColor(0));
		// Edges are on by default; turning them off changes the image, and turning them on
		// restores it pixel for pixel.
		w.click("Show Edges", false);
		assertFalse(Arrays.equals(before, w.pixels()));
		w.click("Show Edges", true);
		assertArrayEquals(before, w.pixels());
	}

	@Test
	public void vectorFieldDomain() {
		PgPointSet g = w.add("Vector Field");
		w.type(w.field(w.panel.cps, "Vector Length"), "2");
		assertVectors(g.getVectorField(0), g, 0.2);
		w.click("Scale Vecs to one length", true);
		double[] p = v(g, 0);
		// With scaling on, the first vector's length is 2r/(3r + 0.1), where r is the distance of
		// vertex 0 from the origin.
		assertEquals(2 * radius(p) / (3 * radius(p) + 0.1), radius(g.getVectorField(0).getVector(0).getEntries()), 1e-9);
	}

	@Test
	public void removeSelected() {
		w.add("z=f(x,y) Surface");
		w.choose(w.panel.m_cNew, "Vector Field on Selected");
		w.choose(w.panel.m_selector, "Func1");
		// Removing the surface also removes the vector field on it.
		w.press(w.panel.m_bRemove);
		assertEquals(0, w.panel.m_selector.getItemCount());
		assertTrue(w.project.m_graphs.isEmpty());
		assertEquals(0, w.panel.cps.getComponentCount());
		// An empty scene renders all white.
		for (int pixel : w.pixels()) assertEquals(Color.white.getRGB(), pixel);
		// A second press with nothing left must not throw.
		w.press(w.panel.m_bRemove);
	}

	@Test
	public void removeVectorFieldOnGraph() {
		PgPointSet g = w.add("Parametric Curve");
		w.choose(w.panel.m_cNew, "Vector Field on Selected");
		// With the field selected, removing it leaves its base curve, which becomes selected
		// again.
		w.press(w.panel.m_bRemove);
		assertEquals("PCurve1", w.panel.m_selector.getSelectedItem());
		assertSame(g, w.graph("PCurve1"));
		assertNull(w.graph("VF on PCurve1"));
		assertTrue(w.panel.cps.getComponent(0) instanceof PgPCurve_CP);
	}

	/** Whether every vertex of g is shown inside the display. */
	private boolean inside(PgPointSet g) {
		for (int i = 0; i < g.getNumVertices(); i++) {
			Point p = w.display.toScreen(v(g, i));
			if (p.x < 0 || p.y < 0 || p.x >= w.display.getWidth() || p.y >= w.display.getHeight()) return false;
		}
		return true;
	}

	@Test
	public void zoomFit() {
		PgPointSet g = w.add("z=f(x,y) Surface");
		// The surface reaches z = 50 and spills outside the default view; Zoom Fit brings every
		// vertex inside.
		assertFalse(inside(g));
		w.press(w.panel.m_bZoomFit);
		assertTrue(inside(g));
	}

	@Test
	public void copyToClipboard() throws Exception {
		w.add("z=f(x,y) Surface");
		w.press(w.panel.m_bToClipboard);
		Image image = (Image)Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
		assertEquals(w.display.getWidth(), image.getWidth(null));
		assertEquals(w.display.getHeight(), image.getHeight(null));
	}

	@Test
	public void animate() throws Exception {
		PgPointSet g = w.add("z=f(x,y) Surface");
		w.type(w.field(w.panel.cps, "z ="), "x+time");
		w.type(w.panel.m_tmin, "0");
		w.leave(w.panel.m_tmax, "1");
		w.press(w.panel.m_bAnimstart);
		assertEquals("Stop", w.panel.m_bAnimstart.getLabel());
		// Sleeping lets the animation thread advance before it is stopped, and the later sleep
		// lets a final step settle.
		Thread.sleep(500);
		w.press(w.panel.m_bAnimstart);
		assertEquals("Start", w.panel.m_bAnimstart.getLabel());
		Thread.sleep(200);
		double time = w.project.getTime();
		assertTrue(time >= 0 && time <= 1);
		// The surface must match whatever time the animation stopped at.
		assertEquals(-5 + time, v(g, 0)[2], 1e-9);
	}

	@Test
	public void clipBounds() {
		PgPointSet g = w.add("z=f(x,y) Surface");
		w.click("Use Clip Bounds", true);
		// With clip bounds on, vertex 0 at z = 50 has no screen point until z max is raised to 60.
		assertNull(w.display.toScreen(v(g, 0)));
		assertNotNull(w.display.toScreen(v(g, 189)));
		w.type(w.field(w.panel.m_pBnds, "z max"), "60");
		assertNotNull(w.display.toScreen(v(g, 0)));
		w.type(w.field(w.panel.m_pBnds, "x max"), "0");
		// Vertex 399 has x = 5, so it is clipped once x max is 0.
		assertNull(w.display.toScreen(v(g, 399)));
		w.click("Use Clip Bounds", false);
		assertNotNull(w.display.toScreen(v(g, 399)));
	}

	@Test
	public void frameBoxAndAxes() {
		w.add("Parametric Curve");
		int[] plain = w.pixels();
		w.click("Show XYZ Frame", true);
		assertFalse(Arrays.equals(plain, w.pixels()));
		w.click("Show XYZ Frame", false);
		assertArrayEquals(plain, w.pixels());
		w.click("Show BoundBox and axes", true);
		assertTrue(w.display.isShowingAxes());
		assertFalse(Arrays.equals(plain, w.pixels()));
		w.click("Show BoundBox and axes", false);
		assertArrayEquals(plain, w.pixels());
	}

	@Test
	public void views() {
		w.add("Parametric Curve");
		// Each later row mirrors (1, 2, 3) in one axis; in view k that axis faces the viewer, so
		// only that pair meets on screen.
		double[][] mirrored = {{1, 2, 3}, {1, 2, -3}, {1, -2, 3}, {-1, 2, 3}};
		String[] names = {"3D", "XY", "XZ", "YZ"};
		for (int view = 0; view < 4; view++) {
			w.click(names[view], true);
			for (int k = 1; k < 4; k++)
				assertEquals(k == view, w.display.toScreen(mirrored[0]).equals(w.display.toScreen(mirrored[k])));
		}
	}

	/** Pixels from the origin to p on the display. */
	private double reach(double... p) {
		// Pixel distance from the projected origin to the projected p.
		return w.display.toScreen(new double[3]).distance(w.display.toScreen(p));
	}

	@Test
	public void scaleAxesToBounds() {
		w.add("Parametric Curve");
		w.click("XZ", true);
		w.type(w.field(w.panel.m_pBnds, "z min"), "-1");
		w.type(w.field(w.panel.m_pBnds, "z max"), "1");
		w.click("Scale Axes to current Bounds", true);
		// Scaled to the bounds, one unit of z spans as many pixels as five units of x; unscaled,
		// they match one to one, to within 1.5 pixels.
		assertEquals(reach(0, 0, 1), reach(5, 0, 0), 1.5);
		w.click("Scale Axes to current Bounds", false);
		assertEquals(reach(0, 0, 1), reach(1, 0, 0), 1.5);
	}
}
