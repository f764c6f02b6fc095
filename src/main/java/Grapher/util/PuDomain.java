package Grapher.util;

import jv.number.PuDouble;
import jv.number.PuInteger;
import jv.object.PsObject;

/**
 * Creators control the domain of the functions
 *
 */

public class PuDomain extends PsObject  {
	/**
	 * Holds either one min/max pair shared by every variable or one pair per variable, ordered
	 * min0,max0,min1,max1 and so on.
	 */
	protected double[] m_defVals={-5,5};	//for setting default domain bounds
	/**
	 * These four values are passed in this order to setDefBounds of every min and max control.
	 */
	protected double[] m_defBnds={-20,20,0.1,1};	//for setting bounds on the default domains

	/**
	 * Holds either one value shared by every variable or one value per variable; with a single
	 * shared discretization only the first entry is used.
	 */
	protected int[] m_defDiscr={20};		//for setting default discretization level
	protected int m_type;		//kind of function
	protected int numvariables;	//number of coordinates to the function domain
	/**
	 * init fills the discretization controls only for -1 and 1.
	 */
	protected int m_numDiscr=-1;	//-1: one PuInteger per variable; 1: a single PuInteger for the whole domain
	protected boolean m_bIsVF=false;	//are we associated with a vector field, if so then include the vector length as well
	protected boolean m_bAllowSlices=false;	//if true then let users choose slices
	protected String[] m_varNames={"x","y"};		//the names for the variables, used for symbols (x,y,z or r,theta,etc.)
	protected PuDouble[][] m_var;		//the domain bounds, numvariables x 2 array of min and max
	protected double[] m_varValBU;	//to recover value before slicing

	protected PuInteger[] m_discr;		//the discretization value for each direction

	protected PuDouble m_veclength;		//control the length of the vectors (0 to 4)

	protected boolean m_bSclVecs = false, 	//whether or not to scale the vectors to one length

		m_bShowSlice[];	//if m_bAllowSlices is true then this is the array for controlling the slices


	protected boolean m_bShowEdges = true;		//whether or not to show the edges

