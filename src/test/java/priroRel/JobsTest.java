/*
 * Drives every job of the program through one shared window, so settings, selections and open
 * windows carry from test to test. Only the startup test is ordered first, since it checks the
 * untouched window; the rest run in an order the class does not fix, so each first reaches the
 * state it needs with search, locate, choose or a direct command to a device. Address fields and
 * mode are checked against what the device itself reports on TCP port 9760.
 */
package priroRel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * One test for each job of the program, run against the device stand-in (10.89.0.2 HCM5-1001 and
 * 10.89.0.3 HCM7-1002, from stubs/netns.sh) and stand-in devices of the tests' own on loopback.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JobsTest {
    static Driver d;
    static PriroRelUI ui;

    /**
     * Driver.shared hands the same window to RulesTest when both run in one JVM, since the
     * program's window is built only once per JVM.
     */
    @BeforeAll
    static void start() throws Exception {
        d = Driver.shared();
        ui = d.ui;
    }

    @Test
    @Order(1)
    void startShowsTheWindowWithItsFontAndImages() throws Exception {
        assertEquals("Fenwick Ethernet Configuration", ui.getTitle());
        assertEquals("No Device Attached", d.text("deviceNameLabel"));
        // Loads the bundled TrueType font from the resource so its name can be compared with the
        // label's font.
        Font bundled = Font.createFont(Font.TRUETYPE_FONT, PriroRelUI.class.getResourceAsStream("eobjs/font/ARLRDBD.TTF"));
        assertEquals(bundled.getFontName(), d.<JLabel>get("deviceNameLabel").getFont().getFontName());
        assertNotNull(ui.getIconImage());
        assertNotNull(d.<JLabel>get("logoLabel").getIcon());
        assertNotNull(d.<JButton>get("locateDeviceButton").getIcon());
        assertNotNull(d.<JButton>get("searchIPButton").getIcon());
        assertTrue(ui.deviceThread.isAlive() && ui.commandThread.isAlive());
    }

    @Test
    void locateListsEachDeviceAsNameAndSerial() throws Exception {
        // Registered before locate, so any write to the button text made outside the event thread
        // during the listing is caught.
        AtomicBoolean offEdt = d.textChangedOffEdt("deviceButton1");
        d.locate();
        assertFalse(offEdt.get(), "the device list is filled off the event thread");
        assertEquals("Devices", d.<JFrame>get("popupWindow").getTitle());
        assertEquals("HCM5 - 1001", d.<JButton>get("deviceButton1").getText());
        assertEquals("HCM7 - 1002", d.<JButton>get("deviceButton2").getText());
        // Only the two namespace devices answer the broadcast, so the third button stays hidden.
        assertFalse(d.<JButton>get("deviceButton3").isVisible());
        assertEquals("Select Device", d.text("deviceNameLabel"));
    }

    @Test
    void searchListsTheDeviceAtThatAddress() throws Exception {
        d.search("10.89.0.3");
        assertEquals("HCM7 - 1002", d.<JButton>get("deviceButton1").getText());
        assertFalse(d.<JButton>get("deviceButton2").isVisible());
    }

    @Test
    void questionMarkOpensTheIpAddressInformation() throws Exception {
        // Fetched before the click; doClick runs the handler inside invokeAndWait, so the window
        // is already shown when click returns.
        JFrame info = d.get("IPAddrInfoWindow");
        d.click("IPAddrQuestionButton");
        assertTrue(info.isVisible());
        assertEquals("IP Address Information", info.getTitle());
        // Hidden again so later tests, above all the Robot clicks, see the main window uncovered.
        d.onEdt(() -> info.setVisible(false));
    }

    @Test
    void selectingADeviceShowsItsSettings() throws Exception {
        // Puts the device in static mode by a direct command, so the radio button has a known
        // expected state whatever earlier tests saved.
        Driver.ask("10.89.0.2", ":IP:STATUS:STATIC");
        d.locate();
        d.choose("HCM5 - 1001");
        assertFalse(d.popupShowing());
        assertEquals("HCM5-1001", ui.getTitle());
        // Expected values are read back from the device, since saves in other tests change them.
        assertEquals(Driver.ask("10.89.0.2", ":IP:ADDR?"), d.text("ipAddrTextBox"));
        assertEquals(Driver.ask("10.89.0.2", ":IP:SUBNET?"), d.text("subnetTextBox"));
        assertEquals(Driver.ask("10.89.0.2", ":IP:GATEWAY?"), d.text("gatewayTextBox"));
        assertTrue(d.<JRadioButton>get("staticIPRadio").isSelected());
        assertEquals("Current IP: 10.89.0.2", d.text("currentIPLabel"));

        // a query left unanswered does not take the answer to the next one
        try (ServerSocket device = Driver.deviceLeavingUnanswered("127.0.0.11", "HCM5-2001", ":IP:SUBNET?")) {
            d.search("127.0.0.11");
            d.choose("HCM5 - 2001");
            // The device echoes each command, so the gateway field holding ":IP:GATEWAY?" shows it
            // got the reply to its own query.
            assertEquals(":IP:GATEWAY?", d.text("gatewayTextBox"));
        }
    }

    @Test
    void aDeviceWhoseSocketCannotOpenGivesTheConnectionError() throws Exception {
        // Served by its own process so that killing it leaves the address listed but its TCP port
        // closed.
        Process device = Driver.startDevice("127.0.0.6=HCM8-6001");
        try {
            d.search("127.0.0.6");
        } finally {
            // Destroyed and awaited before choose, so the connection attempt finds nothing
            // listening.
            device.destroy();
            device.waitFor();
        }
        d.choose("HCM8 - 6001");
        JFrame error = d.get("tcpErrorWindow");
        assertTrue(error.isVisible());
        assertEquals("Ethernet Connection Error", error.getTitle());
        assertEquals("No Device Attached", d.text("deviceNameLabel"));
        // The failed connection leaves the program with no valid device as well as the error
        // window.
        assertFalse(ui.dt.isValidDevice());
        d.onEdt(() -> error.setVisible(false));
    }

    @Test
    void staticEnablesTheAddressFieldsAndDynamicDisablesThem() throws Exception {
        d.click("staticIPRadio");
        for (String field : new String[] {"ipAddrTextBox", "subnetTextBox", "gatewayTextBox"})
            assertTrue(d.<JTextField>get(field).isEnabled(), field);
        d.click("dynamicIPRadio");
        for (String field : new String[] {"ipAddrTextBox", "subnetTextBox", "gatewayTextBox"})
            assertFalse(d.<JTextField>get(field).isEnabled(), field);
    }

    @Test
    void saveWritesStaticSettingsToTheDevice() throws Exception {
        d.search("10.89.0.3");
        d.choose("HCM7 - 1002");
        d.click("staticIPRadio");
        d.type("ipAddrTextBox", "10.89.0.33");
        d.type("subnetTextBox", "255.255.0.0");
        d.type("gatewayTextBox", "10.89.0.254");
        // save blanks the status label first and waits for the save flag to clear, so the message
        // read next is this save's.
        d.save();
        assertEquals("Changes have been saved. Restart device.", d.text("statusLabel"));
        assertEquals("10.89.0.33", Driver.ask("10.89.0.3", ":IP:ADDR?"));
        assertEquals("255.255.0.0", Driver.ask("10.89.0.3", ":IP:SUBNET?"));
        assertEquals("10.89.0.254", Driver.ask("10.89.0.3", ":IP:GATEWAY?"));
        assertEquals("STATIC", Driver.ask("10.89.0.3", ":IP:STATUS?"));
        // an address of seven or eight characters is valid too
        d.type("gatewayTextBox", "10.0.0.1");
        d.save();
        assertEquals("10.0.0.1", Driver.ask("10.89.0.3", ":IP:GATEWAY?"));
    }

    @Test
    void saveWritesDhcpToTheDevice() throws Exception {
        // Starts in static mode so that choosing dynamic is a real change the save has to write.
        Driver.ask("10.89.0.3", ":IP:STATUS:STATIC");
        d.search("10.89.0.3");
        d.choose("HCM7 - 1002");
        d.click("dynamicIPRadio");
        d.save();
        assertEquals("Changes have been saved. Restart device.", d.text("statusLabel"));
        assertEquals("DHCP", Driver.ask("10.89.0.3", ":IP:STATUS?"));
    }

    @Test
    void aDeviceThatStopsAnsweringIsDropped() throws Exception {
        Process device = Driver.startDevice("127.0.0.10=HCM9-1010");
        AtomicBoolean offEdt;
        try {
            d.search("127.0.0.10");
            d.choose("HCM9 - 1010");
            assertEquals("HCM9-1010", ui.getTitle());
            // the selected device is polled while the search field holds no address
            d.type("ipAddrTextField", "");
            offEdt = d.textChangedOffEdt("deviceNameLabel");
        } finally {
            // Ending the process closes its port, so the next poll of the device fails.
            device.destroy();
            device.waitFor();
        }
        // Waits up to 300 polls of 50 ms, 15 seconds, for the label to change.
        Driver.waitFor(() -> "No Device Attached".equals(d.text("deviceNameLabel")), "the device to be dropped");
        // the rest of the drop is done on the event thread in the same task
        d.onEdt(() -> { });
        assertEquals("Fenwick Ethernet Configuration", ui.getTitle());
        assertEquals(" ", d.text("ipAddrTextBox"));
        assertFalse(offEdt.get(), "the device is dropped off the event thread");
    }

    @Test
    void enterMovesFocusInTheFixedOrder() throws Exception {
        // The popup is closed so it cannot hold the focus the Robot clicks need.
        d.closePopup();
        d.click("staticIPRadio");
        // Enter goes from the IP field to gateway, then from gateway to subnet; the radios lead to
        // the IP field or to save.
        assertEnterMovesFocus("ipAddrTextBox", "gatewayTextBox");
        assertEnterMovesFocus("gatewayTextBox", "subnetTextBox");
        assertEnterMovesFocus("staticIPRadio", "ipAddrTextBox");
        assertEnterMovesFocus("dynamicIPRadio", "saveButton");

        // A fresh field shows how the program's key setup binds keys on any text field it is
        // given.
        JTextField field = new JTextField();
        ui.enterBackComponent(field);
        ui.checkKeyStrokes(field);
        // LEFT must map to the very action object held in backwardsFocusAction, and the typed key
        // 'a' to the one in nextFocusAction.
        assertSame(ui.backwardsFocusAction, field.getActionMap().get(field.getInputMap().get(KeyStroke.getKeyStroke("LEFT"))));
        assertSame(ui.nextFocusAction, field.getActionMap().get(field.getInputMap().get(KeyStroke.getKeyStroke('a'))));
    }

    // Clicks the control, then presses Enter on the keyboard
    private void assertEnterMovesFocus(String from, String to) throws Exception {
        Component source = d.get(from);
        Point at = source.getLocationOnScreen();
        // A Robot sends real mouse and key events through the OS, so this needs a display with the
        // window on screen.
        Robot robot = new Robot();
        robot.mouseMove(at.x + source.getWidth() / 2, at.y + source.getHeight() / 2);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // Focus moves asynchronously, so Enter is sent only after the click has given the control
        // the focus.
        Driver.waitFor(() -> focusOwner() == source, from + " to take the focus");
        robot.keyPress(KeyEvent.VK_ENTER);
        robot.keyRelease(KeyEvent.VK_ENTER);
        Driver.waitFor(() -> focusOwner() == d.get(to), "Enter to move the focus from " + from + " to " + to);
    }

    private static Component focusOwner() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    }

    @Test
    void buttonsShowThePressedImageWhileHeld() throws Exception {
        assertPressedLook("locateDeviceButton", "butt_down_locate.png", "butt_locate_60x60.png");
        assertPressedLook("IPAddrQuestionButton", "butt_DOWN_Q-mark_15x15.png", "butt_UP_Q-mark_15x15.png");
        assertPressedLook("searchIPButton", "2_Orange_Butt_DWN_90x30.gif", "2_Orange_Butt_UP_90x30.gif");
        assertPressedLook("saveButton", "2_Orange_Butt_DWN_90x30.gif", "2_Orange_Butt_UP_90x30.gif");
    }

    // Sends the press and the release to the program's own mouse handler, not as a click
    private void assertPressedLook(String name, String down, String up) throws Exception {
        JButton button = d.get(name);
        MouseListener handler = null;
        // The program's handler is found by type among the button's mouse listeners; the last
        // match is kept.
        for (MouseListener listener : button.getMouseListeners())
            if (listener instanceof PressReleaseMouseAdapter)
                handler = listener;
        MouseListener adapter = handler;
        // A left-button press at (1,1) with click count 1; the same event serves both calls since
        // they go to the handler's methods directly.
        MouseEvent event = new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1);
        d.onEdt(() -> adapter.mousePressed(event));
        // assertSame compares the Image objects themselves, which works because of the Toolkit
        // cache used in image().
        assertSame(image(down), ((ImageIcon) button.getIcon()).getImage(), name);
        d.onEdt(() -> adapter.mouseReleased(event));
        assertSame(image(up), ((ImageIcon) button.getIcon()).getImage(), name);
    }

    // Toolkit keeps one image for each address, the one the program's icons hold
    private static Image image(String file) {
        return Toolkit.getDefaultToolkit().getImage(PriroRelUI.class.getResource("eobjs/images/" + file));
    }
}
