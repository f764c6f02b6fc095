/*
 * Samples a parametric surface (x(u,v), y(u,v), z(u,v)) on a u-v grid into a quadrilateral mesh in
 * 3-space. init wires a two-variable, three-output PuFunction, a PuDomain that allows slicing and
 * a PuParams panel, each reporting back through update. setParent stores the viewer and computes
 * the first mesh, and it must come before computeSurf, which reads the viewer's time. update
 * recomputes on domain and function changes, and on self-events only while an expression uses
 * time.
 */
package Grapher.geom;

import Grapher.Viewer.PjViewer;
import Grapher.util.PuDomain;
import Grapher.util.PuParams;

import jv.function.PuFunction;
import jv.geom.PgElementSet;
import jv.object.PsUpdateIf;

/**
 * Parametric surface in 3-D space
 */
public class PgPSurf extends PgElementSet {
	protected PuFunction 	m_func2;
	protected PuDomain 		m_domain;
	protected PuParams		m_params;
	protected boolean		m_bHasVf = false;
	protected boolean 		m_doanim=false;
	protected PjViewer		m_PjViewer;
	
	public PgPSurf(String name) {
		// Vertex dimension 3 holds the three expression outputs.
		super(3);
		if (this.getClass() == Grapher.geom.PgPSurf.class) init(name);
	}

	public void init(String name) {
		super.init();
		this.setName(name);
    this.m_func2 = new PuFunction(2, 3);
		this.m_func2.setName("Functions");
		this.m_func2.setVariables(new String[] {"u", "v"});
		this.m_func2.setExpressionNames(new String[] {"x", "y", "z"});
		this.m_func2.setExpressions(new String[] {"u*cos(v)", "u*sin(v)", "v"});
		this.m_func2.addParameter("time", 1.0);
		this.m_func2.setParent(this);
		this.m_domain = new PuDomain();
		this.m_domain.setVars(new String[] {"u", "v"});
		this.m_domain.setDefVals(new double[] {0.0, 2*Math.PI});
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
	
	public synchronized void computeSurf() {
		double minv, maxu, maxv, u, v;
		u = m_domain.getMin(0);
		v = minv = m_domain.getMin(1);
		double dv, du;
		int stepsu, stepsv, i, j;
		m_func2.setParameter("time",m_PjViewer.getTime()); // current viewer time
		// A sliced axis becomes a two-value strip 0.1 wide from its minimum; otherwise, e.g. u
		// from 0 to 2 in 5 steps gives du = 2/4 = 0.5.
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
		// A single grid point forms no quad, so nothing is built.
		if (numVerts == 1) {
			return;
		}
		this.setNumVertices(numVerts);
		int n=0;
		double uv[]={0,0};
   	for (i = 0; i < stepsu; i++) {
        for (j = 0; j < stepsv; j++) {
            uv[0]=u;
   		 		uv[1]=v;
            // Vertex n = i*stepsv + j takes the three expression values at (u, v), with v varying
            // fastest to match makeQuadrConn(stepsu, stepsv).
            this.setVertex(n,m_func2.eval(0,uv),m_func2.eval(1,uv),m_func2.eval(2,uv));
            v += dv; // increment v
   					n++;
   		   } //end for v
         v = minv; //reset v
   		   u += du;  //increment u
   	} //end for u
	
		this.makeQuadrConn(stepsu, stepsv);

		this.makeElementNormals();
		this.makeVertexNormals();
		
		this.showEdges(m_domain.isShowEdges());	
  	int colorBy=m_domain.getColorBy();
   	// 0 colours by position, 1 by height hue; other values keep the existing colours.
   	if (colorBy==0) this.makeElementColorsFromXYZ();
   	else if (colorBy==1) this.makeElementColorsFromZHue();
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
	    if (m_func2.getExpression(0).indexOf("time") > -1||m_func2.getExpression(1).indexOf("time") > -1||m_func2.getExpression(2).indexOf("time") > -1){
	     m_doanim = true;
	   } else {
	     m_doanim = false;
	   }
	   computeSurf();
	   return super.update(this);
	 }
	 // Events from other sources are not passed to the superclass and report true.
	 return true;
	}
}
