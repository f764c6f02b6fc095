package Grapher.util;

import jv.function.PuFunction;
import jv.number.PuDouble;
import jv.object.PsObject;

/**
 * Parameters of the functions
 *
 */

public class PuParams extends PsObject  {

	protected PuDouble[] m_params;
	protected int m_numparams;	//number of parameters

	/** just so these are fixed for all higher dim functions*/
	protected String[] m_paramnames = {"a","b","c","d","e","f","g","h"};		//the symbols for the parameters

/**
 * Constructor.
 */
public PuParams() {
	if (this.getClass() == PuParams.class) {}
}
/**
 * Initialization.
 */
public void init(int nParams) {
	// nParams may be at most 8, the number of names in m_paramnames.
	m_numparams = nParams;
	super.init();

	m_params = new PuDouble[m_numparams];

	for(int i=0; i<m_numparams; ++i){
		 // Every parameter has the same name and is told apart only by its symbol.
		 m_params[i] = new PuDouble("Parameter", this);
		 m_params[i].setSymbol(m_paramnames[i]);
		 m_params[i].setDefBounds(-10,10,0.1,1);
		 m_params[i].setDefValue(1.0);
		 m_params[i].init();
	} 

} 

//add the parameters to the function
public void registerWith(PuFunction func){
	// This must be called after init, because m_params is created there.
	for (int i =0; i< m_numparams; ++i){
		func.addParameter(m_params[i]);
	}
}

public double getParam(int n){
	return m_params[n].getValue();
}


/**
 *  Update method. Passes the update on to the observers.
 *
 *  @param  source  The source causing this update.
 *  @return boolean        Always true.
 */
public boolean update(Object source){
	if (source==this){ 
		super.update(this);
		return true;
	}
	if (source==m_params){
		update(this);
		return true;
	}
	super.update(this);

	return true;
}


}
