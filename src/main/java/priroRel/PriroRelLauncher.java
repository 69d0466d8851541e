/*
 * When run, builds a new PriroRelUI window and shows it.
 */
package priroRel;

final class PriroRelLauncher implements Runnable {
	@Override
	public void run() {
		new PriroRelUI().setVisible(true);
   	}
}
