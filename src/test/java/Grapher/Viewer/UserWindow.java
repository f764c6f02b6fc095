package Grapher.Viewer;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import jv.geom.PgPointSet;
import jv.project.PgGeometry;
import jv.viewer.PvDisplay;

/**
 * The program started through PaViewer.main, worked through its window as a user works it.
 */
class UserWindow {
	final Frame frame;
	final PaViewer applet;
	final PjViewer_IP panel;
	final PjViewer project;
	final PvDisplay display;

	UserWindow() {
		List<Frame> before = Arrays.asList(Frame.getFrames());
		PaViewer.main(new String[0]);
		Frame started = null;
		for (Frame f : Frame.getFrames()) if (!before.contains(f)) started = f;
		frame = started;
		applet = (PaViewer)frame.getComponent(0);
		panel = (PjViewer_IP)((BorderLayout)applet.getLayout()).getLayoutComponent(BorderLayout.EAST);
		project = panel.m_PjViewer;
		display = (PvDisplay)applet.m_viewer.getDisplay();
	}

	void choose(Choice choice, String item) {
		choice.select(item);
		choice.dispatchEvent(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
	}

	/** Adds a graph of the type by "New graph:" and returns the selected graph. */
	PgPointSet add(String type) {
		choose(panel.m_cNew, type);
		return (PgPointSet)graph(panel.m_selector.getSelectedItem());
	}

	PgGeometry graph(String name) {
		return (PgGeometry)project.m_graphs.get(name);
	}

	void press(Button button) {
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
	}

	void click(String label, boolean state) {
		Checkbox box = find(panel, Checkbox.class, label);
		box.setState(state);
		box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, label, state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
	}

	/** Types the text in the field and presses Enter. */
	void type(TextField field, String text) {
		field.setText(text);
		field.dispatchEvent(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, text));
	}

	/** Types the text in the field and leaves it. */
	void leave(TextField field, String text) {
		field.setText(text);
		for (FocusListener l : field.getFocusListeners()) l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
	}

	/** The text field beside the label under root. */
	TextField field(Container root, String label) {
		return find(find(root, Label.class, label).getParent(), TextField.class, null);
	}

	/** The first component of the type under root, with the label if one is given. */
	<T extends Component> T find(Container root, Class<T> type, String label) {
		for (Component c : root.getComponents()) {
			String text = c instanceof Label ? ((Label)c).getText() : c instanceof Checkbox ? ((Checkbox)c).getLabel()
				: c instanceof Button ? ((Button)c).getLabel() : null;
			if (type.isInstance(c) && (label == null || label.equals(text))) return type.cast(c);
			T found = c instanceof Container ? find((Container)c, type, label) : null;
			if (found != null) return found;
		}
		return null;
	}

	int[] pixels() {
		BufferedImage image = (BufferedImage)display.getImage();
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}
}
