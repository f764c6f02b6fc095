package Grapher.geom;

import Grapher.util.PuFunc_IP;

import java.awt.GridLayout;

import jv.object.PsPanel;
import jv.object.PsUpdateIf;

/**
 * Grapher Control Panel.
 */
public class PgPSurf_CP extends PsPanel {
	protected PgPSurf	m_PgPSurf;
	protected PsPanel	m_pFunc;
	protected PsPanel	m_pDomain;
	protected PsPanel	m_pParams;

	public PgPSurf_CP() {
		super();
		// Runs init only for this exact class, so subclasses can run it themselves once.
		if (this.getClass() == Grapher.geom.PgPSurf_CP.class) this.init();
	}

	/**
	* Basic initialisation.
	*/
	public void init() {	
		super.init();
		this.addTitle("Graph");

		m_pFunc = new PsPanel();
		// A 1x1 grid lets the function inspector fill the panel's width.
		m_pFunc.setLayout(new GridLayout(1,1));
		add(m_pFunc);
		m_pParams = new PsPanel();
		add(m_pParams);
		m_pDomain = new PsPanel();
		add(m_pDomain);
		this.addLine(1);
	}

	/**
	* Set a reference to parent. This is needed for update.
	*/
	public void setParent(PsUpdateIf parent) {
		super.setParent(parent);
		// The parent must be a PgPSurf. Its function, parameters and domain must already exist,
		// because the inspectors are built from them.
		m_PgPSurf = (PgPSurf)parent;
		this.setTitle("Parametric Surf "+m_PgPSurf.getName());
		m_pFunc.add(new PuFunc_IP(m_PgPSurf.m_func2));
		m_pParams.add(m_PgPSurf.m_params.assureInspector("Info","_IP"));
		m_pDomain.add(m_PgPSurf.m_domain.assureInspector("Info","_IP"));
	}
	
	/**
	* Update method, typically called by descendents.
	* @param event object that has been updated.
	*/
	public boolean update(Object event) {
		return super.update(event);
	}
}
