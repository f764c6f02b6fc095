package Grapher.Viewer;

import Grapher.util.ImageSelection;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import jv.object.PsObject;
import jv.object.PsPanel;
import jv.object.PsUpdateIf;
import jv.objectGui.PsSlotLayout;
import jv.objectGui.PsTabPanel;
import jv.project.PgGeometry;
import jv.project.PjProject_IP;
import jv.project.PvDisplayIf;
import jv.viewer.PvDisplay;

/**
 * Control panel for a PjViewer. The TYPE_ codes duplicate PjViewer's and must keep the same
 * values.
 */
public class PjViewer_IP
extends PjProject_IP
implements ItemListener, ActionListener, FocusListener
{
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
	 * Reference to main project
	 */
	protected PjViewer m_PjViewer;
	
	/**
	 * choices of existing graphs
	 */
	protected Choice m_selector;
	
	/**
	 * choices for graph type when making new graph
	 */
	protected Choice m_cNew;
	
	/**
	 * checkboxes for clip region
	 */
	protected Checkbox m_cClip,  m_cShowFrame, m_cShowAxes;
	
	/**
	 * text fields for the animator
	 */
	protected TextField m_tmin, m_tmax;
	protected Button m_bAnimstart;
	 
	/**
	 * boolean to keep track of whether we can use clipboard
	 */
	protected boolean m_bCanUseClipboard = false;
	
	/**
	 *  interface panels
	 */
	protected PsTabPanel m_tabpanel;
	protected PsPanel m_pMain, m_pSel, m_pAnim, cps, cp, m_pBnds;
	/**  Button for zooming the view. 
 	*/
	protected Button m_bZoomFit;
	/**  Button for removing selected graph. 
 	*/
	protected Button m_bRemove;
	/**
	 * button to put picture into system clipboard
	 */
	protected Button m_bToClipboard;
	/**
	 * panel and associated stuff for choosing 3d view
	 */
	protected PsPanel m_pView;
	protected CheckboxGroup m_ViewGroup;
	protected Checkbox m_cViews[];
	protected Button m_bGetClip;
	/**
	 * checkbox to scale the axes to the current bounds
	 */
	protected Checkbox m_cSclAxes;
	
	/**
	 * names for graph types that can be added
	 */
	protected String[] m_typenames = {"Choose a graph to add", "Parametric Curve", "Parametric Surface",
			"z=f(x,y) Surface", "Implicit Surface", "Implicit Cylindrical", "Implicit Spherical", 
			"Vector Field", "Vector Field on Selected"};
	/**
	 * codes for graph types that can be added
	 */
	protected int[] m_typetable = {0, TYPE_PCURVE, TYPE_PSURF, TYPE_FUNC, TYPE_IMPSURF, TYPE_IMPCYL, TYPE_IMPSPH,
			TYPE_VF, TYPE_VFOS};
	/**
	 * shorter versions of names used as default name
	 */
	protected String[] m_typeshortnames = {"None", "PCurve", "PSurf", "Func", "ImpSurf", "ImpCyl", "ImpSph", "VF", "VF on"};


	public PjViewer_IP() {
		// Only the exact class runs init() here, so a subclass can run it itself once.
		if (getClass() == PjViewer_IP.class) init();
	}
	
	public void init() {
		super.init();
		m_tabpanel = new PsTabPanel();
		add(m_tabpanel);
		m_tabpanel.init();
		
		//initialize the graph panel
		m_pMain = new PsPanel();
		Container p = new PsPanel(new PsSlotLayout(3));
		p.add("1", new Label("New graph:"));
		m_cNew = new Choice();
		m_cNew.addItemListener(this);
		for (int i=0; i<m_typenames.length; i++) m_cNew.add(m_typenames[i]);
		p.add("2", m_cNew);
		m_pMain.add(p);
		
		p = new PsPanel(new PsSlotLayout(3));
		p.add("1", new Label("Select Existing:"));
		m_selector = new Choice();
		m_selector.addItemListener(this);
		p.add("2", m_selector);
		m_pMain.add(p);
		
		cps = new PsPanel(new GridLayout(1,1));
		cps.setName("cps");
		cps.setVisible(true);
		cps.setBorderType(0);
		m_pMain.add(cps);
		
		//initialize the bounds panel
		m_pBnds = new PsPanel();
		
		//initialize the animator panel
		m_pAnim = new PsPanel(new GridLayout(1,5));
		m_pAnim.add(new Label("Time:"));
		m_tmin = new TextField("-3",5);
		m_tmin.addActionListener(this);
		m_tmin.addFocusListener(this);
		m_pAnim.add(m_tmin);
		m_pAnim.add(new Label("to"));
		m_tmax = new TextField("3",5);
		m_tmax.addActionListener(this);
		m_tmax.addFocusListener(this);
		m_pAnim.add(m_tmax);
		m_bAnimstart = new Button("Start");
		m_bAnimstart.addActionListener(this);
		m_pAnim.add(m_bAnimstart);
		m_pMain.add(m_pAnim);
		
		// add the Zoom Fit button.
		m_bZoomFit = new Button("Zoom Fit");
		m_bZoomFit.addActionListener(this);
		// add the "Remove Selected" button.
		m_bRemove  = new Button("Remove Selected");
		m_bRemove.addActionListener(this);
		// Copy the display image to the system clipboard, if the
		// security manager allows clipboard access.
		try {
			SecurityManager sm = System.getSecurityManager();
			// Without a security manager, access is allowed. A denial throws SecurityException, so
			// the button is never built and m_bToClipboard stays null.
			if (sm != null)
				sm.checkSystemClipboardAccess();
			m_bCanUseClipboard = true;
			m_bToClipboard = new Button("Copy to Clipboard");
			m_bToClipboard.addActionListener(this);
		}
		catch (SecurityException e) {
			// don't allow clipboard usage
		}

		//add a panel with the buttons
		p = new PsPanel();
		if (m_bCanUseClipboard) {
			p.setLayout(new GridLayout(2,2));
			p.add(m_bZoomFit);
			p.add(m_bRemove);
			p.add(m_bToClipboard);
		} else {
			p.setLayout(new GridLayout(1,2));
			p.add(m_bZoomFit);
			p.add(m_bRemove);

		}
		m_pMain.add(p);
		addTitle("");
	}
	
	/**
	 * The bounds panel is built here, not in init(), because it needs the parent's display and
	 * m_clipbounds. m_pBnds and m_tabpanel must already exist from init(), and the tabs only
	 * appear once this runs.
	 */
	public void setParent(PsUpdateIf parent) {
		super.setParent(parent);
		// The parent must be a PjViewer, or this cast throws.
		m_PjViewer = (PjViewer) parent;
		
		//initialize the checkboxes for the bounds panel
		m_cClip = new Checkbox("Use Clip Bounds");
		m_cClip.addItemListener(this);
		m_pBnds.add(m_cClip);
		
		m_cShowFrame = new Checkbox("Show XYZ Frame");
		m_cShowFrame.addItemListener(this);
		m_pBnds.add(m_cShowFrame);
		
		m_cShowAxes = new Checkbox("Show BoundBox and axes");
		PvDisplayIf display = (m_PjViewer.getDisplay());
		// The checkbox starts out matching the display's current axes state.
		m_cShowAxes.setState(display.isShowingAxes());
		m_cShowAxes.addItemListener(this);
		m_pBnds.add(m_cShowAxes);
		
		//add panel for choosing the view
		m_pView = new PsPanel(new GridLayout(1,5));
		m_pView.add(new Label("View:"));
		m_ViewGroup = new CheckboxGroup();
		m_cViews = new Checkbox[4];
		// The array index is the camera index handed to setCamView: 0 3D, 1 XY, 2 XZ, 3 YZ.
		m_cViews[0] = new Checkbox("3D", m_ViewGroup, true);
		m_cViews[1] = new Checkbox("XY", m_ViewGroup, false);
		m_cViews[2] = new Checkbox("XZ", m_ViewGroup, false);
		m_cViews[3] = new Checkbox("YZ", m_ViewGroup, false);
		for (int i=0; i<4; i++) {
			m_cViews[i].addItemListener(this);
			m_pView.add(m_cViews[i]);
		}
		m_pBnds.add(m_pView);
		
		//add display for inspector
		m_pBnds.add(m_PjViewer.m_clipbounds.assureInspector("Info", "_IP"));
		
		//add a checkbox to keep scale
		m_cSclAxes = new Checkbox("Scale Axes to current Bounds");
		m_cSclAxes.addItemListener(this);
		m_pBnds.add(m_cSclAxes);
		
		m_tabpanel.addPanel("Graph", m_pMain);
		m_tabpanel.addPanel("Bounds", m_pBnds);
		m_tabpanel.validate();
	}
	
	public void changeCP(String name) {
		// Replaces the config panel with the inspector of the named graph; name must be a key of
		// m_graphs.
		cps.removeAll();
		PsObject graph = ((PgGeometry)(m_PjViewer.m_graphs.get(name)));
		cps.add((graph.assureInspector("Config", "_CP")));
	
		validate();
	}
	
	
	/**
	 *  Handles changes of the choices and checkboxes.
	 */
	public void itemStateChanged( ItemEvent e)
	{	
		// Events are ignored until a project is attached.
		if (m_project==null) return;
		Object source=e.getSource();
		//if changing graph to work with
		if (source == m_selector) {
			changeCP(m_selector.getSelectedItem());
			return;
		}
		//if adding a new graph
		if (source == m_cNew) {
			// sel indexes m_typenames, m_typetable and m_typeshortnames in parallel; index 0 is
			// the placeholder entry.
			int sel = m_cNew.getSelectedIndex();
			if (sel==0) return;
			String name;
			boolean ready = false;
			if (m_typetable[sel] == TYPE_VFOS) {
				// Needs an existing selection. A selected vector field cannot take another, so
				// nothing is added.
				if (m_selector.getSelectedIndex()==-1) return;
				String selected = m_selector.getSelectedItem();
				name = "VF on "+selected;
				if (selected.startsWith("VF"))
					ready=false;
				else {
					m_PjViewer.addGraph(m_selector.getSelectedItem(), m_typetable[sel]);
					ready=true;
				}
			}
			else {
				// m_gDef is read before addGraph increments it; for example "PSurf" with m_gDef 3
				// gives "PSurf3".
				name = m_typeshortnames[sel]+Integer.toString(m_PjViewer.m_gDef);
				m_PjViewer.addGraph(name, m_typetable[sel]);
				ready=true;
			}
			if (ready) {
				// The count taken before add is the index of the new item.
				int index = m_selector.getItemCount();
					m_selector.add(name);
					m_selector.select(index);
					changeCP(name);
			}
			// Returning to the placeholder lets the same type be chosen again and raise a new
			// event.
			m_cNew.select(0);
			return;
		}
		if (source == m_cSclAxes) {
			if (m_cSclAxes.getState()) {
				m_PjViewer.setScl();
				m_PjViewer.fitDisplays();
				m_PjViewer.update(m_PjViewer);
			}
			else {
				m_PjViewer.unsetScl();
			}
		}
		if (source == m_cClip) {
			m_PjViewer.setClip(m_cClip.getState());
		}
		if (source == m_cShowFrame) {
			if (m_cShowFrame.getState())
				m_PjViewer.getDisplay().showFrame(true);
			else
				m_PjViewer.getDisplay().showFrame(false);
		}
		if (source == m_cShowAxes) {	
			PvDisplayIf display = m_PjViewer.getDisplay();
			if (m_cShowAxes.getState()) {
				display.showAxes(true);
				display.showBndBox(true);
				((PvDisplay) display).getAxes().setMode(2);
				((PvDisplay) display).getAxes().update(((PvDisplay) display).getAxes());
			}
			else {
				display.showAxes(false);
				display.showBndBox(false);
			}
		}
		for (int i=0; i<4; i++) {
			if (source == m_cViews[i]) m_PjViewer.setCamView(i);	
		}
	}
	
	/**
	 * check if button is pressed
	 */
	public void actionPerformed( ActionEvent e) {
		Object source=e.getSource();
		
		if (source ==m_bZoomFit) {
			m_PjViewer.fitDisplays();
			m_PjViewer.update(m_PjViewer);
		}
		if ((source == m_bRemove) && m_selector.getItemCount()>0) {
			// The "VF on " item is removed by name while the selection still names the base graph.
			if (m_PjViewer.removeGraph(m_selector.getSelectedItem()))
				m_selector.remove("VF on "+m_selector.getSelectedItem());
			m_selector.remove(m_selector.getSelectedIndex());
			// After a removal the first graph is selected; with none left the config panel is
			// cleared.
			if (m_selector.getItemCount()>0) {
				m_selector.select(0);
				changeCP(m_selector.getSelectedItem());
			}
			else {
				cps.removeAll();
			}
		}
		if (source == m_bGetClip) {
			
		}
		if (source == m_bToClipboard) {
			PvDisplayIf display=m_PjViewer.getDisplay();
			ImageSelection imgSel = new ImageSelection(display.getImage());
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(imgSel,null);  
		}
		if (source == m_bAnimstart) {
			// Requires anim to be set by PjViewer.start(); the label shows the action the next
			// press will take.
			if (m_PjViewer.anim.isRunning()) {
				m_PjViewer.anim.stop();
				m_bAnimstart.setLabel("Start");
			}
			else {
				m_PjViewer.anim.start();
				m_bAnimstart.setLabel("Stop");
			}
		}
		if ((source == m_tmin) || (source == m_tmax)) {
			// Both fields must parse as numbers; otherwise the interval stays as it was.
			try {
				m_PjViewer.anim.setTimeInterval(Double.valueOf(m_tmin.getText()).doubleValue(), Double.valueOf(m_tmax.getText()).doubleValue());
			} catch (NumberFormatException ex) {
			}
		}
	}
	
	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
		Object source=e.getSource();
		// Leaving a time field applies the interval, just as pressing Enter does.
		if ((source == m_tmin) || (source == m_tmax)) {
			try {
				m_PjViewer.anim.setTimeInterval(Double.valueOf(m_tmin.getText()).doubleValue(), Double.valueOf(m_tmax.getText()).doubleValue());
			} catch (NumberFormatException ex) {
			}
		}
	}
	


		
}
