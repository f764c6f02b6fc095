/*
 * Hosts a 3D graphing project in a viewer, either as an applet or as a standalone program through
 * main. init builds the viewer, installs a single PjViewer project, and lays out the display and
 * the control panel. The applet's start, stop and destroy calls pass straight to the viewer, so
 * they need init to have run first.
 */
package Grapher.Viewer;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;

import jv.object.PsConfig;
import jv.object.PsMainFrame;
import jv.viewer.PvViewer;

public class PaViewer extends Applet 
{
	public Frame m_frame = null;
	protected PvViewer m_viewer;
		
	public PaViewer() 
	{ 
	}
												
    public String getAppletInfo()
	{
		return	"Name: "		+ this.getClass().getName()
		+ "\r\n" +		"Author: "		+ "Jane Doe"
		+ "\r\n" +		"Version: "		+ "1.0.110205"
		+ "\r\n" +		"Applet graphs a variety of functions"  
		+ "\r\n";
	}
	
		
	public void init() 
	{
		// When run as an applet m_frame is still null here; main sets it before calling init so
		// that the viewer gets the real frame.
		m_viewer = new PvViewer(this, m_frame);
		PjViewer project = new PjViewer();
		m_viewer.addProject(project);
		m_viewer.selectProject(project);
		setLayout(new BorderLayout());
		m_viewer.getDisplay();
		add((Component)m_viewer.getDisplay(), "Center");
		add(m_viewer.getPanel(10), "East");
	}
			
	public static void main(String[] args) 
	{
		PaViewer pav = new PaViewer();
		PsMainFrame frame =  new PsMainFrame(pav, args);
		frame.pack();
		frame.setBounds(new Rectangle(20, 20, 800, 550));
		// This has to come before init, because init reads m_frame.
		pav.m_frame = frame;
		pav.init();
		pav.start();
		frame.setVisible(true);
	}

   /**
    * Draws a placeholder loading message in the applet's own area.
    */
   public void paint(Graphics g)
   {
      g.setColor(Color.blue);
      g.drawString("Geometry Browser, Version " + PsConfig.getVersion(), 20, 40);
      g.drawString("Loading Projects .....", 20, 60);
   }
	
	public void destroy() {
		m_viewer.destroy();
	}

	public void start() {
		m_viewer.start();
	}
		
	public void stop() {
		m_viewer.stop();
	}
}
