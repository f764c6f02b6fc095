package Grapher.geom;

import Grapher.util.PuFunc_IP;

import jv.object.PsPanel;
import jv.object.PsUpdateIf;

/**
 * Grapher Control Panel.
 */
public class PgGraph_CP extends PsPanel {
	protected PgGraph	m_PgGraph;
	protected PsPanel	m_pFunc;
	protected PsPanel	m_pDomain;
	protected PsPanel	m_pParams;

	public PgGraph_CP() {
		super();
		// Runs init only for this exact class, so subclasses can run it themselves once.
		if (this.getClass() == Grapher.geom.PgGraph_CP.class) this.init();
	}

	/**
	* Basic initialisation.
	*/
	public void init() {	
		super.init();
		this.addTitle("Graph");

		m_pFunc = new PsPanel();
		add(m_pFunc);
		m_pParams = new PsPanel();
		add(m_pParams);
		m_pDomain = new PsPanel();
		add(m_pDomain);
		// The three sub-panels are created empty here. setParent fills them, so init must run
		// first.
		this.addLine(1);
	}

	/**
	* Set a reference to parent. This is needed for update.
	*/
	public void setParent(PsUpdateIf parent) {
		super.setParent(parent);
		// The parent must be a PgGraph. The inspectors need its function, parameters and domain,
		// so they can only be added here.
		m_PgGraph = (PgGraph)parent;
		this.setTitle("f(x,y) "+m_PgGraph.getName());
		m_pFunc.add(new PuFunc_IP(m_PgGraph.m_func2));
		m_pParams.add(m_PgGraph.m_params.assureInspector("Info","_IP"));
		m_pDomain.add(m_PgGraph.m_domain.assureInspector("Info","_IP"));
	}
	
	/**
	* Update method, typically called by descendents.
	* @param event object that has been updated.
	*/
	public boolean update(Object event) {
		return super.update(event);
	}
}
