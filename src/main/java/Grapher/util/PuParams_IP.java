package Grapher.util;

import java.awt.GridLayout;

import jv.object.PsPanel;
import jv.object.PsUpdateIf;

/** 
 * Inspector.
 * 
 */

public class PuParams_IP extends PsPanel{

/** Contained standard object. */
protected PuParams m_PuParams;

/** Panels for showing parameters and their bounds etc.
 */
protected PsPanel m_pParams;

/** 
 * Constructor.
 */
public PuParams_IP() {
	super();
	// Only the exact class initializes itself here; subclasses must call init themselves.
	if (this.getClass() == PuParams_IP.class) init();
}

/** Initializes the inspector. */
public void init(){
	super.init();
	//panel for the parameters
	m_pParams = new PsPanel();
	add(m_pParams);
}

/** Notification of change of parent object. Builds the controls
 * for the new parent.
 * @param  parent         new parent.
 */
 public void setParent(PsUpdateIf parent){
	super.setParent(parent);
	m_PuParams = (PuParams)parent;

	 // The panel is cleared first so a repeated setParent replaces the controls instead of adding
	 // more.
	 m_pParams.removeAll();
	// One row per parameter, in the order of m_params.
	m_pParams.setLayout(new GridLayout(m_PuParams.m_numparams,1));

	for (int i=0; i<m_PuParams.m_numparams; ++i){
		m_pParams.add(m_PuParams.m_params[i].assureInspector("Info","_IP"));	//show the params values, bounds, symbol, etc.
	}
}
	
public boolean update(Object source){
	return super.update(source);
}


}
