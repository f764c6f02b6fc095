package Grapher.util;

import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import jv.function.PuFunction;
import jv.object.PsPanel;
import jv.objectGui.PsSlotLayout;

/** 
 * Inspector of the expressions of a function.
 * 
 */

public class PuFunc_IP extends PsPanel implements ActionListener, FocusListener {

/** Contained function. */
protected PuFunction m_PuFunction;

/** One text field per expression. */
protected TextField[] m_tExpr;

/** 
 * Constructor.
 */
public PuFunc_IP(PuFunction func) {
	super();
	m_PuFunction = func;
	// Only the exact class initializes itself here; subclasses must call init themselves.
	if (this.getClass() == PuFunc_IP.class) init();
}

/** Initializes the inspector: a row with the name and the expression of each function. */
public void init(){
	super.init();
	m_tExpr = new TextField[m_PuFunction.getNumFunctions()];
	for (int i=0; i<m_tExpr.length; ++i){
		PsPanel row = new PsPanel(new PsSlotLayout(4));
		row.add("1", new Label(m_PuFunction.getExpressionName(i)+" ="));
		m_tExpr[i] = new TextField(m_PuFunction.getExpression(i));
		m_tExpr[i].addActionListener(this);
		m_tExpr[i].addFocusListener(this);
		row.add("3", m_tExpr[i]);
		add(row);
	}
}

/**
 * Sets the expression of the field on the function and lets the function's parent hear of it.
 */
protected void apply(Object source){
	for (int i=0; i<m_tExpr.length; ++i){
		if (source == m_tExpr[i]){
			m_PuFunction.setExpression(i, m_tExpr[i].getText());
			m_PuFunction.update(m_PuFunction);
		}
	}
}

/** Pressing Enter in a field applies its expression. */
public void actionPerformed(ActionEvent e){
	apply(e.getSource());
}

public void focusGained(FocusEvent e){
}

/** Leaving a field also applies it. */
public void focusLost(FocusEvent e){
	apply(e.getSource());
}

}
