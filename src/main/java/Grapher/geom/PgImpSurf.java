package Grapher.geom;

import Grapher.Viewer.PjViewer;
import Grapher.util.PuDomain;
import Grapher.util.PuParams;

import java.util.Vector;

import jv.function.PuFunction;
import jv.geom.PgElementSet;
import jv.object.PsUpdateIf;

/**
 * Implicit surface f=0 in cartesian, cylindrical or spherical coordinates
 */
public class PgImpSurf extends PgElementSet {
	protected PuFunction 	m_func2;
	protected PuDomain 		m_domain;
	protected PuParams		m_params;
	protected boolean 		m_doanim=false;
	protected PjViewer		m_PjViewer;
	/**
	 * coordinates of the domain: PjViewer.TYPE_IMPSURF (x,y,z), TYPE_IMPCYL (r,theta,z) or
	 * TYPE_IMPSPH (r,theta,phi)
	 */
	protected int			coords;

	/**
	 * The six tetrahedra of a grid cell about its diagonal from corner 0 to corner 7; bit 0 of a
	 * corner steps the first variable, bit 1 the second and bit 2 the third.
	 */
	protected static final int[][] TETRAHEDRA = {{0,1,3,7}, {0,3,2,7}, {0,2,6,7}, {0,6,4,7}, {0,4,5,7}, {0,5,1,7}};

	public PgImpSurf(String name, int type) {
		super(3);
		this.coords = type;
		// Runs init only for this exact class, so subclasses can run it themselves once.
		if (this.getClass() == Grapher.geom.PgImpSurf.class) init(name);
	}

	public void init(String name) {
		super.init();
		this.setName(name);
		String[] vars = {"x", "y", "z"};
		double[] vals = {-5, 5};
		if (coords == PjViewer.TYPE_IMPCYL) {
			vars = new String[] {"r", "theta", "z"};
			vals = new double[] {0, 5, 0, 2*Math.PI, -5, 5};
		}
		else if (coords == PjViewer.TYPE_IMPSPH) {
			vars = new String[] {"r", "theta", "phi"};
			vals = new double[] {0, 5, 0, 2*Math.PI, 0, Math.PI};
		}
    this.m_func2 = new PuFunction(3, 1);
		this.m_func2.setName("Functions");
		this.m_func2.setVariables(vars);
		this.m_func2.setExpressionNames(new String[] {"f"});
		// A constant has no zero set, so the surface stays empty until setEqn gives an equation.
		this.m_func2.setExpressions(new String[] {"1"});
		this.m_func2.addParameter("time", 1.0);
		this.m_func2.setParent(this);
		this.m_domain = new PuDomain();
		this.m_domain.setVars(vars);
		this.m_domain.setDefVals(vals);
		this.m_domain.init();
		this.m_domain.setParent(this);
		this.m_params = new PuParams();
		this.m_params.init(3);
		this.m_params.registerWith(this.m_func2);
		this.m_params.setParent(this);
		this.assureElementColors();
		this.showElementColors(true);
		this.showVertices(false);
	}

	/**
	 * Set the equation "lhs=rhs", which becomes f=(lhs)-(rhs); without "=" it means "... = 0".
	 */
	public void setEqn(String eqn) {
		int eq = eqn.indexOf('=');
		if (eq > -1) eqn = "("+eqn.substring(0, eq)+")-("+eqn.substring(eq+1)+")";
		this.m_func2.setExpression(0, eqn);
		update(m_func2);
	}

	/**
	* Set a reference to the viewer and compute the surface.
	*/
	public void setParent(PsUpdateIf parent) {
		// The parent must be a PjViewer. It is stored before computeSurf, which reads its time.
		this.m_PjViewer = (PjViewer)parent;
		computeSurf();
	}

	/**
	* Update method, typically called by descendents.
	* @param event object that has been updated.
	*/
	public boolean update(Object event) {
		if (event == this) {
			if (m_doanim) {
				computeSurf();
			}
			super.update(this);
			return true;
		}
		else if (event == m_domain) {
			computeSurf();
			return super.update(this);
		}
		else if (event == m_func2) {
			m_doanim = m_func2.getExpression(0).indexOf("time") > -1;
			computeSurf();
			return super.update(this);
		}
		return super.update(this);
	}

