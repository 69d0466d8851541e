package priroRel;

import java.awt.event.WindowEvent;
import java.net.Socket;

/**
 * Run by CloseTest in a process of its own: selects a device, closes the main window, and on the
 * way out reports whether both threads stopped and the device's socket closed.
 */
class CloseProbe {
    public static void main(String[] args) {
        try {
            Driver d = new Driver();
            d.search("10.89.0.2");
            d.choose("HCM5 - 1001");
            Runtime.getRuntime().addShutdownHook(new Thread(() -> report(d.ui)));
            d.onEdt(() -> d.ui.dispatchEvent(new WindowEvent(d.ui, WindowEvent.WINDOW_CLOSING)));
            Thread.sleep(10000);
            System.out.println("the program did not exit");
        } catch (Throwable e) {
            e.printStackTrace(System.out);
        }
        System.exit(1);
    }

    private static void report(PriroRelUI ui) {
        try {
            ui.deviceThread.join(3000);
            ui.commandThread.join(3000);
        } catch (InterruptedException e) {
            return;
        }
        Socket socket = Driver.read(Driver.read(ui.jn, "tcpClient"), "tcpSocket");
        System.out.println((ui.deviceThread.isAlive() || ui.commandThread.isAlive() ? "threads running" : "threads stopped")
                + ", socket " + (socket.isClosed() ? "closed" : "open"));
    }
}
