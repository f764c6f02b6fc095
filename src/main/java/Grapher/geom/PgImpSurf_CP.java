package Grapher.geom;

import Grapher.Viewer.PjViewer;

import java.awt.GridLayout;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import jv.object.PsPanel;
import jv.object.PsUpdateIf;

/**
 * Grapher Control Panel.
 */
public class PgImpSurf_CP extends PsPanel implements ActionListener, FocusListener {
	protected PgImpSurf	m_PgImpSurf;
	protected PsPanel	m_pFunc;
	protected PsPanel	m_pDomain;
	protected PsPanel	m_pParams;
	protected TextField m_tText;

	public PgImpSurf_CP() {
		super();
		// Runs init only for this exact class, so subclasses can run it themselves once.
		if (this.getClass() == Grapher.geom.PgImpSurf_CP.class) this.init();
	}

	/**
	* Basic initialisation.
	*/
	public void init() {	
		super.init();
		this.addTitle("Graph");

		m_pFunc = new PsPanel();
		// A 1x1 grid lets the single text field fill the panel's width.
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
		m_PgImpSurf = (PgImpSurf)parent;
		this.setTitle("Implicit Surf "+m_PgImpSurf.getName());
		m_tText = new TextField();
    // Only the coords values TYPE_IMPSURF, TYPE_IMPCYL and TYPE_IMPSPH get a default equation.
    // Any other value leaves the field empty.
    if (this.m_PgImpSurf.coords==PjViewer.TYPE_IMPSURF) {
    	m_tText.setText("x^2+y^2+z^2=16");
	    }
	  else if (this.m_PgImpSurf.coords==PjViewer.TYPE_IMPCYL) {
	    	m_tText.setText("r=4");
	  	}
	  else if (this.m_PgImpSurf.coords==PjViewer.TYPE_IMPSPH) {
	    	m_tText.setText("r=4");
	  	}
		// Pushes the starting text to the surface before the listeners are attached, so the
		// surface and the field begin in agreement.
		m_PgImpSurf.setEqn(m_tText.getText());
		m_tText.addActionListener(this);
		m_tText.addFocusListener(this);
		m_pFunc.add(m_tText);

		m_pParams.add(m_PgImpSurf.m_params.assureInspector("Info","_IP"));
		m_pDomain.add(m_PgImpSurf.m_domain.assureInspector("Info","_IP"));
	}
	
	/**
	* Update method, typically called by descendents.
	* @param event object that has been updated.
	*/
	public boolean update(Object event) {
		return super.update(event);
	}

	/**
	 * Pressing Enter in the field applies the equation.
	 */
	public void actionPerformed(ActionEvent ae) {
	  if (ae.getSource()==m_tText)  m_PgImpSurf.setEqn(m_tText.getText());
    } // end actionPerformed

	public void focusGained(FocusEvent e) {
	  } // focus gained
	
	/**
	 * Leaving the field also applies it, so an edit takes effect without Enter. The same text may
	 * be applied twice.
	 */
	public void focusLost(FocusEvent e) {
	  if(e.getSource()==m_tText)  m_PgImpSurf.setEqn(m_tText.getText());
    } // focus lost

}
