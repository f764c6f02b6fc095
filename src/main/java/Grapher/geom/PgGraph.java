/*
 * Samples a height function z = f(x,y) on a rectangular grid and stores it as a quadrilateral
 * mesh. init wires a two-variable PuFunction, a PuDomain and a PuParams panel with this object as
 * parent, so their changes come back through update. setParent stores the viewer and computes the
 * first mesh, and it must come before any computeSurf call because computeSurf reads the viewer's
 * time. update recomputes on domain or function changes, and on self-events only while the
 * expression uses the time parameter.
 */
package Grapher.geom;

import Grapher.Viewer.PjViewer;
import Grapher.util.PuDomain;
import Grapher.util.PuParams;

import java.awt.Color;

import jv.function.PuFunction;
import jv.geom.PgElementSet;
import jv.object.PsUpdateIf;

/**
* 2-D surf
*/
public class PgGraph extends PgElementSet {
	protected PuFunction 	m_func2;
	protected PuDomain 		m_domain;
	protected PuParams		m_params;
	protected boolean		m_bHasVf = false;
	/**
	 * True while the expression contains the text time; self-updates then recompute the surface so
	 * it follows the viewer clock.
	 */
	protected boolean 		m_doanim=false;
	protected PjViewer		m_PjViewer;
	
	public PgGraph(String name) {
		super();
		// Only the exact class runs init here; a subclass is left to call init itself.
		if (this.getClass() == Grapher.geom.PgGraph.class) init(name);
	}

	public void init(String name) {
		super.init();
		this.setName(name);
		this.setGlobalEdgeColor(Color.black);
    this.m_func2 = new PuFunction(2, 1);
		this.m_func2.setName("Functions");
		this.m_func2.setVariables(new String[] {"x", "y"});
		this.m_func2.setExpressionNames(new String[] {"z"});
		this.m_func2.setExpressions(new String[] {"x^2+y^2"});
		this.m_func2.addParameter("time", 1.0);
		this.m_func2.setParent(this);
		this.m_domain = new PuDomain();
		this.m_domain.setVars(new String[] {"x", "y"});
		this.m_domain.setAllowSlices(true);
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
	* animation
	*/
	public void start(){
	}  

	/**
	* Set a reference to the viewer and compute the surface.
	*/
	public void setParent(PsUpdateIf parent) {
		this.m_PjViewer = (PjViewer)parent;
		computeSurf();
	}
	
	/**
	* Update method, typically called by descendents.
	* @param event object that has been updated.
	*/
	public boolean update(Object event) {
		if (event == this) {
			if (this.m_doanim) {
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
	   if (this.m_func2.getExpression(0).indexOf("time") > -1) {
	     this.m_doanim = true;
	     } else {
	     this.m_doanim = false;
	     }
	   computeSurf();
	   return super.update(this);
	}
	return super.update(this);
}

	public synchronized void computeSurf() {
		m_func2.setParameter("time",this.m_PjViewer.getTime());
		double minv, maxu, maxv, u, v;
		u = m_domain.getMin(0);
		v = minv = m_domain.getMin(1);
		double dv, du;
		int stepsu, stepsv, i, j;
		// A sliced axis is sampled as a thin strip of two values 0.1 apart, starting at its
		// minimum; otherwise the steps span min to max, e.g. min -5, max 5 and 11 steps give du =
		// 10/10 = 1.
		if (m_domain.isSliced(0)){
			stepsu = 2;
			du = 0.1;
	}
	else {
		stepsu = m_domain.getDiscr(0);
		maxu = m_domain.getMax(0); 
		du = (maxu - u) / (stepsu - 1.0) ;
	}
	if (m_domain.isSliced(1)){
		stepsv = 2;
		dv = 0.1;
	}
	else {
		stepsv = m_domain.getDiscr(1);
		maxv = m_domain.getMax(1); 
		dv = (maxv - v) / (stepsv - 1.0) ;
	}
	int numVerts = stepsu*stepsv;
	// A single grid point forms no quad, so the mesh is left as it was.
	if (numVerts == 1) {
		return;
	}
	this.setNumVertices(numVerts);
	int n=0;
	double xy[]={0,0};
	for (i = 0; i < stepsu; i++) {
  for (j = 0; j < stepsv; j++) {
    xy[0]=u;
    xy[1]=v;
    // Vertex n = i*stepsv + j holds (x, y, f(x,y)), with y varying fastest; makeQuadrConn(stepsu,
    // stepsv) is given the same grid shape.
    this.setVertex(n,u,v,this.m_func2.eval(0,xy));
    v += dv; // increment v
    n++;
	  }
	  v = minv; //reset v
	  u += du;  //increment u
	}
	
	this.makeQuadrConn(stepsu, stepsv);

	// Normals come after makeQuadrConn since element normals need the elements it creates.
	this.makeElementNormals();
	this.makeVertexNormals();
		
	this.showEdges(m_domain.isShowEdges());	
  // 0 colours by position, 1 by height hue; any other value leaves element colours unchanged.
  int colorBy=m_domain.getColorBy();
  if (colorBy==0) this.makeElementColorsFromXYZ();
  else if (colorBy==1) this.makeElementColorsFromZHue();
	}
	
}
