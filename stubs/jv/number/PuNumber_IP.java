/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.number;

import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import jv.object.PsPanel;
import jv.object.PsUpdateIf;
import jv.objectGui.PsSlotLayout;

/**
 * Inspector of a PuDouble or PuInteger: its symbol or name, a text field and a scrollbar.
 */
public class PuNumber_IP extends PsPanel implements ActionListener, AdjustmentListener {
	/** Scrollbar positions across the bounds. */
	protected static final int STEPS = 1000;
	protected PuNumber m_number;
	protected Label m_lName = new Label();
	protected TextField m_tValue = new TextField(6);
	protected Scrollbar m_sValue = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, STEPS + 1);

	public PuNumber_IP() {
		super(new PsSlotLayout(4));
		add("1", m_lName);
		add("1", m_tValue);
		add("2", m_sValue);
		m_tValue.addActionListener(this);
		m_tValue.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				typed();
			}
		});
		m_sValue.addAdjustmentListener(this);
	}

	public void setParent(PsUpdateIf parent) {
		super.setParent(parent);
		m_number = (PuNumber)parent;
		m_lName.setText(m_number.m_symbol != null ? m_number.m_symbol : m_number.getName());
		double range = m_number.m_max - m_number.m_min;
		m_sValue.setUnitIncrement(Math.max(1, (int)(m_number.m_line / range * STEPS)));
		m_sValue.setBlockIncrement(Math.max(1, (int)(m_number.m_page / range * STEPS)));
		update(parent);
	}

	/**
	 * Shows the number's value and whether it is enabled.
	 */
	public boolean update(Object event) {
		double value = m_number.m_value;
		m_tValue.setText(value == Math.rint(value) ? Long.toString((long)value) : Double.toString(value));
		m_sValue.setValue((int)Math.round((value - m_number.m_min) / (m_number.m_max - m_number.m_min) * STEPS));
		m_tValue.setEnabled(m_number.m_bEnabled);
		m_sValue.setEnabled(m_number.m_bEnabled);
		return true;
	}

	protected void typed() {
		try {
			m_number.setNumber(Double.parseDouble(m_tValue.getText().trim()));
		} catch (NumberFormatException e) {
			update(m_number);
		}
	}

	public void actionPerformed(ActionEvent e) {
		typed();
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		m_number.setNumber(m_number.m_min + e.getValue() * (m_number.m_max - m_number.m_min) / STEPS);
	}
}
