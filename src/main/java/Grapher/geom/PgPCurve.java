/*
 * Samples a parametric space curve (x(t), y(t), z(t)) into a polygon whose vertices run through a
 * hue range. init builds a one-variable, three-output PuFunction, a domain defaulting to 0..2π
 * with 100 steps, and a parameter panel, each reporting back through update. setParent stores the
 * viewer and computes the curve, and it must come before computeCurve, which reads the viewer's
 * time. update recomputes on domain or function changes, and on self-events only while an
 * expression uses time.
 */
package Grapher.geom;

import Grapher.Viewer.PjViewer;
import Grapher.util.PuDomain;
import Grapher.util.PuParams;

import jv.function.PuFunction;
import jv.geom.PgPolygon;
import jv.number.PdColor;
import jv.object.PsUpdateIf;

/**
*  Parametric curve
*/
public class PgPCurve extends PgPolygon {
	protected PuFunction 	m_func2;
	protected PuDomain 		m_domain;
	protected PuParams		m_params;		
	protected boolean		m_bHasVf = false;
	protected PjViewer		m_PjViewer;
	protected boolean 		m_doanim=false;

	public PgPCurve(String name) {
		super();
		if (this.getClass() == Grapher.geom.PgPCurve.class) init(name);
	}

	public void init(String name) {
		super.init();
		this.setName(name);
    this.m_func2 = new PuFunction(1, 3);
		this.m_func2.setName("Functions");
		this.m_func2.setVariables(new String[] {"t"});
		this.m_func2.setExpressionNames(new String[] {"x", "y", "z"});
		this.m_func2.setExpressions(new String[] {"cos(t)", "sin(t)", "t"});
		this.m_func2.addParameter("time", 1.0);
		this.m_func2.setParent(this);
	
		this.m_domain = new PuDomain();
		this.m_domain.setVars(new String[] {"t"});
		this.m_domain.setDefVals(new double[] {0.0, 2*Math.PI});
		this.m_domain.setDefDiscr(new int[] {100});
		this.m_domain.init();
		this.m_domain.setParent(this);
		
    this.m_params = new PuParams();
		this.m_params.init(3);
		this.m_params.registerWith(this.m_func2);
		this.m_params.setParent(this);
		this.assureVertexColors();
		this.showVertexColors(true);
		this.showVertices(false);
		this.showEdgeColors(true);
		this.setGlobalEdgeSize(4.0);
	}
	
	/**
	* animation
	*/
	public void start(){
	}  

	/**
	* Set a reference to the viewer and compute the curve.
	*/
	public void setParent(PsUpdateIf parent) {
		this.m_PjViewer = (PjViewer)parent;
		computeCurve();
	}
	
	/**
	* Update method, typically called by descendents.
	* @param event object that has been updated.
	*/
	public boolean update(Object event) {
		if (event == this) {
			if (this.m_doanim) {
		  computeCurve();
	    }
	  super.update(this);
		return true;
	}
	else if (event == m_domain) {
		computeCurve();
	 	return super.update(this);
	}
	else if (event == m_func2) {
		// Animation turns on when any of the three coordinate expressions contains the text time.
		if (this.m_func2.getExpression(0).indexOf("time") > -1||this.m_func2.getExpression(1).indexOf("time") > -1||this.m_func2.getExpression(2).indexOf("time") > -1) {
	  	this.m_doanim = true;
	  } else {
	  	this.m_doanim = false;
	  }
		computeCurve();
	 	return super.update(this);
	}
	return super.update(this);
}

	public synchronized void computeCurve() {
		m_func2.setParameter("time",this.m_PjViewer.getTime());
		int stepst=m_domain.getDiscr(0);
		this.setNumVertices(stepst);
		double t=m_domain.getMin(0);
		double maxt=m_domain.getMax(0);
		
		// With the default 0..2π and 100 steps, dt = 2π/99, so the last vertex lands on t = 2π.
		double dt = (maxt-t)/(stepst-1.0);
		for (int i=0; i<stepst; i++){
			this.setVertex(i, m_func2.eval(0,t),m_func2.eval(1,t),m_func2.eval(2,t));
			// Hue rises from 0 at the first vertex to 255 at the last by integer division; with
			// 100 steps, vertex 50 gets 12750/99 = 128.
			this.setVertexColor(i, PdColor.hsv2rgb((i*255)/(stepst-1),255,255));
			t += dt;
		}
		// Edge colours are taken from the vertex colours just set.
		this.makeEdgeFromVertexColors();
	}
	
}
