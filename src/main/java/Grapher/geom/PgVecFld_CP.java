package Grapher.geom;

import Grapher.util.PuFunc_IP;

import java.awt.GridLayout;

import jv.object.PsPanel;
import jv.object.PsUpdateIf;
import jv.objectGui.PsTabPanel;

/**
* Panel class computing for rendering vector field points stored in an array.
*/

public class PgVecFld_CP extends PsPanel
{
		/**
	* Vector field object.
	*/

	protected PgVecFld m_PgVecFld;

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

	protected PsPanel	m_pTab1;

	protected PsTabPanel m_tabpanel;

    /**
	* Constructs default panel with no arguments.
	*/

	public PgVecFld_CP()
	{
		// init runs here only for this exact class, so a subclass can call init itself without a
		// second run.
		if (this.getClass() == PgVecFld_CP.class)
			init();
	}

	/**
	* Initializes panel.
	*/

	public void init()
	{       
	    super.init();
		this.addTitle("Graph");
		m_tabpanel = new PsTabPanel();
		this.add(m_tabpanel);
		m_tabpanel.init();
		
//TAB 1 with functions and params
		m_pTab1 = new PsPanel();
		// Two rows: the function inspector goes above the parameter inspector on the first tab.
		m_pTab1.setLayout(new GridLayout(2,1));
		m_pFunc = new PsPanel();
		m_pFunc.setLayout(new GridLayout(1,1));
		m_pParams = new PsPanel();
		// These panels stay empty here; setParent fills them and adds them to the tabs, since
		// their contents come from the parent.
		m_pDomain = new PsPanel();
        this.addLine(1);
	}


	/**
  	* Set a new Object that will be controlled by this Panel.
  	* Use public visible fields to allow direct access.
  	*/

	public void setParent(PsUpdateIf parent)
	{
		super.setParent(parent);
		// The parent must be a PgVecFld, or the cast throws.
		m_PgVecFld = (PgVecFld)parent;
		this.setTitle("Vector Field " + m_PgVecFld.getName()); 
        m_pFunc.add(new PuFunc_IP(m_PgVecFld.m_func2));
		m_pParams.add(m_PgVecFld.m_params.assureInspector("Info", "_IP"));
		m_pDomain.add(m_PgVecFld.m_domain.assureInspector("Info", "_IP"));
		m_pTab1.add(m_pFunc);
		m_pTab1.add(m_pParams);
		m_tabpanel.addPanel("Function", m_pTab1);
  		m_tabpanel.addPanel("Domain", m_pDomain);
		// The tabs are added after init placed the tab panel, so it is laid out again.
		m_tabpanel.validate();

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
