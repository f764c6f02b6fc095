package Grapher.geom;

import Grapher.Viewer.PjViewer;
import Grapher.util.PuDomain;
import Grapher.util.PuParams;

import java.awt.Color;

import jv.function.PuFunction;
import jv.geom.PgVectorField;
import jv.object.PsUpdateIf;

/**
* Class for vector field data, visualized with line segments.
*/

public class PgVecFld extends jv.geom.PgPointSet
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
	* Vector field to be visualized.
	*/

	protected PgVectorField		m_vf;

	/**
	* Allow animation.
	*/

	protected boolean			m_doanim = false;

	/**
	* Viewer which controls the animation.
	*/

	protected PjViewer			m_PjViewer;

/**
* Constructor with given name.
*/

public PgVecFld(String name)
{
	super(3);
    // init runs here only for this exact class, so a subclass constructor can call init itself and
    // it does not run twice.
    if (this.getClass() == PgVecFld.class)
		init(name);
}

/**
* Initializes the object.
*/

public void init(String name)
{       
    super.init();
    setName(name);

	m_vf = new PgVectorField(3, 0);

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
 	// computeVf sets "time" from the viewer on every pass, so the parameter must exist even when
 	// no expression uses it.
 	m_func2.addParameter("time", 1);  //without "time" no animation
 	m_func2.setParent(this);

	// create domain.
	m_domain = new PuDomain();
	//function variables
	//order of variables is important!!! (0:x, 1:y, 2:z !!!)
	m_domain.setVars(new String[] { "x","y","z" }); 
	// compute with min and max values
	m_domain.setDefVals(new double[] { -5,5 });
	// subdivision discretization
	m_domain.setDefDiscr(new int[] { 7 }); 
	//allow making slices
	m_domain.setAllowSlices(true);
	//is vector field
	m_domain.setIsVF(true);
	m_domain.init();
	m_domain.setParent(this);

	//PuParams:
	m_params = new PuParams();
	m_params.init(3);
	m_params.registerWith(m_func2);
	m_params.setParent(this);

	this.assureVertexColors();
	this.showVertexColors(true);
	this.showVertices(false);

	m_vf.assureVectorColors();
	m_vf.showIndividualMaterial(true);
	m_vf.showVectorArrows(true);
	m_vf.setGlobalVectorColor(Color.black);
	m_vf.setGeometry(this);

	addVectorField(m_vf);	//register new m_vf
}

/**
* Start method, called after initialization. Does nothing.
*/

public void start()
{
}


/**
* Sets the viewer which provides the time and recomputes the vector field.
*/

public void setParent(PsUpdateIf parent)
{
	// The parent must be a PjViewer, or the cast throws. computeVf reads the time from m_PjViewer,
	// so it can only run once this is set.
	m_PjViewer = (PjViewer) parent;
	computeVf();
}

/**
* Method called because of a state change in one of the registered public objects. 
* Updates settings only when the vector field to be displayed is changed in visual
* parameters or if the discretization or if the definition of the functions is changed.
*/

public boolean update(Object event)
{
	// A self event only needs new vectors while an expression uses "time"; otherwise the field
	// stays as it is.
	if (event == this) 
	{
		// This object is the caller of the event.
		if (m_doanim)
			computeVf();
		
		super.update(this);
		// else no update necessary.
		return true;
	}
	if (event == m_domain)
	{
		computeVf();	//call update after domain change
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
		computeVf();	//call update after function change
		return super.update(this);
	}
	// Other events are ignored and still report success.
	return true;
}

/**
* Compute vector field function values.
*/

public synchronized void computeVf()
{
    double[] steps = new double[3];
	int[] discr = m_domain.getDiscr();

    //compute step size in each direction
    m_func2.setParameter("time", m_PjViewer.getTime());
    for (int i=0; i<3; i++)
        if (m_domain.isSliced(i)) {
			// A sliced axis is sampled once, at its minimum (index 0 only), so this step size is
			// never used to offset a point.
			steps[i] = 0.1; 
			discr[i] = 1; 
		}
		else
			steps[i] = (m_domain.getMax(i) - m_domain.getMin(i))
               			/ (discr[i] - 1.0);
    // With the default 7 per axis this gives 7*7*7 = 343 points; a sliced axis counts as 1.
    int numv = discr[0]*discr[1]*discr[2];

	this.setNumVertices(numv);
	// Vertex i and vector i must describe the same point, so both arrays get the same size.
	m_vf.setNumVectors(numv);

	//eval values, classical case
	int vertexnr = 0;
	// z varies fastest, so a point's index is (i*discr[1] + j)*discr[2] + k.
	for (int i=0;i<discr[0];i++)
	{ 
		for (int j=0;j<discr[1];j++)
		{ 
			for (int k=0;k<discr[2];k++)
			{
				double x = m_domain.getMin(0) + steps[0]*i;
				double y = m_domain.getMin(1) + steps[1]*j;
				double z = m_domain.getMin(2) + steps[2]*k;
				double[] vp = {x, y, z};	//evaluate at vp
				double v1 = m_func2.eval(0, vp);
				double v2 = m_func2.eval(1, vp);
				double v3 = m_func2.eval(2, vp);
				double vlen;
				// With length L, the drawn length is L*|v|/(3|v|+0.1). It tends to L/3 for large
				// |v| and is 0 for a zero vector; the +0.1 avoids division by zero. With L=1 and
				// |v|=1 it is about 0.32.
				if (m_domain.isSclVecs()) {
					//scale vectors according to their length
					vlen = m_domain.getVeclength()
						/ (3.0 * Math.sqrt(v1*v1 + v2*v2 + v3*v3) + 0.1);
				}
				else
					vlen = m_domain.getVeclength() / 10.0;
				
				//create vector field and save in arrays
				this.setVertex(vertexnr, x, y, z);
				m_vf.setVector(vertexnr, v1*vlen, v2*vlen, v3*vlen);
				vertexnr++;
			}
		}
	}
}
}
