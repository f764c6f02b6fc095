/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.function;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import jv.number.PuDouble;
import jv.object.PsObject;
import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

/**
 * Functions of some variables given as expressions, parsed and evaluated by exp4j, with
 * parameters by name and parameters given as PuDoubles (taken by their symbol).
 */
public class PuFunction extends PsObject {
	protected String[] m_variables = new String[0];
	protected String[] m_names;
	protected String[] m_expressions;
	protected Expression[] m_parsed;
	protected Hashtable m_parameters = new Hashtable();
	protected Vector m_puParameters = new Vector();

	public PuFunction(int numVariables, int numFunctions) {
		m_names = new String[numFunctions];
		m_expressions = new String[numFunctions];
		m_parsed = new Expression[numFunctions];
	}

	public void setVariables(String[] variables) {
		m_variables = variables;
	}

	public int getNumFunctions() {
		return m_expressions.length;
	}

	public void setExpressionNames(String[] names) {
		m_names = names;
	}

	public String getExpressionName(int i) {
		return m_names[i];
	}

	public void setExpressions(String[] expressions) {
		for (int i = 0; i < expressions.length; i++) setExpression(i, expressions[i]);
	}

	public String getExpression(int i) {
		return m_expressions[i];
	}

	/**
	 * Sets expression i; a malformed one is reported and the last good one stays in force.
	 * @return true if the expression was taken
	 */
	public boolean setExpression(int i, String expression) {
		try {
			m_parsed[i] = parse(expression);
			m_expressions[i] = expression;
			return true;
		} catch (RuntimeException e) {
			System.err.println(getName() + ": " + expression + ": " + e.getMessage());
			return false;
		}
	}

	protected Expression parse(String expression) {
		Set names = new HashSet(m_parameters.keySet());
		for (String variable : m_variables) names.add(variable);
		for (Object p : m_puParameters) names.add(((PuDouble)p).getSymbol());
		Expression parsed = new ExpressionBuilder(expression).variables(names).build();
		if (!parsed.validate(false).isValid())
			throw new IllegalArgumentException(parsed.validate(false).getErrors().toString());
		return parsed;
	}

	/**
	 * Parses the expressions again, so that they may use a new parameter.
	 */
	protected void reparse() {
		for (int i = 0; i < m_expressions.length; i++)
			if (m_expressions[i] != null) m_parsed[i] = parse(m_expressions[i]);
	}

	public void addParameter(String name, double value) {
		m_parameters.put(name, Double.valueOf(value));
		reparse();
	}

	public void setParameter(String name, double value) {
		m_parameters.put(name, Double.valueOf(value));
	}

	/**
	 * Adds a parameter taken by its symbol at its current value; when it changes this function
	 * tells its parent.
	 */
	public void addParameter(PuDouble parameter) {
		m_puParameters.add(parameter);
		parameter.addUpdateListener(this);
		reparse();
	}

	public boolean update(Object event) {
		return super.update(this);
	}

	/**
	 * Value of expression i at the given values of the variables; NaN where it is undefined.
	 */
	public double eval(int i, double[] values) {
		Expression e = m_parsed[i];
		for (int k = 0; k < m_variables.length; k++) e.setVariable(m_variables[k], values[k]);
		for (Object name : m_parameters.keySet()) e.setVariable((String)name, ((Double)m_parameters.get(name)).doubleValue());
		for (Object p : m_puParameters) e.setVariable(((PuDouble)p).getSymbol(), ((PuDouble)p).getValue());
		try {
			return e.evaluate();
		} catch (ArithmeticException ex) {
			return Double.NaN;
		}
	}

	public double eval(int i, double value) {
		return eval(i, new double[] {value});
	}
}
