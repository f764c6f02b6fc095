/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.object;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;

/**
 * Panel that stacks its children top to bottom unless given another layout.
 */
public class PsPanel extends Panel implements PsUpdateIf {
	protected PsUpdateIf m_parent;
	protected Label m_title;

	public PsPanel() {
		this(new GridBagLayout());
	}

	public PsPanel(LayoutManager layout) {
		super(layout);
	}

	protected void addImpl(Component comp, Object constraints, int index) {
		if (constraints == null && getLayout() instanceof GridBagLayout) {
			GridBagConstraints below = new GridBagConstraints();
			below.gridx = 0;
			below.fill = GridBagConstraints.HORIZONTAL;
			below.weightx = 1;
			constraints = below;
		}
		super.addImpl(comp, constraints, index);
	}

	public void init() {
	}

	public void addTitle(String title) {
		m_title = new Label(title);
		add(m_title);
	}

	public void setTitle(String title) {
		m_title.setText(title);
	}

	/**
	 * Adds a thin rule of the given thickness.
	 */
	public void addLine(int thickness) {
		Canvas line = new Canvas();
		line.setBackground(Color.gray);
		line.setPreferredSize(new Dimension(1, thickness));
		add(line);
	}

	/**
	 * The stand-in draws no borders.
	 */
	public void setBorderType(int type) {
	}

	public void setParent(PsUpdateIf parent) {
		m_parent = parent;
	}

	public boolean update(Object event) {
		return true;
	}
}
