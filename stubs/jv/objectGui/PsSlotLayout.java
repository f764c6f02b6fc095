/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.objectGui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Hashtable;

/**
 * A row of equal slots; add("k", c) gives c k slots of the width.
 */
public class PsSlotLayout implements LayoutManager {
	protected int m_numSlots;
	protected Hashtable m_slots = new Hashtable();

	public PsSlotLayout(int numSlots) {
		m_numSlots = numSlots;
	}

	public void addLayoutComponent(String name, Component comp) {
		m_slots.put(comp, Integer.valueOf(name));
	}

	public void removeLayoutComponent(Component comp) {
		m_slots.remove(comp);
	}

	protected int slots(Component comp) {
		Integer k = (Integer)m_slots.get(comp);
		return k == null ? 1 : k.intValue();
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		int slotWidth = 0, height = 0;
		for (Component c : parent.getComponents()) {
			Dimension d = c.getPreferredSize();
			slotWidth = Math.max(slotWidth, d.width / slots(c));
			height = Math.max(height, d.height);
		}
		return new Dimension(slotWidth * m_numSlots + in.left + in.right, height + in.top + in.bottom);
	}

	/**
	 * As wide as preferred, but a compact row where space is short.
	 */
	public Dimension minimumLayoutSize(Container parent) {
		Dimension d = preferredLayoutSize(parent);
		d.height = Math.min(d.height, 20);
		return d;
	}

	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int slotWidth = (parent.getWidth() - in.left - in.right) / m_numSlots;
		int x = in.left;
		for (Component c : parent.getComponents()) {
			int w = slotWidth * slots(c);
			c.setBounds(x, in.top, w, parent.getHeight() - in.top - in.bottom);
			x += w;
		}
	}
}
