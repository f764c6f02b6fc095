/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.objectGui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jv.object.PsPanel;

/**
 * Panels behind a row of tab buttons; pressing a tab shows its panel.
 */
public class PsTabPanel extends PsPanel implements ActionListener {
	protected Panel m_pTabs = new Panel(new GridLayout(1, 0));
	protected Panel m_pCards = new Panel(new CardLayout());

	public PsTabPanel() {
		super(new BorderLayout());
		add(m_pTabs, BorderLayout.NORTH);
		add(m_pCards, BorderLayout.CENTER);
	}

	public void addPanel(String name, Panel panel) {
		Button tab = new Button(name);
		tab.addActionListener(this);
		m_pTabs.add(tab);
		m_pCards.add(panel, name);
	}

	public void actionPerformed(ActionEvent e) {
		((CardLayout)m_pCards.getLayout()).show(m_pCards, e.getActionCommand());
	}
}
