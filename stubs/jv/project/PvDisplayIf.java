/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.project;

import java.awt.Color;
import java.awt.Image;

import jv.vecmath.PdVector;

/**
 * A display as the project sees it.
 */
public interface PvDisplayIf {
	boolean update(Object event);
	void setBackgroundColor(Color color);
	/** Bounds {min, max} of axis 0, 1 or 2 for clipping. */
	void setClipBounds(int axis, double[] bounds);
	void setEnabledClipBounds(boolean enabled);
	void setEnabledBoxRatio(boolean enabled);
	boolean isEnabledBoxRatio();
	void setBoxRatio(PdVector ratio);
	/** Camera 0 a fixed 3D view, 1 XY, 2 XZ, 3 YZ. */
	void selectCamera(int camera);
	void showFrame(boolean show);
	void showAxes(boolean show);
	boolean isShowingAxes();
	void showBndBox(boolean show);
	Image getImage();
}
