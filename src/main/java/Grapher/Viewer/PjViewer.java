/*
 * Manages the graphs shown in the viewer, keyed by name in m_graphs; addGraph builds a geometry
 * for a type code and removeGraph takes it away. A vector field attached to an existing point set
 * is stored under "VF on " plus that set's name and goes with it when the set is removed.
 * m_clipbounds holds the x, y and z bounds; its changes come through update, which copies them to
 * the display clip bounds and, if box ratio is on, the box ratio. Animation time events update
 * every stored graph. start assigns anim, so it must run before attaching vector fields.
 */
package Grapher.Viewer;

import Grapher.geom.PgGraph;
import Grapher.geom.PgImpSurf;
import Grapher.geom.PgPCurve;
import Grapher.geom.PgPSurf;
import Grapher.geom.PgVecFld;
import Grapher.geom.PgVecFldOn;
import Grapher.util.PuDomain;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;

import jv.anim.PsAnimation;
import jv.anim.PsTimeEvent;
import jv.geom.PgPointSet;
import jv.project.PgGeometry;
import jv.project.PjProject;
import jv.project.PvDisplayIf;
import jv.vecmath.PdVector;
import jv.viewer.PvDisplay;

public class PjViewer extends PjProject {

	/**
	 * Types of geometries to add
	 */
	public static final int TYPE_FUNC=1;
	public static final int TYPE_PSURF=2;
	public static final int TYPE_PCURVE=3;
	public static final int TYPE_IMPSURF=4;
	public static final int TYPE_VF=5;
	public static final int TYPE_VFOS=6;
	public static final int TYPE_IMPCYL=7;
	public static final int TYPE_IMPSPH=8;
	
	
	/**
	 *  Hashtable to keep track of the graphs
	 */
	protected Hashtable m_graphs;
	
	
	/**
	 * index number of the next graph
	 */
	protected int m_gDef = 1;
	
	/**
	 * bounds to clip when clipping is enabled
	 */
	protected PuDomain m_clipbounds;
	
	/**
	 * Current animation time, set whenever the animation time changes.
	 */
	protected double time = 2;
	
	/**
	 * The animation to tie all the clocks to.
	 */
	protected PsAnimation anim;
	
	/**
	 * construct the project
	 */
	public PjViewer() 
	{ 
		super("Parametrized Surface"); 
		m_graphs = new Hashtable();
		PsAnimation animation = new PsAnimation();
		animation.setName("Associate Family");
		animation.addTimeListener(this);
		// init runs here only for this exact class; a subclass must call it itself.
		if (getClass() == PjViewer.class)	init();
	}	
	
	public void init()
	{
		super.init();
		m_clipbounds = new PuDomain();
		m_clipbounds.setVars(new String[]{"x","y","z"});
		m_clipbounds.setDefBnds(new double[]{-1000,1000,1,5});
		m_clipbounds.setDefVals(new double[]{-5,5});
		m_clipbounds.setNumDiscr(0);
		m_clipbounds.init();
		m_clipbounds.setParent(this);
	}
	
	/**
	  * Start is called immediately before rendering 3d information for the
	  * first time. It should initialize the 3d information input to the
	  * drivers and also initial all pickable or selectable objects that
	  * are shown.
	  */
		
	public void start()
	{
		// anim is set only here, and only when the project has an animation; later code that calls
		// on anim, such as attaching or removing a vector field, relies on this.
		if (super.hasAnimation()) {
			anim = super.getAnimation();
			anim.setTimeInterval(-3, 3, 0.1, 1.0);
		}
      super.start();
		PvDisplayIf display;
		display = super.getDisplay();
		display.setBackgroundColor(Color.white);
		// Indices 0 to 2 are x, y and z; each display clip interval is copied from the domain's
		// min and max.
		for (int i=0; i<3; i++) {
			display.setClipBounds(i, new double[] {m_clipbounds.getMin(i),m_clipbounds.getMax(i)});
		}
	}
	