	/**
	 * Samples the function on the grid of the domain and triangulates its zero set by marching
	 * tetrahedra, then maps the vertices to x, y, z.
	 */
	public synchronized void computeSurf() {
		m_func2.setParameter("time", m_PjViewer.getTime()); // current viewer time
		int[] n = m_domain.getDiscr();
		double[] min = new double[3], d = new double[3];
		for (int a=0; a<3; a++) {
			min[a] = m_domain.getMin(a);
			d[a] = (m_domain.getMax(a) - min[a]) / (n[a] - 1.0);
		}
		double[] f = new double[n[0]*n[1]*n[2]];
		for (int i=0; i<n[0]; i++)
			for (int j=0; j<n[1]; j++)
				for (int k=0; k<n[2]; k++)
					f[(i*n[1]+j)*n[2]+k] = m_func2.eval(0, new double[] {min[0]+i*d[0], min[1]+j*d[1], min[2]+k*d[2]});
		Vector<double[]> points = new Vector<double[]>();
		double[][] pos = new double[4][];
		double[] val = new double[4];
		for (int i=0; i<n[0]-1; i++)
			for (int j=0; j<n[1]-1; j++)
				for (int k=0; k<n[2]-1; k++)
					for (int[] tet : TETRAHEDRA) {
						// s holds the corners inside (f<0) from the front, those outside from the back
						int[] s = new int[4];
						int in = 0, out = 3;
						for (int m=0; m<4; m++) {
							int di = tet[m] & 1, dj = (tet[m] >> 1) & 1, dk = (tet[m] >> 2) & 1;
							pos[m] = new double[] {min[0]+(i+di)*d[0], min[1]+(j+dj)*d[1], min[2]+(k+dk)*d[2]};
							val[m] = f[((i+di)*n[1]+j+dj)*n[2]+k+dk];
							if (val[m] < 0) s[in++] = m;
							else s[out--] = m;
						}
						if (in == 1 || in == 3) {
							// one triangle about the corner on its own side
							int lone = (in == 1) ? 0 : 3;
							for (int m=0; m<4; m++)
								if (m != lone) points.add(cut(pos, val, s[lone], s[m]));
						}
						else if (in == 2) {
							// the quadrilateral between the two inside and the two outside corners
							double[] a = cut(pos, val, s[0], s[2]), b = cut(pos, val, s[0], s[3]);
							double[] c = cut(pos, val, s[1], s[3]), e = cut(pos, val, s[1], s[2]);
							points.add(a); points.add(b); points.add(c);
							points.add(a); points.add(c); points.add(e);
						}
					}
		this.setNumVertices(points.size());
		this.setNumElements(points.size() / 3);
		for (int v=0; v<points.size(); v++) {
			double[] p = points.get(v);
			if (coords == PjViewer.TYPE_IMPCYL)
				this.setVertex(v, p[0]*Math.cos(p[1]), p[0]*Math.sin(p[1]), p[2]);
			else if (coords == PjViewer.TYPE_IMPSPH)
				this.setVertex(v, p[0]*Math.sin(p[2])*Math.cos(p[1]), p[0]*Math.sin(p[2])*Math.sin(p[1]), p[0]*Math.cos(p[2]));
			else
				this.setVertex(v, p[0], p[1], p[2]);
			if (v % 3 == 2) this.setElement(v / 3, new int[] {v-2, v-1, v});
		}

		this.makeElementNormals();
		this.makeVertexNormals();

		this.showEdges(m_domain.isShowEdges());
		int colorBy=m_domain.getColorBy();
		// 0 colours by XYZ and 1 by z hue. Any other value leaves the element colours as they are.
		if (colorBy==0) this.makeElementColorsFromXYZ();
		else if (colorBy==1) this.makeElementColorsFromZHue();
	}

	/**
	 * The point where the function is zero on the edge from corner p to corner q, by linear
	 * interpolation.
	 */
	protected static double[] cut(double[][] pos, double[] val, int p, int q) {
		double t = val[p] / (val[p] - val[q]);
		return new double[] {pos[p][0]+t*(pos[q][0]-pos[p][0]), pos[p][1]+t*(pos[q][1]-pos[p][1]), pos[p][2]+t*(pos[q][2]-pos[p][2])};
	}
}
