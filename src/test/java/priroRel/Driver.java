package priroRel;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Drives the window that PriroRelUI.main builds, as a person would, and talks to the device
 * stand-in (stubs/) directly to see what it holds.
 */
class Driver {
    final PriroRelUI ui;

    private static Driver shared;

    Driver() throws Exception {
        PriroRelUI.main(new String[0]);
        ui = waitForWindow();
    }

    // One window for all the tests of a run, as one person would use it
    static synchronized Driver shared() throws Exception {
        if (shared == null)
            shared = new Driver();
        return shared;
    }

    private static PriroRelUI waitForWindow() throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Frame frame : Frame.getFrames())
                if (frame instanceof PriroRelUI && frame.isShowing())
                    return (PriroRelUI) frame;
            Thread.sleep(50);
        }
        throw new AssertionError("the main window did not open");
    }

    <T> T get(String name) {
        return read(ui, name);
    }

    // A field of the program's own, by name
    static <T> T read(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            @SuppressWarnings("unchecked")
            T value = (T) field.get(owner);
            return value;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    String text(String name) {
        Object c = get(name);
        return c instanceof JLabel ? ((JLabel) c).getText() : ((JTextField) c).getText();
    }

    // Becomes true once the program changes this label's or button's text off the event thread
    AtomicBoolean textChangedOffEdt(String name) {
        AtomicBoolean off = new AtomicBoolean();
        this.<JComponent>get(name).addPropertyChangeListener("text", e -> off.compareAndSet(false, !EventQueue.isDispatchThread()));
        return off;
    }

    void onEdt(Runnable r) throws Exception {
        EventQueue.invokeAndWait(r);
    }

    void click(String name) throws Exception {
        onEdt(() -> ((AbstractButton) get(name)).doClick());
    }

    void type(String name, String text) throws Exception {
        onEdt(() -> ((JTextField) get(name)).setText(text));
    }

    static void waitFor(BooleanSupplier condition, String what) throws Exception {
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean())
                return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    boolean popupShowing() {
        return this.<JFrame>get("popupWindow").isVisible();
    }

    // Closes the device popup with its window control, as a person would
    void closePopup() throws Exception {
        JFrame popup = get("popupWindow");
        if (popup.isVisible())
            onEdt(() -> popup.dispatchEvent(new WindowEvent(popup, WindowEvent.WINDOW_CLOSING)));
    }

    // Locate button, with the IP address field erased: the popup opens once the broadcast search
    // has been listed
    void locate() throws Exception {
        closePopup();
        type("ipAddrTextField", "");
        click("locateDeviceButton");
        waitFor(() -> popupShowing() && !ui.cv.getChangeLocateDevice(), "the device list");
    }

    // The popup's IP address field and SEARCH
    void search(String address) throws Exception {
        closePopup();
        type("ipAddrTextField", address);
        click("searchIPButton");
        waitFor(() -> popupShowing() && !ui.cv.getChangeIPAddr() && !ui.cv.getChangeLocateDevice(),
                "the search result");
    }

    // Presses the popup's device button that reads this text
    void choose(String buttonText) throws Exception {
        for (int i = 1; i <= 16; i++) {
            AbstractButton button = get("deviceButton" + i);
            if (button.isVisible() && button.getText().equals(buttonText)) {
                onEdt(button::doClick);
                return;
            }
        }
        throw new AssertionError("no device button reads " + buttonText);
    }

    // Save, then wait until CommandThread has carried it out
    void save() throws Exception {
        onEdt(() -> this.<JLabel>get("statusLabel").setText(" "));
        click("saveButton");
        waitFor(() -> !ui.cv.getChangeSave(), "the save");
    }

    // One command to the stand-in device at this address, and its answer
    static String ask(String address, String command) throws Exception {
        try (Socket socket = new Socket(address, 9760);
             PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()))) {
            out.println(command);
            return in.readLine();
        }
    }

    // A device of the test's own that leaves one command unanswered; :SERIAL? gives its id and
    // any other command is answered with itself
    static ServerSocket deviceLeavingUnanswered(String address, String id, String unanswered) throws Exception {
        ServerSocket server = new ServerSocket(9760, 5, InetAddress.getByName(address));
        new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept();
                     PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
                     BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()))) {
                    for (String line; (line = in.readLine()) != null; )
                        if (!line.equals(unanswered))
                            out.println(line.equals(":SERIAL?") ? id : line);
                } catch (IOException e) {
                }
            }
        }).start();
        return server;
    }

    // A stand-in device process of the test's own, serving ADDRESS=NAME-SERIAL arguments
    static Process startDevice(String... devices) throws Exception {
        String[] command = new String[devices.length + 2];
        command[0] = System.getProperty("java.home") + "/bin/java";
        command[1] = "stubs/ModuleStandIn.java";
        System.arraycopy(devices, 0, command, 2, devices.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        if (line == null || !line.startsWith("serving"))
            throw new AssertionError("the stand-in did not start: " + line);
        return process;
    }
}
