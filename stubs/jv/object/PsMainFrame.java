/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.object;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Frame holding an applet; closing it ends the program.
 */
public class PsMainFrame extends Frame {
	public PsMainFrame(Applet applet, String[] args) {
		super(applet.getClass().getName());
		add(applet, "Center");
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
	}
}