	/**
	 * A change from m_clipbounds is handled by reapplying the clip bounds and is reported as
	 * handled; everything else goes to the superclass.
	 */
	public boolean update(Object object) {
		if (object==this)
			return super.update(this);
		else if (object==m_clipbounds) {
			updateClip();
			return true;
		}
		return super.update(object);
	}
	
	/**
	 * add a graph
	 * @param name name of graph
	 * @param type type of graph (enumerated in CONSTANTS above)
	 * @return true if the type is known and the graph was added
	 */
	
	public boolean addGraph(String name, int type) {
		// Each known type builds its geometry, parents it to this project, stores it under name
		// (replacing any earlier entry with that name), adds and selects it, and advances m_gDef,
		// which supplies the numbers for default names. An unknown code returns false and changes
		// nothing.
		switch (type) {
		case TYPE_FUNC:
			PgGraph graph = new PgGraph(name);
			graph.setParent(this);
			m_graphs.put(name, graph);
			super.addGeometry(graph);
			super.selectGeometry(graph);
			m_gDef++;
			return true;
		case TYPE_PSURF: 
			PgPSurf psurf = new PgPSurf(name);
			psurf.setParent(this);
			m_graphs.put(name, psurf);
			super.addGeometry(psurf);
			super.selectGeometry(psurf);
			m_gDef++;
			return true;
		case TYPE_PCURVE: 	
			PgPCurve pcurve = new PgPCurve(name);
			pcurve.setParent(this);
			m_graphs.put(name, pcurve);
			super.addGeometry(pcurve);
			super.selectGeometry(pcurve);
			m_gDef++;
			return true;
		case TYPE_IMPSURF:	
			// The same class serves all three implicit kinds, told apart by the type code.
			PgImpSurf impsurf = new PgImpSurf(name, TYPE_IMPSURF);
			impsurf.setParent(this);
			m_graphs.put(name, impsurf);
			super.addGeometry(impsurf);
			super.selectGeometry(impsurf);
			m_gDef++;
			return true;
		case TYPE_IMPCYL:	
			PgImpSurf impcyl = new PgImpSurf(name, TYPE_IMPCYL);
			impcyl.setParent(this);
			m_graphs.put(name, impcyl);
			super.addGeometry(impcyl);
			super.selectGeometry(impcyl);
			m_gDef++;
			return true;
		case TYPE_IMPSPH:	
			PgImpSurf impsph = new PgImpSurf(name, TYPE_IMPSPH);
			impsph.setParent(this);
			m_graphs.put(name, impsph);
			super.addGeometry(impsph);
			super.selectGeometry(impsph);
			m_gDef++;
			return true;
		case TYPE_VF:
			PgVecFld vecfld = new PgVecFld(name);
			vecfld.setParent(this);
			m_graphs.put(name,vecfld);
			super.addGeometry(vecfld);
			super.selectGeometry(vecfld);
			m_gDef++;
			return true;
		case TYPE_VFOS:	
			// Here name is an existing graph, not a new one; the field is stored under "VF on
			// "+name and is neither added as a geometry nor counted in m_gDef. The stored entry
			// must be a PgPointSet, or the cast fails.
			PgVecFldOn vfos = new PgVecFldOn("VF on "+name);
			vfos.setParent(this);
			PgPointSet pointset = (PgPointSet)m_graphs.get(name);
			vfos.setGeometry(pointset);
			pointset.addVectorField(vfos);
			// Registering the field with anim makes it receive time events; this needs anim, which
			// start assigns.
			anim.addTimeListener(vfos);
			vfos.computeVfos();
			m_graphs.put("VF on "+name,vfos);
			return true;
		default :
			return false;
		}
	}
	
