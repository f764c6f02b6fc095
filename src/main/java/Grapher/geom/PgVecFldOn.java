package Grapher.geom;

import Grapher.util.PuDomain;
import Grapher.util.PuParams;

import java.awt.Color;

import jv.anim.PsAnimation;
import jv.anim.PsTimeEvent;
import jv.anim.PsTimeListenerIf;
import jv.function.PuFunction;

/**
* Class for vector field data, visualized with line segments.
* The vector field is based on the vertices of its geometry.
*/

public class PgVecFldOn extends jv.geom.PgVectorField
	implements PsTimeListenerIf
{
	/**
	* List of vector field functions.
	*/

	protected PuFunction		m_func2;

	/**
	* internal domain of vector field.
	*/

	protected PuDomain			m_domain;

	/**
	* parameters like application specific information.
	*/

	protected PuParams			m_params;

	/**
	* Allow animation.
	*/

	protected boolean			m_doanim = false;

	/**
	* Animation control structure.
	*/

	protected PsAnimation		m_anim;

	/**
	 * Flag indicating wether animation device is set.
	 */

	protected boolean m_animset = false;


/**
* Constructor with given name.
*/

public PgVecFldOn(String name)
{
	super(3, 0);
    // init runs here only for this exact class, so a subclass can call init itself without a
    // second run.
    if (this.getClass() == PgVecFldOn.class)
		init(name);
}

/**
* Checks wether an animator is set.
* @return true if animator is set.
*/

public boolean hasAnimation()
{
	
	return m_animset;
}

/**
* Set animation control structure.
* @param animator animation control structure.
*/

public void setAnimation(PsAnimation animator)
{
	m_anim = animator;
	// The flag records that an animator was set; hasAnimation reports it.
	m_animset = true;	//for later evaluation with hasAnimation()
}

/**
* Get animation control structure.
* @return animator animation control structure.
*/

public PsAnimation getAnimation()
{
	return m_anim;
}

/**
* Sets the time parameter of the functions.
* @param te time information.
* @return boolean true if the time settings has been used in an action.
*/

public boolean setTime(PsTimeEvent te)
{
	// This only stores the time. The vectors are recomputed later, by update(this), and only while
	// m_doanim is set.
	m_func2.setParameter("time", te.getTime());
	return true;
}


/**
* initializes the object.
*/

public void init(String name)
{       
    super.init();

    setName(name);
    
    //create functions
	m_func2 = new PuFunction(3, 3);
	m_func2.setName("Functions");
	m_func2.setVariables(new String[] 
		{ "x","y","z" });
    m_func2.setExpressionNames(new String[] 
    	{ "dx","dy","dz" });
    m_func2.setExpressions(new String[]
    	{
    		"-y",
    		"x",
    		"z"
    	});
 	m_func2.addParameter("time", 1);  //without "time" no animation
 	m_func2.setParent(this);

	// create domain.
	m_domain = new PuDomain();
 	// Positions come from the geometry's vertices, so the domain has no variables and no
 	// discretization. It only supplies the vector length and the scaling choice.
 	m_domain.setVars(new String[0]);
	// subdivision discretization
	m_domain.setNumDiscr(0);
	//is vector field
	m_domain.setIsVF(true);
	m_domain.init();
	m_domain.setParent(this);

	//PuParams:
	m_params = new PuParams();
	m_params.init(3);
	m_params.registerWith(m_func2);
	m_params.setParent(this);

	// init sets no geometry, but computeVfos reads getGeometry(), so a geometry must be attached
	// first.
	this.assureVectorColors();
	this.showIndividualMaterial(true);
	this.showVectorArrows(true);
	this.setGlobalVectorColor(Color.black);
}

/**
* Start method, called after initialization. Does nothing.
*/

public void start()
{
}


/**
* Method called because of a state change in one of the registered public objects. 
* Updates settings only when the vector field to be displayed is changed in visual
* parameters or if the discretization or if the definition of the functions is changed.
*/
public boolean update(Object event)
{
	if (event == this) 
	{
		// A self event only needs new vectors while an expression uses "time".
		if (m_doanim)
			computeVfos();
		
		super.update(this);
		return true;
	}
	if (event == m_domain)
	{
		computeVfos();	//call update after domain change
		return super.update(this);
	}
	if (event == m_func2) 
	{
        //set flag
		if (m_func2.getExpression(0).indexOf("time") > -1
			|| m_func2.getExpression(1).indexOf("time") > -1
			|| m_func2.getExpression(2).indexOf("time") > -1)
			m_doanim = true;
		else
			m_doanim = false;
		//func2 is set already, same object
		computeVfos();	//call update after function change
		return super.update(this);
	}
    return true;
}


/**
* Compute vector field values.
*/

public synchronized void computeVfos()
{
    double[] vpos;	//vector field position (vector)
	
	int sizeVf = this.getGeometry().getNumVertices();
	// There is one vector per geometry vertex; a geometry with no vertices leaves zero vectors.
	this.setNumVectors(sizeVf);

	//loop over all points of the geometry
	for (int i=0;i<sizeVf;i++)
	{
		// The vertex coordinates are passed in the order x, y, z, matching the function variables.
		vpos = this.getGeometry().getVertex(i).getEntries();
		//evaluate at vpos
		double v1 = m_func2.eval(0, vpos);
		double v2 = m_func2.eval(1, vpos);
		double v3 = m_func2.eval(2, vpos);
		double vlen;
		// The result is L*|v|/(3|v|+0.1), which is at most L/3 and 0 for a zero vector. Unscaled
		// vectors use L/10 times their value.
		if (m_domain.isSclVecs())
		{
			//scale vectors according to their length
			vlen = m_domain.getVeclength()
					/ (3.0 * Math.sqrt(v1*v1 + v2*v2 + v3*v3) + 0.1);
		}
		else
			vlen = m_domain.getVeclength() / 10.0;
		this.setVector(i, v1*vlen, v2*vlen, v3*vlen);
    }
}
}
