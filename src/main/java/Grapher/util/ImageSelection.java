/*
 * Wraps one AWT image so that it can be put on the system clipboard, and offers exactly one data
 * flavor, the image flavor.
 */
package Grapher.util;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Image for the system clipboard.
 */
public class ImageSelection implements Transferable {
	protected Image m_image;

	public ImageSelection(Image image) {
		m_image = image;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] {DataFlavor.imageFlavor};
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return DataFlavor.imageFlavor.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		// Any flavor other than imageFlavor, null included, is refused by throwing instead of
		// returning the image.
		if (!isDataFlavorSupported(flavor)) throw new UnsupportedFlavorException(flavor);
		return m_image;
	}
}
