/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.anim;

import java.util.Vector;

/**
 * Steps the time from min to max and round again in a thread of its own, telling each listener.
 */
public class PsAnimation implements Runnable {
	protected String m_name;
	protected Vector m_listeners = new Vector();
	protected double m_min = 0, m_max = 1, m_step = 0.1;
	protected volatile Thread m_thread;

	public void setName(String name) {
		m_name = name;
	}

	/**
	 * Adds a listener and hands it this animation.
	 */
	public void addTimeListener(PsTimeListenerIf listener) {
		m_listeners.add(listener);
		listener.setAnimation(this);
	}

	public void removeTimeListener(PsTimeListenerIf listener) {
		m_listeners.remove(listener);
	}

	public void setTimeInterval(double min, double max) {
		m_min = min;
		m_max = max;
	}

	/**
	 * The fourth value is not used by the stand-in.
	 */
	public void setTimeInterval(double min, double max, double step, double fourth) {
		setTimeInterval(min, max);
		m_step = step;
	}

	public synchronized void start() {
		if (m_thread != null) return;
		m_thread = new Thread(this, m_name);
		m_thread.setDaemon(true);
		m_thread.start();
	}

	public synchronized void stop() {
		m_thread = null;
	}

	public boolean isRunning() {
		return m_thread != null;
	}

	public void run() {
		double time = m_min;
		while (m_thread == Thread.currentThread()) {
			if (time < m_min || time > m_max) time = m_min;
			for (Object listener : m_listeners.toArray())
				((PsTimeListenerIf)listener).setTime(new PsTimeEvent(time));
			time += m_step;
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
