package Grapher.geom;

import Grapher.util.PuFunc_IP;

import java.awt.GridLayout;

import jv.object.PsPanel;
import jv.object.PsUpdateIf;

/**
* Panel class computing for rendering vector fields on a PgPointSet.
*/

public class PgVecFldOn_CP extends PsPanel
{
		/**
	* Vector field object.
	*/

	protected PgVecFldOn m_PgVecFldOn;

	/**
	* Panel for vector field functions input and storage.
	*/

	protected PsPanel	m_pFunc;

	/**
	* Panel for internal domain of vector field.
	*/

	protected PsPanel	m_pDomain;

	/**
	* parameters like application specific information.
	*/

	protected PsPanel	m_pParams;

    /**
	* Constructs default panel with no arguments.
	*/

	public PgVecFldOn_CP()
	{
		// init runs here only for this exact class, so a subclass can call init itself without a
		// second run.
		if (this.getClass() == PgVecFldOn_CP.class)
			init();
	}

	/**
	* Initializes panel.
	*/

	public void init()
	{       
	    super.init();
		this.addTitle("Graph");
		m_pFunc = new PsPanel();
		// One cell, so the function inspector fills the whole panel.
		m_pFunc.setLayout(new GridLayout(1,1));
		this.add(m_pFunc);
		m_pParams = new PsPanel();
		this.add(m_pParams);
		m_pDomain = new PsPanel();
		this.add(m_pDomain);

        this.addLine(1);
	}


	/**
  	* Set a new Object that will be controlled by this Panel.
  	* Use public visible fields to allow direct access.
  	*/

	public void setParent(PsUpdateIf parent)
	{
		super.setParent(parent);
		// The parent must be a PgVecFldOn, or the cast throws.
		m_PgVecFldOn = (PgVecFldOn)parent;
		this.setTitle(m_PgVecFldOn.getName()); 
        // The inspectors are filled here rather than in init, because they need the parent's
        // function, params and domain.
        m_pFunc.add(new PuFunc_IP(m_PgVecFldOn.m_func2));
		m_pParams.add(m_PgVecFldOn.m_params.assureInspector("Info", "_IP"));
		m_pDomain.add(m_PgVecFldOn.m_domain.assureInspector("Info", "_IP"));

	}


	/**
	* Notify that inspector has been called. Activate new settings.
	* @param event object which has called the update method.
	*/

	public boolean update(Object event)
	{
		return super.update(event);
	}
}