	protected int m_ColorBy = 0;		//value to tell the attached creators how this is colored by "0=XYZ, 1=Z"

/**
 * Constructor.
 */
public PuDomain() {
	if (this.getClass() == PuDomain.class) {}
}
/**
 * Initialization.
 */
public void init() {
	super.init();

	// The variable count comes from m_varNames, so setVars and the other setters must run before
	// init to have any effect.
	numvariables = m_varNames.length;

	m_var = new PuDouble[numvariables][2];
	m_varValBU = new double[numvariables];
	if(m_numDiscr == -1)m_discr = new PuInteger[numvariables];
	else m_discr = new PuInteger[m_numDiscr];
	m_bShowSlice = new boolean[numvariables];
	//initialize the domain bounds
	for(int i=0; i<numvariables; ++i){
		//min coordinates
		 m_var[i][0] = new PuDouble(m_varNames[i] + " min", this);
		 // Min and max share the same default bounds, so a domain can only be moved inside one
		 // common range.
		 m_var[i][0].setDefBounds(m_defBnds[0],m_defBnds[1],m_defBnds[2],m_defBnds[3]);
		 //use the same default domain for all variables, or one pair per variable
		 if(m_defVals.length==2) m_var[i][0].setDefValue(m_defVals[0]);
		 else m_var[i][0].setDefValue(m_defVals[2*i]);
		 m_var[i][0].init();

		 //max coordinates
		 m_var[i][1] = new PuDouble(m_varNames[i] + " max", this);
		 m_var[i][1].setDefBounds(m_defBnds[0],m_defBnds[1],m_defBnds[2],m_defBnds[3]);
		 if(m_defVals.length==2) m_var[i][1].setDefValue(m_defVals[1]);
		 else m_var[i][1].setDefValue(m_defVals[2*i+1]);
		 m_var[i][1].init();

		 //discretization values for the domain
		 if(m_numDiscr == -1){
			 m_discr[i]=new PuInteger(m_varNames[i]+" discr",this);
			 m_discr[i].setDefBounds(2,300,1,5);
			 if(m_defDiscr.length==1) m_discr[i].setDefValue(m_defDiscr[0]);
			 else m_discr[i].setDefValue(m_defDiscr[i]);
			 m_discr[i].init();
		 }
		 //slices are off initially
			 m_bShowSlice[i]=false;
	} 
	// The shared discretization is built after the loop, because the loop only fills per-variable
	// entries when m_numDiscr is -1.
	if(m_numDiscr == 1){
		m_discr[0] = new PuInteger("discr",this);
		m_discr[0].setDefBounds(2,300,1,5);
		m_discr[0].setDefValue(m_defDiscr[0]);
		m_discr[0].init();
	}


	//let them change the vector lengths
	if(m_bIsVF){
		 // This control exists only for vector fields, so getVeclength must not be called
		 // otherwise.
		 m_veclength = new PuDouble("Vector Length",this);
		 m_veclength.setDefBounds(0,4,0.1,0.5);
		 m_veclength.setDefValue(1.0);
		 m_veclength.init();
		}

} 

public void setDefVals(double[] vals){
	this.m_defVals = vals;
}
public void setDefBnds(double[] bnds){
	this.m_defBnds = bnds;
}
public void setDefDiscr(int[] discr){
	this.m_defDiscr = discr;
}

public void setVars(String[] vars){
	this.m_varNames = vars;
}

public void setAllowSlices(boolean allow){
	this.m_bAllowSlices = allow;
}
public void setNumDiscr(int dis){
	this.m_numDiscr = dis;
}
public void setIsVF(boolean vf){
	this.m_bIsVF = vf;
}

public boolean isSclVecs(){
	return this.m_bSclVecs;
}

public double getVeclength(){
	return this.m_veclength.getValue();
}

public int getDiscr(int n){
	return this.m_discr[n].getValue();
}

/**
 * This needs one PuInteger per variable, i.e. m_numDiscr == -1.
 */
public int[] getDiscr(){
	int[] res = new int[this.numvariables];
	for(int i = 0; i < this.numvariables; ++i){
		res[i] = m_discr[i].getValue();
	}
	return res;
}
public double getMin(int var){
	return m_var[var][0].getValue();
}
public double getMax(int var){
	return m_var[var][1].getValue();
}


//returns the slices
public boolean isSliced(int n){
	return m_bShowSlice[n];
}

//whether or not to show the edges
public boolean isShowEdges(){
	return m_bShowEdges;	
}

public int getColorBy(){
	return this.m_ColorBy;
}

/**
 *  Update method. Keeps each minimum below its maximum and passes
 *  the update on to the observers.
 *
 *  @param  source  The source causing this update.
 *  @return boolean        Always true.
 */
public boolean update(Object source){
	if (source==this){ 
		super.update(this);
		return true;
	}
	if (source==m_discr){
		update(this);
		return true;
	}
	//keep every minimum below its maximum
	for(int i=0;i<numvariables;++i){
		//if a min has been set to a value not below the corresponding max, decrease the min
		if(source==m_var[i][0]){
			// A min moved to or past its max is pulled just below it, e.g. max 5 and min set to 6
			// gives min 4.99.
			if (m_var[i][0].getValue() >= m_var[i][1].getValue())	m_var[i][0].setValue(m_var[i][1].getValue() - 0.01);
		}
		//if a max has been set to a value not above the corresponding min, increase the max
		else if(source==m_var[i][1]){
			// A max moved to or below its min is pushed just above it, e.g. min -5 and max set to
			// -6 gives max -4.99.
			if (m_var[i][0].getValue() >= m_var[i][1].getValue())	m_var[i][1].setValue(m_var[i][0].getValue() + 0.01);
		}
	}
	// Observers are told only after the bound has been corrected, so they never see min >= max
	// from this path.
	super.update(this);

	return true;
}


}