	/**
	 * remove a graph from the applet
	 * @param name name to remove
	 * @return true if a vector field on the graph was removed as well
	 */
	public boolean removeGraph(String name) {
		boolean vf = false;
		PgPointSet graph;
		// The prefix "VF on " has six characters, so "VF on Func1" gives "Func1". Every vector
		// field on that graph is detached, not only this one, and the graph is then redrawn.
		if (name.startsWith("VF on ")) {
			String name1 = name.substring(6);
			graph = (PgPointSet)m_graphs.get(name1);
			graph.removeAllVectorFields();
			anim.removeTimeListener((PgVecFldOn)m_graphs.get(name));
			graph.update(graph);
		}
		else {
			graph = (PgPointSet)m_graphs.get(name);
			super.removeGeometry(graph);
		}
		// Removing a plain graph also unregisters and drops its attached field; returning true
		// tells the caller to drop that entry from its own list too.
		if (m_graphs.containsKey("VF on "+name)) {
			anim.removeTimeListener((PgVecFldOn)m_graphs.get("VF on "+name));
			m_graphs.remove("VF on "+name);
			vf = true;
		}
		m_graphs.remove(name);		
		return vf;
	}
	
	/**
	 * scale graph to proper scale
	 */
	public void setScl() {
		PvDisplayIf display;
		display = super.getDisplay();
		display.setEnabledBoxRatio(true);
		// Each axis's span is divided into the smallest span; for example spans 10, 10 and 2 give
		// scl 2 and ratios 0.2, 0.2 and 1.
		double xscl = m_clipbounds.getMax(0)-m_clipbounds.getMin(0);
		double yscl = m_clipbounds.getMax(1)-m_clipbounds.getMin(1);
		double zscl = m_clipbounds.getMax(2)-m_clipbounds.getMin(2);
		double scl = Math.min(xscl, Math.min(yscl,zscl));
		display.setBoxRatio(new PdVector(scl/xscl, scl/yscl, scl/zscl));
		update(this);
		display.update(display);
	}
	
	public void unsetScl() {
		PvDisplayIf display;
		display = super.getDisplay();
		display.setEnabledBoxRatio(false);
		display.update(display);

	}
	
	public void setCamView(int which) {
		PvDisplayIf display;
		display = super.getDisplay();
		display.selectCamera(which);
		// The axes are refreshed after the camera change only when they are shown; this assumes
		// the display is a PvDisplay.
		if (display.isShowingAxes()) ((PvDisplay)display).getAxes().update(((PvDisplay)display).getAxes());
		super.fitDisplays();
		display.update(display);
	}
	
	public void updateClip() {
		PvDisplayIf display;
		display = super.getDisplay();
		for (int i=0; i<3; i++) {
			display.setClipBounds(i, new double[] {m_clipbounds.getMin(i),m_clipbounds.getMax(i)});
		}
		// When box ratio is enabled it is recomputed so that it follows the new bounds.
		if (display.isEnabledBoxRatio()) setScl();
		super.fitDisplays();
		display.update(display);
	}
	

	
	public void setClip(boolean state) {
		if (state) {
			PvDisplayIf display;
			display = super.getDisplay();
			display.setEnabledClipBounds(true);
			super.fitDisplays();
			display.update(display);
		}
		else {
			PvDisplayIf display;
			display = super.getDisplay();
			display.setEnabledClipBounds(false);
			super.fitDisplays();
			display.update(display);
		}	
	}
	
	/**
	 * Records the time for getTime, updates each stored graph, vector fields included, and returns
	 * the superclass update result for the project.
	 */
	public boolean setTime(PsTimeEvent event) {
		time = event.getTime();
		Enumeration keys = m_graphs.keys();
		while (keys.hasMoreElements()) {
			PgGeometry graph = (PgGeometry)m_graphs.get(keys.nextElement());
			graph.update(graph);
		}
		return super.update(this);
	}
	
	/**
	 * Returns 2 until the first time event arrives.
	 */
	public double getTime() {
		return time;
	}


		
}
