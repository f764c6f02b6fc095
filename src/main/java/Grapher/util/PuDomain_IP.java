package Grapher.util;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.ItemListener;

import jv.object.PsPanel;
import jv.object.PsUpdateIf;

/** 
 * Inspector.
 * 
 */

public class PuDomain_IP extends PsPanel implements ItemListener{

/** Contained standard object. */
protected PuDomain m_PuDomain;

/** Panels for showing parameters and their bounds etc.
 */
protected PsPanel m_pBounds;
/** Panel which holds the extra options */
protected PsPanel m_pOptions;
/** Panel for choosing slices */
protected PsPanel m_pSlice;
/** panel for choosing the color method */
protected PsPanel m_pColorBy;

/** scale the vectors to one length */
protected Checkbox m_cSclVecs;

/** used for slicing the function*/
protected Checkbox[] m_cShowSlice;
/** Show the Edges of the plane or not */
protected Checkbox m_cShowEdges;
/** Color By Different methods */
protected CheckboxGroup m_ColorByGroup;
protected Checkbox[] m_cColorBys;

/** 
 * Constructor.
 */
public PuDomain_IP() {
	super();
	// Only the exact class initializes itself here; subclasses must call init themselves.
	if (this.getClass() == PuDomain_IP.class) init();
}

/** Initializes the inspector. */
public void init(){
	super.init();
	// Panels are added in this order, so the slice boxes sit above the bounds and the options.
	m_pSlice = new PsPanel();
	add(m_pSlice);
	//panel for the parameter bounds
	m_pBounds = new PsPanel();
	add(m_pBounds);
	//panel for the extra options
	m_pOptions = new PsPanel();
	add(m_pOptions); 

}

/** Notification of change of parent object. Builds the controls
 * for the new parent.
 * @param  parent         new parent.
 */
 public void setParent(PsUpdateIf parent){
	super.setParent(parent);
	// The parent must be a PuDomain whose init has already run, since its m_var and m_discr arrays
	// are read below.
	m_PuDomain = (PuDomain)parent;
	// The option and slice panels are emptied first so a repeated setParent does not add their
	// controls twice.
	m_pOptions.removeAll();
	m_pSlice.removeAll();

	//choose whether or not to scale vectors
	if(m_PuDomain.m_bIsVF){
		m_cSclVecs = new Checkbox("Scale Vecs to one length");
		m_cSclVecs.addItemListener(this);
		m_pOptions.add(m_cSclVecs);
	}

	//if slices are allowed and this is no vector field, add the edge and color options
	if(m_PuDomain.m_bAllowSlices&&!m_PuDomain.m_bIsVF){
		
		//allow to show the edges or not
		m_cShowEdges = new Checkbox("Show Edges",true);
		// The edge and color controls exist only when slices are allowed and this is no vector
		// field; itemStateChanged checks the same two conditions before touching them.
		m_cShowEdges.addItemListener(this);
		m_pOptions.add(m_cShowEdges);

		//what to color the function by
		m_pColorBy=new PsPanel(new GridLayout(1,3));
		m_pColorBy.add(new Label("Color By:"));
		m_ColorByGroup = new CheckboxGroup();
		// The index of each box is the value stored in m_ColorBy: 0 for XYZ, 1 for Z.
		m_cColorBys=new Checkbox[2];
		m_cColorBys[0] = new Checkbox("XYZ",m_ColorByGroup,true);
		m_cColorBys[1] = new Checkbox("Z",m_ColorByGroup,false);
		m_cColorBys[0].addItemListener(this);
		m_pColorBy.add(m_cColorBys[0]);
		m_cColorBys[1].addItemListener(this);
		m_pColorBy.add(m_cColorBys[1]);
		//add to the panel
		
		m_pOptions.add(m_pColorBy);
	}
	 
	// The bounds panel is emptied first so a repeated setParent does not add the controls twice.
	m_pBounds.removeAll();
	for (int i=0; i<m_PuDomain.numvariables; ++i){
		m_pBounds.add(m_PuDomain.m_var[i][0].assureInspector("Info","_IP"));
		m_pBounds.add(m_PuDomain.m_var[i][1].assureInspector("Info","_IP"));
		if(m_PuDomain.m_numDiscr==-1)m_pBounds.add(m_PuDomain.m_discr[i].assureInspector("Info","_IP"));
	}
	if(m_PuDomain.m_numDiscr==1)m_pBounds.add(m_PuDomain.m_discr[0].assureInspector("Info","_IP"));

	//vector length
	if(m_PuDomain.m_bIsVF)m_pBounds.add(m_PuDomain.m_veclength.assureInspector("Info","_IP"));

	//allow the slices
	if (m_PuDomain.m_bAllowSlices){
		//controllers for the slices
		m_pSlice.setLayout(new GridLayout(1,m_PuDomain.numvariables));
		// These boxes exist only when slices are allowed, and itemStateChanged reads them only
		// under the same condition.
		m_cShowSlice=new Checkbox[m_PuDomain.numvariables];
		for (int i=0;i<m_PuDomain.numvariables;++i){
			m_cShowSlice[i]=new Checkbox("Show "+m_PuDomain.m_varNames[i]+" slice");
			m_cShowSlice[i].addItemListener(this);
			m_pSlice.add(m_cShowSlice[i]);
		}
	}
}
	
public boolean update(Object source){
	return super.update(source);
}
	
	
public void itemStateChanged(java.awt.event.ItemEvent event){

	Object source = event.getSource();
	// Scale vectors toggle button
	if (source == m_cSclVecs){
		m_PuDomain.m_bSclVecs = m_cSclVecs.getState();
		m_PuDomain.update(m_PuDomain);
	}
	if(m_PuDomain.m_bAllowSlices){
		//update slice states
		for (int i=0;i<m_PuDomain.numvariables;++i){
			if (source == m_cShowSlice[i]){
				double bound;
				m_PuDomain.m_bShowSlice[i] = m_cShowSlice[i].getState();
				//set the maximum and the discretization not enabled (so the user knows what he's doing)
				m_PuDomain.m_var[i][1].setEnabled(!m_PuDomain.m_bShowSlice[i]);
				if(m_PuDomain.m_numDiscr == -1)m_PuDomain.m_discr[i].setEnabled(!m_PuDomain.m_bShowSlice[i]);
				// slice on: swap the minimum with the backed up value
				if(m_PuDomain.m_bShowSlice[i]){ 
					// The min and the backup swap places, e.g. min -5 and backup 0 give min 0 when
					// the slice is on, and min -5 with backup 0 again when it is off.
					bound = m_PuDomain.m_varValBU[i];
					m_PuDomain.m_varValBU[i] = m_PuDomain.m_var[i][0].getValue();
					m_PuDomain.m_var[i][0].setValue(bound);
				} else { // (slice off: swap back)
					bound = m_PuDomain.m_var[i][0].getValue();
					m_PuDomain.m_var[i][0].setValue(m_PuDomain.m_varValBU[i]);
					m_PuDomain.m_varValBU[i] = bound;
				}
				// Notifying the domain sends the change on to its observers.
				m_PuDomain.update(m_PuDomain);
			}
		}
		//the color and edge options only exist when this is no vector field
		if(!m_PuDomain.m_bIsVF){
			//checks the Color By Values
			for(int i = 0; i<2; ++i){
				// The checkbox index becomes the color mode.
				if(source == m_cColorBys[i]){
					m_PuDomain.m_ColorBy = i;
					m_PuDomain.update(m_PuDomain);
				}
			}
			//check the show edges
			if(source==m_cShowEdges){
				m_PuDomain.m_bShowEdges = m_cShowEdges.getState();
				m_PuDomain.update(m_PuDomain);
			}
		}
	}

}

}
